// Stand-in for Kongzue DialogV3 (not served by any registry here): only the members this app calls. Shows an
// android.app.AlertDialog; a button whose listener returns true leaves the dialog open.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class MessageDialog extends BaseDialog {
    private AlertDialog dialog;
    private OnDialogButtonClickListener onOkButtonClickListener;
    private OnDialogButtonClickListener onCancelButtonClickListener;

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message,
                                     CharSequence okButton, CharSequence cancelButton) {
        MessageDialog md = new MessageDialog();
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(DialogSettings.cancelable);
        if (okButton != null) b.setPositiveButton(okButton, null);
        if (cancelButton != null) b.setNegativeButton(cancelButton, null);
        md.dialog = b.create();
        md.dialog.show();
        md.hook(DialogInterface.BUTTON_POSITIVE, true);
        md.hook(DialogInterface.BUTTON_NEGATIVE, false);
        return md;
    }

    private void hook(int which, boolean ok) {
        Button button = dialog.getButton(which);
        if (button == null) return;
        button.setOnClickListener(v -> {
            OnDialogButtonClickListener l = ok ? onOkButtonClickListener : onCancelButtonClickListener;
            if (l == null || !l.onClick(this, v)) doDismiss();
        });
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        onCancelButtonClickListener = listener;
        return this;
    }

    @Override
    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}

/*
 * Dialog with a title, a content message and a confirm button. The setters only store values, and
 * show() writes them into the views that ButterKnife binds in the constructor. A null or empty
 * title hides the title view. A missing confirm text falls back to a string resource. A missing
 * listener makes the button simply dismiss the dialog. Setters called after show() take effect
 * only on the next call to show().
 */
package cn.com.dordaza.bifu.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dordaza.bifu.R;

public class CommonDialog extends Dialog {
    private final Context context;

    @BindView(R.id.dialog_title)
    TextView dialogTitle;

    @BindView(R.id.dialog_content)
    TextView dialogContent;

    @BindView(R.id.dialog_cancel)
    Button dialogCancel;

    @BindView(R.id.dialog_ensure)
    Button dialogEnsure;

    @BindView(R.id.ll_button)
    LinearLayout llButton;

    private View.OnClickListener ensureListener;
    private String content;
    private String ensureText;

    private String title;

    /**
     * The layout is set and the views are bound in the constructor, so the annotated fields are
     * ready before any show() call.
     */
    public CommonDialog(@NonNull Context context) {
        super(context, R.style.dialog_Common);
        this.context = context;
        setContentView(R.layout.dialog_common);
        ButterKnife.bind(this);
    }

    public void setEnsureListener(View.OnClickListener ensureListener) {
        this.ensureListener = ensureListener;
    }

    public void setEnsureText(String ensureText) {
        this.ensureText = ensureText;

    }

    public void setDialogTitle(String dialogTitle) {
        this.title = dialogTitle;
    }

    @Override
    public void show() {
        if(TextUtils.isEmpty(title)){
            dialogTitle.setVisibility(View.GONE);
        }else{
            dialogTitle.setVisibility(View.VISIBLE);
            bindText(dialogTitle,title);
        }

        if (TextUtils.isEmpty(ensureText)) {
            // The fallback is stored back into ensureText, so later calls to show() keep the
            // resource text unless setEnsureText replaces it.
            ensureText = context.getString(R.string.ensure);
        }

        // A null content is shown as an empty string through bindText, not as the text "null".
        bindText(dialogContent, content);
        bindText(dialogEnsure, ensureText);
        bindListener(dialogEnsure, ensureListener);
        super.show();
    }

    public void setContent(String content) {
        this.content = content;
    }

    private void bindListener(TextView view, View.OnClickListener listener) {

        if (view == null) {
            return;
        }

        // A custom listener fully replaces the dismiss behaviour, so the dialog stays open unless
        // that listener dismisses it.
        view.setOnClickListener(listener == null ? dismissListener : listener);

    }

    private void bindText(TextView view, String text) {

        if (view == null) {
            return;
        }

        view.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * Used by bindListener as the default confirm action; it only closes this dialog.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
}

/*
 * Builds and shows a centered, full-width AlertDialog from one layout. It shows either a plain
 * message or a phone number, depending on the type. The caller creates it, optionally sets a
 * listener and outside-touch behaviour, then calls show(). The listener hears the confirm click,
 * which passes back the text given at construction, and every dismissal.
 */
package cn.com.dordaza.bifu.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.utils.LogUtils;

public class ShowContentDialog {
    /**
     * The two display modes. Any other value passed to the constructor falls back to SHOW_CONTENT.
     */
    public static final int SHOW_CONTENT = 1;
    public static final int CALL_PHONE = 2;

    private Activity context;
    private String describeContent;

    /**
     * Replaced on every show(), so closeDialog only affects the most recent dialog.
     */
    private AlertDialog popupDialog;
    private View dialogView;

    //实现点击确定按钮的接口
    private OnEnsureClickListener onEnsureClickListener;

    //设置dialog以外部分是否可以点击关闭(默认可以关闭)
    private boolean outsideCanClose = true;

    /**
     * Example: a showType of 0 or 3 is out of the range 1..2, so it becomes SHOW_CONTENT.
     */
    private int type = SHOW_CONTENT;

    public ShowContentDialog(Activity context, String describeContent, int showType) {
        this.context = context;
        this.describeContent = describeContent;
        if (showType > 2 || showType < 1) {
            this.type = SHOW_CONTENT;
        } else {
            this.type = showType;
        }
    }

    public void setOnEnsureClickListener(OnEnsureClickListener onEnsureClickListener) {
        this.onEnsureClickListener = onEnsureClickListener;
    }

    public boolean isOutsideCanClose() {
        return outsideCanClose;
    }

    //设置点击dialog外部是否可以关闭dialog
    public void setOutsideCanClose(boolean outsideCanClose) {
        // Read only when show() builds the dialog, so this must be called before show() to take
        // effect.
        this.outsideCanClose = outsideCanClose;
    }

    public void closeDialog() {
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }

    }

    /**
     * Each call inflates a new view and creates a new dialog. It does not reuse the previous one.
     */
    public void show() {
        init();
    }

    private void init() {
        dialogView = context.getLayoutInflater().inflate(R.layout.dialog_call_phone, null);
        TextView dialogEnsure = (TextView) dialogView.findViewById(R.id.dialog_ensure);
        TextView showContent = (TextView) dialogView.findViewById(R.id.tv_show_content);
        TextView tellNum = (TextView) dialogView.findViewById(R.id.tv_tell_num);
        // In SHOW_CONTENT mode the text goes to the message view and the number view is hidden. In
        // CALL_PHONE mode the text goes to the number view instead.
        switch (type) {
            case SHOW_CONTENT:
                showContent.setText(describeContent);
                tellNum.setVisibility(View.GONE);
                break;
            case CALL_PHONE:
                tellNum.setText(describeContent);
                break;

        }

        //点击确认按钮
        dialogEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so it can be set after show(). The
                // click itself does not close the dialog.
                if (onEnsureClickListener != null) {
                    onEnsureClickListener.onEnsureClick(describeContent);
                }
            }
        });

        popupDialog = new AlertDialog.Builder(context, R.style.custom_dialog)
                .setView(dialogView)
                .create();
        popupDialog.setCanceledOnTouchOutside(outsideCanClose);
        popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils.logErrorTagged("dismiss dialog", "close dialog");
                if (onEnsureClickListener != null) {
                    onEnsureClickListener.onDialogDismiss();
                }
            }
        });

        // Window attributes are changed after show(), once the dialog has a window. The width
        // fills the screen, minus 100 pixels of decor padding on each side.
        popupDialog.show();
        Window dialogWindow = popupDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.CENTER;
        //此处可以设置dialog显示的位置
        dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
        dialogWindow.setAttributes(lp);
    }


    public interface OnEnsureClickListener {
        //click ensure
        void onEnsureClick(String phoneNum);

        //dialog dismissed
        void onDialogDismiss();
    }
}

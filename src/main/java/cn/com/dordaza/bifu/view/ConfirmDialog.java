/*
 * Confirmation dialog built from the dialog_ensure_hint layout, reporting confirm and cancel
 * clicks with the content string, and dismissals, through ConfirmListener. Each show() inflates
 * the layout, then builds and shows a new AlertDialog, reading title, content, button visibility
 * and cancelable at that moment. setTitle and setContent also update the views if a build has
 * already happened. Button clicks only notify the listener and leave closing the dialog to the
 * caller.
 */
package cn.com.dordaza.bifu.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.LogUtils;

public class ConfirmDialog {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    private AlertDialog dialog;
    private View rootView;
    private TextView titleView, contentView, ensureView, cancelView;
    private LinearLayout titleLayout;
    private RelativeLayout actionLayout, dialogBg;
    private Activity activity;
    private String content;
    private String title="提示";
    private boolean cancelable = true;
    private ConfirmListener listener;
    private boolean titleVisible=true;
    private boolean buttonsVisible=true;
    private int mode=MODE_ONE;
    private int backgroundRes = R.drawable.bg_style_white_rectangle_middle;

    public ConfirmDialog(Activity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    public ConfirmDialog( Activity activity,  String content, int backgroundRes) {
        this.activity = activity;
        this.content = content;
        this.backgroundRes=backgroundRes;
    }

    public ConfirmDialog( Activity activity,  String content, boolean buttonsVisible) {
        this.activity = activity;
        this.content = content;
        this.buttonsVisible=buttonsVisible;
    }


    private void buildDialog() {
        rootView = activity.getLayoutInflater().inflate(R.layout.dialog_ensure_hint, null);
        ensureView = (TextView) rootView.findViewById(R.id.dialog_ensure);
        cancelView = (TextView) rootView.findViewById(R.id.dialog_cancel);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.ll_title);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        contentView = (TextView) rootView.findViewById(R.id.tv_hint_content);
        actionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_action_select);
        dialogBg=(RelativeLayout) rootView.findViewById(R.id.rl_dialog_bg);

        if(!titleVisible){
            titleLayout.setVisibility(View.GONE);
        }else{
            titleLayout.setVisibility(View.VISIBLE);
        }
        contentView.setText(content);
        titleView.setText(title);

        // The handlers read the content field when clicked, so a later setContent changes what the
        // listener receives; neither click dismisses the dialog.
        if(buttonsVisible) {
            ensureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConfirm(content);
                    }
                }
            });

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancel(content);
                    }
                }
            });
        }
        else
        {
            // INVISIBLE hides the button row but keeps its space in the layout.
            actionLayout.setVisibility(View.INVISIBLE);
        }

        dialog = new AlertDialog.Builder(activity, R.style.custom_dialog).setView(rootView).create();


        // The flag controls only touch-outside cancelling and is read here, so setCancelable must
        // come before show().
        dialog.setCanceledOnTouchOutside(cancelable);
        // Fires on every dismissal, including dismiss() and outside touches.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils.logErrorTagged("dismiss dialog", "close dialog");
                if(listener!=null){
                    listener.onDismiss2();
                }
            }
        });
        // Width and gravity are changed on the window after show(); the width is 280 dp converted
        // by CommonAndroidUtils.dip2px.
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = CommonAndroidUtils.dip2px(activity, 280);

        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        // Zeroed decor padding keeps the theme's window insets from narrowing the content inside
        // that width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
    }

    public String getTitle() {
        return title;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void show() {
        // Builds anew on every call, so repeated calls leave earlier dialogs showing while
        // dismiss() reaches only the latest.
        buildDialog();
    }


    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
        // Updates the live view only after a build; otherwise the value waits for show().
        if (titleView != null) titleView.setText(title);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;

        if (contentView != null) contentView.setText(content);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void dismiss() {

        // Does nothing before show() or when the dialog is already closed.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * onConfirm and onCancel receive the content at click time; onDismiss2 follows any dismissal.
     */
    public interface ConfirmListener {
        void onConfirm(String content);

        void onCancel(String content);
        void onDismiss2();
    }
}

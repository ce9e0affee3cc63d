/*
 * Builds and shows a centered confirm or hint popup on an Activity. Callers create it with the
 * content text, optionally set the title, outside-touch behaviour and a listener, then call show.
 * Each show inflates a fresh layout, fills in the title and content, hooks the ensure and cancel
 * buttons to the listener, and creates an AppCompat AlertDialog with the custom_dialog style,
 * fixed at 280dp wide. The text setters update the views only after a show has created them;
 * before that they just store values for the next show. Neither button dismisses the dialog by
 * itself, so the listener or closeDialog has to do that.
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

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.LogUtils;

public class EnsureHintDialog {
    private     String                  describeContent;


    /**
     * Title used when setTitle is never called.
     */
    private String        title            = "提示";
    private boolean       outsideCanClose  = true;

    public static final int SHOW_CONTENT =1;
    public static final int CALL_PHONE =2;

    private int type=1 ;
    private int dialogBackground= R.drawable.bg_style_white_rectangle_middle;
    private       View                  dialogView;
    private       androidx.appcompat.app.AlertDialog popupDialog;
    private       TextView              tv_hint_content;
    private       TextView              tv_title;
    private       TextView              dialog_ensure;
    private       TextView              dialog_cancel;
    private       Activity              context;
    private       LinearLayout          ll_title;
    private       RelativeLayout        rl_action_select;
    private RelativeLayout rl_dialog_bg;
    private       boolean               showTitle        = true;
    /**
     * When false, init hides the button row and attaches no click handlers.
     */
    private       boolean               showButton       = true;
    private OnButtonClickListener onButtonClickListener;

    public EnsureHintDialog(Activity context, String describeContent) {
        this.context = context;
        this.describeContent = describeContent;
    }

    public EnsureHintDialog(Activity context, String describeContent,int dialogBackground) {
        this.context = context;
        this.describeContent = describeContent;
        this.dialogBackground = dialogBackground;
    }

    /**
     * Use this constructor to hide the buttons; the other two keep them shown.
     */
    public EnsureHintDialog(Activity context, String describeContent,boolean showButton) {
        this.context = context;
        this.describeContent = describeContent;
        this.showButton = showButton;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Before the first show, tv_title is still null, so only the stored value changes and init
     * applies it later.
     */
    public void setTitle(String title) {
        this.title = title;
        if (tv_title != null) {
            this.tv_title.setText(title);
        }
    }

    public String getDescribeContent() {
        return describeContent;
    }

    public void setDescribeContent(String describeContent) {
        this.describeContent = describeContent;
        if (tv_hint_content != null) {
            this.tv_hint_content.setText(describeContent);
        }
    }

    public boolean isOutsideCanClose() {
        return outsideCanClose;
    }

    /**
     * Read only in init, so a change takes effect at the next show, not on a dialog already
     * showing.
     */
    public void setOutsideCanClose(boolean outsideCanClose) {
        this.outsideCanClose = outsideCanClose;
    }

    /**
     * 关闭弹框
     */
    public void closeDialog() {
        // Does nothing before the first show or once the dialog is gone; a real dismiss fires the
        // dismiss listener, which calls onDialogDismiss.
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
    }

    /**
     * 展示弹框
     *
     */
    public void show() {
        // Every call inflates a new view and creates a new dialog, and the fields then refer to
        // the newest one, so closeDialog and the setters reach only that one.
        init();
    }

    /**
     * 初始化弹框
     */
    private void init() {
        //获取弹窗的布局
        dialogView = context.getLayoutInflater().inflate(R.layout.dialog_ensure_hint, null);
        dialog_ensure = dialogView.findViewById(R.id.dialog_ensure);
        dialog_cancel = dialogView.findViewById(R.id.dialog_cancel);
        ll_title = dialogView.findViewById(R.id.ll_title);
        tv_title = dialogView.findViewById(R.id.tv_title);
        tv_hint_content = dialogView.findViewById(R.id.tv_hint_content);
        rl_action_select = dialogView.findViewById(R.id.rl_action_select);
        rl_dialog_bg = dialogView.findViewById(R.id.rl_dialog_bg);
        //initData
        if (!showTitle) {
            ll_title.setVisibility(View.GONE);
        } else {
            ll_title.setVisibility(View.VISIBLE);
        }
        tv_hint_content.setText(describeContent);
        tv_title.setText(title);

        if (showButton) {
            // The handler reads the describeContent field when clicked, so a later
            // setDescribeContent changes what the listener receives.
            dialog_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onEnsureClick(describeContent);
                    }
                }
            });
            dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onCancelClick(describeContent);
                    }
                }
            });
        } else {
            // INVISIBLE, not GONE, so the empty row still keeps its space in the layout.
            rl_action_select.setVisibility(View.INVISIBLE);
        }

        //创建自定义样式dialog
        popupDialog = new androidx.appcompat.app.AlertDialog
                .Builder(context, R.style.custom_dialog).setView(dialogView).create();

        popupDialog.setCanceledOnTouchOutside(outsideCanClose);
        // Runs on every dismissal, whether by outside touch, back key or closeDialog.
        popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
               LogUtils.logErrorTagged("dismiss dialog","close dialog");
                if (onButtonClickListener!= null){
                    onButtonClickListener.onDialogDismiss();
                }
            }
        });
        popupDialog.show();
        // Width and gravity are set after show, so they apply to the dialog as it is displayed.
        Window window = popupDialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed width of 280dp, converted to pixels for the current display.
        params.width = CommonAndroidUtils.dip2px(context, 280);

        params.gravity = Gravity.CENTER;
        // Removing the decor view padding lets the dialog layout fill the whole 280dp window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }


    /**
     * The two click callbacks receive the current content text, and onDialogDismiss fires however
     * the dialog closes.
     */
    public interface OnButtonClickListener {

        void onEnsureClick(String describeContent);
        void onCancelClick(String describeContent);
        void onDialogDismiss();

    }
}

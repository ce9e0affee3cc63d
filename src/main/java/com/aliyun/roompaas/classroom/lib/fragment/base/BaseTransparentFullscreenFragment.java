/*
 * Builds a full-screen, undimmed, transparent dialog around a layout that a subclass supplies.
 * When the dialog is created, the layout is inflated, optionally made to dismiss on a click of its
 * root, handed to the subclass's initView, and then wrapped in a dialog whose window attributes
 * the subclass may adjust through interceptLayoutParams. On dismissal, an optional callback stored
 * with setDismissAction is run.
 */
package com.aliyun.roompaas.classroom.lib.fragment.base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.h0;
import androidx.annotation.i0;
import androidx.fragment.app.b;

import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.uibase.util.AppUtil;
import com.aliyun.roompaas.uibase.util.ViewUtil;

public abstract class BaseTransparentFullscreenFragment extends b {

    private Runnable dismissAction;

    @h0
    @Override
    public Dialog onCreateDialog(@i0 Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the layout_* attributes on its root element
        // are ignored; the window's MATCH_PARENT size determines the space it gets.
        View contentView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        if (isCancelOnRootViewClick()) {
            // A click on the root view closes the dialog; only clicks that no child consumes reach
            // the root.
            ViewUtil.bindClickActionWithClickCheck(contentView, new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
        // initView runs before the dialog exists, so subclasses can only work with the inflated
        // view here, not with the dialog or its window.
        initView(contentView);
        return createDialog(contentView);
    }

    private Dialog createDialog(View contentView) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogFullscreen);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = MATCH_PARENT;
        lp.height = MATCH_PARENT;
        lp.dimAmount = 0;// 系数为0, 背景不变暗
        // The hook runs after the centered, full-screen defaults are set and before setAttributes,
        // so any field it changes replaces the default and takes effect.
        interceptLayoutParams(lp);
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.color.transparent); //设置窗口背景色透明
        AppUtil.intoImmersive(window);
        return dialog;
    }

    protected boolean isCancelOnRootViewClick() {
        return true;
    }

    protected void interceptLayoutParams(WindowManager.LayoutParams lp) {
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View contentView);

    @Override
    public void onDismiss(@h0 DialogInterface dialog) {
        super.onDismiss(dialog);
        // The stored action is never cleared, so it runs again on every later dismissal of this
        // fragment until it is replaced.
        Utils.run(dismissAction);
    }

    public void setDismissAction(Runnable dismissAction) {
        this.dismissAction = dismissAction;
    }
}

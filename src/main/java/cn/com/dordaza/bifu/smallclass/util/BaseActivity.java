/*
 * Base for the app's activities. onCreate stores a self reference, injects xUtils views, pushes
 * the activity onto ActivityStack and caches the application, and onDestroy takes the activity off
 * the stack again. It also owns one reusable LoadingDialog for showLoading and dismissLoading.
 */
package cn.com.dordaza.bifu.smallclass.util;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.dordaza.bifu.utils.SoftApplication;
import org.xutils.x;

/**
 * 所有activity页面的基类
 */
public class BaseActivity extends AppCompatActivity {

    public AppCompatActivity activity;

    public SoftApplication _app;


    /**
     * 依靠泛型达到强转类型的的目的
     */
    @SuppressWarnings({"unchecked", "UnusedDeclaration"})
    public <T> T findView(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) findViewById(id);
    }

    AlertDialog.Builder dialogBuilder;
    protected LoadingDialog loadingDialog;

    /**
     * 隐藏加载圈圈
     */
    protected void dismissLoading() {
        if (!this.isFinishing() && loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                // The dialog is dropped, so the next showLoading builds a fresh one.
                loadingDialog = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示加载中圈圈
     */
    protected void showLoading() {
        if (this.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // An already showing dialog is dismissed and shown again rather than kept as it is.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        x.view().inject(this);
        ActivityStack.getInstance().push(this);
        _app = SoftApplication.getInstance();
        dialogBuilder = new AlertDialog.Builder(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes the activity from the stack. The extra finish() it makes is on an activity
        // that is already being destroyed.
        ActivityStack.getInstance().finishActivity(this);
    }

}

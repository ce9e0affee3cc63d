/*
 * Base activity that, on creation, registers itself with ActivityRegistry and ActivityStack, loads
 * the shared AppConfig and prepares an AlertDialog builder. On destruction it asks ActivityStack
 * to finish the activity. It also offers a single reusable loading dialog, and both showing and
 * hiding it do nothing once the activity is finishing.
 */
package cn.com.dordaza.bifu.utils;

import android.app.AlertDialog;
import android.os.Bundle;

import cn.com.dordaza.bifu.smallclass.util.ActivityStack;
import cn.com.dordaza.bifu.smallclass.util.LoadingDialog;
import core.app.ActivityRegistry;
import core.app.config.AppConfig;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
    public  androidx.appcompat.app.AppCompatActivity activity;
    protected LoadingDialog loadingDialog;
    public AppConfig appConfig;
    AlertDialog.Builder dialogBuilder;

    /**
     * The cast is unchecked, so picking the wrong type for T fails with a ClassCastException where
     * the result is assigned, not here.
     */
    public <T> T findView(int viewId) {
        return (T) findViewById(viewId);
    }

    protected void dismissLoading() {
        if (isFinishing()) {
            return;
        }
        try{
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }catch(Exception ex){
            // Dropping the reference after a failed dismiss makes the next showLoading build a
            // fresh dialog instead of reusing the broken one.
            loadingDialog = null;
            ex.printStackTrace();
        }
    }

    protected void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);

        }
        // A dialog that is already visible is dismissed and shown again rather than stacked a
        // second time.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ActivityRegistry.getInstance().add(this);
        ActivityStack.getInstance().push(this);
        // Subclasses must call super.onCreate before they use appConfig, activity or
        // dialogBuilder, since these are set only here.
        appConfig = AppApplication.getApp().getInstanceOrInit();
        dialogBuilder = new AlertDialog.Builder(activity);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().finishActivity(this);
    }
}

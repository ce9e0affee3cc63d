package cn.com.dordaza.bifu.activities;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.xutils.x;

import cn.com.dordaza.bifu.utils.AppUtils;

/**
 * Base of the app's screens: the layout and views a screen declares with xUtils' @ContentView
 * and @ViewInject, a toast, one progress dialog, and leaving without an animation.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    public void showToast(String msg) {
        AppUtils.showToast(this, msg);
    }

    /** shows the progress dialog with a message, e.g. "正在登录..." */
    public void showTipDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void showSlideDialog() {
        showTipDialog("");
    }

    public void dismissSlideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void finishWithoutAnimation() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        dismissSlideDialog();
        super.onDestroy();
    }
}

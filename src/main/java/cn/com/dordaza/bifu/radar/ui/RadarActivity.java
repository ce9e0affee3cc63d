package cn.com.dordaza.bifu.radar.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;

/**
 * Base of the radar screens (and the tender export form): a centred toast, dialling a number, and
 * the login check before an action that needs a user (the current generation of RootActivity).
 */
public class RadarActivity extends AppCompatActivity {

    private LoadingDialog loginDialog;

    public void showToast2(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /** true when a user is logged in; else asks to log in (the built-in guest key counts as none) */
    public boolean checkLogin() {
        ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(this).getUserid();
        String userid = ApiConstants.CLIENT_KEY;
        if (!TextUtils.isEmpty(userid) && !userid.equals("dc46e99089f449aea3beec8531694726")) {
            return true;
        }
        if (loginDialog == null) {
            loginDialog = new LoadingDialog(this).create();
        }
        loginDialog.reset()
                .setTitle("提示")
                .setMessage("请先登录")
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", v -> startActivity(new Intent(this, LoginActivity.class)))
                .show();
        return false;
    }
}

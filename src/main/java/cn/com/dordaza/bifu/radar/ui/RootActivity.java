/*
 * A base activity that gives subclasses a centered short toast, a dialer launcher, window
 * transparency control and a login check. checkLogin uses the LoadingDialog built in onCreate, so
 * subclasses must call super.onCreate before calling it.
 */
package cn.com.dordaza.bifu.radar.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.view.LoadingDialog;

public class RootActivity extends AppCompatActivity {

  private LoadingDialog myDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Built once and reused; checkLogin calls reset() before setting its text.
    myDialog = new LoadingDialog(this).create();
  }

  public void toast(String msg) {
    // Uses the application context, so the toast does not keep a reference to this activity.
    Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  public void callPhone(String phone) {
    // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
    // call.
    Intent intent = new Intent(Intent.ACTION_DIAL);
    Uri data = Uri.parse("tel:" + phone);
    intent.setData(data);
    startActivity(intent);
  }

  /**
   * 更新界面背景透明度
   */
  public void backgroundAlpha(float f) {
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    // Takes 0 to 1: 1 is fully opaque, and 0.5 makes the whole window half transparent.
    lp.alpha = f;
    getWindow().setAttributes(lp);
  }

  public boolean checkLogin() {
    Constant.UserID = CommonAndroidUtils.getUserInfo(this).getUserid();
    String userid = Constant.UserID;
    // An empty id or this one fixed id counts as logged out. In that case the method shows the
    // login prompt and returns false, so callers should stop what they were doing.
    if (TextUtils.isEmpty(userid) || userid.equals("dc46e99089f449aea3beec8531694726")) {
      myDialog.reset()
          .setTitle("提示")
          .setMessage("请先登录")
          .setNegativeButton("取消", null)
          .setPositiveButton("去登录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent intent = new Intent(RootActivity.this, LoginActivity.class);
              startActivity(intent);
            }
          })
          .show();
      return false;
    } else {
      return true;
    }
  }

}

/*
 * Contact screen: one row dials a fixed number, first asking for the call permission when it isn't
 * held, and another copies a fixed text to the clipboard and shows a toast. onCreate inflates the
 * layout, then restartIfKilled binds the rows and the back button.
 */
package cn.com.dordaza.bifu.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.utils.AppUtils;

public class MySetCallActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private LinearLayout leftLayout;
    private ConstraintLayout spareLayout1, spareLayout2, spareLayout3, spareLayout4;
    private ConstraintLayout callLayout, copyLayout;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_copy1:
                callPhone("0000-11111111");
                break;
            case R.id.cl_copy2:
                copyToClipboard("1234567890");
                AppUtils.showToast(this,"复制成功");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_myset_call);
        restartIfKilled();
    }

    /**
     * ACTION_CALL dials at once and needs CALL_PHONE, so the number is used only when the
     * permission is held. Otherwise the request returns to onRequestPermissionsResult with code 1.
     */
    public void callPhone(String phoneNumber) {
        if (PermissionChecker.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予拨打电话权限，请求权限
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
        } else {
            // 如果已经授予拨打电话权限，直接拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }

    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The label is null; the clip carries only the plain text.
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Any request code is treated as the call request. On grant it dials the same fixed number;
     * otherwise it shows the denial message through the base class's showToast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            callPhone("0000-11111111");
        else
            showToast("您拒绝了拨打电话的权限申请");
    }

    /**
     * Must run after setContentView. It blanks the title, sends both rows to onClick, and makes
     * the back area finish without animation.
     */
    private void restartIfKilled() {
        titleText = (TextView) findViewById(R.id.middle_title_tv);
        titleText.setText("");
        leftLayout = (LinearLayout) findViewById(R.id.left_ll);
        callLayout = (ConstraintLayout) findViewById(R.id.cl_copy1);
        copyLayout = (ConstraintLayout) findViewById(R.id.cl_copy2);
        callLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
    }
}

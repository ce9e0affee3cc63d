/*
 * Shows the user's invite code fetched from the server and lets them copy the description text or
 * share a download link through a bottom popup of social targets. onCreate binds the views, sends
 * the copy button and the popup items to the activity's own onClick, and calls restartIfKilled,
 * whose callback sets inviteCode. onClick builds the share URL from that field at tap time, so a
 * share made before the response arrives carries the initial code. jumpShare maps a numeric type
 * to a SHARE_MEDIA target and sends a web card through ShareAction, with errors reported by
 * shareListener.
 */
package cn.com.dordaza.bifu.activities;

import android.content.ClipData;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.LogUtils;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.xutils.http.RequestParams;

import java.util.ArrayList;

/**
 * 邀请分享
 */
public class MyshareActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText,inviteCodeText,headerText,descText;
    private ImageView backImage;
    private ImageButton shareButton,copyButton;
    private LinearLayout leftLayout;
    private TagFlowLayout tagLayout;
    private ArrayList<GardenGXEntity> gardenList = new ArrayList<>();
    /**popupWindow对象**/
    private PopupWindow sharePopup;
    /**
     * Replaced by showInviteCode once the server responds, and read by onClick whenever it builds
     * the link.
     */
    private String inviteCode = "IRV4FVQ";
    /**
     * Holds the last share type passed to jumpShare.
     */
    private String sharePlatform ="";

    /**
     * 页面初始化
     */
    private void restartIfKilled() {
        // Sends the same userEndDateUrl request as MyinviteActivity, with the global CLIENT_KEY as
        // userid.
        RequestParams params = new RequestParams(ApiConstants.userEndDateUrl());;
        LoginRequest loginRequest = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        ApiRequest<GardenEntity> apiRequest = new ApiRequest<>();
        apiRequest.getData(MyshareActivity.this, loginRequest, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String jsonData) {
                // Logs the raw response before it is parsed.
                LogUtils.logErrorTagged("LYG-iniweb",jsonData);
                // Process the response
                if (!TextUtils.isEmpty(jsonData)) {
                    Gson parser = new Gson();
                    GardenEntity bean = parser.fromJson(jsonData, GardenEntity.class);
                    if (bean.getResult().equals("1")) {
                        showInviteCode(bean);
                    }
                }
            }
            @Override public void onError(Throwable e, int id) {}
            @Override public void onNoNetwork() {}
        });
    }

    /**
     * 邀请码展示
     */
    private void showInviteCode(GardenEntity bean){
        // Display invite code
        inviteCode = bean.getInvite();
        // The field is assigned before the view, so links built later carry the fetched code.
        inviteCodeText.setText(inviteCode);
    }


    /**
     * 分享
     */
    private void showSharePopup() {
        //设置PopupWindow显示的View
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the PopupWindow supplies the container.
        View window = inflater.inflate(R.layout.popupwindow_share, null, false);
        // Full width, content height and focusable; every call creates a new window, and
        // sharePopup keeps only the newest one.
        sharePopup = new PopupWindow(window,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置显示隐藏动画
        sharePopup.setAnimationStyle(R.style.PopupWindowAnimation);
        // The activity's decor view anchors showAtLocation at the bottom of the
        // window.
        View mview = getWindow().getDecorView();
        // Anchored to the decor view so the popup sits at the bottom of the whole window.
        sharePopup.showAtLocation(mview, Gravity.BOTTOM, 0, 0);
        LinearLayout toWx = window.findViewById(R.id.lr_wx);// 微信
        LinearLayout toQQ = window.findViewById(R.id.lr_qq);// qq
        LinearLayout toAQ = window.findViewById(R.id.lr_qzone);// QQ空间
        LinearLayout toPY = window.findViewById(R.id.lr_friend);// 朋友圈
        LinearLayout cancel = window.findViewById(R.id.lr_cancel);// 取消
        // All five items share the activity's onClick, which tells them apart by view id.
        toWx.setOnClickListener(this);
        toQQ.setOnClickListener(this);
        toAQ.setOnClickListener(this);
        toPY.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }
    /**
     * 一键复制
     */
    public void copyToClipboard(String text) {
        // 获取ClipboardManager服务
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个剪贴板的ClipData
        ClipData clip = ClipData.newPlainText(null, text);
        // 将ClipData设置到剪贴板
        clipboard.setPrimaryClip(clip);
    }
    /**
     * 分享回调
     */
    UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {}

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only errors reach the user, as a toast of the exception message; start, result and
            // cancel do nothing.
            showToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    /**
     * 跳转分享
     */
    public void jumpShare(String share_type, String url, String title) {
        this.sharePlatform =share_type;
        // Mapping: "1" is WEIXIN, "2" is WEIXIN_CIRCLE, "3" is QQ and "4" is QZONE; onClick only
        // ever passes these four.
        SHARE_MEDIA platform = null;
        if (share_type.equals("3")) platform = SHARE_MEDIA.QQ;
        else if (share_type.equals("1")) platform = SHARE_MEDIA.WEIXIN; // 微信好友
        else if (share_type.equals("2")) platform = SHARE_MEDIA.WEIXIN_CIRCLE; // 微信朋友圈
        else if (share_type.equals("4")) platform = SHARE_MEDIA.QZONE; // QQ空间

        // The web card carries the link, the given title, a fixed description and a bundled
        // thumbnail image.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription("点击查看更多");
        web.setThumb(new UMImage(MyshareActivity.this, R.mipmap.icccc));
        // Starts the share on the chosen platform and reports its outcome to shareListener.
        new ShareAction(MyshareActivity.this)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }
    /**
     * 单击响应
     * @param v
     */
    @Override public void onClick(View v) {
        UserEntity currentUser = AppUtils.getUserInfo(MyshareActivity.this);
        // Rebuilt on every click, including copy and cancel, from the server host, the pages
        // prefix, state 4, the global CLIENT_KEY, the stored user's phone and the current
        // inviteCode.
        String url = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "download.html" + "?state=" + "4"
                + "&userid=" + ApiConstants.CLIENT_KEY + "&phone=" + currentUser.getPhone() + "&invtecode="
                + inviteCode + "&forwardflag=1" ;
        switch (v.getId()) {
            // Copies the description text view's contents, not the built URL or the bare code.
            case R.id.ib_copy: copyToClipboard(descText.getText().toString());
                AppUtils.showToast(this, "复制成功!");
                break;
            case R.id.lr_wx: jumpShare("1", url, "商机雷达"); break;
            case R.id.lr_qq: jumpShare("3", url, "商机雷达"); break;
            case R.id.lr_friend: jumpShare("2", url, "商机雷达"); break;
            case R.id.lr_qzone: jumpShare("4", url, "商机雷达"); break;
            // Dismisses the newest popup; the cancel item exists only inside a popup, so
            // sharePopup has already been created by the time this runs.
            case R.id.lr_cancel: sharePopup.dismiss(); break;
        }
    }
    /**
     * 重写onCreate方法
     * @param savedInstanceState
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share);
        leftLayout = findViewById(R.id.left_ll);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
        inviteCodeText = findViewById(R.id.tv_invite_code);
        descText = findViewById(R.id.tv_dec);
        copyButton= findViewById(R.id.ib_copy);
        copyButton.setOnClickListener(this);

        shareButton = findViewById(R.id.ib_share);
        // The share button opens the popup directly instead of going through onClick.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopup();
            }
        });
        // Called after every view is bound, so showInviteCode can write to inviteCodeText when the
        // response arrives.
        restartIfKilled();
    }
}

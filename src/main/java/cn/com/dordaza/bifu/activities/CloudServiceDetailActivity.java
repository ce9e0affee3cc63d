/*
 * Shows one basic service's details and offers calling, booking and sharing it. onCreate wires the
 * title bar and buttons, stores the "yqid" extra in gardenId, then calls restartIfKilled, which
 * fetches the detail and hands the parsed GardenEntity to bindGarden. The share icon opens a
 * bottom popup whose rows, like the order button and the call text, all go through onClick.
 * onClick builds the share link and passes a channel code to jumpShare, which maps it to a Umeng
 * platform. titleTv is only assigned once the detail has been bound, so onClick must cope with it
 * still being null.
 */
package cn.com.dordaza.bifu.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zzhoujay.richtext.RichText;

import org.xutils.http.RequestParams;

public class CloudServiceDetailActivity extends BaseActivity implements View.OnClickListener {
    private String[] tags = new String[]{"高新技术企业", "科技型中小企业", "规上企业", "高新技术企业", "上市挂牌"};
    private String gardenId = "";
    private PopupWindow mPopupWindow;

    private TextView middleTitleTv, tv_call;
    private LinearLayout leftLl;
    private RelativeLayout rightLl;
    private ImageView right_title_iv;

    private ImageView imageView;
    private TextView titleTv;
    private TextView headlineTv;
    private Button orderbtn;
    private String imageUrl;
    private ConstraintLayout cl_nodata;
    private TagFlowLayout mFlowLayout;
    private String shareUrl = "";

    /**
     * Handed to every ShareAction built in jumpShare. Only a share error has an effect, which is a
     * toast with the throwable's message; start, result and cancel are ignored.
     */
    UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Sends gardenId as the "id" parameter, so onCreate must assign it before calling this. A
     * non-empty response body is parsed as GardenEntity JSON and bound. An empty body, an error or
     * no network leaves the layout as inflated, and nothing retries.
     */
    private void restartIfKilled() {
        RequestParams params = new RequestParams(ApiConstants.newResourceDetailUrl());
        LoginRequest loginRequest = new LoginRequest();
        params.addParameter("id", gardenId);
        new ApiRequest<String>().getData(this, loginRequest, params, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable throwable, int totl) {

            }

            @Override
            public void onSuccess2(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Gson parser = new Gson();
                    GardenEntity gardenItem = parser.fromJson(result, GardenEntity.class);
                    Log.e("1", "1");
                    bindGarden(gardenItem);
                }
            }

            @Override
            public void onNoNetwork() {

            }
        });
    }

    /**
     * Inflates a fresh popup and replaces mPopupWindow on each call, so the cancel row always
     * dismisses the most recently shown one. The popup is full width, wraps its height, is
     * anchored at the bottom, and is focusable because of the true flag. All four channel rows and
     * the cancel row report to this activity's onClick.
     */
    private void showSharePopup() {
        //设置contentView
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popupwindow_share, null, false);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_my_business, null);
        mPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        LinearLayout lr_wx = (LinearLayout) contentView.findViewById(R.id.lr_wx);
        LinearLayout lr_qq = (LinearLayout) contentView.findViewById(R.id.lr_qq);
        LinearLayout lr_qzone = (LinearLayout) contentView.findViewById(R.id.lr_qzone);
        LinearLayout lr_friend = (LinearLayout) contentView.findViewById(R.id.lr_friend);

        LinearLayout lr_cancel = (LinearLayout) contentView.findViewById(R.id.lr_cancel);
        lr_wx.setOnClickListener(this);
        lr_qq.setOnClickListener(this);
        lr_qzone.setOnClickListener(this);
        lr_friend.setOnClickListener(this);
        lr_cancel.setOnClickListener(this);
    }



    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * no call permission is involved.
     */
    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * The channel codes are "1" for WeChat chat, "2" for WeChat moments, "3" for QQ and "4" for
     * Qzone, matching the row mapping in onClick; any other code leaves platform null. The shared
     * card carries the given URL and title, a fixed "tap to see more" description and the app's
     * mipmap thumbnail.
     */
    public void jumpShare(String shareChannel, String webUrl, String titleTv) {
        shareUrl = shareChannel;
        SHARE_MEDIA platform = null;
        switch (shareChannel) {
            case "1":
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case "2":
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "3":
                platform = SHARE_MEDIA.QQ;
                break;
            case "4":
                platform = SHARE_MEDIA.QZONE;
                break;
        }

        UMWeb web = new UMWeb(webUrl);
        web.setTitle(titleTv);
        web.setDescription("点击查看更多");
        web.setThumb(new UMImage(this, R.mipmap.icccc));  //缩略图

        new ShareAction(this).setPlatform(platform).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * The share URL is assembled before the switch, so it is built for every click, including call
     * and order. For example, gardenId "12" yields host + prefix +
     * "mygardenYuyueItemDetail.html?flag=1&id=12&userid=" + CLIENT_KEY.
     */
    @Override
    public void onClick(View v) {
        //标题控件在详情加载后才初始化
        String titleText = titleTv != null ? titleTv.getText().toString() : "";
        String webUrl = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX
                + "mygardenYuyueItemDetail.html?flag=1&id=" + gardenId + "&userid=" + ApiConstants.CLIENT_KEY;
        switch (v.getId()) {
            case R.id.tv_call:
                callPhone("0000-00000000");
                break;
            // The booking screen receives the id, the currently shown title and imageUrl. Before
            // the detail loads, the title is the empty string from the guard above.
            case R.id.toorder:
                Intent intent = new Intent(CloudServiceDetailActivity.this, CloudServiceDetailOrderActivity.class);
                intent.putExtra("yqid", gardenId);
                intent.putExtra("title", titleText);
                intent.putExtra("img", imageUrl);
                startActivityForResult(intent, 1);
                break;
            case R.id.lr_wx:
                jumpShare("1", webUrl, titleText);
                break;
            case R.id.lr_qq:
                jumpShare("3", webUrl, titleText);
                break;
            case R.id.lr_qzone:
                jumpShare("4", webUrl, titleText);
                break;
            case R.id.lr_friend:
                jumpShare("2", webUrl, titleText);
                break;
            case R.id.lr_cancel:
                // This row only exists inside a popup created by showSharePopup, so mPopupWindow
                // is set whenever this branch runs.
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * Views and listeners are set up first; the extra is read next; the fetch comes last because
     * it reads gardenId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_fw_detail);
        middleTitleTv = (TextView) findViewById(R.id.middle_title_tv);
        tv_call = (TextView) findViewById(R.id.tv_call);
        cl_nodata = (ConstraintLayout) findViewById(R.id.cl_nodata);
        //分享部分
        right_title_iv = (ImageView) findViewById(R.id.right_title_iv);
        right_title_iv.setVisibility(View.VISIBLE);
        right_title_iv.setImageResource(R.drawable.share_to);
        middleTitleTv.setText("基础服务详情");
        leftLl = (LinearLayout) findViewById(R.id.left_ll);
        rightLl = (RelativeLayout) findViewById(R.id.right_ll);
        rightLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopup();
            }
        });
        leftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
        orderbtn = (Button) findViewById(R.id.toorder);
        orderbtn.setOnClickListener(this);
        tv_call.setOnClickListener(this);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, which replaces the "" default, and
        // the request then sends that null id.
        gardenId = intent.getStringExtra("yqid");
        restartIfKilled();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bind(this) in bindGarden, releasing the rich text tied to this activity when
        // it is destroyed.
        RichText.clear(this);
    }

    /**
     * Looks the views up on each call, so it does not depend on onCreate having stored them. The
     * image always shows a bundled default drawable, whatever the entity holds. A null or empty
     * explains field shows the no-data panel; otherwise the panel is hidden and explains is
     * rendered as rich text into headlineTv.
     */
    private void bindGarden(GardenEntity gardenItem) {
        imageView = (ImageView) findViewById(R.id.imageView14);
        titleTv = (TextView) findViewById(R.id.title);
        headlineTv = (TextView) findViewById(R.id.tv_headline_content);
        orderbtn = (Button) findViewById(R.id.toorder);

        titleTv.setText(gardenItem.getName());
        imageView.setImageResource(R.drawable.cloud_default_yqdetail_base);
        String explain = gardenItem.getExplains();
        if (explain == null || explain.equals("")) {
            cl_nodata.setVisibility(View.VISIBLE);
        } else {
            cl_nodata.setVisibility(View.GONE);
            // Sets up the cache directory before RichText.from so that images referenced in the
            // text have somewhere to be cached.
            RichText.initCacheDir(this);
            //图片宽度撑满，高度自适应
            RichText.from(gardenItem.getExplains())
                    .bind(this)
                    .showBorder(false)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                    .into(headlineTv);
        }
    }
}

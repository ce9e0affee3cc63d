/*
 * Shows an enterprise service's HTML content in a WebView, with calling, booking and sharing like
 * CloudServiceDetailActivity. onCreate puts the "title" extra in the title bar and the "subtitle"
 * extra in titleTv, stores "yqid", then calls restartIfKilled. That method posts the id with
 * OkHttpUtils and passes the parsed GardenEntity to bindGarden, which replaces titleTv with the
 * entity name and loads its content. The share popup rows, the order button and the call text go
 * through onClick. onClick reads titleTv, the title bar text and subtitle to build the share link
 * and the booking extras.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.LogUtils;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zzhoujay.richtext.RichText;

import okhttp3.Call;

public class CloudServiceDetailqyActivity extends BaseActivity implements View.OnClickListener {
    private String[] tags = new String[]{"高新技术企业", "科技型中小企业", "规上企业", "高新技术企业", "上市挂牌"};
    private String gardenId = "";
    private PopupWindow mPopupWindow;
    private String gardenTitle = "";

    private TextView middleTitleTv, tv_call;
    private LinearLayout leftLl;
    private RelativeLayout rightLl;
    private ImageView right_title_iv;

    private ImageView imageView;
    private TextView titleTv;

    private Button orderbtn;
    private String imageUrl;
    private ConstraintLayout cl_nodata;
    private TagFlowLayout mFlowLayout;
    private String shareChannel = "";
    WebView contentWebView;
    String subtitle = "";

    /**
     * Used by every ShareAction in jumpShare; only an error has an effect, which is a toast with
     * the throwable's message.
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
     * Reads "yqid" from the intent again rather than from gardenId, so it does not depend on field
     * order in onCreate. Parsing and binding run inside a try, so malformed JSON or a failure
     * while binding is logged and dropped. A request error is only logged.
     */
    private void restartIfKilled() {
        String mgardenId = getIntent().getStringExtra("yqid");
        OkHttpUtils.post().url(ApiConstants.newResourceDetailUrl()).addParams("id", mgardenId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logErrorTagged("LYG-onError", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.logErrorTagged("LYG-onResponse", response);
                try {
                    if (!TextUtils.isEmpty(response)) {
                        Gson parser = new Gson();
                        GardenEntity gardenItem = parser.fromJson(response, GardenEntity.class);
                        Log.e("1", response);
                        bindGarden(gardenItem);
                    }
                } catch (Exception e) {
                    LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates a new focusable, full-width bottom popup on each call and replaces mPopupWindow. All
     * five rows report to onClick.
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
     * Opens the dialer with the number filled in; the user still has to place the call.
     */
    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Stores the code in shareChannel before sharing. The codes are "1" for WeChat chat, "2" for
     * moments, "3" for QQ and "4" for Qzone, and an unknown code leaves platform null. The card
     * gets the URL, the title, a fixed description and the app thumbnail.
     */
    public void jumpShare(String shareChannel, String webUrl, String titleTv) {
        this.shareChannel = shareChannel;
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
     * titleTv is assigned in onCreate, so no null guard is needed here. Before the detail loads
     * its text is the subtitle extra; afterwards it is the entity name. The URL is built and
     * logged on every click, including call and order.
     */
    @Override

    public void onClick(View v) {
        String titleText = titleTv.getText().toString();
        // Names are appended raw; Chinese or spaced section names go into the query unencoded.
        // Example: gardenId "7" gives
        // ...?flag=1&id=7&userid=<key>&sectionName=<title>&name=<subtitle>.
        String webUrl = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX
                + "myGardenServesDetail.html?flag=1&id=" + gardenId + "&userid=" + ApiConstants.CLIENT_KEY + "&sectionName=" + middleTitleTv.getText() + "&name=" + subtitle;
        LogUtils.logErrorTagged("LYG-SHARE", webUrl);
        switch (v.getId()) {
            case R.id.tv_call:
                callPhone("0000-00000000");
                break;
            // Passes the title currently shown in titleTv, which becomes the "types" value posted
            // by the booking screen.
            case R.id.toorder:
                Intent intent = new Intent(CloudServiceDetailqyActivity.this, CloudServiceDetailOrderActivity.class);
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
            // Only reachable from a popup row, so mPopupWindow has been set by then.
            case R.id.lr_cancel:
                mPopupWindow.dismiss();
                break;

        }
    }

    /**
     * Views and listeners are wired first, then the extras are read, and the fetch comes last.
     * titleTv is located before the fetch so that onClick can read it at any time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_fwqy_detail);
        middleTitleTv = (TextView) findViewById(R.id.middle_title_tv);
        right_title_iv = (ImageView) findViewById(R.id.right_title_iv);
        tv_call = (TextView) findViewById(R.id.tv_call);
        cl_nodata = (ConstraintLayout) findViewById(R.id.cl_nodata);
        right_title_iv.setVisibility(View.VISIBLE);
        right_title_iv.setImageResource(R.drawable.share_to);
        leftLl = (LinearLayout) findViewById(R.id.left_ll);
        leftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
        rightLl = (RelativeLayout) findViewById(R.id.right_ll);
        rightLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopup();
            }
        });
        orderbtn = (Button) findViewById(R.id.toorder);
        orderbtn.setOnClickListener(this);
        tv_call.setOnClickListener(this);

        gardenId = getIntent().getStringExtra("yqid");
        gardenTitle = getIntent().getStringExtra("title");
        // String concatenation turns a missing "title" extra into the literal text "null" in the
        // title bar.
        middleTitleTv.setText("" + gardenTitle);
        // A missing "subtitle" extra leaves this null, and the share URL then ends in
        // "&name=null".
        subtitle = getIntent().getStringExtra("subtitle");
        titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText(subtitle);


        contentWebView = (WebView) findViewById(R.id.nestedScrollView);
        restartIfKilled();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
    }

    /**
     * Shows the content field, not explains. A null or empty value shows the no-data panel and
     * leaves the WebView unloaded.
     */
    private void bindGarden(GardenEntity gardenItem) {
        imageView = (ImageView) findViewById(R.id.imageView14);
        titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText(gardenItem.getName());
        String content = gardenItem.getContent();
        if (content == null || content.equals("")) {
            cl_nodata.setVisibility(View.VISIBLE);
        } else {
            cl_nodata.setVisibility(View.GONE);
            // replaceAll matches "<img" literally and case-sensitively, changing every occurrence.
            // For example, "<img src='a.png'>" becomes "<img style='max-width:100%;height:auto'
            // src='a.png'>", while "<IMG" is left unchanged.
            if (gardenItem.getContent().contains("<img")) {
                //图片按控件宽度缩放
                String s = gardenItem.getContent();
                String newContent = s.replaceAll("<img", "<img style='max-width:100%;height:auto'");
                // With a null base URL, relative src and href values have nothing to resolve
                // against, so images need absolute URLs to load.
                contentWebView.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);
            } else {
                contentWebView.loadDataWithBaseURL(null, gardenItem.getContent(), "text/html", "utf-8", null);
            }

        }
    }
}

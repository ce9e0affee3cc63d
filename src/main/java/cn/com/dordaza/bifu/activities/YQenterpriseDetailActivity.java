/*
 * Shows one enterprise's details and lets the user share a web link to it. onCreate sets up the
 * title bar, back button and share button, then restartIfKilled requests the detail for the "yqid"
 * extra. On success, bindEnterprise fills in the name, industry, join date, rich-text description
 * and aptitude tags, and stores the id in enterpriseId. The share button opens a bottom popup
 * whose rows route through onClick to jumpShare with a platform code, a URL built from
 * enterpriseId, and the displayed name as the title.
 */
package cn.com.dordaza.bifu.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.zzhoujay.richtext.RichText;

import org.xutils.http.RequestParams;

/**
 * Also serves as the click listener for every row of the share popup.
 */
public class YQenterpriseDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;//标题
    private LinearLayout leftLayout;//返回的ll
    private ImageView shareIcon;
    private RelativeLayout rightLayout;
    private PopupWindow sharePopup;
    private TagFlowLayout tagLayout;
    private String[] tagNames = {"高新技术企业", "科技型中小企业", "规上企业", "高新技术企业", "上市挂牌"};
    private TextView nameText;
    private TextView industryText;
    private TextView timeText;
    private ImageView placeholderIcon;
    private TextView headlineText;
    /**
     * Code of the last platform passed to jumpShare.
     */
    private String shareType = "";
    /**
     * Empty until the detail loads, so a share before that builds a URL ending in "id=&userid=…".
     */
    private String enterpriseId = "";

    /**
     * Share callback; only failures give feedback, as a toast of the exception message.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    private void restartIfKilled() {
        // Id of the tapped row, put into the intent by the list screen.
        final String yqid = getIntent().getStringExtra("yqid");
        RequestParams params = new RequestParams(ApiConstants.companyInfosDetailUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params.addParameter("comid", (Object) yqid);
        new ApiRequest<GardenEntity>().getData(YQenterpriseDetailActivity.this,
                request, params, new ApiRequest.Callback2() {
                    @Override
                    public void onSuccess2(String response) {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }

                        Gson parser = new Gson();
                        // The whole response is parsed as one GardenEntity and bound with no
                        // result-flag check.
                        GardenEntity detail = parser.fromJson(response, GardenEntity.class);
                        Log.e("1", "1");
                        bindEnterprise(detail);
                    }

                    // Errors and lost network are silent, and the layout keeps its default texts.
                    @Override
                    public void onError(Throwable cause, int flag) {

                    }

                    @Override
                    public void onNoNetwork() {

                    }
                });
    }

    /**
     * Creates a new full-width, content-height popup on each tap and shows it at the bottom of the
     * screen.
     */
    private void showSharePopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popupwindow_share, null, false);
        sharePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setAnimationStyle(R.style.PopupWindowAnimation);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_my_business, null);
        sharePopup.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout WX = (LinearLayout) popupView.findViewById(R.id.lr_wx);
        LinearLayout QQ = (LinearLayout) popupView.findViewById(R.id.lr_qq);
        LinearLayout QZONE = (LinearLayout) popupView.findViewById(R.id.lr_qzone);
        LinearLayout FRIEND = (LinearLayout) popupView.findViewById(R.id.lr_friend);
        LinearLayout cancel = (LinearLayout) popupView.findViewById(R.id.lr_cancel);

        WX.setOnClickListener(this);
        QQ.setOnClickListener(this);
        QZONE.setOnClickListener(this);
        FRIEND.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    /**
     * Maps the code to a platform: "1" WeChat, "2" WeChat Moments, "3" QQ, "4" Qzone; any other
     * code leaves platforms null.
     */
    public void jumpShare(String type, String url, String msg) {
        SHARE_MEDIA platforms = null;
        shareType = type;
        if (type.equals("3")) {
            platforms = SHARE_MEDIA.QQ;
        } else if (type.equals("1")) {
            platforms = SHARE_MEDIA.WEIXIN;
        } else if (type.equals("2")) {
            platforms = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type.equals("4")) {
            platforms = SHARE_MEDIA.QZONE;
        }

        // Builds a link card with msg as the title, a fixed description and the app's local icon
        // as the thumbnail.
        UMWeb web = new UMWeb(url);
        web.setTitle(msg);//标题
        web.setDescription("点击查看更多");//描述
        UMImage image = new UMImage(this, R.mipmap.icccc);//本地文件
        web.setThumb(image);  //缩略图

        new ShareAction(this).setPlatform(platforms)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    @Override
    public void onClick(View v) {

        // nameText is assigned only after the detail loads, so a click before that shares an
        // empty title.
        String title = nameText == null ? "" : nameText.getText().toString();
        // With enterpriseId "12", this yields host + prefix +
        // "myGardenQiyeDetail.html?state=4&flag=1&id=12&userid=" + the client key.
        String shareUrl = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX +
                "myGardenQiyeDetail.html?state=4&flag=1&id=" + enterpriseId +
                "&userid=" + ApiConstants.CLIENT_KEY;
        switch (v.getId()) {
            case R.id.lr_wx: {
                jumpShare("1", shareUrl, title);
                break;
            }
            case R.id.lr_friend: {
                jumpShare("2", shareUrl, title);
                break;
            }
            case R.id.lr_qq: {
                jumpShare("3", shareUrl, title);
                break;
            }
            case R.id.lr_qzone: {
                jumpShare("4", shareUrl, title);
                break;
            }
            // Only cancel dismisses the popup; the share rows leave it open.
            case R.id.lr_cancel: {
                sharePopup.dismiss();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below and before restartIfKilled's callback
        // binds views.
        setContentView(R.layout.activity_yqqy_detail);
        titleText = findViewById(R.id.middle_title_tv);
        titleText.setText("企业详情");
        leftLayout = findViewById(R.id.left_ll);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
        shareIcon = findViewById(R.id.right_title_iv);
        shareIcon.setVisibility(View.VISIBLE);
        shareIcon.setImageResource(R.drawable.share_to);
        rightLayout = findViewById(R.id.right_ll);
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopup();
            }
        });
        restartIfKilled();
    }

    /**
     * Looks up its views here, so nameText and the other fields stay null until the first
     * successful load.
     */
    private void bindEnterprise(GardenEntity detail) {
        headlineText = findViewById(R.id.tv_headline_content);
        nameText = findViewById(R.id.tv_name);
        industryText = findViewById(R.id.tv_indus);
        timeText = findViewById(R.id.tv_time);
        tagLayout = findViewById(R.id.id_flowlayout_business);
        nameText.setText(detail.getBcname());
        industryText.setText(detail.getIndustry());
        timeText.setText(detail.getJoindate());
        enterpriseId = detail.getId();
        // The RichText cache directory is set up before the company description is rendered as
        // rich text into the headline view.
        RichText.initCacheDir(this);
        RichText.from(detail.getCompany()).bind(this)
                .showBorder(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(headlineText);
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Builds one item_text view per aptitude string; attachToRoot is false because the flow
        // layout adds each view itself.
        tagLayout.setAdapter(new TagAdapter<String>(detail.getAptitudes()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_text, tagLayout, false);
                TextView textView = (TextView) view.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                textView.setText(s);
                return view;
            }
        });

    }
}

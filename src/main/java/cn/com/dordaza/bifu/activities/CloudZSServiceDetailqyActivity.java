/*
 * Shows the detail screen for one enterprise service and lets the user share it, call or book.
 * onCreate wires the title bar and buttons, stores the "yqid" extra in gardenId, then calls
 * restartIfKilled. That method fetches the detail JSON and passes the parsed GardenEntity to
 * showIntroduction, which renders the rich-text introduction or shows the empty layout. The share
 * button opens a bottom PopupWindow; its entries, the order button and the call button all land in
 * the activity's onClick. Share entries build a page URL from gardenId and pass a type code to
 * jumpShare. onDestroy clears the RichText state bound to this activity.
 */
package cn.com.dordaza.bifu.activities;

import android.content.Context;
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

/**
 * 企业服务详情
 */
public class CloudZSServiceDetailqyActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleTv;
    private LinearLayout leftImgBtn;
    private TextView title;
    private ImageView logo;
    private TextView header;
    private ConstraintLayout noDataLay;
    private Button toorder;
    private TextView btn_call;

    private String[] haha = new String[]{"高新技术企业","科技型中小企业","规上企业","高新技术企业","上市挂牌"};

    private TagFlowLayout mId_flowlayout;


    private ImageView imgShare;
    private String contentShare;
    /**
     * Created anew on every showPopWindowShare call and null before the first one; the lr_cancel
     * branch in onClick dismisses it, and that entry exists only inside a popup that has been
     * shown.
     */
    private PopupWindow mPopWindow;
    private RelativeLayout rightll;
    /**
     * Holds the last type code passed to jumpShare.
     */
    private String shareType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs_cloud_fwqy_detail);

        titleTv = (TextView) findViewById(R.id.middle_title_tv);
        // This title text is also read in onClick and used as the title of every share.
        titleTv.setText("远航智创私董会");

        imgShare = (ImageView) findViewById(R.id.right_title_iv);
        btn_call = (TextView) findViewById(R.id.tv_call);
        noDataLay = (ConstraintLayout) findViewById(R.id.cl_nodata);
        // The share icon is made visible and swapped here, but the click is taken by the enclosing
        // right_ll container.
        imgShare.setVisibility(View.VISIBLE);
        imgShare.setImageResource(R.drawable.share_to);

        leftImgBtn = (LinearLayout) findViewById(R.id.left_ll);
        leftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloudZSServiceDetailqyActivity.this.finishWithoutAnimation();
            }
        });
        rightll = (RelativeLayout) findViewById(R.id.right_ll);
        // Each tap on the share area builds and shows a new popup.
        rightll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindowShare();
            }
        });

        toorder = (Button) findViewById(R.id.toorder);

        // Both buttons use the activity as their listener, so their clicks go through the switch
        // in onClick.
        toorder.setOnClickListener(this);
        btn_call.setOnClickListener(this);

        // gardenId must be set before any share click, because onClick puts it into the shared
        // URL.
        gardenId = getIntent().getStringExtra("yqid");
        // Starts the detail request; the result arrives later through the callback, so the
        // introduction stays unset until then.
        restartIfKilled();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the RichText work that showIntroduction attached to this activity through
        // bind(this).
        RichText.clear(this);
    }

    private void showIntroduction(GardenEntity gardenEntity) {
        // The headline view is looked up on every call and receives the rendered introduction.
        header = (TextView) findViewById(R.id.tv_headline_content);
        String gardenIntro = gardenEntity.getIntroduction();
        String introduction = gardenIntro;
        // A null or empty introduction shows the no-data layout instead of rendering; any other
        // text hides that layout first.
        if (introduction == null || introduction.equals("")) {
            noDataLay.setVisibility(View.VISIBLE);
        } else {
            noDataLay.setVisibility(View.GONE);
            // The cache directory is set up before from/into so that RichText has somewhere to
            // store loaded images.
            RichText.initCacheDir(this);
            RichText.from(introduction)
                    .bind(this)
                    .showBorder(false)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                    .into(header);
        }
    }


    /**
     * Replaced in onCreate by the yqid extra; onClick reads it to build the shared page URL.
     */
    private String gardenId = "";


    /**
     * This reads "yqid" into a local variable that shadows the field and sends it as "id".
     * Errors, no network and an empty reply all leave the screen unchanged.
     */
    private void restartIfKilled() {

        String gardenId = getIntent().getStringExtra("yqid");

        // The detail endpoint gets the service id as "id"; an empty LoginRequest goes to getData
        // alongside the params.
        RequestParams requestParams = new RequestParams(ApiConstants.orgRecruitDetailUrl());
        requestParams.addParameter("id", gardenId);
        LoginRequest loginRequest = new LoginRequest();
        ApiRequest<String> request = new ApiRequest<>();


        request.getData(this, loginRequest, requestParams, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable ex, int errorCode) {
            }


            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onSuccess2(String result) {

                if (TextUtils.isEmpty(result)) {

                } else {


                    // Gson maps the whole reply onto GardenEntity; a reply that is not valid JSON
                    // makes fromJson throw inside this callback.
                    GardenEntity gardenEntity = new Gson().fromJson(result,
                            GardenEntity.class);
                    Log.e("1", "1");
                    showIntroduction(gardenEntity);
                }
            }
        });

    }

    /**
     * 显示分享弹窗
     */
    private void showPopWindowShare() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // A null root with attachToRoot false means the popup's size comes from the PopupWindow
        // constructor, not from the layout's root params.
        View ContentView = inflater.inflate(R.layout.popupwindow_share, null,
                false);

        LinearLayout mllWx;
        LinearLayout mllQQ;
        LinearLayout mllQQzone;//空间
        LinearLayout mllPyq;
        LinearLayout mllQx;

        // Full width, height wrapped to content, and focusable, so the popup takes key events such
        // as back.
        mPopWindow = new PopupWindow(ContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setAnimationStyle(R.style.PopupWindowAnimation);

        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_my_business, null);
        // Gravity.BOTTOM with zero offsets places the popup at the bottom edge of the screen.
        mPopWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        mllWx = ContentView.findViewById(R.id.lr_wx);
        mllQQ = ContentView.findViewById(R.id.lr_qq);
        mllQQzone = ContentView.findViewById(R.id.lr_qzone);
        mllPyq = ContentView.findViewById(R.id.lr_friend);
        mllQx = ContentView.findViewById(R.id.lr_cancel);
        // All five entries share the activity as their listener; onClick tells them apart by view
        // id.
        mllWx.setOnClickListener(this);
        mllQQ.setOnClickListener(this);
        mllQQzone.setOnClickListener(this);
        mllPyq.setOnClickListener(this);
        mllQx.setOnClickListener(this);
    }

    //调用拨号功能
    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so the app
        // needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * Maps the code to a platform: "1" WeChat, "2" WeChat Moments, "3" QQ, "4" Qzone. For example,
     * tapping lr_qzone in onClick passes "4", which selects QZONE. Any other code leaves
     * shareMedia null.
     */
    public void jumpShare(String shareType, String shareUrl, String center) {
        this.shareType = shareType;
        SHARE_MEDIA shareMedia = null;

        if (shareType.equals("3")) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (shareType.equals("1")) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (shareType.equals("2")) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;//朋友圈
        } else if (shareType.equals("4")) {
            shareMedia = SHARE_MEDIA.QZONE;
        }
        //创建网页分享对象
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(center);
        //描述
        umWeb.setDescription("点击查看更多");
        //分享图标
        UMImage image = new UMImage(this, R.mipmap.icccc);
        umWeb.setThumb(image);

        // The outcome is reported asynchronously to shareListener.
        new ShareAction(this)
                .setPlatform(shareMedia)
                .withMedia(umWeb)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Only errors are acted on, by toasting the throwable's message; start, result and cancel are
     * ignored.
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

    @Override
    public void onClick(View v) {
        // The URL is built on every click, even for call, order and cancel. For example, gardenId
        // "12" gives "...myGardenServesDetail.html?flag=1&id=12&userid=" followed by CLIENT_KEY.
        String url = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "myGardenServesDetail.html?flag=1&id=" + gardenId + "&userid=" + ApiConstants.CLIENT_KEY;
        String titleText = titleTv.getText().toString();
        switch (v.getId()) {
            case R.id.lr_wx:
                jumpShare("1", url, titleText);
                break;
            case R.id.lr_qq:
                jumpShare("3", url, titleText);
                break;
            case R.id.lr_qzone:
                jumpShare("4", url, titleText);
                break;
            case R.id.tv_call:
                callPhone("010-55550100");
                break;
            case R.id.lr_friend:
                jumpShare("2", url, titleText);
                break;
            case R.id.lr_cancel:
                mPopWindow.dismiss();
                break;
            case R.id.toorder:
                // Opens the booking screen with request code 1.
                startActivityForResult(new Intent(this, MySetCallActivity.class), 1);
                break;
        }
    }


}

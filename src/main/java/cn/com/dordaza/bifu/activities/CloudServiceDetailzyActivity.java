/*
 * Shows one professional-service record. onCreate reads the "yqid" extra, initweb posts it to the
 * detail endpoint, and the parsed GardenEntity fills the title and the rich-text body, or a
 * no-data view when there is no content. The share icon opens a bottom popup. Its rows, the order
 * button and the call text all go to the one onClick, which builds the share URL from the id and
 * ApiConstants.CLIENT_KEY. jumpShare turns a share code into an Umeng platform and records the
 * code in type, so the shared listener's onError can toast the right message. RichText state bound
 * in initview is released in onDestroy.
 */
package cn.com.dordaza.bifu.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import cn.com.dordaza.bifu.netBusiness.NetWork;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.Constant;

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
 * 专业服务详情页
 */
public class CloudServiceDetailzyActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout right_ll;
    private LinearLayout left_ll;
    private TextView middle_title_tv,tv_headline_content;
    private ImageView right_title_iv;
    private PopupWindow popupWindow;
    private ImageView iv_bg;
    private TextView tv_name,tv_call;
    private TagFlowLayout mFlowLayout;
    private ConstraintLayout cl_nodata;


    private Button bnt;
    private String img;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_fwqy_detail);
        middle_title_tv = findViewById(R.id.middle_title_tv);

        middle_title_tv.setText("专业服务详情");
        right_title_iv = findViewById(R.id.right_title_iv);
        tv_call =findViewById(R.id.tv_call);
        cl_nodata = (ConstraintLayout) findViewById(R.id.cl_nodata);

        right_title_iv.setVisibility(View.VISIBLE);
        right_title_iv.setImageResource(R.drawable.share_to);
        left_ll = findViewById(R.id.left_ll);
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });


        right_ll = findViewById(R.id.right_ll);
        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoneEffect();

            }
        });

        bnt=findViewById(R.id.toorder);
        bnt.setOnClickListener(this);
        tv_call.setOnClickListener(this);
        // id keeps the "yqid" extra for onClick, where it goes into the order intent and the share
        // URL; initweb reads the same extra again for its own request.
        id=getIntent().getStringExtra("yqid");

        initweb();

    }

    /**
     * Posts the "yqid" extra as the body field "id". On a non-empty reply, Gson maps the JSON onto
     * GardenEntity and passes it to initview. An empty reply, a connection failure and a request
     * error all do nothing, so the screen stays as onCreate built it.
     */
    private void initweb() {
        String title = getIntent().getStringExtra("yqid");
        RequestParams params = new RequestParams(Constant.POST_GARDEN_QYSERVICE_DETAIL_NEW());
        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("id", title);
        new NetWork<LoginRequest>()
                .netPostRequest(CloudServiceDetailzyActivity.this, loginRequest, params, new NetWork.NetWithTokenListener() {
                    @Override
                    public void requestSuccess(String resultString) {
                        if (!TextUtils.isEmpty(resultString)) {
                            Gson gson = new Gson();
                            GardenEntity geh = gson.fromJson(resultString, GardenEntity.class);
                            Log.e("1", "1");
                            initview(geh);
                        }
                    }

                    @Override
                    public void netConnectError() {

                    }

                    @Override
                    public void requestError(Throwable ex, int status) {

                    }
                });
    }

    /**
     * The views are looked up here rather than in onCreate, so tv_name stays null until the first
     * reply arrives; that is why onClick falls back to an empty title.
     */
    private void initview(GardenEntity geh) {

        iv_bg = findViewById(R.id.imageView14);
        tv_name = findViewById(R.id.title);

        tv_name.setText(geh.getName());

        tv_headline_content=findViewById(R.id.tv_headline_content);
        String content=geh.getContent();
        // Both null and "" show the no-data layout; content made only of whitespace still counts
        // as content and goes to the rich-text renderer.
        if (content==null||content.equals("")){
            cl_nodata.setVisibility(View.VISIBLE);
        }else {
            cl_nodata.setVisibility(View.GONE);
            // The cache directory is set before RichText.from builds the renderer, and bind(this)
            // ties that renderer to this activity so that RichText.clear(this) in onDestroy can
            // release it.
            RichText.initCacheDir(this);
            RichText.from(geh.getContent()).bind(this).showBorder(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                    .into(tv_headline_content);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
    }

    /**
     * 更多点击弹窗
     */
    private void showNoneEffect() {

        // Each call inflates a new share sheet and replaces the popupWindow field, so the cancel
        // row dismisses the most recent sheet. The sizes -1 and -2 are the MATCH_PARENT and
        // WRAP_CONTENT constants, giving full width and content height, and true makes the popup
        // focusable.
        LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popupwindow_share, null, false);

        popupWindow = new PopupWindow(contentView, -1,
                -2, true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_my_business, null);

        // Gravity.BOTTOM with zero x and y offsets puts the sheet flush against the bottom of the
        // window.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout linearLayout = contentView.findViewById(R.id.lr_wx);
        LinearLayout lr_qq = contentView.findViewById(R.id.lr_qq);
        LinearLayout lr_qzone = contentView.findViewById(R.id.lr_qzone);
        LinearLayout lr_friend = contentView.findViewById(R.id.lr_friend);
        LinearLayout lr_cancel = contentView.findViewById(R.id.lr_cancel);


        // All five rows route to this activity's onClick, which tells them apart by view id.
        linearLayout.setOnClickListener(this);
        lr_qq.setOnClickListener(this);
        lr_qzone.setOnClickListener(this);
        lr_friend.setOnClickListener(this);
        lr_cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The title comes from whatever tv_name shows right now. The share URL is rebuilt on each
        // click from the current id and the user the login keeps (ApiConstants.CLIENT_KEY).
        String title=tv_name==null?"":tv_name.getText().toString();
        String url_share=Constant.SHARE_ADDRESS+Constant.H5_SERVER_URL + "myGardenServesDetail.html?flag=1&id=" + id + "&userid=" + ApiConstants.CLIENT_KEY ;

        // Title and url_share are built before the switch, even for cases such as the call text
        // that do not use them.
        switch (v.getId()){
            // Starts the order screen with request code 1, passing the id, the title as currently
            // displayed, and img.
            case R.id.toorder:
                Intent intent= new Intent(this,CloudServiceDetailOrderActivity.class)
                        .putExtra("yqid",id)
                        .putExtra("title",title)
                        .putExtra("img",img);

                startActivityForResult(intent, 1);
                break;

            case R.id.tv_call:
                String phone="000-00000000";
                callPhone(phone);
                break;

            // Share codes: "1" is WeChat friend, "3" is QQ, "4" is QZone and "2" is WeChat
            // Moments; jumpShare turns each code into a SHARE_MEDIA value.
            case R.id.lr_wx:
                jumpShare("1",url_share,title);

                break;
            case R.id.lr_qq:
                jumpShare("3",url_share,title);

                break;
            case R.id.lr_qzone:
                jumpShare("4",url_share,title);

                break;
            case R.id.lr_friend:
                jumpShare("2",url_share,title);
                break;
            case R.id.lr_cancel:
                popupWindow.dismiss();
                break;
        }

    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is involved.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
    /**
     * Stores the code in type before sharing so umShareListener.onError can name the platform that
     * failed. For example, "2" selects WEIXIN_CIRCLE and, on failure, the Moments error toast. A
     * code outside "1" to "4" leaves p null.
     */
    public void jumpShare(String type,String url,String title) {
        this.type = type;
        SHARE_MEDIA p = null;
        if (type.equals("3")){
            p = SHARE_MEDIA.QQ;
        }else if (type.equals("1")){
            p = SHARE_MEDIA.WEIXIN;
        }else if (type.equals("2")){
            p = SHARE_MEDIA.WEIXIN_CIRCLE;
        }else if (type.equals("4")){
            p = SHARE_MEDIA.QZONE;
        }

        UMWeb web = new UMWeb(url);
        // 标题
        web.setTitle(title);
        // 描述
        web.setDescription("点击查看更多");
        // 缩略图地址
        web.setThumb(new UMImage(CloudServiceDetailzyActivity.this, R.mipmap.icccc));

        // The share runs asynchronously; its outcome comes back through umShareListener, where
        // only onError acts.
        new ShareAction(CloudServiceDetailzyActivity.this).
                setPlatform(p)
                .withMedia(web).setCallback(umShareListener).share();

    }
    /**
     * type holds the last share code and is read by onError; its initial "" matches none of the
     * toast branches.
     */
    private String type = "";
    /**
     * id stays "" until onCreate copies the "yqid" extra into it.
     */
    private String id = "";
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (type.equals("1")) {
                showToast("微信好友分享出现错误");
            } else if (type.equals("2")) {
                showToast("微信朋友圈分享出现错误");
            } else if (type.equals("3")) {
                showToast("QQ分享出现错误");
            } else if (type.equals("4")) {
                showToast("QQ空间分享出现错误");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    private String[] mVals = new String[]
            {"高新技术企业", "科技型中小企业", "规上企业", "高新技术企业", "上市挂牌"};

}

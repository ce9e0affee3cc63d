/*
 * Drives a screen that shows either a list of gardens the user can join or, once the server
 * reports that the user has joined one, a dashboard for that garden. The dashboard comes in one of
 * two view sets chosen by modelid: "0" selects the plain views and any other value selects the _zs
 * views. Creation binds every view and then asks the server about membership, and the reply calls
 * initFragment. initFragment switches the two root containers and starts the matching batch of
 * POST requests, whose success callbacks fill the RecyclerViews, the banner and the notice
 * marquee. Every request sends Constant.UserID and treats a parsed result of "1" as success, and
 * list payloads are cut out of the raw JSON with countStr and getPosition before Gson parses them.
 * Callbacks share state through the fields is_cloud, isshow, modelid and gardenGXEntity, while
 * taps go through one onClick switch that opens activities or DetailWebView pages.
 */
package cn.com.dordaza.bifu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.CloudBankIndexActivity;
import cn.com.dordaza.bifu.activities.CloudFWListActivity;
import cn.com.dordaza.bifu.activities.CloudFWOrderActivity;
import cn.com.dordaza.bifu.activities.CloudGXListActivity;
import cn.com.dordaza.bifu.activities.CloudGXOrderActivity;
import cn.com.dordaza.bifu.activities.CloudReadListActivity;
import cn.com.dordaza.bifu.activities.CloudServiceActivity;
import cn.com.dordaza.bifu.activities.CloudVideoListActivity;
import cn.com.dordaza.bifu.activities.CloudYQListActivity;
import cn.com.dordaza.bifu.activities.CloudZCPolicyActivity;
import cn.com.dordaza.bifu.activities.CloudZSNEWSListActivity;
import cn.com.dordaza.bifu.activities.CloudZSReadEditActivity;
import cn.com.dordaza.bifu.activities.CloudZSReadListActivity;
import cn.com.dordaza.bifu.activities.CloudZSServiceActivity;
import cn.com.dordaza.bifu.activities.CloudZSVideoListActivity;
import cn.com.dordaza.bifu.activities.CloudZSYQListActivity;
import cn.com.dordaza.bifu.activities.CloudZSZCPolicyActivity;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.MainActivity;
import cn.com.dordaza.bifu.activities.NoticeListActivity;
import cn.com.dordaza.bifu.activities.YQenterpriseActivity;
import cn.com.dordaza.bifu.activities.ZBPolicyActivity;
import cn.com.dordaza.bifu.adapter.HorLinearAdapter;
import cn.com.dordaza.bifu.adapter.HorLinearAdapter_fw;
import cn.com.dordaza.bifu.adapter.HorLinearAdapter_yqdt1;
import cn.com.dordaza.bifu.adapter.HorLinearAdapter_yqdt_zs;
import cn.com.dordaza.bifu.adapter.HorLinearAdapter_zygc_zs;
import cn.com.dordaza.bifu.adapter.RcNoCloudAdapter;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity1;
import cn.com.dordaza.bifu.bean.GardenNoticeEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.MyReadListBean;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.netBusiness.NetWork;
import cn.com.dordaza.bifu.smallclass.ZSSmallEditDetailActivity;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.utils.IBackInterface;
import cn.com.dordaza.bifu.utils.SharedPreferencesUtil;
import cn.com.dordaza.bifu.view.AlertDialog;
import cn.com.dordaza.bifu.view.VerticalMarqueeLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.xutils.http.RequestParams;

/**
 * Implements View.OnClickListener so every view registered in initview shares the single onClick
 * switch, and OnBannerListener so the banner reports taps to OnBannerClick.
 */
public class CloudFragment1 extends Fragment implements OnBannerListener, View.OnClickListener, Serializable {
    /**
     * Vertical marquee of notice pages. onStart and onStop run its timer, onHiddenChanged and
     * joinYQ also stop or start it, and exit_yq replaces its pages with one blank page.
     */
    private VerticalMarqueeLayout marqueeRoot;
    private IBackInterface backInterface;
    private LinearLayout lr_zcpolicy, lr_zbpolicy, lr_yqmore, lr_gxtoedit, lr_cztoedit, lr_video, lr_read, lr_bank,
            lr_zcpolicy_zs, lr_zbpolicy_zs, lr_yqmore_zs, lr_gxtoedit_zs, lr_video_zs, lr_read_zs;
    private FrameLayout fl_top;
    /**
     * Set to 1 when isGardenWeb or joinYQ finds a joined garden and to 0 when isGardenWeb finds
     * none or exit_yq succeeds. onHiddenChanged restarts the marquee timer only while this is 1.
     */
    private int is_cloud = 0;
    /**
     * Starts at 0 and is changed only by onHiddenChanged: 1 after the fragment is shown again, 0
     * while it is hidden. onResume copies the stored user id into Constant.UserID only when this
     * is 1.
     */
    private int isshow = 0;
    /**
     * Chooses the view set in initFragment: "0" shows the plain views and any other value the _zs
     * views. The initial "1" is replaced in onCreateView by the stored user's value, with null or
     * empty mapped to "0". joinYQ rewrites it when a garden is joined.
     */
    private String modelid="1";
    private LinearLayout linearLayout4, linearLayout6, linearLayout4_zs, linearLayout6_zs;
    private ConstraintLayout constraintLayout6, constraintLayout66, constraintLayout666, constraintLayout6_zs, constraintLayout666_zs;
    private ImageView iv_yqqy, iv_jcfw, iv_yqfw, iv_yqmore, iv_notice, iv_jcfu_zs, iv_qyfu_zs, iv_yqqy_zs;
    private RecyclerView mhorRV, mhorRV_fw, mhorRV_yqdt, rc_no_cloud, RV_hor_Id_zs, RV_hor_Id_yqdt_zs;
    private View view, view16, view17, view16_zs, view17_zs;
    private Banner banner;
    private ArrayList<String> list_path;
    private ArrayList<String> list_title;
    private AlertDialog myDialog;
    private UserEntity userinfo;
    private TextView textView68, tv_gxmsg, tv_fwmsg, tv_yqdtmsg,tv_yqdtmsg_zs,tv_gxmsg_zs, tv_yqname;
    /**
     * Holds the last reply parsed by isGardenWeb, getNoticeCount or the info request of iniweb and
     * initZSweb. initbanner reads its yqlogopath4 list from here. The list callbacks parse into
     * locals of the same name, so they never overwrite this field.
     */
    private GardenGXAllEntity gardenGXEntity;
    /**
     * Each list is replaced whole by a fresh Gson result on every successful reply. The click
     * listeners read the field at tap time and index into it with the adapter position.
     */
    private ArrayList<GardenGXEntity> gx_list, fw_list, yq_list, garden_list;
    private ArrayList<GardenGXEntity1> yq_list_zs;
    /**
     * Stays null until the first successful notice reply. onClick hands it unchanged to
     * NoticeListActivity.
     */
    private ArrayList<GardenNoticeEntity> notice_list;
    private ArrayList<MyReadListBean.Info> zs_zygc_list;
    /**
     * Holds the whole read-list reply. Unlike the other lists, its rows are not cut from the raw
     * JSON: both the adapter and the click handler read getRows() from this bean.
     */
    private MyReadListBean myReadListBean;

    /**
     * Inflates the layout without a parent and binds the views before starting the membership
     * request, because that request's callback writes to the bound views. The host activity must
     * implement IBackInterface; otherwise the cast throws ClassCastException. The host is then
     * told that this fragment is selected. The notice request starts last and does not depend on
     * the membership reply.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_video, null);
        initview();
        isGardenWeb();
        userinfo = CommonAndroidUtils.getUserInfo(getContext());
        // modelid is filled here after isGardenWeb has been started. initFragment reads it only
        // from inside that request's success callback.
        modelid=userinfo.getModelid();
        // A null or empty model id becomes "0", so the equals checks in initFragment and the
        // stored preference both receive a non-null string.
        if(modelid==null||modelid.equals("")){
            modelid="0";
        }
        // Persists the resolved value through SharedPreferencesUtil. joinYQ overwrites the same
        // preference when a garden is joined.
        SharedPreferencesUtil.setisZS(getActivity(),modelid);
        // Built once and reused by the exit confirmation in onClick. setGone, setTitle and the
        // button setters are called on this same instance each time.
        myDialog = new AlertDialog(getContext()).builder();
        backInterface = (IBackInterface) getActivity();
        backInterface.setSelectedFragment(CloudFragment1.this);
        initNotice();
        return view;
    }

    /**
     * Binds every view the fragment touches and registers this fragment as the click listener for
     * the tiles that onClick handles. The RecyclerViews get no listener here; their item taps are
     * wired through adapters once data arrives. This must run before any network callback, because
     * those callbacks write to the fields bound here.
     */
    private void initview() {
        marqueeRoot = (VerticalMarqueeLayout) view.findViewById(R.id.marquee_root);
        mhorRV = (RecyclerView) view.findViewById(R.id.RV_hor_Id);
        RV_hor_Id_zs =view.findViewById(R.id.RV_hor_Id_zs);
        iv_notice = (ImageView) view.findViewById(R.id.imageView9);
        LinearLayout lr_notice = (LinearLayout) view.findViewById(R.id.lr_notice);
        tv_gxmsg = view.findViewById(R.id.tv_gxmsg);

        linearLayout4 = view.findViewById(R.id.linearLayout4);

        iv_jcfu_zs = view.findViewById(R.id.iv_jcfu_zs);

        tv_yqdtmsg_zs = view.findViewById(R.id.tv_yqdtmsg_zs);
        tv_gxmsg_zs = view.findViewById(R.id.tv_gxmsg_zs);
        linearLayout4_zs = view.findViewById(R.id.linearLayout4_zs);
        linearLayout6 = view.findViewById(R.id.linearLayout6);
        linearLayout6_zs = view.findViewById(R.id.linearLayout6_zs);
        constraintLayout666_zs = view.findViewById(R.id.constraintLayout666_zs);
        textView68 = view.findViewById(R.id.textView68);
        view16 = view.findViewById(R.id.view16);
        view16_zs = view.findViewById(R.id.view16_zs);
        constraintLayout6 = view.findViewById(R.id.constraintLayout6);
        // The _zs copy of constraintLayout6 is bound from the resource id constraintLayout6_zss.
        constraintLayout6_zs = view.findViewById(R.id.constraintLayout6_zss);

        constraintLayout66 = view.findViewById(R.id.constraintLayout66);
        constraintLayout666 = view.findViewById(R.id.constraintLayout666);
        view17 = view.findViewById(R.id.view17);
        view17_zs = view.findViewById(R.id.view17_zs);
        tv_yqdtmsg = view.findViewById(R.id.tv_yqdtmsg);
        tv_fwmsg = view.findViewById(R.id.tv_fwmsg);
        lr_notice.setOnClickListener(this);

        lr_zcpolicy = view.findViewById(R.id.lr_zcpolicy);
        lr_zcpolicy.setOnClickListener(this);
        lr_zcpolicy_zs = view.findViewById(R.id.lr_zcpolicy_zs);
        lr_zcpolicy_zs.setOnClickListener(this);

        lr_zbpolicy = view.findViewById(R.id.lr_zbpolicy);
        lr_zbpolicy.setOnClickListener(this);
        lr_zbpolicy_zs = view.findViewById(R.id.lr_zbpolicy_zs);
        lr_zbpolicy_zs.setOnClickListener(this);
        iv_jcfu_zs.setOnClickListener(this);

        iv_yqqy = view.findViewById(R.id.iv_yqqy_bg);
        tv_yqname = view.findViewById(R.id.tv_yqname);
        iv_yqqy.setOnClickListener(this);
        iv_yqqy_zs = view.findViewById(R.id.iv_yqqy_zs);
        iv_yqqy_zs.setOnClickListener(this);
        iv_jcfw = view.findViewById(R.id.iv_jcfu_bg);
        iv_jcfw.setOnClickListener(this);
        iv_yqfw = view.findViewById(R.id.iv_qyfu);
        iv_yqfw.setOnClickListener(this);
        iv_qyfu_zs = view.findViewById(R.id.iv_qyfu_zs);
        iv_qyfu_zs.setOnClickListener(this);
        lr_yqmore = view.findViewById(R.id.lr_yqmore);
        lr_yqmore_zs  =view.findViewById(R.id.lr_yqmore_zs);
        lr_yqmore_zs.setOnClickListener(this);
        lr_yqmore.setOnClickListener(this);
        lr_gxtoedit = view.findViewById(R.id.lr_gxtoedit);
        lr_gxtoedit.setOnClickListener(this);
        lr_gxtoedit_zs = view.findViewById(R.id.lr_gxtoedit_zs);
        lr_gxtoedit_zs.setOnClickListener(this);
        lr_cztoedit = view.findViewById(R.id.lr_cztoedit);

        lr_video = view.findViewById(R.id.lr_video);
        lr_video_zs = view.findViewById(R.id.lr_video_zs);

        lr_read = view.findViewById(R.id.lr_read);
        lr_read_zs = view.findViewById(R.id.lr_read_zs);

        lr_bank = view.findViewById(R.id.lr_bank);
        fl_top = view.findViewById(R.id.fl_top);
        rc_no_cloud = view.findViewById(R.id.rc_no_cloud);

        mhorRV_fw = view.findViewById(R.id.RV_hor_Id_fw);
        RV_hor_Id_yqdt_zs = view.findViewById(R.id.RV_hor_Id_yqdt_zs);
        mhorRV_yqdt = view.findViewById(R.id.RV_hor_Id_yqdt);
        lr_cztoedit.setOnClickListener(this);
        fl_top.setOnClickListener(this);
        lr_read.setOnClickListener(this);
        lr_read_zs.setOnClickListener(this);
        lr_bank.setOnClickListener(this);
        lr_video.setOnClickListener(this);
        lr_video_zs.setOnClickListener(this);
        // Making the top frame focusable and requesting focus gives initial focus to that frame.
        fl_top.setFocusable(true);
        fl_top.requestFocus();

    }

    /**
     * Fetches the notice count for Constant.UserID. On result "1" the count is stored in
     * preferences and passed to the host, which must be a MainActivity for the cast to succeed.
     * The parsed reply replaces gardenGXEntity. Errors and connection failures are only logged.
     */
    private void getNoticeCount() {
        RequestParams params = new RequestParams(Constant.POST_NoTICE_NUM());
        LoginRequest loginRequest = new LoginRequest();
//key，param需要使用params添加
        params.addBodyParameter("userid", Constant.UserID);
        NetWork netWork1 = new NetWork();

        netWork1.netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {

            @Override
            public void requestSuccess(String data) {
                // Empty replies are ignored, so neither the stored count nor the host's count
                // changes.
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    gardenGXEntity = gson.fromJson(data, GardenGXAllEntity.class);
                    if (gardenGXEntity.getResult().equals("1")) {
                        SharedPreferencesUtil.setNoticeCount(getActivity(), gardenGXEntity.getCount());
                        ((MainActivity) getActivity()).getNoticeCount(gardenGXEntity.getCount());

                    }

                }
            }

            @Override
            public void requestError(Throwable throwable, int errCode) {
                Log.e("requestError", "" + throwable);
            }

            @Override
            public void netConnectError() {
                Log.e("netConnectError", "netConnectError");
            }

        });
    }

    /**
     * Asks the server whether the current user has joined a garden and builds the screen from the
     * answer. Result "1" builds the dashboard, sets is_cloud to 1 and shows the returned garden
     * name. Any other result builds the join list. It runs on creation, when onResume sees the
     * refresh flag, each time the fragment is shown again, and after a successful exit.
     */
    private void isGardenWeb() {
        RequestParams params = new RequestParams(Constant.POST_GARDEN_IS());
        LoginRequest loginRequest = new LoginRequest();
//key，param需要使用params添加
        params.addBodyParameter("userid", Constant.UserID);
        NetWork netWork1 = new NetWork();

        netWork1.netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {

            @Override
            public void requestSuccess(String data) {
                // An empty reply leaves the current screen unchanged. A request error shows a
                // toast and logs the throwable.
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    gardenGXEntity = gson.fromJson(data, GardenGXAllEntity.class);
                    if (gardenGXEntity.getResult().equals("1")) {
                        initFragment(1);
                        is_cloud = 1;
                        tv_yqname.setText(gardenGXEntity.getYqname());
                    } else {
                        initFragment(0);
                        is_cloud = 0;
                    }
                }
            }

            @Override
            public void requestError(Throwable throwable, int errCode) {
                CommonAndroidUtils.showToast(getActivity(), "服务器请求失败");
                Log.e("requestError", "" + throwable);
            }

            @Override
            public void netConnectError() {
                Log.e("netConnectError", "netConnectError");
            }

        });
    }

    /**
     * A stored flag equal to "1" triggers a full reload through isGardenWeb. The flag is set back
     * to "0" immediately, so one setting of the flag causes exactly one reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SharedPreferencesUtil.getisRefreshZYGC(getActivity()).equals("1")) {
            isGardenWeb();
            SharedPreferencesUtil.setisRefreshZYGC(getActivity(), "0");
        }

        // After the fragment has been shown through onHiddenChanged, Constant.UserID is refreshed
        // from userinfo. Every request in this class reads that field.
        if (isshow == 1) {
            Constant.UserID = userinfo.getUserid();

        }

    }

    /**
     * Only forwards to super, so results for the request codes 1 and 10 started from this class
     * get no further handling here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hiding stops the marquee timer. Showing restarts the timer only for a joined garden, and
     * every show reloads the screen through isGardenWeb, which then rebuilds the container that
     * applies.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isshow = 0;
            marqueeRoot.stopTimer();
        } else {
            if (is_cloud == 1) {
                marqueeRoot.startTimer();
            }
            isshow = 1;
            isGardenWeb();
        }
    }


    /**
     * A cloun value of 0 hides the scroll view, shows the join list and loads it with initYQlist.
     * Any other value shows the scroll view, shows one view set and hides the other according to
     * modelid, and then loads that set's data. For example, with modelid "1" the branch hides
     * linearLayout4, mhorRV and the rest of the plain set, shows the _zs set, and calls initZSweb
     * for the info, read-list and news requests.
     */
    private void initFragment(int cloun) {
        NestedScrollView sc = (NestedScrollView) view.findViewById(R.id.sc);
        ConstraintLayout cl_nocloud = (ConstraintLayout) view.findViewById(R.id.cl_nocloud);

        if (cloun == 0) {
            sc.setVisibility(View.GONE);
            cl_nocloud.setVisibility(View.VISIBLE);
            initYQlist();
        } else {
            // The "0" branch does not set tv_gxmsg and tv_fwmsg here; their visibility is set by
            // the GX and FW callbacks in iniweb.
            if(modelid.equals("0")){
                sc.setVisibility(View.VISIBLE);
                cl_nocloud.setVisibility(View.GONE);
                iv_notice.setImageResource(R.drawable.cloud_notice);
                linearLayout4.setVisibility(View.VISIBLE);

                linearLayout6.setVisibility(View.VISIBLE);
                view16.setVisibility(View.VISIBLE);
                constraintLayout6.setVisibility(View.VISIBLE);
                mhorRV.setVisibility(View.VISIBLE);
                view17.setVisibility(View.VISIBLE);
                constraintLayout66.setVisibility(View.VISIBLE);
                mhorRV_fw.setVisibility(View.VISIBLE);
                constraintLayout666.setVisibility(View.VISIBLE);
                mhorRV_yqdt.setVisibility(View.VISIBLE);

                linearLayout4_zs.setVisibility(View.GONE);
                linearLayout6_zs.setVisibility(View.GONE);
                view16_zs.setVisibility(View.GONE);
                constraintLayout6_zs.setVisibility(View.GONE);
                RV_hor_Id_zs.setVisibility(View.GONE);
                view17_zs.setVisibility(View.GONE);
                constraintLayout666_zs.setVisibility(View.GONE);
                RV_hor_Id_yqdt_zs.setVisibility(View.GONE);

                tv_gxmsg_zs.setVisibility(View.GONE);
                tv_yqdtmsg_zs.setVisibility(View.GONE);
                iniweb();
            }else{
                // initZSweb is started before the visibility changes below. RV_hor_Id_zs is not
                // shown here; the read-list callback decides whether it appears.
                initZSweb();
                sc.setVisibility(View.VISIBLE);
                cl_nocloud.setVisibility(View.GONE);
                iv_notice.setImageResource(R.drawable.zs_cloud_notice);
                linearLayout4_zs.setVisibility(View.VISIBLE);

                linearLayout6_zs.setVisibility(View.VISIBLE);
                view16_zs.setVisibility(View.VISIBLE);
                constraintLayout6_zs.setVisibility(View.VISIBLE);

                view17_zs.setVisibility(View.VISIBLE);
                constraintLayout666_zs.setVisibility(View.VISIBLE);
                RV_hor_Id_yqdt_zs.setVisibility(View.VISIBLE);


                linearLayout4.setVisibility(View.GONE);
                linearLayout6.setVisibility(View.GONE);
                view16.setVisibility(View.GONE);
                constraintLayout6.setVisibility(View.GONE);
                mhorRV.setVisibility(View.GONE);
                view17.setVisibility(View.GONE);
                constraintLayout66.setVisibility(View.GONE);
                mhorRV_fw.setVisibility(View.GONE);
                constraintLayout666.setVisibility(View.GONE);
                mhorRV_yqdt.setVisibility(View.GONE);

            }
        }
    }
    /**
     * Starts three independent requests for the _zs view set: garden info, the read list (page 1,
     * 10 rows) and news (page 1, 3 rows). Nothing here orders their replies against each other.
     * Each reply touches only its own views, except that the info reply also starts the notice
     * count and builds the banner.
     */
    private void initZSweb() {

        RequestParams params = new RequestParams(Constant.GET_GARDEN_INFO());

        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        NetWork netWork = new NetWork();

        netWork.netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    gardenGXEntity = gson.fromJson(data, GardenGXAllEntity.class);
                    // A result other than "1" keeps the previous garden name in tv_yqname.
                    if (gardenGXEntity.getResult().equals("1")) {
                        tv_yqname.setText(gardenGXEntity.getYqname());
                    }
                    // getNoticeCount and initbanner run for any non-empty reply, not only for
                    // result "1". initbanner then reads the gardenGXEntity assigned just above.
                    getNoticeCount();
                    initbanner();
                    Log.e("1", "1");
                }
            }
            @Override
            public void requestError(Throwable ex, int errCode) {

            }

            @Override
            public void netConnectError() {

            }
        });

        RequestParams params1 = new RequestParams(Constant.POST_GET_MYREADLISTALL());

        LoginRequest loginRequest1 = new LoginRequest();
//key，param需要使用params添加
        params1.addBodyParameter("userid", Constant.UserID);
        params1.addBodyParameter("pageNum", "1");
        params1.addBodyParameter("pageSize", "10");

        NetWork netWork2 = new NetWork();

        netWork2.netPostRequest(getActivity(), loginRequest1, params1, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    myReadListBean = gson.fromJson(data, MyReadListBean.class);
                    // On success the whole bean is kept and the horizontal list is built from its
                    // rows. Otherwise the message text is shown and the list is removed from the
                    // layout with GONE.
                    if (myReadListBean.getResult().equals("1")) {
                        init_ZS_ZYGC_List();
                        tv_gxmsg_zs.setVisibility(View.GONE);
                        RV_hor_Id_zs.setVisibility(View.VISIBLE);
                    } else {
                        tv_gxmsg_zs.setVisibility(View.VISIBLE);
                        RV_hor_Id_zs.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void requestError(Throwable ex, int errCode) {

            }

            @Override
            public void netConnectError() {

            }
        });

        //园区动态
        RequestParams params2 = new RequestParams(Constant.POST_GARDEN_ZS_XW());

        LoginRequest loginRequest2 = new LoginRequest();
//key，param需要使用params添加
        params2.addBodyParameter("userid", Constant.UserID);
        params2.addBodyParameter("pageNum", "1");
        params2.addBodyParameter("pageSize", "3");
        NetWork netWork3 = new NetWork();
        netWork3.netPostRequest(getActivity(), loginRequest2, params2, new NetWork.NetWithTokenListener() {


            @Override
            public void requestSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    GardenGXAllEntity gardenGXEntity = gson.fromJson(data, GardenGXAllEntity.class);
                    if (gardenGXEntity.getResult().equals("1")) {
                        tv_yqdtmsg_zs.setVisibility(View.GONE);
                        RV_hor_Id_yqdt_zs.setVisibility(View.VISIBLE);
                        // Cuts the array out of the raw JSON. countStr counts the ']' characters
                        // and getPosition returns the index just past the last one, so the slice
                        // runs from the first '[' to the final ']'. For a reply such as
                        // {"result":"1","rows":[{"id":"7"}]}, the only ']' is at index 32, so the
                        // slice is substring(21, 33), which gives [{"id":"7"}].
                        int position = countStr(data, ']');
                        String gxlist = data.substring(data.indexOf("["), getPosition(data, position));
                        Type listType = new TypeToken<ArrayList<GardenGXEntity1>>() {
                        }.getType();
                        // The sliced array is parsed into GardenGXEntity1 items, not the
                        // GardenGXEntity type used by the plain news list.
                        yq_list_zs = gson.fromJson(gxlist, listType);
                        Log.e("yq", "" + yq_list_zs .size());
                        init_zs_yqdt_List();

                    } else {
                       tv_yqdtmsg_zs.setVisibility(View.VISIBLE);
                       // INVISIBLE keeps the list's space in the layout, unlike the GONE used for
                       // the read list above.
                       RV_hor_Id_yqdt_zs.setVisibility(View.INVISIBLE);
                    }

                }
            }
            @Override
            public void requestError(Throwable ex, int errCode) {

            }

            @Override
            public void netConnectError() {

            }
        });
    }

    /**
     * Reloads up to 10 notices (page 1) into the marquee. The old list is cleared first and then
     * replaced by the parsed list on success. A non-empty list hides textView68 and shows the
     * marquee, while an empty list or a result other than "1" does the reverse. Empty replies and
     * request errors leave both views as they were.
     */
    private void initNotice() {
        if (notice_list != null) {
            notice_list.clear();
        }
        RequestParams params = new RequestParams(Constant.POST_GARDEN_NOTICE());
        LoginRequest loginRequest = new LoginRequest();
//key，param需要使用params添加
        params.addBodyParameter("userid", Constant.UserID);
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "10");
        NetWork netWork = new NetWork();
        netWork.netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    GardenGXAllEntity gardenGXAllEntity = gson.fromJson(data, GardenGXAllEntity.class);
                    if (gardenGXAllEntity.getResult().equals("1")) {
                        // The list is taken from the raw JSON with the same first '[' to last ']'
                        // slice described in initZSweb.
                        int position = countStr(data, ']');
                        String gxlist = data.substring(data.indexOf("["), getPosition(data, position));
                        Type listType = new TypeToken<ArrayList<GardenNoticeEntity>>() {
                        }.getType();
                        notice_list = gson.fromJson(gxlist, listType);
                        Log.e("gx", "" + notice_list.size());
                        if (notice_list.size() > 0) {
                            textView68.setVisibility(View.GONE);
                            marqueeRoot.setVisibility(View.VISIBLE);
                            initNoticeData(notice_list);
                        } else {
                            textView68.setVisibility(View.VISIBLE);
                            marqueeRoot.setVisibility(View.GONE);
                        }
                    } else {
                        textView68.setVisibility(View.VISIBLE);
                        marqueeRoot.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

            @Override
            public void netConnectError() {

            }
        });
    }

    /**
     * Loads up to 100 gardens (page 1) for the join screen and binds them through initrc_no_cloud.
     * Any result other than "1", an empty reply or an error leaves the list as it was.
     */
    private void initYQlist() {
        RequestParams params = new RequestParams(Constant.POST_GARDEN_LIST());
        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "100");
        NetWork netWork = new NetWork();
        netWork.netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    GardenGXAllEntity gardenGXAllEntity = gson.fromJson(data, GardenGXAllEntity.class);
                    if (gardenGXAllEntity.getResult().equals("1")) {
                        int position = countStr(data, ']');
                        String gxlist = data.substring(data.indexOf("["), getPosition(data, position));
                        Type listType = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        garden_list = gson.fromJson(gxlist, listType);
                        Log.e("gx", "" + garden_list.size());
                        initrc_no_cloud(garden_list);
                    }
                }
            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

            @Override
            public void netConnectError() {

            }
        });
    }

    /**
     * The plain-view counterpart of initZSweb. It starts four independent requests: garden info,
     * GX (10 rows), FW (100 rows) and YQDT (3 rows). Each list reply with result "1" hides its
     * message text, shows its RecyclerView and binds an adapter. Any other result shows the
     * message and makes the list INVISIBLE.
     */
    private void iniweb() {

        RequestParams params = new RequestParams(Constant.GET_GARDEN_INFO());

        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        NetWork netWork = new NetWork();

        netWork.netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    gardenGXEntity = gson.fromJson(data, GardenGXAllEntity.class);
                    if (gardenGXEntity.getResult().equals("1")) {
                        tv_yqname.setText(gardenGXEntity.getYqname());
                    }
                    // As in initZSweb, any non-empty info reply starts the notice count and
                    // rebuilds the banner from the gardenGXEntity just assigned.
                    getNoticeCount();
                    initbanner();
                    Log.e("1", "1");
                }
            }
            @Override
            public void requestError(Throwable ex, int errCode) {

            }

            @Override
            public void netConnectError() {

            }
        });
        RequestParams params1 = new RequestParams(Constant.POST_GARDEN_GX());

        LoginRequest loginRequest1 = new LoginRequest();
//key，param需要使用params添加
        params1.addBodyParameter("userid", Constant.UserID);
        params1.addBodyParameter("pageNum", "1");
        params1.addBodyParameter("pageSize", "10");


        NetWork netWork2 = new NetWork();

        netWork2.netPostRequest(getActivity(), loginRequest1, params1, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    // This local shadows the field, so gardenGXEntity keeps the info reply that
                    // initbanner reads.
                    GardenGXAllEntity gardenGXEntity = gson.fromJson(data, GardenGXAllEntity.class);
                    if (gardenGXEntity.getResult().equals("1")) {
                        tv_gxmsg.setVisibility(View.GONE);
                        mhorRV.setVisibility(View.VISIBLE);
                        // The GX array is sliced from the raw text with countStr and getPosition
                        // before Gson parses it into gx_list.
                        int position = countStr(data, ']');
                        String gxlist = data.substring(data.indexOf("["), getPosition(data, position));
                        Type listType = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        gx_list = gson.fromJson(gxlist, listType);
                        Log.e("gx", "" + gx_list.size());
                        initHorizontalListview();

                    } else {
                        tv_gxmsg.setVisibility(View.VISIBLE);
                        mhorRV.setVisibility(View.INVISIBLE);
                    }
                }
            }
            @Override
            public void requestError(Throwable ex, int errCode) {

            }

            @Override
            public void netConnectError() {

            }
        });


        //服务
        RequestParams params2 = new RequestParams(Constant.POST_GARDEN_FW());

        LoginRequest loginRequest2 = new LoginRequest();
//key，param需要使用params添加
        params2.addBodyParameter("userid", Constant.UserID);
        params2.addBodyParameter("pageNum", "1");
        params2.addBodyParameter("pageSize", "100");
        NetWork netWork3 = new NetWork();
        netWork3.netPostRequest(getActivity(), loginRequest2, params2, new NetWork.NetWithTokenListener() {


            @Override
            public void requestSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    GardenGXAllEntity gardenGXEntity = gson.fromJson(data, GardenGXAllEntity.class);
                    if (gardenGXEntity.getResult().equals("1")) {
                        tv_fwmsg.setVisibility(View.GONE);
                        mhorRV_fw.setVisibility(View.VISIBLE);
                        int position = countStr(data, ']');
                        String gxlist = data.substring(data.indexOf("["), getPosition(data, position));
                        Type listType = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        fw_list = gson.fromJson(gxlist, listType);
                        Log.e("fw", "" + fw_list.size());
                        init_FW_List();

                    } else {
                        tv_fwmsg.setVisibility(View.VISIBLE);
                        mhorRV_fw.setVisibility(View.INVISIBLE);
                    }

                }
            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

            @Override
            public void netConnectError() {

            }
        });

        //园区动态
        RequestParams params3 = new RequestParams(Constant.POST_GARDEN_YQDT());

        LoginRequest loginRequest3 = new LoginRequest();
//key，param需要使用params添加
        params3.addBodyParameter("userid", Constant.UserID);
        params3.addBodyParameter("pageNum", "1");
        params3.addBodyParameter("pageSize", "3");
        NetWork netWork6 = new NetWork();
        netWork6.netPostRequest(getActivity(), loginRequest3, params3, new NetWork.NetWithTokenListener() {


            @Override
            public void requestSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    GardenGXAllEntity gardenGXEntity = gson.fromJson(data, GardenGXAllEntity.class);
                    if (gardenGXEntity.getResult().equals("1")) {
                        tv_yqdtmsg.setVisibility(View.GONE);
                        mhorRV_yqdt.setVisibility(View.VISIBLE);
                        int position = countStr(data, ']');
                        String gxlist = data.substring(data.indexOf("["), getPosition(data, position));
                        Type listType = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        yq_list = gson.fromJson(gxlist, listType);
                        Log.e("yq", "" + yq_list.size());
                        init_yqdt_List();

                    } else {
                        tv_yqdtmsg.setVisibility(View.VISIBLE);
                        mhorRV_yqdt.setVisibility(View.INVISIBLE);
                    }

                }
            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

            @Override
            public void netConnectError() {

            }
        });

    }

    /**
     * Binds gx_list to mhorRV as a horizontal list. setHasFixedSize tells RecyclerView that its
     * size does not depend on adapter contents. Nested scrolling is turned off so this list takes
     * no part in the outer NestedScrollView's nested scrolling. The adapter is rebuilt on every
     * successful GX reply.
     */
    private void initHorizontalListview() {
        // 创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 设置为横向滑动
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mhorRV.setLayoutManager(layoutManager);
        mhorRV.setHasFixedSize(true);
        mhorRV.setNestedScrollingEnabled(false);
        // 创建适配器，将数据传递给适配器
        HorLinearAdapter horLinearAdapter = new HorLinearAdapter(getContext(), gx_list);
        // 设置Item点击监听
        horLinearAdapter.setOnItemClickListener(new HorLinearAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // A position equal to the list size, or equal to 3, opens the full GX list; any
                // other position opens that item's detail page. With 5 items, position 3 opens the
                // list and position 4 opens the fifth item. With 2 items, position 2 opens the
                // list.
                if (position == gx_list.size() || position == 3) {

                    Intent intent = new Intent(getContext(), CloudGXListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else {

                    Intent intent = new Intent(getContext(), DetailWebView.class);
                    // The detail URL carries the item id, Constant.UserID and the stored phone
                    // number. The page is started with request code 1.
                    intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "myGardenSendDetail.html?state=4&id=" + gx_list.get(position).getId()+"&userid="+Constant.UserID+"&tele="+userinfo.getPhone());
                    startActivityForResult(intent, 1);
                }

            }
        });
        // 设置适配器
        mhorRV.setAdapter(horLinearAdapter);
    }
    /**
     * Binds the joinable gardens to rc_no_cloud as a vertical list. A tap on the whole row opens
     * the garden's detail page. A tap on the row's button TextView calls joinYQ.
     */
    private void initrc_no_cloud(ArrayList<GardenGXEntity> garden_list) {
        rc_no_cloud.setNestedScrollingEnabled(false);
        // 创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 设置为纵向滑动
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_no_cloud.setLayoutManager(layoutManager);
        RcNoCloudAdapter rcNoCloudAdapter = new RcNoCloudAdapter(getContext(), garden_list);

        rcNoCloudAdapter.setOnitemClickLintener(new RcNoCloudAdapter.OnItemClick() {
            @Override
            public void onAllItemClick(int position) {
                Intent intent = new Intent(getContext(), DetailWebView.class);
                String yqname= garden_list.get(position).getYqname().toString();
                try {
                    // The name is URL-encoded twice, so characters escaped in the first pass come
                    // out escaped again. For example, "A B" becomes "A+B" and then "A%2BB", and
                    // every "%" from the first pass becomes "%25". A decoding failure only prints
                    // the stack trace, and the URL is still built.
                    yqname = URLEncoder.encode(yqname, "UTF-8");
                    yqname = URLEncoder.encode(yqname, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "gardenDetail.html?state=4&id=" +garden_list.get(position).getId()+"&yqname="+yqname+"&userid="+Constant.UserID);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemClick(TextView view, int position) {
                // Passes the garden id as both the first and the third argument.
                joinYQ(garden_list.get(position).getId(),garden_list.get(position).getYqname(),garden_list.get(position).getId() );
            }
        });
        // 设置适配器
        rc_no_cloud.setAdapter(rcNoCloudAdapter);
    }

    /**
     * Joins the garden yaid for Constant.UserID. On result "1" it stops the marquee timer, chooses
     * modelid, rebuilds the dashboard, marks the user as joined, sets is_cloud to 1, reloads the
     * notices and shows yqname. Any other result, an empty reply or an error changes nothing.
     */
    private void joinYQ(String yaid, String yqname, String s) {
        RequestParams params = new RequestParams(Constant.POST_GARDEN_JOINYQ());
        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        params.addBodyParameter("yqid", yaid);
        NetWork netWork = new NetWork();
        netWork.netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    GardenGXAllEntity gardenGXAllEntity = gson.fromJson(data, GardenGXAllEntity.class);
                    if (gardenGXAllEntity.getResult().equals("1")) {
                        marqueeRoot.stopTimer();
                        // A name containing the fixed phrase, or an id equal to the fixed id
                        // string, gives modelid "1"; anything else gives "0". The value is saved
                        // as well. It must be set before initFragment(1) below, which branches on
                        // modelid.
                        if(yqname.contains("私董会")||yaid.equals("e3d66b681d4a40799a652f9479dc20ca")){
                            modelid="1";
                            SharedPreferencesUtil.setisZS(getActivity(),"1");
                        }else{
                            modelid="0";
                            SharedPreferencesUtil.setisZS(getActivity(),"0");
                        }
                        initFragment(1);
                        CommonAndroidUtils.showToast(getActivity(), "入驻成功！");
                        SharedPreferencesUtil.setisjoinYQ(getActivity(), "1");
                        is_cloud = 1;
                        // initNotice rebuilds the marquee pages for the newly joined garden once
                        // its reply arrives.
                        initNotice();
                        tv_yqname.setText(yqname);
                    }
                }
            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

            @Override
            public void netConnectError() {

            }
        });
    }

    /**
     * Binds fw_list to mhorRV_fw as a horizontal list with the same fixed-size and
     * nested-scrolling settings as the GX list. The adapter is rebuilt on every successful FW
     * reply.
     */
    private void init_FW_List() {

        // 创建布局管理
        LinearLayoutManager layoutManager_fw = new LinearLayoutManager(getContext());
        // 设置为横向滑动
        layoutManager_fw.setOrientation(LinearLayoutManager.HORIZONTAL);
        mhorRV_fw.setLayoutManager(layoutManager_fw);
        mhorRV_fw.setHasFixedSize(true);
        mhorRV_fw.setNestedScrollingEnabled(false);
        // 创建适配器，将数据传递给适配器
        HorLinearAdapter_fw horLinearAdapter_fw = new HorLinearAdapter_fw(getContext(), fw_list);
        // 设置Item点击监听
        horLinearAdapter_fw.setOnItemClickListener(new HorLinearAdapter_fw.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Same rule as the GX list: a position equal to the list size, or equal to 3,
                // opens CloudFWListActivity. For example, with 2 items, position 2 opens the list.
                if (position == fw_list.size() || position == 3) {

                    Intent intent = new Intent(getContext(), CloudFWListActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else {

                    Intent intent = new Intent(getContext(), DetailWebView.class);
                    // Unlike the GX detail URL, this one carries only the item id.
                    intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "myGardenRentDetail.html?state=4&id=" + fw_list.get(position).getId());
                    startActivityForResult(intent, 1);
                }

            }
        });
        // 设置适配器
        mhorRV_fw.setAdapter(horLinearAdapter_fw);
    }

    /**
     * Binds yq_list to mhorRV_yqdt as a vertical list. There is no "more" position here: every tap
     * opens the tapped item's detail page with request code 1.
     */
    private void init_yqdt_List() {

        // 创建布局管理
        LinearLayoutManager layoutManager_yqdt = new LinearLayoutManager(getContext());
        // 设置为纵向滑动
        layoutManager_yqdt.setOrientation(LinearLayoutManager.VERTICAL);
        mhorRV_yqdt.setLayoutManager(layoutManager_yqdt);
        mhorRV_yqdt.setHasFixedSize(true);
        mhorRV_yqdt.setNestedScrollingEnabled(false);
        // 创建适配器，将数据传递给适配器
        HorLinearAdapter_yqdt1 horLinearAdapter_yqdt = new HorLinearAdapter_yqdt1(getContext(), yq_list);
        // 设置Item点击监听
        horLinearAdapter_yqdt.setOnItemClickListener(new HorLinearAdapter_yqdt1.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getContext(), DetailWebView.class);
                intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "myGardenQyDetail.html?state=4&id=" + yq_list.get(position).getId());
                startActivityForResult(intent, 1);
            }
        });
        // 设置适配器
        mhorRV_yqdt.setAdapter(horLinearAdapter_yqdt);
    }

    /**
     * Binds the read-list bean to RV_hor_Id_zs as a horizontal list. The adapter receives the
     * whole bean, and taps index into its getRows().
     */
    private void init_ZS_ZYGC_List() {
        // 创建布局管理
        LinearLayoutManager layoutManager_yqdt = new LinearLayoutManager(getContext());
        // 设置为横向滑动
        layoutManager_yqdt.setOrientation(LinearLayoutManager.HORIZONTAL);
        RV_hor_Id_zs.setLayoutManager(layoutManager_yqdt);
        RV_hor_Id_zs.setHasFixedSize(true);
        RV_hor_Id_zs.setNestedScrollingEnabled(false);
        // 创建适配器，将数据传递给适配器
        HorLinearAdapter_zygc_zs horLinearAdapter_yqdt = new HorLinearAdapter_zygc_zs(getContext(), myReadListBean);
        // 设置Item点击监听
        horLinearAdapter_yqdt.setOnItemClickListener(new HorLinearAdapter_zygc_zs.OnItemClickListener() {

            @Override

            public void onClick(int position) {

                // A position equal to the row count, or equal to 3, opens CloudZSReadListActivity.
                // For example, with 3 rows, position 3 matches both tests and opens the list.
                if (position == myReadListBean.getRows().size() || position == 3) {

                    Intent intent = new Intent(getContext(), CloudZSReadListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else {

                    StringBuilder lable = new StringBuilder();

                    // Joins the item's industry tags with single spaces and no trailing space:
                    // ["a","b","c"] gives "a b c". Null or empty tags give "".
                    if (myReadListBean.getRows().get(position).getIndustrytags() != null && myReadListBean.getRows().get(position).getIndustrytags().length > 0) {
                        for (int i = 0; i < myReadListBean.getRows().get(position).getIndustrytags().length; i++) {
                            if (i < myReadListBean.getRows().get(position).getIndustrytags().length - 1) {
                                lable.append(myReadListBean.getRows().get(position).getIndustrytags()[i] + " ");
                            } else {
                                lable.append(myReadListBean.getRows().get(position).getIndustrytags()[i]);
                            }
                        }
                    }
                    String lable2 = lable.toString();

                    Intent intent = new Intent(getContext(), ZSSmallEditDetailActivity.class);
                    // The row id is sent under both "read_id" and "id". The detail activity is
                    // started with request code 1.
                    intent.putExtra("read_id", myReadListBean.getRows().get(position).getId());
                    intent.putExtra("read_title", myReadListBean.getRows().get(position).getTitle());
                    intent.putExtra("read_publisher", myReadListBean.getRows().get(position).getPublisher());
                    intent.putExtra("read_summary", myReadListBean.getRows().get(position).getSummary());
                    intent.putExtra("read_ywurl", myReadListBean.getRows().get(position).getYwurl());
                    intent.putExtra("read_img", myReadListBean.getRows().get(position).getCoverphoto());
                    intent.putExtra("read_click", myReadListBean.getRows().get(position).getClicks());
                    intent.putExtra("read_time", myReadListBean.getRows().get(position).getCreateDate());
                    intent.putExtra("read_lable", lable2);
                    intent.putExtra("id", myReadListBean.getRows().get(position).getId());
                    startActivityForResult(intent, 1);
                }
            }

        });
        // 设置适配器
        RV_hor_Id_zs.setAdapter(horLinearAdapter_yqdt);
    }
    /**
     * Binds yq_list_zs to RV_hor_Id_yqdt_zs as a vertical list. Each tap opens the news detail
     * page with the item id and Constant.UserID.
     */
    private void init_zs_yqdt_List() {

        // 创建布局管理
        LinearLayoutManager layoutManager_yqdt = new LinearLayoutManager(getContext());
        // 设置为纵向滑动
        layoutManager_yqdt.setOrientation(LinearLayoutManager.VERTICAL);
        RV_hor_Id_yqdt_zs.setLayoutManager(layoutManager_yqdt);
        RV_hor_Id_yqdt_zs.setHasFixedSize(true);
        RV_hor_Id_yqdt_zs.setNestedScrollingEnabled(false);
        // 创建适配器，将数据传递给适配器
        HorLinearAdapter_yqdt_zs horLinearAdapter_yqdt = new HorLinearAdapter_yqdt_zs(getContext(), yq_list_zs);
        // 设置Item点击监听
        horLinearAdapter_yqdt.setOnItemClickListener(new HorLinearAdapter_yqdt_zs.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getContext(), DetailWebView.class);
                intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "ZSNewsDetail.html?id=" + yq_list_zs.get(position).getId() +"&state=4&userid="+Constant.UserID);
                startActivityForResult(intent, 1);
            }
        });
        // 设置适配器
        RV_hor_Id_yqdt_zs.setAdapter(horLinearAdapter_yqdt);
    }
    /**
     * Counts how often the character occurs in the string. It returns -1 instead of 0 when there
     * are no matches, so "[a][b]" with ']' gives 2 and "abc" gives -1.
     */
    public static int countStr(String str1, char str2) {
        int counter = 0;
        for (int i = 0; i < str1.length(); i++) {
            if (str1.charAt(i) == str2) {
                ++counter;
            }
        }
        if (counter == 0) {
            return -1;
        }
        return counter;
    }

    /**
     * Returns the index just past the m-th ']' in str, or 1 when no match is found. The count is
     * checked after each increment, so "[a][b]" with m = 2 returns 6 and with m = 1 returns 3.
     * With m = -1, which countStr returns when there are no brackets, number never equals m and
     * the result is 1.
     */
    public int getPosition(String str, int m) {
        char[] chars = str.toCharArray();
        int number = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ']') {
                ++number;
            }
            if (number == m) {
                return i + 1;
            }
        }
        return 1;
    }

    /**
     * Builds one marquee page per notice. Page i shows notice i on top and notice n-1-i below it.
     * With [A, B, C] the pages are (A, C), (B, B) and (C, A); with a single notice the page shows
     * it twice.
     */
    private void initNoticeData(ArrayList<GardenNoticeEntity> mList) {
        int mList_count = mList.size();
        List<View> viewList = new ArrayList<>();
        viewList.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (int i = 0; i < mList_count; i++) {
            int j = mList_count - i - 1;
            viewList.add(inflateView(inflater, marqueeRoot, mList.get(i).getTitle(), mList.get(i).getCreateDate(), mList.get(j).getTitle(), mList.get(j).getCreateDate()));
        }
        //设置视图集合
        marqueeRoot.setViewList(viewList, 3000);
    }

    /**
     * Builds one marquee page holding two notices, each with its title and date. A null inflater
     * is replaced with one from the fragment's context. Inflating against root with attachToRoot
     * false gives the view root's layout params without attaching it to root.
     */
    private View inflateView(LayoutInflater inflater, VerticalMarqueeLayout root, String str1, String str1_time, String str2, String str2_time) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        View item = inflater.inflate(R.layout.marquee_item, root, false);
        TextView tvName1 = item.findViewById(R.id.notice1);
        TextView tvName2 = item.findViewById(R.id.notice2);
        TextView tvName1_time = item.findViewById(R.id.notice1_time);
        TextView tvName2_time = item.findViewById(R.id.notice2_time);
        tvName1.setText(str1);
        tvName2.setText(str2);
        tvName1_time.setText(str1_time);
        tvName2_time.setText(str2_time);

        return item;
    }


    /**
     * Configures and starts the banner. Pictures change every 3000 ms with the default transition
     * and a centered circle indicator, and taps go to OnBannerClick. The method runs from each
     * info reply, so every reload builds new path lists and restarts the banner.
     */
    private void initbanner() {
        banner = view.findViewById(R.id.banner);
        // The four fixed images under Constant.IP_ADDRESS are used only when gardenGXEntity's
        // yqlogopath4 list is empty; otherwise that list is shown.
        list_path = new ArrayList<>();
        list_title = new ArrayList<>();
        list_path.add(Constant.IP_ADDRESS + "/bifuweb/userfiles/1/files/yqinfos/2020/06/%E8%BD%AE%E6%92%AD%E5%9B%BE3.png");
        list_path.add(Constant.IP_ADDRESS + "/bifuweb/userfiles/1/files/yqinfos/2020/06/%E8%BD%AE%E6%92%AD%E5%9B%BE2.png");
        list_path.add(Constant.IP_ADDRESS + "/bifuweb/userfiles/1/files/yqinfos/2020/06/%E8%BD%AE%E6%92%AD%E5%9B%BE4.png");
        list_path.add(Constant.IP_ADDRESS + "/bifuweb/userfiles/1/files/yqinfos/2020/06/%E8%BD%AE%E6%92%AD%E5%9B%BE1.png");
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合

        if (gardenGXEntity.getYqlogopath4().size() > 0) {
            banner.setImages(gardenGXEntity.getYqlogopath4());
        } else {
            banner.setImages(list_path);
        }

        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(this)
                //必须最后调用的方法，启动轮播图。
                .start();
    }

    /**
     * Loads each banner entry with Glide bound to the application context. Entries are cast to
     * String, so every image must be a URL string or the cast throws ClassCastException.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context.getApplicationContext()).load((String) path).into(imageView);
        }
    }

    /**
     * Builds a request for the release build of the mini program named in req.userName and sends
     * it through an IWXAPI created for this context and the given app id.
     */
    public void openApp() {

        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
    /**
     * Banner taps arrive here and take no action.
     */
    @Override
    public void OnBannerClick(int position) {

    }


    /**
     * Handles every click listener registered in initview, keyed by view id. Most cases add
     * NEW_TASK and CLEAR_TOP, so if the target activity already runs in the task, the activities
     * above it are closed rather than a second copy being stacked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lr_notice:

                Intent intent2 = new Intent(getContext(), NoticeListActivity.class);
                // The extra holds the list from the last notice reply, or null if no reply has
                // succeeded yet.
                intent2.putExtra("notice_list", notice_list);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                break;

            case R.id.lr_zcpolicy:
                Intent intent3 = new Intent(getContext(), CloudZCPolicyActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent3);
                break;
            case R.id.lr_zcpolicy_zs:
                Intent intent3zs = new Intent(getContext(), CloudZSZCPolicyActivity.class);
                intent3zs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent3zs);
                break;
            case R.id.lr_zbpolicy:
            // Both policy tiles, plain and _zs, open ZBPolicyActivity.
            case R.id.lr_zbpolicy_zs:
                Intent intent4 = new Intent(getContext(), ZBPolicyActivity.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent4);
                break;
            case R.id.iv_yqqy_bg:

                Intent intent5 = new Intent(getContext(), YQenterpriseActivity.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent5);

                break;
            case R.id.iv_jcfu_bg:

                Intent intent22 = new Intent(getContext(), CloudServiceActivity.class);
                intent22.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent22);


                break;
            case R.id.iv_jcfu_zs:

                Intent intent_jc = new Intent(getContext(), CloudZSServiceActivity.class);
                // The _zs service tile and the plain iv_qyfu tile both send "sc_donw" = "1". The
                // plain iv_jcfu_bg tile opens CloudServiceActivity without it.
                intent_jc.putExtra("sc_donw","1");
                intent_jc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_jc);

                break;
            case R.id.iv_qyfu:

                Intent intent2_2 = new Intent(getContext(), CloudServiceActivity.class);
                intent2_2.putExtra("sc_donw","1");
                intent2_2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2_2);

                break;
            case R.id.iv_qyfu_zs:

                Intent intent_ZSCulture = new Intent(getContext(), DetailWebView.class);
                // The page URL carries Constant.UserID and the stored phone number, as does the
                // iv_yqqy_zs case below.
                intent_ZSCulture.putExtra("url",Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "ZSCulture.html?state=4&userid="+Constant.UserID+"&tele="+userinfo.getPhone());
                intent_ZSCulture.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_ZSCulture);

                break;
            case R.id.iv_yqqy_zs:

                Intent intent_yqzs = new Intent(getContext(), DetailWebView.class);
                intent_yqzs.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "ZSDirectors.html?state=4&userid="+Constant.UserID+"&tele="+userinfo.getPhone());
                intent_yqzs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_yqzs);

                break;
            case R.id.fl_top:
                // Asks for confirmation first. Only the positive button calls exit_yq; the
                // negative button has no listener and just closes the dialog.
                myDialog.setGone().setTitle("提示")
                        .setMsg("确定退出园区吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exit_yq();


                            }
                        })
                        .show();
                break;
            case R.id.lr_gxtoedit:
                Intent intent7 = new Intent(getContext(), CloudGXOrderActivity.class);
                intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent7);

                break;
            case R.id.lr_gxtoedit_zs:
                Intent intent7_zs = new Intent(getContext(), CloudZSReadEditActivity.class);
                intent7_zs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Started for a result with request code 10. onActivityResult forwards it to super
                // only.
                startActivityForResult(intent7_zs,10);
                break;
            case R.id.lr_cztoedit:
                Intent intent8 = new Intent(getContext(), CloudFWOrderActivity.class);
                intent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent8);
                break;
            case R.id.lr_bank:
                Intent intent_bank = new Intent(getContext(), CloudBankIndexActivity.class);
                intent_bank.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_bank);
                break;
            case R.id.lr_video:
                // The plain video tile and the _zs read tile start their activities without any
                // flags.
                startActivity(new Intent(getContext(), CloudVideoListActivity.class));
                break;

            case R.id.lr_video_zs:
                // The _zs video tile opens CloudZSYQListActivity, and the _zs read tile below
                // opens CloudZSVideoListActivity.
                Intent intent_zs_video = new Intent(getContext(), CloudZSYQListActivity.class);
                intent_zs_video.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_zs_video);
                break;
            case R.id.lr_read_zs:
                startActivity(new Intent(getContext(), CloudZSVideoListActivity.class));
                break;
            case R.id.lr_yqmore_zs:
                Intent intent_yqmore_zs = new Intent(getContext(), CloudZSNEWSListActivity.class);
                intent_yqmore_zs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_yqmore_zs);


                break;
            case R.id.lr_yqmore:

                Intent intent_yqlist = new Intent(getContext(), CloudYQListActivity.class);
                intent_yqlist.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_yqlist);

                break;
            case R.id.lr_read:

                Intent intent_read = new Intent(getContext(), CloudReadListActivity.class);
                startActivity(intent_read);
                break;



            default:
                break;
        }
    }

    /**
     * Leaves the current garden after the dialog is confirmed. On result "1" it shows a toast,
     * clears the joined flag, sets is_cloud to 0, resets the host's notice count to "0", reloads
     * through isGardenWeb and blanks the marquee. Another result shows a failure toast. Empty
     * replies and errors change nothing.
     */
    private void exit_yq() {
        RequestParams params = new RequestParams(Constant.POST_EXIT_YQ());
        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        NetWork netWork = new NetWork();
        netWork.netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    GardenEntity clooudMeEntity = gson.fromJson(data, GardenEntity.class);
                    if (clooudMeEntity.getResult().equals("1")) {
                        CommonAndroidUtils.showToast(getActivity(), "退出成功！");
                        SharedPreferencesUtil.setisjoinYQ(getActivity(), "0");
                        is_cloud = 0;
                        ((MainActivity) getActivity()).getNoticeCount("0");

                        // isGardenWeb asks the server again, so the join list appears only once
                        // the server no longer reports a garden.
                        isGardenWeb();
                        List<View> viewList = new ArrayList<>();
                        viewList.clear();
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        // Replaces the marquee pages with a single page of empty strings, so old
                        // notices are no longer shown.
                        viewList.add(inflateView(inflater, marqueeRoot, "", "", "", ""));
                        //设置视图集合
                        marqueeRoot.setViewList(viewList, 3000);

                    } else {
                        CommonAndroidUtils.showToast(getActivity(), "退出失败！");
                    }
                }
            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

            @Override
            public void netConnectError() {

            }
        });
    }


    /**
     * Starts the marquee timer on every start, whether or not a garden is joined. onStop stops it
     * again.
     */
    @Override
    public void onStart() {
        super.onStart();
        marqueeRoot.startTimer();

    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeRoot.stopTimer();
    }

    TimerTask task = new TimerTask() {
        public void run() {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

}

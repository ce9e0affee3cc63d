/*
 * Drives a home tab that shows one of three screens: a list of parks to follow or join, a standard
 * park dashboard, or a variant dashboard chosen when modelid is "1". initview looks up all views
 * first. isGardenWeb then asks the server about membership, and its callback calls initFragment,
 * which toggles the two dashboard view sets and starts the list requests for the chosen one. Each
 * reply is checked for result "1", its JSON array is cut out with countStr and getPosition and
 * parsed by Gson, and the list feeds a RecyclerView whose clicks open detail pages, list
 * activities or a WeChat mini program. Notices rotate through two TextSwitchers, driven by a
 * Handler loop that stopMarquee ends. State is shared through fields such as gardenGXEntity (which
 * several replies overwrite), is_cloud and modelid, through the static Constant.UserID, and
 * through flags in SharedPreferencesUtil.
 */
package cn.com.dordaza.bifu.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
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
import cn.com.dordaza.bifu.adapter.HorLinearAdapter_yqdt;
import cn.com.dordaza.bifu.adapter.HorLinearAdapter_yqdt_zs;
import cn.com.dordaza.bifu.adapter.HorLinearAdapter_zygc_zs;
import cn.com.dordaza.bifu.adapter.HorLinearTextNoCloudAdapter;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity1;
import cn.com.dordaza.bifu.bean.GardenNoticeEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.MyReadListBean;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.netBusiness.NetWork;
import cn.com.dordaza.bifu.radar.viewmodel.QiFuVM;
import cn.com.dordaza.bifu.smallclass.ZSSmallEditDetailActivity;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.utils.IBackInterface;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.utils.SharedPreferencesUtil;
import cn.com.dordaza.bifu.utils.Util;
import cn.com.dordaza.bifu.view.AlertDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;
import cn.com.dordaza.bifu.view.VerticalMarqueeLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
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
 * Implements OnBannerListener so initbanner can hand this object to the banner, and
 * View.OnClickListener so initview can register this one object on every clickable header view,
 * with onClick telling them apart by id.
 */
public class CloudFragment extends Fragment implements OnBannerListener, View.OnClickListener, Serializable {
    /**
     * Counts marquee steps. The handler shows entry times % data.size(), so with 3 entries and
     * times 4 it shows entry 1; the counter only grows and is never reset.
     */
    int times = 0;
    private View view16, view17, view16_zs, view17_zs;
    private View view;
    private LinearLayout lr_zbpolicy, lr_zcpolicy, lr_yqmore_zs, lr_zbpolicy_zs, lr_zcpolicy_zs;
    private LinearLayout lr_yqmore, lr_gxtoedit, lr_cztoedit, lr_gxtoedit_zs, lr_read, lr_bank, lr_video,
            lr_read_zs, lr_video_zs, linearLayout6, linearLayout4, linearLayout6_zs, linearLayout4_zs;
    private ConstraintLayout constraintLayout6, constraintLayout6_zs, constraintLayout66, constraintLayout666,constraintLayout666_zs;
    private ImageView iv_yqqy, iv_jcfw, iv_yqfw,iv_qyfu_zs,iv_yqqy_zs,iv_yqmore, iv_notice,iv_jcfu_zs;
    private TextView textView68, tv_yqname, tv_yqdtmsg, tv_fwmsg, tv_gxmsg, tv_gxmsg_zs,tv_yqdtmsg_zs;
    /**
     * Read once in onCreateView. Its phone goes into several detail URLs, its modelid seeds the
     * module choice, and joinYQ writes the chosen modelid back into it.
     */
    private UserEntity userinfo;
    private ArrayList<GardenGXEntity> gx_list;
    private ArrayList<GardenGXEntity> fw_list;
    private ArrayList<GardenGXEntity> yq_list;
    private ArrayList<GardenGXEntity1> yq_list_zs;
    /**
     * Parks shown when the user has not joined. RecyclerViewAdapter reads this field directly, so
     * the list refreshes by replacing this field and setting a new adapter.
     */
    private ArrayList<GardenGXEntity> garden_list;
    /**
     * Null until the first notice reply arrives. The lr_notice click hands the whole list to
     * NoticeListActivity as an extra.
     */
    private ArrayList<GardenNoticeEntity> notice_list;
    private ArrayList<String> list_path;
    private ArrayList<String> list_title;
    private ArrayList<MyReadListBean.Info> zs_zygc_list;

    /**
     * myDialog serves the leave-park confirmation and myDialog1 the unfollow confirmation; each is
     * built once in onCreateView and reused for every show.
     */
    private AlertDialog myDialog, myDialog1;
    private RecyclerView mhorRV, mhorRV_fw, mhorRV_yqdt,RV_hor_Id_zs,RV_hor_Id_yqdt_zs;
    /**
     * Holds whichever reply was parsed last by isGardenWeb, getNoticeCount, iniweb or initZSweb.
     * initbanner reads its yqlogopath4 right after the info reply has stored it here.
     */
    private GardenGXAllEntity gardenGXEntity;
    /**
     * Read list for the variant dashboard; both its adapter and its click handler index into its
     * rows.
     */
    private MyReadListBean myReadListBean;
    private SwipeRecyclerView rc_no_cloud;
    private Banner banner;
    /**
     * Set to 1 when the server reports membership or a join succeeds, and to 0 otherwise;
     * onHiddenChanged restarts the marquee only when it is 1.
     */
    private int is_cloud = 0;
    private RecyclerViewAdapter adapter;
    /**
     * Set to 1 when the tab is shown and to 0 when it is hidden; onResume uses it to decide
     * whether to restore Constant.UserID.
     */
    private int isshow = 0;
    private FrameLayout fl_top;
    private IBackInterface backInterface;
    /**
     * Shows the two notice titles. textSwitcher2 shows their two dates, and both read the same
     * index of data and dateData.
     */
    private TextSwitcher textSwitcher;
    private TextSwitcher textSwitcher2;

    /**
     * Activity-scoped ViewModel; joinYQ and exit_yq set its join flag.
     */
    QiFuVM qiFuVM;
    private String modelid = "0"; // 是否是招商模块，为1则为招商模块

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ViewModelProvider keyed by the activity returns the instance scoped to that activity,
        // so the join flag set here is seen by anything else in the same activity that reads
        // QiFuVM.
        qiFuVM = new ViewModelProvider(getActivity()).get(QiFuVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root drops the layout root's layout params. The field view becomes
        // the root that every findViewById in this class searches.
        view = LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_video, null);
        userinfo = CommonAndroidUtils.getUserInfo(getContext());
        // initview must run before any request is sent, because every reply callback writes into
        // the views it looks up.
        initview();
        isGardenWeb();
        //招商模块
        if(SharedPreferencesUtil.getisZS(getActivity()).isEmpty()){
            // The stored module flag is empty here, so it is taken from the user record, with null
            // or "" treated as "0". It is then stored, so later creations read preferences instead
            // of the user record.
            modelid = userinfo.getModelid();
            if(modelid==null || modelid.equals("")){
                modelid="0";
            }
            SharedPreferencesUtil.setisZS(getActivity(),modelid);
        }else{
            // A stored flag always wins over the user record, which keeps the choice joinYQ made
            // even if userinfo is reloaded.
            modelid = SharedPreferencesUtil.getisZS(getActivity());
        }
        myDialog = new AlertDialog(this.getContext()).builder();
        myDialog1 = new AlertDialog(this.getContext()).builder();

        // Throws ClassCastException unless the host activity implements IBackInterface.
        backInterface = (IBackInterface) getActivity();
        backInterface.setSelectedFragment(this);
        // Notices are requested before membership is known; the reply fills the marquee whichever
        // screen ends up shown.
        initNotice();//公告
        return view;
    }

    //初始化控件
    private void initview() {
        // Looks up every view once into fields. Views ending in _zs belong to the variant
        // dashboard and the rest to the standard one, and initFragment switches between the two
        // sets.
        mhorRV = (RecyclerView) view.findViewById(R.id.RV_hor_Id);
        RV_hor_Id_zs = (RecyclerView) view.findViewById(R.id.RV_hor_Id_zs);
        iv_notice = (ImageView) view.findViewById(R.id.imageView9);
        LinearLayout lr_notice = (LinearLayout) view.findViewById(R.id.lr_notice);
        tv_gxmsg = (TextView) view.findViewById(R.id.tv_gxmsg);
        linearLayout4 = (LinearLayout) view.findViewById(R.id.linearLayout4);
        //招商专属
        iv_jcfu_zs = (ImageView)view.findViewById(R.id.iv_jcfu_zs);
        tv_yqdtmsg_zs = (TextView) view.findViewById(R.id.tv_yqdtmsg_zs);
        tv_gxmsg_zs = (TextView) view.findViewById(R.id.tv_gxmsg_zs);
        linearLayout4_zs = (LinearLayout) view.findViewById(R.id.linearLayout4_zs);
        linearLayout6 = (LinearLayout) view.findViewById(R.id.linearLayout6);
        linearLayout6_zs = (LinearLayout) view.findViewById(R.id.linearLayout6_zs);
        constraintLayout666_zs = (ConstraintLayout) view.findViewById(R.id.constraintLayout666_zs);

        textView68 = (TextView) view.findViewById(R.id.textView68);
        view16 = (View) view.findViewById(R.id.view16);
        view16_zs = (View) view.findViewById(R.id.view16_zs);
        constraintLayout6 = (ConstraintLayout) view.findViewById(R.id.constraintLayout6);
        constraintLayout6_zs = (ConstraintLayout) view.findViewById(R.id.constraintLayout6_zss);
        constraintLayout66 = (ConstraintLayout) view.findViewById(R.id.constraintLayout66);
        constraintLayout666 = (ConstraintLayout) view.findViewById(R.id.constraintLayout666);
        view17 = (View) view.findViewById(R.id.view17);
        view17_zs = (View) view.findViewById(R.id.view17_zs);
        tv_yqdtmsg = (TextView) view.findViewById(R.id.tv_yqdtmsg);
        tv_fwmsg = (TextView) view.findViewById(R.id.tv_fwmsg);

        // The same listener, this, goes on every clickable header view. onClick branches on the
        // view id, so each id registered here needs a matching case there.
        lr_notice.setOnClickListener(this);
        lr_zcpolicy = (LinearLayout) view.findViewById(R.id.lr_zcpolicy);
        lr_zcpolicy.setOnClickListener(this);
        lr_zcpolicy_zs = (LinearLayout) view.findViewById(R.id.lr_zcpolicy_zs);
        lr_zcpolicy_zs.setOnClickListener(this);
        lr_zbpolicy = (LinearLayout) view.findViewById(R.id.lr_zbpolicy);
        lr_zbpolicy.setOnClickListener(this);
        lr_zbpolicy_zs = (LinearLayout) view.findViewById(R.id.lr_zbpolicy_zs);
        lr_zbpolicy_zs.setOnClickListener(this);
        //招商专属
        iv_jcfu_zs.setOnClickListener(this);

        iv_yqqy = (ImageView) view.findViewById(R.id.iv_yqqy_bg);
        tv_yqname = view.findViewById(R.id.tv_yqname);
        iv_yqqy.setOnClickListener(this);
        iv_yqqy_zs = (ImageView)view.findViewById(R.id.iv_yqqy_zs);
        iv_yqqy_zs.setOnClickListener(this);
        iv_jcfw = (ImageView) view.findViewById(R.id.iv_jcfu_bg);
        iv_jcfw.setOnClickListener(this);
        iv_yqfw = (ImageView) view.findViewById(R.id.iv_qyfu);
        iv_yqfw.setOnClickListener(this);
        iv_qyfu_zs = (ImageView) view.findViewById(R.id.iv_qyfu_zs);
        iv_qyfu_zs.setOnClickListener(this);
        lr_yqmore = (LinearLayout) view.findViewById(R.id.lr_yqmore);
        lr_yqmore.setOnClickListener(this);
        lr_yqmore_zs = (LinearLayout) view.findViewById(R.id.lr_yqmore_zs);
        lr_yqmore_zs.setOnClickListener(this);
        lr_gxtoedit = (LinearLayout) view.findViewById(R.id.lr_gxtoedit);
        lr_gxtoedit.setOnClickListener(this);
        lr_gxtoedit_zs = (LinearLayout) view.findViewById(R.id.lr_gxtoedit_zs);
        lr_gxtoedit_zs.setOnClickListener(this);
        lr_cztoedit = (LinearLayout) view.findViewById(R.id.lr_cztoedit);
        lr_video = (LinearLayout) view.findViewById(R.id.lr_video);
        lr_video_zs = (LinearLayout) view.findViewById(R.id.lr_video_zs);
        lr_read = (LinearLayout) view.findViewById(R.id.lr_read);//园区资讯
        lr_read_zs = (LinearLayout) view.findViewById(R.id.lr_read_zs);//招商资讯
        lr_bank = (LinearLayout) view.findViewById(R.id.lr_bank);
        fl_top = view.findViewById(R.id.fl_top);
        rc_no_cloud = view.findViewById(R.id.rc_no_cloud);
        mhorRV_fw = (RecyclerView) view.findViewById(R.id.RV_hor_Id_fw);
        RV_hor_Id_yqdt_zs = (RecyclerView) view.findViewById(R.id.RV_hor_Id_yqdt_zs);
        mhorRV_yqdt = (RecyclerView) view.findViewById(R.id.RV_hor_Id_yqdt);

        lr_cztoedit.setOnClickListener(this);
        fl_top.setOnClickListener(this);
        lr_read.setOnClickListener(this);
        lr_read_zs.setOnClickListener(this);
        lr_bank.setOnClickListener(this);
        lr_video.setOnClickListener(this);
        lr_video_zs.setOnClickListener(this);
        // 顶部布局获取焦点
        fl_top.setFocusable(true);
        fl_top.requestFocus();

        textSwitcher = view.findViewById(R.id.text_switcher);
        // The factory supplies the views the switcher alternates between. Each is a gray 15sp
        // TextView capped at two lines, which fits the two-line strings built in initNoticeData.
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(getContext());
                t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);// 文字居左、垂直居中
                t.setTextColor(getActivity().getColor(R.color.gray_time));
                t.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                t.setTextSize(15);
                t.setMaxLines(2);
                return t;
            }

        });
        // Same view recipe for the date switcher, so a pair of titles and its pair of dates line
        // up row for row.
        textSwitcher2 = view.findViewById(R.id.text_switcher_2);
        textSwitcher2.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(getContext());
                t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);// 文字居左、垂直居中
                t.setTextColor(getActivity().getColor(R.color.gray_time));
                t.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                t.setTextSize(15);
                t.setMaxLines(2);
                return t;
            }
        });
        marqueeLayout = view.findViewById(R.id.clayout_marquee);

    }

    //获取消息数量
    private void getNoticeCount() {
        // Posts the user id to the notice-count endpoint. On result "1" the count is cached in
        // preferences and passed to MainActivity, so the host must be a MainActivity or the cast
        // throws ClassCastException. Errors are only logged.
        RequestParams params = new RequestParams(Constant.POST_NoTICE_NUM());
        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        new NetWork<>().netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {
                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    gardenGXEntity = gson.fromJson(obj, GardenGXAllEntity.class);
                    if (gardenGXEntity.getResult().equals("1")) {
                        SharedPreferencesUtil.setNoticeCount(getActivity(),gardenGXEntity.getCount());
                        ((MainActivity)getActivity()).getNoticeCount(gardenGXEntity.getCount());
                    }
                }
            }

            @Override
            public void requestError(Throwable ex, int errCode) {
                Log.e("requestError", "" + ex);
            }

            @Override
            public void netConnectError() {
                Log.e("netConnectError", "netConnectError");
            }
        });
    }

    //判断是否已入驻园区
    private void isGardenWeb() {
        // Membership check. Called at creation, when the tab is shown again, after leaving a park,
        // and from onResume when the refresh flag is set.
        RequestParams params = new RequestParams(Constant.POST_GARDEN_IS());
        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        new NetWork<>().netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {
                LogUtils.e("LYG-入住园区: ", obj);
                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    gardenGXEntity = gson.fromJson(obj, GardenGXAllEntity.class);
                    //result=1 为存在，其它为不存在
                    if (gardenGXEntity.getResult().equals("1")) {
                        // Result "1" shows the dashboard and puts the park name in the header; any
                        // other result falls to the park list through initFragment(0).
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
            public void requestError(Throwable ex, int errCode) {
                // Only this request shows a toast on failure; the other requests in this class
                // either log errors or ignore them.
                CommonAndroidUtils.showToast(getActivity(), "服务器请求失败");
                Log.e("requestError", "" + ex);
            }

            @Override
            public void netConnectError() {
                Log.e("netConnectError", "netConnectError");
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh flag is one-shot. When another screen has set it to "1", membership is
        // reloaded and the flag is reset to "0", so the next resume skips the reload.
        if(SharedPreferencesUtil.getisRefreshZYGC(getActivity()).equals("1")){
            isGardenWeb();
            SharedPreferencesUtil.setisRefreshZYGC(getActivity(),"0");
        }

        // Constant.UserID is a shared static, so while the tab is visible it is set back to this
        // user's id on each resume.
        if (isshow == 1) {
            Constant.UserID = userinfo.getUserid();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the marquee. Showing restarts it only for a joined user, marks the tab
        // visible, and reloads membership so the screen follows any change made elsewhere.
        if (hidden) {
            isshow = 0;
            stopMarquee();
        } else {
            if(is_cloud == 1){
                startMarquee();
            }
            isshow = 1;
            isGardenWeb();

        }
    }

    private void initFragment(int state) {
        // State 0 shows the park list and loads it. Any other state shows the scrolling dashboard
        // and picks the standard or variant section set by modelid.
        NestedScrollView sc = (NestedScrollView) view.findViewById(R.id.sc);
        ConstraintLayout cl_nocloud = (ConstraintLayout) view.findViewById(R.id.cl_nocloud);
        if (state == 0) {
            sc.setVisibility(View.GONE);
            cl_nocloud.setVisibility(View.VISIBLE);
            initYQlist();//园区列表
        } else {
            // Standard dashboard: every standard section is shown and every variant section hidden
            // before iniweb starts filling lists, so switching from the variant leaves nothing of
            // it visible.
            if (modelid.equals("0")){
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
                //重置招商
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
                //招商
                initZSweb();
                // The variant requests were started just above. RV_hor_Id_zs and tv_gxmsg_zs are
                // not touched in this branch and are left for the read-list reply to toggle.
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
                //园区化的模块不显示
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
                tv_fwmsg.setVisibility(View.GONE);
                tv_yqdtmsg.setVisibility(View.GONE);
                tv_gxmsg.setVisibility(View.GONE);
            }
        }
    }
    //招商版
    private void initZSweb(){
        //获取园区信息-zs
        RequestParams params = new RequestParams(Constant.GET_GARDEN_INFO());
        // Garden info request. Result "1" updates the park name; then, for any non-empty reply,
        // the notice count is fetched and the banner is built from the images this reply stored in
        // gardenGXEntity.
        LoginRequest loginRequest2 = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        new NetWork<>().netPostRequest(getActivity(), loginRequest2, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {

                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    gardenGXEntity = gson.fromJson(obj, GardenGXAllEntity.class);
                    if(gardenGXEntity.getResult().equals("1")){
                        tv_yqname.setText(gardenGXEntity.getYqname());
                    }
                    getNoticeCount();//获取消息数量
                    initbanner();//轮播
                    Log.e("1", "1");
                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

        });
        //园区资讯-zs
        RequestParams params11 = new RequestParams(Constant.POST_GET_MYREADLISTALL());
        // First page of ten read items. On result "1" the whole bean is kept in myReadListBean and
        // its rows feed the horizontal list; otherwise the message text replaces the list, which
        // is hidden with GONE.
        LoginRequest loginRequest11 = new LoginRequest();
        params11.addBodyParameter("userid", Constant.UserID);
        params11.addBodyParameter("pageNum", "1");
        params11.addBodyParameter("pageSize", "10");
        new NetWork<>().netPostRequest(getActivity(), loginRequest11, params11, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {
                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    myReadListBean = gson.fromJson(obj, MyReadListBean.class);
                    if (myReadListBean.getResult().equals("1") ) {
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
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

        });

        //园区动态
        RequestParams params2 = new RequestParams(Constant.POST_GARDEN_YQDT_new());
        // First page of three dynamics items, parsed as GardenGXEntity1, whose category field
        // drives the click branch. On failure the list is made INVISIBLE, which keeps its space,
        // and the message is shown.
        LoginRequest loginRequest22 = new LoginRequest();
        params2.addBodyParameter("userid", Constant.UserID);
        params2.addBodyParameter("pageNum", "1");
        params2.addBodyParameter("pageSize", "3");
        new NetWork<>().netPostRequest(getActivity(), loginRequest22, params2, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {
                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    if (gson.fromJson(obj, GardenGXAllEntity.class).getResult().equals("1")) {
                        tv_yqdtmsg_zs.setVisibility(View.GONE);
                        RV_hor_Id_yqdt_zs.setVisibility(View.VISIBLE);
                        //截取json
                        int i2 = countStr(obj, ']');
                        // i2 is the total count of ']' in the reply, so getPosition returns the
                        // index just past the last ']'. Together with the first '[' this keeps the
                        // outermost array text: for {"result":"1","rows":[{"id":"a"}]} the slice
                        // is [{"id":"a"}].
                        String obj1 = obj.substring(obj.indexOf("["), getPosition(obj, i2));

                        Type listType = new TypeToken<ArrayList<GardenGXEntity1>>() {}.getType();
                        yq_list_zs = gson.fromJson(obj1, listType);
                        Log.e("yq", "" + yq_list_zs.size());

                        init_zs_yqdt_List();
                    } else {
                        tv_yqdtmsg_zs.setVisibility(View.VISIBLE);
                        int invisible = View.INVISIBLE;
                        RV_hor_Id_yqdt_zs.setVisibility(invisible);

                    }
                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

        });

    }

    //初始化公告
    private void initNotice(){
        // The old list is cleared first. If this reply fails, NoticeListActivity receives an empty
        // list rather than the previous notices.
        if(notice_list!=null){
            notice_list.clear();
        }
        RequestParams params = new RequestParams(Constant.POST_GARDEN_NOTICE());
        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "10");
        new NetWork<>().netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {
                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    // The reply is parsed twice: once as GardenGXAllEntity to read the result
                    // code, and again as the sliced array of notices.
                    if (gson.fromJson(obj, GardenGXAllEntity.class).getResult().equals("1")) {
                        //截取json
                        int i2 = countStr(obj, ']');
                        String obj1 = obj.substring(obj.indexOf("["), getPosition(obj, i2));
                        Type listType = new TypeToken<ArrayList<GardenNoticeEntity>>() {}.getType();
                        notice_list = gson.fromJson(obj1, listType);
                        Log.e("gx", "" + notice_list.size());
                        // A non-empty list swaps the placeholder text for the switcher and starts
                        // the marquee. An empty list or a failed result shows the placeholder
                        // instead.
                        if (notice_list.size() > 0) {
                            textView68.setVisibility(View.GONE);
                            textSwitcher.setVisibility(View.VISIBLE);
                            initNoticeData(notice_list);
                        } else {
                            textView68.setVisibility(View.VISIBLE);
                            textSwitcher.setVisibility(View.GONE);
                        }
                    } else {
                        textView68.setVisibility(View.VISIBLE);
                        textSwitcher.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

        });

    }


    //初始化园区列表
    private void initYQlist(){
        // Loads up to 100 parks in one page for the not-joined screen. A result other than "1"
        // leaves the previous garden_list and adapter as they were.
        RequestParams params = new RequestParams(Constant.POST_GARDEN_LIST());
        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "100");
        new NetWork<>().netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {
                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    if (gson.fromJson(obj, GardenGXAllEntity.class).getResult().equals("1")) {
                        //截取json
                        int i2 = countStr(obj, ']');
                        String obj1 = obj.substring(obj.indexOf("["), getPosition(obj, i2));
                        Type listType = new TypeToken<ArrayList<GardenGXEntity>>() {}.getType();
                        garden_list = gson.fromJson(obj1, listType);
                        Log.e("gx", "" + garden_list.size());
                        initrc_no_cloud(garden_list);
                    }
                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

        });

    }

    //园区信息
    private void iniweb() {
        //获取园区信息
        RequestParams params = new RequestParams(Constant.GET_GARDEN_INFO());
        // The standard dashboard loads four things through separate requests: garden info (name,
        // notice count, banner), up to 10 enterprises, up to 100 rent items, and 3 dynamics items.
        LoginRequest infoRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        new NetWork<>().netPostRequest(getActivity(), infoRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {

                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    gardenGXEntity = gson.fromJson(obj, GardenGXAllEntity.class);
                    if(gardenGXEntity.getResult().equals("1")){
                        tv_yqname.setText(gardenGXEntity.getYqname());
                    }
                    getNoticeCount();//获取消息数量
                    initbanner();//轮播
                    Log.e("1", "1");
                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

        });

        //园区企业列表
        RequestParams params1 = new RequestParams(Constant.POST_GARDEN_GX());
        LoginRequest loginRequest = new LoginRequest();
        params1.addBodyParameter("userid", Constant.UserID);
        params1.addBodyParameter("pageNum", "1");
        params1.addBodyParameter("pageSize", "10");
        new NetWork<>().netPostRequest(getActivity(), loginRequest, params1, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {
                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    // All three list replies in this method share one shape: check the result,
                    // slice the array, parse, then build the list. A failed result shows its
                    // message text and hides the list with INVISIBLE.
                    if (gson.fromJson(obj, GardenGXAllEntity.class).getResult().equals("1")) {
                        tv_gxmsg.setVisibility(View.GONE);
                        mhorRV.setVisibility(View.VISIBLE);
                        //截取json
                        int i2 = countStr(obj, ']');
                        String obj1 = obj.substring(obj.indexOf("["), getPosition(obj, i2));
                        Type listType = new TypeToken<ArrayList<GardenGXEntity>>() {}.getType();
                        gx_list = gson.fromJson(obj1, listType);
                        Log.e("gx", "" + gx_list.size());

                        initHorizontalListview();
                    } else {
                        tv_gxmsg.setVisibility(View.VISIBLE);
                        mhorRV.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

        });

        //园区风采列表
        RequestParams params2 = new RequestParams(Constant.POST_GARDEN_FW());
        LoginRequest loginRequest2 = new LoginRequest();
        params2.addBodyParameter("userid", Constant.UserID);
        params2.addBodyParameter("pageNum", "1");
        params2.addBodyParameter("pageSize", "100");
        new NetWork<>().netPostRequest(getActivity(), loginRequest2, params2, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {
                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    if (gson.fromJson(obj, GardenGXAllEntity.class).getResult().equals("1") ) {
                        tv_fwmsg.setVisibility(View.GONE);
                        mhorRV_fw.setVisibility(View.VISIBLE);
                        //截取json
                        int i2 = countStr(obj, ']');
                        String obj1 = obj.substring(obj.indexOf("["), getPosition(obj, i2));
                        Type listType = new TypeToken<ArrayList<GardenGXEntity>>() {}.getType();
                        fw_list = gson.fromJson(obj1, listType);
                        Log.e("fw", "" + fw_list.size());

                        init_FW_List();
                    } else {

                        tv_fwmsg.setVisibility(View.VISIBLE);
                        mhorRV_fw.setVisibility(View.INVISIBLE);

                    }
                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

        });

        //园区动态
        RequestParams params3 = new RequestParams(Constant.POST_GARDEN_YQDT_new());
        LoginRequest loginRequest3 = new LoginRequest();
        params3.addBodyParameter("userid", Constant.UserID);
        params3.addBodyParameter("pageNum", "1");
        params3.addBodyParameter("pageSize", "3");
        new NetWork<>().netPostRequest(getActivity(), loginRequest3, params3, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {
                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    if (gson.fromJson(obj, GardenGXAllEntity.class).getResult().equals("1") ) {
                        tv_yqdtmsg.setVisibility(View.GONE);
                        mhorRV_yqdt.setVisibility(View.VISIBLE);
                        //截取json
                        int i2 = countStr(obj, ']');
                        String obj1 = obj.substring(obj.indexOf("["), getPosition(obj, i2));

                        Type listType = new TypeToken<ArrayList<GardenGXEntity>>() {}.getType();
                        yq_list = gson.fromJson(obj1, listType);
                        Log.e("yq", "" + yq_list.size());

                        init_yqdt_List();
                    } else {

                        tv_yqdtmsg.setVisibility(View.VISIBLE);
                        mhorRV_yqdt.setVisibility(View.INVISIBLE);

                    }
                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

        });

    }
    //园区企业展览
    private void initHorizontalListview() {
        // Horizontal enterprise list. Nested scrolling is turned off so the outer NestedScrollView
        // handles scrolling.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mhorRV.setLayoutManager(mLayoutManager);
        mhorRV.setHasFixedSize(true);
        mhorRV.setNestedScrollingEnabled(false);
        HorLinearAdapter mLinearHorAdapter = new HorLinearAdapter(getContext(), gx_list);
        mLinearHorAdapter.setOnItemClickListener(new HorLinearAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // A position equal to the list size, or position 3, opens the full list instead of
                // a detail page. With 5 items, tapping position 3 opens CloudGXListActivity; with
                // 2 items, position 2 does.
                if (position == gx_list.size() || position == 3) {
                    Intent intent = new Intent(getContext(), CloudGXListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), DetailWebView.class);
                    // Opens the detail web page with state=4 and the item id, user id and phone in
                    // the query. The result for request code 1 reaches onActivityResult, which
                    // only calls super.
                    intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "myGardenSendDetail.html?state=4&id=" + gx_list.get(position).getId() + "&userid=" + Constant.UserID + "&tele=" + userinfo.getPhone());
                    startActivityForResult(intent, 1);
                }
            }
        });
        mhorRV.setAdapter(mLinearHorAdapter);
    }
    //没加入园区
    private void initrc_no_cloud(ArrayList<GardenGXEntity> mList) {
        //设置RecyclerView
        rc_no_cloud.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        //关闭刷新和加载更多
        rc_no_cloud.setRefreshEnable(false);
        // Refresh and load-more are both off, so this list shows exactly the one page initYQlist
        // fetched.
        rc_no_cloud.setLoadMoreEnable(false);
        // A no_data view with fixed text is set as this list's empty view.
        View view = View.inflate(getActivity(), R.layout.no_data, null);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_msg.setText("暂无园区信息");
        rc_no_cloud.setEmptyView(view);
        // Each call builds a fresh adapter. It reads the garden_list field, which initYQlist set
        // to the same list that arrives here as mList.
        adapter = new RecyclerViewAdapter();
        rc_no_cloud.setAdapter(adapter);
    }

    //加入园区
    private void joinYQ(String yaid, String yqname,String id) {
        // Sends the user id and the park id. On result "1" the module flag is chosen before
        // initFragment(1), because initFragment reads modelid to pick the dashboard.
        RequestParams params = new RequestParams(Constant.POST_GARDEN_JOINYQ());
        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        params.addBodyParameter("yqid", yaid);
        new NetWork<>().netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {
                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    if (gson.fromJson(obj, GardenGXAllEntity.class).getResult().equals("1")) {
                        // The marquee stops here and starts again when initNotice's reply reaches
                        // initNoticeData.
                        stopMarquee();

                        //通过名称或id，判断是否加入了招商模块
                        if(yqname.contains("私董会") || yaid.equals("e3d66b681d4a40799a652f9479dc20ca")){
                            // The variant module is chosen when the park name contains the fixed
                            // keyword or the id matches one fixed id. The flag goes into the
                            // field, the user object and preferences, so onCreateView reads the
                            // same choice next time.
                            modelid ="1";
                            userinfo.setModelid("1");
                            SharedPreferencesUtil.setisZS(getActivity(), "1");
                        }else{
                            modelid ="0";
                            userinfo.setModelid("0");
                            SharedPreferencesUtil.setisZS(getActivity(), "0");
                        }
                        initFragment(1);
                        CommonAndroidUtils.showToast(getActivity(), "入驻成功！");
                        SharedPreferencesUtil.setisjoinYQ(getActivity(), "1");
                        is_cloud = 1;
                        initNotice();//重新获取公告
                        tv_yqname.setText(yqname);
                        // Tells other readers of the shared QiFuVM that the user has now joined.
                        qiFuVM.setIsJoinYQ(true); //更新viewmodel是否加入园区
                    }
                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

        });
    }
    //关注园区
    private void gzYQ(String yqid,String title,String areacode,String photo,String lable,String type) {
        // Follows a park and sends its display fields with it. On result "1", initFragment(0)
        // reloads the park list so the follow icon shows the new flag.
        RequestParams params = new RequestParams(Constant.POST_GARDEN_FOLLOW());
        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        params.addBodyParameter("yqid", yqid);
        params.addBodyParameter("title", title);
        params.addBodyParameter("areacode", areacode);
        params.addBodyParameter("photo", photo);
        params.addBodyParameter("lable", lable);
        params.addBodyParameter("type", type);
        new NetWork<>().netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {
                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    if (gson.fromJson(obj, GardenGXAllEntity.class).getResult().equals("1")) {
                        initFragment(0);
                        CommonAndroidUtils.showToast(getActivity(), "关注成功！");

                    }
                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

        });
    }
    //取消关注园区
    private void qxgzYQ(String yqid) {
        // Unfollows by park id; success reloads the park list the same way gzYQ does.
        RequestParams params = new RequestParams(Constant.POST_GARDEN_CANCELFOLLOW());
        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        params.addBodyParameter("yqid", yqid);
        new NetWork<>().netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {
                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    if (gson.fromJson(obj, GardenGXAllEntity.class).getResult().equals("1")) {
                        //重新获取园区列表
                        initFragment(0);
                    }
                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

        });
    }


    private void init_FW_List() {
        // Rent list uses the same more-cell rule as the enterprise list: a position equal to the
        // size, or position 3, opens CloudFWListActivity. Its detail URL carries only state and
        // id.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mhorRV_fw.setLayoutManager(mLayoutManager);
        mhorRV_fw.setHasFixedSize(true);
        mhorRV_fw.setNestedScrollingEnabled(false);

        HorLinearAdapter_fw horLinearAdapter_fw = new HorLinearAdapter_fw(getContext(), fw_list);
        horLinearAdapter_fw.setOnItemClickListener(new HorLinearAdapter_fw.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (position == fw_list.size() || position == 3) {
                    Intent intent = new Intent(getContext(), CloudFWListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), DetailWebView.class);
                    intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "myGardenRentDetail.html?state=4&id=" + fw_list.get(position).getId());
                    startActivityForResult(intent, 1);
                }

            }
        });
        mhorRV_fw.setAdapter(horLinearAdapter_fw);

    }

    private void init_yqdt_List() {
        // Vertical list of the newest dynamics items. The adapter passes both the position and a
        // type string, and the handler branches on that type.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mhorRV_yqdt.setLayoutManager(mLayoutManager);
        mhorRV_yqdt.setHasFixedSize(true);
        mhorRV_yqdt.setNestedScrollingEnabled(false);

        HorLinearAdapter_yqdt horLinearAdapter_yqdt = new HorLinearAdapter_yqdt(getContext(), yq_list);
        horLinearAdapter_yqdt.setOnItemClickListener(new HorLinearAdapter_yqdt.OnItemClickListener() {
            @Override
            public void onClick(int position, String type) {
                // Types "1" to "6" each open a matching page, and any other type does nothing.
                // Type "2" first records a click with toclick, then opens the WeChat mini program
                // at the item's lyurl.
                switch (type) {
                    case "1":
                        Intent intent = new Intent(getContext(), DetailWebView.class);
                        intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "myGardenQyDetail.html?state=4&id=" + yq_list.get(position).getId());
                        startActivityForResult(intent, 1);
                        break;
                    case "2":
                        toclick(yq_list.get(position).getId());
                        openApp(yq_list.get(position).getLyurl());
                        break;
                    case "3":
                        Intent intent2 = new Intent(getContext(), DetailWebView.class);
                        intent2.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "myGardenSendDetail.html?state=4&id=" + yq_list.get(position).getId() + "&userid=" + Constant.UserID + "&tele=" + userinfo.getPhone());
                        startActivityForResult(intent2, 1);

                        break;
                    case "4":
                        //招商新增
                        Intent intent3 = new Intent(getActivity(), DetailWebView.class);
                        intent3.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "ZSNewsDetail.html?id=" + yq_list.get(position).getId() + "&state=4&userid=" + Constant.UserID);
                        startActivityForResult(intent3, 1);
                        break;
                    case "5":
                        //招商新增
                        Intent intent4 = new Intent(getActivity(), DetailWebView.class);
                        intent4.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "ZSActivityNoticeDetail.html?state=4&id=" + yq_list.get(position).getId() + "&userid=" + Constant.UserID);
                        startActivityForResult(intent4, 1);
                        break;
                    case "6":
                        //招商新增
                        StringBuilder tags = new StringBuilder();
                        // Joins publisher names with single spaces and no trailing space, so [A,
                        // B, C] gives "A B C". A null or empty array gives an empty label.
                        if(yq_list.get(position).getPublisher()!=null&&yq_list.get(position).getPublisher().length>0){
                            for (int j = 0; j < yq_list.get(position).getPublisher().length; j++) {
                                if(j<yq_list.get(position).getPublisher().length-1){
                                    tags.append(yq_list.get(position).getPublisher()[j]+" ");
                                }else{
                                    tags.append(yq_list.get(position).getPublisher()[j]);

                                }
                            }
                        }
                        String lable = tags.toString();

                        // The small-edit detail screen gets its fields as extras. For these items
                        // read_summary is always empty and read_ywurl carries lyurl.
                        Intent intent5 = new Intent(getContext(), ZSSmallEditDetailActivity.class);
                        intent5.putExtra("read_id",yq_list.get(position).getId());
                        intent5.putExtra("read_title",yq_list.get(position).getTitle());
                        // Reads publisher[0] under the same null and length check that guards the
                        // loop above.
                        intent5.putExtra("read_publisher",(yq_list.get(position).getPublisher()!=null&&yq_list.get(position).getPublisher().length>0) ? yq_list.get(position).getPublisher()[0] : "");
                        intent5.putExtra("read_summary","");
                        intent5.putExtra("read_ywurl",yq_list.get(position).getLyurl());
                        intent5.putExtra("read_img",yq_list.get(position).getCoverphoto());
                        intent5.putExtra("read_click",yq_list.get(position).getClicks());
                        intent5.putExtra("read_time",yq_list.get(position).getCreateDate());
                        intent5.putExtra("read_lable",lable);
                        intent5.putExtra("id",yq_list.get(position).getId());
                        startActivityForResult(intent5, 1);


                        break;
                }
            }
        });
        mhorRV_yqdt.setAdapter(horLinearAdapter_yqdt);

    }

    //初始化招商专属园区资讯
    private void init_ZS_ZYGC_List() {
        // Horizontal list built from the whole myReadListBean. Clicks index its rows, and
        // initZSweb replaces the bean on each reply before rebuilding this list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RV_hor_Id_zs.setLayoutManager(mLayoutManager);
        RV_hor_Id_zs.setHasFixedSize(true);
        RV_hor_Id_zs.setNestedScrollingEnabled(false);
        HorLinearAdapter_zygc_zs mLinearHorAdapter = new HorLinearAdapter_zygc_zs(getContext(), myReadListBean);
        mLinearHorAdapter.setOnItemClickListener(new HorLinearAdapter_zygc_zs.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Same more-cell rule as the other horizontal lists, except that the list page
                // here is CloudZSReadListActivity.
                if (position == myReadListBean.getRows().size() || position == 3) {
                    Intent intent = new Intent(getContext(), CloudZSReadListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    //招商新增
                    StringBuilder tags = new StringBuilder();
                    // Industry tags are joined with single spaces, so [x, y] gives "x y"; null or
                    // empty tags give an empty label.
                    if(myReadListBean.getRows().get(position).getIndustrytags()!=null&&myReadListBean.getRows().get(position).getIndustrytags().length>0){
                        for (int j = 0; j < myReadListBean.getRows().get(position).getIndustrytags().length; j++) {
                            if(j<myReadListBean.getRows().get(position).getIndustrytags().length-1){
                                tags.append(myReadListBean.getRows().get(position).getIndustrytags()[j]+" ");
                            }else{
                                tags.append(myReadListBean.getRows().get(position).getIndustrytags()[j]);

                            }
                        }
                    }
                    String lable = tags.toString();

                    // Unlike the dynamics lists, this one passes the row's own publisher, summary
                    // and ywurl.
                    Intent intent = new Intent(getContext(), ZSSmallEditDetailActivity.class);
                    intent.putExtra("read_id",myReadListBean.getRows().get(position).getId());
                    intent.putExtra("read_title",myReadListBean.getRows().get(position).getTitle());
                    intent.putExtra("read_publisher",myReadListBean.getRows().get(position).getPublisher());
                    intent.putExtra("read_summary",myReadListBean.getRows().get(position).getSummary());
                    intent.putExtra("read_ywurl",myReadListBean.getRows().get(position).getYwurl());
                    intent.putExtra("read_img",myReadListBean.getRows().get(position).getCoverphoto());
                    intent.putExtra("read_click",myReadListBean.getRows().get(position).getClicks());
                    intent.putExtra("read_time",myReadListBean.getRows().get(position).getCreateDate());
                    intent.putExtra("read_lable",lable);
                    intent.putExtra("id",myReadListBean.getRows().get(position).getId());
                    startActivityForResult(intent, 1);
                }

            }
        });
        RV_hor_Id_zs.setAdapter(mLinearHorAdapter);

    }

    //招商模块 初始化招商模块园区动态
    private void init_zs_yqdt_List() {
        // Variant dynamics list. The branch type comes from each item's category rather than from
        // the adapter, so category must be non-null, because a switch on a String dereferences it.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RV_hor_Id_yqdt_zs.setLayoutManager(mLayoutManager);
        RV_hor_Id_yqdt_zs.setHasFixedSize(true);
        RV_hor_Id_yqdt_zs.setNestedScrollingEnabled(false);

        HorLinearAdapter_yqdt_zs horLinearAdapter_yqdt_zs = new HorLinearAdapter_yqdt_zs(getContext(), yq_list_zs);
        horLinearAdapter_yqdt_zs.setOnItemClickListener(new HorLinearAdapter_yqdt_zs.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                String type = yq_list_zs.get(position).getCategory();
                // The branches match init_yqdt_List case for case but read yq_list_zs.
                switch (type) {
                    case "1":
                        Intent intent = new Intent(getContext(), DetailWebView.class);
                        intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "myGardenQyDetail.html?state=4&id=" + yq_list_zs.get(position).getId());
                        startActivityForResult(intent, 1);
                        break;
                    case "2":
                        toclick(yq_list_zs.get(position).getId());
                        openApp(yq_list_zs.get(position).getLyurl());
                        break;
                    case "3":
                        Intent intent2 = new Intent(getContext(), DetailWebView.class);
                        intent2.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "myGardenSendDetail.html?state=4&id=" + yq_list_zs.get(position).getId() + "&userid=" + Constant.UserID + "&tele=" + userinfo.getPhone());
                        startActivityForResult(intent2, 1);

                        break;
                    case "4":
                        //招商新增
                        Intent intent3 = new Intent(getActivity(), DetailWebView.class);
                        intent3.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "ZSNewsDetail.html?id=" + yq_list_zs.get(position).getId() + "&state=4&userid=" + Constant.UserID);
                        startActivityForResult(intent3, 1);
                        break;
                    case "5":
                        //招商新增
                        Intent intent4 = new Intent(getActivity(), DetailWebView.class);
                        intent4.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "ZSActivityNoticeDetail.html?state=4&id=" + yq_list_zs.get(position).getId() + "&userid=" + Constant.UserID);
                        startActivityForResult(intent4, 1);
                        break;
                    case "6":
                        //招商新增
                        StringBuilder tags = new StringBuilder();
                        if(yq_list_zs.get(position).getPublisher()!=null&&yq_list_zs.get(position).getPublisher().length>0){
                            for (int j = 0; j < yq_list_zs.get(position).getPublisher().length; j++) {
                                if(j<yq_list_zs.get(position).getPublisher().length-1){
                                    tags.append(yq_list_zs.get(position).getPublisher()[j]+" ");
                                }else{
                                    tags.append(yq_list_zs.get(position).getPublisher()[j]);

                                }
                            }
                        }
                        String lable = tags.toString();

                        Intent intent5 = new Intent(getContext(), ZSSmallEditDetailActivity.class);
                        intent5.putExtra("read_id",yq_list_zs.get(position).getId());
                        intent5.putExtra("read_title",yq_list_zs.get(position).getTitle());
                        // Reads publisher[0] under the check used in the loop above.
                        intent5.putExtra("read_publisher",(yq_list_zs.get(position).getPublisher()!=null&&yq_list_zs.get(position).getPublisher().length>0) ? yq_list_zs.get(position).getPublisher()[0] : "");
                        intent5.putExtra("read_summary","");
                        intent5.putExtra("read_ywurl",yq_list_zs.get(position).getLyurl());
                        intent5.putExtra("read_img",yq_list_zs.get(position).getCoverphoto());
                        intent5.putExtra("read_click",yq_list_zs.get(position).getClicks());
                        intent5.putExtra("read_time",yq_list_zs.get(position).getCreateDate());
                        intent5.putExtra("read_lable",lable);
                        intent5.putExtra("id",yq_list_zs.get(position).getId());
                        startActivityForResult(intent5, 1);

                        break;
                }
            }
        });
        RV_hor_Id_yqdt_zs.setAdapter(horLinearAdapter_yqdt_zs);

    }
    //统计char在str中出现了多少次
    public static int countStr(String str, char findStr) {
        // Counts every occurrence of findStr in str, but returns -1 instead of 0 when there are
        // none. For example, "[[1],[2]]" with ']' gives 3, and "{}" gives -1.
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            char a = str.charAt(i);
            if (a == findStr) {
                count++;
            }
        }
        return count == 0 ? -1 : count;
    }

    //返回第cnt个']'之后的位置
    public int getPosition(String str, int cnt) {
        // Walks the characters, counting ']', and returns the index just past the cnt-th one: cnt
        // 2 in "[a][b]" returns 6. If the string has fewer than cnt brackets, or cnt is -1, it
        // returns 1.
        char[] c = str.toCharArray();
        int a = 0;
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ']') {
                a++;
            }
            if (a == cnt) {
                return i + 1;
            }
        }
        return 1;
    }

    /**
     * Parallel marquee lists: entry k of data holds two titles and entry k of dateData holds their
     * two dates. initNoticeData rebuilds both and the handler reads them.
     */
    List<String> data = new ArrayList<>();
    List<String> dateData = new ArrayList<>();

    private void initNoticeData(ArrayList<GardenNoticeEntity> notice_list) {
        // Makes one entry per notice, pairing notice i with notice size-1-i, so three notices give
        // (0,2), (1,1) and (2,0). Each title is cut by getSubStringWidth and followed by "...",
        // and the two are joined with a newline.
        int size = notice_list.size();
        data.clear();
        dateData.clear();
        for (int i = 0; i < size; i++) {
            int j = size - i - 1;
            String str_01 = notice_list.get(i).getTitle();//第一条新闻
            String str_02 = notice_list.get(j).getTitle();//第二条新闻
            String str = getSubStringWidth(str_01, 150) + "...\n" + getSubStringWidth(str_02, 150) + "...";
            String date = notice_list.get(i).getCreateDate() + "\n" + notice_list.get(j).getCreateDate();
            data.add(str);
            dateData.add(date);
        }
        // Starts the rotation at once; from then on the handler reschedules itself every 3 seconds
        // while data is non-empty.
        handler.sendEmptyMessage(MSG_MARQUEE);
    }

    //转化dp
    public static int px2dip(Context context, float pxValue) {
        // Divides pixels by the display density and adds 0.5 before truncating. For example, 1080
        // px at density 3.0 gives 360.5, which becomes 360.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 按屏幕宽度截取字符串
     * @param src   源字符串
     * @param width 大于0时才截取
     */
    public String getSubStringWidth(String src, int width) {
        // The width argument only gates the call: empty text or a width of 0 or less returns "".
        // The actual cut length comes from the screen width.
        if (TextUtils.isEmpty(src) || width <= 0)
            return "";
        Paint p = new Paint();
        int length = src.length();
        // The limit is the screen width in dp divided by 2.6, passed to breakText as a pixel width
        // with a default Paint. A 360 dp screen gives 138, and count is how many leading
        // characters fit in that width.
        int count = p.breakText(src, true, (int) (px2dip(getContext(), Util.getW(getActivity())) / 2.6), null);
        // Taking the smaller of count and length keeps substring within range.
        return src.substring(0, count > length ? length : count);
    }
    /**
     * Message code for the marquee. The handler's case 0 matches this value, and stopMarquee
     * removes pending messages by it.
     */
    static int MSG_MARQUEE = 0;
    TimerTask task = new TimerTask() {
        @Override
        public void run() {

        }
    };
    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * constructs the fragment. Each MSG_MARQUEE shows the next pair.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (data.size() > 0) {
                        // With 4 entries and times 6, real is 2. Because times only grows, the
                        // rotation wraps through every entry in order.
                        int real = times % data.size();//获取位置
                        textSwitcher.setText(data.get(real));
                        textSwitcher2.setText(dateData.get(real));
                        times++;
                        // Each handled message schedules the next one. When data is empty nothing
                        // is scheduled, and the loop stays idle until another MSG_MARQUEE is sent.
                        handler.sendEmptyMessageDelayed(MSG_MARQUEE, 3000);
                    }
                    break;
            }
        }
    };

    private View inflateView(LayoutInflater inflater, final VerticalMarqueeLayout parent, String time, String text, String time2, String text2) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        View view = inflater.inflate(R.layout.marquee_item, parent, false);
        TextView notice1 = (TextView) view.findViewById(R.id.notice1);
        TextView notice2 = (TextView) view.findViewById(R.id.notice2);
        TextView notice1_time = (TextView) view.findViewById(R.id.notice1_time);
        TextView notice2_time = (TextView) view.findViewById(R.id.notice2_time);
        notice1.setText(time);
        notice2.setText(time2);
        notice1_time.setText(text);
        notice2_time.setText(text2);

        return view;
    }

    ConstraintLayout marqueeLayout;

    //轮播
    private void initbanner() {
        // gardenGXEntity must already hold the info reply; both callers call this from inside that
        // reply's callback. Images load through MyLoader, rotate every 3000 ms, and clicks go to
        // OnBannerClick.
        banner = (Banner) view.findViewById(R.id.banner);
        //默认轮播图片
        list_path = new ArrayList<>();
        list_title = new ArrayList<>();

        // Four default image URLs on the server are used only when the garden's yqlogopath4 list
        // is empty.
        list_path.add(Constant.IP_ADDRESS + "/bifuweb/userfiles/1/files/yqinfos/2020/06/%E8%BD%AE%E6%92%AD%E5%9B%BE3.png");
        list_path.add(Constant.IP_ADDRESS + "/bifuweb/userfiles/1/files/yqinfos/2020/06/%E8%BD%AE%E6%92%AD%E5%9B%BE2.png");
        list_path.add(Constant.IP_ADDRESS + "/bifuweb/userfiles/1/files/yqinfos/2020/06/%E8%BD%AE%E6%92%AD%E5%9B%BE4.png");
        list_path.add(Constant.IP_ADDRESS + "/bifuweb/userfiles/1/files/yqinfos/2020/06/%E8%BD%AE%E6%92%AD%E5%9B%BE1.png");


        //设置banner样式
        banner.setBannerStyle(1);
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

        //设置指示器位置
        banner.setIndicatorGravity(6).setOnBannerListener(this).start();
    }

    //banner内部图片加载器
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide is given the application context, so loads are tied to the application's
            // lifecycle rather than this fragment's. path is cast to String, so every banner image
            // must be a URL string.
            Glide.with(context.getApplicationContext()).load((String) path).into(imageView);

        }
    }

    @Override
    public void OnBannerClick(int position) {

    }

    private void toclick(String id) {
        // Posts the item id to the click-count endpoint; the reply is not read.
        RequestParams params = new RequestParams(Constant.POST_CLICKVIEDOLIST());
        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("id", id);
        new NetWork<>().netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {
                if (!TextUtils.isEmpty(obj)) {

                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

        });
    }

    //打开小程序
    public void openApp(String path) {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        // Creates a new WeChat API object on every call and sends a request to launch the release
        // build of the mini program, with path as the page inside it.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始 id
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Each case opens one screen, mostly with the NEW_TASK and
        // CLEAR_TOP flags; lr_gxtoedit_zs uses startActivityForResult with request code 10.
        switch (v.getId()) {
            case R.id.lr_gxtoedit:
                Intent intent_gx = new Intent(getContext(), CloudGXOrderActivity.class);
                intent_gx.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_gx);
                break;
            case R.id.lr_gxtoedit_zs://招商专属款-招商案例
                Intent intent_zs = new Intent(getContext(), CloudZSReadEditActivity.class);
                intent_zs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent_zs, 10);
                break;
            case R.id.lr_notice://公告列表
                Intent intent66 = new Intent(getContext(), NoticeListActivity.class);
                // The current notice list travels as a Serializable extra, so the list screen
                // shows whatever was last loaded here.
                intent66.putExtra("notice_list", notice_list);
                intent66.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent66);
                break;
            case R.id.iv_yqqy_bg://园区企业
                Intent intent1 = new Intent(getContext(), YQenterpriseActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);

                break;
            case R.id.iv_jcfu_bg://基础服务
                Intent intent2 = new Intent(getContext(), CloudServiceActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);

                break;
            case R.id.iv_yqqy_zs:
                Intent intent7 = new Intent(getContext(), DetailWebView.class);
                intent7.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "ZSDirectors.html?state=4&userid=" + Constant.UserID+"&tele="+userinfo.getPhone());
                intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent7);
                break;
            case R.id.iv_jcfu_zs://招商专属款-基础服务
                Intent intent_jcfu_zs = new Intent(getContext(), CloudZSServiceActivity.class);
                intent_jcfu_zs.putExtra("sc_donw", "1");
                intent_jcfu_zs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_jcfu_zs);
                break;
            case R.id.iv_qyfu_zs:
                Intent intent8 = new Intent(getContext(), DetailWebView.class);
                intent8.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "ZSCulture.html?state=4&userid=" + Constant.UserID + "&tele=" + userinfo.getPhone());
                intent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent8);
                break;
            case R.id.iv_qyfu://企业服务
                Intent intent9 = new Intent(getContext(), CloudServiceActivity.class);
                intent9.putExtra("sc_donw", "1");
                intent9.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent9);
                break;
            case R.id.lr_bank://金融服务
                Intent intent3 = new Intent(getContext(), CloudBankIndexActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent3);
                break;
            case R.id.lr_cztoedit:
                Intent intent4 = new Intent(getContext(), CloudFWOrderActivity.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent4);

                break;
            case R.id.lr_zcpolicy://政策解读
                Intent intent22 = new Intent(getContext(), CloudZCPolicyActivity.class);
                intent22.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent22);

                break;
            case R.id.lr_zcpolicy_zs://政策解读-zs
                Intent intent_z3 = new Intent(getContext(), CloudZSZCPolicyActivity.class);
                intent_z3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_z3);
                break;
            // There is no break, so lr_zbpolicy falls through to the next case and both views open
            // ZBPolicyActivity.
            case R.id.lr_zbpolicy://最新政策

            case R.id.lr_zbpolicy_zs://最新政策-zs
                Intent intent23 = new Intent(getContext(), ZBPolicyActivity.class);
                intent23.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent23);
                break;
            case R.id.lr_yqmore:
                Intent intent5 = new Intent(getContext(), CloudYQListActivity.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent5);

                break;
            case R.id.lr_yqmore_zs:
                Intent intent6 = new Intent(getContext(), CloudZSNEWSListActivity.class);
                intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent6);
                break;
            case R.id.lr_read://园区资讯
                startActivity(new Intent(getContext(), CloudReadListActivity.class));
                break;
            case R.id.lr_read_zs://招商资讯
                startActivity(new Intent(getContext(), CloudZSVideoListActivity.class));
                break;
            case R.id.lr_video_zs:
                Intent intent_video_zs = new Intent(getContext(), CloudZSYQListActivity.class);
                intent_video_zs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_video_zs);
                break;
            case R.id.lr_video:
                startActivity(new Intent(getContext(), CloudVideoListActivity.class));
                break;
            case R.id.fl_top://退出园区

                // The leave dialog is shown unless isleave is exactly "1". Null, empty and every
                // other value get the same confirmation, which calls exit_yq.
                if (userinfo.getIsleave() == null || userinfo.getIsleave().equals("")) {
                    myDialog.setGone().setTitle("提示").setMsg("确定退出园区吗？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    exit_yq();
                                }
                            }).show();
                } else if (userinfo.getIsleave().equals("1")) {

                } else {
                    myDialog.setGone().setTitle("提示").setMsg("确定退出园区吗？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    exit_yq();
                                }
                            }).show();
                }

                break;
        }
    }

    //退出园区
    private void exit_yq() {
        // On result "1" the join state is cleared in the ViewModel, preferences and is_cloud, and
        // the host's notice badge is set to "0". Membership is then reloaded so the park list
        // replaces the dashboard. Any other result shows a failure toast.
        RequestParams params = new RequestParams(Constant.POST_EXIT_YQ());
        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        new NetWork<>().netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String obj) {
                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    GardenEntity apiEntity = gson.fromJson(obj, GardenEntity.class);
                    if (apiEntity.getResult().equals("1")) {

                        qiFuVM.setIsJoinYQ(false); //更新viewmodel是否加入园区
                        CommonAndroidUtils.showToast(getActivity(), "退出成功！");
                        SharedPreferencesUtil.setisjoinYQ(getActivity(), "0");
                        is_cloud = 0;
                        ((MainActivity)getActivity()).getNoticeCount("0");
                        isGardenWeb();
                        stopMarquee();
                    } else {
                        CommonAndroidUtils.showToast(getActivity(), "退出失败！");

                    }
                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable ex, int errCode) {

            }

        });
    }

    /**
     * Lists the parks in garden_list, each with a logo, name, area, label chips and buttons to
     * follow, unfollow, view details or join. A null list counts as zero items.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public int getItemCount() {
            if (garden_list == null) {
                return 0;
            } else {
                return garden_list.size();
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_no_cloud, parent, false);
            // Inflates item_no_cloud against the parent without attaching it; the data is filled
            // in onBindViewHolder.
            return new ItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            if (holder != null) {

                Glide.with(getContext())
                        .load(garden_list.get(position).getYqlogopath2())
                        .into(holder.imageView);
                holder.garden_title.setText(garden_list.get(position).getYqname());
                String area = garden_list.get(position).getAreacode();

                // The follow flag sets both the icon and the click. "1" means followed, and the
                // click asks before unfollowing; any other value follows at once.
                if (garden_list.get(position).getFollowFlag().equals("1")) {
                    holder.tv_togz.setImageResource(R.drawable.nocloud_gzed);
                    holder.tv_togz.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog1.setGone().setTitle("提示").setMsg("确认取消关注云孵化空间吗？")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            qxgzYQ(garden_list.get(position).getId());
                                        }
                                    }).show();
                        }
                    });

                } else {
                    holder.tv_togz.setImageResource(R.drawable.nocloud_togz);
                    holder.tv_togz.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringBuffer tags = new StringBuffer();
                            // Joins labels with commas and then drops the final comma. An empty
                            // label list leaves an empty string, which is kept as it is.
                            for (String label : garden_list.get(position).getLable()) {
                                tags.append(label);
                                tags.append(",");
                            }
                            String taglable = tags.toString();
                            taglable = taglable.isEmpty() ? taglable : taglable.substring(0, taglable.length() - 1);
                            gzYQ(garden_list.get(position).getId(), garden_list.get(position).getYqname(), garden_list.get(position).getAreacode(), garden_list.get(position).getYqlogopath2(), taglable, garden_list.get(position).getYqtype());

                        }
                    });
                }
                // Keeps the text after the first "-", so "Province-City" becomes "City" and
                // "A-B-C" becomes "B-C". Text without "-" is shown whole.
                if (area.contains("-")) {
                    area = area.substring(area.indexOf("-") + 1, area.length());
                }
                holder.garden_area.setText(area);

                RecyclerView mRvCategory = holder.mRvCategory;
                // Every bind builds a new horizontal layout manager and chip adapter for the row's
                // labels.
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
                mLinearLayoutManager.setAutoMeasureEnabled(true);
                mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRvCategory.setLayoutManager(mLinearLayoutManager);
                mRvCategory.setAdapter(new HorLinearTextNoCloudAdapter(getContext(), garden_list.get(position).getLable()));
                // Opening the details passes the id, the park name and the user id to the garden
                // detail web page.
                holder.lr_info_gx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getContext(), DetailWebView.class);
                        String yqname = garden_list.get(position).getYqname().toString();

                        try {
                            // Encoded twice, so a space becomes "+" and then "%2B", and every
                            // percent sign from the first pass is itself encoded again. The URL
                            // carries this doubled form.
                            yqname = URLEncoder.encode(yqname, "UTF-8");
                            yqname = URLEncoder.encode(yqname, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "gardenDetail.html?state=4&id=" + garden_list.get(position).getId()+"&yqname="+yqname+"&userid=" + Constant.UserID);
                        startActivityForResult(intent, 1);
                    }
                });

                holder.tv_into.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Joining sends the park id, and uses the park name both for the module
                        // choice and for the header text.
                        joinYQ(garden_list.get(position).getId(), garden_list.get(position).getYqname(),garden_list.get(position).getId());
                    }
                });
            }
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after the super(itemView) call, so itemView is already set when
         * these lookups execute.
         */
        private ImageView imageView = itemView.findViewById(R.id.IVhorLinear_picture_Id);
        private ImageView tv_into = itemView.findViewById(R.id.tv_into);
        private ImageView tv_togz = itemView.findViewById(R.id.tv_togz);
        private TextView garden_area = itemView.findViewById(R.id.garden_area);
        private TextView garden_type;
        private LinearLayout tomore;
        private TextView garden_title = itemView.findViewById(R.id.garden_title);
        RecyclerView mRvCategory = itemView.findViewById(R.id.RV_hor_Id_text);
        private LinearLayout lr_info_gx = itemView.findViewById(R.id.lr_info_gx);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee runs from onStart until onStop. If data is still empty, this first message
        // schedules nothing.
        startMarquee();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopMarquee();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void startMarquee() {
        // Posts one MSG_MARQUEE right away; the handler's self-rescheduling keeps the rotation
        // going after that.
        if (handler != null) {
            handler.sendEmptyMessage(MSG_MARQUEE);
        }
    }

    public void stopMarquee() {
        if (handler != null) {
            // Removes pending MSG_MARQUEE messages. This ends the loop, because only a handled
            // message schedules the next one.
            handler.removeMessages(MSG_MARQUEE);
        }
    }
}

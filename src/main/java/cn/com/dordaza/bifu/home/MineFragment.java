/*
 * Builds the "mine" profile page: it shows the stored user's phone, inviter and company, and
 * routes each tile tap to its activity. Every onResume, and every time the fragment is shown
 * again, initViews rebinds the views and starts checkGardenStatus, whose reply decides whether the
 * points, related-list and read tiles appear and may chain loadIntegral and updateReadVisibility.
 * The shared static ApiConstants.CLIENT_KEY carries the user id between these requests:
 * loadIntegral and updateReadVisibility assign it from the stored login, while loadCompanyName and
 * checkGardenStatus send whatever it holds at call time.
 */
package cn.com.dordaza.bifu.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.JiFenActivity;
import cn.com.dordaza.bifu.activities.MyBusiness;
import cn.com.dordaza.bifu.activities.MyCollectActivity;
import cn.com.dordaza.bifu.activities.MyOrderActivity;
import cn.com.dordaza.bifu.activities.MyPublishActivity;
import cn.com.dordaza.bifu.activities.MySetActivity;
import cn.com.dordaza.bifu.activities.MyZSReadActivity;
import cn.com.dordaza.bifu.activities.MyinviteActivity;
import cn.com.dordaza.bifu.activities.MymsgActivity;
import cn.com.dordaza.bifu.activities.MyshareActivity;
import cn.com.dordaza.bifu.activities.NewMyReadActivity;
import cn.com.dordaza.bifu.bean.CommonModel;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.MobileInfoEntity;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.smallclass.util.ApiClient;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.FragmentCallback;
import cn.com.dordaza.bifu.utils.LogUtils;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class MineFragment extends Fragment implements View.OnClickListener {

    /**
     * Cached result of getUserInfo; initViews reads its phone and inviter, so it must be set
     * before the first initViews call.
     */
    private UserEntity userInfo;
    /**
     * Time of the last back press that only showed the hint; 0 means none yet, so the first press
     * shows the hint.
     */
    private long lastBackPressTime = 0;

    private View rootView;
    private FragmentCallback activityCallback;

    ConstraintLayout jifenLayout, jifen2Layout;
    TextView jifenText, jifen2Text;
    private ImageView msgDotView;
    private ConstraintLayout msgLayout, orderLayout, gxListLayout, businessLayout, collectLayout, shareLayout, setLayout;
    private LinearLayout inviteLayout;
    private ConstraintLayout readLayout;
    private TextView phoneText, companyText, inviterText, nameView;
    private ImageView photoView;

    /**
     * Coming back into view re-runs initViews with the userInfo cached by the last onResume or
     * onCreateView; the stored login is not re-read here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initViews();
        }
    }

    /**
     * Refreshes the company name, re-reads the stored user and then rebinds the views, which also
     * restarts the garden check; userInfo is assigned before initViews because initViews reads it.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadCompanyName();
        LogUtils.logErrorTagged("LYG", "------------onResume------------");
        userInfo = getUserInfo();
        initViews();
    }

    /**
     * Posts an empty LoginRequest with the userid taken from CLIENT_KEY; a non-empty reply is
     * parsed for the company name. Failures and no network are ignored, so the company text keeps
     * its last value.
     */
    private void loadCompanyName() {
        RequestParams params = new RequestParams(ApiConstants.getCompanyUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);

        new ApiRequest<GardenGXEntity>().postData(getActivity(), request, params, new ApiRequest.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    GardenGXEntity gxListEntity = new Gson().fromJson(result, GardenGXEntity.class);
                    companyText.setText(gxListEntity.getCompanyname());
                }
            }

            @Override
            public void onError(Throwable ex, int code) {
            }

            @Override
            public void onNoNetwork() {
            }
        });
    }

    /**
     * Returns a fresh entity each call: parsed from the saved login JSON, or an empty one with a
     * failure toast when nothing is saved. In both cases the saved area code and the device IMEI
     * are filled in, the IMEI falling back to "" when the device info or its IMEI is null.
     */
    public UserEntity getUserInfo() {
        UserEntity userEntity = new UserEntity();
        String user = AppPreferences.getStringValue(getActivity(), "loginResultJsonStr");
        if (!TextUtils.isEmpty(user)) {
            userEntity = JSON.parseObject(user, UserEntity.class);
        } else {
            AppUtils.showToast(getActivity(), "用户信息获取失败");
        }

        userEntity.setAreacode(AppPreferences.getStringValue(getActivity(), "AREA_CODE"));
        MobileInfoEntity mobileInfoEntity = AppUtils.getMobileInfo(getActivity());
        userEntity.setImei(mobileInfoEntity != null && mobileInfoEntity.getImei() != null ? mobileInfoEntity.getImei() : "");

        // The entity is handed to JSON.c after the area code and IMEI are set, so that call
        // sees the completed object.
        JSON.toJSONString(userEntity);

        return userEntity;
    }

    /**
     * Routes a tile tap by view id; ids without a case do nothing. Both points tiles open the same
     * activity, told apart by the "type" extra: 0 for the tile showing userintegral, 1 for the one
     * showing comintegral.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_jifen:
                Intent intent = new Intent(getActivity(), JiFenActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.cl_jifen2:
                Intent intent2 = new Intent(getActivity(), JiFenActivity.class);
                intent2.putExtra("type", 1);
                startActivity(intent2);
                break;
            case R.id.cl_myorder:
                Intent intent3 = new Intent(getContext(), MyOrderActivity.class);
                // Opens the order list in a new task and clears any activities above an existing
                // instance of it.
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent3);
                break;
            case R.id.cl_myread:
                startActivity(new Intent(getContext(), NewMyReadActivity.class));
                break;
            case R.id.cl_mygxlist:
                // The stored zs flag picks the screen: "1" opens MyZSReadActivity, any other value
                // opens MyPublishActivity.
                if (AppPreferences.getZsFlag(getActivity()).equals("1")) {
                    startActivity(new Intent(getContext(), MyZSReadActivity.class));
                } else {
                    startActivity(new Intent(getContext(), MyPublishActivity.class));
                }
                break;
            case R.id.cl_mybusiness:
                startActivity(new Intent(getContext(), MyBusiness.class));
                break;
            case R.id.cl_myshare:
                // Started for a result with request code 1, the only request code this fragment
                // uses.
                startActivityForResult(new Intent(getContext(), MyshareActivity.class), 1);
                break;
            case R.id.cl_mycollect:
                startActivity(new Intent(getContext(), MyCollectActivity.class));
                break;
            case R.id.lr_invite:
                // 邀请人显示为 "0" 时不进入邀请页
                if (!inviterText.getText().equals("0")) {
                    startActivity(new Intent(getContext(), MyinviteActivity.class));
                }

                break;
            case R.id.cl_myset:
                startActivity(new Intent(getContext(), MySetActivity.class));
                break;
            case R.id.cl_mymsg:
                startActivity(new Intent(getActivity(), MymsgActivity.class));
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same root view is kept for later initViews calls, which look up all views inside it
        // again.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine, null);
        // Read first because initViews uses userInfo straight away.
        userInfo = getUserInfo();
        initViews();
        // The host activity must implement FragmentCallback, or this cast throws
        // ClassCastException; the fragment then registers itself with it.
        activityCallback = (FragmentCallback) getActivity();
        activityCallback.onFragment(this);

        return rootView;
    }

    /**
     * Loads the values for the two points tiles and the message dot. CLIENT_KEY is set to the
     * stored user id even when it is empty, and only then does an empty id stop the request.
     */
    private void loadIntegral() {
        String userid = AppUtils.getUserInfo(getContext()).getUserid();
        ApiConstants.CLIENT_KEY = userid;

        if (TextUtils.isEmpty(userid)) return;

        String url = ApiConstants.getIntegralUrl();
        LogUtils.logErrorTagged("LYG-URL", url + "<>" + userid);

        OkHttpUtils.get()
                .url(url)
                .addParams("userid", userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-onError", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-onResponse", response);
                        try {
                            CommonModel model = new Gson().fromJson(response, CommonModel.class);

                            // Only a result of "1" updates the views; any other result leaves them
                            // as they were, and an exception from parsing or a null field is
                            // caught and logged.
                            if (model != null && model.getResult().equals("1")) {

                                if (!TextUtils.isEmpty(model.getUserintegral())) {
                                    jifenText.setText(model.getUserintegral());
                                }

                                // The second points tile's visibility is decided here on this
                                // path: a non-empty comintegral shows it with the value, an empty
                                // or null one hides it.
                                if (!TextUtils.isEmpty(model.getComintegral())) {
                                    jifen2Layout.setVisibility(View.VISIBLE);
                                    jifen2Text.setText(model.getComintegral());
                                } else {
                                    jifen2Layout.setVisibility(View.GONE);
                                }

                                // The message dot is hidden for exactly "0" and shown for any
                                // other count, for example "3".
                                if (model.getSjldbuslinkNum().equals("0")) {
                                    msgDotView.setVisibility(View.GONE);
                                } else {
                                    msgDotView.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Sends the userid held in CLIENT_KEY, so the id assigned by an earlier loadIntegral or
     * updateReadVisibility is the one used.
     */
    private void checkGardenStatus() {
        //查询用户入住园区信息，决定积分、关联和阅读入口的显示

        AppPreferences.getZsFlag(getActivity());

        RequestParams params = null;
        params = new RequestParams(ApiConstants.getUserYqInfosUrl());

        LoginRequest request = new LoginRequest();

        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);

        new ApiRequest<GardenGXAllEntity>().getData(getActivity(), request, params, new ApiRequest.ResultCallback() {

            @Override
            public void onSuccess(String result) {
                LogUtils.logErrorTagged("LYG-入住园区: ", result);


                if (!TextUtils.isEmpty(result)) {
                    GardenGXAllEntity gxListEntity = new Gson().fromJson(result, GardenGXAllEntity.class);


                    // With result "1" the related-list tile is shown, the join flag is saved as
                    // "1", and modelid decides the points and read tiles. Any other result hides
                    // the related-list, read and both points tiles.
                    if (gxListEntity.getResult().equals("1")) {
                        boolean modelItem;

                        // modelid "1" hides both points tiles and skips the points request; any
                        // other modelid shows the first tile and loads the points, whose reply
                        // decides the second tile.
                        if (gxListEntity.getModelid().equals("1")) {
                            modelItem = true;
                            jifenLayout.setVisibility(View.GONE);
                            jifen2Layout.setVisibility(View.GONE);
                        } else {
                            jifenLayout.setVisibility(View.VISIBLE);
                            loadIntegral();
                            modelItem = false;
                        }

                        gxListLayout.setVisibility(View.VISIBLE);

                        // The read tile depends on a further request; passing modelItem lets that
                        // reply hide it when modelid was "1".
                        updateReadVisibility(modelItem);


                        AppPreferences.setJoinYqFlag(getActivity(), "1");
                    } else {

                        gxListLayout.setVisibility(View.GONE);
                        readLayout.setVisibility(View.GONE);

                        jifenLayout.setVisibility(View.GONE);
                        jifen2Layout.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, int code) {
                AppUtils.showToast(getActivity(), "服务器请求失败");
                Log.e("requestError", "" + ex);
            }

            @Override
            public void onNoNetwork() {
                Log.e("netConnectError", "netConnectError");
            }
        });
    }

    /**
     * Looks up all views again in rootView, fills the phone and inviter from userInfo,
     * re-registers this fragment as the click listener and starts checkGardenStatus, so each call
     * costs a network round trip.
     */
    private void initViews() {
        jifenLayout = rootView.findViewById(R.id.cl_jifen);
        jifen2Layout = rootView.findViewById(R.id.cl_jifen2);
        jifenText = rootView.findViewById(R.id.jifen);
        jifen2Text = rootView.findViewById(R.id.jifen2);
        msgLayout = rootView.findViewById(R.id.cl_mymsg);
        orderLayout = rootView.findViewById(R.id.cl_myorder);
        gxListLayout = rootView.findViewById(R.id.cl_mygxlist);
        readLayout = rootView.findViewById(R.id.cl_myread);
        businessLayout = rootView.findViewById(R.id.cl_mybusiness);
        collectLayout = rootView.findViewById(R.id.cl_mycollect);
        shareLayout = rootView.findViewById(R.id.cl_myshare);
        setLayout = rootView.findViewById(R.id.cl_myset);
        inviteLayout = rootView.findViewById(R.id.lr_invite);
        phoneText = rootView.findViewById(R.id.tv_phone);
        companyText = rootView.findViewById(R.id.tv_company);
        inviterText = rootView.findViewById(R.id.tv_inviter);
        photoView = rootView.findViewById(R.id.iv_photo);
        msgDotView = rootView.findViewById(R.id.img_msg_ts);


        phoneText.setText(userInfo.getPhone());
        // A null inviter is shown as "0"; onClick checks for that text before opening the invite
        // page.
        if (userInfo.getInviter() == null) {
            inviterText.setText("0");
        } else {
            inviterText.setText(userInfo.getInviter());
        }


        AppPreferences.getZsFlag(getActivity());


        orderLayout.setOnClickListener(this);
        gxListLayout.setOnClickListener(this);
        businessLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        setLayout.setOnClickListener(this);
        readLayout.setOnClickListener(this);
        jifenLayout.setOnClickListener(this);
        jifen2Layout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);

        checkGardenStatus();
    }

    /**
     * 两次按下返回键间隔不超过 2 秒时退出程序，否则只提示
     */
    public boolean handleBackPress() {
        // Only strictly more than 2000 ms since the last hint shows the hint again: a press 1500
        // ms or exactly 2000 ms after it finishes the activity and ends the process, one 2500 ms
        // after shows the hint and restarts the window. It returns true in both cases.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            AppUtils.showToast(getActivity(), "再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            getActivity().finish();
            System.exit(0);
        }
        return true;
    }

    /**
     * Shows the read tile only when the reply's Result is 1 and modelid was not "1": Result 1 with
     * modelid "1" hides it, and Result 0 hides it whatever the modelid. CLIENT_KEY is set to the
     * stored user id first.
     */
    private void updateReadVisibility(final boolean userIdModelItem) {
        String userId = AppUtils.getUserInfo(getActivity()).getUserid();
        ApiConstants.CLIENT_KEY = userId;

        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("userid", userId);

        ApiClient.get(ApiConstants.getReadStatusUrl(), reqParams, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess3(String result) {
                LogUtils.logErrorTagged("LYG-1", result);

                // A missing Result key counts the same as a Result other than 1 and hides the
                // tile.
                JSONObject resultMap = JSON.parseObject(result);

                AppPreferences.getZsFlag(getActivity());


                if (resultMap.containsKey("Result") && resultMap.getIntValue("Result") == 1) {

                    if (userIdModelItem) {
                        readLayout.setVisibility(View.GONE);
                    } else {
                        readLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    readLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccessArray(String... results) {
                LogUtils.logErrorTagged("LYG-2", results.toString());

            }

            @Override
            public void onProgress(Callback.CancelledException progressError) {
            }
        });
    }
}

/*
 * Builds the radar home page of tiles that each open a radar screen, and on every onResume
 * refreshes three tiles with separate OkHttp requests: the publish count, the enterprise count and
 * whether the finance tile is shown. The requests share no state and their replies may arrive in
 * any order; each writes only its own views, and failures are logged or ignored, leaving the tile
 * as it was.
 */
package cn.com.dordaza.bifu.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.TestActivity;
import cn.com.dordaza.bifu.fragment.BaseFragment;
import cn.com.dordaza.bifu.radar.model.SJQNumModel;
import cn.com.dordaza.bifu.radar.model.ZhaoQiYeModel;
import cn.com.dordaza.bifu.radar.ui.QiFuActivity;
import cn.com.dordaza.bifu.radar.ui.RobotActivity;
import cn.com.dordaza.bifu.radar.ui.ShangJiQuanActivity;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeActivity;
import cn.com.dordaza.bifu.radar.ui.ZhaoZiJinActivity;
import cn.com.dordaza.bifu.radar.util.ActivityNavigator;
import cn.com.dordaza.bifu.radar.util.RadarTextUtils;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.FragmentCallback;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RadarFragment extends BaseFragment implements View.OnClickListener {
    private FragmentCallback activityCallback;
    RelativeLayout shangjiquanLayout, zhaoqiyeLayout, formoneyLayout, testLayout, qifuLayout, robotLayout;
    TextView shangjiquanCount, zhaoqiyeCount, formoneyCount, qifuCount, robotCount, titleFlag;
    private LoadingDialog loadingDialog;

    /**
     * Binds the tiles and registers this fragment as their click listener; the test tile gets its
     * own listener but is hidden right after.
     */
    private void initViews(View view) {

        testLayout = view.findViewById(R.id.rl_test);
        testLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TestActivity.class);
                startActivity(intent);
            }
        });
        testLayout.setVisibility(View.GONE);

        shangjiquanLayout = view.findViewById(R.id.rl_shangjiquan);
        shangjiquanCount = view.findViewById(R.id.tv_shangjiquan);

        zhaoqiyeLayout = view.findViewById(R.id.rl_zhaoqiye);
        zhaoqiyeCount = view.findViewById(R.id.tv_zhaoqiye);

        shangjiquanLayout.setOnClickListener(this);
        zhaoqiyeLayout.setOnClickListener(this);

        loadingDialog = new LoadingDialog(getActivity()).create();

        formoneyLayout = view.findViewById(R.id.rl_formoney);
        formoneyCount = view.findViewById(R.id.tv_formoney);
        formoneyLayout.setOnClickListener(this);

        qifuLayout = view.findViewById(R.id.rl_qifu);
        qifuCount = view.findViewById(R.id.tv_qifu);
        qifuLayout.setOnClickListener(this);

        robotLayout = view.findViewById(R.id.rl_robot);
        robotCount = view.findViewById(R.id.tv_robot);
        robotLayout.setOnClickListener(this);

        titleFlag = view.findViewById(R.id.title_flag);
        // The title flag is shown only when either host constant contains one of these two
        // markers; otherwise it keeps the layout's visibility.
        if (ApiConstants.SERVER_HOST.contains("host.example") || ApiConstants.API_HOST.contains("203.0.113.10")) {
            titleFlag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the count from the first row only. A result of "1" with an empty rows list leaves the
     * count as it is.
     */
    private void loadPublishCount() {
        //发布数量显示
        OkHttpUtils.get()
                .url(ApiConstants.businessCountUrl())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SJQNumModel results = new Gson().fromJson(response, SJQNumModel.class);
                        // For example result "1" with a first row whose getSjldbusinessNum() is 12
                        // shows "12 发布".
                        if (results.getResult().equals("1") && !results.getRows().isEmpty()) {
                            int max = results.getRows().get(0).getSjldbusinessNum();

                            shangjiquanCount.setText(max + " 发布");
                        }
                    }
                });
    }

    /**
     * The enterprise tile's count: the total of the unfiltered enterprise list.
     */
    private void loadEnterpriseCount() {
        // CLIENT_KEY takes the real stored id before any replacement below, so later readers of
        // CLIENT_KEY see the real id.
        String userId = AppUtils.getUserInfo(getActivity()).getUserid();
        ApiConstants.CLIENT_KEY = userId;

        // An empty id, or this one specific id, is sent as "1234" instead.
        if (TextUtils.isEmpty(userId) || userId.equals("dc46e99089f449aea3beec8531694726")) {
            userId = "1234";
        }

        // Asks for the first page of 10 with every text filter blank and type -1; only the reply's
        // total is used, not the listed rows.
        OkHttpUtils.get()
                .url(ApiConstants.businessListUrl())
                .addParams("user_id", userId)
                .addParams("skip", "0")
                .addParams("limit", "10")
                .addParams("industry", "")
                .addParams("location", "")
                .addParams("type", "-1")
                .addParams("brand", "")
                .addParams("job", "")
                .addParams("phone", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-onError", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ZhaoQiYeModel resp = new Gson().fromJson(response, ZhaoQiYeModel.class);
                            // The total is turned into text and passed through formatCountShort
                            // before the 企业 suffix; parse errors are caught and logged.
                            if (resp != null) {
                                zhaoqiyeCount.setText(RadarTextUtils.formatCountShort("" + resp.getTotal()) + "企业");
                                LogUtils.logErrorTagged("LYG-onResponse-1", resp.getCode() + "");
                            }
                        } catch (Exception e) {
                            LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Shows the finance tile only when the result is "1" and the first row's isopen is "0". A
     * result of "1" with no rows, or another isopen value, hides it; any other result leaves it
     * unchanged. Request errors are only logged.
     */
    private void loadFinanceState() {
        //查询金融超市是否开通
        OkHttpUtils.get()
                .url(ApiConstants.openDetailUrl())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-金融超市-onError", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-金融超市-response", response);

                        SJQNumModel results = new Gson().fromJson(response, SJQNumModel.class);
                        if (results.getResult().equals("1")) {
                            if (results.getRows().size() > 0 && results.getRows().get(0).getIsopen().equals("0")) {
                                formoneyLayout.setVisibility(View.VISIBLE);
                            } else {
                                formoneyLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Opens the screen for the tapped tile through the shared ActivityNavigator instance; each
     * tile id maps to one activity.
     */
    @Override
    public void onClick(View v) {
        AppUtils.getUserInfo(getActivity());
        switch (v.getId()) {
            case R.id.rl_shangjiquan:
                ActivityNavigator.getInstance().startActivity(getContext(), ShangJiQuanActivity.class);
                break;
            case R.id.rl_zhaoqiye:
                ActivityNavigator.getInstance().startActivity(getContext(), ZhaoQiYeActivity.class);
                break;
            case R.id.rl_formoney:
                ActivityNavigator.getInstance().startActivity(getContext(), ZhaoZiJinActivity.class);
                break;
            case R.id.rl_qifu:
                ActivityNavigator.getInstance().startActivity(getContext(), QiFuActivity.class);
                break;
            case R.id.rl_robot:
                ActivityNavigator.getInstance().startActivity(getContext(), RobotActivity.class);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching; the host must implement
        // FragmentCallback or the cast throws ClassCastException.
        View rootView = inflater.inflate(R.layout.fragment_radar, container, false);
        initViews(rootView);
        activityCallback = (FragmentCallback) getActivity();
        activityCallback.onFragment(this);
        return rootView;
    }

    /**
     * All three requests run again on every resume, so returning from a radar screen refreshes the
     * counts and the finance tile.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadPublishCount();
        loadEnterpriseCount();
        loadFinanceState();
    }

}

/*
 * Shows a radar home screen of five tiles and keeps two of their labels filled with counts fetched
 * from the server. onCreateView inflates the layout, binds the tiles in init and registers the
 * fragment with the host activity. Every onResume fires two independent GET requests, and their
 * callbacks write into the text views that init bound. Three tiles open their own activity when
 * tapped, and the other two show a toast.
 */
package cn.com.dordaza.bifu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.radar.fragment.BaseFragment;
import cn.com.dordaza.bifu.radar.model.SJQNumModel;
import cn.com.dordaza.bifu.radar.model.ZhaoQiYeModel;
import cn.com.dordaza.bifu.radar.ui.ShangJiQuanActivity;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeActivity;
import cn.com.dordaza.bifu.radar.ui.ZhaoZiJinActivity;
import cn.com.dordaza.bifu.radar.util.IntentUtil;
import cn.com.dordaza.bifu.radar.util.Util;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.utils.IBackInterface;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RadarFragment extends BaseFragment implements View.OnClickListener{
    private IBackInterface backInterface;
    /**
     * Each RelativeLayout is a tappable tile whose click goes to onClick; the matching TextView
     * carries that tile's label.
     */
    RelativeLayout rlShangjiquan,rlZhaoQiYe,rlZhaoZiJin,rlQiFu,rlRobot;
    TextView tvShangjiquan,tvZhaoQiYe,tvZhaoZiJin,tvQiFu,tvRobot;
    private AlertDialog myDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radar, container, false);
        init(view);
        //传递当前fragment
        backInterface= (IBackInterface) getActivity();
        backInterface.setSelectedFragment(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so the counts are fetched again each time the
        // fragment comes back to the foreground.
        httpData();
        httpList();
    }

    private void httpData() {
        OkHttpUtils.get().url(Constant.SJQ_NUM()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(String response, int id) {
                SJQNumModel entity;
                try {
                    entity = new Gson().fromJson(response, SJQNumModel.class);
                } catch (JsonParseException e) {
                    return;
                }
                // Only a result of "1" updates the label, and it reads the first row when one is
                // present.
                if(entity != null && "1".equals(entity.getResult())
                        && entity.getRows() != null && !entity.getRows().isEmpty()){
                    // Only the first row's count is used; a count of 25 becomes the label "25 发布".
                    int sjldbusinessNum = entity.getRows().get(0).getSjldbusinessNum();
                    tvShangjiquan.setText(sjldbusinessNum+" 发布");
                }
            }
        });
    }

    private void httpList() {
        // The ID is written into the static Constant.UserID before it is read, so other code
        // reading that field sees this value.
        Constant.UserID = CommonAndroidUtils.getUserInfo(getActivity()).getUserid();
        String urlMyID = Constant.UserID;
        // An empty ID, or this one specific ID, is sent to the server as "1234".
        if (TextUtils.isEmpty(urlMyID) || urlMyID.equals("dc46e99089f449aea3beec8531694726")) {
            urlMyID = "1234";
        }
        // This asks for the first ten rows (skip 0, limit 10) with empty filters and type -1; only
        // the total in the reply is used.
        OkHttpUtils.get().url(Constant.ZHAOQIYE_LIST_URL())
                .addParams("user_id", urlMyID).addParams("skip", "0")
                .addParams("limit", "10").addParams("industry", "")
                .addParams("location", "")
                .addParams("type", "-1").addParams("brand", "")
                .addParams("job", "").addParams("phone", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("LYG-onError", e.getMessage());
            }
            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("LYG-onResponse", response);
                try {
                    ZhaoQiYeModel model = new Gson().fromJson(response, ZhaoQiYeModel.class);
                    if (model != null) {
                        // The label is updated whenever the reply parses, whatever its code is.
                        // Parse and formatting errors go to the catch below and leave the label
                        // unchanged.
                        tvZhaoQiYe.setText(Util.formatBigNum2(""+model.getTotal())+"企业");
                        LogUtils.e("LYG-onResponse-1", model.getCode()+"");
                    }
                } catch (Exception e) {
                    LogUtils.e("LYG", "Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds the tiles and labels that the onResume requests and onClick depend on.
     */
    private void init(View view) {
        rlShangjiquan = view.findViewById(R.id.rl_shangjiquan);
        tvShangjiquan = view.findViewById(R.id.tv_shangjiquan);
        rlZhaoQiYe = view.findViewById(R.id.rl_zhaoqiye);
        tvZhaoQiYe = view.findViewById(R.id.tv_zhaoqiye);
        rlShangjiquan.setOnClickListener(this);
        rlZhaoQiYe.setOnClickListener(this);
        myDialog = new AlertDialog(getActivity()).builder();

        rlZhaoZiJin = view.findViewById(R.id.rl_formoney);
        tvZhaoZiJin = view.findViewById(R.id.tv_formoney);
        rlZhaoZiJin.setOnClickListener(this);
        rlQiFu = view.findViewById(R.id.rl_qifu);
        tvQiFu = view.findViewById(R.id.tv_qifu);
        rlQiFu.setOnClickListener(this);
        rlRobot = view.findViewById(R.id.rl_robot);
        tvRobot = view.findViewById(R.id.tv_robot);
        rlRobot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CommonAndroidUtils.getUserInfo(getActivity());
        // Dispatches on the tapped tile's id; the qifu and robot tiles only show the "敬请期待..."
        // toast.
        switch (v.getId()){
            case R.id.rl_shangjiquan:
                IntentUtil.getInstance().to(getContext(), ShangJiQuanActivity.class);
                break;
            case R.id.rl_zhaoqiye:
                IntentUtil.getInstance().to(getContext(), ZhaoQiYeActivity.class);
                break;
            case R.id.rl_formoney:
                IntentUtil.getInstance().to(getContext(), ZhaoZiJinActivity.class);
                break;
            case R.id.rl_qifu:
                toast("敬请期待...");
                break;
            case R.id.rl_robot:
                toast("敬请期待...");
                break;
        }
    }

}

/*
 * Shows a pull-to-refresh, paged list of service items fetched over HTTP, with four category
 * buttons above it. onCreateView inflates the layout, wires the list and buttons in initData, then
 * builds the login dialog. The refresh and load-more callbacks call httpList, whose response
 * callback appends parsed items to listData, the same list the adapter renders. Three buttons open
 * SearchSingleActivity with a fixed category text, and the fourth sets a flag on a ViewModel
 * shared through the activity. Tapping a row opens a detail web page, or a login prompt when the
 * stored user id is empty.
 */
package cn.com.dordaza.bifu.radar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.radar.model.RobotModel;
import cn.com.dordaza.bifu.radar.ui.SearchSingleActivity;
import cn.com.dordaza.bifu.radar.util.Common;
import cn.com.dordaza.bifu.radar.util.Util;
import cn.com.dordaza.bifu.radar.viewmodel.QiFuVM;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.AlertDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class QiFuFragment extends BaseFragment implements View.OnClickListener {


    private static final String ARG_NUMBER = "section_number";
    View root;
    RadioButton rb1, rb2, rb3, rb4;
    SwipeRecyclerView recyclerView;
    View no_view;
    /**
     * Page counter sent as the skip parameter; it starts at 1, but each refresh resets it to 0
     * before its request.
     */
    int page = 1;
    ListAdapter adapter;

    int index = 0;


    /**
     * Backing list shared by reference with the adapter: it is cleared on refresh and appended to
     * on each successful response, so it holds every page loaded since the last refresh.
     */
    List<RobotModel.DataDTO> listData = new ArrayList<>();

    /**
     * Stores the index under ARG_NUMBER in the arguments bundle, which the framework keeps when it
     * re-creates the fragment.
     */
    public static QiFuFragment newInstance(int index) {
        QiFuFragment fragment = new QiFuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    QiFuVM qiFuVM;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so anything else in the same activity that asks for QiFuVM gets
        // this instance and sees the flag set by the fourth button.
        qiFuVM = new ViewModelProvider(getActivity()).get(QiFuVM.class);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Common.isLoaded is static, so only the first resume after it was cleared sets it and
        // calls setRefreshing(true); later resumes, such as returning from the detail page, leave
        // the list as it is. recyclerView is assigned only in initData, hence the null check.
        if (recyclerView != null && !Common.isLoaded) {
            Common.isLoaded = true;
            recyclerView.setRefreshing(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static flag lets the next instance of this fragment trigger its initial
        // refresh again.
        Common.isLoaded = false;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // initData reads everything through root, and myDialog must exist before any row is
        // tapped; both are set before the view is returned.
        root = inflater.inflate(R.layout.fragment_qifu, container, false);

        initData();
        myDialog = new AlertDialog(getActivity()).builder();
        return root;
    }

    private void initData() {
        recyclerView = (SwipeRecyclerView) root.findViewById(R.id.swipe_recyclerView);

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.getRecyclerView().addItemDecoration(divider);

        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));//设置进度条颜色
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));

        // The empty view is inflated without a parent and is handed to the list only when a
        // request fails or the loaded list stays empty.
        no_view = View.inflate(getContext(), R.layout.no_data, null);
        TextView tv_msg = (TextView) no_view.findViewById(R.id.tv_msg);
        tv_msg.setText("暂无数据");

        adapter = new ListAdapter(getContext(), listData);
        //设置适配器
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request makes a refresh replace the data rather than add to
                // it: the request sends skip=0, and each load more then sends skip=1, 2 and so on,
                // always with limit 10.
                page = 0;
                listData.clear();
                adapter.notifyDataSetChanged();
                httpList(page);
            }

            @Override
            public void onLoadMore() {
                page++;
                httpList(page);
            }
        });

        rb1 = (RadioButton) root.findViewById(R.id.sub_dk_1);
        rb2 = (RadioButton) root.findViewById(R.id.sub_dk_2);
        rb3 = (RadioButton) root.findViewById(R.id.sub_dk_3);
        rb4 = (RadioButton) root.findViewById(R.id.sub_dk_4);

        rb1.setOnClickListener(this::onClick);
        rb2.setOnClickListener(this::onClick);
        rb3.setOnClickListener(this::onClick);
        rb4.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        // Buttons 1 to 3 pass fixed category texts (strategy consulting, technology finance,
        // intellectual property) to the search screen; button 4 opens nothing here and only sets
        // the ViewModel flag.
        switch (v.getId()) {
            case R.id.sub_dk_1:
                toSearch("战略咨询");
                break;
            case R.id.sub_dk_2:
                toSearch("科技金融");
                break;
            case R.id.sub_dk_3:
                toSearch("知识产权");
                break;
            case R.id.sub_dk_4:
                qiFuVM.setIsClicked(true);
                break;

            default:
                break;
        }
    }

    private void toSearch(String content) {
        Intent intent = new Intent(getContext(), SearchSingleActivity.class);
        intent.putExtra("type", Common.QiFu);
        intent.putExtra("text", content);
        startActivity(intent);
    }


    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.VH> {

        Context mContext;
        List<RobotModel.DataDTO> list;

        /**
         * Keeps the fragment's listData reference, not a copy, so calling notifyDataSetChanged
         * after the fragment changes that list is enough to update the rows.
         */
        public ListAdapter(Context context, List<RobotModel.DataDTO> listData) {
            mContext = context;
            list = listData;
        }

        View view;

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qifu, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            RobotModel.DataDTO data = list.get(position);

            // The image is hidden for every row; subContent2 joins the service category and the
            // converted publish time with three spaces.
            holder.zqydImg.setVisibility(View.GONE);
            holder.content.setText(data.getName());
            holder.subContent.setText(data.getProperties().getFuWuJiGou());
            holder.subContent2.setText(data.getProperties().getFuWuLeiBie() + "   " + Util.date2TimeStamp(data.getProperties().getFaBuShiJian()));

            holder.baseBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty user id is treated as logged out, and the reused dialog offers a
                    // button to LoginActivity. Otherwise the detail URL carries the item id,
                    // state=4 and Constant.UserID, which httpList reloads from the stored user
                    // info before each request.
                    if (CommonAndroidUtils.getUserInfo(getActivity()).getUserid().equals("")) {
                        myDialog.setGone()
                                .setTitle("提示")
                                .setMsg("请先登录")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("去登录", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }).show();
                    } else {
                        Intent intent = new Intent(getActivity(), DetailWebView.class);
                        intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "radarqiyeServeDetail.html?id="
                                + list.get(position).getId() + "&state=4&userid=" + Constant.UserID);
                        startActivityForResult(intent, 1);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class VH extends RecyclerView.ViewHolder {
            ImageView zqydImg;
            TextView content;
            TextView subContent;
            RelativeLayout baseBank;
            TextView subContent2;

            public VH(@NonNull View view) {
                super(view);
                zqydImg = view.findViewById(R.id.zqyd_img);
                content = view.findViewById(R.id.content_text);
                subContent = view.findViewById(R.id.sub_content);
                baseBank = view.findViewById(R.id.base_bank);
                subContent2 = view.findViewById(R.id.sub_content2);
            }
        }

    }

    private AlertDialog myDialog;

    /**
     * Reloads the user id into the static Constant.UserID first. An empty id, or one specific
     * fixed id, is then sent to the server as 1234.
     */
    private void httpList(int page) {
        Constant.UserID = CommonAndroidUtils.getUserInfo(getContext()).getUserid();
        String userId = Constant.UserID;
        if (TextUtils.isEmpty(userId) || userId.equals("dc46e99089f449aea3beec8531694726")) {
            userId = "1234";
        }
        // 获取当前时间的字符串表示
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        String currentTime = dateFormat.format(new Date());
        String url = Constant.HTTP_qifu_item();
        LogUtils.e("LYG-URL", "" + url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("user_id", userId)
                .addParams("skip", "" + page)
                .addParams("limit", "10")
                .addParams("timestamp", currentTime)
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("LYG-onError", e.getMessage());
                        // complete() runs first on both paths, so the refresh or load-more
                        // indicator stops before any early return.
                        recyclerView.complete();
                        toast("暂时没有数据");
                        recyclerView.setEmptyView(no_view);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("LYG-onResponse", response);
                        recyclerView.complete();
                        try {
                            RobotModel list = new Gson().fromJson(response, RobotModel.class);
                            if (list == null) return;

                            // Only code 0 changes the list. Any other code, or a null parse
                            // result, leaves the list unchanged and only stops the indicator.
                            if (list.getCode() == 0) {
                                listData.addAll(list.getData());
                                LogUtils.e("LYG-onResponse", response);
                                adapter.notifyDataSetChanged();
                                if (listData.size() == 0) {
                                    recyclerView.setEmptyView(no_view);
                                }
                                // A page shorter than the limit of 10 marks the end: 7 items
                                // returned for skip=2 triggers onNoMore, while exactly 10 leaves
                                // load more open.
                                if (list.getData().size() < 10) {
                                    recyclerView.onNoMore("已经全部加载完毕！");
                                }

                            }
                        } catch (Exception e) {
                            // Malformed JSON lands here, as does a null data list, because addAll
                            // throws on null; both are handled like a network error.
                            LogUtils.e("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                            toast("暂时没有数据");
                            recyclerView.setEmptyView(no_view);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }

}

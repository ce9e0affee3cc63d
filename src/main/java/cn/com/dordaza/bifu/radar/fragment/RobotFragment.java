/*
 * Shows a paged, pull-to-refresh list in one of two modes chosen by the section index passed to
 * newInstance: index 0 queries the product endpoint and shows the use/region filter bar, index 1
 * queries the news endpoint and hides that bar. Refresh and load-more both call httpList, which
 * appends each parsed page to listData, the same list object the ListAdapter renders. The two
 * filter popups store the chosen tag in type1/type2 and put the list back into refreshing state,
 * so later requests carry them as the use and location parameters. Static flags on RobotActivity
 * limit each mode's automatic first refresh to one per period between fragment destructions.
 */
package cn.com.dordaza.bifu.radar.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.radar.model.RobotModel;
import cn.com.dordaza.bifu.radar.ui.RobotActivity;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeActivity;
import cn.com.dordaza.bifu.radar.util.Stragger;
import cn.com.dordaza.bifu.radar.viewmodel.QiFuVM;
import cn.com.dordaza.bifu.smallclass.util.ImageUtils;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.AlertDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class RobotFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the section index; onCreate reads it back into
     * index.
     */
    private static final String ARG_NUMBER = "section_number"; // 当前位置

    RadioButton rb1, rb2;

    View root;

    /**
     * Obtained from the host activity's ViewModelProvider, so its scope is the activity, not this
     * fragment.
     */
    QiFuVM qiFuVM;

    SwipeRecyclerView recyclerView; // 列表父布局
    Stragger stragger;
    ListAdapter adapter;
    /**
     * Page number sent as the skip parameter. A refresh resets it to 0, and each load-more adds
     * one, so the sequence is 0, 1, 2 and so on.
     */
    int page = 1;
    /**
     * The adapter holds this exact list object, so clear() and addAll() here change what it shows
     * once notifyDataSetChanged is called.
     */
    List<RobotModel.DataDTO> listData = new ArrayList<>();
    View no_view;  // 空状态
    LinearLayout topLL;
    /**
     * Section mode: 0 is the product list with filters and bold titles, 1 is the news list without
     * the filter bar.
     */
    int index = 0;
    /**
     * Positions of the selected tags in the two popups, restored each time a popup is reopened.
     * Position 0 is the "no limit" entry.
     */
    int typePos1 = 0;
    int typePos2 = 0;
    /**
     * Filter values sent as use and location. An empty string means no filter is applied.
     */
    String type1 = "";
    String type2 = "";
    private AlertDialog myDialog;

    public static RobotFragment newInstance(int index) {
        RobotFragment fragment = new RobotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing getActivity() rather than this ties the view model to the host activity's
        // lifecycle.
        qiFuVM = new ViewModelProvider(getActivity()).get(QiFuVM.class);
        index = getArguments().getInt(ARG_NUMBER); // 当前位置
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_robot, container, false);
        initData();
        // Built once and reused by every row click that needs the login prompt.
        myDialog = new AlertDialog(getActivity()).builder();

        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView != null) {
            // The static flag lets only the first resume of mode 0 start a refresh, so switching
            // back to this page does not reload it. Mode 1 uses the separate isLoaded2 flag below.
            if (index == 0 && !RobotActivity.isLoaded) {
                recyclerView.setRefreshing(true);
                RobotActivity.isLoaded = true;
            }

            if (index == 1 && !RobotActivity.isLoaded2) {
                recyclerView.setRefreshing(true);
                RobotActivity.isLoaded2 = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both flags so a newly created fragment refreshes again on its first resume.
        RobotActivity.isLoaded = false;
        RobotActivity.isLoaded2 = false;
    }

    private void initData() {
        stragger = new Stragger();

        topLL = root.findViewById(R.id.top_type);
        // The filter bar appears only in mode 0. In mode 1, type1 and type2 stay empty because the
        // popups can't be opened.
        if (index == 1) {
            topLL.setVisibility(View.GONE);
        } else {
            topLL.setVisibility(View.VISIBLE);
        }
        //初始化父布局
        recyclerView = root.findViewById(R.id.swipe_recyclerView);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));//添加自定义的分割线
        recyclerView.getRecyclerView().addItemDecoration(dividerItemDecoration);
        //设置下刷新的颜色
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        //设置布局管理器
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));

        //空布局
        no_view = View.inflate(getContext(), R.layout.no_data, null);
        TextView tv = no_view.findViewById(R.id.tv_msg);
        tv.setText("暂无数据");
        // 设置动画效果，使动画生效
        recyclerView.getRecyclerView().setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean animateAdd(RecyclerView.ViewHolder holder) {
                dispatchAddFinished(holder);
                dispatchAddStarting(holder);
                return false;
                //如果返回false 就可以去掉动画  这里默认true
            }
        });


        adapter = new ListAdapter(getContext(), listData);
        //添加适配器
        recyclerView.setAdapter(adapter);
        //设置上拉加载监听 下拉刷新监听
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Resets paging and empties the list before the request, so the response replaces
                // the old rows instead of being appended. The early notifyDataSetChanged keeps the
                // adapter from binding positions that no longer exist.
                page = 0;
                listData.clear();
                adapter.notifyDataSetChanged();
                httpList(page);
            }

            @Override
            public void onLoadMore() {
                LogUtils.e("LYG-onLoadMore", "--------------------");
                // Advances to the next page. httpList appends that page's results to the rows
                // already in listData.
                page++;
                httpList(page);
            }
        });


        shuaixuan_1 = root.findViewById(R.id.shuaixuan_1);
        shuaixuan_2 = root.findViewById(R.id.shuaixuan_2);
        shuaixuan_1.setOnClickListener(this);
        shuaixuan_2.setOnClickListener(this);

        // These labels show the current filter choice. The popup click handlers rewrite them.
        rb1 = root.findViewById(R.id.hangye_rb);
        rb2 = root.findViewById(R.id.diqu_rb);
    }

    RelativeLayout shuaixuan_1;
    RelativeLayout shuaixuan_2;
    EditText editText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shuaixuan_1:// 用途
                initWindow();
                break;
            case R.id.shuaixuan_2:// 品牌
                initWindow2();
                break;
            case R.id.sub_dk_4:
                qiFuVM.setIsClicked(true);
                break;
        }

    }


    /**
     * Binds rows from the fragment's listData and reads the outer index to choose the row style
     * and the detail page.
     */
    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.VH> {
        View view;
        List<RobotModel.DataDTO> list;
        Context mContext;

        public ListAdapter(Context mContext, List<RobotModel.DataDTO> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_robot, parent, false);
            return new VH(view);
        }


        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            final RobotModel.DataDTO data = list.get(position);
            // Only the first picture is shown, cast to String and used as the image address. With
            // no pictures, the image view is hidden so the text takes its place.
            List<Object> pics = data.getProperties().getPics();

            if (pics != null && pics.size() > 0) {
                holder.zqydImg.setVisibility(View.VISIBLE);
                // The 1dp corner radius is converted to pixels for the current screen density.
                ImageUtils.loadRoundImg(holder.zqydImg, (String) pics.get(0), CommonAndroidUtils.dip2px(mContext, 1));
            } else {
                holder.zqydImg.setVisibility(View.GONE);
            }
            holder.content.setText(data.getName());

            if (index == 0) {
                holder.content.setTypeface(null, Typeface.BOLD);
                // For a row with use 环保, region 北京 and an empty manufacturer list, this renders
                // 环保, an en space, 北京, an en space, and then an empty third span, each part in its
                // own colour.
                holder.subContent.setText(Html.fromHtml("<font color=#D4A424>" + data.getProperties().getYongTu() + "</font>" + "&#8194;" +
                        "<font color=#979B9F>" + data.getProperties().getDiQu() + "</font>" + "&#8194;" +
                        "<font color=#469DFF>" + (data.getProperties().getChangShang() != null && data.getProperties().getChangShang().size() > 0 ? data.getProperties().getChangShang().get(0) : "") + "</font>"));
            } else {
                holder.content.setTypeface(null, Typeface.NORMAL);
                // The publish time is cut to its first ten characters. When it is empty, nothing
                // is added after the source.
                holder.subContent.setText(Html.fromHtml(data.getProperties().getYongTu() + "&#8194;" + "来源:" + data.getProperties().getLaiYuan() + "&#8194;" +
                        (!TextUtils.isEmpty(data.getProperties().getFaBuShiJian()) ? data.getProperties().getFaBuShiJian().substring(0, 10) : "")));
            }


            holder.baseBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty user id stands for "not logged in". The dialog offers a jump to
                    // LoginActivity instead of opening the detail page.
                    if (CommonAndroidUtils.getUserInfo(getActivity()).getUserid().equals("")) {
                        myDialog.setGone().setTitle("提示")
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
                        // Clicks are ignored while a refresh is running, because listData may
                        // already have been cleared and position may no longer match a row.
                        if (!recyclerView.isRefreshing()) {
                            if (index == 0) {
                                Intent intent = new Intent(getActivity(), DetailWebView.class);
                                // The detail URL carries the row id, state=4 and the global
                                // Constant.UserID that httpList last refreshed. Mode 1 opens a
                                // different page with the same parameters.
                                intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "radarRobotDetail.html" + "?id=" + list.get(position).getId() + "&state=4" + "&userid=" + Constant.UserID);
                                startActivityForResult(intent, 1);
                            } else {
                                Intent intent = new Intent(getActivity(), DetailWebView.class);
                                intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "radarRobotItemDetail.html" + "?id=" + list.get(position).getId() + "&state=4" + "&userid=" + Constant.UserID);
                                startActivityForResult(intent, 1);
                            }
                        }
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return list.size();
        }


        /**
         * Caches the four row views once per inflated item, so binding does not repeat
         * findViewById.
         */
        class VH extends RecyclerView.ViewHolder {
            TextView content, subContent;
            ImageView zqydImg;
            RelativeLayout baseBank;

            public VH(@NonNull View itemView) {
                super(itemView);
                zqydImg = itemView.findViewById(R.id.zqyd_img);
                content = itemView.findViewById(R.id.content_text);
                subContent = itemView.findViewById(R.id.sub_content);
                baseBank = itemView.findViewById(R.id.base_bank);
            }
        }

    }

    // 请求列表
    private void httpList(int sikp) {
        // The global Constant.UserID is re-read from stored user info before every request. Item
        // clicks later build detail URLs from it.
        Constant.UserID = CommonAndroidUtils.getUserInfo(getContext()).getUserid();
        String user_id = Constant.UserID;
        // When the id is empty or equals one fixed value, only the request uses "1234".
        // Constant.UserID keeps the real value.
        if (TextUtils.isEmpty(user_id) || user_id.equals("dc46e99089f449aea3beec8531694726")) {
            user_id = "1234";
        }
        //格式化时间 年月日时分
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
        // The timestamp is at minute precision. For example, 09:05 gives a 12-digit string ending
        // in 0905.
        Date date = new Date(System.currentTimeMillis());
        String timestamp = formatter.format(date);

        // Mode 0 uses the product endpoint and mode 1 the news endpoint. All other parameters are
        // the same for both.
        String url = Constant.HTTP_robot_chanpin();
        if (index == 1) {
            url = Constant.HTTP_robot_zixun();
        }
        LogUtils.e("LYG-URL", "" + url);
        // skip is the page number, not an item offset. limit fixes the page size at 10, which the
        // no-more check in onResponse relies on. Every timeout is 20 seconds.
        OkHttpUtils.get().url(url)
                .addParams("user_id", user_id)
                .addParams("skip", sikp + "")
                .addParams("limit", "10")
                .addParams("timestamp", timestamp)
                .addParams("use", type1)
                .addParams("location", type2)
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.e("LYG-onError", e.getMessage());
                        // Ends the refresh or load-more indicator before the result is handled, on
                        // both the error and success paths.
                        recyclerView.complete();
                        toast("暂时没有数据");
                        // The empty view is shown on any network error, even when earlier pages
                        // are still in listData.
                        recyclerView.setEmptyView(no_view);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String resultData, int i) {
                        LogUtils.e("LYG-onResponse", resultData);
                        recyclerView.complete();
                        try {
                            RobotModel mRobotModel = new Gson().fromJson(resultData, RobotModel.class);
                            if (mRobotModel != null) {
                                // Only code 0 adds data. Other codes stop the indicator and leave
                                // the list unchanged, with no message.
                                if (mRobotModel.getCode() == 0) {
                                    listData.addAll(mRobotModel.getData());
                                    LogUtils.e("LYG-onResponse", resultData);
                                    adapter.notifyDataSetChanged();
                                    // The empty view is shown only when the whole accumulated list
                                    // is empty, not merely the last page.
                                    if (listData.size() == 0) {
                                        recyclerView.setEmptyView(no_view);
                                    }

                                    // A page shorter than the limit of 10 means the end was
                                    // reached. For example, 7 items stops further load-more calls.
                                    if (mRobotModel.getData().size() < 10) {
                                        recyclerView.onNoMore("已经全部加载完毕！");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.e("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                            toast("暂时没有数据");
                            recyclerView.setEmptyView(no_view);
                            adapter.notifyDataSetChanged();

                        }

                    }
                });
    }

    /**
     * 筛选 用途
     */
    private void initWindow() {

        // A new popup is built on each tap and anchored below the filter button. Being focusable
        // and outside-touchable, it closes on a tap outside or on back.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.window_zhaoqiye, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(shuaixuan_1);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });


        // Index 0 is the "no limit" entry. Every other entry's text is sent verbatim as the use
        // parameter.
        List<String> scoreList = new ArrayList<>();
        scoreList.add("行业不限");
        scoreList.add("环保");
        scoreList.add("绿化");
        scoreList.add("能源");
        scoreList.add("水利");
        scoreList.add("电力热力");
        scoreList.add("化工");
        scoreList.add("矿业");
        scoreList.add("通信");
        scoreList.add("交通运输");
        scoreList.add("农林牧渔");
        scoreList.add("市政工程");
        scoreList.add("医疗卫生");
        scoreList.add("IT");
        scoreList.add("建筑");
        scoreList.add("教育文化");
        scoreList.add("制造业");
        scoreList.add("其它");
        TagFlowLayout mFlowLayout = contentView.findViewById(R.id.id_flowlayout);
        // Allows only one tag to be selected, so each choice replaces the last.
        mFlowLayout.setMaxSelectCount(1);
        //Layout布局填充器
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        //定义一个适配器
        TagAdapter<String> adapter = new TagAdapter<String>(scoreList) {
            @Override
            public View getView(FlowLayout parent, int position, String date) {
                //实例化一个显示的容器类
                LinearLayout mVRhorllTextView = (LinearLayout) mInflater.inflate(R.layout.item_bank_text1, mFlowLayout, false);

                TextView mTVRVhorLinearTitletext = mVRhorllTextView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                mTVRVhorLinearTitletext.setText(date);
                return mVRhorllTextView;
            }
        };
        //给自定义的流式适配器绑定布局容器收集器
        mFlowLayout.setAdapter(adapter);
        // Pre-selects the tag chosen last time, stored in typePos1.
        adapter.setSelectedList(typePos1);

        mFlowLayout.setOnTagClickListener((view, position, parent) -> {

            if (position == 0) {
                type1 = "";
                rb1.setText("用途");
                // Also publishes the choice in a static field on ZhaoQiYeActivity. Choosing "no
                // limit" clears it to an empty string.
                ZhaoQiYeActivity.hangYeStr = "";
            } else {
                type1 = scoreList.get(position);
                rb1.setText(type1);
                ZhaoQiYeActivity.hangYeStr = type1;
            }

            popupWindow.dismiss();
            typePos1 = position;
            // Puts the list into refreshing state, the same call onResume uses for the first load,
            // so the list can reload with the new filter.
            recyclerView.setRefreshing(true);
            return false;
        });

    }

    /**
     * 筛选 地区
     */
    private void initWindow2() {

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.window_zhaoqiye, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(shuaixuan_2);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });


        // Index 0 (全国) clears the location filter. Every other entry's text is sent verbatim as
        // location.
        List<String> scoreList = new ArrayList<>();
        scoreList.add("全国");
        scoreList.add("安徽");
        scoreList.add("北京");
        scoreList.add("重庆");
        scoreList.add("福建");
        scoreList.add("贵州");
        scoreList.add("甘肃");
        scoreList.add("广东");
        scoreList.add("广西");
        scoreList.add("河南");
        scoreList.add("河北");
        scoreList.add("湖南");
        scoreList.add("海南");
        scoreList.add("湖北");
        scoreList.add("吉林");
        scoreList.add("江苏");
        scoreList.add("江西");
        scoreList.add("辽宁");
        scoreList.add("宁夏");
        scoreList.add("青海");
        scoreList.add("山东");
        scoreList.add("四川");
        scoreList.add("陕西");
        scoreList.add("上海");
        scoreList.add("山西");
        scoreList.add("天津");
        scoreList.add("新疆");
        scoreList.add("西藏");
        scoreList.add("云南");
        scoreList.add("浙江");
        scoreList.add("黑龙江");
        scoreList.add("内蒙古");


        TagFlowLayout mFlowLayout = contentView.findViewById(R.id.id_flowlayout);
        mFlowLayout.setMaxSelectCount(1);
        //Layout布局填充器
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        //定义一个适配器
        TagAdapter<String> adapter = new TagAdapter<String>(scoreList) {
            @Override
            public View getView(FlowLayout parent, int position, String date) {
                //实例化一个显示的容器类
                LinearLayout mVRhorllTextView = (LinearLayout) mInflater.inflate(R.layout.item_flowtab, mFlowLayout, false);

                TextView mTVRVhorLinearTitletext = mVRhorllTextView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                mTVRVhorLinearTitletext.setText(date);
                return mVRhorllTextView;
            }
        };
        //给自定义的流式适配器绑定布局容器收集器
        mFlowLayout.setAdapter(adapter);
        // Pre-selects the region chosen last time, stored in typePos2.
        adapter.setSelectedList(typePos2);

        mFlowLayout.setOnTagClickListener((view, position, parent) -> {

            if (position == 0) {
                type2 = "";
                rb2.setText("品牌");
            } else {
                type2 = scoreList.get(position);
                rb2.setText(type2);
            }

            // The position is saved so the next initWindow2 call can pre-select it.
            typePos2 = position;
            popupWindow.dismiss();
            recyclerView.setRefreshing(true);
            return false;
        });

    }
}

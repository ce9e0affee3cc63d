/*
 * Shows a paged list of tender notices fetched from the server, narrowed by industry, region and
 * date range picked in three dropdown popups, and opens notice, search and other pages in
 * DetailWebView. onCreateView runs init, which wires the header, the hot-keyword row and the
 * delayed popup setup, then initData, which sets up the swipe list, its load listener and the
 * shared dialog. httpList reads the filter fields type1, type2 and typePos3 and appends each page
 * into listData. ListAdapter draws that same list, so the callbacks only need to notify it.
 * Tapping a row, a hot keyword, the search bar or either icon builds a page URL and starts
 * DetailWebView with it.
 */
package cn.com.dordaza.bifu.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.bean.ZhaoTouBiaoModel;
import cn.com.dordaza.bifu.radar.adapter.HotAdapter;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeActivity;
import cn.com.dordaza.bifu.radar.util.RadarTextUtils;
import cn.com.dordaza.bifu.smallclass.util.DateUtil;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the click listener for the search bar, both icons and the three filter bars; onClick
 * tells them apart by view id.
 */
public class ZhaoTouBiaoFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_NUMBER = "section_number";

    RecyclerView hotRecycleView;
    View root;
    RelativeLayout sx1, sx2, sx3, search_layout;
    /**
     * Holds five fixed keywords for the horizontal hot row; a tap passes the keyword straight to
     * toSearch.
     */
    List<String> hotData = new ArrayList<>();
    ImageView tuiJian, dingYue, bannerImg;
    PopupWindow window1, window2, window3;
    /**
     * Holds the skip value for the next request. onRefresh sets it to 0 and onLoadMore adds one,
     * so successive requests send skip 0, 1, 2, each with a limit of 10.
     */
    int page = 1;
    SwipeRecyclerView recyclerView;
    /**
     * Shared by the request callbacks, which append to it, and ListAdapter, which holds this same
     * list object, so notifyDataSetChanged after an addAll or clear is enough to redraw.
     */
    List<ZhaoTouBiaoModel.DataDTO> listData = new ArrayList<>();
    ListAdapter adapter;
    private LoadingDialog myDialog;
    View no_view;

    /**
     * Holds the selected tag index in each popup; index 0 is the "unlimited" entry in all three.
     * typePos3 alone sets the date range, through getDateByType.
     */
    int typePos1 = 0, typePos2 = 0, typePos3 = 0;
    /**
     * Holds the filter texts, where empty means no filter. httpList sends type1 as industry and
     * type2 as location; the date filter comes from typePos3 rather than type3.
     */
    String type1 = "", type2 = "", type3 = "";
    RadioButton hangyeRB, diquRB, dateRB;
    TextView searchET;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated before init and initData run, because both look up their views
        // through it.
        root = inflater.inflate(R.layout.fragment_zhaotoubiao, container, false);
        init();
        initData();
        return root;
    }

    private void init() {
        search_layout = root.findViewById(R.id.search_layout);
        search_layout.setOnClickListener(this);
        tuiJian = root.findViewById(R.id.tuijian_ztb);
        tuiJian.setOnClickListener(this);
        dingYue = root.findViewById(R.id.dingyue_ztb);
        dingYue.setOnClickListener(this);
        hotRecycleView = root.findViewById(R.id.hot_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotRecycleView.setLayoutManager(manager);
        hotData.add("市政工程");
        hotData.add("教育文化");
        hotData.add("环保");
        hotData.add("制造业");
        hotData.add("建筑");
        // The cast works because hotData was created as an ArrayList.
        HotAdapter adapter = new HotAdapter(getContext(), (ArrayList<String>) hotData, 1);
        hotRecycleView.setAdapter(adapter);

        adapter.setOnItemClick(new HotAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                toSearch(hotData.get(position));
            }
        });

        sx1 = root.findViewById(R.id.shuaixuan_1);
        sx1.setOnClickListener(this);
        sx2 = root.findViewById(R.id.shuaixuan_2);
        sx2.setOnClickListener(this);
        sx3 = root.findViewById(R.id.shuaixuan_3);
        sx3.setOnClickListener(this);
        hangyeRB = root.findViewById(R.id.hangye_rb);
        diquRB = root.findViewById(R.id.diqu_rb);
        dateRB = root.findViewById(R.id.date_rb);

        bannerImg = root.findViewById(R.id.top_banner);

        // Builds the three popups 200 ms later on this thread's Handler. Until that runs, window1
        // to window3 are null, so the filter taps in onClick rely on it having happened.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initWindow();
                initWindow2();
                initWindow3();
            }
        }, 200);

        searchET = root.findViewById(R.id.search_edit);

    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        recyclerView = root.findViewById(R.id.swipe_recyclerView);

        // Adds the divider_line drawable between rows of the RecyclerView inside
        // SwipeRecyclerView.
        DividerItemDecoration mDivider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.getRecyclerView().addItemDecoration(mDivider);

        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));

        // Builds the empty-state view once. Both the error path and an empty success in httpList
        // pass it to setEmptyView.
        no_view = View.inflate(getContext(), R.layout.no_data, null);
        TextView tv_msg = no_view.findViewById(R.id.tv_msg);
        tv_msg.setText("暂无数据");
        // The adapter keeps a reference to listData itself, not a copy, so later changes to the
        // field show after a notify.
        adapter = new ListAdapter(getContext(), listData);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Clears the rows before the request so a refresh replaces the list instead of
                // appending to it. The list stays empty until onResponse adds the new page.
                page = 0;
                listData.clear();
                httpList(page);
            }

            @Override
            public void onLoadMore() {
                // onResponse appends each result, so pages pile up in listData in the order they
                // were requested.
                page++;
                httpList(page);
            }
        });

        // Puts the list into its refreshing state; initData sends no request itself.
        recyclerView.setRefreshing(true);

        // Creates one LoadingDialog that onClick reuses, calling reset before it sets each login
        // prompt.
        myDialog = new LoadingDialog(getActivity()).create();
    }

    /*
    请求列表数据
     */
    private void httpList(int page) {
        // Copies the stored user id into the shared Constant.UserID, which toDetail reads later,
        // so detail links use the id from the most recent request.
        Constant.UserID = CommonAndroidUtils.getUserInfo(getContext()).getUserid();
        String uid = Constant.UserID;
        // Replaces an empty id, or this one fixed id, with "1234" before sending; toDetail makes
        // the same substitution.
        if (TextUtils.isEmpty(uid) || uid.equals("dc46e99089f449aea3beec8531694726")) {
            uid = "1234";
        }
        String API = Constant.SERVER_BASE;

        // getDateByType is called here as well as in the request below, so each request also
        // writes that method's own date logs twice.
        LogUtils.logErrorTagged("LYG-uid", uid + "<>" + RadarTextUtils.getCompactTimestamp() + "<>" + type2 + "<>" + getDateByType(1) + "<>" + getDateByType(2));

        // skip is the page counter and limit is fixed at 10. location and industry come from type2
        // and type1, and both dates come from getDateByType using the current typePos3. The sort
        // fields go empty, and each of the three timeouts is 20000 ms.
        OkHttpUtils.get()
                .url(Constant.HTTP_zhaoTouBiao())
                .addParams("user_id", uid)
                .addParams("skip", page + "")
                .addParams("limit", "10")
                .addParams("location", type2)
                .addParams("startdate", getDateByType(1))
                .addParams("enddate", getDateByType(2))
                .addParams("industry", type1)
                .addParams("sort_property", "")
                .addParams("sort", "")
                .addParams("timestamp", RadarTextUtils.getCompactTimestamp())
                .build()
                .connTimeOut(20000L)
                .readTimeOut(20000L)
                .writeTimeOut(20000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-onError", e.getMessage());
                        // Both callbacks end the refresh or load-more state first, so the
                        // indicator stops whatever the outcome.
                        recyclerView.complete();
                        showToast("暂时没有数据");
                        // Sets the empty view on any network failure, whether or not earlier pages
                        // are already in listData.
                        recyclerView.setEmptyView(no_view);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-onResponse", response);
                        recyclerView.complete();
                        try {
                            Gson gson = new Gson();
                            // Gson returns null for an empty body, which the null check covers; a
                            // malformed body throws and lands in the catch below.
                            ZhaoTouBiaoModel model = gson.fromJson(response, ZhaoTouBiaoModel.class);
                            if (model != null) {
                                // Treats only code 0 as success; any other code leaves the list as
                                // it was and shows no message.
                                if (model.getCode() == 0) {
                                    // Appends rather than replaces, since onRefresh has already
                                    // cleared the list. A null data array makes addAll throw
                                    // NullPointerException, which the catch turns into the empty
                                    // state.
                                    listData.addAll(model.getData());
                                    LogUtils.logErrorTagged("LYG-onResponse", response);

                                    adapter.notifyDataSetChanged();

                                    if (listData.size() == 0) {
                                        recyclerView.setEmptyView(no_view);
                                    }

                                    // A page shorter than the limit ends paging: 7 rows returned
                                    // means no further page, so onNoMore stops load-more. Exactly
                                    // 10 rows leaves load-more on, and the next request may come
                                    // back empty.
                                    if (model.getData().size() < 10) {
                                        recyclerView.onNoMore("已经全部加载完毕！");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Parse and list errors get the same toast and empty view as a network
                            // failure.
                            LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();

                            showToast("暂时没有数据");
                            recyclerView.setEmptyView(no_view);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Builds the search page URL. An empty keyword, as sent by the search bar tap, opens the page
     * without a value parameter.
     */
    private void toSearch(String str) {
        String url = Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "seachzbList.html";
        if (!TextUtils.isEmpty(str)) {
            try {
                // Encodes the keyword twice, so the page gets an already-encoded value. A space
                // becomes "+" on the first pass and "%2B" on the second, and each "%" from the
                // first pass becomes "%25".
                String temp = URLEncoder.encode(str, "UTF-8");
                temp = URLEncoder.encode(temp, "UTF-8");
                url = url + "?value=" + temp;
                Log.e("LYG", "url: " + url);
            } catch (Exception e) {
                // If encoding throws, the page opens without the value parameter.
                Log.e("E", e.getMessage());
            }
        }
        Intent intent = new Intent(getActivity(), DetailWebView.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Opens the fixed indexDingyueRecommend page; onClick calls this only after its user id check
     * passes.
     */
    private void toTuiJian() {
        Intent intent = new Intent(getActivity(), DetailWebView.class);
        intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "indexDingyueRecommend.html?");
        startActivity(intent);
    }

    /**
     * Opens the fixed indexDingyue page, behind the same user id check in onClick as toTuiJian.
     */
    private void toDingYue() {
        Intent intent = new Intent(getActivity(), DetailWebView.class);
        intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "indexDingyue.html?");
        startActivity(intent);
    }

    /**
     * Reads Constant.UserID as the last httpList left it instead of reloading user info. For
     * example, id "42" with an empty user id yields "noticeDetails.html?id=42&state=4&userid=1234"
     * after the base address.
     */
    private void toDetail(String id) {
        String uid = Constant.UserID;
        if (TextUtils.isEmpty(uid) || uid.equals("dc46e99089f449aea3beec8531694726")) {
            uid = "1234";
        }
        Intent intent = new Intent(getActivity(), DetailWebView.class);
        intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "noticeDetails.html?id=" + id + "&state=4&userid=" + uid);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // Fetches user info on every click. The two icon cases compare its id to "" and show the
        // login prompt instead of opening the page.
        UserEntity userEntity = CommonAndroidUtils.getUserInfo(getActivity());
        switch (v.getId()) {
            case R.id.search_layout:
                toSearch("");
                break;

            case R.id.tuijian_ztb:
                if (userEntity.getUserid().equals("")) {
                    // The prompt's positive button starts LoginActivity; the negative button has
                    // no listener and only closes the dialog.
                    myDialog.reset()
                            .setTitle("提示")
                            .setMessage("请先登录")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("去登录", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            }).show();
                } else {
                    toTuiJian();
                }

                break;

            case R.id.dingyue_ztb:
                if (userEntity.getUserid().equals("")) {
                    myDialog.reset()
                            .setTitle("提示")
                            .setMessage("请先登录")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("去登录", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            }).show();
                } else {
                    toDingYue();
                }
                break;


            case R.id.shuaixuan_1:
                // Each filter bar opens its own popup, drawn below sx1.
                window1.showAsDropDown(sx1);
                break;
            case R.id.shuaixuan_2:
                window2.showAsDropDown(sx1);
                break;
            case R.id.shuaixuan_3:
                window3.showAsDropDown(sx1);
                break;
        }
    }

    /**
     * Binds each ZhaoTouBiaoModel.DataDTO to an item_zhaotoubiao row. Rows are recycled, so every
     * optional label is set to VISIBLE or GONE on each bind instead of keeping the state a
     * previous item left.
     */
    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.VH> {

        Context mContext;
        List<ZhaoTouBiaoModel.DataDTO> list;
        View view;

        public ListAdapter(Context mContext, List<ZhaoTouBiaoModel.DataDTO> list) {
            this.mContext = mContext;
            this.list = list;
        }


        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Keeps the most recently inflated row in the view field before wrapping it in a VH.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhaotoubiao, parent, false);
            return new VH(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(VH vh, int position) {
            ZhaoTouBiaoModel.DataDTO bean = list.get(position);
            // Hides zqydImg on every row of this list. subContent starts visible so the
            // notice-type branch below can hide it again.
            vh.zqydImg.setVisibility(View.GONE);
            vh.content.setText(bean.getName());
            vh.subContent.setVisibility(View.VISIBLE);

            //1.公告类型
            if (bean.getProperties().getGongGaoLeiXing().equals("招标公告")) {
                // Gives each of three notice types its own tag: red, blue and green shapes with
                // matching font colours. Any other type, including an empty string, hides the tag,
                // and a null type throws on equals.
                vh.subContent.setText("招标公告");

                vh.subContent.setBackground(mContext.getDrawable(R.drawable.red_corner_shape));
                vh.subContent.setTextColor(mContext.getResources().getColor(R.color.red_tag_font));

            } else if (bean.getProperties().getGongGaoLeiXing().equals("中标公告")) {
                vh.subContent.setText("中标公告");

                vh.subContent.setBackground(mContext.getDrawable(R.drawable.blue_corner_shape));
                vh.subContent.setTextColor(mContext.getResources().getColor(R.color.blue_tag_font));

            } else if (bean.getProperties().getGongGaoLeiXing().equals("招标预告")) {
                vh.subContent.setText("招标预告");

                vh.subContent.setBackground(mContext.getDrawable(R.drawable.green_corner_shape));
                vh.subContent.setTextColor(mContext.getResources().getColor(R.color.green_tag_font));

            } else {
                vh.subContent.setVisibility(View.GONE);
            }

            //2.行业
            if (!TextUtils.isEmpty(bean.getProperties().getHangYe())) {
                // Shows the industry and region labels only for non-empty text; TextUtils.isEmpty
                // treats null as empty as well.
                vh.subContent2.setVisibility(View.VISIBLE);
                vh.subContent2.setText(bean.getProperties().getHangYe());
            } else {
                vh.subContent2.setVisibility(View.GONE);
            }

            //3.地区
            if (!TextUtils.isEmpty(bean.getProperties().getDiQu())) {
                vh.subContent3.setVisibility(View.VISIBLE);
                vh.subContent3.setText(bean.getProperties().getDiQu());
            } else {
                vh.subContent3.setVisibility(View.GONE);
            }

            //4.附件
            if (bean.getProperties().getFuJian() != null && bean.getProperties().getFuJian().size() > 0) {
                // Shows the attachment marker only when the attachment list is non-null and has at
                // least one entry.
                vh.subContent4.setVisibility(View.VISIBLE);
            } else {
                vh.subContent4.setVisibility(View.GONE);
            }

            //5.日期
            if (!TextUtils.isEmpty(bean.getProperties().getDate())) {
                // Hides the date label when the raw date is null or empty.
                vh.subContent5.setVisibility(View.VISIBLE);
                // The date string goes through RadarTextUtils.getRelativeTime before it is shown.
                vh.subContent5.setText(RadarTextUtils.getRelativeTime(bean.getProperties().getDate()));
            } else {
                vh.subContent5.setVisibility(View.GONE);
            }

            //6.倒计时天数
            if (!TextUtils.isEmpty(bean.getProperties().getKaiBiaoDate())) {
                // The clock background is cast to AnimationDrawable, so img_clock needs an
                // animation background. A count of 3 shows "3天" and 0 shows "0天"; a negative count
                // hides both the clock and the label.
                vh.clockAnim.setVisibility(View.VISIBLE);
                ((AnimationDrawable) vh.clockAnim.getBackground()).start();

                int count = RadarTextUtils.getDaysFromToday(bean.getProperties().getKaiBiaoDate());
                vh.subContent6.setVisibility(View.VISIBLE);
                if (count >= 0) {
                    vh.subContent6.setText(count + "天");
                } else {
                    vh.clockAnim.setVisibility(View.GONE);
                    vh.subContent6.setVisibility(View.GONE);
                }
            } else {
                ((AnimationDrawable) vh.clockAnim.getBackground()).stop();
                // Stops the animation on rows without an opening date, because a recycled row may
                // still be running one that an earlier bind started.
                vh.clockAnim.setVisibility(View.GONE);
                vh.subContent6.setVisibility(View.GONE);
            }

            // 前往详情页面
            vh.base.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces the listener on every bind, capturing this row's bean, so a
                    // recycled row opens the notice it now shows.
                    toDetail(bean.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared listData, so the count follows httpList's appends and onRefresh's
            // clear.
            return list.size();
        }

        class VH extends RecyclerView.ViewHolder {
            /**
             * Finds each child view once per inflated row, so binds need no lookups.
             */
            ImageView zqydImg;
            TextView content;
            TextView subContent;
            TextView subContent2;
            TextView subContent3;
            RadioButton subContent4;
            TextView subContent5;
            TextView subContent6;
            ImageView clockAnim;
            RelativeLayout base;

            public VH(View view) {
                super(view);
                zqydImg = view.findViewById(R.id.zqyd_img);
                content = view.findViewById(R.id.content_text);
                subContent = view.findViewById(R.id.sub_content);
                subContent2 = view.findViewById(R.id.sub_content2);
                subContent3 = view.findViewById(R.id.sub_content3);
                subContent4 = view.findViewById(R.id.sub_content4);
                subContent5 = view.findViewById(R.id.sub_content5);
                subContent6 = view.findViewById(R.id.sub_content6);
                clockAnim = view.findViewById(R.id.img_clock);
                base = view.findViewById(R.id.base_bank);
            }
        }
    }

    /**
     * Returns the start date for type 1 and the end date for any other type, both worked out from
     * typePos3. Index 0 gives an empty start and end. Indices 1, 2 and 3 give today as the end and
     * a start seven days, one month or one year back, formatted by DateUtil.getDate.
     */
    private String getDateByType(int type) {
        //1>start; otherwise end
        String endStr = DateUtil.getTodayDate();
        String startStr = "";

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // A typePos3 outside 0 to 3 matches no case, leaving the end as today and the start empty.
        switch (this.typePos3) {
            case 0:
                //表示不选日期
                endStr = "";
                startStr = "";
                break;
            case 1:
                calendar.add(Calendar.DAY_OF_YEAR, -7);
                Date d2 = calendar.getTime();
                startStr = DateUtil.getDate(d2);
                break;
            case 2:
                // Calendar.add clamps the day of month, so one month back from a 31st lands on the
                // last day of a shorter previous month.
                calendar.add(Calendar.MONTH, -1);
                Date d3 = calendar.getTime();
                startStr = DateUtil.getDate(d3);
                break;
            case 3:
                calendar.add(Calendar.YEAR, -1);
                Date d4 = calendar.getTime();
                startStr = DateUtil.getDate(d4);
                break;
        }

        // Both dates are worked out on every call, so httpList computes them twice, once for each
        // parameter.
        if (type == 1) {
            LogUtils.logErrorTagged("LYG-S", startStr);
            return startStr;
        } else {
            LogUtils.logErrorTagged("LYG-e", endStr);
            return endStr;
        }

    }

    /**
     * Builds the industry popup once: a single-select TagFlowLayout over the eighteen entries in
     * mVals. The popup closes on outside touches and takes focus.
     */
    private void initWindow() {
        List<String> mVals;
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.window_zhaoqiye, null);
        window1 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window1.setOutsideTouchable(true);//点击外部收起
        window1.setFocusable(true);//设置能点击，不然点击无效
        window1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // Index 0, "行业不限", means no industry filter; every other index is sent as its text.
        mVals = new ArrayList<>();
        mVals.add("行业不限");
        mVals.add("环保");
        mVals.add("绿化");
        mVals.add("能源");
        mVals.add("水利");
        mVals.add("电力热力");
        mVals.add("化工");
        mVals.add("矿业");
        mVals.add("通信");
        mVals.add("交通运输");
        mVals.add("农林牧渔");
        mVals.add("市政工程");
        mVals.add("医疗卫生");
        mVals.add("IT");
        mVals.add("建筑");
        mVals.add("教育文化");
        mVals.add("制造业");
        mVals.add("其它");


        TagFlowLayout mFlowLayout = (TagFlowLayout) contentView.findViewById(R.id.id_flowlayout);
        mFlowLayout.setMaxSelectCount(1);
        final LayoutInflater mInflater = LayoutInflater.from(getContext());

        final TagAdapter<String> adapter = new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout textView = (LinearLayout) mInflater.inflate(R.layout.item_bank_text1,
                        mFlowLayout, false);

                TextView tv = textView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                tv.setText(s);
                return textView;
            }
        };
        mFlowLayout.setAdapter(adapter);
        // Preselects typePos1 as it stands when the popup is built, which is 0 the first time.
        adapter.setSelectedList(new int[]{typePos1});
        // Index 0 clears type1, restores the bar label and also clears the static
        // ZhaoQiYeActivity.industryFilter. Any other index copies the tag text into type1 and onto
        // the bar. The popup then closes, the list enters its refreshing state and typePos1 keeps
        // the index.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (position == 0) {
                type1 = "";
                hangyeRB.setText("行业");
                ZhaoQiYeActivity.industryFilter = "";
            } else {
                type1 = mVals.get(position);
                hangyeRB.setText(mVals.get(position));
            }

            window1.dismiss();
            recyclerView.setRefreshing(true);
            this.typePos1 = position;
            return false;
        });

    }

    /**
     * Builds the region popup the same way as the industry one, with 32 entries and the
     * item_flowtab layout. Index 0, "全国", clears type2 so an empty location is sent.
     */
    private void initWindow2() {
        List<String> mVals;
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.window_zhaoqiye, null);
        window2 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window2.setOutsideTouchable(true);//点击外部收起
        window2.setFocusable(true);//设置能点击，不然点击无效
        window2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        mVals = new ArrayList<>();
        mVals.add("全国");
        mVals.add("安徽");
        mVals.add("北京");
        mVals.add("重庆");
        mVals.add("福建");
        mVals.add("贵州");
        mVals.add("甘肃");
        mVals.add("广东");
        mVals.add("广西");
        mVals.add("河南");
        mVals.add("河北");
        mVals.add("湖南");
        mVals.add("海南");
        mVals.add("湖北");
        mVals.add("吉林");
        mVals.add("江苏");
        mVals.add("江西");
        mVals.add("辽宁");
        mVals.add("宁夏");
        mVals.add("青海");
        mVals.add("山东");
        mVals.add("四川");
        mVals.add("陕西");
        mVals.add("上海");
        mVals.add("山西");
        mVals.add("天津");
        mVals.add("新疆");
        mVals.add("西藏");
        mVals.add("云南");
        mVals.add("浙江");
        mVals.add("黑龙江");
        mVals.add("内蒙古");

        TagFlowLayout mFlowLayout = (TagFlowLayout) contentView.findViewById(R.id.id_flowlayout);
        mFlowLayout.setMaxSelectCount(1);
        final LayoutInflater mInflater = LayoutInflater.from(getContext());

        final TagAdapter<String> adapter = new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout textView = (LinearLayout) mInflater.inflate(R.layout.item_flowtab,
                        mFlowLayout, false);

                TextView tv = textView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                tv.setText(s);
                return textView;
            }
        };
        mFlowLayout.setAdapter(adapter);
        adapter.setSelectedList(new int[]{typePos2});
        // Unlike the industry tap, index 0 here clears no static field, and typePos2 is stored
        // before the popup closes.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (position == 0) {
                type2 = "";
                diquRB.setText("地区");
            } else {
                type2 = mVals.get(position);
                diquRB.setText(mVals.get(position));
            }

            this.typePos2 = position;
            window2.dismiss();
            recyclerView.setRefreshing(true);
            return false;
        });

    }

    /**
     * Builds the date popup with four entries whose indices 0 to 3 match the cases in
     * getDateByType, so storing typePos3 is what changes the requested range.
     */
    private void initWindow3() {
        List<String> mVals;
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.window_zhaoqiye, null);
        window3 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window3.setOutsideTouchable(true);//点击外部收起
        window3.setFocusable(true);//设置能点击，不然点击无效
        window3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        mVals = new ArrayList<>();
        mVals.add("时间不限");
        mVals.add("一周以内");
        mVals.add("一月以内");
        mVals.add("一年以内");

        TagFlowLayout mFlowLayout = (TagFlowLayout) contentView.findViewById(R.id.id_flowlayout);
        mFlowLayout.setMaxSelectCount(1);
        final LayoutInflater mInflater = LayoutInflater.from(getContext());

        final TagAdapter<String> adapter = new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout textView = (LinearLayout) mInflater.inflate(R.layout.item_bank_text1,
                        mFlowLayout, false);

                TextView tv = textView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                tv.setText(s);
                return textView;
            }
        };
        mFlowLayout.setAdapter(adapter);
        adapter.setSelectedList(new int[]{typePos3});
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (position == 0) {
                type3 = "";
                dateRB.setText("日期");
            } else {
                type3 = mVals.get(position);
                dateRB.setText(mVals.get(position));
            }

            // The next request reads this index through getDateByType, not the text in type3.
            this.typePos3 = position;

            window3.dismiss();
            recyclerView.setRefreshing(true);
            return false;
        });

    }

    private void initWindow4() {
        List<String> mVals;
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.window_zhaoqiye, null);
        window3 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window3.setOutsideTouchable(true);//点击外部收起
        window3.setFocusable(true);//设置能点击，不然点击无效
        window3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        mVals = new ArrayList<>();
        mVals.add("时间不限");
        mVals.add("一周以内");
        mVals.add("一月以内");
        mVals.add("一年以内");

        TagFlowLayout mFlowLayout = (TagFlowLayout) contentView.findViewById(R.id.id_flowlayout);
        mFlowLayout.setMaxSelectCount(1);
        final LayoutInflater mInflater = LayoutInflater.from(getContext());

        final TagAdapter<String> adapter = new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout textView = (LinearLayout) mInflater.inflate(R.layout.item_bank_text1,
                        mFlowLayout, false);

                TextView tv = textView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                tv.setText(s);
                return textView;
            }
        };
        mFlowLayout.setAdapter(adapter);
        adapter.setSelectedList(new int[]{typePos3});
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (position == 0) {
                type3 = "";
                dateRB.setText("日期");
            } else {
                type3 = mVals.get(position);
                dateRB.setText(mVals.get(position));
            }

            this.typePos2 = position;

            window3.dismiss();
            return false;
        });

    }

}

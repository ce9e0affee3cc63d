/*
 * Shows a paged, filterable list of investor entries loaded from the server, with two bottom
 * popups for picking an industry and a region. initViews builds the views, both adapters and both
 * popups once. loadData appends each page of results to dataList, which is the same list
 * FengtouAdapter renders. The fields business, businessIndex, location and locationIndex hold the
 * filter choices that loadData sends, and tabType tells the shared LocationAdapter which index to
 * show as checked. The static RadarConfig.fengtouLoaded flag lets onResume start only one
 * automatic refresh until onDestroy clears it.
 */
package cn.com.dordaza.bifu.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.StartupActivity;
import cn.com.dordaza.bifu.ui.viewmodel.LoadingViewModel;
import cn.com.dordaza.bifu.radar.model.RobotModel;
import cn.com.dordaza.bifu.radar.ui.QiFuActivity;
import cn.com.dordaza.bifu.radar.util.FourColumnGridDecoration;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.radar.util.ThreeColumnGridDecoration;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.jetbrains.annotations.NotNull;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class InvestmentFragment extends BaseFragment {

    /**
     * Bundle key used by newInstance to store the index and by initViews to read it back.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    View rootView;
    ConstraintLayout baseLayout;
    LinearLayout fengtouLayout;
    TextView businessTextView;
    TextView locationTextView;
    SwipeRecyclerView swipeRecyclerView;
    FengtouAdapter fengtouAdapter;
    View emptyView;
    PopupWindow fengtouWindow;
    PopupWindow locationWindow;
    private LoadingDialog loadingView;
    private LoadingViewModel viewModel;

    /**
     * Filled from the fragment arguments in initViews.
     */
    int sectionNumber = 0;
    /**
     * Page sent as the skip parameter. onRefresh resets it to 0 and onLoadMore adds one to it.
     */
    int page = 1;
    /**
     * Region filter sent with every request. initViews replaces this default with
     * StartupActivity.currentCity when that is non-empty.
     */
    String location = "全国";
    /**
     * Shared by reference with FengtouAdapter, so changes made here show up after
     * notifyDataSetChanged.
     */
    List<RobotModel.DataDTO> dataList = new ArrayList<>();
    /**
     * Index into the region popup's list. LocationAdapter checks this row while tabType is 2.
     */
    int locationIndex = 0;
    /**
     * Index into the industry popup's list. 0 ("全部") makes loadData send an empty industry.
     */
    int businessIndex = 0;
    /**
     * 1 while the industry popup is shown and 2 while the region popup is shown. Both popups use
     * LocationAdapter, which reads this value to pick the checked row.
     */
    int tabType = 1;
    String business = "";

    /**
     * initViews reads the index through getArguments(), so the fragment must be created here or be
     * given the same argument key.
     */
    public static InvestmentFragment newInstance(int index) {
        InvestmentFragment fragment = new InvestmentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be assigned before initViews, because every lookup there goes through
        // rootView.findViewById.
        rootView = inflater.inflate(R.layout.fragment_zhaozijin, container, false);
        initViews();
        loadingView = new LoadingDialog(getActivity()).create();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static flag lets the next instance's onResume start a fresh automatic load.
        RadarConfig.fengtouLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is static, so only the first resume after it is cleared calls
        // setRefreshing(true). Later resumes, such as returning from DetailWebView, keep the rows
        // already loaded.
        if (swipeRecyclerView != null && !RadarConfig.fengtouLoaded) {
            RadarConfig.fengtouLoaded = true;
            swipeRecyclerView.setRefreshing(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fetches one page with the current filters. The callback ends the list's loading indicator,
     * appends the parsed rows, and switches to the empty view or the no-more state when needed.
     */
    private void loadData(int page) {
        String userid = AppUtils.getUserInfo(getContext()).getUserid();
        // CLIENT_KEY takes the stored id before the substitution below, so it can stay empty even
        // when the request itself uses "1234".
        ApiConstants.CLIENT_KEY = userid;
        // Without a real user id the request goes out with a default one
        if (TextUtils.isEmpty(userid) || userid.equals("dc46e99089f449aea3beec8531694726")) {
            userid = "1234";
        }

        DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        Date date = new Date();
        String currentTime = simpleDateFormat.format(date);
        String url = ApiConstants.findMoneyRecommendUrl();
        LogUtils.logErrorTagged("LYG-URL", url + "<>" + location);
        // The request sends user_id, skip (the page number), limit 10, type 1, location and the
        // industry (empty for 全部). It uses 20000 ms for each of the three timeouts.
        OkHttpUtils.get().url(url)
                .addParams("user_id", userid).addParams("skip", page + "").addParams("limit", "10")
                .addParams("type", "1").addParams("location", location).addParams("industry", businessIndex == 0 ? "" : business)
                .build().connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {
                    // On a network failure, the existing rows are left untouched. The user sees a
                    // toast, and the empty view is set as the fallback.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.logErrorTagged("LYG-onError", e.getMessage());
                        swipeRecyclerView.complete();
                        showToast("暂时没有数据");
                        swipeRecyclerView.setEmptyView(emptyView);
                        fengtouAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.logErrorTagged("LYG-onResponse", s);
                        // The indicator is ended before parsing, so it also stops when parsing
                        // throws.
                        swipeRecyclerView.complete();
                        try {
                            RobotModel robotModel = new Gson().fromJson(s, RobotModel.class);
                            // Only code 0 counts as success. Any other code, or a null model,
                            // changes nothing apart from ending the indicator.
                            if (robotModel != null && robotModel.getCode() == 0) {
                                // Rows are appended, so pages accumulate; onRefresh clears the
                                // list before the first page. A null data array makes addAll
                                // throw, and the catch below handles that.
                                dataList.addAll(robotModel.getData());
                                LogUtils.logErrorTagged("LYG-onResponse", s);
                                fengtouAdapter.notifyDataSetChanged();
                                // The empty view is shown only when the whole list is still empty
                                // after this page is appended.
                                if (dataList.size() == 0)
                                    swipeRecyclerView.setEmptyView(emptyView);
                                // A page shorter than the limit of 10 marks the end. For example,
                                // 7 rows trigger onNoMore. A full page of 10 leaves paging on, and
                                // the next call returning 0 rows ends it.
                                if (robotModel.getData().size() < 10) {
                                    swipeRecyclerView.onNoMore("已经全部加载完毕！");
                                }
                            }
                        } catch (Exception e) {
                            // Covers malformed JSON and a null data array, and handles them the
                            // same way as a network error.
                            LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                            showToast("暂时没有数据");
                            swipeRecyclerView.setEmptyView(emptyView);
                            fengtouAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initViews() {

        // Scoped to the activity, so the loading flag set while a popup is open is shared with the
        // host activity. Each popup sets it to true on open and false on dismiss.
        viewModel = new ViewModelProvider(getActivity()).get(LoadingViewModel.class);

        baseLayout = rootView.findViewById(R.id.base_zhaozijin);
        sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        fengtouLayout = rootView.findViewById(R.id.fengtou_ll);
        businessTextView = rootView.findViewById(R.id.yewu_tv);
        locationTextView = rootView.findViewById(R.id.weizhi_tv);
        businessTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the popup shows so that LocationAdapter checks the row at
                // businessIndex.
                tabType = 1;
                fengtouWindow.showAtLocation(baseLayout, Gravity.BOTTOM, 0, 0);
                viewModel.setLoading(true);
            }
        });

        locationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to 2 makes LocationAdapter check the row at locationIndex instead.
                tabType = 2;
                locationWindow.showAtLocation(baseLayout, Gravity.BOTTOM, 0, 0);
                viewModel.setLoading(true);
            }
        });

        swipeRecyclerView = rootView.findViewById(R.id.swipe_recyclerView);

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        swipeRecyclerView.getRecyclerView().addItemDecoration(divider);

        swipeRecyclerView
                .getSwipeRefreshLayout()
                .setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));

        // Built once, then handed to swipeRecyclerView whenever a load ends with no rows.
        emptyView = View.inflate(getContext(), R.layout.no_data, null);
        ((TextView) emptyView.findViewById(R.id.tv_msg)).setText("暂无数据");

        // Must exist before the load callbacks run, since both callbacks call notifyDataSetChanged
        // on it.
        fengtouAdapter = new FengtouAdapter(getContext(), dataList);
        swipeRecyclerView.setAdapter(fengtouAdapter);

        swipeRecyclerView
                .setOnLoadListener(
                        new SwipeRecyclerView.OnLoadListener() {
                            @Override
                            public void onLoadMore() {
                                // Each load-more asks for the next page. For example, after a
                                // refresh with skip=0, two load-mores send skip=1 and then skip=2.
                                page += 1;
                                loadData(page);
                            }

                            @Override
                            public void onRefresh() {
                                // Resets paging and empties the list. The adapter is notified
                                // before the request so the old rows disappear at once.
                                page = 0;
                                dataList.clear();
                                fengtouAdapter.notifyDataSetChanged();
                                loadData(page);
                            }
                        });

        setupFengtouWindow();
        setupLocationWindow();
        // Runs after the popups are built and only replaces location, so locationIndex stays at
        // its current value.
        if (!TextUtils.isEmpty(StartupActivity.currentCity))
            location = StartupActivity.currentCity;
    }

    /**
     * Builds the industry popup. Being focusable and touchable outside means a tap outside closes
     * it. Every way of closing it, including cancel, confirm and an outside tap, reaches the
     * dismiss listener that resets the loading flag.
     */
    private void setupFengtouWindow() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.window_zhaofengtou, null);
        fengtouWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fengtouWindow.setOutsideTouchable(true);
        fengtouWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        fengtouWindow.setFocusable(true);
        fengtouWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewModel.setLoading(false);
            }
        });

        Button cancelButton = view.findViewById(R.id.button2);
        Button confirmButton = view.findViewById(R.id.button);

        // Cancel only closes the popup. Business and businessIndex were already written when an
        // item was tapped, so the choice stays in place for the next load.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fengtouWindow.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm calls setRefreshing(true) on the list and then closes the popup. This is
                // the only step in the industry popup that asks for new data.
                swipeRecyclerView.setRefreshing(true);
                fengtouWindow.dismiss();
            }
        });

        setupIndustryWindowList(view);
    }

    /**
     * Builds the region popup from the same layout and with the same dismiss behaviour. An item
     * tap here already closes the popup and calls setRefreshing(true), so confirm repeats that
     * path.
     */
    private void setupLocationWindow() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.window_zhaofengtou, null);
        locationWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        locationWindow.setOutsideTouchable(true);
        locationWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        locationWindow.setFocusable(true);
        locationWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewModel.setLoading(false);
            }
        });

        Button cancelButton = view.findViewById(R.id.button2);
        Button confirmButton = view.findViewById(R.id.button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationWindow.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeRecyclerView.setRefreshing(true);
                locationWindow.dismiss();
            }
        });
        setupLocationWindowList(view);
    }

    /**
     * Fills the industry popup with a three-column grid. Position 0 means no industry filter.
     */
    private void setupIndustryWindowList(View view) {

        List<String> industries = new ArrayList<>();
        industries.add("全部");
        industries.add("物联网");
        industries.add("移动互联网");
        industries.add("医疗健康");
        industries.add("教育");
        industries.add("金融");
        industries.add("企业服务");
        industries.add("人工智能");
        industries.add("文媒体育");

        RecyclerView windowRecycler = view.findViewById(R.id.window_recyclerview);
        windowRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));// 3列布局
        // The count check keeps the spacing decoration from being added more than once to this
        // RecyclerView.
        if (windowRecycler.getItemDecorationCount() == 0) {
            windowRecycler.addItemDecoration(
                    new ThreeColumnGridDecoration(getContext(), 4));
        }

        LocationAdapter adapter = new LocationAdapter(getContext(), industries);
        windowRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new QiFuActivity.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Stores the choice without reloading. For example, tapping "教育" sets business to
                // "教育" and businessIndex to 4, and the next load sends industry=教育. Re-binding
                // moves the check mark.
                business = industries.get(position);
                businessIndex = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fills the region popup with a four-column grid. Position 0, "全国", matches the default value
     * of location.
     */
    private void setupLocationWindowList(View view) {

        List<String> cities = new ArrayList<>();
        cities.add("全国");
        cities.add("北京");
        cities.add("上海");
        cities.add("天津");
        cities.add("重庆");
        cities.add("河南");
        cities.add("安徽");
        cities.add("福建");
        cities.add("贵州");
        cities.add("甘肃");
        cities.add("广东");
        cities.add("广西");
        cities.add("河北");
        cities.add("湖南");
        cities.add("海南");
        cities.add("湖北");
        cities.add("吉林");
        cities.add("江苏");
        cities.add("江西");
        cities.add("辽宁");
        cities.add("宁夏");
        cities.add("青海");
        cities.add("山东");
        cities.add("四川");
        cities.add("陕西");
        cities.add("山西");
        cities.add("新疆");
        cities.add("西藏");
        cities.add("云南");
        cities.add("浙江");
        cities.add("黑龙江");
        cities.add("内蒙古");

        RecyclerView windowRecycler = view.findViewById(R.id.window_recyclerview);
        windowRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));// 4列布局
        if (windowRecycler.getItemDecorationCount() == 0) {
            windowRecycler.addItemDecoration(
                    new FourColumnGridDecoration(getContext(), 4));
        }

        LocationAdapter adapter = new LocationAdapter(getContext(), cities);
        windowRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new QiFuActivity.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // A region tap applies at once: it stores the choice, closes the popup (which
                // resets the loading flag) and calls setRefreshing(true) on the list.
                location = cities.get(position);
                locationIndex = position;
                adapter.notifyDataSetChanged();
                locationWindow.dismiss();
                swipeRecyclerView.setRefreshing(true);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Renders dataList rows. Tapping a row opens its detail page in DetailWebView.
     */
    private class FengtouAdapter extends RecyclerView.Adapter<FengtouAdapter.FengtouViewHolder> {
        List<RobotModel.DataDTO> dataList;
        Context context;
        View itemView;

        public FengtouAdapter(Context context, List<RobotModel.DataDTO> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        @NonNull
        @NotNull
        @Override
        public FengtouViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_zhaozijin_fengtou, parent, false);
            return new FengtouViewHolder(itemView);
        }

        /**
         * Trims each entry and puts three spaces after every one, the last included. For example,
         * [" a", "b "] gives "a   b   ", and an empty list gives "".
         */
        private String joinProperties(List<String> properties) {
            String joinStr = "";
            for (int i = 0; i < properties.size(); i++) {
                String p = properties.get(i).trim();
                joinStr += p + "   ";
            }

            return joinStr;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull FengtouViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            RobotModel.DataDTO entity = dataList.get(position);
            // The icon is hidden for every row.
            holder.iconView.setVisibility(View.GONE);
            holder.titleText.setText(entity.getName());
            // The second line shows the entry's industry list joined by joinProperties.
            holder.contentText.setText(joinProperties(entity.getProperties().getChuangTouHangYe()));

            holder.bankLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CLIENT_KEY is re-read from the stored user info at tap time, so the link
                    // carries the current id.
                    ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(getActivity()).getUserid();
                    Intent intent = new Intent(getActivity(), DetailWebView.class);
                    // The URL has the form SERVER_HOST + PAGES_PATH_PREFIX +
                    // "radarfengtouDetail.html?id=<id>&state=4&userid=<CLIENT_KEY>". It uses the
                    // position captured at bind time.
                    intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "radarfengtouDetail.html?id=" + dataList.get(position).getId()
                            + "&state=4" + "&userid=" + ApiConstants.CLIENT_KEY);
                    startActivityForResult(intent, 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class FengtouViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView;
            TextView titleText;
            TextView contentText;
            RelativeLayout bankLayout;

            public FengtouViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.zqyd_img);
                titleText = itemView.findViewById(R.id.content_text);
                contentText = itemView.findViewById(R.id.sub_content);
                bankLayout = itemView.findViewById(R.id.base_bank);
            }
        }
    }

    /**
     * Shared by both popups. Which row shows as checked depends on the fragment's tabType, not on
     * state kept in the adapter.
     */
    private class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {
        QiFuActivity.ItemClickListener itemClickListener;
        Context context;
        List<String> items;
        View checkedView;

        public LocationAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @NotNull
        @Override
        public LocationAdapter.LocationViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            checkedView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_qifudrawer, parent, false);
            return new LocationAdapter.LocationViewHolder(checkedView);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull LocationAdapter.LocationViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.checkBox.setText(items.get(position));
            // For example, with tabType 2 and locationIndex 3, only "天津" is checked. With tabType
            // 1 and businessIndex 0, only "全部" is checked.
            if (position == (tabType == 2 ? locationIndex : businessIndex)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // The click forwards the bound position to itemClickListener, so
            // setOnItemClickListener must be called before the user can tap a row.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position, view);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Each popup installs its own listener right after setting the adapter.
         */
        public void setOnItemClickListener(QiFuActivity.ItemClickListener listener) {
            itemClickListener = listener;
        }

        /**
         * The RadioButton is looked up by the id base_layout. Its checked state is set only in
         * onBindViewHolder.
         */
        class LocationViewHolder extends RecyclerView.ViewHolder {
            RadioButton checkBox;
            TextView nameText;

            public LocationViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.base_layout);
            }
        }
    }
}

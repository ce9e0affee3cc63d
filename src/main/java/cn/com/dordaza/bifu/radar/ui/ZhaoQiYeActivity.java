/*
 * Shows a paged list of companies that can be narrowed by industry, by region, by extra options
 * returned from a separate filter screen, and by an optional search keyword. Every filter change
 * and every search ends in companyRecyclerView.setRefreshing(true), while the network requests are
 * issued only from the list's OnLoadListener. onRefresh resets pageIndex to 0 and onLoadMore adds
 * one. Each then calls loadCompanies when the search box is empty and searchCompanies otherwise,
 * and both send the current filter fields and merge the Gson-parsed rows into companyList. Region
 * can be chosen from a flat popup or from a two-level dialog of provinces and cities, and both
 * write the same locationFilter. onDestroy clears the static filter fields and the RadarConfig
 * indexes.
 */
package cn.com.dordaza.bifu.radar.ui;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.bean.HotModel;
import cn.com.dordaza.bifu.radar.model.ZhaoQiYeModel;
import cn.com.dordaza.bifu.radar.util.BottomSpaceDecoration;
import cn.com.dordaza.bifu.radar.util.FiveColumnGridDecoration;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.radar.util.ThreeColumnGridDecoration;
import cn.com.dordaza.bifu.adapter2.CompanyListAdapter;
import cn.com.dordaza.bifu.adapter2.HotWordAdapter;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.ListUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import org.jetbrains.annotations.NotNull;

public class ZhaoQiYeActivity extends RadarActivity implements View.OnClickListener {

    /**
     * Its text picks the endpoint. Empty text goes to loadCompanies, any other text goes to
     * searchCompanies, and the trimmed text is sent as q and handed to the adapter as the keyword.
     */
    EditText searchEdit;//搜索框
    ImageView searchBtn;

    RadioButton industryRadio, regionRadio, moreRadio;

    PopupWindow industryPopup, regionPopup, morePopup;

    /**
     * Public static fields outlive the activity. industryFilter mirrors the chosen industry label
     * and typeFilter mirrors type2Value, and onDestroy resets both to empty.
     */
    public static String industryFilter = "";
    public static String typeFilter = "";

    CoordinatorLayout rootLayout;

    View emptyView;

    RelativeLayout filterLayout1, filterLayout2, filterLayout3;//行业筛选，地区筛选，更多筛选
    LinearLayout backButton;//返回按钮

    CompanyListAdapter companyAdapter;//企业列表适配器


    /**
     * Sent unchanged as the skip parameter: onRefresh sets it to 0 and each onLoadMore adds 1, so
     * the third page is requested with skip=2 and limit=10.
     */
    private int pageIndex = 0; //分页索引，每页10条

    SwipeRecyclerView companyRecyclerView;
    /**
     * Passed to CompanyListAdapter in init; the request callbacks clear or append to this list and
     * then call notifyDataSetChanged on that adapter.
     */
    List<ZhaoQiYeModel.DataDTO> companyList = new ArrayList<>();//搜索结果

    List<HotModel.RowsBean> hotList = new ArrayList<>(); //热搜集合
    RecyclerView hotRecyclerView;
    HotWordAdapter hotAdapter;

    /**
     * Empty means no industry filter; otherwise the tapped label text itself is sent as the
     * industry parameter.
     */
    String industryCode = "";
    /**
     * Holds the label picked in the region popup; it sets the radio text and is logged, while the
     * request sends locationFilter.
     */
    String regionCode = "";


    /**
     * Used as the preselected tag when the popups are built; both are 0 at that point because the
     * popups are built only once in init.
     */
    int industryIndex = 0;
    int regionIndex = 0;
    //更多筛选里面的值，
    private String type1Value = "";
    private String type2Value = "";
    private String type3Value = "";
    /**
     * Sent as the type parameter; stays "-1" until the filter screen returns a type4 extra.
     */
    private String typeCode = "-1";
    /**
     * Compared against "有招聘信息"; on a match the requests send job=j, otherwise an empty job.
     */
    private String type5Value = ""; //招聘
    /**
     * Compared against "有联系方式" to send phone=p; loadCompanies also maps "有专利" and "有商标" from it
     * into brandFilter.
     */
    private String type6Value = ""; //联系方式
    private String type7Value = "";
    private String type8Value = "";
    /**
     * Only loadCompanies changes it, to "0" or "1"; for any other type6Value it keeps whatever it
     * last held.
     */
    String brandFilter = "";  //品牌

    FloatingActionButton fab;
    Dialog regionDialog;

    /**
     * Request code for the filter screen; onActivityResult reads the returned extras only under
     * this code.
     */
    private static final int ADDRESS_SET = 100;//用于设置跳转页面跳回

    /**
     * Entries of the province grid in the region dialog, filled by populateRegions; index 0 means
     * nationwide and clears the location.
     */
    List<String> regionNames = new ArrayList<>();
    /**
     * Rebuilt on each province pick: position 0 returns to the province grid, position 1 is "不限"
     * (keep the province alone), and cities follow from position 2.
     */
    List<String> subRegionNames = new ArrayList<>();

    /**
     * Province position drawn as checked by RegionAdapter.
     */
    int selectedRegionIndex = 0;
    int lastIndex = -1;

    /**
     * City position drawn as checked by SubRegionAdapter; 1 is the "不限" entry.
     */
    int selectedSubIndex = 1;
    /**
     * Sent as the location parameter. It is either empty, a province name, or "province-city"
     * built in the city grid.
     */
    String locationFilter = "";
    /**
     * Province picked in the dialog, kept so a city tap can prefix it.
     */
    String parentRegion = "";

    /**
     * Builds the two-level region dialog once, from init. The dialog is shown later by the
     * floating button. The province grid and the city grid share one slot, and only one of them is
     * visible at a time.
     */
    private void showRegionDialog() {
        regionDialog = new Dialog(this, R.style.AlertDialogStyle);

        View view = getLayoutInflater().inflate(R.layout.dialog_local, null);
        RecyclerView recyclerView1 = view.findViewById(R.id.window_recyclerview);
        RecyclerView recyclerView3 = view.findViewById(R.id.window_recyclerview3);


        recyclerView3.setLayoutManager(new GridLayoutManager(this, 3));
        // The decoration is added only when none is present, so the grid spacing is not stacked if
        // a decoration is already there.
        if (recyclerView3.getItemDecorationCount() == 0) {
            recyclerView3.addItemDecoration(new ThreeColumnGridDecoration(this, 6));
        }

        recyclerView1.setLayoutManager(new GridLayoutManager(this, 5));
        if (recyclerView1.getItemDecorationCount() == 0) {
            recyclerView1.addItemDecoration(new FiveColumnGridDecoration(this, 6));
        }

        LinearLayout all_ll2 = view.findViewById(R.id.all_ll2);
        RecyclerView recyclerView2 = view.findViewById(R.id.window_recyclerview2);
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 3));
        if (recyclerView2.getItemDecorationCount() == 0) {
            recyclerView2.addItemDecoration(new ThreeColumnGridDecoration(this, 6));
        }

        RegionAdapter regionNimeAdapter = new RegionAdapter(this, regionNames);
        recyclerView1.setAdapter(regionNimeAdapter);
        SubRegionAdapter subAdapter = new SubRegionAdapter(this, subRegionNames);
        recyclerView3.setAdapter(subAdapter);

        // Index 0 clears both location fields. Any other index stores the province name in both.
        // Past index 4 the view switches to the city grid. Example: index 5 is "河南", so
        // locationFilter becomes "河南" and populateSubRegions(5) runs.
        regionNimeAdapter.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(int index, View view) {
                locationFilter = "";
                parentRegion = "";
                if (index > 0) {
                    locationFilter = regionNames.get(index);
                    parentRegion = regionNames.get(index);
                }
                selectedRegionIndex = index;
                // Indices 1 to 4 are the four municipalities in populateRegions, which set the
                // location directly without opening a city list.
                if (index > 4) {
                    recyclerView3.setVisibility(View.VISIBLE);
                    recyclerView1.setVisibility(View.GONE);
                    populateSubRegions(index);
                }

                // Rebinds every cell so the checked radio follows selectedRegionIndex.
                regionNimeAdapter.notifyDataSetChanged();
            }

            // Refills the shared list in place, so the adapter built over subRegionNames sees the
            // new cities after the notify.
            private void populateSubRegions(int index) {
                subRegionNames.clear();
                subRegionNames.add("返回上一层");
                subRegionNames.add("不限");
                // The offset of one skips "全国", so "河南" at index 5 asks ListUtils for entry 4. The
                // order of regionNames therefore must not change without matching that lookup.
                String[] items = ListUtils.getInstance().getCities(index - 1);
                for (int i = 0; i < items.length; i++) {
                    subRegionNames.add(items[i]);
                }
                subAdapter.notifyDataSetChanged();
            }
        });

        subAdapter.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(int index, View view) {
                // Back to provinces; selectedSubIndex is reset so the next city list opens with
                // "不限" checked, and locationFilter keeps its current value.
                if (index == 0) {   //返回上一层
                    recyclerView3.setVisibility(View.GONE);
                    recyclerView1.setVisibility(View.VISIBLE);
                    selectedSubIndex = 1;
                } else {
                    // Tapping "不限" leaves locationFilter as the province set on the province tap.
                    // A city at index 3 under "河南" gives "河南-" plus that city name.
                    if (index != 1) {
                        locationFilter = parentRegion + "-" + subRegionNames.get(index);
                        LogUtils.logErrorTagged("LYG-LOC", locationFilter);
                    }
                    selectedSubIndex = index;
                    subAdapter.notifyDataSetChanged();
                }
            }
        });


        // Fills regionNames after the adapter is attached and notifies it, so the grid draws the
        // full list.
        populateRegions(regionNimeAdapter);

        Button btn1 = view.findViewById(R.id.btn_cancel);
        Button bnt2 = view.findViewById(R.id.btn_confirm);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog. Taps already wrote locationFilter, so those
                // choices still apply to the next request.
                regionDialog.dismiss();

            }
        });
        bnt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm closes the dialog and triggers a refresh, which sends the current
                // locationFilter.
                regionDialog.dismiss();
                companyRecyclerView.setRefreshing(true);
            }
        });

        // Content is set here but not shown; the floating button calls show().
        regionDialog.setContentView(view);
    }

    /**
     * Binds the views and wires all listeners. It builds both popups and the region dialog, then
     * sets the list refreshing for the first load. The OnLoadListener is registered before
     * setRefreshing(true), and companyRecyclerView is assigned before any listener that uses it
     * can fire.
     */
    private void init() {
        rootLayout = findViewById(R.id.base);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        searchEdit = findViewById(R.id.search_edit);

        searchBtn = findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(this);


        industryRadio = findViewById(R.id.hangye_rb);
        regionRadio = findViewById(R.id.diqu_rb);
        moreRadio = findViewById(R.id.more_rb);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Other actions return false, so the
                // keyboard's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text shows a toast and sends no request. The action is still consumed
                    // by returning true.
                    if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                        // getCurrentFocus can be null when no view has focus, and then there is no
                        // window token for hiding the keyboard.
                        View view = getCurrentFocus();
                        if (view != null) {
                            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        companyRecyclerView.setRefreshing(true);
                    } else {
                        showToast2("请输入内容");
                    }
                    return true;
                }
                return false;
            }
        });

        //筛选部分
        filterLayout1 = findViewById(R.id.shuaixuan_1);
        filterLayout1.setOnClickListener(this);
        filterLayout2 = findViewById(R.id.shuaixuan_2);
        filterLayout2.setOnClickListener(this);
        filterLayout3 = findViewById(R.id.shuaixuan_3);
        filterLayout3.setOnClickListener(this);


        //热搜部分
        hotRecyclerView = findViewById(R.id.hot_recyclerView);

        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);

        hotRecyclerView.setLayoutManager(manager3);
        hotAdapter = new HotWordAdapter(this, hotList);
        hotRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setItemClickListener(new HotWordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Writing the hot word into the search box makes the text non-empty, so the
                // refresh that follows goes to searchCompanies.
                searchEdit.setText(hotList.get(position).getHotworld());
                companyRecyclerView.setRefreshing(true);
            }
        });


        //筛选后的列表
        companyRecyclerView = findViewById(R.id.conmany_recyclerView);
        // Adds 8dp of bottom space under each company row, converted from dp to pixels.
        companyRecyclerView.getRecyclerView().addItemDecoration(new BottomSpaceDecoration(CommonAndroidUtils.dip2px(this, 8)));
        companyRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        companyRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));


        // Inflated once and reused whenever a response leaves the list empty.
        emptyView = View.inflate(this, R.layout.no_data, null);
        TextView noDataMsg = emptyView.findViewById(R.id.tv_msg);
        noDataMsg.setText("暂无数据");

        companyAdapter = new CompanyListAdapter(this, companyList);
        companyRecyclerView.setAdapter(companyAdapter);

        companyRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            //上拉加载
            @Override
            public void onLoadMore() {
                LogUtils.logErrorTagged("LYG", "------------onLoadMore-----------" + companyRecyclerView.isRefreshing());

                // The page number is advanced before the request, so the first load-more after a
                // refresh sends skip=1.
                pageIndex++;
                // The endpoint is chosen again on every call from the current text, so clearing
                // the box between pages switches to the list endpoint.
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    loadCompanies(pageIndex, false);
                } else {
                    searchCompanies(pageIndex, false);
                }

            }

            //下拉刷新
            @Override
            public void onRefresh() {
                LogUtils.logErrorTagged("LYG", "-------------onRefresh-----------" + companyRecyclerView.isLoadingMore());

                // Restarting at 0 makes the callback clear companyList before adding rows, so a
                // refresh replaces the list instead of appending.
                pageIndex = 0;
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    loadCompanies(pageIndex, true);
                } else {
                    searchCompanies(pageIndex, true);
                }

                // The request runs asynchronously through the callback, so this reset runs before
                // any response arrives.
                companyRecyclerView.resetLoadMore();

            }
        });
        // Triggers the first page once the load listener is in place.
        companyRecyclerView.setRefreshing(true);


        companyAdapter.setListener(new CompanyListAdapter.CompanyClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Taps are ignored while a refresh is in progress, because the list at that
                // position may be cleared or replaced.
                if (!companyRecyclerView.isRefreshing()) {
                    Intent intent = new Intent(ZhaoQiYeActivity.this, DetailWebView.class);
                    // CLIENT_KEY is written by the request methods from the user id, so the URL
                    // carries the id read at the last request.
                    intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX
                            + "radarqiyeDetail.html?id=" + companyList.get(position).getId() + "&state=4&userid=" + ApiConstants.CLIENT_KEY);
                    startActivity(intent);
                }

            }
        });


        // Both popups are built once here, and their tag lists are preselected from industryIndex
        // and regionIndex.
        initIndustryPopup();
        initRegionPopup();
        TextView test = findViewById(R.id.test);
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ZhaoQiYeActivity.this, ZhaoQiYeEditActivity.class));
            }
        });
        // The region dialog is prepared before the button that shows it is wired.
        showRegionDialog();
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(v -> {
            // industryPopup is assigned earlier in init, so by the time of a tap the check passes
            // and the dialog built above is shown.
            if (industryPopup != null) {
                regionDialog.show();
            }
        });
    }


    /**
     * Fetches hot search words with types=2. A result of "1" replaces hotList. A network error or
     * a parse exception empties the list. Any other result leaves the previous words in place.
     */
    private void loadHotWords() {
        OkHttpUtils.get().url(ApiConstants.hotWorldUrl())
                .addParams("types", "2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logErrorTagged("LYG-onError", e.getMessage());

                hotList.clear();
                hotAdapter.notifyDataSetChanged();


            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.logErrorTagged("LYG-onResponse-hot", response);
                try {
                    Gson jsonParser = new Gson();
                    HotModel businessListModel = jsonParser.fromJson(response, HotModel.class);
                    if (businessListModel != null) {
                        // A null result would throw inside the try, and the catch then empties the
                        // list.
                        if (businessListModel.getResult().equals("1")) {
                            hotList.clear();
                            hotList.addAll(businessListModel.getRows());
                            hotAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                    e.printStackTrace();
                    hotList.clear();
                    hotAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 行业筛选标签初始化
     */
    private void initIndustryPopup() {

        // Both popups inflate the same window_zhaoqiye layout, each with its own adapter and
        // listener.
        View contentView = LayoutInflater.from(this).inflate(R.layout.window_zhaoqiye, null);
        industryPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        // Outside-touchable plus focusable lets a tap outside the popup dismiss it.
        industryPopup.setOutsideTouchable(true);
        industryPopup.setFocusable(true);
        industryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        List<String> mVals = new ArrayList<>();

        // Position 0 stands for "no industry" and is handled separately in the click listener;
        // every other label is sent verbatim.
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
        // Limits the flow layout to one selected tag, so the filter holds a single industry.
        mFlowLayout.setMaxSelectCount(1);


        final LayoutInflater mInflater = LayoutInflater.from(this);

        TagAdapter<String> adapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout hotWord = (LinearLayout) mInflater.inflate(R.layout.item_bank_text1, mFlowLayout, false);
                TextView titleTV = (TextView) hotWord.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                titleTV.setText(s);
                return hotWord;

            }
        };

        mFlowLayout.setAdapter(adapter);

        adapter.setSelectedList(new int[]{industryIndex});

        // Stores the choice in three places: industryCode for the request, the radio label, and
        // the static industryFilter. It then closes the popup, refreshes, and records the
        // position.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (position == 0) { //全部直接设空
                industryCode = "";
                industryRadio.setText("行业");
                industryFilter = "";
            } else {
                industryCode = mVals.get(position);
                industryRadio.setText(industryCode);
                industryFilter = industryCode;
            }
            industryPopup.dismiss();
            companyRecyclerView.setRefreshing(true);
            industryIndex = position;
            return false;
        });
    }


    /**
     * 地区筛选
     */

    private void initRegionPopup() {

        // A flat province list for the region popup. It is ordered differently from regionNames in
        // the dialog and tracked by regionIndex, separately from selectedRegionIndex.
        View contentView = LayoutInflater.from(this).inflate(R.layout.window_zhaoqiye, null);
        regionPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        regionPopup.setOutsideTouchable(true);
        regionPopup.setFocusable(true);
        regionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        List<String> mVals = new ArrayList<>();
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

        final LayoutInflater mInflater = LayoutInflater.from(this);

        TagAdapter<String> adapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout hotWord = (LinearLayout) mInflater.inflate(R.layout.item_flowtab, mFlowLayout, false);
                TextView titleTV = (TextView) hotWord.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                titleTV.setText(s);
                return hotWord;

            }
        };

        mFlowLayout.setAdapter(adapter);
        adapter.setSelectedList(new int[]{regionIndex});

        // The tapped region goes into regionCode for the label and into locationFilter, which the
        // requests send.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (position == 0) { //全部直接设空
                // The chained assignment writes the same value to both fields, so the popup
                // overrides any location chosen earlier in the dialog.
                regionCode = locationFilter = "";
                regionRadio.setText("地区");
            } else {
                regionCode = locationFilter = mVals.get(position);
                regionRadio.setText(regionCode);
            }

            // The position is remembered, but the tag list was preselected only when the popup was
            // built.
            regionIndex = position;
            regionPopup.dismiss();
            companyRecyclerView.setRefreshing(true);
            return false;
        });
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor3(int statusColor) {
        // Called in onCreate before setContentView, with a transparent colour from resources.
        Window w = getWindow();
        w.setStatusBarColor(statusColor);

    }

    /**
     * 更多筛选结果返回
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the filter screen's request code is handled, and only when it returned RESULT_OK.
        switch (requestCode) {
            case ADDRESS_SET:
                if (resultCode == RESULT_OK) {
                    // All eight extras are copied as returned; getStringExtra yields null for any
                    // extra the screen did not set.
                    type1Value = data.getStringExtra("type1");
                    type2Value = data.getStringExtra("type2");
                    type3Value = data.getStringExtra("type3");
                    typeCode = data.getStringExtra("type4");
                    type5Value = data.getStringExtra("type5"); //有无招聘
                    type6Value = data.getStringExtra("type6"); //联系方式
                    type7Value = data.getStringExtra("type7");
                    type8Value = data.getStringExtra("type8");
                    // typeFilter mirrors type2Value, which the requests also send as the label
                    // parameter.
                    typeFilter = type2Value;

                    companyRecyclerView.setRefreshing(true);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back: //返回
                finish();
                break;
            case R.id.shuaixuan_1:
                // Both the industry and the region popup drop down below filterLayout1.
                industryPopup.showAsDropDown(filterLayout1);
                break;
            case R.id.shuaixuan_2:
                regionPopup.showAsDropDown(filterLayout1);
                break;
            case R.id.shuaixuan_3:
                // Opens the filter screen for a result, with a shared-element transition that
                // pairs moreRadio with the name "more"; the reply arrives in onActivityResult
                // under ADDRESS_SET.
                startActivityForResult(new Intent(ZhaoQiYeActivity.this, ZhaoQiYeShaiXuanActivity.class), ADDRESS_SET, ActivityOptions
                        .makeSceneTransitionAnimation(ZhaoQiYeActivity.this, Pair.create(moreRadio, "more"))
                        .toBundle());
                break;

            case R.id.search_btn://搜索
                // The search button hides the keyboard and refreshes without checking the text, so
                // an empty box simply loads the unfiltered list endpoint.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                companyRecyclerView.setRefreshing(true);
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is coloured before the layout is set.
        setStatusBarColor3(ContextCompat.getColor(this, R.color.transparent));//状态栏颜色
        setContentView(R.layout.activity_zhaoqiye);

        // init must run first because loadHotWords' callbacks use hotAdapter, which init creates.
        init();
        loadHotWords();

    }

    @Override
    protected void onDestroy() {
        // Static filters and the RadarConfig indexes are shared beyond this instance, so they are
        // zeroed so a new instance starts with no filter selected.
        super.onDestroy();
        industryFilter = "";
        typeFilter = "";
        RadarConfig.firstFilterIndex = 0;
        RadarConfig.secondFilterIndex = 0;
        RadarConfig.thirdFilterIndex = 0;
        RadarConfig.fourthFilterIndex = 0;
        RadarConfig.fifthFilterIndex = 0;
        RadarConfig.sixthFilterIndex = 0;
    }

    /**
     * 招企业列表-搜索接口
     *
     * @param skip       分页，每页10条
     * @param isFirstReq 是否首次加载或者新搜索
     */

    private void searchCompanies(int skip, boolean isFirstReq) {

        // CLIENT_KEY receives the raw user id before the local key is replaced. An empty id, or
        // one equal to the fixed value below, is sent as the fixed default instead.
        String key = AppUtils.getUserInfo(this).getUserid();
        ApiConstants.CLIENT_KEY = key;
        if (TextUtils.isEmpty(key)) {
            key = "1234";
        } else {
            if (key.equals("dc46e99089f449aea3beec8531694726"))
                key = "1234";
        }

        // More than 100 trimmed characters gives a toast, and no request is issued.
        if (searchEdit.getText().toString().trim().length() > 100) {
            showToast2("搜索不能大于100字");
        } else {
            // These two codes are only logged; the request repeats the same comparisons inline for
            // the job and phone parameters.
            String jobCode = "";
            if (this.type5Value.equals("有招聘信息")) {
                jobCode = "j";
            }
            String contactCode = "";
            if (this.type6Value.equals("有联系方式")) {
                contactCode = "p";
            }

            LogUtils.logErrorTagged("LYG-SEARCHE", ApiConstants.businessSearchUrl() + "<>" + key);
            LogUtils.logErrorTagged("LYG-SEARCHE2", industryCode + " <location>" + regionCode + " <q>" + searchEdit.getText().toString().trim() + " <type>" + typeCode + " <brand>" + brandFilter + "<>" +
                    jobCode + "<>" + contactCode + "<>" + type2Value);


            // The adapter gets the keyword before the request, so rows bound from then on use the
            // current search text.
            companyAdapter.setKeyword(searchEdit.getText().toString().trim());

            LogUtils.logErrorTagged("LYG-loc-sear", locationFilter
            );

            // Sends the same filter fields as loadCompanies plus q and classify=1, with 30-second
            // connect, read and write timeouts.
            OkHttpUtils.get().url(ApiConstants.businessSearchUrl())
                    .addParams("user_id", key)
                    .addParams("skip", skip + "")
                    .addParams("limit", "10")
                    .addParams("industry", industryCode)
                    .addParams("location", locationFilter)
                    .addParams("q", searchEdit.getText().toString().trim())
                    .addParams("type", typeCode)
                    .addParams("brand", brandFilter)//品牌
                    .addParams("job", this.type5Value.equals("有招聘信息") ? "j" : "")
                    .addParams("phone", this.type6Value.equals("有联系方式") ? "p" : "")
                    .addParams("label", type2Value)
                    .addParams("classify", "1")
                    .build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.logErrorTagged("LYG-onError-search", e.getMessage());

                    // On failure the spinner is stopped, an error message is shown and the list is
                    // emptied, so older rows do not stay under a failed search.
                    companyRecyclerView.complete();
                    companyRecyclerView.onError("暂时搜不到数据~");
                    companyList.clear();
                    companyAdapter.notifyDataSetChanged();

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.logErrorTagged("LYG-response-s", response);
                    companyRecyclerView.complete();
                    try {
                        Gson jsonParser = new Gson();
                        // Unlike loadCompanies there is no null or code check. A null model or
                        // null data throws here and is handled by the catch below.
                        ZhaoQiYeModel businessListModel = jsonParser.fromJson(response, ZhaoQiYeModel.class);

                        // Page 0 replaces the list, and later pages append, matching how onRefresh
                        // and onLoadMore set skip.
                        if (skip == 0)
                            companyList.clear();

                        companyList.addAll(businessListModel.getData());
                        companyAdapter.notifyDataSetChanged();
                        if (skip == 0)
                            companyRecyclerView.getRecyclerView().smoothScrollToPosition(0);//滑动到第一行位置

                        // Fewer than 10 rows marks the end. For example, 7 rows stops further
                        // paging, while exactly 10 allows another request whose empty page then
                        // ends it.
                        if (businessListModel.getData().size() < 10) {
                            LogUtils.logErrorTagged("LYG-response-s", "----已经全部加载完毕！");
                            companyRecyclerView.onNoMore("已经全部加载完毕！");
                        }

                        // The shared empty view appears only when the merged list has no rows.
                        if (companyList.size() == 0) {
                            companyRecyclerView.setEmptyView(emptyView);
                        }
                    } catch (Exception e) {
                        LogUtils.logErrorTagged("LYG-EXP-SEARCH", e.getMessage());
                        e.printStackTrace();
                        showToast2("暂时没有数据");
                        // Any parse or handling error leaves an empty list with the empty view and
                        // a toast.
                        companyRecyclerView.setEmptyView(emptyView);
                        companyList.clear();
                        companyAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }


    /**
     * 招企业列表-列表接口
     */
    private void loadCompanies(int skip, boolean isFirstReq) {

        // Maps the type6 choice to a brand code, "0" for "有专利" and "1" for "有商标", before it is
        // sent as the brand parameter.
        if (type6Value.equals("有专利")) {
            brandFilter = "0";
        } else if (type6Value.equals("有商标")) {
            brandFilter = "1";
        }

        companyAdapter.setKeyword(searchEdit.getText().toString().trim());

        // The same user id handling as searchCompanies: CLIENT_KEY takes the raw id and the sent
        // key may be the fixed default.
        String key = AppUtils.getUserInfo(this).getUserid();
        ApiConstants.CLIENT_KEY = key;
        if (TextUtils.isEmpty(key)) {
            key = "1234";
        } else {
            if (key.equals("dc46e99089f449aea3beec8531694726"))
                key = "1234";
        }


        // Used only to log how long the request took before failing.
        final long startTime = System.currentTimeMillis();
        LogUtils.logErrorTagged("LYG-loc ", locationFilter);
        OkHttpUtils.get().url(ApiConstants.businessListUrl())
                .addParams("user_id", key)
                .addParams("skip", skip + "")
                .addParams("limit", "10")
                .addParams("industry", industryCode)
                .addParams("location", locationFilter)
                .addParams("type", typeCode)
                .addParams("brand", brandFilter) //品牌
                .addParams("job", this.type5Value.equals("有招聘信息") ? "j" : "") //招聘信息
                .addParams("phone", this.type6Value.equals("有联系方式") ? "p" : "") //联系方式
                .addParams("label", type2Value)
                .build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000).

                execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-onError", e.getMessage());
                        LogUtils.logErrorTagged("LYG-onResponse-httpList-2", ((System.currentTimeMillis() - startTime) + ""));

                        companyRecyclerView.complete();

                        // The empty view is set on every failure. If rows are already loaded, the
                        // footer also says no more data, and the existing rows are kept.
                        companyRecyclerView.setEmptyView(emptyView);

                        if (companyList.size() == 0) {
                            companyRecyclerView.setEmptyView(emptyView);
                        } else {
                            companyRecyclerView.onNoMore("暂时没有更多数据！");
                        }
                        companyAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-onResponse", response);

                        companyRecyclerView.complete();

                        try {
                            Gson jsonParser = new Gson();
                            ZhaoQiYeModel businessListModel = jsonParser.fromJson(response, ZhaoQiYeModel.class);
                            if (businessListModel != null) {
                                // Rows are merged only for code 0. Any other code, or a null
                                // model, leaves the list as it was after the spinner stops.
                                if (businessListModel.getCode() == 0) {
                                    if (skip == 0)
                                        companyList.clear();
                                    companyList.addAll(businessListModel.getData());
                                    companyAdapter.notifyDataSetChanged();
                                    if (skip == 0)
                                        companyRecyclerView.getRecyclerView().smoothScrollToPosition(0);//滑动到第一行位置

                                    if (companyList.size() == 0) {
                                        companyRecyclerView.setEmptyView(emptyView);
                                    }


                                    // The same short-page rule as the search: under 10 rows ends
                                    // paging.
                                    if (businessListModel.getData().size() < 10) {
                                        LogUtils.logErrorTagged("LYG-response-s-1", "----已经全部加载完毕！");
                                        companyRecyclerView.onNoMore("已经全部加载完毕！");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                            showToast2("暂时没有数据");
                            companyRecyclerView.setEmptyView(emptyView);
                            companyList.clear();
                            companyAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }


    /**
     * Formats a date as eight digits, year then two-digit month and day, with a new formatter on
     * each call in the default time zone.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(date);
    }

    /**
     * The order is significant. Positions 0 to 4 (nationwide and the four municipalities) select
     * directly. From position 5 each name opens its city list through getCities(index - 1).
     */
    private void populateRegions(RegionAdapter adapter) {
        regionNames.clear();

        regionNames.add("全国");
        regionNames.add("北京");
        regionNames.add("上海");
        regionNames.add("天津");
        regionNames.add("重庆");

        regionNames.add("河南");
        regionNames.add("安徽");
        regionNames.add("福建");
        regionNames.add("贵州");
        regionNames.add("甘肃");
        regionNames.add("广东");
        regionNames.add("广西");
        regionNames.add("河北");
        regionNames.add("湖南");
        regionNames.add("海南");
        regionNames.add("湖北");
        regionNames.add("吉林");
        regionNames.add("江苏");
        regionNames.add("江西");
        regionNames.add("辽宁");
        regionNames.add("宁夏");
        regionNames.add("青海");
        regionNames.add("山东");
        regionNames.add("四川");
        regionNames.add("陕西");
        regionNames.add("山西");
        regionNames.add("新疆");
        regionNames.add("西藏");
        regionNames.add("云南");
        regionNames.add("浙江");
        regionNames.add("黑龙江");
        regionNames.add("内蒙古");


        adapter.notifyDataSetChanged();
    }

    /**
     * Shared callback of both dialog adapters; it reports the bound position and the tapped view.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int index, View view);
    }

    /**
     * An inner adapter that reads selectedRegionIndex from the activity, so the check state
     * follows the activity field. Each cell is a radio button from item_qifudrawer.
     */
    private class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionHolder> {
        Context context;
        List<String> items;
        OnItemSelectListener listener;
        View itemView;

        public RegionAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull final RegionHolder holder, @SuppressLint("RecyclerView") final int position) {

            holder.radioButton.setText(items.get(position));

            // The checked state is set on every bind because recycled holders keep the state of
            // the row they last showed.
            if (position == selectedRegionIndex) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }

            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reports the position captured at bind time; setOnItemSelectListener has to
                    // be called before any cell can be tapped, as showRegionDialog does.
                    listener.onItemSelected(position, view);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @NotNull
        @Override
        public RegionHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
            // itemView is overwritten on every holder creation and only passed to the new holder.
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_qifudrawer, viewGroup, false);
            return new RegionHolder(itemView);
        }


        public void setOnItemSelectListener(OnItemSelectListener listener) {
            this.listener = listener;
        }

        class RegionHolder extends RecyclerView.ViewHolder {
            TextView textView;
            RadioButton radioButton;


            public RegionHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                radioButton = itemView.findViewById(R.id.base_layout);
            }
        }
    }

    /**
     * The same shape as RegionAdapter, but the checked row follows selectedSubIndex, and the back
     * entry at position 0 gets its own style.
     */
    private class SubRegionAdapter extends RecyclerView.Adapter<SubRegionAdapter.SubRegionHolder> {
        Context context;
        List<String> items;
        OnItemSelectListener listener;
        View itemView;

        public SubRegionAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull final SubRegionHolder holder, @SuppressLint("RecyclerView") final int position) {

            holder.radioButton.setText(items.get(position));

            if (position == selectedSubIndex) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
            // The back entry gets a blue rounded background and white text to set it apart from
            // the city choices.
            if (position == 0) {
                holder.radioButton.setBackground(getResources().getDrawable(R.drawable.bg_all_radius_blue));
                holder.radioButton.setTextColor(getResources().getColor(R.color.white));
            }

            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The index goes to the listener in showRegionDialog, where 0 goes back, 1
                    // keeps the province and higher indices append a city.
                    listener.onItemSelected(position, view);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @NotNull
        @Override
        public SubRegionHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
            // Uses the same cell layout as the province grid, so both levels look alike apart from
            // the back entry.
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_qifudrawer, viewGroup, false);
            return new SubRegionHolder(itemView);
        }


        public void setOnItemSelectListener(OnItemSelectListener listener) {
            this.listener = listener;
        }

        class SubRegionHolder extends RecyclerView.ViewHolder {
            TextView textView;
            RadioButton radioButton;


            public SubRegionHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                // Only the radio button is looked up; it carries both the label and the checked
                // state.
                radioButton = itemView.findViewById(R.id.base_layout);
            }
        }
    }


}

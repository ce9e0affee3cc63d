/*
 * Shows one home-page tab, chosen by the integer argument stored under SECTION_NUMBER_KEY
 * (tabType, 1 to 8), as a paged news list in a SwipeRecyclerView. onResume runs initList once per
 * tab, guarded by the static section flags in RadarConfig. initList wires refresh and load-more to
 * one of three loaders, all filling the shared newsItems list that NewsAdapter renders.
 * loadRecommendPage serves tab 1: it fetches up to 200 rows once and slices them ten per page, and
 * falls back to a hot-word, portrait and ranked-recommend chain when nothing comes back.
 * loadPolicyPage serves tab 4 and posts JSON built from the user's keyword subscriptions and the
 * chosen area level; loadNewsPage serves the rest with a skip-based GET. Tab 3 adds a timed
 * park-name ticker and park-type chips, tab 4 adds area radios and a subscription manager with an
 * add/edit dialog, and tabs 6 to 8 add two shortcut images.
 */
package cn.com.dordaza.bifu.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.activities.StartupActivity;
import cn.com.dordaza.bifu.activities.dingyue.CityChooseActivity;
import cn.com.dordaza.bifu.activities.dingyue.CityExhActivity;
import cn.com.dordaza.bifu.activities.dingyue.TecChanPinActivity;
import cn.com.dordaza.bifu.activities.dingyue.TouZiHotActivity;
import cn.com.dordaza.bifu.bean.HomeModel;
import cn.com.dordaza.bifu.bean.KeywordBean2;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.StypeJsonModel;
import cn.com.dordaza.bifu.bean.StypeModel;
import cn.com.dordaza.bifu.bean.TuiJianModel;
import cn.com.dordaza.bifu.bean.TuiJianModel1;
import cn.com.dordaza.bifu.bean.TuiJianModel2;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.bean.YQModel;
import cn.com.dordaza.bifu.adapter2.OnItemClickListener;
import cn.com.dordaza.bifu.fragment.BaseFragment;
import cn.com.dordaza.bifu.ui.viewmodel.ListStateViewModel;
import cn.com.dordaza.bifu.ui.viewmodel.LoadingViewModel;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.radar.ui.QiFuActivity;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.radar.util.RadarImageLoader;
import cn.com.dordaza.bifu.radar.util.RadarTextUtils;
import cn.com.dordaza.bifu.radar.util.ThreeColumnGridDecoration;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class SubcloudBusinessFragment extends BaseFragment implements View.OnClickListener  {

    /**
     * Bundle key under which newInstance stores the tab number and onCreate reads it back.
     */
    private static final String SECTION_NUMBER_KEY = "section_number";

    View rootView;
    FloatingActionButton floatingButton;
    ConstraintLayout baseLayout;
    TextView moreText;

    /**
     * Which tab this instance shows, 1 to 8; stays 1 when no arguments were set. It selects the
     * request URL, the visible sections, which loader the list listener calls and how NewsAdapter
     * casts each row.
     */
    int tabType = 1;
    /**
     * Page index handed to the loaders by the list listener: counts from 1 on tab 1, and is used
     * as a skip value counting from 0 on every other tab.
     */
    int pageNum = 1;

    PopupWindow filterPopup;
    /**
     * Last skip value requested by loadNewsPage or loadPolicyPage. Each stores its argument here,
     * and a short page bumps it before chaining the next request, so load-more resumes after the
     * highest skip already asked for.
     */
    int pageCounter = 0;
    /**
     * pageSize sent by loadRecommendPage. Tab 1 raises it to 200 so a single request returns every
     * row, which sliceRecommend then pages through locally.
     */
    int yqPageSize = 10;
    /**
     * limit sent by loadNewsPage with every request.
     */
    int limitSize = 10;
    SwipeRecyclerView swipeList;
    NewsAdapter newsAdapter;
    /**
     * Created in initViews and used to stamp the ranked-recommend and news requests with a
     * 14-digit year-to-second timestamp.
     */
    SimpleDateFormat timestampFormat;

    /**
     * Full tab-1 result held so that load-more can cut further ten-row pages from it without
     * another request.
     */
    List<TuiJianModel.RowsBean> recommendRows = new ArrayList<>();
    /**
     * Rows shown by NewsAdapter, which holds this same list object. Elements are
     * TuiJianModel.RowsBean or HomeModel.DataBean; NewsAdapter casts by tabType and useRecommend,
     * so whoever fills the list must keep the element type consistent with those flags.
     */
    List<Object> newsItems = new ArrayList<>();
    boolean loaded = false;
    /**
     * True once loadRecommendRanked has filled the list with HomeModel.DataBean rows; a successful
     * loadRecommendPage sets it back to false. NewsAdapter's tab-1 branch reads it to pick the
     * cast.
     */
    boolean useRecommend = false;

    //本地副标题
    RelativeLayout localRow;
    TextView localNameText;

    //园区
    YuanquAdapter yqAdapter;
    RecyclerView yqRecycler;
    View yqDivider;
    TextSwitcher noticeSwitcher;
    CardView gardenCard;
    /**
     * Tick counter of the park ticker; it only grows, and the remainder by the name count picks
     * the name shown.
     */
    int switchIndex = 0;
    List<String> yqNames = new ArrayList<>();
    List<YQModel.RowsBean> yqRows = new ArrayList<>();
    /**
     * Index of the checked park-type chip in YuanquAdapter; 0 is the first chip, which
     * updateParkType maps to no type filter.
     */
    int selectedYqPos = 0;
    /**
     * Set by updateParkType from the chip index and sent as parktype by loadRecommendPage and
     * loadNewsPage; empty means no filter.
     */
    String parkType = "";   //园区类型
    /**
     * Index of the park name currently in the ticker. The ticker's click handler uses it to index
     * yqRows, which works because loadYuanqu fills yqRows and yqNames from the same rows in the
     * same order.
     */
    int yqPosition = 0;

    //空页面
    View emptyView;

    //找政策
    LinearLayout policyLayout;
    View zcDivider;
    RecyclerView zcDingyueRecycler, dingyueRecycler;
    PolicyTabAdapter policyAdapter;
    DingyueAdapter dingyueAdapter;
    RadioButton policyRadio1,policyRadio2,policyRadio3,policyRadio4, policyRadioExtra;
    ImageView addDingyueButton, addDingyueBottomButton;
    Dialog dingyueDialog;
    View dialogView;
    EditText searchEdit, excludeEdit;
    CheckBox noticeCheck, awardCheck, guideCheck, industryCheck, startupCheck, financeCheck,investCheck,
            taxCheck, talentCheck, foreignTradeCheck, techCheck, policyReadCheck;

    /**
     * Index of the checked keyword chip; 0 is the display-only "全部" chip that selects every
     * subscription.
     */
    int selectedPolicyPos = 0;
    /**
     * Sent as area_level by loadPolicyPage, which also derives the area field from it; the three
     * policy radios set it to one of the three levels.
     */
    String areaLevel = "市级";   //国家级、省级、市级
    /**
     * Comma-separated policy types rebuilt by collectZcTypes from the dialog checkboxes and sent
     * as zbType by saveKeyword.
     */
    String zcTypeFilter = "申报通知";
    /**
     * Sent as classify by loadNewsPage; initPolicyPanel sets it.
     */
    String policyClassify = "";
    String departmentFilter = "";

    LinearLayout emptyDingyueLayout;
    ConstraintLayout unloginLayout;
    Button loginButton;

    List<String> areaList = new ArrayList<>();
    List<String> industryList = new ArrayList<>();

    int pendingIndex = -1;
    int lastSelectedPos = -1;
    int lastPos = -1;
    int zcPageCounter = 1;

    //编辑订阅
    String editKeywordId = "";
    /**
     * ispush value sent by saveKeyword. clearDialogInputs resets it to "1" for a new subscription
     * and the edit button copies the row's own value.
     */
    String editIspush = "1";

    /**
     * Area string sent as location or area. initList sets it to the plain city name, the location
     * observer to "code-city", a park chip tap and a tab-8 news load clear it, and the location
     * row passes it to the city picker.
     */
    String locationText = "";

    /**
     * Only created when the fragment is attached to an activity; onClick reuses it, via reset, for
     * the "please log in" prompt.
     */
    LoadingDialog confirmDialog;

    /**
     * Industry label chosen in the filter popup and sent as industry by loadNewsPage; the first
     * label in the popup maps to an empty filter.
     */
    String industryFilter = "";
    int selectedIndustryPos = 0;

    /**
     * Activity-scoped, so every tab fragment in the activity shares it and observes the same
     * location-finished event.
     */
    ListStateViewModel locationViewModel;
    /**
     * Activity-scoped flag set true when the filter popup is shown and false when it is dismissed,
     * so the host activity can observe it.
     */
    private LoadingViewModel subcloudViewModel;

    //每隔3000毫秒切换一次园区名称
    Handler switchHandler2 = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only message 0 does anything, and only once names exist. Each tick shows the name at
            // switchIndex modulo the count and reposts itself after 3000 ms, so one send keeps the
            // loop going until removeMessages(0). With 3 names and switchIndex 4, yqPosition
            // becomes 1.
            if (msg.what == 0 && yqNames.size() > 0) {
                yqPosition = switchIndex % yqNames.size();
                noticeSwitcher.setText(yqNames.get(yqPosition));
                switchIndex++;
                switchHandler2.sendEmptyMessageDelayed(0, 3000L);
            }
        }
    };

    List<String> typeNames = new ArrayList<>();
    /**
     * Chips for PolicyTabAdapter. When the server returns rows, a display-only "全部" entry comes
     * first, so chip i above 0 corresponds to allStypes entry i - 1.
     */
    ArrayList<KeywordBean2.RowsBean> keywordBeans = new ArrayList<>();
    /**
     * The same subscription rows without the "全部" entry, listed by DingyueAdapter; its size
     * decides whether the add button may appear, since at most 10 are allowed.
     */
    ArrayList<KeywordBean2.RowsBean> dingyueBeans = new ArrayList<>();
    String editKey = "";

    //存储订阅关键词
    ArrayList<StypeModel> selectedStypes = new ArrayList<>();
    ArrayList<StypeModel> allStypes = new ArrayList<>();

    /**
     * Factory that carries the tab number in the argument bundle, since onCreate reads the tab
     * only from there.
     */
    public static SubcloudBusinessFragment newInstance(int index) {
        SubcloudBusinessFragment fragment = new SubcloudBusinessFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SECTION_NUMBER_KEY, index);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Fetches the first ten parks for the tab-3 ticker. On result "1", and only if this is still
     * tab 3, it replaces yqRows, rebuilds yqNames from the same rows and restarts the ticker;
     * error, no-network and other results leave the ticker as it was. An empty client key is first
     * replaced with the fixed literal id.
     */
    private void loadYuanqu() {
        if (TextUtils.isEmpty(ApiConstants.CLIENT_KEY)) {
            ApiConstants.CLIENT_KEY = "dc46e99089f449aea3beec8531694726";
        }
        RequestParams requestParams = new RequestParams(ApiConstants.getYqInfosUrl());
        LoginRequest loginRequest = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        requestParams.addParameter("pageNum", (Object) "1");
        requestParams.addParameter("pageSize", (Object) "10");
        new ApiRequest<>().getData(getActivity(),
                loginRequest, requestParams, new ApiRequest.Callback2() {
                    @Override
                    public void onSuccess2(String response) {
                        LogUtils.logErrorTagged("LYG-获取园区列表", response);
                        if (!TextUtils.isEmpty(response)) {
                            YQModel model = new Gson().fromJson(response, YQModel.class);
                            if (model.getResult().equals("1")) {
                                if (tabType == 3) {
                                    yqRows.clear();
                                    yqRows.addAll(model.getRows());
                                    updateYqNames(model.getRows());
                                    startTextSwitch();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable s, int id) {
                    }

                    @Override
                    public void onNoNetwork() {
                    }
                });
    }


    /**
     * Loads one page of the policy list for tab 4. It records the skip in pageCounter, builds a
     * StypeJsonModel from the selected subscriptions, a limit of 10, the skip, the user id, the
     * area level and a timestamp, and posts it as JSON. A 1 to 9 row page is appended and
     * immediately followed by the next skip, so the list fills beyond one short page: skip 0
     * giving 4 rows requests skip 1, and a full page of 10 then stops the chain.
     */
    private void loadPolicyPage(int skipCount) {
        pageCounter = skipCount;
        if (TextUtils.isEmpty(ApiConstants.CLIENT_KEY)) {
            ApiConstants.CLIENT_KEY = "1234";
        }
        String dateFormat = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        StypeJsonModel model = new StypeJsonModel();
        model.setStypeModel(selectedStypes);
        model.setLimit("10");            //获取数量每页
        model.setSkip("" + skipCount);
        model.setUser_id(ApiConstants.CLIENT_KEY);      //用户ID
        model.setArea_level(areaLevel);
        model.setTimestamp(dateFormat);
        // National level sends an empty area, provincial sends the city code alone, and any other
        // level, city by default, sends "code-city", the same form the location observer builds.
        if (areaLevel.equals("国家级")) {
            model.setArea("");
        } else if (areaLevel.equals("省级")) {
            model.setArea(StartupActivity.cityCode);
        } else {
            String area = StartupActivity.cityCode + "-" + StartupActivity.currentCity;
            LogUtils.logErrorTagged("LYG-CITY", area);
            model.setArea(area);
        }
        String json = new Gson().toJson(model).trim();
        LogUtils.logErrorTagged("LYG-httpBigData-zcrq", ApiConstants.policySubscribeUrl() + "<>" + json);
        OkHttpUtils.postString().url(ApiConstants.policySubscribeUrl()).content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception ex, int i) {
                        LogUtils.logErrorTagged("LYG-onError-big", ex.getMessage());
                        swipeList.complete();
                        // Only a failed first page empties the list; a failed load-more keeps the
                        // rows already shown.
                        if (skipCount == 0) {
                            newsItems.clear();
                            newsAdapter.notifyDataSetChanged();
                            swipeList.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.logErrorTagged("LYG-onResponse-zc", s);
                        swipeList.complete();
                        try {
                            HomeModel model = new Gson().fromJson(s, HomeModel.class);
                            // Cleared only after parsing succeeded, so a parse failure keeps the
                            // old rows until the catch block clears them for the first page.
                            if (skipCount == 0) {
                                newsItems.clear();
                            }
                            if (model != null && model.getData().size() > 0) {
                                if (model.getData().size() > 0 && model.getData().size() < 10) {
                                    newsItems.addAll(model.getData());
                                    newsAdapter.notifyDataSetChanged();
                                    // pageCounter drives the chained loads here; the load-more
                                    // listener goes on from it.
                                    pageCounter++;
                                    //不足一页时继续加载下一页
                                    loadPolicyPage(pageCounter);
                                } else {
                                    newsItems.addAll(model.getData());
                                    newsAdapter.notifyDataSetChanged();
                                }
                                if (newsItems.size() == 0) {
                                    swipeList.setEmptyView(emptyView);
                                } else if (model.getCount() == 0) {
                                    swipeList.onNoMore("已经全部加载完毕！");
                                }
                            } else if (newsItems.size() == 0) {
                                newsAdapter.notifyDataSetChanged();
                                swipeList.setEmptyView(emptyView);
                            } else {
                                swipeList.onNoMore("已经全部加载完毕！");
                            }
                        } catch (Exception ex) {
                            LogUtils.logErrorTagged("LYG", "Exception: " + ex.getMessage());
                            ex.printStackTrace();
                            if (skipCount == 0) {
                                toastMsg("暂时没有数据");
                                swipeList.setEmptyView(emptyView);
                                newsItems.clear();
                                newsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }


    /**
     * Finds and wires the views every tab shares, then shows the parts that depend on tabType: the
     * policy panel for 4, the filter button for 5 and above, the two shortcut images for 6 to 8
     * and the park widgets for 3. The list itself is set up later in initList, which assigns
     * swipeList, so the click handlers here that refresh the list depend on initList having run
     * first.
     */
    private void initViews() {
        unloginLayout = rootView.findViewById(R.id.unlogin_layout);
        loginButton = rootView.findViewById(R.id.to_login);
        loginButton.setOnClickListener(new View.OnClickListener() {     //跳转登录页面
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent2);
                // Clearing the tab-4 flag makes onResume reload the policy tab after returning
                // from the login screen.
                RadarConfig.section4Loaded = false;
            }
        });

        //找政策(tab4)
        if (tabType == 4) {
            // Runs before the list exists; its keyword request answers asynchronously, by which
            // time onResume has normally called initList.
            initPolicyPanel();
        }

        if (getActivity() != null) {
            confirmDialog = new LoadingDialog(getActivity()).create();
        }

        baseLayout = rootView.findViewById(R.id.base_layout);
        subcloudViewModel = new ViewModelProvider(requireActivity()).get(LoadingViewModel.class);
        //筛选
        floatingButton = rootView.findViewById(R.id.fab);
        // filterPopup is built about 400 ms after the view is created, so a tap before that does
        // nothing.
        floatingButton.setOnClickListener(view -> {
            if (filterPopup != null) {
                filterPopup.showAtLocation(baseLayout, Gravity.BOTTOM, 0, 0);
                subcloudViewModel.setLoading(true);
            }
        });

        // Only tabs 5 to 8 show the industry filter button.
        if (tabType >= 5) {
            floatingButton.setVisibility(View.VISIBLE);
        }

        timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        RelativeLayout homeLocal = rootView.findViewById(R.id.home_local);
        gardenCard = rootView.findViewById(R.id.home_garden);
        noticeSwitcher = rootView.findViewById(R.id.text_switcher);
        noticeSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            @RequiresApi(api = android.os.Build.VERSION_CODES.M)
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                textView.setTextColor(getActivity().getColor(R.color.font_normal_3));
                textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setTextSize(18f);
                textView.setMaxLines(1);
                return textView;
            }
        });

        // Opens the detail page for the park currently in the ticker; the bounds check covers a
        // tap before any park has loaded.
        noticeSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yqPosition >= yqRows.size()) {
                    return;
                }
                Intent intent = new Intent(getContext(), DetailWebView.class);
                String yq = yqRows.get(yqPosition).getYqname();
                try {
                    // The name is URL-encoded twice, so the escapes of the first pass are escaped
                    // again: a space becomes "+" and then "%2B". The page at the other end must
                    // decode twice.
                    yq = URLEncoder.encode(yq, "UTF-8");
                    yq = URLEncoder.encode(yq, "UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                }
                // Built from the shared page host and prefix, gardenDetail.html, state=4, the park
                // id, the twice-encoded name and the current client key.
                String url = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "gardenDetail.html?"
                        + "state=4"
                        + "&id="+ yqRows.get(yqPosition).getId() + "&yqname=" + yq   + "&userid="  + ApiConstants.CLIENT_KEY;
                LogUtils.logErrorTagged("LYG-url", url);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        //更多查看
        moreText = rootView.findViewById(R.id.more_tv);
        moreText.setOnClickListener(this);
        //本地定位
        localRow = rootView.findViewById(R.id.loacl_rl);
        localRow.setOnClickListener(this);
        localNameText = rootView.findViewById(R.id.local_name);

        yqRecycler = rootView.findViewById(R.id.yq_recyclerView);
        LinearLayoutManager yqManager = new LinearLayoutManager(getActivity());
        yqManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        yqRecycler.setLayoutManager(yqManager);
        // The list argument is null; the adapter draws a fixed 9 chips and does not read its list.
        yqAdapter = new YuanquAdapter(getActivity(), null);
        yqRecycler.setAdapter(yqAdapter);

        //园区点击
        yqAdapter.setOnItemClickListener(new OnTabClickListener() {
            @Override
            public void onTabClick(int position, View v) {
                selectedYqPos = position;
                updateParkType(position);
                locationText = "";
                swipeList.setRefreshing(true);
                yqAdapter.notifyDataSetChanged();
            }
        });
        yqDivider=rootView.findViewById(R.id.yq_divider);
        //子管道
        LinearLayout subTab = rootView.findViewById(R.id.ll_subtab);
        ImageView img_home_left = rootView.findViewById(R.id.left_img);
        ImageView img_home_right = rootView.findViewById(R.id.right_img);

        img_home_left.setOnClickListener(this);
        img_home_right.setOnClickListener(this);
        // Tabs 6 to 8 show the left and right shortcut images, each tab with its own pair of
        // drawables; onClick routes the taps by tab.
        if (tabType >= 6) {
            subTab.setVisibility(View.VISIBLE);
            yqDivider.setVisibility(View.VISIBLE);
            if (tabType == 6) {
                img_home_left.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.tec_chanping));
                img_home_right.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.tec_zixun));
            } else if (tabType == 7) {
                img_home_left.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.tec_touzi));
                img_home_right.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.tec_chuangtou));
            } else if (tabType == 8) {
                img_home_left.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.tec_chengshi));
                img_home_right.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.tec_zhanhui));
            }
        }

        //园区
        if (tabType == 3) {
            gardenCard.setVisibility(View.VISIBLE);
            yqRecycler.setVisibility(View.VISIBLE);
            yqDivider.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns tab 4 to list mode before one of the radios applies its choice: unchecks all four
     * radios, hides the subscription manager, shows the keyword chips and news list, selects chip
     * 0 and restores the full subscription set. Callers check the tapped radio afterwards.
     */
    private void resetFilters() {
        policyRadio1.setChecked(false);
        policyRadio2.setChecked(false);
        policyRadio3.setChecked(false);
        policyRadio4.setChecked(false);
        //默认和订阅不同布局
        dingyueRecycler.setVisibility(View.GONE);
        addDingyueButton.setVisibility(View.GONE);
        zcDivider.setVisibility(View.VISIBLE);
        zcDingyueRecycler.setVisibility(View.VISIBLE);
        swipeList.setVisibility(View.VISIBLE);
        unloginLayout.setVisibility(View.GONE);
        selectedPolicyPos = 0;
        // Refilling from allStypes means the next policy request covers every subscription,
        // matching chip 0.
        selectedStypes.clear();
        selectedStypes.addAll(allStypes);
        policyAdapter.notifyDataSetChanged();

        emptyDingyueLayout.setVisibility(View.GONE);
    }

    /**
     * All four radios route to this fragment's onClick, which tells them apart by view id.
     */
    private void initPolicyRadios() {
        policyRadio1 = rootView.findViewById(R.id.rb_policy_1);
        policyRadio1.setOnClickListener(this);
        policyRadio2 = rootView.findViewById(R.id.rb_policy_2);
        policyRadio2.setOnClickListener(this);
        policyRadio3 = rootView.findViewById(R.id.rb_policy_3);
        policyRadio3.setOnClickListener(this);
        policyRadio4 = rootView.findViewById(R.id.rb_policy_4);
        policyRadio4.setOnClickListener(this);
    }

    /**
     * Sets up tab 4: keyword chips backed by keywordBeans, the subscription manager backed by
     * dingyueBeans, and two add buttons that open a cleared dialog; loadKeywords then fills both
     * lists. Runs from initViews and again from onResume whenever the tab-4 flag is clear,
     * creating fresh adapters each time.
     */
    private void initPolicyPanel() {
        initPolicyRadios();
        policyLayout = rootView.findViewById(R.id.home_policy);
        zcDivider = rootView.findViewById(R.id.zc_divider);
        zcDingyueRecycler = rootView.findViewById(R.id.zc_dingyue_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        zcDingyueRecycler.setLayoutManager(manager);
        policyAdapter = new PolicyTabAdapter(getActivity(), keywordBeans);
        zcDingyueRecycler.setAdapter(policyAdapter);
        // Chip 0 selects every subscription; chip i selects allStypes entry i - 1 because
        // keywordBeans has the extra "全部" first. With chips [全部, A, B], tapping index 2 sends only
        // B.
        policyAdapter.setOnTabClickListener(new OnTabClickListener() {
            @Override
            public void onTabClick(int position, View v) {
                LogUtils.logErrorTagged("LYG-pos", position + "<>");
                selectedPolicyPos = position;
                policyAdapter.notifyDataSetChanged();
                //第0项为"全部"
                if (position == 0) {
                    selectedStypes.clear();
                    selectedStypes.addAll(allStypes);
                } else {
                    selectedStypes.clear();
                    selectedStypes.add(allStypes.get(position - 1));
                }
                swipeList.setRefreshing(true);
            }
        });
        dingyueRecycler = rootView.findViewById(R.id.dingyue_recycleview);
        LogUtils.logErrorTagged("LYG-111", dingyueBeans.size() + "<   >");
        dingyueAdapter = new DingyueAdapter(getActivity(), dingyueBeans);
        dingyueRecycler.setAdapter(dingyueAdapter);
        addDingyueButton = rootView.findViewById(R.id.add_dingyue);
        // Clearing first leaves editKeywordId empty, so saving from this dialog creates a new
        // subscription rather than editing one.
        addDingyueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearDialogInputs();
                showDialog();
            }
        });
        // The client key is refreshed from the stored user; an empty id or the fixed literal id is
        // treated as logged out, which hides the add button and shows the login prompt.
        ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(getActivity()).getUserid();
        if (policyRadio4.isChecked()) {
            if (!TextUtils.isEmpty(ApiConstants.CLIENT_KEY)
                    && !ApiConstants.CLIENT_KEY.equals("dc46e99089f449aea3beec8531694726")) {
                addDingyueButton.setVisibility(View.VISIBLE);
                unloginLayout.setVisibility(View.GONE);
            } else {
                addDingyueButton.setVisibility(View.GONE);
                unloginLayout.setVisibility(View.VISIBLE);
                emptyDingyueLayout.setVisibility(View.GONE);
            }
        }
        policyClassify = "申报通知";
        policyLayout.setVisibility(View.VISIBLE);
        // The empty-subscriptions layout and its own add button are looked up here;
        // refreshDingyueEmpty and resetFilters toggle that layout.
        emptyDingyueLayout = rootView.findViewById(R.id.ll_zanwu_0);
        addDingyueBottomButton = rootView.findViewById(R.id.add_dingyue_0);
        addDingyueBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearDialogInputs();
                showDialog();
            }
        });
        loadKeywords();
    }


    /**
     * Reads the tab number, keeping 1 when no arguments were set, and gets the location model from
     * the activity so every tab shares one instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabType = getArguments().getInt(SECTION_NUMBER_KEY,  1);
        }
        locationViewModel = new ViewModelProvider(requireActivity()).get(ListStateViewModel.class);
    }


    /**
     * Inflates the layout and wires the shared views. The list is not loaded here; onResume does
     * that on the first resume of each tab.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.logErrorTagged("LYG--------------------SUB-----------onCreateView", loaded+"<>"+tabType);
        rootView = inflater.inflate(R.layout.fragment_subcloud_business, container, false);
        initViews();
        // The subscription dialog and the filter popup are built 400 ms later; until then
        // dingyueDialog, its inputs and filterPopup are null, so anything that uses them needs
        // this to have run.
        new Handler().postDelayed(() -> {
            initDialog();
            initFilterPopup();
        }, 400L);

        //定位完成后刷新列表
        locationViewModel.getFinished().observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                locationText = StartupActivity.cityCode + "-" + StartupActivity.currentCity;
                LogUtils.logErrorTagged("LYG--LOCVM", aBoolean + "-------------------");
                if (swipeList != null) {
                    swipeList.setRefreshing(true);
                }
            }
        });

        return rootView;
    }

    /**
     * Stops the ticker so no further delayed messages run, and clears all eight section flags so
     * that the next fragment created for any tab loads again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logErrorTagged("LYG", "--------------onDestroy--------------");
        stopTextSwitch();
        RadarConfig.section1Loaded = false;
        RadarConfig.section2Loaded = false;
        RadarConfig.section3Loaded = false;
        RadarConfig.section4Loaded = false;
        RadarConfig.section5Loaded = false;
        RadarConfig.section6Loaded = false;
        RadarConfig.section7Loaded = false;
        RadarConfig.section8Loaded = false;
    }

    /**
     * Loads each tab's list only on its first resume: the static flag in RadarConfig is set before
     * initList runs, so later resumes skip it until onDestroy or the login button clears the flag.
     */
    @Override
    public void onResume() {
        super.onResume();

        // rootView is null before onCreateView, and the loaders need it.
        if(rootView !=null) {
            LogUtils.logErrorTagged("LYG--------------------SUB-----------onResume-0", RadarConfig.section1Loaded+"<>");
            switch (tabType) {
                case 1:
                    if (!RadarConfig.section1Loaded) {
                        RadarConfig.section1Loaded = true;
                        initList();
                    }
                    break;
                case 2:
                    if (!RadarConfig.section2Loaded) {
                        RadarConfig.section2Loaded = true;
                        initList();
                    }
                    break;
                case 3:
                    if (!RadarConfig.section3Loaded) {
                        RadarConfig.section3Loaded = true;
                        initList();
                    }
                    break;
                case 4:
                    // Only tab 4 reaches this case, and initViews has already assigned the radios
                    // through initPolicyPanel.
                    if (policyRadio4.isChecked()) {
                        //订阅页需要重新加载
                        RadarConfig.section4Loaded = false;
                    }
                    if (!RadarConfig.section4Loaded) {
                        RadarConfig.section4Loaded = true;
                        initList();
                        // initPolicyPanel follows initList because the keyword response it
                        // triggers refreshes swipeList, which initList assigns.
                        initPolicyPanel();
                    }
                    break;
                case 5:
                    if (!RadarConfig.section5Loaded) {
                        RadarConfig.section5Loaded = true;
                        initList();
                    }
                    break;
                case 6:
                    if (!RadarConfig.section6Loaded) {
                        RadarConfig.section6Loaded = true;
                        initList();
                    }
                    break;
                case 7:
                    if (!RadarConfig.section7Loaded) {
                        RadarConfig.section7Loaded = true;
                        initList();
                    }
                    break;
                case 8:
                    if (!RadarConfig.section8Loaded) {
                        RadarConfig.section8Loaded = true;
                        initList();
                    }
                    break;
                default:
                    break;
            }
        }
        LogUtils.logErrorTagged("LYG--------------------SUB-----------onResume", tabType+"<>"+loaded+"<>"+rootView);

    }

    /**
     * Builds the add or edit subscription dialog once. The keyword and exclude-word inputs and the
     * twelve type checkboxes are read by saveKeyword, collectZcTypes and the edit button; the
     * dialog's save button hides the keyboard and calls saveKeyword, and the dialog closes only
     * when the server accepts the save.
     */
    private void initDialog() {
        dingyueDialog = new Dialog(getContext(), R.style.dialog2);
        dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_zcdingyue, null);
        searchEdit = dialogView.findViewById(R.id.search_edit);
        excludeEdit = dialogView.findViewById(R.id.paichuci_edit);
        noticeCheck = dialogView.findViewById(R.id.check_1);
        awardCheck = dialogView.findViewById(R.id.check_2);
        guideCheck = dialogView.findViewById(R.id.check_3);
        industryCheck = dialogView.findViewById(R.id.check_4);
        startupCheck = dialogView.findViewById(R.id.check_5);
        financeCheck = dialogView.findViewById(R.id.check_6);
        investCheck = dialogView.findViewById(R.id.check_7);
        taxCheck = dialogView.findViewById(R.id.check_8);
        talentCheck = dialogView.findViewById(R.id.check_9);
        foreignTradeCheck = dialogView.findViewById(R.id.check_10);
        techCheck = dialogView.findViewById(R.id.check_11);
        policyReadCheck = dialogView.findViewById(R.id.check_12);
        ((TextView) dialogView.findViewById(R.id.add_dingyue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(searchEdit);
                saveKeyword();
            }
        });
        dingyueDialog.setContentView(dialogView);
    }

    /**
     * Builds the full-width industry filter popup shown from the bottom by the floating button.
     * Focusable and outside-touchable let a tap outside close it, and every dismissal resets the
     * shared loading flag that the button set. The reset button only closes it; the confirm button
     * refreshes with the chosen industry and closes it.
     */
    private void initFilterPopup() {
        //显示筛选
        View filterView = LayoutInflater.from(getContext()).inflate(R.layout.window_zhaofengtou, null);
        filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setAnimationStyle(R.style.PopupWindowAnimation);
        filterPopup.setFocusable(true);
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                subcloudViewModel.setLoading(false);
            }
        });

        Button reset = filterView.findViewById(R.id.button2);
        Button confirm = filterView.findViewById(R.id.button);

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新
                swipeList.setRefreshing(true);
                filterPopup.dismiss();
            }
        });

        sliceRecommendMenu(filterView);
    }

    /**
     * Appends each entry followed by a comma, the last one included: ["A", "B"] gives "A,B,", and
     * an empty list gives "".
     */
    private String joinAreas(List<String> strings) {
        String newArea = "";
        for (int i = 0; i < strings.size(); i++) {
            newArea = newArea + strings.get(i) + ",";
        }
        LogUtils.logErrorTagged("LYG", "<newArea> " + newArea);
        return newArea;
    }


    /**
     * Keeps the names in the same order as the rows, so the ticker's index works for both lists.
     */
    private void updateYqNames(List<YQModel.RowsBean> tabModels) {
        int size = tabModels.size();
        yqNames.clear();
        for (int i = 0; i < size; i++) {
            yqNames.add(tabModels.get(i).getYqname());
        }
    }

    /**
     * Removes any pending tick before sending one immediately, so calling it repeatedly keeps a
     * single 3-second loop instead of stacking several.
     */
    public void startTextSwitch() {
        if (switchHandler2 != null) {
            switchHandler2.removeMessages(0);
            switchHandler2.sendEmptyMessage(0);
        }
    }
    public void stopTextSwitch() {
        if (switchHandler2 != null) {
            switchHandler2.removeMessages(0);
        }
    }
    /**
     * Third step of the tab-1 fallback chain: posts the user's hot words, favourites, viewed items
     * and area, asking for up to 200 rows. On data it replaces the whole list and sets
     * useRecommend so NewsAdapter reads HomeModel rows; this result has no paging of its own.
     */
    private void loadRecommendRanked(TuiJianModel1 model1, TuiJianModel2 model2) {
        String time = timestampFormat.format(new Date());
        LogUtils.logErrorTagged("LYG-httpTuiJian3-url", ApiConstants.recommendSlideDownUrl() + "<loc>" + locationText);
        LogUtils.logErrorTagged("LYG-httpTuiJian3", new Gson().toJson(extractHotwords(model1))
                + "<\n>" + ApiConstants.CLIENT_KEY + "<>" + new Gson().toJson(model2.getView().toArray())
                + new Gson().toJson(model2.getFavs().toArray()) + "<\n>" + time);
        OkHttpUtils.post().url(ApiConstants.recommendSlideDownUrl())
                .addParams("user_id", ApiConstants.CLIENT_KEY)
                .addParams("keywords", "" + new Gson().toJson(extractHotwords(model1)))
                .addParams("industry", "")
                .addParams("area", locationText)
                .addParams("favs", "" + new Gson().toJson(model2.getFavs().toArray()))
                .addParams("view", "" + new Gson().toJson(model2.getView().toArray()))
                .addParams("timestamp", time)
                .addParams("limit", "200")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception ex, int id) {
                LogUtils.logErrorTagged("LYG-onError-tj3", ex.getMessage());
                swipeList.complete();
                swipeList.setEmptyView(emptyView);
                newsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.logErrorTagged("LYG-onResponse-tj3-0", "" + response.length());
                LogUtils.logErrorTagged("LYG-onResponse-tj3", response);
                swipeList.complete();
                try {
                    HomeModel homedata = new Gson().fromJson(response, HomeModel.class);
                    // The list is cleared only when data actually arrived, so an empty answer
                    // keeps whatever was shown.
                    if (homedata != null && homedata.getData().size() > 0) {
                        newsItems.clear();
                        useRecommend = true;
                        newsItems.addAll(homedata.getData());
                        newsAdapter.notifyDataSetChanged();
                    } else {
                        swipeList.setEmptyView(emptyView);
                    }
                } catch (Exception ex) {
                    LogUtils.logErrorTagged("LYG", "Exception-httpTuiJian3: " + ex.getMessage());
                    ex.printStackTrace();
                    swipeList.setEmptyView(emptyView);
                }
            }
        });
    }

    /**
     * Hides the keyboard, then, for a logged-in user, fetches subscription keywords (types 5,
     * first page of 10). On result "1" it rebuilds the chip list with "全部" first, the subscription
     * list and the stype sets, then refreshes the policy list. On "0" it empties them all; any
     * other result shows the server's message. Logged-out users get no request.
     */
    private void loadKeywords() {
        View v = getActivity().getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(getActivity()).getUserid();
        if (!TextUtils.isEmpty(ApiConstants.CLIENT_KEY) && !ApiConstants.CLIENT_KEY.equals("dc46e99089f449aea3beec8531694726")) {
            String url = ApiConstants.tenderKeywordUrl();
            OkHttpUtils.post().url(url).addParams("userid", ApiConstants.CLIENT_KEY).addParams("types", "5")
                    .addParams("pageNum", "1").addParams("pageSize", "10").build().execute(new StringCallback() {

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.logErrorTagged("LYG-onResponse-httpGetKeywords", response);
                    try {
                        KeywordBean2 keywordBean2 = new Gson().fromJson(response, KeywordBean2.class);
                        if (keywordBean2.getResult().equals("1")) {
                            keywordBeans.clear();
                            if(keywordBean2.getRows() !=null && keywordBean2.getRows().size() > 0){
                                //"全部"只用于显示
                                KeywordBean2.RowsBean bean = new KeywordBean2.RowsBean();
                                bean.setKeyword("全部");
                                keywordBeans.add(bean);
                            }
                            keywordBeans.addAll(keywordBean2.getRows());
                            dingyueBeans.clear();
                            dingyueBeans.addAll(keywordBean2.getRows());
                            dingyueAdapter.notifyDataSetChanged();
                            policyAdapter.notifyDataSetChanged();

                            // The stype sets must be rebuilt before the refresh below so the
                            // policy request sends the new subscriptions.
                            cacheKeywords(keywordBean2.getRows());

                            swipeList.setRefreshing(true);

                            // Ten rows is the maximum allowed, so the add button hides; with
                            // fewer, it shows only while the subscription view is open.
                            if (keywordBean2.getRows().size() == 10) {
                                addDingyueButton.setVisibility(View.GONE);
                            } else if (policyRadio4.isChecked()) {
                                addDingyueButton.setVisibility(View.VISIBLE);
                                refreshDingyueEmpty();
                            }
                        } else if (keywordBean2.getResult().equals("0")) {
                            keywordBeans.clear();
                            policyAdapter.notifyDataSetChanged();
                            dingyueBeans.clear();
                            dingyueAdapter.notifyDataSetChanged();
                            allStypes.clear();
                            selectedStypes.clear();
                            swipeList.setRefreshing(true);
                            if (policyRadio4.isChecked()) {
                                refreshDingyueEmpty();
                            }
                        } else {
                            toastMsg(keywordBean2.getMsg());
                        }
                    } catch (Exception ex) {
                        LogUtils.logErrorTagged("LYG-onResponse-EXP", ex.getMessage());
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Exception ex, int id) {
                }
            });
        }
    }

    /**
     * Saves the dialog's subscription for a logged-in user with a non-empty keyword.
     * collectZcTypes runs first so zbType reflects the checkboxes. An empty editKeywordId creates
     * a new row, otherwise that row is updated with editIspush. On Result 1 the dialog closes and
     * keywords reload; any other result shows the server message.
     */
    private void saveKeyword() {
        ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(getActivity()).getUserid();
        if (!TextUtils.isEmpty(ApiConstants.CLIENT_KEY) && !ApiConstants.CLIENT_KEY.equals("dc46e99089f449aea3beec8531694726")) {
            if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                toastMsg("关键词不能为空");
                return;
            }
            String url = ApiConstants.saveKeywordUrl();
            String excludeWord = excludeEdit.getText().toString();
            collectZcTypes();
            LogUtils.logErrorTagged("LYG-ID", "id: " + editKeywordId + " <ispush> " + editIspush);
            OkHttpUtils.post().url(url)
                    .addParams("id", TextUtils.isEmpty(editKeywordId) ? "" : editKeywordId)
                    .addParams("userid", ApiConstants.CLIENT_KEY)
                    .addParams("types", "5")
                    .addParams("keyword", searchEdit.getText().toString())
                    .addParams("excludeword", excludeWord)
                    .addParams("secondkeyword", "")
                    .addParams("thirdkeyword", "")
                    .addParams("area", "")
                    .addParams("zbType", zcTypeFilter)
                    .addParams("ispush", editIspush)
                    .addParams("department", "")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception ex, int id) {
                    LogUtils.logErrorTagged("LYG-ERR", ex.getMessage());
                    toastMsg("保存失败！");
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.logErrorTagged("LYG-onResponse-1", response);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (Integer.parseInt(object.getString("Result")) == 1) {
                            dingyueDialog.dismiss();
                            loadKeywords();
                        } else {
                            toastMsg(object.getString("msg"));
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }
        toastMsg("用户id为空,请重新登录");
    }

    /**
     * Called when a row's push switch is toggled by the user: resends that row with its own
     * keyword, exclude word, type and department and the new ispush. A department of "全部" is sent
     * as empty. On success it stores the new ispush on the local row and reloads the keywords. It
     * also leaves editKeywordId set to this row's id until clearDialogInputs resets it.
     */
    private void updateDingyue(KeywordBean2.RowsBean bean, boolean isChecked, int position) {
        editKeywordId = bean.getId();
        ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(getActivity()).getUserid();
        if (!TextUtils.isEmpty(ApiConstants.CLIENT_KEY) && !ApiConstants.CLIENT_KEY.equals("dc46e99089f449aea3beec8531694726")) {
            String url = ApiConstants.saveKeywordUrl();
            collectZcTypes();
            OkHttpUtils.post().url(url)
                    .addParams("id", TextUtils.isEmpty(editKeywordId) ? "" : editKeywordId)
                    .addParams("userid", ApiConstants.CLIENT_KEY)
                    .addParams("types", "5")
                    .addParams("keyword", bean.getKeyword())
                    .addParams("excludeword", TextUtils.isEmpty(bean.getExcludeword()) ? "" : bean.getExcludeword())
                    .addParams("secondkeyword", "")
                    .addParams("thirdkeyword", "")
                    .addParams("area", "")
                    .addParams("zbType", TextUtils.isEmpty(bean.getZbType()) ? "" : bean.getZbType())
                    .addParams("ispush", isChecked ? "1" : "0")
                    .addParams("department", !bean.getDepartment().equals("全部") ? bean.getDepartment() : "")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception ex, int id) {
                    LogUtils.logErrorTagged("LYG-ERR", ex.getMessage());
                    toastMsg("保存失败！");
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.logErrorTagged("LYG-onResponse-2", response);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (Integer.parseInt(object.getString("Result")) == 1) {
                            dingyueDialog.dismiss();
                            String ispush = isChecked ? "1" : "0";
                            dingyueBeans.get(position).setIspush(ispush);
                            loadKeywords();
                        } else {
                            toastMsg(object.getString("msg"));
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }
        toastMsg("用户id为空,请重新登录");
    }

    /**
     * Deletes one subscription by id. On success it moves the chip selection back to 0, since the
     * deleted keyword's chip may have been selected, reloads the keywords and hides the keyboard.
     */
    void deleteKeyword(String id, int position) {
        String url = ApiConstants.deleteKeywordUrl();
        OkHttpUtils.post().url(url).addParams("id", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception ex, int i) {
                toastMsg("删除失败！");
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtils.logErrorTagged("LYG-onResponse", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (Integer.parseInt(object.getString("Result")) == 1) {
                        selectedPolicyPos = 0;
                        loadKeywords();
                        View currentFocus = getActivity().getCurrentFocus();
                        if (currentFocus != null) {
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } else {
                        toastMsg(object.getString("msg"));
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * With no subscriptions, the top add button hides and the empty layout, which has its own add
     * button, shows; otherwise the reverse.
     */
    private void refreshDingyueEmpty() {
        LogUtils.logErrorTagged("LYG-haveDingYue", "" + dingyueBeans.size());
        if (dingyueBeans.size() == 0) {
            addDingyueButton.setVisibility(View.GONE);
            emptyDingyueLayout.setVisibility(View.VISIBLE);
        } else {
            addDingyueButton.setVisibility(View.VISIBLE);
            emptyDingyueLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the dialog to a new subscription: empty inputs, every type unchecked, no edit id and
     * push on by default.
     */
    private void clearDialogInputs() {
        searchEdit.setText("");
        excludeEdit.setText("");
        noticeCheck.setChecked(false);
        awardCheck.setChecked(false);
        guideCheck.setChecked(false);
        industryCheck.setChecked(false);
        startupCheck.setChecked(false);
        financeCheck.setChecked(false);
        investCheck.setChecked(false);
        taxCheck.setChecked(false);
        talentCheck.setChecked(false);
        foreignTradeCheck.setChecked(false);
        techCheck.setChecked(false);
        policyReadCheck.setChecked(false);
        editKeywordId = "";
        editIspush = "1";
    }

    private void showDialog() {
        dingyueDialog.show();
    }

    //把勾选的政策类型拼成逗号分隔的字符串
    private void collectZcTypes() {
        // Each checked box adds its label and a comma, and the last label carries none. Checking
        // the first and the eighth gives "申报通知,减税降费," before trimming and "申报通知,减税降费" after;
        // nothing checked leaves an empty string.
        zcTypeFilter = "";
        if (noticeCheck.isChecked()) {
            zcTypeFilter = "申报通知,";
        }
        if (awardCheck.isChecked()) {
            zcTypeFilter = zcTypeFilter + "奖补认定,";
        }
        if (guideCheck.isChecked()) {
            zcTypeFilter = zcTypeFilter + "产业指南,";
        }
        if (industryCheck.isChecked()) {
            zcTypeFilter = zcTypeFilter + "行业监管,";
        }
        if (startupCheck.isChecked()) {
            zcTypeFilter = zcTypeFilter + "创业扶持,";
        }
        if (financeCheck.isChecked()) {
            zcTypeFilter = zcTypeFilter + "财政金融,";
        }
        if (investCheck.isChecked()) {
            zcTypeFilter = zcTypeFilter + "投资信贷,";
        }
        if (taxCheck.isChecked()) {
            zcTypeFilter = zcTypeFilter + "减税降费,";
        }
        if (talentCheck.isChecked()) {
            zcTypeFilter = zcTypeFilter + "人才培养,";
        }
        if (foreignTradeCheck.isChecked()) {
            zcTypeFilter = zcTypeFilter + "外资外贸,";
        }
        if (techCheck.isChecked()) {
            zcTypeFilter = zcTypeFilter + "科技创新,";
        }
        if (policyReadCheck.isChecked()) {
            zcTypeFilter = zcTypeFilter + "政策解读";
        }
        // The trailing comma is cut only when the string is non-empty and its last comma is its
        // last character.
        if (!TextUtils.isEmpty(zcTypeFilter) && zcTypeFilter.lastIndexOf(",") == zcTypeFilter.length() - 1) {
            String types = zcTypeFilter;
            zcTypeFilter = types.substring(0, types.length() - 1);
        }
        LogUtils.logErrorTagged("LYG-ZCTYPE", zcTypeFilter);
    }

    /**
     * Hides the soft keyboard through the view's application window token, but only while the
     * input method is active.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }


    /**
     * Handles the shortcut images, the location row, the more-parks link and the four policy
     * radios, told apart by view id. The base page URL and the stored user are read fresh on each
     * click.
     */
    @Override
    public void onClick(View v) {
        String BLUR_URL = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX;
        UserEntity userEntity = AppUtils.getUserInfo(getActivity());
        switch (v.getId()) {
            case R.id.left_img:
                if (tabType == 6) {
                    // Here an empty user id alone means logged out; such users get a prompt whose
                    // positive button opens the login screen.
                    if (userEntity.getUserid().equals("")) {
                        confirmDialog.reset().setTitle("提示").setMessage("请先登录").setNegativeButton("取消", null).setPositiveButton("去登录", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent0 = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent0);
                            }
                        }).show();
                    } else {
                        String BLUR_URL2 = BLUR_URL + "kjchanpinDingyue.html";
                        Intent intent3 = new Intent(getActivity(), TecChanPinActivity.class);
                        intent3.putExtra("type", "3");
                        startActivity(intent3);
                    }
                } else if (tabType == 7) {
                    startActivity(new Intent(getActivity(), TouZiHotActivity.class));
                } else if (tabType == 8) {
                    startActivity(new Intent(getActivity(), CityExhActivity.class));
                } else {
                    if (tabType == 7) {
                        BLUR_URL = BLUR_URL + "chuangtouTz.html";
                    } else if (tabType == 8) {
                        BLUR_URL = BLUR_URL + "huizhanCity.html";
                    }
                    openDetail(BLUR_URL);
                }
                break;
            // The right image needs a login on every tab; logged-in users open the same product
            // screen with type 4, 1 or 2 for tabs 6, 7 and 8.
            case R.id.right_img:
                if (userEntity.getUserid().equals("")) {
                    confirmDialog.reset().setTitle("提示").setMessage("请先登录").setNegativeButton("取消", null).setPositiveButton("去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent0 = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent0);
                        }
                    }).show();
                } else {

                    if (tabType == 6) {
                        Intent intent = new Intent(getActivity(), TecChanPinActivity.class);
                        intent.putExtra("type", "4");
                        startActivity(intent);
                    } else if (tabType == 7) {
                        Intent intent = new Intent(getActivity(), TecChanPinActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);

                    } else if (tabType == 8) {
                        Intent intent = new Intent(getActivity(), TecChanPinActivity.class);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    } else {
                        if (tabType == 7) {
                            BLUR_URL = BLUR_URL + "chuangtouDingyue.html";
                        } else if (tabType == 8) {
                            BLUR_URL = BLUR_URL + "huizhanDingyue.html";
                        }

                        openDetail(BLUR_URL);
                    }
                }

                break;
            // Opens the city picker with the current area. The picker's static selected city gets
            // the area with "市" removed, so "苏州市" becomes "苏州"; an empty area leaves it as it was.
            case R.id.loacl_rl:
                if (!TextUtils.isEmpty(locationText)) {
                    try {
                        URLEncoder.encode(URLEncoder.encode(locationText, "UTF-8"), "UTF-8");
                        Log.e("LYG", "url: " + BLUR_URL);
                    } catch (Exception ex) {
                        Log.e("E", ex.getMessage());
                    }
                }

                Intent intent = new Intent(getContext(), CityChooseActivity.class);
                intent.putExtra("city", locationText);
                if (!TextUtils.isEmpty(locationText)) {
                    CityChooseActivity.selectedCity = locationText.replace("市", "");
                }

                // Request code 2 identifies the area picker's result, which the business tab's
                // onActivityResult handles, so the tab starts the picker.
                for (Fragment tab : getParentFragmentManager().getFragments()) {
                    if (tab instanceof CloudBusinessFragment) tab.startActivityForResult(intent, 2);    //打开地区选择
                }
                break;
            // Opens the page listing more parks in the web view.
            case R.id.more_tv:
                //查看更多园区
                BLUR_URL = BLUR_URL + "gardenMore.html";
                openDetail(BLUR_URL);
                break;
            // Each area radio resets tab 4 to list mode, checks itself, sets the area level (city,
            // provincial or national for radios 1 to 3) and refreshes the list.
            case R.id.rb_policy_1:
                resetFilters();
                policyRadio1.setChecked(true);
                areaLevel = "市级";
                swipeList.setRefreshing(true);
                break;
            case R.id.rb_policy_2:
                resetFilters();
                policyRadio2.setChecked(true);
                areaLevel = "省级";
                swipeList.setRefreshing(true);
                break;
            case R.id.rb_policy_3:
                resetFilters();
                areaLevel = "国家级";
                policyRadio3.setChecked(true);
                swipeList.setRefreshing(true);
                break;

            // The fourth radio switches tab 4 to the subscription manager: keyword chips and news
            // list hide, the subscription list shows. Logged-out users see the login prompt
            // instead; logged-in users get the add button only while fewer than 10 subscriptions
            // exist, plus the empty layout when there are none.
            case R.id.rb_policy_4:
                resetFilters();
                zcDivider.setVisibility(View.GONE);
                zcDingyueRecycler.setVisibility(View.GONE);
                swipeList.setVisibility(View.GONE);
                dingyueRecycler.setVisibility(View.VISIBLE);
                addDingyueButton.setVisibility(View.VISIBLE);

                policyRadio4.setChecked(true);
                dingyueAdapter.notifyDataSetChanged();
                ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(getActivity()).getUserid();
                if (TextUtils.isEmpty(ApiConstants.CLIENT_KEY) || ApiConstants.CLIENT_KEY.equals("dc46e99089f449aea3beec8531694726")) {
                    addDingyueButton.setVisibility(View.GONE);
                    unloginLayout.setVisibility(View.VISIBLE);
                    emptyDingyueLayout.setVisibility(View.GONE);

                } else {
                    //最多10个订阅
                    if (dingyueBeans.size() < 10) {
                        addDingyueButton.setVisibility(View.VISIBLE);
                        refreshDingyueEmpty();
                    } else {
                        addDingyueButton.setVisibility(View.GONE);

                    }
                    unloginLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the list once per load: the location label, the divider, refresh colour, layout
     * manager, empty view and the adapter over newsItems, then the refresh and load-more
     * listeners, and finally requests a refresh. Tab 3 also loads its parks.
     */
    private void initList() {
        LogUtils.logErrorTagged("LYG-initData----", "------------------"+StartupActivity.currentCity);

        // Resets the area to the plain city name, replacing a "code-city" value from the location
        // observer until the next location event.
        locationText = StartupActivity.currentCity;
        if (TextUtils.isEmpty(locationText)) {
            localNameText.setText("暂无定位");
        } else {
            localNameText.setText(locationText);
        }

        swipeList=rootView.findViewById(R.id.swipe_recyclerView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        swipeList.getRecyclerView().addItemDecoration(dividerItemDecoration); // 添加分割线。
        //#设置主题色
        swipeList.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        //#设置布局管理器
        swipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view is inflated again on every call; the loaders hand it to the list when
        // nothing is shown.
        emptyView = View.inflate(getContext(), R.layout.no_data, null);
        TextView tvMsg = emptyView.findViewById(R.id.tv_msg);
        tvMsg.setText("暂无数据");
        //#设置适配器
        newsAdapter = new NewsAdapter(getContext(), newsItems);

        swipeList.setAdapter(newsAdapter);

        swipeList.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Each load-more adds 1, so after a refresh the tabs go 1, 2, 3 (recommend) or 0,
                // 1, 2 (skip-based tabs). Skip-based tabs continue after the last skip requested,
                // including chained loads.
                pageNum = tabType == 1 ? pageNum + 1 : pageCounter + 1;
                if (tabType == 1) {
                    loadRecommendPage(pageNum);
                } else if (tabType == 4){
                    loadPolicyPage(pageNum);
                }else {
                    loadNewsPage(pageNum);
                }
            }

            @Override
            public void onRefresh() {
                // The recommend tab counts pages from 1. Every other tab overwrites this with 0,
                // because their requests send the value as a skip offset. Load-more is turned back
                // on after an earlier short page called onNoMore.
                swipeList.resetLoadMore();
                pageNum = 1;
                if (tabType == 1) {
                    loadRecommendPage(pageNum);
                } else {
                    pageNum = 0;
                    if (tabType == 4){
                        loadPolicyPage(pageNum);
                    }else {
                        loadNewsPage(pageNum);
                    }

                }

            }
        });

        swipeList.setRefreshing(true); //自动刷新
        if (tabType == 3) {
            loadYuanqu();            //查园区
        }
    }

    /**
     * Loads tab 1. Pages above 1 need no request: after 400 ms the next ten cached rows are
     * appended. Otherwise one request with pageSize 200 fetches everything, page 1 is shown and
     * the rest is kept in recommendRows. With 35 rows, load-more pages 2, 3 and 4 show rows 10-19,
     * 20-29 and 30-34; page 5 adds nothing.
     */
    private void loadRecommendPage(int pageNum) {
        LogUtils.logErrorTagged("LYG-page", pageNum+"=======");
        if(pageNum > 1 && tabType == 1){    //第二页起使用已缓存的数据分页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeList.complete();
                    newsItems.addAll(sliceRecommend(pageNum));
                    newsAdapter.notifyDataSetChanged();
                }
            }, 400L);
        }else {

            String url = ApiConstants.indexRecommendUrl();
            switch (tabType) {
                case 1:
                    // 200 stays in the field, so later requests from this fragment also ask for
                    // 200 rows.
                    yqPageSize = 200;    //一次性加载完成
                    url = ApiConstants.indexRecommendUrl();
                    break;
                case 2:
                    url = ApiConstants.indexRecommendUrl();
                    break;
                case 3:
                    url = ApiConstants.industrialUrl();
                    break;
                default:
                    break;
            }
            LogUtils.logErrorTagged("LYG-http", url + "<>" + ApiConstants.CLIENT_KEY + "<>" + pageNum);
            if (TextUtils.isEmpty(ApiConstants.CLIENT_KEY)) {
                ApiConstants.CLIENT_KEY = "dc46e99089f449aea3beec8531694726";
            }
            int finalPageNum = pageNum;
            OkHttpUtils.post().url(url)
                    .addParams("userid", ApiConstants.CLIENT_KEY)
                    .addParams("pageNum", "" + pageNum)
                    .addParams("pageSize", "" + yqPageSize)
                    .addParams("parktype", parkType)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception ex, int id) {
                    LogUtils.logErrorTagged("LYG-onError", ex.getMessage());
                    // With nothing listed yet, a failed request starts the hot-word fallback
                    // chain; with rows already shown it only ends the loading state.
                    if (newsItems.size() == 0) {
                        swipeList.complete();
                        swipeList.setEmptyView(emptyView);
                        loadRecommend();
                    } else {
                        swipeList.complete();
                        swipeList.setEmptyView(emptyView);
                        newsAdapter.notifyDataSetChanged();
                    }
                }
                @Override
                public void onResponse(String response, int id) {
                    LogUtils.logErrorTagged("LYG-onResponse", response);
                    try {
                        TuiJianModel model1 = new Gson().fromJson(response, TuiJianModel.class);
                        // Page 1 clears before the result is checked, so a failed first page
                        // leaves the list empty and reaches the fallback branch below.
                        if (finalPageNum == 1) {
                            newsItems.clear();
                        }
                        if (model1 != null && model1.getResult().equals("1")) {
                            swipeList.complete();
                            // Tab 1 keeps every row and shows only the first ten; other tabs would
                            // append the whole answer.
                            if (tabType == 1) {
                                useRecommend = false;
                                recommendRows.clear();
                                recommendRows.addAll(model1.getRows());
                                newsItems.addAll(sliceRecommend(finalPageNum));
                            } else {
                                newsItems.addAll(model1.getRows());
                            }

                            newsAdapter.notifyDataSetChanged();
                            if (newsItems.size() == 0) {
                                swipeList.setEmptyView(emptyView);
                            }

                            // Fewer than 10 rows means everything fits on the first page, so
                            // load-more is switched off.
                            if (model1.getRows().size() < 10) {
                                swipeList.onNoMore("已经全部加载完毕！");
                            }
                        } else if (newsItems.size() == 0) {
                            swipeList.complete();
                            swipeList.setEmptyView(emptyView);
                            newsAdapter.notifyDataSetChanged();
                            loadRecommend();
                        } else {
                            swipeList.complete();
                            swipeList.onNoMore("已经全部加载完毕！");
                        }
                    } catch (Exception ex) {
                        LogUtils.logErrorTagged("LYG", "Exception: " + ex.getMessage());
                        ex.printStackTrace();
                        toastMsg("暂时没有数据");
                        swipeList.setEmptyView(emptyView);
                        newsAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }

    //每页10条
    private List<TuiJianModel.RowsBean> sliceRecommend(int pageNum) {

        // Returns rows from (page - 1) * 10 up to but excluding page * 10: page 3 over 25 rows
        // gives indexes 20 to 24, five rows. A page past the end gives an empty list.
        List<TuiJianModel.RowsBean> newMembers = new ArrayList<>();
        int number = pageNum - 1;
        for (int i = number * 10; i < recommendRows.size(); i++) {
            if (i - number * 10 < 10) {
                newMembers.add(recommendRows.get(i));
            }
        }
        LogUtils.logErrorTagged("LYG-page-size", "" + newMembers.size());
        return newMembers;
    }

    /**
     * First step of the tab-1 fallback: fetches hot words and, on result "1", passes them to
     * loadRecommendExtra. Failures are only logged, so the empty view stays.
     */
    private void loadRecommend() {
        OkHttpUtils.get().url(ApiConstants.userHotWorldUrl()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception ex, int id) {
                LogUtils.logErrorTagged("LYG-onError-tj1", ex.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.logErrorTagged("LYG-onResponse-tj1", response);
                try {
                    TuiJianModel1 model = new Gson().fromJson(response, TuiJianModel1.class);
                    if (model != null && model.getResult().equals("1")) {
                        loadRecommendExtra(model);
                    }
                } catch (Exception ex) {
                    LogUtils.logErrorTagged("LYG", "Exception: " + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Second step of the fallback: fetches the user's portrait with the current client key and, on
     * result "1", hands both answers to loadRecommendRanked.
     */
    private void loadRecommendExtra(TuiJianModel1 model0) {
        OkHttpUtils.get().url(ApiConstants.userPortraitListUrl())
                .addParams("userid", ApiConstants.CLIENT_KEY)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception ex, int id) {
                LogUtils.logErrorTagged("LYG-onError-tj2", ex.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.logErrorTagged("LYG-onResponse-tj2", response);
                try {
                    TuiJianModel2 model = new Gson().fromJson(response, TuiJianModel2.class);
                    if (model != null && model.getResult().equals("1")) {
                        loadRecommendRanked(model0, model);
                    }
                } catch (Exception ex) {
                    LogUtils.logErrorTagged("LYG", "Exception: " + ex.getMessage());
                    ex.printStackTrace();
                }
            }

        });
    }

    /**
     * Returns one string per hot-word row, in row order; the string concatenation turns a missing
     * hot word into "null".
     */
    private String[] extractHotwords(TuiJianModel1 model1) {
        int count = model1.getRows().size();
        String[] strings = new String[count];
        for (int i = 0; i < count; i++) {
            strings[i] = "" + model1.getRows().get(i).getHotworld();
        }
        return strings;
    }


    /**
     * Loads one page for tabs 2, 3 and 5 to 8. It records the skip in pageCounter, picks the
     * endpoint by tab, sends the skip, limit, area, industry, department, classify and park type
     * with 20-second timeouts, and handles the answer like loadPolicyPage: a short page is
     * appended and the next skip requested at once.
     */
    private void loadNewsPage(int pageNum) {
        pageCounter = pageNum;
        if (TextUtils.isEmpty(ApiConstants.CLIENT_KEY)) {
            ApiConstants.CLIENT_KEY = "dc46e99089f449aea3beec8531694726";
        }

        String url = "";
        switch (tabType) {
            case 1:
                url = ApiConstants.indexRecommendUrl();
                break;
            case 2://本地
                url = ApiConstants.API_HOST + "local/newest";
                break;
            case 3://园区资讯
                url = ApiConstants.API_HOST + "park_news/newest";
                break;
            case 5://行业
                url = ApiConstants.API_HOST + "industry/newest";
                break;
            case 6://技术
                url = ApiConstants.API_HOST + "technology/newest";
                break;
            case 7://创投
                url = ApiConstants.API_HOST + "invest/newest";
                break;
            case 8://会展
                url = ApiConstants.API_HOST + "exhibition/newest";
                // Tab 8 sends no area; the cleared value stays until initList or the location
                // observer sets it again.
                locationText = "";    //不传地区
                break;
            default:
                break;
        }
        String time = timestampFormat.format(new Date());

        LogUtils.logErrorTagged("LYG-http-2", url + "<>" + ApiConstants.CLIENT_KEY + "<>" + pageNum
                + "<>" + time + "<>" + locationText + "<>" + departmentFilter + "<>" + policyClassify + " <parktype>" + parkType);
        OkHttpUtils.get().url(url).addParams("user_id", ApiConstants.CLIENT_KEY).addParams("skip", "" + pageNum)
                .addParams("limit", "" + limitSize)
                .addParams("location", locationText)
                .addParams("industry", industryFilter)
                .addParams("department", departmentFilter).addParams("startdate", "")
                .addParams("enddate", "").addParams("sort_property", "").addParams("timestamp", "" + time)
                .addParams("sort", "")
                .addParams("classify", policyClassify)
                .addParams("parktype", parkType)
                .addParams("region", "")
                .build().connTimeOut(20000L).readTimeOut(20000L).writeTimeOut(20000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception ex, int id) {
                        LogUtils.logErrorTagged("LYG-onError-big", ex.getMessage());
                        swipeList.complete();
                        // Only a failed first page empties the list; a failed load-more keeps the
                        // rows already shown.
                        if (pageNum == 0) {
                            newsItems.clear();
                            newsAdapter.notifyDataSetChanged();
                            swipeList.setEmptyView(emptyView);
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-onResponse-big", response);
                        swipeList.complete();
                        try {
                            HomeModel model = new Gson().fromJson(response, HomeModel.class);
                            if (pageNum == 0) {
                                newsItems.clear();
                            }
                            if (model != null && model.getData().size() > 0) {
                                if (model.getData().size() > 0 && model.getData().size() < 10) {
                                    newsItems.addAll(model.getData());
                                    newsAdapter.notifyDataSetChanged();
                                    // Chained load: skip 0 returning 6 rows makes pageCounter 1
                                    // and requests skip 1 immediately; a later full page ends the
                                    // chain.
                                    pageCounter++;
                                    //不足一页时继续加载下一页
                                    loadNewsPage(pageCounter);
                                } else {
                                    newsItems.addAll(model.getData());
                                    newsAdapter.notifyDataSetChanged();
                                }
                                if (newsItems.size() == 0) {
                                    swipeList.setEmptyView(emptyView);
                                } else if (model.getCount() == 0) {
                                    swipeList.onNoMore("已经全部加载完毕！");
                                }
                            } else if (newsItems.size() == 0) {
                                newsAdapter.notifyDataSetChanged();
                                swipeList.setEmptyView(emptyView);
                            } else {
                                swipeList.onNoMore("已经全部加载完毕！");
                            }
                        } catch (Exception ex) {
                            LogUtils.logErrorTagged("LYG", "Exception: " + ex.getMessage());
                            ex.printStackTrace();
                            if (pageNum == 0) {
                                toastMsg("暂时没有数据");
                                swipeList.setEmptyView(emptyView);
                                //清空数据
                                newsItems.clear();
                                newsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    //园区类型
    private void updateParkType(int position) {
        // Chip 0 means no filter and chips 1 to 8 each map to one fixed park type, matching the 9
        // chips YuanquAdapter draws; any other position keeps the previous type.
        LogUtils.logErrorTagged("LYG-ParkType", "" + position);
        switch (position) {
            case 0:
                parkType = "";
                break;
            case 1:
                parkType = "医疗医药";
                break;
            case 2:
                parkType = "仓储物流";
                break;
            case 3:
                parkType = "装备制造";
                break;
            case 4:
                parkType = "能源电力";
                break;
            case 5:
                parkType = "汽车工业";
                break;
            case 6:
                parkType = "食品饮料";
                break;
            case 7:
                parkType = "纺织服装";
                break;
            case 8:
                parkType = "机械设备";
                break;
            default:
                break;
        }
    }

    /**
     * Opens the given URL in the in-app web view screen.
     */
    private void openDetail(String url) {
        LogUtils.logErrorTagged("LYG-toDetail", url);
        Intent intent = new Intent(getActivity(), DetailWebView.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Draws the fixed row of 9 park-type chips: chip n gets background yq_n+1, is checked when its
     * index equals selectedYqPos, and forwards its bind-time index to the listener.
     * setOnItemClickListener must have been called before any chip is tapped.
     */
    private class YuanquAdapter extends RecyclerView.Adapter<YuanquAdapter.YuanquViewHolder> {
        View item;
        OnTabClickListener onTabClickListener;
        Context context;
        List<String> listData;

        public YuanquAdapter(Context context, List<String> listData) {
            this.context = context;
            this.listData = listData;
        }

        @NonNull
        @NotNull
        @Override
        public YuanquViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yuanqu, parent, false);

            YuanquViewHolder holder = new YuanquViewHolder(item);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull YuanquViewHolder holder, @SuppressLint("RecyclerView") int position) {
            switch (position) {
                case 0:
                    holder.radio_tab.setBackgroundResource(R.drawable.yq_1);
                    break;
                case 1:
                    holder.radio_tab.setBackgroundResource(R.drawable.yq_2);
                    break;
                case 2:
                    holder.radio_tab.setBackgroundResource(R.drawable.yq_3);
                    break;
                case 3:
                    holder.radio_tab.setBackgroundResource(R.drawable.yq_4);
                    break;
                case 4:
                    holder.radio_tab.setBackgroundResource(R.drawable.yq_5);
                    break;
                case 5:
                    holder.radio_tab.setBackgroundResource(R.drawable.yq_6);
                    break;
                case 6:
                    holder.radio_tab.setBackgroundResource(R.drawable.yq_7);
                    break;
                case 7:
                    holder.radio_tab.setBackgroundResource(R.drawable.yq_8);
                    break;
                case 8:
                    holder.radio_tab.setBackgroundResource(R.drawable.yq_9);
                    break;
                default:
                    break;
            }
            if (selectedYqPos == position) {
                holder.radio_tab.setChecked(true);
            } else {
                holder.radio_tab.setChecked(false);
            }

            holder.radio_tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClickListener.onTabClick(position,v);
                }
            });
        }
        @Override
        public int getItemCount() {
            // Fixed at 9 to match the park types that updateParkType knows.
            return 9;
        }
        public void setOnItemClickListener(OnTabClickListener clickListener){
            onTabClickListener = clickListener;
        }

        class YuanquViewHolder extends RecyclerView.ViewHolder {
            RadioButton radio_tab;
            public YuanquViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                radio_tab = itemView.findViewById(R.id.base_img);
            }
        }
    }
    /**
     * Chip tap callback shared by the park-type chips and the keyword chips.
     */
    public interface OnTabClickListener {
        void onTabClick(int pos, View v);
    }
    /**
     * Grid of industry labels for the filter popup; the label at selectedIndustryPos is checked,
     * and a tap forwards its index to the listener set by sliceRecommendMenu.
     */
    private class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {
        View item;
        QiFuActivity.ItemClickListener onItemClickListener;
        Context context;
        List<String> listData;

        public DrawerAdapter(Context context, List<String> listData) {
            this.context = context;
            this.listData = listData;
        }

        @NonNull
        @NotNull
        @Override
        public DrawerAdapter.DrawerViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qifudrawer, parent, false);

            DrawerAdapter.DrawerViewHolder holder = new DrawerAdapter.DrawerViewHolder(item);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull DrawerAdapter.DrawerViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.base_layout.setText(listData.get(position));
            if(position == selectedIndustryPos){
                holder.base_layout.setChecked(true);
            }else {
                holder.base_layout.setChecked(false);
            }
            holder.base_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position, v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }

        public void setOnItemClickListener(QiFuActivity.ItemClickListener listener){
            onItemClickListener = listener;
        }

        class DrawerViewHolder extends RecyclerView.ViewHolder {

            TextView base_title;
            RadioButton base_layout;

            public DrawerViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                base_layout = (RadioButton) itemView.findViewById(R.id.base_layout);
            }
        }
    }

    /**
     * Keyword chips for tab 4 over keywordBeans, "全部" first when any exist; the chip at
     * selectedPolicyPos is checked.
     */
    public class PolicyTabAdapter extends RecyclerView.Adapter<PolicyTabAdapter.PolicyTabViewHolder> {
        OnTabClickListener onTabClickListener;
        View item;
        Context context;
        List<KeywordBean2.RowsBean> listData;

        public PolicyTabAdapter(Context context, ArrayList<KeywordBean2.RowsBean> listData) {
            this.context = context;
            this.listData = listData;
        }
        @NonNull
        @NotNull
        @Override
        public PolicyTabViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot3, parent, false);

            PolicyTabViewHolder holder = new PolicyTabViewHolder(item);

            return holder;
        }
        @Override
        public void onBindViewHolder(@NonNull @NotNull PolicyTabViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.base_layout.setText(listData.get(position).getKeyword());
            if (position == selectedPolicyPos) {
                holder.base_layout.setChecked(true);
            } else {
                holder.base_layout.setChecked(false);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logErrorTagged("LYG-POS2", position+"<>"+ holder.getLayoutPosition());
                    // Uses the holder's current layout position rather than the bind-time one, so
                    // the index matches the chip's place in keywordBeans when tapped.
                    onTabClickListener.onTabClick(holder.getLayoutPosition(),holder.base_layout);
                }
            });
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }
        public void setOnTabClickListener(OnTabClickListener clickListener){
            onTabClickListener = clickListener;
        }

        class PolicyTabViewHolder extends RecyclerView.ViewHolder {

            RadioButton base_layout;

            public PolicyTabViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                base_layout = (RadioButton) itemView.findViewById(R.id.base_layout);
            }
        }
    }

    /**
     * Subscription manager rows over dingyueBeans: keyword, 1-based number, type, exclude word, a
     * push switch, and edit and delete buttons.
     */
    public class DingyueAdapter extends RecyclerView.Adapter<DingyueAdapter.DingyueViewHolder> {
        final SubcloudBusinessFragment fragment = SubcloudBusinessFragment.this;
        View item;
        Context context;
        ArrayList<KeywordBean2.RowsBean> keywordBeans;

        public DingyueAdapter(Context context, ArrayList<KeywordBean2.RowsBean> listData) {
            this.context = context;
            this.keywordBeans = listData;
        }
        @NonNull
        @NotNull
        @Override
        public DingyueViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingyue_ztb_manager, parent, false);

            DingyueViewHolder holder = new DingyueViewHolder(item);
            return holder;
        }
        @Override
        public void onBindViewHolder(@NonNull @NotNull DingyueViewHolder holder, @SuppressLint("RecyclerView") int position) {
            KeywordBean2.RowsBean bean = keywordBeans.get(position);

            try {
                // Only "1" turns the switch on; a missing ispush throws and lands in the catch
                // below.
                if (bean.getIspush().equals("1")) {
                    holder.switch_send.setChecked(true);
                } else {
                    holder.switch_send.setChecked(false);
                }

                // The listener is set after setChecked. On a recycled holder the previous row's
                // listener is still attached while setChecked runs, and the pressed check keeps
                // that change from sending an update.
                holder.switch_send.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                        //只处理用户手动切换
                        if (!view.isPressed()) {
                            return;
                        }
                        LogUtils.logErrorTagged("LYG-onCheckedChanged", bean.getKeyword() + "<>" + position + "<>" + isChecked);
                        updateDingyue(bean, isChecked,position);
                    }
                });

                holder.dingyue_word.setText(bean.getKeyword());
                holder.index.setText("" + (position + 1));
                // An empty type is shown as "全部"; the area line stays hidden.
                String _industryRow = "类型: " + (TextUtils.isEmpty(bean.getZbType()) ? "全部" : bean.getZbType());
                holder.area_word.setVisibility(View.GONE);
                holder.industry_word.setText(_industryRow);

                //排除
                if (TextUtils.isEmpty(bean.getExcludeword())) {
                    holder.key_word.setVisibility(View.GONE);
                } else {
                    holder.key_word.setVisibility(View.VISIBLE);
                    holder.key_word.setText("排除词: " + bean.getExcludeword());
                }

                //编辑
                holder.img_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editKeywordId = bean.getId();
                        editIspush = bean.getIspush();
                        dingyueDialog.show();
                        searchEdit.setText(bean.getKeyword());
                        String label = TextUtils.isEmpty(bean.getZbType()) ? "" : bean.getZbType();
                        if (label.contains("申报通知")) {
                            noticeCheck.setChecked(true);
                        } else {
                            noticeCheck.setChecked(false);
                        }

                        if (label.contains("奖补认定")) {
                            awardCheck.setChecked(true);
                        } else {
                            awardCheck.setChecked(false);
                        }
                        if (label.contains("产业指南")) {
                            guideCheck.setChecked(true);
                        } else {
                            guideCheck.setChecked(false);
                        }
                        if (label.contains("行业监管")) {
                            industryCheck.setChecked(true);
                        } else {
                            industryCheck.setChecked(false);
                        }
                        if (label.contains("创业扶持")) {
                            startupCheck.setChecked(true);
                        } else {
                            startupCheck.setChecked(false);
                        }
                        if (label.contains("财政金融")) {
                            financeCheck.setChecked(true);
                        } else {
                            financeCheck.setChecked(false);
                        }
                        if (label.contains("投资信贷")) {
                            investCheck.setChecked(true);
                        } else {
                            investCheck.setChecked(false);
                        }
                        if (label.contains("减税降费")) {
                            taxCheck.setChecked(true);
                        } else {
                            taxCheck.setChecked(false);
                        }
                        if (label.contains("人才培养")) {
                            talentCheck.setChecked(true);
                        } else {
                            talentCheck.setChecked(false);
                        }
                        if (label.contains("外资外贸")) {
                            foreignTradeCheck.setChecked(true);
                        } else {
                            foreignTradeCheck.setChecked(false);
                        }
                        if (label.contains("科技创新")) {
                            techCheck.setChecked(true);
                        } else {
                            techCheck.setChecked(false);
                        }
                        if (label.contains("政策解读")) {
                            policyReadCheck.setChecked(true);
                        } else {
                            policyReadCheck.setChecked(false);
                        }

                        //排除信息
                        if (!TextUtils.isEmpty(bean.getExcludeword())) {
                            excludeEdit.setText(bean.getExcludeword());
                        } else {
                            excludeEdit.setText("");
                        }
                    }
                });

                //删除
                holder.img_del.setOnClickListener(new cn.com.dordaza.bifu.home.KeywordDeleteListener(this, bean, position));
            } catch (Exception ex) {
                // Any failure while binding, such as a missing field, hides the row's content and
                // keeps its space.
                LogUtils.logErrorTagged("LYG-EXP-AREA", ex.getMessage());
                holder.base_bank.setVisibility(View.INVISIBLE);
            }

        }


        /**
         * Returns the index of the first name equal to bizType, or 0 when none matches, which
         * cannot be told apart from a match at index 0.
         */
        private int findTypeIndex(String bizType) {

            int index = 0;
            for (int i = 0; i < typeNames.size(); i++) {
                if (typeNames.get(i).equals(bizType)) {
                    index = i;
                    break;
                }
            }
            return index;
        }

        @Override
        public int getItemCount() {
            return keywordBeans.size();
        }

        /**
         * Delete button handler holding one row; a tap deletes that row by its id.
         */
        class KeywordDeleteListener implements View.OnClickListener {
            final DingyueAdapter adapter;
            final KeywordBean2.RowsBean bean;
            final int position;

            KeywordDeleteListener(DingyueAdapter adapter, KeywordBean2.RowsBean bean, int position) {
                this.adapter = adapter;
                this.bean = bean;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                deleteKeyword(bean.getId(), position);
            }
        }

        /**
         * Looks up the row's text, switch and button views once per holder.
         */
        class DingyueViewHolder extends RecyclerView.ViewHolder {

            TextView dingyue_word, area_word, industry_word,dingyue_update,index,key_word;
            ImageView img_edit, img_del;
            Switch switch_send;
            LinearLayout base_bank;

            public DingyueViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                dingyue_word = itemView.findViewById(R.id.dingyue_word);
                area_word = itemView.findViewById(R.id.area_word);
                industry_word = itemView.findViewById(R.id.industry_word);
                img_edit = (ImageView) itemView.findViewById(R.id.img_edit);
                img_del = (ImageView) itemView.findViewById(R.id.img_del);          //删除
                index = itemView.findViewById(R.id.index);
                dingyue_update = itemView.findViewById(R.id.dingyue_update);
                base_bank = itemView.findViewById(R.id.base);
                switch_send = itemView.findViewById(R.id.switch_send);      //推送开关
                key_word = itemView.findViewById(R.id.key_word);            //排除词
            }
        }
    }

    //切换关键词
    private void cacheKeywords(List<KeywordBean2.RowsBean> keywordBeans) {
        // Turns each subscription row into a StypeModel with its keyword, exclude word, type and
        // department, then makes both selectedStypes and allStypes that full set, in row order, so
        // chip i above 0 maps to entry i - 1.
        selectedStypes.clear();
        ArrayList<StypeModel> stypeModels = new ArrayList<>();
        for (int i = 0; i < keywordBeans.size(); i++) {
            KeywordBean2.RowsBean row = keywordBeans.get(i);
            StypeModel stype = new StypeModel();
            stype.setKeys(row.getKeyword());
            //排除词
            stype.setDel(row.getExcludeword());
            stype.setCategory(row.getZbType());
            stype.setDepartment(row.getDepartment());
            stypeModels.add(stype);
        }
        selectedStypes.addAll(stypeModels);
        allStypes.clear();
        allStypes.addAll(selectedStypes);
    }

    /**
     * Fills the popup's three-column industry grid with 18 labels, the first meaning no filter. A
     * tap stores the label, or an empty string for the first, marks it checked, closes the popup
     * and refreshes the list.
     */
    private void sliceRecommendMenu(View operateView) {
        List<String> data = new ArrayList<>();
        data.add("行业不限");
        data.add("环保");
        data.add("绿化");
        data.add("能源");
        data.add("水利");
        data.add("电力热力");
        data.add("化工");
        data.add("矿业");
        data.add("通信");
        data.add("交通运输");
        data.add("农林牧渔");
        data.add("市政工程");
        data.add("医疗卫生");
        data.add("IT");
        data.add("建筑");
        data.add("教育文化");
        data.add("制造业");
        data.add("其它");

        RecyclerView windowRecycler = operateView.findViewById(R.id.window_recyclerview);

        windowRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // The decoration is added only when the grid has none yet, so it is not stacked on
        // repeated calls for the same view.
        if (windowRecycler.getItemDecorationCount() == 0) {
            windowRecycler.addItemDecoration(new ThreeColumnGridDecoration(getContext(), 6)); // 添加分割线。
        }

        DrawerAdapter drawerAdapter = new DrawerAdapter(getContext(), data);
        windowRecycler.setAdapter(drawerAdapter);
        drawerAdapter.setOnItemClickListener(new QiFuActivity.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {  //行业点击
                industryFilter = data.get(position);
                if (position == 0) {
                    industryFilter = "";
                }
                selectedIndustryPos = position;
                drawerAdapter.notifyDataSetChanged();
                filterPopup.dismiss();
                swipeList.setRefreshing(true);
            }
        });
    }


    /**
     * Binds newsItems rows into one shared item layout and opens a detail page on tap. The row
     * class and the visible parts depend on tabType and useRecommend, which must match what the
     * loaders put in the list.
     */
    private class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
        OnItemClickListener presenter;
        View itemRoot;
        Context context;
        List<Object> newsItems;

       public NewsAdapter(Context context, List<Object> listData) {
            this.context = context;
            this.newsItems = listData;
        }

        @Override
        public int getItemCount() {
            return newsItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull NewsViewHolder holder, int position) {
            // Holders are recycled, so every optional part is hidden first and each branch shows
            // only what its row needs.
            holder.subTypeText.setVisibility(View.GONE);
            holder.localImage.setVisibility(View.GONE);
            holder.mainImage.setVisibility(View.GONE);
            holder.moreImagesLayout.setVisibility(View.GONE);
            holder.rightImage.setVisibility(View.GONE);
            holder.policyTypeText.setVisibility(View.GONE);
            String tenderId;
            int pageType;
            String dataId;
            int imgType;

            // Only tab 1, or any number outside 2 to 8, takes this branch.
            if (tabType != 2 && tabType != 3 && tabType != 4 && tabType != 5 && tabType != 6 && tabType != 7 && tabType != 8) {
                if (useRecommend) {
                    HomeModel.DataBean bean = (HomeModel.DataBean) newsItems.get(position);
                    tenderId = bean.getId();
                    holder.titleText.setText(bean.getName());
                    String type = bean.getType();
                    holder.subContentText.setText(Html.fromHtml("<font color=#469DFF>" + type + "</font>&#8194;&#8194;"
                            + RadarTextUtils.getRelativeTime(bean.getProperties().getReleaseDate())));
                    //按类型决定详情页
                    if (type.contains("园区")) {
                        pageType = 3;
                    } else if (type.contains("政策")) {
                        pageType = 4;
                    } else if (type.contains("产业")) {
                        pageType = 5;
                    } else if (type.contains("技术")) {
                        pageType = 6;
                    } else if (type.contains("创投")) {
                        pageType = 7;
                    } else if (type.contains("会展")) {
                        pageType = 8;
                    } else {
                        pageType = 0;
                    }
                } else {
                    TuiJianModel.RowsBean rowsBean = (TuiJianModel.RowsBean) newsItems.get(position);
                    holder.titleText.setText(rowsBean.getTitle());
                    if (tabType == 1) {
                        tenderId = rowsBean.getTender();
                        String type = rowsBean.getType();
                        holder.subContentText.setText(Html.fromHtml("<font color=#469DFF>" + type + "</font>&#8194;" + rowsBean.getPublisher()
                                + "&#8194;" + RadarTextUtils.getRelativeTime(rowsBean.getPublishtime())));
                        if (type.contains("园区")) {
                            pageType = 3;
                        } else if (type.contains("政策")) {
                            pageType = 4;
                        } else if (type.contains("产业")) {
                            pageType = 5;
                        } else if (type.contains("技术")) {
                            pageType = 6;
                        } else if (type.contains("创投")) {
                            pageType = 7;
                        } else if (type.contains("会展")) {
                            pageType = 8;
                        } else {
                            pageType = 0;
                        }
                    } else {
                        tenderId = "";
                        pageType = 0;
                    }
                    //图片
                    if (!TextUtils.isEmpty(rowsBean.getImgurl().toString())) {
                        List<String> moreImages = (List<String>) rowsBean.getImgurl();
                        if (moreImages.size() == 1) {
                            if (tabType == 1) {
                                holder.mainImage.setVisibility(View.VISIBLE);
                                LogUtils.logErrorTagged("LYG-PIC-1", moreImages.get(0));
                                RadarImageLoader.loadBitmapWithTransform(holder.mainImage, moreImages.get(0), R.mipmap.ic_default,
                                        R.mipmap.ic_default, CommonAndroidUtils.dip2px(context, 1.0F));
                            } else if (tabType == 3) {
                                holder.rightImage.setVisibility(View.VISIBLE);
                                RadarImageLoader.loadBitmapWithTransform(holder.rightImage, moreImages.get(0), R.mipmap.ic_default,
                                        R.mipmap.ic_default, CommonAndroidUtils.dip2px(context, 1.0F));
                            }
                        } else if (moreImages.size() == 3) {
                            holder.moreImagesLayout.setVisibility(View.VISIBLE);
                            LogUtils.logErrorTagged("LYG-PIC-2", moreImages.get(0) + "\n" + moreImages.get(1));
                            ImageLoader.loadImage(holder.picImage1, moreImages.get(0), CommonAndroidUtils.dip2px(context, 1.0F));
                            ImageLoader.loadImage(holder.picImage2, moreImages.get(1), CommonAndroidUtils.dip2px(context, 1.0F));
                            ImageLoader.loadImage(holder.picImage3, moreImages.get(2), CommonAndroidUtils.dip2px(context, 1.0F));
                        }
                    }
                }
                dataId = "";
                imgType = 0;
            } else {
                // Tabs 2 to 8 always hold HomeModel rows.
                HomeModel.DataBean bean = (HomeModel.DataBean) newsItems.get(position);
                dataId = bean.getId();
                String titleText = bean.getName();
                // With a locality, except on tab 3, the title is rendered as HTML with the
                // locality in brackets and the highlight class turned into an inline colour. If
                // the first "<span" lies past index 25, the title is cut to start 7 characters
                // before it behind "...": a span at 30 keeps the text from index 23.
                if (!TextUtils.isEmpty(bean.getProperties().getLoacal()) && tabType != 3) {
                    //替换高亮样式
                    if (titleText.contains("span")) {
                        titleText = titleText.replaceAll("class=\\\"sshight\\\"", "style=\"color:#fb832a\"");
                    }
                    //截取标题
                    int start = titleText.indexOf("<span");
                    String shortTitle = start > 25 ? "..." + titleText.substring(start - 7) : titleText;
                    String tep = "【" + bean.getProperties().getLoacal() + "】" + shortTitle;
                    holder.titleText.setText(Html.fromHtml(tep));
                } else {
                    holder.titleText.setText(titleText);
                }

                String type = bean.getType();
                // Among tabs 2 to 8 this holds only for tab 2, which shows the type label and
                // icon.
                if (tabType != 3 && tabType != 4 && tabType != 5 && tabType != 6 && tabType != 7 && tabType != 8) {
                    holder.subTypeText.setVisibility(View.VISIBLE);
                    holder.localImage.setVisibility(View.VISIBLE);
                }
                //子标题内容
                String subTitle;
                // The type picks the icon, the label and imgType: policy 4, industry news 5, park
                // news 3, venture 7, exhibition 8, the same numbers buildDetailUrl uses for those
                // pages.
                if (tabType == 2) {
                    if (type.equals("政策")) {
                        subTitle = bean.getProperties().getDepartment();
                        holder.localImage.setImageResource(R.mipmap.home_local_4);
                        holder.subTypeText.setText("政策");
                        imgType = 4;
                    } else if (type.equals("产经")) {
                        if (bean.getProperties().getHangYe() != null) {
                            subTitle = bean.getProperties().getHangYe().get(0);
                        } else {
                            subTitle = "";
                        }
                        holder.localImage.setImageResource(R.mipmap.home_local_1);
                        holder.subTypeText.setText("产经");
                        imgType = 5;
                    } else if (type.equals("园区资讯")) {
                        holder.localImage.setImageResource(R.mipmap.home_local_5);
                        holder.subTypeText.setText("园区资讯");
                        subTitle = "";
                        imgType = 3;
                    } else if (type.equals("创投")) {
                        holder.localImage.setImageResource(R.mipmap.home_local_2);
                        holder.subTypeText.setText("创投");
                        subTitle = "";
                        imgType = 7;
                    } else if (type.equals("会展")) {
                        holder.localImage.setImageResource(R.mipmap.home_local_3);
                        holder.subTypeText.setText("会展");
                        subTitle = "";
                        imgType = 8;
                    } else {
                        subTitle = "";
                        imgType = 0;
                    }
                } else {
                    subTitle = "";
                    imgType = 0;
                }
                //园区显示发布者
                if (tabType == 3) {
                    holder.subTypeText.setVisibility(View.VISIBLE);
                    if (bean.getProperties().getPublisher() != null) {
                        holder.subTypeText.setText(bean.getProperties().getPublisher().get(0));
                    }
                }

                // Tabs 6 to 8 replace the subtitle with the first technology field, the funding
                // round, or the first exhibition field plus the locality.
                if (tabType == 6 && bean.getProperties().getTecHangYe() != null) {  //技术
                    if (bean.getProperties().getTecHangYe().size() > 0) {
                        subTitle = bean.getProperties().getTecHangYe().get(0);
                    }
                } else if (tabType == 7 && !TextUtils.isEmpty(bean.getProperties().getLunCi())) {  //创投
                    subTitle = bean.getProperties().getLunCi();
                } else if (tabType == 8 && bean.getProperties().getHuiZhanHangYe() != null) {  //会展
                    if (bean.getProperties().getHuiZhanHangYe().size() > 0) {
                        subTitle = bean.getProperties().getHuiZhanHangYe().get(0) + "&#8194;"
                                + bean.getProperties().getLoacal();
                    } else {
                        subTitle = bean.getProperties().getLoacal();
                    }
                }

                //辅标题
                if (tabType == 8) {
                    holder.subContentText.setText(Html.fromHtml(subTitle + "&#8194;"
                            + (TextUtils.isEmpty(bean.getProperties().getStartDate()) ? ""
                            : bean.getProperties().getStartDate().substring(0, 10))));
                } else if (tabType == 4) {
                    //找政策标记来源
                    if (!TextUtils.isEmpty(bean.getProperties().getLaiyuan())) {
                        holder.subTypeText.setVisibility(View.VISIBLE);
                        holder.subTypeText.setText(bean.getProperties().getLaiyuan());
                    }

                    List<String> policyTypes = bean.getProperties().getPolicyType();
                    LogUtils.logErrorTagged("LYG-PO", position + "<>" + new Gson().toJson(policyTypes));

                    if (policyTypes != null && policyTypes.size() > 0) {
                        LayoutInflater mInflater = LayoutInflater.from(getActivity());
                        //创建标签适配器
                        TagAdapter<String> tagAdapter = new TagAdapter<String>(policyTypes) {
                            @Override
                            public View getView(FlowLayout parent, int tagPosition, String s) {
                                View rl = mInflater.inflate(R.layout.item_flowtab2, holder.tagLayout, false);
                                ((TextView) rl.findViewById(R.id.TV_RVhorLinear_title_Id_text)).setText(s);
                                return rl;
                            }
                        };

                        holder.tagLayout.setAdapter(tagAdapter);
                    }
                    holder.subContentText3.setText(TextUtils.isEmpty(bean.getProperties().getReleaseDate()) ? ""
                            : RadarTextUtils.getRelativeTime(bean.getProperties().getReleaseDate()));
                } else {
                    holder.subContentText.setText(Html.fromHtml(subTitle + "&#8194;"
                            + (TextUtils.isEmpty(bean.getProperties().getReleaseDate()) ? ""
                            : RadarTextUtils.getRelativeTime(bean.getProperties().getReleaseDate()))));
                }
                //##多张图
                if (bean.getProperties().getPics() != null) {
                    List<String> pic3 = bean.getProperties().getPics();
                    if (pic3.size() == 1) {
                        if (tabType == 3) {
                            holder.rightImage.setVisibility(View.VISIBLE);
                            RadarImageLoader.loadBitmapWithTransform(holder.rightImage, pic3.get(0), R.mipmap.ic_default,
                                    R.mipmap.ic_default, CommonAndroidUtils.dip2px(context, 1.0F));
                        } else if (tabType == 7) {
                            holder.mainImage.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(pic3.get(0)).into(holder.mainImage);
                        } else {
                            holder.mainImage.setVisibility(View.VISIBLE);
                            RadarImageLoader.loadBitmapWithTransform(holder.mainImage, pic3.get(0), R.mipmap.ic_default,
                                    R.mipmap.ic_default, CommonAndroidUtils.dip2px(context, 1.0F));
                        }
                    } else if (pic3.size() == 3) {
                        holder.moreImagesLayout.setVisibility(View.VISIBLE);
                        RadarImageLoader.loadBitmapWithTransform(holder.picImage1, pic3.get(0), R.mipmap.ic_default,
                                R.mipmap.ic_default, CommonAndroidUtils.dip2px(context, 1.0F));
                        RadarImageLoader.loadBitmapWithTransform(holder.picImage2, pic3.get(1), R.mipmap.ic_default,
                                R.mipmap.ic_default, CommonAndroidUtils.dip2px(context, 1.0F));
                        RadarImageLoader.loadBitmapWithTransform(holder.picImage3, pic3.get(2), R.mipmap.ic_default,
                                R.mipmap.ic_default, CommonAndroidUtils.dip2px(context, 1.0F));
                    }
                }
                // These rows open their page through dataId, not a tender id.
                pageType = 0;
                tenderId = "";
            }

            //点击事件
            String finalDataId = dataId;
            int finalImgType = imgType;
            int finalPageType = pageType;
            String finalTenderId = tenderId;
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logErrorTagged("LYG-OnClickListener", "---------------------------------");
                    // The fixed literal id and an empty key are both replaced by "1234" in the
                    // page URL. Tab 1 builds the URL from the type-derived page and tender id, tab
                    // 2 from imgType with "&local=1", and other tabs from their own tab number, so
                    // tab 5 opens chanyeDetail.html.
                    String id = ApiConstants.CLIENT_KEY;
                    if (TextUtils.isEmpty(id) || id.equals("dc46e99089f449aea3beec8531694726")) {
                        id = "1234";
                    }
                    String url_1 = buildDetailUrl(owner().tabType, finalDataId, id, "");
                    if (owner().tabType == 2) {
                        url_1 = buildDetailUrl(finalImgType, finalDataId, id, "&local=1");
                    }
                    if (owner().tabType == 1) {
                        url_1 = buildDetailUrl(finalPageType, finalTenderId, id, "");
                    }
                    LogUtils.logErrorTagged("LYG-URL", url_1 + "<>" + finalPageType + "<>" + finalTenderId);
                    openDetail(url_1);
                }
            });
        }

        @NonNull
        @NotNull
        @Override
        public NewsViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {

            itemRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yunshangji, parent, false);
            NewsViewHolder holder = new NewsViewHolder(itemRoot);

            return holder;
        }

        //按详情类型拼接详情页地址
        private String buildDetailUrl(int pageType, String id, String userId, String suffix) {
            // Appends the page for the given type with id, userid, the type label and pageFrom=1,
            // then the suffix. An unknown type such as 0 leaves just the prefix plus suffix. For
            // (6, "a1", "u", "") the result ends in
            // kejiDetail.html?id=a1&userid=u&type=技术&pageFrom=1.
            String url_1 = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX;
            switch (pageType) {
                case 3:     //园区资讯
                    url_1 = url_1 + "indexGardenDetail.html?id=" + id + "&userid=" + userId + "&type=园区资讯&pageFrom=1";
                    break;
                case 4:     //政策
                    url_1 = url_1 + "zhengCeDatail.html?id=" + id + "&userid=" + userId + "&type=政策&pageFrom=1";
                    break;
                case 5:     //产经
                    url_1 = url_1 + "chanyeDetail.html?id=" + id + "&userid=" + userId + "&type=产经&pageFrom=1";
                    break;
                case 6:     //技术
                    url_1 = url_1 + "kejiDetail.html?id=" + id + "&userid=" + userId + "&type=技术&pageFrom=1";
                    break;
                case 7:     //创投
                    url_1 = url_1 + "chuangtouDetail.html?id=" + id + "&userid=" + userId + "&type=创投&pageFrom=1";
                    break;
                case 8:     //会展
                    url_1 = url_1 + "huizhanDetail.html?id=" + id + "&userid=" + userId + "&type=会展&pageFrom=1";
                    break;
                default:
                    break;
            }
            return url_1 + suffix;
        }

        /**
         * Holds every view the shared item layout may show; onBindViewHolder decides which are
         * visible.
         */
        class NewsViewHolder extends RecyclerView.ViewHolder {
            ImageView mainImage, rightImage, picImage1, picImage2, picImage3;
            TextView titleText, subContentText, subContentText2;
            LinearLayout moreImagesLayout;
            TextView subTypeText;
            ImageView localImage;
            TextView policyTypeText;
            LinearLayout itemLayout;
            TextView subContentText3;
            TagFlowLayout tagLayout;

            public NewsViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                mainImage = (ImageView) itemView.findViewById(R.id.zqyd_img);
                rightImage = (ImageView) itemView.findViewById(R.id.zqyd_img_right);
                picImage1 = (ImageView) itemView.findViewById(R.id.zqyd_img1);
                picImage2 = (ImageView) itemView.findViewById(R.id.zqyd_img2);
                picImage3 = (ImageView) itemView.findViewById(R.id.zqyd_img3);

                titleText = (TextView) itemView.findViewById(R.id.content_text);
                subContentText = (TextView) itemView.findViewById(R.id.sub_content);
                subContentText2 = (TextView) itemView.findViewById(R.id.sub_content2);

                moreImagesLayout = (LinearLayout) itemView.findViewById(R.id.more_img);     //三张图
                subTypeText = (TextView) itemView.findViewById(R.id.sub_type);
                localImage = (ImageView) itemView.findViewById(R.id.img_local);
                policyTypeText = (TextView) itemView.findViewById(R.id.policy_type);

                itemLayout = (LinearLayout) itemView.findViewById(R.id.base_bank);
                subContentText3 = (TextView) itemView.findViewById(R.id.sub_content3);
                tagLayout = (TagFlowLayout) itemView.findViewById(R.id.recyclerView_tab);
            }
        }

        /**
         * The enclosing fragment; the click handler reads its tabType at click time, not at bind
         * time.
         */
        final SubcloudBusinessFragment owner() {
            return SubcloudBusinessFragment.this;
        }
    }

}

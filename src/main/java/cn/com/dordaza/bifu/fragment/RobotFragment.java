/*
 * Shows a paged, pull-to-refresh list of robot entries fetched over HTTP, in one of two modes
 * chosen by the section number passed to newInstance. Section 0 lists products and offers purpose
 * and region filter popups; section 1 lists items from a second endpoint and hides the filter bar.
 * Refresh and load-more both go through loadData, which requests one page of ten, appends the
 * parsed results to the robots list that the adapter reads directly, and marks the end when a page
 * comes back short. The filter popups store the chosen purpose and region in fields that every
 * later request sends. Static flags on RobotActivity make onResume refresh each section only once,
 * until a RobotFragment is destroyed and clears both flags.
 */
package cn.com.dordaza.bifu.fragment;

import android.annotation.SuppressLint;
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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.ui.viewmodel.ListStateViewModel;
import cn.com.dordaza.bifu.radar.model.RobotModel;
import cn.com.dordaza.bifu.radar.ui.RobotActivity;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeActivity;
import cn.com.dordaza.bifu.radar.util.SlideTransition;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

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

public class RobotFragment extends BaseFragment implements View.OnClickListener {

    View rootView;
    SwipeRecyclerView swipeRecyclerView;
    View emptyView;
    ListStateViewModel viewModel;
    RobotAdapter adapter;
    /**
     * Index of the last requested page. onRefresh resets it to 0, onLoadMore increments it before
     * calling loadData, and onError rolls it back when that page fails.
     */
    int pageNo = 1;
    private LoadingDialog loadingDialog;
    EditText searchEditText;
    /**
     * Backing list for the adapter, which holds this same instance, so clearing or appending here
     * and then calling notifyDataSetChanged is how the list updates.
     */
    List<RobotModel.DataDTO> robots = new ArrayList<>();
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Selects the mode. 0 is the product list with filters. 1 is the second list, whose filter bar
     * is hidden and whose rows and detail pages differ.
     */
    int sectionNumber = 0;
    LinearLayout typeLayout;
    SlideTransition radarUtil;
    RelativeLayout industryFilter;
    RelativeLayout regionFilter;
    RadioButton industryRadio;
    RadioButton regionRadio;
    /**
     * Positions of the selected tags in the purpose and region popups, used to preselect them when
     * a popup opens again. 0 means no filter.
     */
    int industryIndex = 0, regionIndex = 0;
    /**
     * Sent as the use and location query parameters on every request. An empty string stands for
     * the first, unrestricted tag.
     */
    String purpose = "";
    String region = "";

    /**
     * onCreate reads the section number back from these arguments without a null check, so the
     * fragment has to be created through this method.
     */
    public static RobotFragment newInstance(int sectionNumber) {
        RobotFragment fragment = new RobotFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens a single-choice popup of purpose tags below the purpose filter bar, with the
     * industryIndex tag preselected. Picking a tag updates purpose, the button label and
     * ZhaoQiYeActivity.industryFilter, closes the popup and puts the list into its refreshing
     * state.
     */
    private void showPurposePopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.window_zhaoqiye, null, false);
        PopupWindow mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(industryFilter);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });

        // Position 0 is the unrestricted choice. Every other entry is sent as the filter value
        // exactly as written, and its position is what industryIndex stores, so reordering this
        // list changes which tag a stored index points to.
        List<String> dataList = new ArrayList<>();
        dataList.add("不限");
        dataList.add("弧焊");
        dataList.add("点焊");
        dataList.add("喷涂");
        dataList.add("码垛");
        dataList.add("搬运");
        dataList.add("装配");
        dataList.add("协作");
        dataList.add("AGV小车");
        dataList.add("其它");

        final TagFlowLayout tagLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        tagLayout.setMaxSelectCount(1);

        final LayoutInflater inflater = LayoutInflater.from(getContext());

        TagAdapter<String> tagAdapter = new TagAdapter<String>(dataList) {
            @Override
            public View getView(FlowLayout flowLayout, int position, String s) {
                LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.item_bank_text1, tagLayout, false);
                TextView tv = (TextView) ll.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                tv.setText(s);
                return ll;
            }
        };

        tagLayout.setAdapter(tagAdapter);
        // Restores the previous choice. Without it, every reopened popup would show nothing
        // selected.
        tagAdapter.setSelectedList(new int[]{industryIndex});
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                // Tag 0 clears the filter in all three places and restores the default "用途" label
                // instead of showing the tag text.
                if (position == 0) {
                    purpose = "";
                    industryRadio.setText("用途");
                    ZhaoQiYeActivity.industryFilter = "";
                } else {
                    purpose = dataList.get(position);
                    industryRadio.setText(purpose);
                    ZhaoQiYeActivity.industryFilter = purpose;
                }
                mPop.dismiss();
                industryIndex = position;
                // Resets paging so the results for the new filter start from the first page
                // instead of being appended after the old ones.
                pageNo = 0;
                swipeRecyclerView.setRefreshing(true);
                return false;
            }
        });
    }

    /**
     * Follows the same flow as showPurposePopup, but for regions. It uses a different tag layout
     * and sets no static filter on ZhaoQiYeActivity.
     */
    private void showRegionPopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.window_zhaoqiye, null, false);
        PopupWindow mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(regionFilter);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });

        // Position 0 clears the location parameter. Any other entry is sent exactly as written.
        List<String> dataList = new ArrayList<>();
        dataList.add("全国");
        dataList.add("安徽");
        dataList.add("北京");
        dataList.add("重庆");
        dataList.add("福建");
        dataList.add("贵州");
        dataList.add("甘肃");
        dataList.add("广东");
        dataList.add("广西");
        dataList.add("河南");
        dataList.add("河北");
        dataList.add("湖南");
        dataList.add("海南");
        dataList.add("湖北");
        dataList.add("吉林");
        dataList.add("江苏");
        dataList.add("江西");
        dataList.add("辽宁");
        dataList.add("宁夏");
        dataList.add("青海");
        dataList.add("山东");
        dataList.add("四川");
        dataList.add("陕西");
        dataList.add("上海");
        dataList.add("山西");
        dataList.add("天津");
        dataList.add("新疆");
        dataList.add("西藏");
        dataList.add("云南");
        dataList.add("浙江");
        dataList.add("黑龙江");
        dataList.add("内蒙古");


        final TagFlowLayout tagLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        tagLayout.setMaxSelectCount(1);

        final LayoutInflater inflater = LayoutInflater.from(getContext());

        TagAdapter<String> tagAdapter = new TagAdapter<String>(dataList) {
            @Override
            public View getView(FlowLayout flowLayout, int position, String s) {
                LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.item_flowtab, tagLayout, false);
                TextView tv = (TextView) ll.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                tv.setText(s);
                return ll;
            }
        };

        tagLayout.setAdapter(tagAdapter);
        // Preselects the last chosen region, or position 0 when no region filter is set.
        tagAdapter.setSelectedList(new int[]{regionIndex});
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                if (position == 0) {
                    region = "";
                    // The default "地区" label replaces the tag text when the filter is cleared.
                    regionRadio.setText("地区");
                } else {
                    region = dataList.get(position);
                    regionRadio.setText(region);
                }
                regionIndex = position;
                mPop.dismiss();
                pageNo = 0;
                swipeRecyclerView.setRefreshing(true);
                return false;
            }
        });
    }

    /**
     * Handles clicks from the two filter bars, which initViews points at this fragment. The
     * sub_dk_4 case only sets the loading flag on the activity-scoped view model.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shuaixuan_1:
                showPurposePopup();
                break;

            case R.id.shuaixuan_2:
                showRegionPopup();
                break;
            case R.id.sub_dk_4:
                viewModel.setLoading(true);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so its state is shared with the activity and
        // with any other fragment that gets it the same way.
        this.viewModel = new ViewModelProvider(getActivity()).get(ListStateViewModel.class);
        // The arguments are read directly. A fragment that was not built through newInstance fails
        // here.
        sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
    }

    @Override
    public @Nullable
    View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // initViews depends on rootView being inflated and on sectionNumber, which onCreate has
        // already set by this point.
        rootView = inflater.inflate(R.layout.fragment_robot, container, false);
        initViews();
        loadingDialog = new LoadingDialog(getActivity()).create();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both once-per-section flags, so the next time a RobotFragment resumes, both
        // sections load again.
        RobotActivity.showTips = false;
        RobotActivity.showHints = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check skips this before the views exist. Each section checks its own flag,
        // refreshes, then sets the flag, so later resumes (for example, after returning from a
        // detail page) keep the current list.
        if (swipeRecyclerView != null) {
            if (sectionNumber == 0 && !RobotActivity.showTips) {
                swipeRecyclerView.setRefreshing(true);
                RobotActivity.showTips = true;
            }
            if (sectionNumber == 1 && !RobotActivity.showHints) {
                swipeRecyclerView.setRefreshing(true);
                RobotActivity.showHints = true;
            }
        }
    }

    /**
     * Requests one page from the current section's endpoint and merges it into robots. For
     * example, page 2 sends skip=2 and limit=10: skip carries the page index, not an item offset.
     * The purpose and region filters are always sent, as empty strings when unset.
     */
    private void loadData(int page) {
        String userid = AppUtils.getUserInfo(getContext()).getUserid();
        // CLIENT_KEY receives the user id before the substitution below, so detail page URLs carry
        // that id even when the request sends the placeholder.
        ApiConstants.CLIENT_KEY = userid;
        // An empty id, or this one specific id, is sent to the server as "1234".
        if (TextUtils.isEmpty(userid) || userid.equals("dc46e99089f449aea3beec8531694726")) {
            userid = "1234";
        }
        // A 14-digit local timestamp, built fresh for each request.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String timestamp = formatter.format(new Date());
        String url = ApiConstants.robotProductListUrl();
        // Section 1 uses a different endpoint with the same parameters.
        if (sectionNumber == 1) {
            url = ApiConstants.industryListUrl();
        }
        LogUtils.logErrorTagged("LYG-URL", url + "");
        // Connect, read and write timeouts are each 20 seconds.
        OkHttpUtils.get()
                .url(url)
                .addParams("user_id", userid)
                .addParams("skip", page + "")
                .addParams("limit", "10")
                .addParams("timestamp", timestamp)
                .addParams("use", purpose)
                .addParams("location", region)
                .build()
                .connTimeOut(20 * 1000L)
                .readTimeOut(20 * 1000L)
                .writeTimeOut(20 * 1000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-onError", e.getMessage());
                        swipeRecyclerView.complete();
                        // Rolls back only when the failed page is not the first and is still the
                        // latest one requested. For example, if pageNo 3 fails, it drops to 2, and
                        // the next load-more asks for page 3 again. A late failure from an older
                        // page leaves pageNo unchanged.
                        if (page > 0 && page == pageNo) {
                            pageNo--;
                        }
                        showToast("暂时没有数据");
                        swipeRecyclerView.setEmptyView(emptyView);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-onResponse", response);
                        swipeRecyclerView.complete();
                        try {
                            RobotModel model = new Gson().fromJson(response, RobotModel.class);
                            // A first-page response replaces the list. The clear happens before
                            // the code check, so a first page with a non-zero code leaves the list
                            // empty.
                            if (page == 0) {
                                robots.clear();
                            }
                            // A non-zero code adds nothing and shows no message. A null data list
                            // makes addAll throw, which the catch below handles.
                            if (model != null && model.getCode() == 0) {
                                robots.addAll(model.getData());
                                LogUtils.logErrorTagged("LYG-onResponse", response);
                                adapter.notifyDataSetChanged();
                                if (robots.size() == 0) {
                                    swipeRecyclerView.setEmptyView(emptyView);
                                }
                                // A page with fewer than ten items marks the end. A final page of
                                // exactly ten leaves load-more enabled, so one more request is
                                // made and returns empty.
                                if (model.getData().size() < 10) {
                                    swipeRecyclerView.onNoMore("已经全部加载完毕！");
                                }
                            }
                        } catch (Exception e) {
                            // Parse failures, and any exception raised while updating the list,
                            // are handled here like a network error, except that pageNo is left
                            // unchanged.
                            LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                            showToast("暂时没有数据");
                            swipeRecyclerView.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Sets up the list, its empty view, the paging listener and the filter bars. It reads
     * sectionNumber, so it must run after onCreate.
     */
    private void initViews() {
        radarUtil = new SlideTransition();
        typeLayout = rootView.findViewById(R.id.top_type);
        if (sectionNumber == 1) {
            typeLayout.setVisibility(View.GONE);
        } else {
            typeLayout.setVisibility(View.VISIBLE);
        }
        swipeRecyclerView = rootView.findViewById(R.id.swipe_recyclerView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        swipeRecyclerView.getRecyclerView().addItemDecoration(dividerItemDecoration);
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view is attached only from the load callbacks, when a response leaves nothing
        // to show or a request fails.
        emptyView = View.inflate(getContext(), R.layout.no_data, null);
        TextView tv = emptyView.findViewById(R.id.tv_msg);
        tv.setText("暂无数据");


        //删除动画
        swipeRecyclerView.getRecyclerView().setItemAnimator(new DefaultItemAnimator() {
            // Dispatching start and finish together makes removed rows disappear without
            // animation. Returning false tells the animator that nothing is pending for this
            // holder.
            @Override
            public boolean animateRemove(RecyclerView.ViewHolder holder) {
                dispatchRemoveStarting(holder);
                dispatchRemoveFinished(holder);
                return false;
            }
        });
        // The adapter gets the same robots instance that loadData fills.
        adapter = new RobotAdapter(getContext(), robots);
        swipeRecyclerView.setAdapter(adapter);
        swipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                LogUtils.logErrorTagged("LYG-onLoadMore", "--------------------");
                // The pre-increment means pageNo already holds the page being requested, which is
                // what the onError rollback compares against.
                loadData(++pageNo);
            }

            @Override
            public void onRefresh() {
                //刷新
                pageNo = 0;
                // A refresh always requests page 0, which also makes onResponse clear the list
                // before adding.
                loadData(pageNo);
            }
        });

        // Both filter bars use onClick. The radio buttons serve only as labels showing the current
        // filter.
        industryFilter = (RelativeLayout) rootView.findViewById(R.id.shuaixuan_1);
        regionFilter = (RelativeLayout) rootView.findViewById(R.id.shuaixuan_2);
        industryFilter.setOnClickListener(this);
        regionFilter.setOnClickListener(this);
        industryRadio = (RadioButton) rootView.findViewById(R.id.hangye_rb);
        regionRadio = (RadioButton) rootView.findViewById(R.id.diqu_rb);

    }

    /**
     * Binds robots entries to rows. Because the list is the fragment's own instance, changes show
     * up once notifyDataSetChanged is called.
     */
    private class RobotAdapter extends RecyclerView.Adapter<RobotAdapter.RobotViewHolder> {
        Context context;
        List<RobotModel.DataDTO> dataList;
        View itemView;

        public RobotAdapter(Context context, List<RobotModel.DataDTO> list) {
            this.context = context;
            dataList = list;
        }

        @NonNull
        @NotNull
        @Override
        public RobotViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_robot, viewGroup, false);
            return new RobotViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull final RobotViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
            Gson parser = new Gson();
            // Logs each item as JSON on every bind.
            LogUtils.logErrorTagged("LYG-BindViewHolder", parser.toJson(dataList.get(position)));
            RobotModel.DataDTO dataDTO = dataList.get(position);
            List<String> picList = null;
            try {
                // Any exception while reading or casting the picture list, including a missing
                // properties object, leaves picList null, so the cover is hidden.
                picList = (List<String>) dataDTO.getProperties().getPics();
            } catch (Exception e) {
            }
            if (picList != null && picList.size() > 0) {
                viewHolder.cover.setVisibility(View.VISIBLE);
                // Only the first picture is shown. The third argument is 1dp converted to pixels
                // for the current screen.
                ImageLoader.loadImage(viewHolder.cover, picList.get(0), CommonAndroidUtils.dip2px(context, 1.0F));
            } else {
                viewHolder.cover.setVisibility(View.GONE);
            }
            // Section 0 shows a bold product name with use, region and first maker in three
            // colours. Section 1 shows the plain item name with use, source and date. &#8194; is
            // an en space separator.
            if (sectionNumber == 0) {
                viewHolder.titleText.setText(dataDTO.getProperties().getMingcheng());
                viewHolder.titleText.setTypeface(null, Typeface.BOLD);
                // Only the first maker is shown. A null or empty maker list gives an empty segment.
                viewHolder.subtitleText.setText(Html.fromHtml("<font color=#D4A424>" + dataDTO.getProperties().getYongTu() + "</font>&#8194;<font color=#979B9F>" + dataDTO.getProperties().getDiQu() + "</font>&#8194;<font color=#469DFF>" + (dataDTO.getProperties().getChangShang() != null && dataDTO.getProperties().getChangShang().size() > 0 ? (String) dataDTO.getProperties().getChangShang().get(0) : "") + "</font>"));
            } else {
                viewHolder.titleText.setText(dataDTO.getName());
                viewHolder.titleText.setTypeface(null, Typeface.NORMAL);
                // Keeps the first ten characters of the publish time. A shorter value is shown
                // whole.
                viewHolder.subtitleText.setText(Html.fromHtml(dataDTO.getProperties().getYongTu() + "&#8194;来源:" + dataDTO.getProperties().getLaiYuan() + "&#8194;" + (!TextUtils.isEmpty(dataDTO.getProperties().getFaBuShiJian()) ? dataDTO.getProperties().getFaBuShiJian().substring(0, Math.min(10, dataDTO.getProperties().getFaBuShiJian().length())) : "")));
            }
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while a load is running. The detail URL is built from the
                    // server host, the path prefix, a page name chosen by section, the item id,
                    // state=4, and the CLIENT_KEY set by the last loadData call. The position used
                    // is the one captured at bind time.
                    if (!swipeRecyclerView.isLoading()) {
                        if (sectionNumber == 0) {
                            Intent intent = new Intent(getActivity(), DetailWebView.class);
                            intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "radarRobotDetail.html?id=" + dataList.get(position).getId() + "&state=4&userid=" + ApiConstants.CLIENT_KEY);
                            startActivityForResult(intent, 1);
                        } else {
                            Intent intent = new Intent(getActivity(), DetailWebView.class);
                            intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "radarRobotItemDetail.html?id=" + dataList.get(position).getId() + "&state=4&userid=" + ApiConstants.CLIENT_KEY);
                            startActivityForResult(intent, 1);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the size of the shared list, so the count follows robots directly.
            return dataList.size();
        }

        /**
         * Looks up the four row views once when the row is created, so binding needs no further
         * lookups.
         */
        class RobotViewHolder extends RecyclerView.ViewHolder {
            ImageView cover;
            TextView titleText;
            TextView subtitleText;
            RelativeLayout container;

            public RobotViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                cover = itemView.findViewById(R.id.zqyd_img);
                titleText = itemView.findViewById(R.id.content_text);
                subtitleText = itemView.findViewById(R.id.sub_content);
                container = itemView.findViewById(R.id.base_bank);
            }
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of service entries fetched over HTTP, filtered by one of
 * three service types. The type is chosen with toggle buttons or pushed in through an
 * activity-scoped view model. Every reload starts by turning on the list's refresh state, and the
 * load listener then calls loadData with page 0 for a refresh or the next page for load-more.
 * loadData fetches ten entries per request, clears the shared items list only for page 0, appends
 * the results and redraws the adapter, which reads the same list instance. A static flag in
 * RadarConfig limits the automatic load on resume until the fragment is destroyed.
 */
package cn.com.dordaza.bifu.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.ui.viewmodel.ListStateViewModel;
import cn.com.dordaza.bifu.radar.model.RobotModel;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.radar.util.RadarTextUtils;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import org.jetbrains.annotations.NotNull;

public class ServiceListFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_SECTION_NUMBER = "section_number";
    View rootView;
    SwipeRecyclerView recyclerView;
    View emptyView;
    TextView strategyFilter;
    TextView financeFilter;
    TextView standardFilter;
    TextView allFilter;
    ListStateViewModel viewModel;
    ServiceAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Sent as skip. Load-more advances it and refresh resets it to 0.
     */
    int page = 1;
    int offset = 0;
    List<RobotModel.DataDTO> items = new ArrayList<>();
    /**
     * onClick keeps these three flags exclusive, so at most one is true at a time.
     */
    boolean strategySelected = false;
    boolean financeSelected = false;
    boolean standardSelected = false;
    boolean forceReload = false;
    private String searchKeyword = "";
    /**
     * Sent as servertype on every request. It is empty when no type button is selected.
     */
    String serviceType = "";

    /**
     * Stores the index under section_number in the fragment's arguments.
     */
    public static ServiceListFragment newInstance(int index) {
        ServiceListFragment fragment = new ServiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity rather than the fragment, so the service type and all-selected
        // state are shared with other fragments of the same activity and outlive this fragment's
        // view.
        viewModel = new ViewModelProvider(getActivity()).get(ListStateViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_qifu, container, false);
        // initViews needs rootView assigned first, since every view lookup goes through it.
        initViews();
        loadingDialog = new LoadingDialog(getActivity()).create();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the static flag lets the next instance start its own initial load in onResume.
        RadarConfig.serviceListLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is static, so only the first resume after it was cleared starts a load, and
        // later resumes keep the current list. The null check skips resumes where initViews never
        // ran.
        if (recyclerView != null && !RadarConfig.serviceListLoaded) {
            RadarConfig.serviceListLoaded = true;
            recyclerView.setRefreshing(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initViews() {
        recyclerView = (SwipeRecyclerView) rootView.findViewById(R.id.swipe_recyclerView);
        final DividerItemDecoration decor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decor.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.getRecyclerView().addItemDecoration(decor);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated once and handed to the list by onError, by onResponse and by the catch block
        // whenever nothing is shown.
        emptyView = View.inflate(getContext(), R.layout.no_data, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_msg);
        textView.setText("暂无数据");
        // The adapter gets the same list instance as the fragment, so loadData's clear and addAll
        // change what the adapter shows. Only the notify calls redraw it.
        adapter = new ServiceAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // The page counter is sent as the "skip" value, which the server reads as a page
                // index, as the other radar lists send it.
                page++;
                loadData(page);
            }

            @Override
            public void onRefresh() {
                // A refresh restarts at page 0, which makes onResponse clear the list first, and
                // later load-more calls then send 1, 2 and so on. Before any refresh, page holds 1
                // from its initializer.
                page = 0;
                loadData(page);
            }
        });


        strategyFilter = rootView.findViewById(R.id.sub_dk_1);
        financeFilter = rootView.findViewById(R.id.sub_dk_2);
        standardFilter = rootView.findViewById(R.id.sub_dk_3);
        allFilter = rootView.findViewById(R.id.sub_dk_4);
        strategyFilter.setOnClickListener(this::onClick);
        financeFilter.setOnClickListener(this::onClick);
        standardFilter.setOnClickListener(this::onClick);
        allFilter.setOnClickListener(this::onClick);
        // Any service type set on the shared view model replaces the local filter and starts a
        // reload. getViewLifecycleOwner ties the observation to this view, so it stops when the
        // view is destroyed.
        viewModel.getServiceType().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                serviceType = s;
                recyclerView.setRefreshing(true);
            }
        });
    }

    /**
     * The page parameter shadows the field, so the callback's page check uses the page this
     * request was made for, even if the field has changed since.
     */
    private void loadData(int page) {
        String userid = AppUtils.getUserInfo(getContext()).getUserid();
        ApiConstants.CLIENT_KEY = userid;
        // A missing or default user id is sent as the placeholder id
        String userId = TextUtils.isEmpty(userid) || userid.equals("dc46e99089f449aea3beec8531694726") ? "1234" : userid;
        // Fourteen digits from year down to second, in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = sdf.format(new Date());
        String url = ApiConstants.getServiceListUrl();
        String count = "" + page;

        // Requests ten entries, and onResponse relies on this limit when it treats a shorter page
        // as the last one. With no type selected, servertype is sent as an empty value.
        OkHttpUtils.get()
                .url(url).addParams("user_id", userId)
                .addParams("skip", count)
                .addParams("limit", "10")
                .addParams("timestamp", time)
                .addParams("servertype", serviceType)
                .build()
                .connTimeOut(20000L)
                .readTimeOut(20000L)
                .writeTimeOut(20000L)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.logDebugTagged("LYG-onError", e.getMessage());
                        // complete is called first in both callbacks, so the refresh or load-more
                        // indicator stops whatever the outcome.
                        recyclerView.complete();
                        showToast("暂时没有数据");
                        recyclerView.setEmptyView(emptyView);
                        adapter.notifyDataSetChanged();
                    }


                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.logDebugTagged("LYG-onResponse", response);
                        recyclerView.complete();
                        try {
                            final RobotModel result = new Gson().fromJson(response, RobotModel.class);
                            // Clearing happens before the code check, so a page-0 response with a
                            // non-zero code still empties the list.
                            if (page == 0) {
                                items.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // A non-zero code adds nothing and does not set the empty view.
                            if (result != null && result.getCode() == 0) {
                                items.addAll(result.getData());
                                LogUtils.logDebugTagged("LYG-onResponse", response);
                                adapter.notifyDataSetChanged();
                                if (items.size() == 0) {
                                    recyclerView.setEmptyView(emptyView);
                                }
                                // With limit 10, a page of 7 entries ends paging. A page of
                                // exactly 10 leaves load-more enabled even when the next page
                                // turns out empty.
                                if (result.getData().size() < 10) {
                                    recyclerView.onNoMore("已经全部加载完毕！");
                                }

                            }
                        } catch (Exception e) {
                            // Malformed JSON, and a null data list reaching addAll, end up here
                            // and show the empty view.
                            LogUtils.logDebugTagged("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                            showToast("暂时没有数据");
                            recyclerView.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * Binds each entry to an item_qifu row showing an optional first picture, the name, the first
     * getFuWuJiGou element, and a line of category and publish time. A tap opens the entry's
     * detail page.
     */
    private class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {
        Context context;
        List<RobotModel.DataDTO> items;
        View itemView;

        public ServiceAdapter(Context context, List<RobotModel.DataDTO> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qifu, parent, false);
            ServiceViewHolder holder = new ServiceViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull ServiceListFragment.ServiceAdapter.ServiceViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final RobotModel.DataDTO model = items.get(position);
            // The image is hidden before the picture check, so a recycled holder never keeps the
            // previous row's picture when this entry has none.
            holder.imageView.setVisibility(View.GONE);
            if (model.getProperties().getPics() != null) {
                // Unchecked cast that treats pics as a list of strings. Only the first is loaded,
                // with 2dp converted to pixels.
                List<String> pics = (List<String>) model.getProperties().getPics();
                if (pics != null && pics.size() > 0) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(holder.imageView, pics.get(0), CommonAndroidUtils.dip2px(context, 2.0F));
                }
            }
            holder.titleView.setText(model.getName());
            // Without an entry the subtitle is cleared, so a recycled holder does not keep the
            // previous row's text.
            if (model.getProperties().getFuWuJiGou() != null && model.getProperties().getFuWuJiGou().size() > 0) {
                holder.subtitleView.setText((CharSequence) model.getProperties().getFuWuJiGou().get(0));
            } else {
                holder.subtitleView.setText("");
            }
            // Category and formatted publish time are joined by three spaces. A null category is
            // shown as the text null.
            holder.infoView.setText(model.getProperties().getFuWuLeiBie() + "   " + RadarTextUtils.formatTime(model.getProperties().getFaBuShiJian()));
            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DetailWebView.class);
                    // Reads the item at click time by the bound position, and sends the raw
                    // ApiConstants.CLIENT_KEY rather than the substituted one.
                    intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "radarqiyeServeDetail.html?id=" + items.get(position).getId() + "&state=4" + "&userid=" + ApiConstants.CLIENT_KEY);
                    startActivityForResult(intent, 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so it always matches what loadData last put there.
            return items.size();
        }

        /**
         * Looks up the row's views once per holder, so binding only sets their content.
         */
        class ServiceViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView titleView;
            TextView subtitleView;
            TextView infoView;
            RelativeLayout containerLayout;

            public ServiceViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.zqyd_img);
                titleView = (TextView) itemView.findViewById(R.id.content_text);
                subtitleView = (TextView) itemView.findViewById(R.id.sub_content);
                containerLayout = (RelativeLayout) itemView.findViewById(R.id.base_bank);
                infoView = (TextView) itemView.findViewById(R.id.sub_content2);
            }
        }
    }

    /**
     * Returns all four filter buttons to the unselected colors. onClick calls it first and then
     * highlights at most the tapped button.
     */
    private void resetFilterColors() {
        strategyFilter.setTextColor(getResources().getColor(R.color.font_hint));
        financeFilter.setTextColor(getResources().getColor(R.color.font_hint));
        standardFilter.setTextColor(getResources().getColor(R.color.font_hint));
        allFilter.setTextColor(getResources().getColor(R.color.font_hint));
        strategyFilter.setBackgroundColor(getResources().getColor(R.color.gray_7));
        financeFilter.setBackgroundColor(getResources().getColor(R.color.gray_7));
        standardFilter.setBackgroundColor(getResources().getColor(R.color.gray_7));
        allFilter.setBackgroundColor(getResources().getColor(R.color.gray_7));
    }

    /**
     * Each type button toggles. Tapping the selected one clears the filter, and tapping another
     * selects it and clears the other two flags. Selecting also writes the type to the shared view
     * model. Deselecting clears only the local serviceType and leaves the view model's value as it
     * was.
     */
    @Override
    public void onClick(View v) {
        resetFilterColors();
        switch (v.getId()) {
            case R.id.sub_dk_1:
                if (strategySelected) {
                    serviceType = "";
                    strategySelected = false;
                    strategyFilter.setTextColor(getResources().getColor(R.color.font_hint));
                    strategyFilter.setBackgroundColor(getResources().getColor(R.color.gray_7));
                } else {
                    strategySelected = true;
                    strategyFilter.setTextColor(getResources().getColor(R.color.blue_3));
                    strategyFilter.setBackgroundColor(getResources().getColor(R.color.blue_6));
                    serviceType = "战略咨询服务";
                    viewModel.setServiceType("战略咨询服务");
                }
                financeSelected = false;
                standardSelected = false;
                forceReload = false;
                // Both branches reload the list with the new serviceType.
                recyclerView.setRefreshing(true);
                break;
            case R.id.sub_dk_2:
                if (financeSelected) {
                    serviceType = "";
                    financeSelected = false;
                    financeFilter.setTextColor(getResources().getColor(R.color.font_hint));
                    financeFilter.setBackgroundColor(getResources().getColor(R.color.gray_7));
                } else {
                    serviceType = "科技金融服务";
                    financeSelected = true;
                    financeFilter.setTextColor(getResources().getColor(R.color.blue_3));
                    financeFilter.setBackgroundColor(getResources().getColor(R.color.blue_6));
                    viewModel.setServiceType("科技金融服务");
                }
                strategySelected = false;
                standardSelected = false;
                forceReload = false;
                recyclerView.setRefreshing(true);
                break;
            case R.id.sub_dk_3:
                if (standardSelected) {
                    standardSelected = false;
                    standardFilter.setTextColor(getResources().getColor(R.color.font_hint));
                    standardFilter.setBackgroundColor(getResources().getColor(R.color.gray_7));
                    serviceType = "";
                } else {
                    standardSelected = true;
                    standardFilter.setTextColor(getResources().getColor(R.color.blue_3));
                    standardFilter.setBackgroundColor(getResources().getColor(R.color.blue_6));
                    serviceType = "标准化服务";
                    viewModel.setServiceType("标准化服务");
                }
                financeSelected = false;
                strategySelected = false;
                forceReload = false;
                recyclerView.setRefreshing(true);
                break;
            // The all button always highlights itself and clears every type flag, but reloads only
            // when one of the three types was active. If serviceType is already empty, for
            // example, the current list stays as it is.
            case R.id.sub_dk_4:
                allFilter.setTextColor(getResources().getColor(R.color.blue_3));
                allFilter.setBackgroundColor(getResources().getColor(R.color.blue_6));
                financeSelected = false;
                standardSelected = false;
                strategySelected = false;
                viewModel.setAllSelected(true);
                if (serviceType.equals("战略咨询服务") || serviceType.equals("科技金融服务") || serviceType.equals("标准化服务")) {
                    serviceType = "";
                    recyclerView.setRefreshing(true);
                }
                break;
        }
    }
}

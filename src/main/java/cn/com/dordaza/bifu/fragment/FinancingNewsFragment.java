/*
 * Shows a paged, pull-to-refresh list of news items fetched over HTTP, and opens each item's
 * detail page in a web view. The section number given to newInstance picks both the list endpoint
 * and the detail page. A section of 20 selects the activities ones; any other value selects the
 * financial ones. SwipeRecyclerView's refresh and load-more callbacks set the page counter and
 * call loadPage, whose response is appended to dataList, the same list the adapter renders. The
 * first load is gated in onResume by the static RadarConfig.listLoaded flag, which onDestroy
 * clears again.
 */
package cn.com.dordaza.bifu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.radar.model.RobotModel;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.radar.util.RadarTextUtils;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.radar.ui.QiFuActivity;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import org.jetbrains.annotations.NotNull;

/**
 * 招资金新闻
 */

public class FinancingNewsFragment extends BaseFragment {

    View rootView;
    TextView titleView;
    TextView subtitleView;
    SwipeRecyclerView recyclerView;
    LinearLayout containerLayout;
    View emptyView;
    /**
     * Argument key under which newInstance stores the section number that initViews reads back.
     */
    private static final String SECTION_KEY = "section_number";
    private LoadingDialog loadingDialog;

    public static FinancingNewsFragment newInstance(int sectionNumber) {
        FinancingNewsFragment fragment = new FinancingNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SECTION_KEY, sectionNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Page counter sent as the skip query value; onRefresh resets it to 0 and onLoadMore
     * increments it before each request.
     */
    int page = 1;

    /**
     * Section chosen through newInstance; 20 switches both the list URL and the detail page, and
     * every other value uses the financial ones.
     */
    int sectionType = 1;

    NewsAdapter adapter;

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_zhaozijin3, container, false);
        this.initViews();
        this.loadingDialog = new LoadingDialog(getActivity()).create();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static flag lets the next fragment that resumes start its own first load;
        // the flag lives in RadarConfig, so it is visible beyond this instance.
        RadarConfig.listLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 延时加载
         */
        if (recyclerView != null && !RadarConfig.listLoaded) {
            RadarConfig.listLoaded = true;
            recyclerView.setRefreshing(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Backing list handed by reference to NewsAdapter; loadPage appends to it and onRefresh clears
     * it, and each change is followed by notifyDataSetChanged so the adapter stays in step.
     */
    List<RobotModel.DataDTO> dataList = new ArrayList<>();

    private void initViews() {
        // getArguments() is non-null only when the fragment was built by newInstance; otherwise
        // this line throws.
        sectionType = getArguments().getInt(SECTION_KEY);

        recyclerView = (SwipeRecyclerView) rootView.findViewById(R.id.swipe_recyclerView);
        DividerItemDecoration divider = new DividerItemDecoration(this.getContext(), LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.divider_line));
        recyclerView.getRecyclerView().addItemDecoration(divider);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(this.getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this.getContext()));

        // Placeholder given to the recycler view whenever a load fails, fails to parse, or leaves
        // the list empty.
        emptyView = View.inflate(getContext(),R.layout.no_data,null);

        ((TextView) emptyView.findViewById(R.id.tv_msg)).setText("暂无数据");
        this.adapter = new NewsAdapter(this.getContext(), dataList);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Advances before requesting; for example, after a refresh (page 0) the first
                // load-more sends skip=1.
                page ++;
                loadPage(page);

            }

            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 and empties the list first, so the rows appended by
                // the response are not mixed with rows from before the refresh.
                page = 0;
                dataList.clear();
                adapter.notifyDataSetChanged();

                loadPage(page);

            }
        });
    }

    /**
     * Fetches one page of at most 10 items for the current user and appends it to dataList.
     * ApiConstants.CLIENT_KEY receives the raw user id before the id is replaced, so CLIENT_KEY
     * keeps the stored id even when the request sends "1234".
     */
    private void loadPage(int pageNo) {
        String u_id = AppUtils.getUserInfo(this.getContext()).getUserid();
        ApiConstants.CLIENT_KEY = u_id;
        // An empty id, or the one fixed id checked here, is sent as "1234" instead.
        if (TextUtils.isEmpty(u_id)

                || u_id.equals("dc46e99089f449aea3beec8531694726")) {
            u_id = "1234";
        }
        // Local time as 14 digits, from the four-digit year down to the second.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        String url = ApiConstants.financialListUrl();
        if (sectionType == 20) {
            url =  ApiConstants.doubleActivitiesListUrl();
        }
        LogUtils.logErrorTagged("LYG-URL-ZZJF3", "" + url);
        // A GET with 20-second connect, read and write timeouts; pageNo goes in the skip parameter
        // and limit is fixed at 10.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("user_id", u_id)
                .addParams("skip", pageNo + "")
                .addParams("limit", "10")
                .addParams("timestamp", timestamp)
                .build()
                .connTimeOut(20000L)
                .readTimeOut(20000L)
                .writeTimeOut(20000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the spinner stops, a toast and the empty view are
                        // shown, and rows already loaded stay in the list.
                        LogUtils.logErrorTagged("LYG-onError", e.getMessage());
                        recyclerView.complete();
                        showToast("暂时没有数据");
                        recyclerView.setEmptyView(emptyView);

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-onResponse", response);
                        // complete() runs before parsing, so the spinner stops whatever the parse
                        // result is.
                        recyclerView.complete();
                        try {
                            RobotModel model = new Gson().fromJson(response, RobotModel.class);
                            // A null model or a non-zero code leaves the list unchanged and shows
                            // neither a toast nor the empty view.
                            if (model != null && model.getCode() == 0) {
                                dataList.addAll(model.getData());
                                LogUtils.logErrorTagged("LYG-onResponse", response);
                                adapter.notifyDataSetChanged();
                                if (dataList.size() == 0) {
                                    recyclerView.setEmptyView(emptyView);
                                }
                                // A page shorter than the limit of 10 marks the end: for example,
                                // 7 items ends paging with the all-loaded message, while exactly
                                // 10 allows another load-more.
                                if (model.getData().size() < 10) {
                                    recyclerView.onNoMore("已经全部加载完毕！");
                                }
                            }
                        } catch (Exception ex) {
                            // Malformed JSON, or a null data list that makes addAll throw, lands
                            // here and is shown the same way as a network error.
                            LogUtils.logErrorTagged("LYG", "Exception: " + ex.getMessage());
                            ex.printStackTrace();
                            showToast("暂时没有数据");
                            recyclerView.setEmptyView(emptyView);

                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * Inner, non-static adapter over the fragment's dataList, so its click handlers can read
     * sectionType and start activities from the fragment.
     */
    private class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
        Context context;

        QiFuActivity.OnItemClickListener itemCallback;

        List<RobotModel.DataDTO> items;
        View inflatedView;

        public NewsAdapter(Context context, List<RobotModel.DataDTO> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        @NonNull
        @NotNull
        public NewsViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhaozijin_zixun, parent, false);
            return new NewsViewHolder(inflatedView);
        }


        @Override
        public void onBindViewHolder(@NonNull @NotNull final NewsViewHolder holder, final int position) {
            RobotModel.DataDTO item = this.items.get(position);
            // Only the first picture is used; the cover is hidden first, so a reused holder shows
            // no image when this item has none.
            List<String> pics = (List<String>) item.getProperties().getPics();
            String pic = "";
            if (pics != null && pics.size() > 0) {
                pic = pics.get(0);
            }
            holder.coverImage.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(pic)) {
                holder.coverImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(holder.coverImage, pic, CommonAndroidUtils.dip2px(context, 1.0F));
            }
            holder.titleText.setText(item.getName());
            // The subtitle is the source for financial news or the activity category for
            // activities, each followed by the formatted publish time; any other type leaves the
            // subtitle text as it was.
            if (item.getType().equals("金融资讯")) {
                holder.subtitleText.setText(item.getProperties().getLaiYuan() + "   " + RadarTextUtils.formatDate(item.getProperties().getFaBuShiJian()));
            } else if (item.getType().equals("双创活动")) {
                holder.subtitleText.setText(item.getProperties().getHuoDongFenlei() + "   " + RadarTextUtils.formatDate(item.getProperties().getFaBuShiJian()));
            }
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CLIENT_KEY is reloaded from the stored user at click time, so the userid
                    // parameter carries the stored id rather than the "1234" substitute.
                    ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(getActivity()).getUserid();
                    // The detail page follows the same section choice as the list URL in loadPage;
                    // both variants pass the item id, state=4 and userid, and start with request
                    // code RESULT_FIRST_USER.
                    if (sectionType == 20) {
                        Intent intent = new Intent(getActivity(), DetailWebView.class);
                        intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "radarqiyeItemDetail.html?id=" + items.get(position).getId() + "&state=4&userid=" + ApiConstants.CLIENT_KEY);
                        startActivityForResult(intent, Activity.RESULT_FIRST_USER);
                    } else {
                        Intent intent = new Intent(getActivity(), DetailWebView.class);
                        intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "radarjinrongDetail.html?id=" + items.get(position).getId() + "&state=4&userid=" + ApiConstants.CLIENT_KEY);
                        startActivityForResult(intent, Activity.RESULT_FIRST_USER);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Looks up the four views once per holder, so binding does not search the layout again.
         */
        class NewsViewHolder extends RecyclerView.ViewHolder {

            ImageView coverImage;
            TextView titleText;
            TextView subtitleText;
            RelativeLayout container;

            public NewsViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                this.coverImage = (ImageView) itemView.findViewById(R.id.zqyd_img);
                this.titleText = (TextView) itemView.findViewById(R.id.content_text);
                this.subtitleText = (TextView) itemView.findViewById(R.id.sub_content);
                this.container = (RelativeLayout) itemView.findViewById(R.id.base_bank);
            }
        }
    }
}

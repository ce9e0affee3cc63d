/*
 * Shows a pull-to-refresh, page-by-page list of case entries from the organisation service list
 * endpoint; each entry has a cover image and a title that opens a detail web page. restartIfKilled
 * sets up the list and a listener whose refresh and load-more both call loadVideos with the page
 * number to request. A successful response is parsed with Gson, and only rows whose orgname equals
 * "1" are appended to parallel lists that VideoAdapter reads by position. The end of paging is
 * judged on the raw row count of the response, before that filter is applied.
 */
package cn.com.dordaza.bifu.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.CloudDHBeanZS;
import cn.com.dordaza.bifu.bean.CloudVideoBean;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.google.gson.Gson;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CloudZSDHActivity extends BaseActivity {

    private TextView titleView;
    private LinearLayout backLayout;


    private SwipeRecyclerView recyclerView;
    private VideoAdapter adapter;


    /**
     * Parallel per-row lists. The adapter reads filePaths, names and ids at the same position, and
     * loadVideos appends to and clears those three together, which keeps them the same length.
     */
    private List<String> filePaths = new ArrayList<>();

    private List<String> times = new ArrayList<>();
    private List<String> subtitles = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    private List<String> keys = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private List<String> publishStatuses = new ArrayList<>();
    private List<String> orgNames = new ArrayList<>();
    private List<String> lyUrls = new ArrayList<>();
    private List<String[]> pairs = new ArrayList<>();

    /**
     * pageSize goes into every request and is the threshold for detecting the last page; pageNum
     * is the page most recently requested.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private ArrayList<CloudVideoBean> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_video);
        restartIfKilled();
        titleView = findViewById(R.id.middle_title_tv);
        titleView.setText("正思文化案例");
        backLayout = findViewById(R.id.left_ll);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithoutAnimation();
            }
        });

    }


    /**
     * Configures the list: colour scheme, vertical layout, an empty-state view, the adapter, and
     * the refresh/load-more listener. No request is sent from here, so the first page depends on
     * onRefresh being invoked.
     */
    private void restartIfKilled() {
        recyclerView = findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        View nodataView = View.inflate(this, R.layout.no_data, null);
        ImageView imageView = nodataView.findViewById(R.id.img_nodata);
        TextView textView = nodataView.findViewById(R.id.tv_msg);
        textView.setText("暂无案例");
        // The empty-state view is attached once here, before any data arrives.
        recyclerView.setEmptyView(nodataView);
        adapter = new VideoAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Load-more advances the counter before requesting; the failure callbacks leave it
                // at this advanced value.
                pageNum += 1;
                loadVideos(pageNum, false);
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                loadVideos(pageNum, true);
                // The refresh indicator is stopped right after the request is sent, without
                // waiting for the response.
                recyclerView.complete();
            }
        });
        recyclerView.setRefreshing(true);
    }

    /**
     * The pageNum parameter shadows the field and is the page sent to the server; isRefresh
     * decides whether old rows are cleared before the new ones are appended.
     */
    private void loadVideos(int pageNum, final boolean isRefresh) {
        if (videos != null) {
            videos.clear();
        }
        // Each parameter is sent as a string, with the fixed client key as userid.
        RequestParams params = new RequestParams(ApiConstants.orgServiceListUrl());
        LoginRequest loginRequest = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params.addParameter("pageNum", (Object) (pageNum + ""));
        params.addParameter("pageSize", (Object) (pageSize + ""));
        new ApiRequest<CloudDHBeanZS>().getData(this, loginRequest, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String response) {
                // An empty or null body only stops the indicator, through the else branch below.
                if (!TextUtils.isEmpty(response)) {
                    Gson parser = new Gson();
                    CloudDHBeanZS data = parser.fromJson(response,   CloudDHBeanZS.class);
                    // A result of "1" means rows are present; any other result goes to the else
                    // branch.
                    if (data.getResult().equals("1")) {
                        // On refresh, the lists the adapter reads (filePaths, names, ids) are
                        // cleared along with orgNames and lyUrls before appending, so page 1
                        // replaces what was shown.
                        if (isRefresh) {
                            filePaths.clear();
                            names.clear();
                            ids.clear();
                            orgNames.clear();
                            lyUrls.clear();
                        }
                        for (int i = 0; i < data.getRows().size(); i++) {
                            // Only rows whose orgname is "1" are kept, so a page can add fewer
                            // rows than it returned, or none at all.
                            if (data.getRows().get(i).getOrgname().equals("1")) {
                                filePaths.add(data.getRows().get(i).getFilepath());
                                times.add(data.getRows().get(i).getTimes());
                                names.add(data.getRows().get(i).getName());
                                ids.add(data.getRows().get(i).getId());
                                publishStatuses.add(data.getRows().get(i).getPublishstatus());
                                orgNames.add(data.getRows().get(i).getOrgname());
                                lyUrls.add(data.getRows().get(i).getLyurl());
                            }
                        }
                        recyclerView.complete();
                        adapter.notifyDataSetChanged();
                        // Loading more is marked finished once the server returns fewer rows than
                        // a full page.
                        if (data.getRows().size() < pageSize) {
                            // The count covers every row returned, before filtering. For example,
                            // 10 rows with 4 kept adds 4 items but keeps loading open, while 6
                            // rows with all 6 kept ends it.
                            recyclerView.onNoMore("已经全部加载完毕！");
                        }
                    } else {
                        // A non-success result ends paging only when msg equals this exact text;
                        // any other message just stops the indicator.
                        if (data.getMsg().equals("无数据")) {
                            recyclerView.onNoMore("已经全部加载完毕！");
                        }
                    }
                    // Stops the indicator for every non-empty body, whichever branch ran.
                    recyclerView.complete();
                } else {
                    recyclerView.complete();
                }
            }

            @Override
            public void onNoNetwork() {
                // A network failure or an error only stops the indicator; the rows and the page
                // counter stay as they were.
                recyclerView.complete();
            }

            @Override
            public void onError(Throwable throwable, int response) {
                recyclerView.complete();
            }
        });
    }

    /**
     * Adapter over the parallel lists; its item count follows the size of ids.
     */
    private class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {


        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            // An empty file path shows the default cover directly. Otherwise Glide loads the path,
            // using the same drawable as the placeholder while loading, the fallback for a null
            // model, and the image on error.
            if(filePaths.get(position).equals("")){
                holder.coverView.setImageResource(R.drawable.zs_cloud_zsdh_bg);
            }else{
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.zs_cloud_zsdh_bg)
                        .fallback(R.drawable.zs_cloud_zsdh_bg)
                        .error(R.drawable.zs_cloud_zsdh_bg);
                Glide.with(CloudZSDHActivity.this).load(filePaths.get(position)).apply(options).into(holder.coverView);
            }
            holder.titleView.setText(names.get(position));
            // The whole row area, not just the title, is clickable, and the row's id becomes the
            // id query parameter of the detail page.
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CloudZSDHActivity.this, DetailWebView.class);
                    intent.putExtra("url", ApiConstants.SERVER_HOST+ApiConstants.PAGES_PATH_PREFIX + "ZSCultureDetail.html?state=4&id=" + ids.get(position) + "&userid=" + ApiConstants.CLIENT_KEY);
                    startActivityForResult(intent, 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            return ids == null ? 0 : ids.size();
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(CloudZSDHActivity.this).inflate(R.layout.item_zs_cloud_video, viewGroup, false);
            return new VideoViewHolder(view);
        }
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clickArea;
        RecyclerView horizontalList;

        LinearLayout container;
        TextView hiddenView;


        ImageView coverView;
        TextView titleView;

        TextView peopleView;
        TextView timeView;

        ImageView statusIcon;
        TextView countView;

        /**
         * Looks up the item_zs_cloud_video row views once per holder; the adapter uses the click
         * area, cover image and title.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            horizontalList = itemView.findViewById(R.id.RV_hor_Id_text);
            clickArea = itemView.findViewById(R.id.cl_all);
            coverView = itemView.findViewById(R.id.iv_bg);
            timeView = itemView.findViewById(R.id.tv_time);
            titleView = itemView.findViewById(R.id.tv_title);
            peopleView = itemView.findViewById(R.id.tv_people);
            statusIcon = itemView.findViewById(R.id.iv_status);
            countView = itemView.findViewById(R.id.textView60);
        }

    }
}

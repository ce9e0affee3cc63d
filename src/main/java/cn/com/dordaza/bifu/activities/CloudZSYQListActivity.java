/*
 * Shows a paged, pull-to-refresh list of activity announcements fetched from the server, and opens
 * a web detail page when a row is tapped. onCreate inflates the layout, and restartIfKilled then
 * wires up the title bar, the SwipeRecyclerView, its empty view, the adapter and the load
 * listener. Refresh and load-more both go through loadData. Its asynchronous callback parses the
 * JSON, fills four parallel string lists (dates, titles, ids, tags) and notifies NoticeAdapter,
 * which binds row i from index i of each list. The field pageNum holds the last page requested,
 * and pageSize sets how many rows one page should hold.
 */
package cn.com.dordaza.bifu.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.SystemUtils2;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CloudZSYQListActivity extends BaseActivity {
    private TextView titleView;
    private LinearLayout leftLayout;

    private SwipeRecyclerView swipeRecyclerView;
    private NoticeAdapter adapter;
    /**
     * Row data is kept column by column. dates, titles, ids and tags each get one entry per row,
     * in the same order and in the same loop, so one position points to the same row in all four.
     */
    private List<String> notices = new ArrayList<>();
    private List<String> dates = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> extras = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    /**
     * Rows requested per page. onSuccess2 also uses it as the threshold for deciding that the last
     * page has arrived.
     */
    private int pageSize = 10;
    /**
     * One-based page counter. onRefresh resets it to 1, and onLoadMore increments it before each
     * request.
     */
    private int pageNum = 1;
    /**
     * Entities from the most recent response. loadData clears it before each request, and
     * onSuccess2 replaces it with the newly parsed list.
     */
    private ArrayList<GardenGXEntity> entities = new ArrayList<>();

    /**
     * Binds views from the inflated layout, so it must run after setContentView. It sets up the
     * back button, list colours, layout manager, empty view, adapter and the refresh and load-more
     * callbacks.
     */
    private void restartIfKilled() {
        titleView = findViewById(R.id.middle_title_tv);
        titleView.setText("活动预告");

        leftLayout = findViewById(R.id.left_ll);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
        swipeRecyclerView = findViewById(R.id.swipeRecyclerView);
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));//设置主题颜色
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));//设置布局管理器
        View emptyView = View.inflate(this, R.layout.no_data, null);
        TextView textView = emptyView.findViewById(R.id.tv_msg);
        ImageView img_nodata = emptyView.findViewById(R.id.img_nodata);
        img_nodata.setImageResource(R.drawable.no_data_dt);
        textView.setText("暂无内容");
        swipeRecyclerView.setEmptyView(emptyView);//设置数据为空时显示的View
        adapter = new NoticeAdapter();
        swipeRecyclerView.setAdapter(adapter);//设置适配器
        //设置刷新和加载更多监听
        swipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                loadData(pageNum, false);
                // This loop runs right after loadData returns. loadData has just cleared entities
                // and only refills it in its asynchronous callback, so the loop normally sees an
                // empty list and does nothing. Rows for the next page, and the end of the list,
                // are handled by onSuccess2 instead.
                for (int i = 0; i < entities.size(); i++) {
                    dates.add(entities.get(i).getCreateDate());
                    titles.add(entities.get(i).getTitle());
                    ids.add(entities.get(i).getId());
                    tags.add(entities.get(i).getTag());
                }
                if (entities.size() != 0) {
                    swipeRecyclerView.stopLoadingMore();
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onRefresh() {
                // Starts again from the first page. The old rows stay on screen until a successful
                // response clears them in onSuccess2, so a failed refresh leaves the previous list
                // visible.
                pageNum = 1;
                loadData(pageNum, true);

            }
        });
        swipeRecyclerView.setRefreshing(true);//自动刷新
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_yqlist);
        // Must follow setContentView, since every findViewById in restartIfKilled looks up views
        // in this layout.
        restartIfKilled();
    }
    /**
     * Sends one page request with userid, pageNum and pageSize as string parameters and returns at
     * once; all list updates happen later in the Callback2 methods. The pageNum parameter hides
     * the field of the same name, so the request uses whatever value the caller passes. isRefresh
     * decides whether the old rows are discarded or the new ones are appended.
     */
    private void loadData(int pageNum, boolean isRefresh){

        if (entities != null) {
            entities.clear();
        }
        RequestParams params = new RequestParams(ApiConstants.activityNoticeListUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", ApiConstants.CLIENT_KEY);
        params.addParameter("pageNum", pageNum + "");
        params.addParameter("pageSize", "" + pageSize);

        ApiRequest<LoginRequest> apiRequest = new ApiRequest<>();
        apiRequest.getData(CloudZSYQListActivity.this, request, params, new ApiRequest.Callback2<String>() {
            @Override
            public void onNoNetwork() {
                swipeRecyclerView.complete();
            }

            @Override
            public void onSuccess2(String s) {
                // A null or empty response body skips all parsing and list updates.
                if (!TextUtils.isEmpty(s)) {
                    Gson jsonParser = new Gson();
                    GardenGXAllEntity gardenGXAllEntity = jsonParser.fromJson(s, GardenGXAllEntity.class);
                    // The whole body is first parsed as GardenGXAllEntity only to read its result
                    // and msg fields. A result of "1" means a page of rows follows.
                    if (gardenGXAllEntity.getResult().equals("1")) {
                        // The array slice starts at the first '[' in the response. Its end is
                        // found after the last ']' by SystemUtils2, and that value is
                        // used as the exclusive end of substring.
                        int index = SystemUtils2.countChar(s, ']');
                        int index2 = SystemUtils2.findPositionAfterBracket(s, index);
                        String substring = s.substring(s.indexOf("["), index2);
                        Type type = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        // The parsed list replaces the field, so later reads of entities see this
                        // page's items.
                        entities = jsonParser.fromJson(substring, type);
                        // Clearing happens only here, after a successful parse, so a refresh swaps
                        // old rows for new ones in one step before notifyDataSetChanged.
                        if (isRefresh) {
                            notices.clear();
                            dates.clear();
                            titles.clear();
                            extras.clear();
                            ids.clear();
                            tags.clear();
                        }
                        // Appends in response order, so on load-more the new page lands after the
                        // rows already shown. For example, page 2 of 10-row pages fills positions
                        // 10 to 19.
                        for (int i = 0; i < entities.size(); i++) {
                            dates.add(entities.get(i).getCreateDate());
                            titles.add(entities.get(i).getTitle());
                            ids.add(entities.get(i).getId());
                            tags.add(entities.get(i).getTag());
                        }
                        swipeRecyclerView.complete();
                        adapter.notifyDataSetChanged();

                        Log.e("gx",entities.size()+"");
                        // a short page is the last one
                        if (entities.size() < pageSize) {
                            // With pageSize 10, a page of 7 rows gives 7 < 10 and ends loading. A
                            // full page of 10 leaves load-more enabled. A following empty page
                            // then either parses to 0 rows here or is reported through the message
                            // check below.
                            swipeRecyclerView.onNoMore("已经全部加载完毕！");
                        }
                    } else if (gardenGXAllEntity.getMsg().equals("无数据")) {
                        swipeRecyclerView.onNoMore("已经全部加载完毕！");
                    }
                    // Runs on every branch of a non-empty body, including a non-"1" result with
                    // some other message, so the refresh or load-more indicator is stopped.
                    swipeRecyclerView.complete();
                }
            }

            @Override
            public void onError(Throwable throwable, int i) {
                swipeRecyclerView.complete();
            }

        });
    }
    /**
     * Caches the view lookups of one row, so each bind reuses them instead of searching the layout
     * again.
     */
    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, timeView, dateView, tagView;
        RecyclerView recyclerView;
        LinearLayout zygcInfoLayout,infoLayout,secondInfoLayout;
        ConstraintLayout cardview;
        public NoticeViewHolder(View itemView) {
            super(itemView);

            recyclerView= itemView.findViewById(R.id.RV_hor_Id_text);
            infoLayout=itemView.findViewById(R.id.lr_info_gx);
            secondInfoLayout=itemView.findViewById(R.id.lr_info_gx1);
            titleView = itemView.findViewById(R.id.notice_title);
            timeView = itemView.findViewById(R.id.notice_time);
            tagView = itemView.findViewById(R.id.textView75);
            cardview=itemView.findViewById(R.id.cl_all);
            zygcInfoLayout= (LinearLayout) itemView.findViewById(R.id.lr_info_zygc);
        }
    }

    /**
     * Binds by position into the activity's parallel lists, so it should be notified only after
     * all four lists have been appended together.
     */
    private class NoticeAdapter extends RecyclerView.Adapter<NoticeViewHolder> {

        @Override
        public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View noticeItem = LayoutInflater.from(CloudZSYQListActivity.this).
                    inflate(R.layout.layout_horlinearrv_item_yqdt_zs, parent, false);
            NoticeViewHolder holder = new NoticeViewHolder(noticeItem);
            return holder;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(final NoticeViewHolder holder, final int position) {
            // These three sections of the row layout are hidden on every bind, leaving the title,
            // time and tag block visible. Setting this on each bind matters because holders are
            // recycled.
            holder.cardview.setVisibility(View.GONE);
            holder.zygcInfoLayout.setVisibility(View.GONE);
            holder.secondInfoLayout.setVisibility(View.GONE);
            holder.titleView.setText(titles.get(position));

            holder.timeView.setText(dates.get(position));
            // Maps the tag code to a fixed label. "0" and "1" each have their own text, and any
            // other value falls through to the third label.
            if(tags.get(position).equals("0")){
                holder.tagView.setText("正思大会");
            }else if(tags.get(position).equals("1")){
                holder.tagView.setText("融创高科私董会");
            }else {
                holder.tagView.setText("智慧岛大讲堂");
            }
            // position is captured when the row is bound, and the click reads ids at that index to
            // build the detail URL.
            holder.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(CloudZSYQListActivity.this, DetailWebView.class);
                    // The detail page is addressed by this row's id and the same client key that
                    // is sent with list requests.
                    intent.putExtra("url", ApiConstants.SERVER_HOST+ ApiConstants.PAGES_PATH_PREFIX+"ZSActivityNoticeDetail.html?state=4&id=" + ids.get(position)+"&userid="+ApiConstants.CLIENT_KEY);
                    startActivityForResult(intent, 1);


                }
            });


        }

        @Override
        public int getItemCount() {
            // The item count follows ids, which has the same length as dates, titles and tags
            // because every add and clear touches all four together.
            return ids == null ? 0 : ids.size();
        }
    }

}

/*
 * Shows a paged, pull-to-refresh list of business news items of several kinds and opens a detail
 * screen or video player when one is tapped. loadPage posts the page number and size, parses the
 * reply with Gson and copies each item's fields into parallel string lists that share one index
 * per row. NewsAdapter reads those lists by adapter position and picks one of four row layouts
 * from the item's category. Load-more moves pageNum forward before the request and moves it back
 * if the request fails. Video taps also post two fire-and-forget click records.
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
import cn.com.dordaza.bifu.bean.GardenGXEntity1;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.smallclass.ZSSmallEditDetailActivity;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.utils.SystemUtils2;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.xutils.http.RequestParams;

public class CloudZSNEWSListActivity extends BaseActivity {


    /**
     * Parallel per-row columns: loadPage fills coverPhotos through publishers, plus yqNames, in
     * one loop, so index i in each of them describes the same item and getItemCount uses
     * ids.size() as the row count.
     */
    private List<String> coverPhotos = new ArrayList<>();
    private List<String> createDates = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> clickNumbers = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    private List<String> categories = new ArrayList<>();
    private List<String> publishStatuses = new ArrayList<>();
    private List<String> clicks = new ArrayList<>();
    private List<String> lyUrls = new ArrayList<>();
    private List<String[]> publishers = new ArrayList<>();
    private UserEntity user;
    private SwipeRecyclerView swipeRecyclerView;
    private NewsAdapter adapter;
    /**
     * Number of items asked for per page; a reply with fewer items than this is treated as the
     * last page.
     */
    private int pageSize = 10;
    /**
     * Page most recently requested, starting at 1; load-more increments it and a failed load-more
     * restores the previous value.
     */
    private int pageNum = 1;
    /**
     * Items of the most recent reply only; loadPage clears it before sending and replaces it with
     * the freshly parsed list on success.
     */
    private ArrayList<GardenGXEntity1> entities = new ArrayList<>();
    private TextView title;
    private List<String> yqNames = new ArrayList<>();

    private LinearLayout backButton;


    /**
     * 记录点击
     */
    private void recordNewsView(String id) {
        // Posts the item id to the news click URL to count a view. The reply and any error are
        // only logged, so a failed post never affects the UI.
        LogUtils.logDebugTagged("LYG-S-p", id + "<>" + ApiConstants.CLIENT_KEY + "<>" + ApiConstants.CACHED_TOKEN);
        RequestParams entity = new RequestParams(ApiConstants.getNewsClickUrl());
        LoginRequest loginRequest = new LoginRequest();
        entity.addParameter("id", (Object) id);
        new ApiRequest<>().postData(this, loginRequest, entity, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable throwable, int type) {
                LogUtils.logDebugTagged("LYG-S-e", throwable.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.logDebugTagged("LYG-S", result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
            }

                        public void onFinish() {
            }
        });
    }

    /**
     * 记录点击
     */
    private void recordLectureView(String id) {
        // Posts a lecture view record with the item id, ApiConstants.CLIENT_KEY as userid and
        // ApiConstants.CACHED_TOKEN as phone. As with recordNewsView, the reply is only logged and
        // an empty reply returns early.
        LogUtils.logDebugTagged("LYG-S-p", id + "<>" + ApiConstants.CLIENT_KEY + "<>" + ApiConstants.CACHED_TOKEN);
        RequestParams entity = new RequestParams(ApiConstants.getLectureClickUrl());
        LoginRequest loginRequest = new LoginRequest();
        entity.addParameter("lectureid", (Object) id);
        entity.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        entity.addParameter("phone", (Object) ApiConstants.CACHED_TOKEN);
        new ApiRequest<>().postData(this, loginRequest, entity, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable throwable, int type) {
                LogUtils.logDebugTagged("LYG-S-e", throwable.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.logDebugTagged("LYG-S", result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
            }

                        public void onFinish() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_yqlist);
        // user is read before the list is set up because the category 3 row click builds its URL
        // from user.getPhone().
        user = AppUtils.getUserInfo(this);
        restartIfKilled();
    }

    /**
     * Wires the title bar, back button, the list with its empty view and adapter, and the refresh
     * and load-more listeners, then puts the list into the refreshing state. loadPage is not
     * called directly from this setup.
     */
    private void restartIfKilled() {
        title = findViewById(R.id.middle_title_tv);
        title.setText("商机资讯");

        backButton = findViewById(R.id.left_ll);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });


        swipeRecyclerView = findViewById(R.id.swipeRecyclerView);

        // The empty view is shown by SwipeRecyclerView when the adapter has no rows, which is the
        // case before the first successful load.
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        View emptyView = View.inflate(this, R.layout.no_data, null);
        TextView tv_msg = emptyView.findViewById(R.id.tv_msg);
        ImageView img_nodata = emptyView.findViewById(R.id.img_nodata);
        img_nodata.setImageResource(R.drawable.no_data_dt);
        tv_msg.setText("暂无内容");
        swipeRecyclerView.setEmptyView(emptyView);
        adapter = new NewsAdapter();
        swipeRecyclerView.setAdapter(adapter);
        swipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // The page counter is moved forward before the request so loadPage asks for the
                // next page, for example from 2 to 3; onError and onNoNetwork set it back to 2 if
                // that request fails.
                pageNum += 1;
                loadPage(pageNum, false);
                for (int j = 0; j < entities.size(); j++) {
                    createDates.add(entities.get(j).getCreateDate());
                    titles.add(entities.get(j).getTitle());
                    ids.add(entities.get(j).getId());
                    labels.add(entities.get(j).getLabel());
                    yqNames.add(entities.get(j).getYqname());
                    lyUrls.add(entities.get(j).getLyurl());
                    clicks.add(entities.get(j).getClicks());
                    publishStatuses.add(entities.get(j).getPublishstatus());
                    publishers.add(entities.get(j).getPublisher());
                    categories.add(entities.get(j).getCategory());
                    coverPhotos.add(entities.get(j).getCoverphoto());

                }
                // Loading-more is marked complete and the "all loaded" message is shown when the
                // response arrives in loadPage.


            }

            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1; the existing rows are cleared only once a
                // successful reply arrives, so a failed refresh keeps the old list on screen.
                pageNum = 1;
                loadPage(pageNum, true);
            }
        });
        // Shows the refresh indicator; it is hidden again through complete() in the loadPage
        // callbacks.
        swipeRecyclerView.setRefreshing(true);
    }


    /**
     * Builds a WeChat mini program launch request for the given path and sends it through an
     * IWXAPI created for this activity.
     */
    public void launchMiniProgram(String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = path;
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Fetches one page and, on success, either replaces all rows (refresh true) or appends to them
     * (refresh false). The page number and pageSize are sent as strings, for example "3" and "10".
     */
    private void loadPage(int page, boolean refresh) {
        if (entities != null) {
            entities.clear();
        }

        RequestParams params1 = new RequestParams(ApiConstants.getZsNewsListUrl());
        LoginRequest loginRequest = new LoginRequest();
        params1.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params1.addParameter("pageNum", (Object) ("" + page));
        params1.addParameter("pageSize", (Object) ("" + pageSize));
        new ApiRequest<>().postData(this, loginRequest, params1, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable throwable, int code) {
                // On failure the loading indicator is closed; for a load-more the counter goes
                // back to page - 1 so the next scroll retries the same page, for example a failed
                // page 3 leaves pageNum at 2.
                swipeRecyclerView.complete();
                if (!refresh) {
                    pageNum = page - 1;
                }
            }

            @Override
            public void onNoNetwork() {
                // Same recovery as onError when no network is available.
                swipeRecyclerView.complete();
                if (!refresh) {
                    pageNum = page - 1;
                }
            }

            @Override
            public void onSuccess(String result) {
                // An empty reply changes nothing: no rows are added and the indicator calls below
                // are skipped.
                if (!TextUtils.isEmpty(result)) {
                    if (!refresh) {
                        // Load-more state is ended before parsing so the footer stops loading
                        // whether or not the reply holds items.
                        swipeRecyclerView.stopLoadingMore();
                    }
                    Gson parser = new Gson();
                    GardenGXAllEntity allEntity = parser.fromJson(result, GardenGXAllEntity.class);
                    // A result of "1" means the reply carries a list; any other result is handled
                    // in the else branch.
                    if (allEntity.getResult().equals("1")) {
                        // The list is cut out of the raw response text rather than read from the
                        // parsed object: from the first '[' up to an end index computed from the
                        // last ']'. The result must still be a JSON array, or the typed parse
                        // below throws.
                        int endIndex = SystemUtils2.countChar(result, ']');
                        int endIndex1 = SystemUtils2.findPositionAfterBracket(result, endIndex);
                        String substring = result.substring(result.indexOf("["), endIndex1);
                        Type type4 = new TypeToken<ArrayList<GardenGXEntity1>>() {
                        }.getType();
                        // entities now refers to the new parsed list, which drives both the row
                        // append loop and the last-page check below.
                        entities = parser.fromJson(substring, type4);
                        // On refresh the old columns are emptied only now, after a successful
                        // parse, so the new page replaces them instead of being added after them.
                        if (refresh) {
                            coverPhotos.clear();
                            createDates.clear();
                            titles.clear();
                            clickNumbers.clear();
                            ids.clear();
                            labels.clear();
                            yqNames.clear();
                            lyUrls.clear();
                            clicks.clear();
                            publishers.clear();
                            categories.clear();
                            publishStatuses.clear();
                        }


                        // Appends each new item to every column in the same order, keeping all
                        // lists at equal length; for example 10 existing rows plus a reply of 10
                        // items gives 20 rows.
                        for (int j = 0; j < entities.size(); j++) {
                            createDates.add(entities.get(j).getCreateDate());
                            titles.add(entities.get(j).getTitle());
                            ids.add(entities.get(j).getId());
                            labels.add(entities.get(j).getLabel());
                            yqNames.add(entities.get(j).getYqname());
                            lyUrls.add(entities.get(j).getLyurl());
                            clicks.add(entities.get(j).getClicks());
                            publishers.add(entities.get(j).getPublisher());
                            categories.add(entities.get(j).getCategory());
                            coverPhotos.add(entities.get(j).getCoverphoto());
                            publishStatuses.add(entities.get(j).getPublishstatus());
                        }
                        swipeRecyclerView.complete();
                        // Redraws every row, since appended rows and a full replacement both go
                        // through this one notify call.
                        adapter.notifyDataSetChanged();
                        Log.e("gx", "" + entities.size());
                        // a short page is the last one
                        if (entities.size() < pageSize) {
                            swipeRecyclerView.onNoMore("已经全部加载完毕！");
                        }
                    } else {
                        // A non-"1" result whose msg is "无数据" also shows the "all loaded" footer;
                        // other messages only close the indicator.
                        if (allEntity.getMsg().equals("无数据")) {
                            swipeRecyclerView.onNoMore("已经全部加载完毕！");
                        }
                    }
                    // complete() runs for every non-empty reply, including the non-"1" case where
                    // the earlier call inside the success branch is not reached.
                    swipeRecyclerView.complete();
                }
            }


                        public void onFinish() {

            }
        });

    }

    /**
     * Holds the views of all four row variants from a single item layout: the news block
     * (lr_info), the supply/demand block (lr_info1), the video card (cl_all) and the block with
     * tag chips (lr_info_zygc). onBindViewHolder makes one of them visible and hides the rest, so
     * one holder can be reused for any category.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        TextView publisherTextView;
        TextView dateTextView;
        TextView extraTextView;
        private TextView dateTextView1;
        RecyclerView RV_hor;
        LinearLayout lr_info;
        LinearLayout lr_info1;
        private LinearLayout lr_info_zygc;
        private ConstraintLayout cl_all;
        private ImageView iv_bg;
        private TextView tv_gardenName_video;
        private TextView tomore;
        private ImageView iv_status;
        private TextView tv_time;
        private TextView tv_title;
        private TextView tv_people;
        private TextView tv_title_zygc;
        private TextView tv_time_zygc;
        private ImageView iv_img_zygc;
        private TagFlowLayout id_flowlayout_cloud;
        private TagFlowLayout id_flowlayout_cloud1;
        private ImageView IVhorLinear_picture_Id;
        private TextView dateTextView2;
        private TextView gx_title;
        private TextView gx_content;
        private TextView tv_gardenName_dt;
        private TextView tv_gardenName_gx;

        public NewsViewHolder(View view) {
            super(view);
            titleTextView = view.findViewById(R.id.notice_title);
            publisherTextView = view.findViewById(R.id.notice_time);
            dateTextView = view.findViewById(R.id.textView75);
            RV_hor = (RecyclerView) itemView.findViewById(R.id.RV_hor_Id_text);
            lr_info = (LinearLayout) itemView.findViewById(R.id.lr_info_gx);
            lr_info_zygc = (LinearLayout) itemView.findViewById(R.id.lr_info_zygc);
            cl_all = (ConstraintLayout) itemView.findViewById(R.id.cl_all);
            titleTextView = itemView.findViewById(R.id.notice_title);
            iv_bg = (ImageView) itemView.findViewById(R.id.iv_bg);
            tv_gardenName_video = (TextView) itemView.findViewById(R.id.tv_gardenName_video);
            tomore = (TextView) itemView.findViewById(R.id.tomore);
            iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_people = (TextView) itemView.findViewById(R.id.tv_people);
            tv_title_zygc = (TextView) itemView.findViewById(R.id.tv_title_zygc);
            tv_time_zygc = (TextView) itemView.findViewById(R.id.tv_time_zygc);
            iv_img_zygc = (ImageView) itemView.findViewById(R.id.iv_img_zygc);
            id_flowlayout_cloud = (TagFlowLayout) itemView.findViewById(R.id.id_flowlayout_cloud);
            id_flowlayout_cloud1 = (TagFlowLayout) itemView.findViewById(R.id.id_flowlayout_cloud1);
            lr_info1 = (LinearLayout) itemView.findViewById(R.id.lr_info_gx1);
            IVhorLinear_picture_Id = view.findViewById(R.id.IVhorLinear_picture_Id);
            dateTextView2 = view.findViewById(R.id.notice_time1);
            gx_title = (TextView) view.findViewById(R.id.gx_title);
            gx_content = (TextView) view.findViewById(R.id.gx_content);
            tv_gardenName_dt = (TextView) itemView.findViewById(R.id.tv_gardenName_dt);
            tv_gardenName_gx = (TextView) itemView.findViewById(R.id.tv_gardenName_gx);
        }
    }

    private class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {


        @Override
        public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is not used; every row inflates the same layout and the category decides
            // which part is visible at bind time.
            View itemView = LayoutInflater.from(CloudZSNEWSListActivity.this).inflate(R.layout.layout_horlinearrv_item_yqdt_zs, parent, false);
            return new NewsViewHolder(itemView);
        }

        /**
         * Chooses the row variant from categories at this position: "1", "4" and "5" use the news
         * block, "2" the video card, "3" the supply/demand block and "6" the tag block. Each
         * branch sets the visibility of all four blocks, fills texts and images from the parallel
         * lists, and installs a click listener that reads the lists again by the same position.
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(NewsViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            if (categories.get(position).equals("1") || categories.get(position).equals("4") || categories.get(position).equals("5")) {
                holder.lr_info.setVisibility(View.VISIBLE);
                holder.lr_info1.setVisibility(View.GONE);
                holder.cl_all.setVisibility(View.GONE);
                holder.lr_info_zygc.setVisibility(View.GONE);
                holder.titleTextView.setText(titles.get(position));
                holder.dateTextView.setText(yqNames.get(position));
                holder.publisherTextView.setText(createDates.get(position));

                holder.lr_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CloudZSNEWSListActivity.this, DetailWebView.class);
                        // Category "4" opens the news detail page and "5" the activity notice
                        // page, both with the item id and CLIENT_KEY as userid; category "1" opens
                        // the garden detail page with only the id, so its URL has no userid.
                        if (categories.get(position).equals("4")) {
                            intent.putExtra("url",
                                    ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "ZSNewsDetail.html?id=" +
                                            ids.get(position) + "&state=4&userid=" + ApiConstants.CLIENT_KEY);
                        } else if (categories.get(position).equals("5")) {
                            intent.putExtra("url",
                                    ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "ZSActivityNoticeDetail.html?state=4&id=" +
                                            ids.get(position) + "&userid=" + ApiConstants.CLIENT_KEY);
                        } else {
                            intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "myGardenQyDetail.html?state=4&id=" +
                                    ids.get(position));
                        }

                        // Request code 1 is used for every detail screen opened from this list.
                        startActivityForResult(intent, 1);
                    }
                });
            } else if (categories.get(position).equals("2")) {//视频
                holder.lr_info.setVisibility(View.GONE);
                holder.lr_info1.setVisibility(View.GONE);
                holder.cl_all.setVisibility(View.VISIBLE);
                holder.lr_info_zygc.setVisibility(View.GONE);
                holder.tv_gardenName_video.setText(yqNames.get(position));
                // An empty cover URL shows the default video background; otherwise Glide loads the
                // cover into the same view.
                if (coverPhotos.get(position).equals("")) {
                    holder.iv_bg.setImageResource(R.drawable.cloud_video_bg1);
                } else {
                    Glide.with(CloudZSNEWSListActivity.this).load(coverPhotos.get(position)).into(holder.iv_bg);
                }

                // Only the status values "0", "1" and "2" set an icon, each with its own drawable.
                if (publishStatuses.get(position).equals("0")) {
                    holder.iv_status.setImageResource(R.drawable.cloud_video_tostart);
                } else if (publishStatuses.get(position).equals("1")) {
                    holder.iv_status.setImageResource(R.drawable.cloud_video_ing);
                } else if (publishStatuses.get(position).equals("2")) {
                    holder.iv_status.setImageResource(R.drawable.cloud_video_end);
                }
                holder.tv_time.setText(createDates.get(position));
                holder.tv_title.setText(titles.get(position));
                // Only the first publisher entry is shown on a video row. An empty array shows "".
                String s = publishers.get(position).length > 0 ? publishers.get(position)[0] : "";
                holder.tv_people.setText(s);
                holder.cl_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.logDebugTagged("LYG-cl_all", "------------------------");
                        // Both the lecture and the news view counters are posted before the player
                        // opens; neither waits for its reply, so playback starts at once.
                        recordLectureView(ids.get(position));
                        recordNewsView(ids.get(position));
                        Intent intent = new Intent(CloudZSNEWSListActivity.this, AliyunPlayerActivity.class);
                        // For video rows the lyurl field holds the stream address passed to the
                        // player.
                        intent.putExtra("url", lyUrls.get(position));
                        startActivity(intent);
                    }
                });
            } else if (categories.get(position).equals("3")) {
                holder.lr_info.setVisibility(View.GONE);
                holder.lr_info1.setVisibility(View.VISIBLE);
                holder.cl_all.setVisibility(View.GONE);
                holder.lr_info_zygc.setVisibility(View.GONE);
                holder.dateTextView2.setText(createDates.get(position));
                holder.gx_title.setText(titles.get(position));

                // For category "3" the lyurl field is shown as body text, with carriage returns
                // and line feeds removed so it stays on one line, for example "a\r\nb" becomes
                // "ab".
                String replace = lyUrls.get(position).replaceAll("\r|\n", "");
                holder.tv_gardenName_gx.setText(yqNames.get(position));
                holder.gx_content.setText(replace);
                // For category "3" the coverphoto field acts as a flag: the exact text "供应"
                // selects one icon and any other value selects the other.
                if (coverPhotos.get(position).equals("供应")) {
                    holder.IVhorLinear_picture_Id.setImageResource(R.drawable.cloud_gong);
                } else {
                    holder.IVhorLinear_picture_Id.setImageResource(R.drawable.cloud_xu);
                }
                holder.lr_info1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CloudZSNEWSListActivity.this, DetailWebView.class);
                        // The URL adds CLIENT_KEY and the logged-in user's phone, so this click
                        // requires user loaded in onCreate.
                        intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "myGardenSendDetail.html?state=4&id=" +
                                ids.get(position) + "&userid=" + ApiConstants.CLIENT_KEY + "&tele=" + user.getPhone());
                        startActivityForResult(intent, 1);
                    }
                });
                // One chip per entry of the publisher array, built from the array directly.
                holder.id_flowlayout_cloud1.setAdapter(new TagAdapter<String>(publishers.get(position)) {
                    @Override
                    public View getView(FlowLayout parent, int position, String data) {
                        LinearLayout item = (LinearLayout) LayoutInflater.from(CloudZSNEWSListActivity.this).inflate(R.layout.item_cloud_text, holder.id_flowlayout_cloud1, false);
                        TextView textView = item.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                        // An empty entry keeps whatever text the chip layout has by default rather
                        // than setting an empty string.
                        if (!data.equals("")) {
                            textView.setText(data);
                        }
                        return item;
                    }
                });
            } else if (categories.get(position).equals("6")) {
                holder.lr_info.setVisibility(View.GONE);
                holder.lr_info1.setVisibility(View.GONE);
                holder.cl_all.setVisibility(View.GONE);
                holder.lr_info_zygc.setVisibility(View.VISIBLE);
                holder.tv_title_zygc.setText(titles.get(position));
                holder.tv_time_zygc.setText(createDates.get(position));
                if (coverPhotos.get(position).equals("")) {
                    holder.iv_img_zygc.setImageResource(R.drawable.zs_cloud_zygc_defult1);
                } else {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.zs_cloud_zygc_defult1)
                            .fallback(R.drawable.zs_cloud_zygc_defult1)
                            .error(R.drawable.zs_cloud_zygc_defult1);
                    Glide.with(CloudZSNEWSListActivity.this).load(coverPhotos.get(position)).apply(options).into(holder.iv_img_zygc);
                }
                // Copies the publisher array into a new list for the chip adapter of the category
                // "6" row.
                final List<String> data = new ArrayList<>(Arrays.asList(publishers.get(position)));


                holder.id_flowlayout_cloud.setAdapter(new TagAdapter<String>(data) {
                    @Override
                    public View getView(FlowLayout parent, int position, String data) {
                        LinearLayout item = (LinearLayout) LayoutInflater.from(CloudZSNEWSListActivity.this).inflate(R.layout.item_cloud_text, holder.id_flowlayout_cloud, false);
                        TextView textView = item.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                        if (!data.equals("")) {
                            textView.setText(data);
                        }
                        return item;
                    }
                });
                holder.tv_title_zygc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuilder builder = new StringBuilder();
                        // Joins all publisher entries with single spaces and no trailing space,
                        // for example ["a", "b", "c"] gives "a b c"; a null or empty array gives
                        // "".
                        if (publishers.get(position) != null && publishers.get(position).length > 0) {
                            for (int i = 0; i < publishers.get(position).length; i++) {

                                if (i < publishers.get(position).length - 1) {
                                    builder.append(publishers.get(position)[i] + " ");
                                } else {
                                    builder.append(publishers.get(position)[i]);
                                }
                            }
                        }
                        String lable = builder.toString();
                        Intent intent = new Intent(CloudZSNEWSListActivity.this, ZSSmallEditDetailActivity.class);
                        intent.putExtra("read_id", ids.get(position));
                        intent.putExtra("read_title", titles.get(position));
                        // Reads index 0, or "" for an empty array.
                        intent.putExtra("read_publisher", publishers.get(position).length > 0 ? publishers.get(position)[0] : "");
                        // The summary extra is always sent as an empty string.
                        intent.putExtra("read_summary", "");
                        intent.putExtra("read_ywurl", lyUrls.get(position));
                        // The cover URL, click count and date are passed as stored in the columns,
                        // so the edit detail screen receives the same strings the row shows.
                        intent.putExtra("read_img", coverPhotos.get(position));
                        intent.putExtra("read_click", clicks.get(position));
                        intent.putExtra("read_time", createDates.get(position));
                        intent.putExtra("read_lable", lable);
                        intent.putExtra("id", ids.get(position));
                        startActivityForResult(intent, 1);
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // Row count comes from ids, which grows in the same loop as the other columns, so
            // every position below this count is valid in all of them.
            return ids == null ? 0 : ids.size();
        }
    }

}

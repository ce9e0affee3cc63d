/*
 * Shows a paged, pull-to-refresh list of lectures and opens the player for a tapped one. onCreate
 * sets the layout and calls restartIfKilled, which configures the SwipeRecyclerView, its empty
 * view, the adapter and the load listener, then sets the refreshing state. loadVideos requests one
 * page. On success it appends each row's fields to eight parallel lists, cleared first on refresh;
 * VideoAdapter reads these lists by position. Tapping a row sends a click record through
 * recordView and starts AliyunPlayerActivity with that row's URL.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.CloudVideoBean;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CloudZSVideoListActivity extends BaseActivity {
    private TextView titleTv;
    private LinearLayout leftImgBtn;
    private SwipeRecyclerView rv;
    private VideoAdapter adapter;

    /**
     * Eight parallel lists, one entry per lecture, all appended in the same loop in loadVideos.
     * Index i refers to the same lecture in every list, and getItemCount counts cloudVideoId, so
     * the lists must grow together.
     */
    private List<String> cloudVideoImgUrl = new ArrayList();
    private List<String> cloudVideoTime = new ArrayList();
    private List<String> cloudVideoTc = new ArrayList();
    private List<String> cloudVideoTit = new ArrayList();
    private List<String> cloudVideoId = new ArrayList();
    private List<String> cloudVideoType = new ArrayList();
    private List<String> cloudVideoSee = new ArrayList();
    private List<String> cloudVideoUrl = new ArrayList();

    /**
     * The page size is sent as the string "10". Paging stops when a page returns fewer rows than
     * this size.
     */
    private int pagePerCount = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_video);
        // restartIfKilled looks up views in the content just set, so it must come after
        // setContentView.
        restartIfKilled();

        titleTv = (TextView) findViewById(R.id.middle_title_tv);
        titleTv.setText("讲座");

        leftImgBtn = (LinearLayout) findViewById(R.id.left_ll);
        leftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloudZSVideoListActivity.this.finishWithoutAnimation();
            }
        });


    }

    private void restartIfKilled() {

        rv = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        rv.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        rv.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // The empty view shows its own image and the text "暂无讲座" while the adapter has no rows.
        View emptyView = View.inflate(this, R.layout.no_data, null);
        ImageView nodata = emptyView.findViewById(R.id.img_nodata);
        TextView msg = emptyView.findViewById(R.id.tv_msg);
        msg.setText("暂无讲座");
        nodata.setImageResource(R.drawable.no_data_read);
        rv.setEmptyView(emptyView);


        adapter = new VideoAdapter();
        rv.setAdapter(adapter);

        // onLoadMore increments pageNum before fetching, so successive loads ask for pages 2, 3
        // and so on and append. onRefresh resets to page 1 and asks loadVideos to clear the lists
        // once the reply succeeds.
        rv.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                loadVideos(pageNum,false);
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                loadVideos(1,true);
                // This runs right after the request is sent, before the reply; each callback path
                // calls complete again when the reply comes back.
                rv.complete();
            }
        });

        // Puts the list into its refreshing state at startup.
        rv.setRefreshing(true);

    }

    /**
     * The page most recently requested, starting at 1.
     */
    private int pageNum = 1;
    private void loadVideos(int curPage,boolean isRefresh) {
        if (ccvdBb != null) {
            ccvdBb.clear();
        }

        RequestParams requestParams = new RequestParams(ApiConstants.getYqLecturesUrl());
        LoginRequest loginRequest = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        // Page number and size go out as strings, for example curPage 2 becomes "2" and the size
        // "10".
        requestParams.addParameter("pageNum", (Object) ("" + curPage));
        requestParams.addParameter("pageSize", (Object) ("" + pagePerCount));

        ApiRequest<String> request = new ApiRequest<>();
        request.getData(this, loginRequest, requestParams, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable ex, int errorCode) {
                rv.complete();
            }

            @Override
            public void onNoNetwork() {
                rv.complete();
            }

            @Override
            public void onSuccess2(String result) {
                if (TextUtils.isEmpty(result)) {
                    rv.complete();
                } else {
                    CloudVideoBean cloudVideoBean = new Gson().fromJson(result, CloudVideoBean.class);
                    // A result of "1" means the reply carries rows. Otherwise, only a msg equal to
                    // "无数据" marks the list as finished; other failures just end the loading state.
                    if (cloudVideoBean.getResult().equals("1")) {
                        // On refresh the lists are cleared before appending, so page 1 replaces
                        // the old content; on load-more the new rows are added after the existing
                        // ones.
                        if (isRefresh) {
                            cloudVideoImgUrl.clear();
                            cloudVideoTime.clear();
                            cloudVideoTc.clear();
                            cloudVideoTit.clear();
                            cloudVideoId.clear();
                            cloudVideoType.clear();
                            cloudVideoSee.clear();
                            cloudVideoUrl.clear();
                        }
                        // Example: page 1 returns 10 rows, so the lists grow to 10 and paging
                        // stays open; page 2 returns 4 rows, so the lists reach 14 and onNoMore is
                        // called.
                        for (int i = 0; i < cloudVideoBean.getRows().size(); i++) {
                            cloudVideoImgUrl.add(cloudVideoBean.getRows().get(i).getCoverphoto());
                            cloudVideoTime.add(cloudVideoBean.getRows().get(i).getTimes());
                            cloudVideoTc.add(cloudVideoBean.getRows().get(i).getPublisher());
                            cloudVideoTit.add(cloudVideoBean.getRows().get(i).getTitle());
                            cloudVideoId.add(cloudVideoBean.getRows().get(i).getId());
                            cloudVideoType.add(cloudVideoBean.getRows().get(i).getPublishstatus());
                            cloudVideoSee.add(cloudVideoBean.getRows().get(i).getClicks());
                            cloudVideoUrl.add(cloudVideoBean.getRows().get(i).getLyurl());
                        }
                        rv.complete();

                        adapter.notifyDataSetChanged();
                        // A successful page shorter than the page size marks the list as having
                        // no more data.
                        if (cloudVideoBean.getRows().size() < pagePerCount) {
                            rv.onNoMore("已经全部加载完毕！");
                        }
                    } else if (cloudVideoBean.getMsg().equals("无数据")) {
                        rv.onNoMore("已经全部加载完毕！");
                    }
                    // Runs on every non-empty reply, including after the success branch has
                    // already called complete.
                    rv.complete();
                }
            }
        });
    }

    /**
     * Sends the lecture id and CACHED_TOKEN (as "phone") to the click-count endpoint. Every reply
     * is ignored, and the caller opens the player without waiting for it.
     */
    private void recordView(String videoId) {
        RequestParams requestParams = new RequestParams(ApiConstants.lectureClicksSaveUrl());
        LoginRequest loginRequest = new LoginRequest();
        requestParams.addParameter("id", (Object) videoId);
        requestParams.addParameter("phone", (Object) ApiConstants.CACHED_TOKEN);

        ApiRequest<String> request = new ApiRequest<>();
        request.getData(this, loginRequest, requestParams, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable ex, int errorCode) {
            }


            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onSuccess2(String result) {

                if (TextUtils.isEmpty(result)) {

                } else {
                }
            }
        });
    }

    /**
     * Caches the item_cloud_video views that onBindViewHolder fills for one row.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView tv_desc;
        RecyclerView RecyclerView ;
        ConstraintLayout constraintLayout;
        ImageView iv_bg;
        TextView tv_time;
        TextView tv_title;
        TextView tv_people;
        ImageView iv_status;
        TextView tv_view;

        LinearLayout ll_progress;

        public VideoViewHolder(View itemView) {
            super(itemView);
            RecyclerView = itemView.findViewById(R.id.RV_hor_Id_text);
            constraintLayout = itemView.findViewById(R.id.cl_all);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_people = itemView.findViewById(R.id.tv_people);
            iv_status = itemView.findViewById(R.id.iv_status);
            // tv_view shows the viewer count for live and finished lectures.
            tv_view = itemView.findViewById(R.id.textView60);


        }
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {


        @Override
        public int getItemCount() {
            // Row count follows cloudVideoId; the other seven lists are read at the same
            // positions.
            return cloudVideoId == null ? 0 : cloudVideoId.size();
        }

        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(CloudZSVideoListActivity.this).inflate(R.layout.item_cloud_video, parent, false);
            VideoViewHolder holder = new VideoViewHolder(itemView);
            return holder;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
            // An empty cover URL shows the local default background. Any other value is loaded
            // with Glide without the RequestOptions options built next to it.
            if(cloudVideoImgUrl.get(position).equals("")){
                holder.iv_bg.setImageResource(R.drawable.cloud_video_bg1);
            }else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.zs_video_defalut)
                        .fallback(R.drawable.zs_video_defalut)
                        .error(R.drawable.zs_video_defalut);

                Glide.with(CloudZSVideoListActivity.this).load(cloudVideoImgUrl.get(position)).into(holder.iv_bg);
            }

            // Status "0" (not started) hides the count; "1" (live) shows, for example, clicks "35"
            // as "35人在观看"; "2" (ended) uses "人已观看". Any other value leaves the icon and count as
            // the recycled holder had them.
            if (cloudVideoType.get(position).equals("0")) {
                holder.iv_status.setImageResource(R.drawable.cloud_video_tostart);
                holder.tv_view.setVisibility(View.GONE);
            } else if (cloudVideoType.get(position).equals("1")) {
                holder.tv_view.setVisibility(View.VISIBLE);
                holder.iv_status.setImageResource(R.drawable.cloud_video_ing);
                holder.tv_view.setText(cloudVideoSee.get(position) + "人在观看");
            } else if (cloudVideoType.get(position).equals("2")) {
                holder.tv_view.setVisibility(View.VISIBLE);
                holder.iv_status.setImageResource(R.drawable.cloud_video_end);
                holder.tv_view.setText(cloudVideoSee.get(position) + "人已观看");
            }

            holder.tv_time.setText(cloudVideoTime.get(position));
            holder.tv_title.setText(cloudVideoTit.get(position));
            holder.tv_people.setText(cloudVideoTc.get(position));

            // The listener captures position at bind time and reads all three lists at that index.
            holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click record is sent first, then the player starts at once with the
                    // row's lyurl as "url".
                    recordView(cloudVideoId.get(position));
                    LogUtils.logErrorTagged("LYG-URL", cloudVideoUrl.get(position));

                    Intent intent = new Intent(CloudZSVideoListActivity.this, AliyunPlayerActivity.class);
                    intent.putExtra("url", cloudVideoUrl.get(position));
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * Builds a WeChat open SDK request to launch the release build of a mini program at path data,
     * and sends it through an IWXAPI created for this activity.
     */
    public void launchMiniProgram(String data) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";  // 填小程序原始id
        req.path = data;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    private  ArrayList<CloudVideoBean> ccvdBb = new ArrayList<CloudVideoBean>();

}

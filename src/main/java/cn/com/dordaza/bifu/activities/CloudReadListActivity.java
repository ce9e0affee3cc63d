/*
 * Shows a paged, pull-to-refresh list of reading items and lets the user open an item or share it.
 * restartIfKilled builds the list and its adapter. The list callbacks call loadData, which posts
 * the page request and, on a result of "1", appends each returned row across eleven parallel lists
 * that the adapter reads by position. Tapping a row's share area stores that row's title and id
 * and opens a bottom popup. The popup's buttons come back to onClick, which builds the share link
 * from the stored id and hands it to jumpShare.
 */
package cn.com.dordaza.bifu.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.MyReadListBean;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.smallclass.ZSSmallEditDetailActivity;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CloudReadListActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout leftLayout;
    private SwipeRecyclerView swipeRecyclerView;
    private PopupWindow sharePopup;
    private ItemAdapter adapter;
    /**
     * The eleven lists from here to clicks are parallel: loadData clears all of them together on
     * refresh and appends one entry to each per row, so index i in every list describes the same
     * item. Adding a list means adding it to both the clear block and the append loop, or binding
     * will read mismatched or missing entries.
     */
    private List<String> coverPhotos = new ArrayList<>();
    private List<String> createDates = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> isOpenList = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private List<String> publishers = new ArrayList<>();
    private List<String[]> industryTags = new ArrayList<>();
    private List<String> publishStatuses = new ArrayList<>();
    private List<String> summaries = new ArrayList<>();
    private List<String> ywUrls = new ArrayList<>();
    private List<String> clicks = new ArrayList<>();
    private String shareType = "";
    /**
     * shareTitle and shareId are written by a row's share click just before the popup opens, and
     * read later by onClick when a platform is chosen.
     */
    private String shareTitle = "商机雷达";
    private String shareId = "";
    /**
     * pageNum is the 1-based page last requested: onRefresh resets it to 1 and onLoadMore
     * increments it before calling loadData.
     */
    private int pageSize = 10, pageNum = 1;
    private ArrayList<GardenGXEntity> items = new ArrayList<>();
    private boolean refreshing = false;

    /**
     * Must run after setContentView, since it looks up swipeRecyclerView in the inflated layout.
     * onCreate never calls loadData directly, so every page request goes through the
     * OnLoadListener set up here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void restartIfKilled() {
        //获取控件UI

        //初始化recycle view
        swipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);

        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        //设置没有数据显示的界面
        View noData = View.inflate(this, R.layout.no_data, null);
        ImageView imgNodata = (ImageView) noData.findViewById(R.id.img_nodata);
        TextView tvMsg = (TextView) noData.findViewById(R.id.tv_msg);

        tvMsg.setText("暂无多媒体解读");
        imgNodata.setImageResource(R.drawable.no_data_img);
        swipeRecyclerView.setEmptyView(noData);

        adapter = new ItemAdapter();
        swipeRecyclerView.setAdapter(adapter);

        swipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                //上拉加载更多
                pageNum++;
                // loadData is asynchronous; it ends the loading-more state once the page arrives.
                loadData(pageNum, false);
            }

            // Pull-to-refresh is switched off before the request; every callback path in loadData
            // switches it back on, including errors, no network and empty responses.
            @Override
            public void onRefresh() {
                //下拉刷新
                swipeRecyclerView.setRefreshEnable(false);
                refreshing = true;
                // Resetting to page 1 and passing refresh=true makes loadData clear the lists
                // before appending, so the first page replaces the old rows.
                pageNum = 1;
                loadData(pageNum, true);
            }
        });
        // Puts the list into its refreshing state at startup, with the spinner in the primary
        // colour set above.
        swipeRecyclerView.setRefreshing(true);
    }

    /**
     * Has no list of its own: binding reads the activity's parallel lists by position, and the
     * item count follows ids.
     */
    private class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.titleText.setText(titles.get(position));
            holder.joinCountText.setText("已有" + clicks.get(position) + "人参与");
            // Joins the row's industry tags with single spaces and no trailing space, e.g.
            // {"A","B","C"} gives "A B C". A null or empty array gives "".
            StringBuilder label = new StringBuilder();
            if (industryTags.get(position) != null && industryTags.get(position).length > 0) {
                for (int i = 0; i < industryTags.get(position).length; i++) {
                    if (i < industryTags.get(position).length - 1) {
                        label.append(industryTags.get(position)[i] + " ");
                    } else {
                        label.append(industryTags.get(position)[i]);
                    }
                }
            }

            final String labels = label.toString();
            holder.peopleText.setText(labels);

            // The same drawable covers loading, a null URL and a failed load, so a row always
            // shows some cover.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.cloud_read_bg)
                    .fallback(R.drawable.cloud_read_bg)
                    .error(R.drawable.cloud_read_bg);
            Glide.with(CloudReadListActivity.this)
                    .load(coverPhotos.get(position))
                    .apply(options)
                    .into(holder.coverImage);

            // The listener captures position and the built label string from this bind. It passes
            // the row's fields as extras, with the id sent under both "read_id" and "id".
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CloudReadListActivity.this, ZSSmallEditDetailActivity.class);
                    intent.putExtra("read_id", ids.get(position));
                    intent.putExtra("read_title", titles.get(position));
                    intent.putExtra("read_publisher", publishers.get(position));
                    intent.putExtra("read_summary", summaries.get(position));
                    intent.putExtra("read_ywurl", ywUrls.get(position));
                    intent.putExtra("read_img", coverPhotos.get(position));
                    intent.putExtra("read_click", clicks.get(position));
                    intent.putExtra("read_time", createDates.get(position));
                    intent.putExtra("read_lable", labels);
                    intent.putExtra("id", ids.get(position));
                    startActivity(intent);
                }

            });

            // The order matters: the title and id must be stored before showSharePopup, because
            // onClick reads these fields only once a platform button is tapped.
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shareTitle = titles.get(position);
                    shareId = ids.get(position);
                    showSharePopup();
                }

            });
        }

        @Override
        public int getItemCount() {
            // The count comes from ids alone, which works because every list is filled in step
            // with it.
            return ids == null ? 0 : ids.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CloudReadListActivity.this).inflate(R.layout.item_cloud_read, parent, false);

            return new ViewHolder(view);
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout itemLayout;
        LinearLayout shareLayout;
        TextView titleText;
        TextView peopleText;
        TextView joinCountText;
        ImageView coverImage;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_all);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.lr_share);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            peopleText = (TextView) itemView.findViewById(R.id.tv_people);
            joinCountText = (TextView) itemView.findViewById(R.id.textView65);
            coverImage = (ImageView) itemView.findViewById(R.id.imageView58);
        }
    }

    //分享回调
    UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param share_media
         *         平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        /**
         * 分享成功的回调
         *
         * @param platform
         *         平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * 分享失败的回调
         *
         * @param platform
         *         平台类型
         * @param t
         *         错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only a failed share gives feedback, a toast of the error message. Start, success and
            // cancel do nothing.
            showToast(t.getMessage());
        }

        /**
         * 分享取消的回调
         *
         * @param platform
         *         平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

    };

    /**
     * Type codes map to platforms as "1" WEIXIN, "2" WEIXIN_CIRCLE, "3" QQ and "4" QZONE. Any
     * other code leaves platform null. The shareTitle parameter shadows the field, so the link
     * title comes from the argument.
     */
    public void jumpShare(String type, String shareUrl, String shareTitle) {
        shareType = type;
        SHARE_MEDIA platform = null;
        if (type.equals("3"))
            platform = SHARE_MEDIA.QQ;
        else if (type.equals("1"))
            platform = SHARE_MEDIA.WEIXIN;
        else if (type.equals("2"))
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        else if (type.equals("4"))
            platform = SHARE_MEDIA.QZONE;

        // The shared link carries a fixed description and the app icon as its thumbnail, whichever
        // item is shared.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setDescription("点击查看更多");//描述
        web.setThumb(new UMImage(CloudReadListActivity.this, R.mipmap.icccc));

        new ShareAction(CloudReadListActivity.this)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    @Override
    public void onClick(View v) {
        String info2 = shareTitle;
        // The link always points to the same detail page with flag=1 and the stored id, e.g.
        // shareId "42" gives ...mygardenLectureDetail.html?flag=1&id=42.
        String urlShare = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "mygardenLectureDetail.html?flag=1&id=" + shareId;
        switch (v.getId()) {
            case R.id.lr_qq: //QQ
                jumpShare("3", urlShare, info2);
                break;
            case R.id.lr_qzone://QQ空间
                jumpShare("4", urlShare, info2);
                break;
            case R.id.lr_wx://微信好友
                jumpShare("1", urlShare, info2);
                break;
            case R.id.lr_friend://微信朋友圈
                jumpShare("2", urlShare, info2);
                break;
            // Only the cancel row dismisses the popup here. The share rows start the share and
            // leave the popup as it is.
            case R.id.lr_cancel:
                sharePopup.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_read);
        restartIfKilled();
        titleView = findViewById(R.id.middle_title_tv);
        titleView.setText("多媒体解读");
        leftLayout = findViewById(R.id.left_ll);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
    }

    /**
     * Each call builds a fresh popup and overwrites sharePopup, so cancel acts on the one shown
     * most recently. All five rows route their clicks to this activity's onClick.
     */
    private void showSharePopup() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.popupwindow_share, null, false);
        // The fourth argument makes the popup focusable, and its width spans the screen.
        sharePopup = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setAnimationStyle(R.style.PopupWindowAnimation);
        View bgLayout = LayoutInflater.from(this).inflate(R.layout.activity_my_business, null);
        sharePopup.showAtLocation(bgLayout, Gravity.BOTTOM, 0, 0);

        LinearLayout lrWx = (LinearLayout) layout.findViewById(R.id.lr_wx);
        LinearLayout lrQq = (LinearLayout) layout.findViewById(R.id.lr_qq);
        LinearLayout lrQZone = (LinearLayout) layout.findViewById(R.id.lr_qzone);
        LinearLayout lrFriend = (LinearLayout) layout.findViewById(R.id.lr_friend);
        LinearLayout lrCancel = (LinearLayout) layout.findViewById(R.id.lr_cancel);
        lrWx.setOnClickListener(this);
        lrQq.setOnClickListener(this);
        lrQZone.setOnClickListener(this);
        lrFriend.setOnClickListener(this);
        lrCancel.setOnClickListener(this);
    }

    /**
     * Sends pageNum and pageSize as strings along with the client key. Every outcome ends the
     * list's refresh or loading state and switches refresh back on. Lists change only when the
     * parsed result is "1".
     */
    private void loadData(int pageNum, final boolean refresh) {
        if (items != null) {
            items.clear();
        }
        RequestParams params = new RequestParams(ApiConstants.getAllYqPolicyUrl());

        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params.addParameter("pageNum", (Object) (pageNum + ""));
        params.addParameter("pageSize", (Object) (pageSize + ""));

        new ApiRequest<LoginRequest>().getData(this, request, params, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable throwable, int i) {
                // A failed request changes no data. pageNum keeps whatever value the caller gave
                // it.
                swipeRecyclerView.complete(); //告诉它我要完成了。
                swipeRecyclerView.setRefreshEnable(true);
            }

            @Override
            public void onNoNetwork() {
                swipeRecyclerView.complete(); //告诉它我要完成了。
                swipeRecyclerView.setRefreshEnable(true);
            }

            @Override
            public void onSuccess2(String responseInfo) {
                // An empty body is treated like a failure: the loading state ends and the lists
                // stay as they were.
                if (TextUtils.isEmpty(responseInfo)) {
                    swipeRecyclerView.complete(); //告诉它我要完成了。
                    swipeRecyclerView.setRefreshEnable(true);
                } else {
                    Gson parser = new Gson();
                    MyReadListBean readListBean = parser.fromJson(responseInfo, MyReadListBean.class);
                    // Only result "1" updates the list. Any other result ends the loading state
                    // without changing the lists.
                    if (readListBean.getResult().equals("1")) {
                        // Only a refresh clears the lists; a load-more keeps the rows already
                        // shown and appends after them.
                        if (refresh) {
                            coverPhotos.clear();
                            createDates.clear();
                            titles.clear();
                            isOpenList.clear();
                            ids.clear();
                            publishStatuses.clear();
                            summaries.clear();
                            ywUrls.clear();
                            clicks.clear();
                            publishers.clear();
                            industryTags.clear();
                        }
                        // Each row appends one value to every parallel list in the same order,
                        // which keeps their indexes aligned.
                        for (int i = 0; i < readListBean.getRows().size(); i++) {
                            coverPhotos.add(readListBean.getRows().get(i).getCoverphoto());
                            createDates.add(readListBean.getRows().get(i).getCreateDate());
                            titles.add(readListBean.getRows().get(i).getTitle());
                            isOpenList.add(readListBean.getRows().get(i).getIsopen());
                            ids.add(readListBean.getRows().get(i).getId());
                            publishStatuses.add(readListBean.getRows().get(i).getPublishstatus());
                            summaries.add(readListBean.getRows().get(i).getSummary());
                            ywUrls.add(readListBean.getRows().get(i).getYwurl());
                            clicks.add(readListBean.getRows().get(i).getClicks());
                            publishers.add(readListBean.getRows().get(i).getPublisher());
                            industryTags.add(readListBean.getRows().get(i).getIndustrytags());
                        }
                        // The loading state ends and the adapter is told to redraw before refresh
                        // is switched back on, so the new rows are bound by the time another pull
                        // is allowed.
                        swipeRecyclerView.complete(); //告诉它我要完成了。
                        adapter.notifyDataSetChanged();
                        swipeRecyclerView.setRefreshEnable(true);
                        // End of data is detected only when loading more: e.g. if page 4 comes
                        // back with 0 rows, the list shows the all-loaded message. Otherwise
                        // loading more just stops. A refresh skips this check.
                        if (!refresh) {
                            if (readListBean.getRows().size() == 0) {
                                swipeRecyclerView.onNoMore("已经全部加载完毕！");
                            } else {
                                swipeRecyclerView.stopLoadingMore();
                            }
                        }
                        Log.e("gx", items.size() + "");
                    } else {
                        swipeRecyclerView.complete(); //告诉它我要完成了。
                        swipeRecyclerView.setRefreshEnable(true);
                    }
                }
            }
        });
    }
}

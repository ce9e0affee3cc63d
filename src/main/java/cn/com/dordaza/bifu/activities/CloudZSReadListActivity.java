/*
 * Shows a paged, pull-to-refresh list of posts fetched from the server, each with a cover image,
 * title, participant count and tag chips, and lets the user open a post's detail screen or share
 * its page link. onCreate sets up the list through restartIfKilled, whose refresh and load-more
 * callbacks call loadData. loadData parses the JSON reply with Gson and appends each row's fields
 * to a set of parallel lists, which ReadAdapter reads by position. Tapping a row's share button
 * stores that row's title and id in shareTitle and ids, then opens a bottom popup whose buttons go
 * through onClick to jumpShare, which hands a web link to the Umeng share SDK. Those two fields
 * must be set before the popup opens, because onClick builds the link from them.
 */
package cn.com.dordaza.bifu.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Row state lives in eleven parallel lists kept in the same order and length: index i in every
 * list describes the same server row, so code that adds or clears rows must touch all of them
 * together.
 */
public class CloudZSReadListActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout leftLayout;
    private SwipeRecyclerView swipeRecyclerView;//可自动下拉刷新和上滑加载更多的列表
    private ReadAdapter adapter;//列表适配器
    //每条信息对应的图片集
    private List<String> imgList = new ArrayList<>();
    //每条信息对应时间集
    private List<String> timeList = new ArrayList<>();
    //每条信息对应的标题集
    private List<String> titleList = new ArrayList<>();
    //是否公开
    private List<String> allList = new ArrayList<>();
    //数据库数据集合对应的id集合
    private List<String> idList = new ArrayList<>();
    //发布机构
    private List<String> publisherList = new ArrayList<>();
    //标签
    private List<String[]> tagList = new ArrayList<>();
    //发布状态
    private List<String> isopenList = new ArrayList<>();
    //简介
    private List<String> summaryList = new ArrayList<>();
    //原文链接
    private List<String> ywurlList = new ArrayList<>();
    //点击量
    private List<String> clicksList = new ArrayList<>();

    private String shareType = "";
    private String shareTitle = "商机雷达";
    private PopupWindow popupWindow;
    /**
     * Id of the row whose share button was tapped last; onClick appends it to the share page URL.
     * It stays empty until a share button is tapped.
     */
    private String ids = "";

    /**
     * Page size sent with each request, and the 1-based page counter. Load-more increments pagenum
     * before requesting and refresh resets it to 1, so after two load-mores from the first page
     * the request carries pageNum "3" and pageSize "10".
     */
    private int pagesize = 10;
    private int pagenum = 1;

    //园区数据源
    private ArrayList<GardenGXEntity> info = new ArrayList<>();
    private TextView tv_title;


    private boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs_cloud_read);
        // Must run after setContentView, because it looks up swipeRecyclerView in the inflated
        // layout.
        restartIfKilled();
        tv_title = (TextView) findViewById(R.id.middle_title_tv);
        tv_title.setText("职言广场");

        leftLayout = findViewById(R.id.left_ll);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void restartIfKilled() {

        swipeRecyclerView = findViewById(R.id.swipeRecyclerView);
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));// 设置下拉加载颜色
        // The list needs a layout manager before any rows can be shown; a vertical
        // LinearLayoutManager gives one row per post.
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // The no-data view is inflated with no parent so that the list can take it as its empty
        // view.
        View view = View.inflate(this, R.layout.no_data, null);
        ImageView imgNodataImv = view.findViewById(R.id.img_nodata);
        TextView tvMsgTv = view.findViewById(R.id.tv_msg);
        tvMsgTv.setText("暂无职言");
        imgNodataImv.setImageResource(R.drawable.no_data_img);
        swipeRecyclerView.setEmptyView(view);//加载无数据视图

        adapter = new ReadAdapter();
        swipeRecyclerView.setAdapter(adapter);

        swipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                pagenum++;
                loadData(pagenum, false);

            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh is turned off while the request runs. It is turned back on in
                // every result path of loadData.
                swipeRecyclerView.setRefreshEnable(false);//下拉过程中设置刷新不可用
                refreshing = true;
                // Both the field and the argument are set to 1, so later load-more calls continue
                // from page 2.
                pagenum = 1;
                loadData(1, true);
            }
        });

        //第一次进入页面的时候显示加载进度条
        swipeRecyclerView.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {
        String title = shareTitle;
        // The share link points at the server's square page with flag=1 and the id saved by the
        // row's share button; for example, ids "42" gives ...ZSZySquare.html?flag=1&id=42.
        String url = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "ZSZySquare.html?flag=1&id=" + ids;
        // Each platform button maps to a type code that jumpShare turns into a platform. Only the
        // cancel button dismisses the popup; the platform buttons leave it open.
        switch (v.getId()) {
            case R.id.lr_wx:    //微信

                jumpShare("1", url, title);

                break;

            case R.id.lr_qq:    //QQ

                jumpShare("3", url, title);

                break;

            case R.id.lr_qzone:    //QQ空间

                jumpShare("4", url, title);

                break;

            case R.id.lr_friend:    //微信朋友圈

                jumpShare("2", url, title);

                break;

            case R.id.lr_cancel:    //取消
                popupWindow.dismiss();
                break;
        }
    }

    //分享功能
    public void jumpShare(String type, String targetUrl, String title) {
        shareType = type;

        SHARE_MEDIA platform = null;

        //1 微信好友  2 微信朋友圈  3 QQ好友  4  QQ空间
        if (type.equals("3")) {
            platform = SHARE_MEDIA.QQ;
        } else if (type.equals("1")) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (type.equals("2")) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type.equals("4")) {
            platform = SHARE_MEDIA.QZONE;
        }


        // The shared item is a web card made of the link, the post title, a fixed description and
        // the app's bundled thumbnail.
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);//标题
        web.setDescription("点击查看更多");//描述
        web.setThumb(new UMImage(this, R.mipmap.icccc));

        // The share request goes to the platform chosen above, and its outcome comes back through
        // shareListener.
        new ShareAction(this).setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    //友盟分享回调
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only errors reach the user, as a toast with the SDK's message; start, success and
            // cancel are ignored.
            showToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Builds a new popup on every call and stores it in popupWindow, replacing the previous
     * reference, so the cancel button in onClick dismisses the most recent popup.
     */
    private void showSharePopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_share, null, false);
        // The popup is focusable, spans the full width and fits its height to its content.
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_my_business, null);
        // Gravity.BOTTOM with zero offsets places the popup at the bottom edge.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        LinearLayout wx = (LinearLayout) view.findViewById(R.id.lr_wx);
        LinearLayout qq = (LinearLayout) view.findViewById(R.id.lr_qq);
        LinearLayout qzone = (LinearLayout) view.findViewById(R.id.lr_qzone);
        LinearLayout friend = (LinearLayout) view.findViewById(R.id.lr_friend);
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.lr_cancel);

        // The activity itself handles all five buttons in onClick.
        wx.setOnClickListener(this);
        qq.setOnClickListener(this);
        qzone.setOnClickListener(this);
        friend.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Requests one page of posts and, on a good reply, copies each row into the parallel lists.
     * isRefresh decides whether the lists are emptied first (refresh) or appended to (load-more).
     */
    private void loadData(int pagenum, boolean isRefresh) {
        if (info != null) {
            info.clear();
        }
        RequestParams entity = new RequestParams(ApiConstants.getAllYqPolicyUrl());
        LoginRequest loginRequest = new LoginRequest();
        // Parameters are sent as strings: userid comes from the client key, followed by the page
        // number and size. Here pagenum is the argument, which shadows the field.
        entity.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        entity.addParameter("pageNum", (Object) ("" + pagenum));
        entity.addParameter("pageSize", (Object) ("" + pagesize));

        new ApiRequest<>().getData(this, loginRequest, entity, new ApiRequest.Callback2() {
            @Override
            public void onNoNetwork() {
                swipeRecyclerView.complete();
                swipeRecyclerView.setRefreshEnable(true);
            }

            @Override
            public void onError(Throwable ex, int firstPage) {
                swipeRecyclerView.complete();
                swipeRecyclerView.setRefreshEnable(true);
            }

            @Override
            public void onSuccess2(String result) {
                // An empty body or a reply whose result is not "1" also just ends loading, leaving
                // the rows untouched.
                if (!TextUtils.isEmpty(result)) {
                    Gson p = new Gson();
                    MyReadListBean networkBean = p.fromJson(result, MyReadListBean.class);

                    if (networkBean.getResult().equals("1")) {
                        // The lists are cleared only after a successful refresh reply, so a failed
                        // refresh keeps the old rows on screen.
                        if (isRefresh) {
                            imgList.clear();
                            timeList.clear();
                            titleList.clear();
                            allList.clear();
                            idList.clear();
                            isopenList.clear();
                            summaryList.clear();
                            ywurlList.clear();
                            clicksList.clear();
                            publisherList.clear();
                            tagList.clear();
                        }

                        // Each row appends one entry to every list in the same order, which keeps
                        // the lists aligned by index. Values are stored as returned, so a null tag
                        // array reaches the adapter, which checks for it.
                        for (int i = 0; i < networkBean.getRows().size(); i++) {
                            imgList.add(networkBean.getRows().get(i).getCoverphoto());
                            timeList.add(networkBean.getRows().get(i).getCreateDate());
                            titleList.add(networkBean.getRows().get(i).getTitle());
                            allList.add(networkBean.getRows().get(i).getIsopen());
                            idList.add(networkBean.getRows().get(i).getId());
                            isopenList.add(networkBean.getRows().get(i).getPublishstatus());
                            summaryList.add(networkBean.getRows().get(i).getSummary());
                            ywurlList.add(networkBean.getRows().get(i).getYwurl());
                            clicksList.add(networkBean.getRows().get(i).getClicks());
                            publisherList.add(networkBean.getRows().get(i).getPublisher());
                            tagList.add(networkBean.getRows().get(i).getIndustrytags());
                        }
                        swipeRecyclerView.complete();
                        // The whole list is redrawn, not just the newly added range.
                        adapter.notifyDataSetChanged();
                        swipeRecyclerView.setRefreshEnable(true);
                        // On load-more, an empty page passes the all-loaded message to onNoMore,
                        // and a non-empty page only stops the load-more indicator. Refreshes skip
                        // both.
                        if (!isRefresh && networkBean.getRows().size() == 0) {
                            swipeRecyclerView.onNoMore("已经全部加载完毕！");
                        } else if (!isRefresh) {
                            swipeRecyclerView.stopLoadingMore();
                        }
                        Log.e("gx", "" + info.size());
                    } else {
                        swipeRecyclerView.complete();
                        swipeRecyclerView.setRefreshEnable(true);
                    }
                } else {
                    swipeRecyclerView.complete();
                    swipeRecyclerView.setRefreshEnable(true);
                }
            }
        });
    }


    //适配器
    private class ReadAdapter extends RecyclerView.Adapter<ReadViewHolder> {

        /**
         * Binds the row at position from the parallel lists: title, participant count, tag chips,
         * cover image and two click handlers. A null tag array is replaced by an empty one, so the
         * flow layout gets an adapter with no chips.
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(ReadViewHolder holder, final int position) {

            //标题赋值
            holder.tv_titl.setText(titleList.get(position));
            // Shows the click count as a participant count; for example, clicks "12" gives
            // "已有12人参与".
            holder.tv_date.setText("已有" + clicksList.get(position) + "人参与");

            //设置标签内容：
            holder.flowLayout.setAdapter(new TagAdapter<String>(tagList.get(position) != null ? tagList.get(position) : new String[0])

            {

                @Override
                public View getView(FlowLayout parent, int position, String bean) {
                    // Each chip is inflated against the flow layout without attaching it; an empty
                    // tag keeps the chip layout's default text.
                    LinearLayout view = (LinearLayout) LayoutInflater.from(CloudZSReadListActivity.this).inflate(R.layout.item_cloud_text_zs, holder.flowLayout, false);
                    TextView title = view.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                    if (!bean.equals("")) {
                        title.setText(bean);
                    }

                    return view;
                }

            });


            // Tags are joined with single spaces for the detail screen, so {"A","B","C"} gives "A
            // B C"; a null or empty array gives an empty string.
            String label = "";

            if (tagList.get(position) != null && tagList.get(position).length > 0) {
                for (int i = 0; i < tagList.get(position).length; i++) {
                    if (i < tagList.get(position).length - 1) {
                        label += tagList.get(position)[i] + " ";
                    } else {
                        label += tagList.get(position)[i];
                    }
                }
            }

            // Copied into a final local so that the click listener below can use it.
            final String tabs_str = label;

            //封面图，加载中及出错时显示默认图
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.zs_cloud_zygc_defult1)
                    .fallback(R.drawable.zs_cloud_zygc_defult1)
                    .error(R.drawable.zs_cloud_zygc_defult1);
            // Glide loads the cover URL and shows the same default image while loading, when the
            // URL is null, and when loading fails.
            Glide.with(CloudZSReadListActivity.this).
                    load(imgList.get(position)).apply(options).into(holder.im_img);

            // Both listeners read the lists at click time using the bound position, so they take
            // whatever is stored at that index when tapped.
            holder.cl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转
                    Intent intent = new Intent(CloudZSReadListActivity.this, ZSSmallEditDetailActivity.class);

                    //传值
                    intent.putExtra("read_id", idList.get(position));
                    intent.putExtra("read_title", titleList.get(position));
                    intent.putExtra("read_publisher", publisherList.get(position));
                    intent.putExtra("read_summary", summaryList.get(position));
                    intent.putExtra("read_ywurl", ywurlList.get(position));
                    intent.putExtra("read_img", imgList.get(position));
                    intent.putExtra("read_click", clicksList.get(position));
                    intent.putExtra("read_time", timeList.get(position));
                    intent.putExtra("read_lable", tabs_str);

                    // The id is sent again under the key "id", in addition to "read_id".
                    intent.putExtra("id", idList.get(position));
                    startActivity(intent);
                }
            });
            holder.lr_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share popup reads shareTitle and ids, so they are set to this row before
                    // the popup opens.
                    shareTitle = titleList.get(position);
                    ids = idList.get(position);
                    showSharePopup();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows idList; loadData grows every list in step with it, so the
            // other lists hold the same number of entries.
            return idList == null ? 0 : idList.size();
        }

        @Override
        public ReadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Row views are inflated with the parent for their layout params but not attached,
            // because RecyclerView attaches them itself.
            View view = LayoutInflater.from(CloudZSReadListActivity.this).inflate(R.layout.item_cloud_read_zs, parent, false);
            ReadViewHolder vh = new ReadViewHolder(view);
            return vh;
        }
    }

    /**
     * Holds a row's views, looked up once for each created view; tv_date is the view with id
     * textView65 and shows the participant count.
     */
    static class ReadViewHolder extends RecyclerView.ViewHolder {

        TextView tv_titl;
        ImageView im_img;
        TextView tv_people;
        TextView tv_date;
        TextView tv_type;
        LinearLayout lr_share;
        ConstraintLayout cl_all;
        TagFlowLayout flowLayout;

        public ReadViewHolder(View itemView) {
            super(itemView);
            cl_all = (ConstraintLayout) itemView.findViewById(R.id.cl_all);
            lr_share = (LinearLayout) itemView.findViewById(R.id.lr_share);
            tv_titl = (TextView) itemView.findViewById(R.id.tv_title);

            tv_people = (TextView) itemView.findViewById(R.id.tv_people);
            tv_date = (TextView) itemView.findViewById(R.id.textView65);
            im_img = (ImageView) itemView.findViewById(R.id.imageView58);

            flowLayout = (TagFlowLayout) itemView.findViewById(R.id.id_flowlayout_cloud);
        }
    }

}

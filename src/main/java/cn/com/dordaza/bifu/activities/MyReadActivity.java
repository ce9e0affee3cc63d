/*
 * Lists the current user's published multimedia interpretations in a paged, pull-to-refresh list
 * where each row can be edited, deleted or shared. loadReadList fetches one page for
 * Constant.CLIENT_KEY and appends each row's fields to ten parallel lists, which ReadAdapter reads
 * by position. A refresh resets to page 1 and replaces the rows, while load-more increments
 * pageNum and appends. A successful delete, and onResume when Constant.CURRENT_STATE is 1, both
 * end in a refresh, and isLastItem tells the empty-result path to clear the lists. For sharing, a
 * row stores its title and id in fields and opens a popup; the popup's clicks come back to
 * onClick, which builds the link and calls jumpShare.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.MyReadListBean;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.view.LoadingDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MyReadActivity extends BaseActivity implements View.OnClickListener {
    private LoadingDialog confirmDialog;//自定义弹框
    private ReadAdapter readAdapter;
    private TextView titleText;
    private LinearLayout backLayout;
    private Button editButton;

    private PopupWindow popupWindow;
    /**
     * A row's share click sets shareTitle and id, and onClick reads them later when a platform is
     * picked in the popup, so the default title applies only if no row has been shared yet.
     */
    private String shareTitle = "商机雷达";
    private String id = "";//帖子id
    private String shareType = "";
    /**
     * pageSize is both the page size sent to the server and the threshold for deciding that the
     * last page has arrived.
     */
    private int pageSize = 10;//每一页的数量
    private int pageNum = 1;//页码
    /**
     * Becomes 1 only when a delete succeeds while exactly one row is loaded, so the next "无数据"
     * response clears that stale row; that response resets it to 0.
     */
    private int isLastItem = 0;//删除的是否为最后一条数据   0       1

    private SwipeRecyclerView recyclerView;//列表控件


    /**
     * The ten lists below are parallel: each loaded row adds one entry to every list in the same
     * order, so one index names the same item in all of them and ids.size() is the row count. Any
     * code that adds or clears must change all ten together, or binding will mix fields from
     * different items.
     */
    private List<String> coverUrls = new ArrayList<>();//政策图片
    private List<String> createDates = new ArrayList<>();//政策创建时间
    private List<String> titles = new ArrayList<>();//政策标题
    private List<String> openStates = new ArrayList<>();//公不公开
    private List<String> ids = new ArrayList<>();//政策id
    private List<String> publishers = new ArrayList<>();//发布者
    private List<String[]> industryTags = new ArrayList<>();//行业标签
    private List<String> publishStatuses = new ArrayList<>();//发布状态
    private List<String> summaries = new ArrayList<>();//简介
    private List<String> ywUrls = new ArrayList<>();//原文链接


    private ArrayList<MyReadListBean> readBeans = new ArrayList<>();

    /**
     * 友盟分享回调方法
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only errors reach the user, as a toast of the throwable's message; start, result and
            // cancel are ignored.
            showToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    //分享
    public void jumpShare(String type, String url, String title) {
        // Maps the type code to a platform: "1" WEIXIN, "2" WEIXIN_CIRCLE, "3" QQ, "4" QZONE; any
        // other code leaves share_media null.
        this.shareType = type;
        SHARE_MEDIA share_media = null;
        if (type.equals("3")) {
            share_media = SHARE_MEDIA.QQ;
        } else if (type.equals("1")) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (type.equals("2")) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type.equals("4")) {
            share_media = SHARE_MEDIA.QZONE;
        }
        // The shared card is a web link with the given title, a fixed description and the icccc
        // mipmap as thumbnail, and the outcome goes to shareListener.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription("点击查看更多");//描述
        UMImage thumb = new UMImage(this, R.mipmap.icccc);
        web.setThumb(thumb);//分享的缩略图
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }


    @Override
    public void onClick(View v) {
        String title = shareTitle;
        // The link uses the id of the row whose share button was clicked last; for id "42" it ends
        // in mygardenLectureDetail.html?flag=1&id=42.
        String url = Constant.WEBSITE_HOST + Constant.WEB_PATH + "mygardenLectureDetail.html?flag=1&id=" + id;
        switch (v.getId()) {
            case R.id.lr_wx://微信分享
                jumpShare("1", url, title);
                break;
            case R.id.lr_qq://qq分享
                jumpShare("3", url, title);
                break;
            case R.id.lr_qzone://qq空间分享
                jumpShare("4", url, title);
                break;
            case R.id.lr_friend://微信朋友圈分享
                jumpShare("2", url, title);
                break;
            case R.id.lr_cancel://取消分享
                // Dismisses the popup created by the most recent showSharePopup call, since
                // popupWindow is replaced each time.
                popupWindow.dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_read);
        // Must run after setContentView because it looks up views in that layout, and before
        // onResume so that refresh has a list and adapter to act on.
        restartIfKilled();
        titleText = findViewById(R.id.middle_title_tv);
        titleText.setText("我的多媒体解读");
        backLayout = findViewById(R.id.left_ll);
        editButton = findViewById(R.id.button2);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithoutAnimation();
            }
        });
        // Opens the editor without extras, unlike the row edit button, which passes the row's
        // fields; both use request code 1.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyReadActivity.this, MyReadEditActivity.class);
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A CURRENT_STATE of 1 requests a reload; it is reset to 0 first so each request causes
        // only one refresh.
        if (Constant.CURRENT_STATE == 1) {
            Constant.CURRENT_STATE = 0;
            recyclerView.refresh();//刷新数据
        }
    }

    /**
     * Looks up a row's views once, when the row is inflated, so that binding only has to set their
     * content.
     */
    static class ReadViewHolder extends RecyclerView.ViewHolder {
        TextView infoText;
        RecyclerView tagRecyclerView;
        TextView titleText;
        TextView peopleText;
        TextView openStateText;
        ImageView coverImage;
        ImageView publishStateImage;
        ImageView iconImage;
        LinearLayout editLayout;
        LinearLayout shareLayout;
        LinearLayout deleteLayout;

        public ReadViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            peopleText = (TextView) itemView.findViewById(R.id.tv_people);
            openStateText = itemView.findViewById(R.id.textView57);
            coverImage = (ImageView) itemView.findViewById(R.id.imageView58);
            publishStateImage = (ImageView) itemView.findViewById(R.id.imageView56);
            iconImage = itemView.findViewById(R.id.imageView62);
            editLayout = itemView.findViewById(R.id.lr_edit);
            shareLayout = itemView.findViewById(R.id.lr_share);
            deleteLayout = itemView.findViewById(R.id.lr_delete);

        }

    }


    /**
     * Binds rows straight from the activity's parallel lists by position and holds no data of its
     * own, so every change to the lists needs a notifyDataSetChanged call to be shown.
     */
    private class ReadAdapter extends RecyclerView.Adapter<ReadViewHolder> {

        @Override
        @SuppressLint("ResourceAsColor")
        public void onBindViewHolder(final ReadViewHolder holder, final int position) {
            holder.titleText.setText(titles.get(position));//标题
            holder.peopleText.setText(createDates.get(position));//时间
            // An open state of "0" reads as public and any other value as not public; a publish
            // status of "1" shows the status icon, while INVISIBLE for other values keeps its
            // space so the row does not shift.
            if (openStates.get(position).equals("0")) {
                holder.openStateText.setText("公开");
            } else {
                holder.openStateText.setText("不公开");
            }
            if (publishStatuses.get(position).equals("1")) {
                holder.publishStateImage.setVisibility(View.VISIBLE);
            } else {
                holder.publishStateImage.setVisibility(View.INVISIBLE);
            }
            // An empty cover URL shows the cloud_read_bg drawable directly; otherwise Glide loads
            // the URL with that same drawable as placeholder, fallback and error image, so a
            // failed load still shows it.
            if (coverUrls.get(position).equals("")) {
                holder.coverImage.setImageResource(R.drawable.cloud_read_bg);
            } else {
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.drawable.cloud_read_bg)
                        .fallback(R.drawable.cloud_read_bg)
                        .error(R.drawable.cloud_read_bg);
                Glide.with(MyReadActivity.this)
                        .load(coverUrls.get(position))
                        .apply(options)
                        .into(holder.coverImage);
            }
            //编辑
            holder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lists are read when the button is clicked, using the position captured
                    // at bind time, and the row's fields are passed so the editor can prefill
                    // them.
                    Intent intent = new Intent(MyReadActivity.this, MyReadEditActivity.class);
                    intent.putExtra("read_id",ids.get(position));
                    intent.putExtra("read_title",titles.get(position));
                    intent.putExtra("read_publisher",publishers.get(position));
                    intent.putExtra("read_summary",summaries.get(position));
                    intent.putExtra("read_ywurl",ywUrls.get(position));
                    intent.putExtra("read_img",coverUrls.get(position));
                    intent.putExtra("read_pushstatus",publishStatuses.get(position));
                    // Joins the tag array with single spaces and no trailing space, e.g.
                    // {"a","b","c"} gives "a b c"; a null or empty array gives an empty string.
                    StringBuilder builder = new StringBuilder();
                    if (industryTags.get(position) != null && industryTags.get(position).length>0) {
                        for (int i = 0; i < industryTags.get(position).length; i++) {
                            if (i < industryTags.get(position).length - 1) {
                                builder.append(industryTags.get(position)[i] + " ");
                            } else {
                                builder.append(industryTags.get(position)[i]);
                            }
                        }
                    }
                    intent.putExtra("read_industrytags",builder.toString());
                    startActivityForResult(intent,1);
                }
            });
            //删除
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion runs only from the dialog's positive button, with the id of the row
                    // this listener was bound to.
                    confirmDialog
                            .reset()
                            .setTitle("提示")
                            .setMessage("确定删除？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteRead(ids.get(position));
                                }
                            })
                            .show();
                }
            });
            //分享
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores this row's title and id before the popup opens, because the popup's
                    // buttons reach onClick, which reads these fields.
                    shareTitle = titles.get(position);
                    id = ids.get(position);
                    showSharePopup();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows ids, which the parallel-list rule keeps the same length as the
            // other nine lists.
            return ids == null ? 0 : ids.size();
        }

        @Override
        public ReadViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
            View view = LayoutInflater.from(MyReadActivity.this).inflate(R.layout.item_my_read, parent, false);
            ReadViewHolder holder = new ReadViewHolder(view);
            return holder;
        }
    }




    //初始化列表
    private void restartIfKilled() {
        // Builds the confirm dialog and sets up the list: a primary-color refresh indicator, a
        // vertical linear layout, an empty view reading "暂无发布", the adapter and the paging
        // listener.
        confirmDialog = new LoadingDialog(this).builder();
        recyclerView = findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        View noDataView = View.inflate(this, R.layout.no_data, null);
        ImageView noDataImg = (ImageView) noDataView.findViewById(R.id.img_nodata);
        TextView noDataTxt = (TextView) noDataView.findViewById(R.id.tv_msg);
        noDataTxt.setText("暂无发布");
        noDataImg.setImageResource(R.drawable.my_read_no_data);
        recyclerView.setEmptyView(noDataView);//设置空数据样式
        readAdapter = new ReadAdapter();
        recyclerView.setAdapter(readAdapter);


        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            //加载更多
            @Override
            public void onLoadMore() {
                // loadReadList is asynchronous, so whether more data exists is decided when the
                // page arrives.
                pageNum = pageNum + 1;//页码++1
                // Passing false makes loadReadList append the new page to the lists instead of
                // replacing them.
                loadReadList(pageNum, false);
            }

            // 下拉刷新
            @Override
            public void onRefresh() {
                //禁用滑动刷新
                recyclerView.setRefreshEnable(false);
                // A refresh always restarts at page 1 and passes true, so the old rows are
                // replaced when the response arrives; swipe refresh stays disabled until a request
                // callback enables it again, so a second refresh cannot start while one is
                // pending.
                pageNum = 1;
                loadReadList(pageNum, true);
                recyclerView.complete();
            }
        });

        // 开始刷新
        recyclerView.setRefreshing(true);

    }


    //删除解读
    private void deleteRead(String id) {
        // The slide dialog stays up during the request, and every callback closes it and enables
        // swipe refresh again.
        showSlideDialog();
        RequestParams params = new RequestParams(Constant.deletePolicyUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("id", (Object) id);
        new ApiRequest<LoginRequest>()
                .getData(this, request, params, new ApiRequest.Callback2() {
                    @Override
                    public void onError(Throwable ex, int code) {
                        //启用滑动刷新
                        recyclerView.setRefreshEnable(true);
                        dismissSlideDialog();
                    }

                    @Override
                    public void onCancelled() {
                        //启用滑动刷新
                        recyclerView.setRefreshEnable(true);
                        dismissSlideDialog();
                    }

                    @Override
                    public void onSuccess(String result) {
                        //启用滑动刷新
                        recyclerView.setRefreshEnable(true);
                        dismissSlideDialog();
                        // 数据保护
                        if (!TextUtils.isEmpty(result)) {
                            // 1：数据获取成功。
                            MyReadListBean statueBean = new Gson().fromJson(result, MyReadListBean.class);
                            if (statueBean.getResult().equals("1")) {
                                // If the deleted row was the only one loaded, the refresh gets
                                // "无数据" instead of rows; isLastItem = 1 makes that path clear the
                                // lists, otherwise the deleted row would stay on screen.
                                if (ids.size() == 1) {//如果是最后一条数据
                                    isLastItem = 1;//获取列表时需要清空之前分页保存的数据
                                } else {
                                    isLastItem = 0;
                                }

                                recyclerView.refresh();//刷新数据
                            }
                        }
                    }
                });


    }


    //分享弹框
    private void showSharePopup() {
        // A new popup is built on every call, full width and focusable, and shown at the bottom;
        // all five buttons go to this activity's onClick.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popupwindow_share, null, false);
        // 创建弹窗
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        //设置位置
        LayoutInflater inflater1 = LayoutInflater.from(this);
        View rootView = inflater1.inflate(R.layout.activity_my_business, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        LinearLayout lrwx = popupView.findViewById(R.id.lr_wx);
        LinearLayout lrqq = popupView.findViewById(R.id.lr_qq);
        LinearLayout lrqzone = popupView.findViewById(R.id.lr_qzone);
        LinearLayout lrfriend = popupView.findViewById(R.id.lr_friend);
        LinearLayout lrcancel = popupView.findViewById(R.id.lr_cancel);
        lrwx.setOnClickListener(this);
        lrqq.setOnClickListener(this);
        lrqzone.setOnClickListener(this);
        lrfriend.setOnClickListener(this);
        lrcancel.setOnClickListener(this);
    }

    //获取所有发布的多媒体解读
    private void loadReadList(int pageNum, boolean isClear) {
        if (readBeans != null) {
            readBeans.clear();
        }
        // The parameters are the user key, the page number and the page size, each sent as a
        // string.
        RequestParams params = new RequestParams(Constant.getYqPolicyUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) Constant.CLIENT_KEY);
        params.addParameter("pageNum", (Object) (pageNum + ""));
        params.addParameter("pageSize", (Object) (pageSize + ""));
        new ApiRequest<LoginRequest>()
                .getData(this, request, params, new ApiRequest.Callback2() {
                    @Override
                    public void onError(Throwable ex, int code) {
                        //启用滑动刷新
                        recyclerView.setRefreshEnable(true);
                    }

                    @Override
                    public void onCancelled() {
                        //启用滑动刷新
                        recyclerView.setRefreshEnable(true);
                    }

                    @Override
                    public void onSuccess(String result) {
                        //启用滑动刷新
                        recyclerView.setRefreshEnable(true);
                        // 数据保护
                        if (!TextUtils.isEmpty(result)) {
                            // 1：数据获取成功。
                            MyReadListBean myReadListBeans = new Gson().fromJson(result, MyReadListBean.class);
                            // With isClear true (refresh), the ten lists are cleared only here,
                            // once the new page has arrived, so the old rows stay visible until
                            // then; with false (load more), the page is appended.
                            if (myReadListBeans.getResult().equals("1")) {
                                if (isClear) {//清空之前的数据
                                    coverUrls.clear();
                                    createDates.clear();
                                    titles.clear();
                                    openStates.clear();
                                    ids.clear();
                                    publishStatuses.clear();
                                    summaries.clear();
                                    ywUrls.clear();
                                    publishers.clear();
                                    industryTags.clear();
                                }
                                // Each server row adds exactly one entry to each list, which keeps
                                // them parallel.
                                for (int i = 0; i < myReadListBeans.getRows().size(); i++) {
                                    coverUrls.add(myReadListBeans.getRows().get(i).getCoverphoto());
                                    createDates.add(myReadListBeans.getRows().get(i).getCreateDate());
                                    titles.add(myReadListBeans.getRows().get(i).getTitle());
                                    openStates.add(myReadListBeans.getRows().get(i).getIsopen());
                                    ids.add(myReadListBeans.getRows().get(i).getId());
                                    publishStatuses.add(myReadListBeans.getRows().get(i).getPublishstatus());
                                    summaries.add(myReadListBeans.getRows().get(i).getSummary());
                                    ywUrls.add(myReadListBeans.getRows().get(i).getYwurl());
                                    publishers.add(myReadListBeans.getRows().get(i).getPublisher());
                                    industryTags.add(myReadListBeans.getRows().get(i).getIndustrytags());

                                }
                                recyclerView.complete();
                                readAdapter.notifyDataSetChanged();
                                // A page shorter than pageSize is the last one; after a full page
                                // more rows may exist.
                                if (myReadListBeans.getRows().size() < pageSize) {
                                    recyclerView.onNoMore("已经全部加载完毕！");
                                } else {
                                    recyclerView.stopLoadingMore();
                                }
                                Log.e("gx", "" + readBeans.size());
                            } else if (myReadListBeans.getMsg().equals("无数据")) {
                                // An empty page after the last row was deleted clears the lists,
                                // so the screen shows no rows; after a load-more it marks the end,
                                // e.g. two full pages of 10 followed by an empty page 3. A result
                                // that is neither "1" nor "无数据" changes nothing.
                                if (isLastItem == 1) {//获取列表时需要清空之前分页保存的数据
                                    coverUrls.clear();
                                    createDates.clear();
                                    titles.clear();
                                    openStates.clear();
                                    ids.clear();
                                    publishStatuses.clear();
                                    summaries.clear();
                                    ywUrls.clear();
                                    publishers.clear();
                                    industryTags.clear();
                                    recyclerView.complete();
                                    readAdapter.notifyDataSetChanged();
                                }
                                if (!isClear) {
                                    recyclerView.onNoMore("已经全部加载完毕！");
                                }
                                // Each "无数据" response resets isLastItem, so the clearing happens
                                // at most once per delete.
                                isLastItem = 0;
                            }
                        }
                    }
                });


    }

}

/*
 * Shows the user's own submitted articles as a paged list that supports pull-to-refresh and
 * load-more, and lets each row be edited, deleted or shared. loadPage requests one page, and its
 * success callback appends every field of each returned row to a set of parallel lists, so one
 * index means one row in all of them. The adapter binds a row by reading every list at the same
 * position, and the item count comes from ids. A delete calls deleteRead and then starts a new
 * refresh, with the field flag marking the case where the last row was removed. A share stores the
 * row's title and id in fields, opens a popup, and onClick builds the link and passes a platform
 * code to jumpShare.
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
import cn.com.dordaza.bifu.bean.NewMyReadListBean;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

//我的撰稿
public class NewMyReadActivity extends BaseActivity implements View.OnClickListener {

    //列表数据
    private List<String> coverPhotos = new ArrayList<>();
    /**
     * Every list in this block must stay index-aligned with ids. loadPage appends to all of them
     * once per row, in the same order, and onBindViewHolder and the edit handler read them all at
     * one position, so adding to or clearing only some of them would mismatch rows or throw
     * IndexOutOfBoundsException.
     */
    private List<String> createDates = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> isshows = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private List<String> publishers = new ArrayList<>();
    /**
     * Each row's labels are kept as an array, which may be null. The edit handler joins it into
     * one space-separated string.
     */
    private List<String[]> labels = new ArrayList<>();
    private List<String> publishStatus = new ArrayList<>();
    private List<String> contents = new ArrayList<>();
    private List<String> artTypes = new ArrayList<>();
    private List<String> credits = new ArrayList<>();
    private List<String> studytimes = new ArrayList<>();
    /**
     * author and publishers both receive getPublisher(), and the lists ending in 2 receive the
     * same getters as their counterparts. They are passed to the editor under different extra
     * keys.
     */
    private List<String> author = new ArrayList<>();
    private List<String> introduces = new ArrayList<>();
    private List<String> contents2 = new ArrayList<>();
    private List<String> isshows2 = new ArrayList<>();
    private List<String> studytimes2 = new ArrayList<>();
    private List<String> credits2 = new ArrayList<>();
    private List<String> types2 = new ArrayList<>();
    private List<String> pids = new ArrayList<>();

    //标题相关
    private TextView title;
    private LinearLayout back;
    private Button rl_create;
    //刷新重置标识
    private int flag = 0;
    /**
     * Created once in restartIfKilled. Each delete prompt calls reset() on it before setting its
     * texts, so the same dialog is reused for every row.
     */
    LoadingDialog confirmDialog;
    //首页刷新
    private SwipeRecyclerView mRecyclerView;
    private MyReadAdapter mAdapter;
    private ArrayList<MyReadListBean> mLists = new ArrayList<>();
    //分享相关
    private PopupWindow popupWindow;
    /**
     * Title used for the share. It keeps this default until a row's share button replaces it with
     * that row's title.
     */
    private String s = "商机雷达";
    ;
    /**
     * readId and htmlPage are filled by a row's share click, and onClick joins them into the
     * shared link.
     */
    private String readId = "";
    String htmlPage = "";
    /**
     * Platform code ("1" to "4") of the last jumpShare call, kept so that shareListener.onError
     * can choose its message.
     */
    private String p = "";
    /**
     * pageSize is sent to the server and also compared with the returned row count to detect the
     * last page. pageNum starts at 1, is reset to 1 on refresh and is increased by one on
     * load-more.
     */
    private int pageSize = 10;
    private int pageNum = 1;

    /**
     * 友盟分享的回调
     */

    UMShareListener shareListener = new UMShareListener() {

        // Success, start and cancel give no feedback. Only onError shows a toast.
        @Override
        public void onResult(SHARE_MEDIA arg0) {

        }

        @Override
        public void onStart(SHARE_MEDIA arg0) {

        }


        @Override
        public void onError(SHARE_MEDIA arg0, Throwable arg1) {
            // The message depends on the field p, not on the SHARE_MEDIA argument. A code outside
            // "1" to "4" shows nothing.
            if (p.equals("1")) {
                showToast("微信好友分享出现错误");

            } else if (p.equals("2")) {
                showToast("微信朋友圈分享出现错误");
            } else if (p.equals("3")) {
                showToast("QQ分享出现错误");
            } else if (p.equals("4")) {
                showToast("QQ空间分享出现错误");
            }


        }

        @Override
        public void onCancel(SHARE_MEDIA arg0) {

        }
    };

    // 分享
    public void jumpShare(String flag, String url, String title) {
        // Stored before sharing so that the asynchronous error callback can still see which option
        // was chosen.
        p = flag;
        // media stays null for any code other than "1" to "4". onClick only ever passes those four
        // codes.
        SHARE_MEDIA media = null;
        if (flag.equals("3")) {
            media = SHARE_MEDIA.QQ;
        } else if (flag.equals("1")) {
            media = SHARE_MEDIA.WEIXIN;
        } else if (flag.equals("2")) {
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (flag.equals("4")) {
            media = SHARE_MEDIA.QZONE;
        }
        // The shared item is a web link with the given title, a fixed description and the app icon
        // R.mipmap.icccc as its thumbnail. shareListener receives the outcome.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription("点击查看更多");//描述
        web.setThumb(new UMImage(this, R.mipmap.icccc));  //缩略图
        new ShareAction(this)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    @Override
    public void onClick(View v) {
        // This local p shadows the field p and holds the share title s, not a platform code.
        String p = s;
        // Example: with readId "42" and htmlPage "myGardendaxueDetail.html", j becomes SERVER_HOST
        // + PAGES_PATH_PREFIX + "myGardendaxueDetail.html?flag=1&id=42&userid=" + CLIENT_KEY. The
        // link is built and logged on every click, including cancel.
        String j = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX
                + htmlPage + "?flag=1&id=" + readId + "&userid=" + ApiConstants.CLIENT_KEY;
        LogUtils.logErrorTagged("LYG-分享地址", j);
        // Only the cancel item dismisses the popup. Each of the four share items maps to a fixed
        // code and leaves the popup open.
        switch (v.getId()) {
            case R.id.lr_cancel:
                popupWindow.dismiss();
                break;
            case R.id.lr_wx:
                jumpShare("1", j, p);
                break;
            case R.id.lr_friend:
                jumpShare("2", j, p);
                break;
            case R.id.lr_qq:
                jumpShare("3", j, p);
                break;
            case R.id.lr_qzone:
                jumpShare("4", j, p);
                break;
        }
    }

    /**
     * 列表Item的ViewHolder
     */
    static class MyReadViewHolder extends RecyclerView.ViewHolder {
        TextView desc;
        TextView title;//名称
        TextView updatetime;//时间
        TextView status;
        ImageView imgicon;
        ImageView imgicon2;
        ImageView fbzt;
        TextView subcontent;//副标题
        TextView jifen;//积分
        LinearLayout lr_edit;
        LinearLayout lr_share;
        LinearLayout lr_delete;
        RecyclerView recycler;


        /**
         * Looks up the row's views once per holder, so binding does not call findViewById again.
         * desc, imgicon2 and recycler are never assigned here.
         */
        public MyReadViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            updatetime = itemView.findViewById(R.id.tv_people);
            status = itemView.findViewById(R.id.textView57);
            imgicon = itemView.findViewById(R.id.imageView58);
            fbzt = itemView.findViewById(R.id.imageView56);
            imgicon2 = itemView.findViewById(R.id.imageView62);
            lr_edit = itemView.findViewById(R.id.lr_edit);
            lr_share = itemView.findViewById(R.id.lr_share);
            lr_delete = itemView.findViewById(R.id.lr_delete);
            subcontent = itemView.findViewById(R.id.sub_content);
            jifen = itemView.findViewById(R.id.jifeng);
        }
    }

    /**
     * 列表的适配器
     */
    private class MyReadAdapter extends RecyclerView.Adapter<MyReadViewHolder> {

        @Override
        public MyReadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//加载View
            // Inflating with the parent and attachToRoot false gives the row the parent's layout
            // params without adding it twice.
            View itemView = LayoutInflater.from(NewMyReadActivity.this).inflate(R.layout.item_my_read, parent, false);
            return new MyReadViewHolder(itemView);
        }

        @SuppressLint({"ResourceAsColor", "WrongConstant"})
        @Override
        public void onBindViewHolder(MyReadViewHolder holder, @SuppressLint("RecyclerView") final int position) {//设置数据
            // Every list is read at position. This relies on all the parallel lists having the
            // same size as ids, which getItemCount returns.
            holder.title.setText(titles.get(position));
            holder.updatetime.setText(createDates.get(position));
            // Only "0" shows the public label. Any other value shows the not-public label.
            if (isshows.get(position).equals("0")) {
                holder.status.setText("公开");
            } else {
                holder.status.setText("不公开");
            }
            // Raw visibility values are used: 0 is View.VISIBLE and 4 is View.INVISIBLE. Invisible
            // keeps the icon's space, so the row layout does not shift between published and
            // unpublished rows.
            if (publishStatus.get(position).equals("1")) {
                holder.fbzt.setVisibility(0);
            } else {
                holder.fbzt.setVisibility(4);
            }
            holder.subcontent.setText(author.get(position));
            holder.jifen.setText("积分" + " " + credits.get(position));
            // An empty cover URL loads with cloud_read_bg as both the placeholder and the error
            // image. Otherwise the URL is loaded with only the 1dp value, which is converted to
            // pixels.
            if (coverPhotos.get(position).equals("")) {
                ImageLoader.loadImage(holder.imgicon, "", R.drawable.cloud_read_bg, R.drawable.cloud_read_bg, CommonAndroidUtils.dip2px(NewMyReadActivity.this, 1F));
            } else {
                ImageLoader.loadImage(holder.imgicon, coverPhotos.get(position), CommonAndroidUtils.dip2px(NewMyReadActivity.this, 1F));
            }


            // The listener captures position when the row is bound, and then reads all the lists
            // at that index when it is clicked.
            holder.lr_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends every field of the row to the editor, including the duplicated values
                    // from the lists ending in 2, under the editor's own keys.
                    Intent intent = new Intent(NewMyReadActivity.this, NewCloudZSReadEditActivity.class);
                    intent.putExtra("read_id", ids.get(position));
                    intent.putExtra("read_title", titles.get(position));
                    intent.putExtra("read_publisher", publishers.get(position));
                    intent.putExtra("read_summary", contents.get(position));
                    intent.putExtra("read_img", coverPhotos.get(position));
                    intent.putExtra("read_pushstatus", publishStatus.get(position));
                    intent.putExtra("edtxf", credits.get(position));
                    intent.putExtra("edtxxsc", studytimes.get(position));
                    intent.putExtra("edtjsxm", author.get(position));
                    intent.putExtra("edtjj", introduces.get(position));
                    intent.putExtra("edtwzjj", contents2.get(position));
                    intent.putExtra("sex", isshows2.get(position));
                    intent.putExtra("studytime", studytimes2.get(position));
                    intent.putExtra("credit", credits2.get(position));
                    intent.putExtra("types",types2.get(position));
                    intent.putExtra("pid", pids.get(position));
                    // Updates the static CloudListActivity.currentPid only when the row has a pid.
                    // An empty pid leaves the previous value in place.
                    if (!TextUtils.isEmpty(pids.get(position))) {
                        CloudListActivity.currentPid = pids.get(position);
                    }


                    // Joins the labels with single spaces and no trailing space. For example,
                    // ["a","b","c"] becomes "a b c", and a null or empty array gives "".
                    StringBuilder stringBuilder = new StringBuilder();
                    if (labels.get(position) != null) {
                        if (labels.get(position).length > 0) {
                            for (int i = 0; i < labels.get(position).length; i++) {
                                if (i < labels.get(position).length - 1) {
                                    stringBuilder.append(labels.get(position)[i] + " ");
                                } else {
                                    stringBuilder.append(labels.get(position)[i]);
                                }

                            }
                        }

                    }


                    intent.putExtra("read_industrytags", stringBuilder.toString());
                    // Request code 1 is the same code the create button uses.
                    startActivityForResult(intent, 1);
                }
            });
            holder.lr_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The cancel button has no listener. Confirming deletes the id captured at
                    // this row's bound position.
                    confirmDialog.reset().setTitle("提示").setMessage("确定删除？").setNegativeButton("取消", null).setPositiveButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteRead(ids.get(position));
                        }
                    }).show();
                }
            });

            holder.lr_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores this row's title and id, plus the fixed detail page, into the fields
                    // that onClick reads when a popup item is tapped.
                    s = titles.get(position);
                    readId = ids.get(position);
                    htmlPage = "myGardendaxueDetail.html";
                    showSharePopup();
                }
            });

        }


        @Override
        public int getItemCount() {
            // The row count comes from ids alone, so every other parallel list must be at least
            // this long.
            return ids == null ? 0 : ids.size();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_read);
        // This must run before onResume, because onResume calls mRecyclerView.setRefreshing(true) and the
        // view is looked up here.
        restartIfKilled();
        // Sets up the title bar. The create button is hidden, but its listener is still attached.
        title = findViewById(R.id.middle_title_tv);
        title.setText("我的撰稿");
        back = findViewById(R.id.left_ll);
        rl_create = findViewById(R.id.button2);
        rl_create.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the back area closes the screen without the usual transition.
                finishWithoutAnimation();
            }
        });
        rl_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewMyReadActivity.this, CloudZSReadEditActivity.class);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ApiConstants.CURRENT_STATE is a static flag. A value of 1 triggers one refresh and is
        // reset to 0 immediately, so later resumes do not refresh again.
        if (ApiConstants.CURRENT_STATE == 1) {
            ApiConstants.CURRENT_STATE = 0;
            mRecyclerView.setRefreshing(true);
        }
    }


    /**
     * 删除稿件
     *
     * @param id
     */
    private void deleteRead(String id) {
        // Shows the progress dialog, then posts the row id to the delete URL.
        showSlideDialog();
        RequestParams params = new RequestParams(ApiConstants.deletePublisherUrl());
        LoginRequest loginRequest = new LoginRequest();
        params.addParameter("id", (Object) id);
        new ApiRequest<>().getData(NewMyReadActivity.this, loginRequest, params, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable ex, int method) {
                // On error or cancel, the dialog is closed and the list stays as it was.
                mRecyclerView.setRefreshEnable(true);
                dismissSlideDialog();
            }

            public void onCancelled() {
                mRecyclerView.setRefreshEnable(true);
                dismissSlideDialog();
            }

            @Override
            public void onSuccess(String result) {
                mRecyclerView.setRefreshEnable(true);
                dismissSlideDialog();
                // Only a result of "1" leads to a refresh. An empty reply or any other result
                // leaves the list untouched.
                if (!TextUtils.isEmpty(result)) {
                    MyReadListBean mListBean = new Gson().fromJson(result, MyReadListBean.class);
                    if (mListBean.getResult().equals("1")) {//当为1的时候为成功
                        //删除前只剩一条时，标记刷新后需清空列表
                        if (ids.size() == 1) {
                            // A refresh with no remaining rows goes through loadPage's "无数据"
                            // branch, which clears the lists only when this flag is 1. With two or
                            // more rows left, the normal refresh path replaces the lists instead.
                            flag = 1;
                        } else {
                            flag = 0;
                        }
                        // Starts the list's refreshing state so the data is reloaded from page 1
                        // without the deleted row.
                        mRecyclerView.setRefreshing(true);
                    }
                }
            }
        });
    }

    /**
     * 初始化列表
     */
    private void restartIfKilled() {
        // Builds the dialog, the list, its empty view and the adapter. The adapter is attached
        // before the first setRefreshing, so the loaded data has an adapter to notify.
        confirmDialog = new LoadingDialog(this).create();
        mRecyclerView = findViewById(R.id.swipeRecyclerView);
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        RecyclerView mRecyclerView1 = mRecyclerView.getRecyclerView();
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(this));
        // The empty view shows a no-publication message and image when the list has no rows.
        View emptView = View.inflate(this, R.layout.no_data, null);
        ImageView img_nodata = (ImageView) emptView.findViewById(R.id.img_nodata);
        TextView tv_msg = (TextView) emptView.findViewById(R.id.tv_msg);
        tv_msg.setText("暂无发布");
        img_nodata.setImageResource(R.drawable.my_read_no_data);
        mRecyclerView.setEmptyView(emptView);

        mAdapter = new MyReadAdapter();
        mRecyclerView.setAdapter(mAdapter);
        //下拉刷新,上拉加载事件
        mRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {//加载方法
                // pageNum is increased before the request. For example, after page 1 has loaded,
                // load-more asks for page 2.
                pageNum++;
                loadPage(pageNum, false);
            }

            @Override
            public void onRefresh() {//刷新方法
                // Disables pull-to-refresh until one of loadPage's callbacks enables it again, so
                // two refreshes cannot overlap. complete() is called right after the asynchronous
                // request starts, not when its response arrives.
                mRecyclerView.setRefreshEnable(false);
                pageNum = 1;
                loadPage(1, true);
                mRecyclerView.complete();
            }
        });


        // Performs the initial load as soon as the list is set up.
        mRecyclerView.setRefreshing(true);//自动刷新

    }

    /**
     * 显示分享弹出框
     */
    private void showSharePopup() {
        // A new popup is inflated each time and replaces the field, so onClick always dismisses
        // the popup opened most recently.
        View popContent = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_share, null, false);
        //设置PopupWindow的宽和高
        popupWindow = new PopupWindow(popContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        //父布局
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_my_business, null);
        // 在底部显示
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        LinearLayout lr_wx = popContent.findViewById(R.id.lr_wx);
        LinearLayout lr_qq = popContent.findViewById(R.id.lr_qq);
        LinearLayout lr_qzone = popContent.findViewById(R.id.lr_qzone);
        LinearLayout lr_friend = popContent.findViewById(R.id.lr_friend);
        LinearLayout lr_cancel = popContent.findViewById(R.id.lr_cancel);

        // All five items route to the activity's onClick, which tells them apart by view id.
        lr_wx.setOnClickListener(this);
        lr_qq.setOnClickListener(this);
        lr_qzone.setOnClickListener(this);
        lr_friend.setOnClickListener(this);
        lr_cancel.setOnClickListener(this);

    }

    /**
     * 加载页面数据
     *
     * @param pageNum 请求页数
     * @param flag    是否是刷新,true刷新
     */
    private void loadPage(final int pageNum, final boolean flag) {
        if (mLists != null) {
            mLists.clear();
        }
        // Sends the user id, the page number and the page size as strings, plus an empty types
        // value.
        RequestParams params = new RequestParams(ApiConstants.getYqPublisherUrl());
        LoginRequest loginRequest = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params.addParameter("pageNum", (Object) (pageNum + ""));
        params.addParameter("types", (Object) "");
        params.addParameter("pageSize", (Object) (pageSize + ""));
        new ApiRequest<>().getData(NewMyReadActivity.this, loginRequest, params, new ApiRequest.Callback2() {

            @Override
            public void onError(Throwable ex, int method) {
                // On error or cancel, only refresh is enabled again. The lists and pageNum are
                // left as they are.
                LogUtils.logErrorTagged("LYG-Error", ex.getMessage());
                mRecyclerView.setRefreshEnable(true);
            }

            public void onCancelled() {
                mRecyclerView.setRefreshEnable(true);
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.logErrorTagged("LYG-Success", result);
                mRecyclerView.setRefreshEnable(true);
                // The reply is parsed as NewMyReadListBean. A result of "1" means success.
                if (!TextUtils.isEmpty(result)) {//新接口
                    NewMyReadListBean mNewListBean = new Gson().fromJson(result, NewMyReadListBean.class);
                    if (mNewListBean.getResult().equals("1")) {//当为1的时候为成功
                        // A refresh clears every list first, so page 1 replaces the old rows.
                        // Load-more skips this step and appends.
                        if (flag) {//是否是刷新
                            coverPhotos.clear();
                            createDates.clear();
                            titles.clear();
                            isshows.clear();
                            ids.clear();
                            publishStatus.clear();
                            contents.clear();
                            artTypes.clear();
                            credits.clear();
                            studytimes.clear();
                            isshows2.clear();
                            contents2.clear();
                            introduces.clear();
                            author.clear();
                            publishers.clear();
                            labels.clear();
                            credits2.clear();
                            studytimes2.clear();
                            types2.clear();
                            pids.clear();
                        }
                        // Each row is appended to every parallel list in one pass, which keeps
                        // their indexes aligned.
                        for (int i = 0; i < mNewListBean.getRows().size(); i++) {
                            types2.add(mNewListBean.getRows().get(i).getTypes());
                            coverPhotos.add(mNewListBean.getRows().get(i).getCoverphoto());
                            createDates.add(mNewListBean.getRows().get(i).getCreateDate());
                            titles.add(mNewListBean.getRows().get(i).getTitle());
                            isshows.add(mNewListBean.getRows().get(i).getIsshow());
                            ids.add(mNewListBean.getRows().get(i).getId());
                            publishStatus.add(mNewListBean.getRows().get(i).getPublishstatus());
                            contents.add(mNewListBean.getRows().get(i).getContent());
                            credits.add(mNewListBean.getRows().get(i).getCredit());
                            studytimes.add(mNewListBean.getRows().get(i).getStudytime());
                            isshows2.add(mNewListBean.getRows().get(i).getIsshow());
                            contents2.add(mNewListBean.getRows().get(i).getContent());
                            introduces.add(mNewListBean.getRows().get(i).getIntroduce());
                            author.add(mNewListBean.getRows().get(i).getPublisher());
                            publishers.add(mNewListBean.getRows().get(i).getPublisher());
                            labels.add(mNewListBean.getRows().get(i).getLable());
                            credits2.add(mNewListBean.getRows().get(i).getCredit());
                            studytimes2.add(mNewListBean.getRows().get(i).getStudytime());
                            pids.add(mNewListBean.getRows().get(i).getPid());
                        }
                        mRecyclerView.complete();
                        mAdapter.notifyDataSetChanged();
                        // A short page marks the end of the data. For example, 7 rows with
                        // pageSize 10 shows the end message. Exactly 10 rows calls
                        // stopLoadingMore, and the next load-more may then return no rows.
                        if (mNewListBean.getRows().size() < pageSize) {
                            mRecyclerView.onNoMore("已经全部加载完毕！");
                        } else {
                            mRecyclerView.stopLoadingMore();
                        }
                        Log.e("gx", mLists.size() + "");
                    } else {
                        // Of the unsuccessful results, only the "无数据" message is handled. Any
                        // other message leaves the list unchanged.
                        if (mNewListBean.getMsg().equals("无数据")) {
                            // This reads the activity field set by deleteRead, not the refresh
                            // parameter. It clears the rows only when the last one was just
                            // deleted.
                            if (NewMyReadActivity.this.flag == 1) {
                                coverPhotos.clear();
                                createDates.clear();
                                titles.clear();
                                isshows.clear();
                                ids.clear();
                                publishStatus.clear();
                                contents.clear();
                                credits.clear();
                                studytimes.clear();
                                isshows2.clear();
                                contents2.clear();
                                introduces.clear();
                                author.clear();
                                publishers.clear();
                                labels.clear();
                                credits2.clear();
                                studytimes2.clear();
                                types2.clear();
                                pids.clear();
                                mRecyclerView.complete();
                                mAdapter.notifyDataSetChanged();
                            }
                            // The end message appears only when a load-more returns no data, not
                            // when a refresh does.
                            if (!flag) {
                                mRecyclerView.onNoMore("已经全部加载完毕！");
                            }
                            // Reset so that a later "无数据" reply does not clear the list unless
                            // another last-row delete sets the flag again.
                            NewMyReadActivity.this.flag = 0;
                        }
                    }
                }
            }
        });
    }

}

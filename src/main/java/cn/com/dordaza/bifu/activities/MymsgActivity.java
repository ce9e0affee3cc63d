/*
 * Lists the user's messages in a paged RecyclerView that supports pull-to-refresh and
 * swipe-to-delete. loadMessages posts the page number and a page size of 10, then appends the
 * returned rows to msgList, which the adapter holds by reference; a request for page 1 clears the
 * list first. A swipe records the row's id when it starts, and when it completes deleteMessage
 * posts that id and reloads from page 1 on success. currentPage is the shared cursor: load-more
 * increments it, while the first load, refresh and a successful delete reset it to 1. Tapping a
 * row opens MymsgDetailActivity with the row's id and content.
 */
package cn.com.dordaza.bifu.activities;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.adapter.MymsgAdapter;
import cn.com.dordaza.bifu.bean.BaseEntity;
import cn.com.dordaza.bifu.bean.MymsgBean;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import com.zhy.http.okhttp.OkHttpUtils;

 public class MymsgActivity extends BaseActivity {

    RecyclerView recyclerView;
    View emptyView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * One-based page cursor, reset to 1 whenever the list is rebuilt from the start.
     */
    int currentPage = 1;
    MymsgAdapter adapter;
    /**
     * The same list object is handed to MymsgAdapter, and loadMessages changes it in place before
     * notifying, so replacing it with a new list would disconnect the adapter.
     */
    List<MymsgBean.RowsBean> msgList;

    private ImageView backImage;
    /**
     * Set in onItemSwipeStart and read by deleteMessage once the swipe finishes.
     */
    private String selectedId;
    /**
     * 删除消息请求
     */
    private void deleteMessage(String yqid) {
        // Posts only the message id to the deleteBusinessLinkUrl endpoint.
        String PaymentUrl = ApiConstants.deleteBusinessLinkUrl();
        OkHttpUtils.post()
                .url(PaymentUrl)
                .addParams("id", yqid)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String responseMsg, int id) {
                        Gson parser = new Gson();
                        BaseEntity baseModel = parser.fromJson(responseMsg, BaseEntity.class);
                        if (baseModel.getResult().equals("1")) {
                            // On success the whole list is fetched again from page 1, so the rows
                            // shown match the server after the delete.
                            currentPage = 1;
                            loadMessages(currentPage);
                        } else {
                            // On failure the server's msg is shown and the list is left as it is.
                            Toast.makeText(MymsgActivity.this, baseModel.getMsg(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {}
                });
    }

    /**
     * 获取消息列表请求
     * @param page
     */
    private void loadMessages(int page) {
        // 获取用户信息并更新客户端密钥
        UserEntity userEntity = AppUtils.getUserInfo(this);
        // Overwrites the global CLIENT_KEY with the stored user's id on every load, so other code
        // that reads it afterwards sees this value.
        ApiConstants.CLIENT_KEY = userEntity.getUserid();

        // 检查用户ID并设置默认值
        String userid = ApiConstants.CLIENT_KEY;
        // An empty id, or one equal to this specific listed value, is replaced by a fixed fallback
        // userid before the request is sent.
        if (TextUtils.isEmpty(userid) || userid.equals("dc46e99089f449aea3beec8531694726")) {
            userid = "1234";
        }
        String PageUrl = ApiConstants.newBusinessLinkUrl();
        String qyid = CloudListActivity.sharedText;
        // 构建请求
        OkHttpUtils.post()
                .url(PageUrl)
                .addParams("userid", userid)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String responseMsg, int id) {
                        // Logs the raw response at error level under the LYG-onResponse-MSG tag.
                        LogUtils.logErrorTagged("LYG-onResponse-MSG", responseMsg);
                        try {
                            Gson parser = new Gson();
                            MymsgBean bean = parser.fromJson(responseMsg, MymsgBean.class);
                            // 如果是第一页，清空现有列表
                            if (page == 1) {
                                // The list is cleared before the result is checked, so page 1
                                // starts empty even when the response reports failure.
                                msgList.clear();
                            }
                            // 检查响应结果
                            if (bean != null && bean.getResult().equals("1")) {
                                msgList.addAll(bean.getRows());
                                adapter.notifyDataSetChanged();
                                // 检查列表是否为空并显示空视图
                                if (msgList.size() == 0) {
                                    // The empty view is attached only when the combined list is
                                    // still empty after a successful load.
                                    adapter.setEmptyView(emptyView);
                                }
                                // 检查是否为最后几条消息
                                if (bean.getRows().size() < 10) {
                                    adapter.loadMoreComplete();
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // 处理错误响应
                                if (page == 1) {
                                    // A failed first page shows the empty view, while a failed
                                    // later page stops any further load-more.
                                    adapter.setEmptyView(emptyView);
                                } else {
                                    adapter.loadMoreComplete();
                                    adapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                            // Parsing or handling errors are logged and the adapter is redrawn
                            // with whatever msgList holds at that point.
                            LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error nothing is retried; the adapter only redraws its
                        // current rows.
                        LogUtils.logErrorTagged("LYG-onError", e.getMessage());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        backImage = (ImageView) findViewById(R.id.back_img);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_recyclerView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // 返回按钮的点击监听器
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 初始化消息列表和RecyclerView
        msgList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over msgList itself, which is why later in-place changes show up
        // after notifyDataSetChanged.
        adapter = new MymsgAdapter(R.layout.item_my_msg, msgList);
        // Setup drag and swipe functionality
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        // The helper sends touch gestures to the adapter through ItemDragAndSwipeCallback, and
        // enableSwipeItem below turns swiping on.
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
        // 设置RecyclerView的点击监听器
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MymsgActivity.this,MymsgDetailActivity.class);
                // Reads from the adapter's data, which is the same list as msgList.
                MymsgBean.RowsBean item = (MymsgBean.RowsBean) adapter.getData().get(position);
                intent.putExtra("id", item.getId());
                intent.putExtra("content", item.getContent());
                startActivity(intent);
            }
        });
        adapter.enableSwipeItem();
        adapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // The id is captured at swipe start, before the row can leave the adapter's data.
                selectedId = ((MymsgBean.RowsBean) adapter.getData().get(pos)).getId();
            }
            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Deletion runs without any confirmation once the swipe completes.
                deleteMessage(selectedId);
            }
            @Override public void onItemSwipeMoving(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {}
            @Override public void clearView(RecyclerView.ViewHolder viewHolder, int actionState) {}
        });
        recyclerView.setAdapter(adapter);
        // 设置空视图
        emptyView = View.inflate(this, R.layout.no_data2, null);
        // 设置加载更多的监听器
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is pre-incremented, so the first load-more after the initial
                // page 1 requests page 2.
                loadMessages(++currentPage);
            }
        }, recyclerView);
        // 设置刷新布局的监听器
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            loadMessages(currentPage);
            // The spinner is hidden after a fixed 1000 ms whether or not the request has finished.
            refreshLayout.getHandler().postDelayed(() -> refreshLayout.setRefreshing(false), 1000);
        });
        // 初始化数据加载
        currentPage = 1;
        // The first page is requested only after the adapter, listeners and empty view are in
        // place.
        loadMessages(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_msg);
        initViews();
         afterInit();
    }
    private void afterInit() {}
}

/*
 * Shows one teacher's micro-class articles in a paged, pull-to-refresh list and lets the teacher
 * add, edit, publish or delete them. Every network call goes through ApiClient with this activity
 * as callback. Before each call the calling method sets requestType, and onSuccess3 reads it to
 * decide how to handle the reply, so that field always names the latest request sent. Paging state
 * lives in pageIndex and refreshing: loadList fetches the page named by pageIndex, and showList
 * either replaces the adapter data (page 1) or appends to it. Row buttons and the operation grid
 * reach this class through the adapter's child-click listener and the OperationCallback method
 * onOperation.
 */
package cn.com.dordaza.bifu.newsmallclass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.newsmallclass.adapter.SmallClassInfoAdapter;
import cn.com.dordaza.bifu.newsmallclass.bean.SmallClassInfoBean;
import cn.com.dordaza.bifu.newsmallclass.bean.SmallClassOperationBean;
import cn.com.dordaza.bifu.newsmallclass.editor.SmallClassEditor;
import cn.com.dordaza.bifu.newsmallclass.i.OperationCallback;
import cn.com.dordaza.bifu.smallclass.util.ApiClient;
import cn.com.dordaza.bifu.smallclass.util.ApiConstants;
import cn.com.dordaza.bifu.smallclass.util.BaseActivity;
import cn.com.dordaza.bifu.smallclass.util.CacheStore;
import cn.com.dordaza.bifu.smallclass.util.DensityUtil;
import cn.com.dordaza.bifu.smallclass.util.MultiStateView;
import cn.com.dordaza.bifu.smallclass.util.ToastUtil;
import cn.com.dordaza.bifu.smallclass.util.UniversalItemDecoration;

import com.umeng.socialize.ShareAction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import org.xutils.common.Callback.CancelledException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 我的微课页面
 */
public class SmallClassListActivity extends BaseActivity implements ApiClient.ApiCallback, OperationCallback {

    private TextView titleView;
    private ImageView backButton;
    private SwipeRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private RecyclerView recyclerView;


    private Button addButton;

    /**
     * Created in setupAdapter; onSuccess3 reads and changes its data list directly when a row is
     * deleted or taken down.
     */
    private SmallClassInfoAdapter adapter;
    /**
     * 分页标签
     */
    private int pageIndex = 1;
    /**
     * 请求类型：
     * 0 默认（无请求）
     * 1 获取某个老师的课程列表
     * 2 删除某个课程
     * 3 发布课程
     * 4 下架课程
     */
    private int requestType = 0;
    private String searchText = "";


    /**
     * Intent extra keys written by start and read back in initViews.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_MASTER_USER_ID = "masteruserid";

    /**
     * 当前页面是否已被手动刷新
     */
    private boolean refreshing;


    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Row index that waits for a server reply. It is set when a deletion is confirmed, read by
     * onSuccess3 to find that row, then reset to -1.
     */
    private int selectedPosition = -1;

    private ShareAction shareAction;
    /** 当前老师的编号 */
    private String masterUserId = "";
    /** 发布记录数量 */
    private TextView publishedNumView;

    /**
     * Opens the list for one teacher; masterUserId becomes the masteruserid query parameter on
     * every list request.
     */
    public static void start(Activity activity, String id, String masterUserId) {
        Intent starter = new Intent(activity, SmallClassListActivity.class);
        starter.putExtra(EXTRA_ID, id);
        starter.putExtra(EXTRA_MASTER_USER_ID, masterUserId);
        activity.startActivity(starter);
    }

    /**
     * 删除文章
     *
     * @param id 文章编号
     */
    private void deleteArticle(String id) {
        // Marks the pending request as a deletion so onSuccess3 removes the row at
        // selectedPosition on success; that index must be set before this call.
        this.requestType = 2;
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiClient.get(ApiConstants.serviceHost + "/api//MicroClass/DeleteArcitle", params, this);
    }

    /**
     * 发布文章
     *
     * @param id 文章编号
     */
    private void publishArticle(String id) {
        // Tagged as type 3 so a successful reply reloads page 1 and the row shows its new
        // published state.
        this.requestType = 3;
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiClient.get(ApiConstants.serviceHost + "/api//MicroClass/PublishArticle", params, this);
    }


    private void loadList() {
        // The full-screen LOADING state shows only for a first-page load that is not a
        // pull-to-refresh or restart. Refreshes and load-more keep the current list visible.
        if (!this.refreshing) {
            if (this.pageIndex == 1) {
                this.stateView.setViewState(MultiStateView.ViewState.LOADING);
            }
        }
        Map<String, Object> params = new HashMap<>();
        // Set before the request so onSuccess3 treats the reply as list data.
        this.requestType = 1;
        params.put("PageIndex", this.pageIndex);
        params.put("masteruserid", masterUserId);
        ApiClient.get(ApiConstants.serviceHost + "/api//MicroClass/GetTeacherList", params, this);
    }

    /**
     * 读取缓存中的数据
     */
    private List<SmallClassInfoBean> loadCachedList() {
        // Parses the JSON array cached under the key smalltest into beans.
        CacheStore cacheStore = new CacheStore();
        String jsonString = cacheStore.read(this, "smalltest");
        List<SmallClassInfoBean> list = JSON.parseArray(jsonString, SmallClassInfoBean.class);
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smallclass_list);
        initViews();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another screen, such as the editor, reloads page 1 with refreshing set,
        // so edits appear without the LOADING screen covering the list.
        this.pageIndex = 1;
        this.refreshing = true;
        this.loadList();
    }

    private void initViews() {
        // Read before the loadList call at the end of this method, which sends it with the
        // request.
        masterUserId = getIntent().getStringExtra(EXTRA_MASTER_USER_ID);
        this.screenWidth = DensityUtil.getScreenWidth(this);
        this.screenHeight = DensityUtil.getScreenHeight(this);
        titleView = findViewById(R.id.tv_title);
        ((TextView) findViewById(R.id.tv_published)).setText("微课列表");
        backButton = findViewById(R.id.left_back);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recycle_smallclass_list);
        stateView = findViewById(R.id.multiStateView);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a gap of 20 in the gray background color above each row.
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Divider getDivider(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.top = 20;
                decoration.bottom = 0;
                decoration.left = 0;
                decoration.right = 0;
                decoration.color = ContextCompat.getColor(getApplicationContext(),R.color.grayF5F5F5);
                return decoration;
            }
        });
        // The adapter must exist before loadList below so the reply has somewhere to go.
        setupAdapter(this.recyclerView);

        this.publishedNumView = this.findViewById(R.id.tv_published_num);

        titleView.setText(R.string.smallclass_helper);

        this.addButton = this.findViewById(R.id.btn_add_smallclass);
        this.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 with an empty id opens the editor for a new course; type 2 with a row id
                // edits an existing one.
                openEditPage(1, "");

            }
        });
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));
        // Pull-to-refresh restarts at page 1. The spinner is hidden after 1000 ms whether or not
        // the reply has arrived.
        refreshLayout.setOnRefreshListener(() -> {
            this.refreshing = true;
            this.pageIndex = 1;
            this.loadList();
            this.refreshLayout.getHandler().postDelayed(() -> refreshLayout.setRefreshing(false), 1000);
        });
        this.loadList();
    }

    /**
     * Records the row as the current selection without sending any request.
     */
    private void selectPosition(BaseQuickAdapter adapter, int
            position) {
        this.selectedPosition = position;


    }


    private void setupAdapter(RecyclerView recyclerView) {
        this.adapter = new SmallClassInfoAdapter(null, this);
        // Tapping a row body reads its bean but triggers no action.
        this.adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (quickAdapter, view, position) -> {
            SmallClassInfoBean bean = (SmallClassInfoBean) quickAdapter.getData().get(position);

        });
        // Load more clears refreshing and advances pageIndex; since pageIndex is then above 1,
        // loadList skips the LOADING state.
        this.adapter.setOnLoadMoreListener(() -> {
            this.refreshing = false;
            this.pageIndex++;
            this.loadList();
        }, this.recyclerView);
        // Handles buttons inside a row. The share button publishes only drafts (newstype 5) and
        // shows a loading indicator that onSuccess3 dismisses.
        this.adapter.setOnItemChildClickListener(((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            String id = ((SmallClassInfoBean) adapter.getData().get(position)).getId();
            int resourceId = view.getId();
            if (resourceId == R.id.btn_delete) {
                showDeleteDialog(adapter, position);
            } else if (resourceId == R.id.btn_share) {
                SmallClassInfoBean bean = (SmallClassInfoBean) adapter.getData().get(position);
                if (bean.getNewstype() == 5) {
                    publishArticle(id);
                    this.showLoading();

                }
            } else if (resourceId == R.id.btn_edit) {//编辑按钮点击事件
                openEditPage(2, id);
            }

        }));
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * 删除前弹窗确认
     */
    private void showDeleteDialog(BaseQuickAdapter adapter, int position) {
        // Deletion waits for confirmation; only the OK button stores the position and sends the
        // request.
        MessageDialog.show(this, "提示", "是否删除课程？","确定","取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View v) {
                        // Stored before deleteArticle so the success handler knows which row to
                        // drop.
                        selectedPosition = position;
                        deleteArticle(((SmallClassInfoBean) adapter.getData().get(position)).getId());
                        dialog.doDismiss();
                        return true;
                    }


                }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View v) {
                        return false;
                    }
                });

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess3(String data) {
        // A reply counts as success only when it has a status field equal to 0. Anything else
        // shows the reply's message and dismisses the loading indicator.
        JSONObject json = JSON.parseObject(data);
        if (json.containsKey("status") && json.getIntValue("status") == 0) {
            /** 各个接口返回数据的处理逻辑 */
            if (this.requestType == 1) {
                List<SmallClassInfoBean> list = null;
                if (json.getJSONArray("list") != null) {
                    list = (List<SmallClassInfoBean>) JSON.parseArray(json.getJSONArray("list").toString(), SmallClassInfoBean.class);
                }
                // Page 1 replaces the list and later pages append to it; the heading shows the
                // server's ShowTotal count.
                this.showList(this.pageIndex == 1 ? true : false, list);
                highlightText(this.publishedNumView, "共有 " + json.getIntValue("ShowTotal") + " 条发布记录");
            } else if (this.requestType == 2) {//delete
                // Removes the row locally instead of reloading. With fewer than 3 rows left, the
                // padding footer is dropped and the state view switches to EMPTY or CONTENT.
                this.adapter.getData().remove(this.selectedPosition);
                this.selectedPosition = -1;
                if (this.adapter.getData().size() < 3) {
                    this.adapter.removeAllFooterView();
                    if(this.adapter.getData().size() == 0){
                        this.stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    }else {
                        this.stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    }
                }
                this.adapter.notifyDataSetChanged();
                // The heading count is recomputed from loaded rows whose newstype is 1, so it
                // counts only published rows already paged in, not the server total.
                int num = 0;
                for (int i = 0; i < this.adapter.getData().size(); i++) {
                    if (((SmallClassInfoBean) this.adapter.getData().get(i)).getNewstype() == 1) {
                        num++;
                    }
                }
                highlightText(this.publishedNumView, "共有 " + num + " 条发布记录");
            } else if (this.requestType == 3) {//publish
                this.dismissLoading();
                // A publish reloads from page 1 so the published row and the count come from the
                // server.
                this.pageIndex = 1;
                ToastUtil.show("发布成功", this);
                this.loadList();
            } else if (this.requestType == 4) {//下架
                this.dismissLoading();
                ((SmallClassInfoBean) this.adapter.getData().get(this.selectedPosition)).setNewstype(5);
                this.adapter.notifyItemChanged(this.selectedPosition);
                this.selectedPosition = -1;
                ToastUtil.show("下架成功", this);
            }
        } else {
            ToastUtil.show(json.getString("message"), this.activity);
            this.dismissLoading();
        }

    }

    /**
     * Colors characters from index 3 to length minus 6. That span is the number between the
     * 3-character prefix (共有 plus a space) and the 6-character suffix. For 共有 12 条发布记录 (length 11)
     * the span is 3..5, which is the digits 12. The text must keep that prefix and suffix and be
     * at least 9 characters long.
     */
    private void highlightText(TextView textView, String text) {
        int totalLen = text.length();
        SpannableString spannableText = new SpannableString(text);
        spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5533")), 3, totalLen - 6, 0);
        textView.setText(spannableText);
    }

    private void openEditPage(int type, String id) {

        // Passes the type to the editor as a string, together with the teacher id.
        SmallClassEditor.open(this, id, type + "",masterUserId);
    }


    private void showList(boolean isInit, List<SmallClassInfoBean> data) {
        // A missing list means no data. On page 1 the empty state shows; on later pages load-more
        // ends with its end view shown.
        if (data == null) {
            if (this.pageIndex == 1) {
                this.stateView.setViewState(MultiStateView.ViewState.EMPTY);
            } else {
                this.adapter.loadMoreEnd(false);
            }
            return;
        }
        if (isInit) {
            this.adapter.setEnableLoadMore(true);
            if (data == null || data.size() < 1) {
                this.stateView.setViewState(MultiStateView.ViewState.EMPTY);
                return;
            } else {
                this.stateView.setViewState(MultiStateView.ViewState.CONTENT);
            }
            this.adapter.setNewData(data);
        } else {
            // A later page is appended only when it holds no more than pageSize rows.
            if (ApiConstants.pageSize >= data.size()) {
                this.adapter.addData(data);
            }
        }
        // A page shorter than pageSize is the last one: load-more stops with its end view hidden,
        // and if that page brought 3 or more rows, a padding footer is added below them. For
        // example, 4 rows with a larger pageSize end loading and add the footer. A full page
        // leaves load-more ready for the next page.
        if (ApiConstants.pageSize > data.size()) {
            this.adapter.loadMoreEnd(true);
            if (data.size() >= 3) {
                this.adapter.removeAllFooterView();
                View customView = LayoutInflater.from(this)
                        .inflate(R.layout.list_view_padding, null, false);
                this.adapter.addFooterView(customView);
            }
        } else {
            this.adapter.loadMoreComplete();
        }
    }

    @Override
    public void onSuccessArray(String... data) {
        // Treated as a load failure: the loading indicator is closed and a failure toast is shown.
        this.dismissLoading();
        Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(CancelledException progress) {

    }

    @Override
    public void onOperation(int position, SmallClassOperationBean bean) {
        String id = ((SmallClassInfoBean) this.adapter.getData().get(position)).getId();
        int operationId = bean.getId();
        if (operationId == 1) {//编辑
            openEditPage(2, id);
        } else if (operationId == 2) {//删除
            showDeleteDialog(this.adapter, position);
        } else if (operationId == 3) {//下架
            selectPosition(this.adapter, position);
        } else if (operationId == 5) {//发布
            this.publishArticle(id);
            this.showLoading();
        }
    }
}

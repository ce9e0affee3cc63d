/*
 * Shows the signed-in user's supply and demand posts as a paged list with pull-to-refresh, filled
 * from the server. restartIfKilled sets up the views and a load listener. Refresh and load-more
 * both call loadPage, whose callback parses the JSON reply and appends each post's fields to six
 * parallel lists. GXAdapter reads those lists by row position, so they must stay the same length:
 * getItemCount counts ids while onBindViewHolder indexes every list with one position. Tapping a
 * row opens DetailWebView on a detail page built from the row's id and the user's phone.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.adapter.TextListAdapter;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.SystemUtils2;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import org.xutils.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps list state across requests: the parallel row lists grow with each page and are emptied
 * only by a successful refresh.
 */
public class MyGXListActivity extends BaseActivity {

    private LinearLayout backLayout;

    private TextView titleView;

    private SwipeRecyclerView recyclerView;

    private GXAdapter adapter;

    /**
     * One of six parallel per-row lists: index i in each of them describes the same post, since
     * all are filled in the same loop.
     */
    private List<String> types = new ArrayList<>();

    private List<String> createDates = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    private List<String> contents = new ArrayList<>();

    private List<String> ids = new ArrayList<>();

    /**
     * Each row's labels as an array, handed whole to a TextListAdapter for that row's horizontal
     * strip.
     */
    private List<String[]> labels = new ArrayList<>();

    /**
     * Sent to the server as the page size, and also the threshold for the last page: fewer rows
     * than this means there is nothing more to load.
     */
    private int pageSize = 10;

    /**
     * 1-based page counter; refresh resets it to 1 and each load-more advances it before
     * requesting.
     */
    private int pageNum = 1;

    /**
     * Rows of the most recent reply; loadPage empties it before each request and a successful
     * parse replaces it.
     */
    private ArrayList<GardenGXEntity> entities = new ArrayList<>();

    /**
     * Read after the views are set up; it is used only when a row is tapped, to add the phone
     * number to the detail URL.
     */
    private UserEntity user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mygxlist);
        restartIfKilled();
        user = AppUtils.getUserInfo(MyGXListActivity.this);
    }

    /**
     * Binds the title bar, back button and swipe list, installs an empty-state view and the load
     * listener, then puts the list into its refreshing state.
     */
    private void restartIfKilled() {
        titleView = findViewById(R.id.middle_title_tv);
        titleView.setText("供需发布");
        backLayout = findViewById(R.id.left_ll);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
        recyclerView = findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(MyGXListActivity.this.getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Inflated without a parent; the list shows this view, with its own message, when there
        // are no rows.
        View view = View.inflate(this, R.layout.no_data, null);

        TextView msg = view.findViewById(R.id.tv_msg);
        msg.setText("暂无供需发布信息");
        recyclerView.setEmptyView(view);
        adapter = new GXAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // The counter moves forward before the request, so the first load-more after page
                // 1 asks for page 2.
                pageNum++;
                loadPage(pageNum, false);
                // Copies whatever entities holds at this moment into the row lists; if it is
                // empty, load-more is closed, otherwise the list redraws.
                for (int i = 0; i < entities.size(); i++) {
                    types.add(entities.get(i).getType());
                    createDates.add(entities.get(i).getCreateDate());
                    titles.add(entities.get(i).getTitle());
                    contents.add(entities.get(i).getContent());
                    ids.add(entities.get(i).getId());
                    labels.add(entities.get(i).getLabel());
                }
                if (entities.size() == 0) {
                    recyclerView.onNoMore("已经全部加载完毕！");
                } else {
                    recyclerView.resetLoadMore();
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onRefresh() {
                // Passes true so the old rows are cleared only once the new page has arrived.
                pageNum = 1;
                loadPage(1, true);
            }
        });
        recyclerView.setRefreshing(true);
    }

    /**
     * Requests one page for the client key and hands the reply to the callback; refresh decides
     * whether the row lists are cleared before the new rows are appended.
     */
    private void loadPage(int page, final boolean refresh) {

        if (entities != null) {
            entities.clear();
        }
        RequestParams params = new RequestParams(ApiConstants.myGxListUrl());
        LoginRequest loginRequest = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        // Paging values travel as strings: page 2 with pageSize 10 sends "2" and "10".
        params.addParameter("pageNum", (Object) (page + ""));
        params.addParameter("pageSize", (Object) (pageSize + ""));
        ApiRequest<String> loginApiRequest = new ApiRequest<>();
        loginApiRequest.getData(this, loginRequest, params, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable ex, int errorNo) {
                // A failure only ends the loading state; the lists and pageNum are left as they
                // are.
                recyclerView.complete();
            }

            @Override
            public void onNoNetwork() {
                recyclerView.complete();
            }

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Gson jsonParser = new Gson();
                    GardenGXAllEntity everyGarden = jsonParser.fromJson(result, GardenGXAllEntity.class);
                    // Only a result field of "1" counts as success; any other value just ends the
                    // loading state.
                    if (everyGarden.getResult().equals("1")) {
                        // Clearing here, and not in onRefresh, keeps the old rows on screen until
                        // a good reply arrives.
                        if (refresh) {
                            MyGXListActivity.this.types.clear();
                            MyGXListActivity.this.createDates.clear();
                            MyGXListActivity.this.titles.clear();
                            MyGXListActivity.this.contents.clear();
                            MyGXListActivity.this.ids.clear();
                            MyGXListActivity.this.labels.clear();
                        }
                        //截取返回结果中的数组部分
                        int indexNum = SystemUtils2.countChar(result, ']');
                        // The end index comes from SystemUtils2, given how many ']' characters the
                        // reply holds. The slice starts at the first '[' and is parsed as a JSON
                        // array of posts.
                        int node = SystemUtils2.findPositionAfterBracket(result, indexNum);
                        String temp = result.substring(result.indexOf("["), node);
                        Type type = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        entities = jsonParser.fromJson(temp, type);
                        // Appends one entry per post to every list in the same order, which keeps
                        // the six lists aligned.
                        for (int i = 0; i < entities.size(); i++) {
                            types.add(entities.get(i).getType());
                            createDates.add(entities.get(i).getCreateDate());
                            titles.add(entities.get(i).getTitle());
                            contents.add(entities.get(i).getContent());
                            ids.add(entities.get(i).getId());
                            labels.add(entities.get(i).getLabel());
                        }
                        recyclerView.complete();
                        adapter.notifyDataSetChanged();
                        Log.e("gx",entities.size()+"");
                        // A short page means the end was reached; a full page keeps load-more open.
                        if (entities.size() < pageSize) {
                            // For example, a page of 7 posts closes load-more, while a page of 10
                            // leaves it open.
                            recyclerView.onNoMore("已经全部加载完毕！");
                        } else {
                            recyclerView.resetLoadMore();
                        }
                    } else {
                        recyclerView.complete();
                    }
                } else {
                    recyclerView.complete();
                }
            }

            public void onFinished() {

            }

        });
    }

    /**
     * Binds rows straight from the activity's parallel lists, so their order and length define
     * what is shown.
     */
    private class GXAdapter extends RecyclerView.Adapter<GXViewHolder> {

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(GXViewHolder holder, final int position) {
            holder.titleText.setText(titles.get(position));
            holder.timeText.setText(createDates.get(position));
            holder.contentText.setText(contents.get(position));
            // A type equal to "需求" gets one icon; every other value gets the other icon.
            if (types.get(position).equals("需求")) {
                holder.icon.setImageResource(R.drawable.cloud_xu);
            } else {
                holder.icon.setImageResource(R.drawable.cloud_gong);
            }

            holder.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyGXListActivity.this, DetailWebView.class);
                    // The query carries state=4, the row's id, the client key and the user's
                    // phone; position is the final value captured when the row was bound.
                    String url = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "myGardenSendDetail.html?state=4&id=" + ids.get(position) + "&userid=" + ApiConstants.CLIENT_KEY + "&tele=" + user.getPhone();
                    intent.putExtra("url", url);
                    // Opened with request code 1.
                    startActivityForResult(intent, 1);
                }


            });

            RecyclerView hrv = holder.labelList;
            // A new horizontal layout manager and a new TextListAdapter are made on every bind, so
            // a recycled holder shows only this row's labels.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyGXListActivity.this);
            linearLayoutManager.setAutoMeasureEnabled(true);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            hrv.setLayoutManager(linearLayoutManager);
            TextListAdapter hmyAdapter = new TextListAdapter(MyGXListActivity.this, labels.get(position));
            hrv.setAdapter(hmyAdapter);

        }

        @Override
        public int getItemCount() {
            // The row count follows ids alone; the other lists are expected to be the same length.
            return ids == null ? 0 : ids.size();
        }

        @Override
        public GXViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyGXListActivity.this).inflate(R.layout.item_cloud_gxlist, parent, false);
            return new GXViewHolder(view);
        }

    }

    /**
     * Looks up the row's views once for each inflated item, so binding only reads fields.
     */
    static class GXViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;

        ImageView icon;

        TextView titleText;

        TextView contentText;

        LinearLayout infoLayout;

        RecyclerView labelList;

        TextView unusedText;

        public GXViewHolder(View view) {
            super(view);
            labelList = view.findViewById(R.id.RV_hor_Id_text);
            infoLayout = view.findViewById(R.id.lr_info_gx);
            titleText = view.findViewById(R.id.gx_title);
            contentText = view.findViewById(R.id.gx_content);
            timeText = view.findViewById(R.id.notice_time);
            icon = view.findViewById(R.id.IVhorLinear_picture_Id);
        }

    }

}

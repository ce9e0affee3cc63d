/*
 * Shows the user's appointments as a paged list with pull-to-refresh. Refresh clears nine parallel
 * per-row lists and reloads page 1. Load-more advances pageNum and requests the next page, and a
 * failed load-more steps pageNum back so the same page is requested again. Each successful reply
 * is cut down to its JSON array, parsed into entities and appended field by field to the lists,
 * which OrderAdapter reads by position. Rows with status "0" show as pending; any other status
 * shows the reply text and the time it was handled.
 */
package cn.com.dordaza.bifu.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.SystemUtils2;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import org.xutils.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the row lists and page counter across requests; only onRefresh empties the lists.
 */
public class MyOrderActivity extends BaseActivity {


    private LinearLayout backLayout;

    private TextView titleView;

    private SwipeRecyclerView recyclerView;

    /**
     * One of nine parallel per-row lists: index i in all nine refers to the same appointment, and
     * names holds each entity's types value.
     */
    private List<String> names = new ArrayList<>();

    private List<String> times = new ArrayList<>();

    private List<String> updateDates = new ArrayList<>();

    private List<String> authors = new ArrayList<>();

    private List<String> ids = new ArrayList<>();

    private List<String> tels = new ArrayList<>();

    private List<String> statuses = new ArrayList<>();

    private List<String> replies = new ArrayList<>();

    private List<String> contents = new ArrayList<>();

    /**
     * Created together with the activity; it reads only the lists and is attached to the view in
     * restartIfKilled.
     */
    private OrderAdapter adapter = new OrderAdapter();

    /**
     * Sent to the server as the page size; the short-page check in onSuccess compares against a
     * literal 10, not against this field.
     */
    private int pageSize = 10;

    /**
     * 1-based page counter; a failed load-more moves it back by one.
     */
    private int pageNum = 1;

    /**
     * Rows of the latest reply; loadPage empties it before each request and a successful parse
     * replaces it.
     */
    private ArrayList<GardenGXEntity> entities = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_myorder);
        restartIfKilled();
    }


    /**
     * Sets up the title, back button and list, closes load-more until a reply reopens it, installs
     * the load listener, then enters the refreshing state.
     */
    private void restartIfKilled() {


        titleView = findViewById(R.id.middle_title_tv);
        titleView.setText("我的预约");
        backLayout = findViewById(R.id.left_ll);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
        recyclerView = findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(MyOrderActivity.this.getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        View view = View.inflate(this, R.layout.no_data, null);

        TextView msg = view.findViewById(R.id.tv_msg);
        msg.setText("暂无预约信息");
        recyclerView.setEmptyView(view);
        // Load-more starts closed; a full page of 10 rows reopens it.
        recyclerView.onNoMore("已经全部加载完毕！");
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request, so the failure handlers can tell a load-more (page
                // above 1) from a refresh.
                pageNum++;
                loadPage(pageNum);
                // Appends whatever entities holds when loadPage returns, using the same field
                // order as onSuccess.
                for (int i = 0; i < entities.size(); i++) {
                    names.add(entities.get(i).getTypes());
                    times.add(entities.get(i).getTimes());
                    updateDates.add(entities.get(i).getUpdateDate());
                    authors.add(entities.get(i).getAuthor());
                    ids.add(entities.get(i).getId());
                    tels.add(entities.get(i).getTel());
                    statuses.add(entities.get(i).getStatus());
                    replies.add(entities.get(i).getReply());
                    contents.add(entities.get(i).getContent());
                }
            }

            @Override
            public void onRefresh() {
                // The lists are emptied and the adapter notified before the request, so the old
                // rows disappear at once and page 1 fills empty lists.
                pageNum = 1;
                names.clear();
                times.clear();
                updateDates.clear();
                authors.clear();
                ids.clear();
                tels.clear();
                statuses.clear();
                replies.clear();
                contents.clear();
                adapter.notifyDataSetChanged();
                loadPage(pageNum);
            }
        });
        recyclerView.setRefreshing(true);
    }

    /**
     * Fetches one page; page is the number requested, and on failure it is compared with pageNum
     * to decide whether to roll the counter back.
     */
    private void loadPage(int page) {

        if (entities != null) {
            entities.clear();
        }
        RequestParams params = new RequestParams(ApiConstants.myOrderListUrl());
        LoginRequest loginRequest = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params.addParameter("pageNum", (Object) (page + ""));
        params.addParameter("pageSize", (Object) (pageSize + ""));
        ApiRequest<String> loginApiRequest = new ApiRequest<>();
        loginApiRequest.getData(this, loginRequest, params, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable ex, int errorNo) {
                // Rolls back only for a load-more that no later request has overtaken. For
                // example, a failed page 3 leaves pageNum at 2, so the next load-more asks for 3
                // again; page 1 is never rolled back.
                if (page > 1 && page == pageNum) {
                    pageNum--;
                }
                recyclerView.complete();
            }

            @Override
            public void onNoNetwork() {
                if (page > 1 && page == pageNum) {
                    pageNum--;
                }
                recyclerView.complete();
            }

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Gson jsonParser = new Gson();
                    GardenGXAllEntity everyGarden = jsonParser.fromJson(result, GardenGXAllEntity.class);
                    // Only a result of "1" counts as success; other values end the loading state
                    // and leave the lists unchanged.
                    if (everyGarden.getResult().equals("1")) {
                        //截取返回结果中的数组部分
                        int indexNum = SystemUtils2.countChar(result, ']');
                        // The end index comes from SystemUtils2, given the count of ']' characters
                        // in the reply. The slice runs from the first '[' and is parsed as a JSON
                        // array of entities.
                        int node = SystemUtils2.findPositionAfterBracket(result, indexNum);
                        String temp = result.substring(result.indexOf("["), node);
                        Type type = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        entities = jsonParser.fromJson(temp, type);
                        // Adds one entry per entity to every list, in the same order, which keeps
                        // all nine aligned.
                        for (int i = 0; i < entities.size(); i++) {
                            names.add(entities.get(i).getTypes());
                            times.add(entities.get(i).getTimes());
                            updateDates.add(entities.get(i).getUpdateDate());
                            authors.add(entities.get(i).getAuthor());
                            ids.add(entities.get(i).getId());
                            tels.add(entities.get(i).getTel());
                            statuses.add(entities.get(i).getStatus());
                            replies.add(entities.get(i).getReply());
                            contents.add(entities.get(i).getContent());
                        }
                        // For example, 7 rows closes load-more, while 10 or more keeps it open.
                        if (entities.size() < 10) {
                            recyclerView.onNoMore("已经全部加载完毕！");
                        } else {
                            recyclerView.resetLoadMore();
                            adapter.notifyDataSetChanged();
                        }
                        recyclerView.complete();
                        adapter.notifyDataSetChanged();
                        Log.e("gx",entities.size()+"");
                    } else {
                        recyclerView.complete();
                    }
                }
            }

            public void onFinished() {

            }

        });
    }

    /**
     * Binds rows straight from the activity's parallel lists; a row exists for each entry in ids.
     */
    private class OrderAdapter extends RecyclerView.Adapter<OrderViewHolder> {

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(OrderViewHolder holder, final int position) {
            holder.nameText.setText(names.get(position));
            holder.timeText.setText(times.get(position));

            holder.personText.setText(authors.get(position));

            holder.telText.setText(tels.get(position));

            holder.contentText.setText(contents.get(position));


            // Status "0" means pending, so the reply area and its icon are hidden. Any other
            // value, not only "1", counts as handled and fills in the reply and the time it was
            // handled.
            if (statuses.get(position).equals("0")) {
                holder.replyLayout.setVisibility(View.GONE);
                holder.upIcon.setVisibility(View.GONE);
                holder.statusText.setText("未处理");
                holder.statusText.setTextColor(Color.parseColor("#FB832A"));
            } else {
                holder.replyLayout.setVisibility(View.VISIBLE);
                holder.upIcon.setVisibility(View.VISIBLE);
                holder.statusText.setText("已处理");
                holder.statusText.setTextColor(R.color.todo);
                holder.statusText.setTextColor(Color.parseColor("#00C088"));
                holder.replyText.setText(replies.get(position));
                holder.handledTimeText.setText(updateDates.get(position));
            }


        }

        @Override
        public int getItemCount() {
            // The row count follows ids alone; the other eight lists are expected to be the same
            // length.
            return ids == null ? 0 : ids.size();
        }

        @Override
        public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyOrderActivity.this).inflate(R.layout.item_my_myorder, parent, false);
            return new OrderViewHolder(view);
        }

    }

    /**
     * Looks up each row's views once when the item is inflated, so binding only reads fields.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        TextView timeText;

        TextView personText;

        TextView telText;

        TextView contentText;

        ConstraintLayout replyLayout;

        TextView statusText;

        ImageView upIcon;

        TextView replyText;

        TextView handledTimeText;

        public OrderViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.tv_name);
            timeText = view.findViewById(R.id.tv_time);

            personText = view.findViewById(R.id.tv_person);
            telText = view.findViewById(R.id.tv_tel);
            contentText = view.findViewById(R.id.tv_content);
            statusText = view.findViewById(R.id.tv_status);
            replyText = view.findViewById(R.id.tv_reply);
            handledTimeText = view.findViewById(R.id.tv_timed);
            upIcon = view.findViewById(R.id.iv_up);
            replyLayout = view.findViewById(R.id.cl_reply);

        }

    }


}

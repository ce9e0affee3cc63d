/*
 * Lists supply and demand posts page by page from getAllBusinessAltUrl in a SwipeRecyclerView:
 * pull-to-refresh reloads page 1, and load-more asks for the next page. loadData sends the page
 * number, parses the response's JSON array into GardenGXEntity objects and appends each object's
 * fields to six parallel lists, which it clears first on a refresh. GxAdapter reads those lists by
 * position, and it counts rows from ids alone, so all six lists must grow and shrink together.
 * Tapping a row opens DetailWebView with a URL built from the row's id, CLIENT_KEY and the phone
 * number of the user read in onCreate.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CloudGXListActivity extends BaseActivity {
    private TextView titleTv;
    private LinearLayout leftLayout;
    private GxAdapter adapter;
    /**
     * Parallel row lists: index i in each list belongs to the same post, and they are filled in
     * the same loop so their lengths stay equal.
     */
    private List<String> types = new ArrayList<>();
    private List<String> createDates = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> contents = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private List<String[]> labelLists = new ArrayList<>();
    private SwipeRecyclerView swipeRecyclerView;
    /**
     * Sent as the page size and also used as the last-page test, so a page shorter than this value
     * ends load-more.
     */
    private int pageSize = 10;
    /**
     * The last page requested. Load-more raises it before the request, and a failed load-more sets
     * it back.
     */
    private int pageNum = 1;
    /**
     * Holds only the most recently parsed page. loadData clears it before each request and the
     * success callback replaces it.
     */
    private ArrayList<GardenGXEntity> entities = new ArrayList<>();
    private UserEntity currentUser;

    private void initView() {
        titleTv = findViewById(R.id.middle_title_tv);
        titleTv.setText("供需发布");
        leftLayout = findViewById(R.id.left_ll);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudGXListActivity.this.finishWithoutAnimation();
            }
        });
        swipeRecyclerView = findViewById(R.id.swipeRecyclerView);
        // Tints the pull-to-refresh indicator with the app's primary colour.
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // 设置空布局
        View emptyView = View.inflate(this, R.layout.no_data, null);
        TextView tvMsg = emptyView.findViewById(R.id.tv_msg);
        tvMsg.setText("暂无供需发布信息");
        swipeRecyclerView.setEmptyView(emptyView);
        adapter = new GxAdapter();
        swipeRecyclerView.setAdapter(adapter);
        // 加载更多的监听
        swipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // loadData is asynchronous. When this loop runs, entities has just been cleared by
                // loadData, so it normally adds nothing, and the real rows, and the end of the
                // list, are handled later in the callback.
                pageNum++;
                loadData(pageNum, false);
                for (int i = 0; i < entities.size(); i++) {
                    types.add(entities.get(i).getType());
                    createDates.add(entities.get(i).getCreateDate());
                    titles.add(entities.get(i).getTitle());
                    contents.add(entities.get(i).getContent());
                    ids.add(entities.get(i).getId());
                    labelLists.add(entities.get(i).getLabel());
                }


                if (entities.size() != 0) {
                    swipeRecyclerView.stopLoadingMore();
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onRefresh() {
                // Resetting to page 1 lets a later load-more continue from page 2 after a refresh.
                pageNum = 1;
                loadData(1, true);

            }


        });
        swipeRecyclerView.setRefreshing(true);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_gxlist);
        initView();
        currentUser = AppUtils.getUserInfo(this);
    }

    private void loadData(int number, boolean isClear) {
        // Emptying the last page here is what makes the copy loop in onLoadMore find nothing to
        // add.
        if (entities != null) {
            entities.clear();
        }
        RequestParams entity2 = new RequestParams(ApiConstants.getAllBusinessAltUrl());
        LoginRequest loginRequest = new LoginRequest();
        entity2.addParameter("userid", ApiConstants.CLIENT_KEY);
        // Both paging values are sent as strings.
        entity2.addParameter("pageNum", "" + number);
        entity2.addParameter("pageSize", "" + pageSize);
        new ApiRequest<>().getData(this, loginRequest, entity2, new ApiRequest.Callback2() {

            @Override
            public void onNoNetwork() {
                // Routing through onError means a missing network also ends the spinner and rolls
                // back pageNum on load-more.
                onError(null, 0);
            }

            @Override
            public void onSuccess2(String result) {

                if (!TextUtils.isEmpty(result)) {
                    Gson jsonParser = new Gson();
                    GardenGXAllEntity gardenMainEntity = jsonParser.fromJson(result, GardenGXAllEntity.class);
                    String statusN = gardenMainEntity.getResult();
                    if (statusN.equals("1")) {
                        // The array is cut out of the raw response, from the first '[' up to the
                        // index that findPositionAfterBracket returns for the count of ']'
                        // characters. Only that substring is parsed as the list of posts.
                        int count = SystemUtils2.countChar(result, ']');
                        int start = result.indexOf("[");
                        int end = SystemUtils2.findPositionAfterBracket(result, count);
                        result = result.substring(start, end);
                        Type listType = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        entities = jsonParser.fromJson(result, listType);
                        // Clearing only after a successful refresh keeps the old rows on screen
                        // while the request is in flight and after a failed refresh.
                        if (isClear) {
                            types.clear();
                            createDates.clear();
                            titles.clear();
                            contents.clear();
                            ids.clear();
                            labelLists.clear();
                        }
                        for (int i = 0; i < entities.size(); i++) {
                            types.add(entities.get(i).getType());
                            createDates.add(entities.get(i).getCreateDate());
                            titles.add(entities.get(i).getTitle());
                            contents.add(entities.get(i).getContent());
                            ids.add(entities.get(i).getId());
                            labelLists.add(entities.get(i).getLabel());
                        }
                        // complete() is called before the last-page test so that onNoMore can
                        // follow it.
                        swipeRecyclerView.complete();
                        adapter.notifyDataSetChanged();
                        Log.e("gx", entities.size() + "");
                        // a short page is the last one
                        if (entities.size() < pageSize) {
                            swipeRecyclerView.onNoMore("已经全部加载完毕！");
                        }
                    } else {
                        // A result other than "1" only stops the spinner and adds no rows.
                        swipeRecyclerView.complete();
                    }

                }
            }

            @Override
            public void onError(Throwable t, int errCode) {
                // a failed page is asked for again on the next load-more
                swipeRecyclerView.complete();
                if (!isClear) {
                    // Example: load-more raised pageNum from 2 to 3, the request failed, so
                    // pageNum goes back to 2 and the next load-more asks for page 3 again.
                    pageNum = number - 1;
                }
            }
        });
    }

    static class GxViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView contentTv;
        TextView timeTv;
        TextView placeholderTv;
        RecyclerView labelList;
        ImageView pictureView;
        LinearLayout infoLayout;

        public GxViewHolder(View itemView) {
            super(itemView);
            labelList = itemView.findViewById(R.id.RV_hor_Id_text);
            infoLayout = itemView.findViewById(R.id.lr_info_gx);
            titleTv = itemView.findViewById(R.id.gx_title);
            contentTv = itemView.findViewById(R.id.gx_content);
            timeTv = itemView.findViewById(R.id.notice_time);
            pictureView = itemView.findViewById(R.id.IVhorLinear_picture_Id);
        }
    }

    private class GxAdapter extends RecyclerView.Adapter<GxViewHolder> {
        @Override
        public int getItemCount() {
            // The row count follows ids alone, so the other lists must be at least as long for the
            // get(position) calls in onBindViewHolder.
            return ids == null ? 0 : ids.size();
        }

        @Override
        public GxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CloudGXListActivity.this).inflate(R.layout.item_cloud_gxlist, parent, false);
            return new GxViewHolder(view);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(final GxViewHolder holder, final int position) {
            holder.titleTv.setText(titles.get(position));
            holder.timeTv.setText(createDates.get(position));
            // Removes every CR and LF so the body text is shown without line breaks.
            String content = contents.get(position).replaceAll("\r|\n", "");
            holder.contentTv.setText(content);
            // Only a type of exactly "需求" gets the cloud_xu icon; every other type, including an
            // unexpected one, gets cloud_gong.
            if (types.get(position).equals("需求")) {
                holder.pictureView.setImageResource(R.drawable.cloud_xu);
            } else {
                holder.pictureView.setImageResource(R.drawable.cloud_gong);
            }
            holder.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CloudGXListActivity.this, DetailWebView.class);
                    // currentUser is read at click time, so it has been set by onCreate long
                    // before any row exists. The page gets state=4, the row id, CLIENT_KEY and the
                    // user's phone number.
                    intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX
                            + "myGardenSendDetail.html?state=4&id=" + ids.get(position) + "&userid="
                            + ApiConstants.CLIENT_KEY + "&tele=" + currentUser.getPhone());
                    // Opened with request code 1.
                    startActivityForResult(intent, 1);
                }
            });
            RecyclerView recyclerView = holder.labelList; // labels
            // A new horizontal layout manager and a new TextListAdapter are built on each bind, so
            // a recycled holder always shows the labels of its current position.
            LinearLayoutManager manager = new LinearLayoutManager(CloudGXListActivity.this);
            manager.setAutoMeasureEnabled(true);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(new TextListAdapter(CloudGXListActivity.this, labelLists.get(position)));
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of policy headlines from the server, and opens a web detail
 * page when a title is tapped. onCreate inflates the layout, and restartIfKilled then wires up the
 * title bar, the SwipeRecyclerView, the empty view, the adapter and the load callbacks. Refresh
 * and load-more both call loadData. Its asynchronous onSuccess2 parses the JSON page into five
 * parallel string lists and notifies PolicyAdapter, which reads row i from index i of each. Titles
 * are shortened by trimTitle at bind time, and the tenders list supplies the id of the detail
 * page.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.SystemUtils2;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CloudZSZCPolicyActivity extends BaseActivity{
    private TextView titleView;
    private LinearLayout leftLayout;

    private SwipeRecyclerView swipeRecyclerView;
    /**
     * Five lists, one column each, grown in the same loop in onSuccess2, so one index refers to
     * one row across all of them.
     */
    private List<String> titles=new ArrayList<>();
    private List<String> times=new ArrayList<>();
    private List<String> areas=new ArrayList<>();
    private List<String> departments=new ArrayList<>();
    private List<String> tenders=new ArrayList<>();
    /**
     * Created along with the field, so it exists before restartIfKilled attaches it. It reads the
     * lists of the enclosing activity.
     */
    private PolicyAdapter adapter = new PolicyAdapter();
    private int pageSize = 10;
    /**
     * One-based page counter. onRefresh resets it to 1, and onLoadMore increments it before each
     * request.
     */
    private int pageNum = 1;
    private ArrayList<GardenGXEntity> entities=new ArrayList<>();
    /**
     * Needs the layout set by onCreate. It sets the header text and the back action, then
     * configures the list, its empty view, the adapter and the refresh and load-more callbacks.
     */
    private void restartIfKilled(){
        titleView = findViewById(R.id.middle_title_tv);
        titleView.setText("政策头条");

        leftLayout = findViewById(R.id.left_ll);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });

        swipeRecyclerView = findViewById(R.id.swipeRecyclerView);
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));//设置主题颜色
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));//设置布局管理器
        View emptyView = View.inflate(this, R.layout.no_data, null);
        TextView textView = emptyView.findViewById(R.id.tv_msg);
        textView.setText("暂无政策头条");
        swipeRecyclerView.setEmptyView(emptyView);//设置数据为空时显示的View
        swipeRecyclerView.setAdapter(adapter);//设置适配器
        //设置刷新和加载更多监听
        swipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                loadData(pageNum, false);
                // The new page arrives asynchronously in onSuccess2, which appends the rows and
                // decides whether more pages remain.
            }

            @Override
            public void onRefresh() {
                // Restarts at page 1. loadData with isRefresh true clears the old rows only once a
                // successful page arrives, so a failed refresh keeps the current list.
                pageNum = 1;
                loadData(pageNum, true);
            }
        });


        swipeRecyclerView.setRefreshing(true);//自动刷新
    }
    /**
     * Caches the four text views of one policy row so each bind reuses them.
     */
    static class PolicyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, timeView, areaView,departmentView;

        public PolicyViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv);
            timeView = itemView.findViewById(R.id.textView4);
            areaView = itemView.findViewById(R.id.area);
            departmentView=itemView.findViewById(R.id.department);


        }
    }

    private class PolicyAdapter extends RecyclerView.Adapter<PolicyViewHolder> {

        @Override
        public PolicyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View noticeItem = LayoutInflater.from(CloudZSZCPolicyActivity.this).
                    inflate(R.layout.item_zcpolicy, parent, false);
            PolicyViewHolder holder = new PolicyViewHolder(noticeItem);
            return holder;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(final PolicyViewHolder holder, final int position) {
            // The title is trimmed on every bind, so the stored list keeps the full server title.
            holder.titleView.setText(trimTitle(titles.get(position)));
            holder.timeView.setText(times.get(position));
            holder.areaView.setText(areas.get(position));
            holder.departmentView.setText(departments.get(position));
            // Only the title text is clickable. The click opens the detail page, using the tenders
            // entry at this bound position as its id.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CloudZSZCPolicyActivity.this, DetailWebView.class);
                    intent.putExtra("url", ApiConstants.SERVER_HOST+ ApiConstants.PAGES_PATH_PREFIX+"zhengCeDatail.html?state=4&type=undefined&pageFrom=1&id=" + tenders.get(position)+"&userid="+ApiConstants.CLIENT_KEY);
                    startActivityForResult(intent, 1);
                }
            });




        }

        @Override
        public int getItemCount() {
            // The row count follows titles, which grows and clears in step with the other four
            // lists.
            return titles == null ? 0 : titles.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zcsj);
        restartIfKilled();
    }

    /**
     * Cuts the title at the first occurrence of "(*st:" and returns the part before it; a title
     * without this marker comes back unchanged. For example, "Housing subsidy(*st:2)" becomes
     * "Housing subsidy", and a title that starts with the marker becomes an empty string.
     */
    public String trimTitle(String title) {
        String result;
        if (title.contains("(*st:")) {
            int index = title.indexOf("(*st:");
            result = title.substring(0,index);
        } else {
            result = title;
        }
        return result;
    }

    /**
     * Sends one page request with userid, a fixed types value, pageNum and pageSize, then returns
     * at once; results arrive in Callback2. The pageNum parameter hides the field, so the page
     * sent is the caller's value. isRefresh is read later by the callback to choose between
     * replacing and appending rows.
     */
    private void loadData(int pageNum, final boolean isRefresh) {
        if (entities != null) {
            entities.clear();
        }
        RequestParams params = new RequestParams(ApiConstants.policyListUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", ApiConstants.CLIENT_KEY);
        params.addParameter("types", "政策");
        params.addParameter("pageNum", pageNum + "");
        params.addParameter("pageSize", "" + pageSize);

        ApiRequest<LoginRequest> apiRequest=new ApiRequest<>();
        apiRequest.getData(CloudZSZCPolicyActivity.this, request, params, new ApiRequest.Callback2<String>() {
            @Override
            public void onNoNetwork() {
                swipeRecyclerView.complete();
            }

            @Override
            public void onSuccess2(String s) {
                // A null or empty body skips parsing and all list changes.
                if (!TextUtils.isEmpty(s)) {
                    Gson jsonParser = new Gson();
                    GardenGXAllEntity gardenGXAllEntity = jsonParser.fromJson(s, GardenGXAllEntity.class);
                    // Only a result of "1" carries a page of rows. The array is cut out of the raw
                    // body with SystemUtils2 and parsed separately as a list of GardenGXEntity.
                    if (gardenGXAllEntity.getResult().equals("1")) {
                        int index = SystemUtils2.countChar(s, ']');
                        int index2 = SystemUtils2.findPositionAfterBracket(s, index);
                        String substring = s.substring(s.indexOf("["), index2);
                        Type type = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        entities = jsonParser.fromJson(substring, type);
                        if (isRefresh) {
                            titles.clear();
                            times.clear();
                            areas.clear();
                            departments.clear();
                            tenders.clear();
                        }
                        // Appends in response order, so a load-more page follows the rows already
                        // shown. For example, page 3 of 10-row pages fills positions 20 to 29.
                        for (int i = 0; i < entities.size(); i++) {
                            titles.add(entities.get(i).getTitle());
                            times.add(entities.get(i).getTimes());
                            areas.add(entities.get(i).getAreas());
                            departments.add(entities.get(i).getDepartment());
                            tenders.add(entities.get(i).getTender());
                        }
                        swipeRecyclerView.complete();
                        adapter.notifyDataSetChanged();
                        // a short page is the last one
                        if (entities.size() < pageSize) {
                            // With pageSize 10, a page of 4 rows gives 4 < 10 and turns off
                            // load-more. A full page of 10 leaves it on, and an empty next page
                            // parses to 0 rows and ends paging here.
                            swipeRecyclerView.onNoMore("已经全部加载完毕！");
                        }

                        Log.e("gx",entities.size()+"");
                    }else {
                        // Any result other than "1", whatever its message, only stops the
                        // indicator and leaves load-more enabled.
                        swipeRecyclerView.complete();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, int i) {
                // Errors reported by ApiRequest stop the indicator and show a short failure toast.
                // The lists stay as they were.
                swipeRecyclerView.complete();
                Toast.makeText(CloudZSZCPolicyActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

        });

    }
}

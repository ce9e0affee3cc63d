/*
 * Shows a pull-to-refresh, page-by-page list of policy entries fetched from the push-info endpoint
 * with types set to "政策". restartIfKilled installs a listener whose refresh resets to page 1 and
 * whose load-more advances the page counter; both call loadPolicies. A successful response is
 * parsed with Gson into GardenGXEntity items, and their fields are appended to five parallel
 * lists. PolicyAdapter reads those lists by position, so the lists must stay the same length.
 * Tapping a title opens DetailWebView on a detail page addressed by that entry's tender value.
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

public class CloudZCPolicyActivity extends BaseActivity {


    private TextView titleView;
    private LinearLayout backLayout;
    private SwipeRecyclerView recyclerView;
    View emptyView;


    /**
     * Parallel lists that loadPolicies fills with one element each per entry; index i in every
     * list describes the same entry, and getItemCount follows the size of titles.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> times = new ArrayList<>();
    private List<String> areas = new ArrayList<>();
    private List<String> departments = new ArrayList<>();
    private List<String> tenders = new ArrayList<>();


    private PolicyAdapter adapter = new PolicyAdapter();

    /**
     * pageSize is sent with every request and is also the threshold for the last page; pageNum is
     * the page most recently requested, and both the load listener and the failure callbacks
     * update it.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Holds only the entries of the latest response: it is emptied when each request starts and
     * replaced by the parsed page on success.
     */
    private ArrayList<GardenGXEntity> entities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zcsj);
        restartIfKilled();


    }


    /**
     * Finds the header and list views, sets the title and back action, prepares the empty-state
     * view, and installs the adapter and the refresh/load-more listener. This method sends no
     * request itself, so the first page arrives only through the listener's onRefresh.
     */
    private void restartIfKilled() {
        titleView = findViewById(R.id.middle_title_tv);
        titleView.setText("政策商机");
        backLayout = findViewById(R.id.left_ll);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithoutAnimation();
            }
        });
        recyclerView = findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // The empty-state view is only built here; it is attached to the list later, when a
        // successful response leaves titles empty.
        emptyView = View.inflate(this, R.layout.no_data, null);
        TextView textView = emptyView.findViewById(R.id.tv_msg);
        textView.setText("暂无政策商机");

        recyclerView.setAdapter(adapter);

        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // loadPolicies is asynchronous, so the rows and the end-of-list state come from
                // the response callback.
                pageNum += 1;
                loadPolicies(pageNum, false);
            }

            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and passes isRefresh, so the success callback
                // clears the old rows before adding new ones.
                pageNum = 1;
                loadPolicies(pageNum, true);
            }
        });
        recyclerView.setRefreshing(true);
    }

    /**
     * Returns the text before the first "(*st:" marker, dropping the marker and everything after
     * it. For example, "Notice(*st:2)" gives "Notice", and text without the marker comes back
     * unchanged. str must not be null, because contains is called on it.
     */
    public String stripStatusTag(String str) {
        if (str.contains("(*st:")) {
            int index = str.indexOf("(*st:");
            return str.substring(0, index);
        } else {
            return str;
        }
    }


    /**
     * The pageNum parameter shadows the field: it is the page being requested, and the failure
     * callbacks derive the field's new value from it. isRefresh is final so the anonymous callback
     * can read it.
     */
    private void loadPolicies(int pageNum, final boolean isRefresh) {
        if (entities != null) {
            entities.clear();
        }
        // Each value is sent as a string, with the fixed client key as userid.
        RequestParams params = new RequestParams(ApiConstants.getYqPushInfoUrl());
        LoginRequest loginRequest = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params.addParameter("types", (Object) "政策");
        params.addParameter("pageNum", (Object) (pageNum + ""));
        params.addParameter("pageSize", (Object) (pageSize + ""));
        // The error and no-network callbacks stop the loading indicator and, for a next-page
        // request, step the page counter back so the same page is requested again.
        new ApiRequest<GardenGXAllEntity>().getData(this, loginRequest, params, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable throwable, int response) {
                // For example, a failed load-more for page 3 sets the field to 2, so the next
                // load-more asks for page 3 again; a failed refresh leaves the field at 1.
                if (!isRefresh) CloudZCPolicyActivity.this.pageNum = pageNum - 1;
                recyclerView.complete();
            }

            @Override
            public void onNoNetwork() {
                if (!isRefresh) CloudZCPolicyActivity.this.pageNum = pageNum - 1;
                recyclerView.complete();
            }

            @Override
            public void onSuccess2(String response) {
                // Only a non-empty body is parsed; an empty or null body produces no change here.
                if (!TextUtils.isEmpty(response)) {
                    Gson jp = new Gson();
                    GardenGXAllEntity ee = jp.fromJson(response,
                            GardenGXAllEntity.class);
                    // Only a result of "1" counts as success; any other result just stops the
                    // loading indicator and leaves the lists untouched.
                    if (ee.getResult().equals("1")) {
                        // cut the JSON array of entries out of the response
                        int count = SystemUtils2.countChar(response, ']');
                        int lastIndex = SystemUtils2.findPositionAfterBracket(response, count);
                        // The slice starts at the first '[' in the whole response and ends at the
                        // index the helper computes from the number of ']' characters. It is then
                        // parsed as a list of GardenGXEntity.
                        String json2 = response.substring(response.indexOf("["), lastIndex);
                        Type listType2 = new TypeToken<ArrayList<GardenGXEntity>>() {

                        }.getType();
                        entities = jp.fromJson(json2, listType2);
                        // On refresh the old rows are dropped first; on load-more the new page is
                        // appended after them.
                        if (isRefresh) {
                            titles.clear();
                            times.clear();
                            areas.clear();
                            departments.clear();
                            tenders.clear();
                        }
                        for (int i = 0; i < entities.size(); i++) {
                            titles.add(entities.get(i).getTitle());
                            times.add(entities.get(i).getTimes());
                            areas.add(entities.get(i).getAreas());
                            departments.add(entities.get(i).getDepartment());
                            tenders.add(entities.get(i).getTender());
                        }
                        // The empty view is attached only when no rows exist after this response,
                        // for example when a refresh returns zero entries.
                        if (titles.size() == 0) {
                            recyclerView.setEmptyView(emptyView);
                        }
                        recyclerView.complete();
                        adapter.notifyDataSetChanged();
                        // a short page is the last one
                        if (entities.size() < pageSize) {
                            // With pageSize 10, a page of 7 entries ends loading. A full page of
                            // 10 does not, so one more request follows, and that request may come
                            // back empty.
                            recyclerView.onNoMore("已经全部加载完毕！");
                        }
                        Log.e("gx", entities.size() + "");
                    } else {
                        recyclerView.complete();
                    }
                }
            }
        });
    }

    /**
     * Binds rows from the parallel lists by position.
     */
    private class PolicyAdapter extends RecyclerView.Adapter<PolicyViewHolder> {


        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(PolicyViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Each row shows the title without its status marker, plus the time, area and
            // department; the tender value is not displayed but serves as the detail id.
            holder.titleView.setText(stripStatusTag(titles.get(position)));
            holder.timeView.setText(times.get(position));
            holder.areaView.setText(areas.get(position));
            holder.departmentView.setText(departments.get(position));
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CloudZCPolicyActivity.this, DetailWebView.class);
                    // The tender value at this position becomes the id query parameter of the
                    // detail URL, and the client key becomes userid.
                    intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "zhengCeDatail.html?state=4&type=undefined&pageFrom=1&id=" + tenders.get(position) + "&userid=" + ApiConstants.CLIENT_KEY);
                    startActivityForResult(intent, 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles == null ? 0 : titles.size();
        }

        @Override
        public PolicyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(CloudZCPolicyActivity.this).inflate(R.layout.item_zcpolicy, viewGroup, false);
            return new PolicyViewHolder(view);
        }


    }

    /**
     * Holds the four text views of an item_zcpolicy row, looked up once when the holder is
     * created.
     */
    static class PolicyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView areaView;
        TextView departmentView;


        public PolicyViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv);
            timeView = itemView.findViewById(R.id.textView4);
            areaView = itemView.findViewById(R.id.area);
            departmentView = itemView.findViewById(R.id.department);
        }


    }
}

/*
 * Shows a paged list of park news that the user can pull to refresh and extend by loading more.
 * Each page is requested for ApiConstants.CLIENT_KEY through initNotice. The JSON array is cut out
 * of the reply and parsed into GardenGXEntity objects, whose fields are spread into parallel
 * lists. RecyclerViewAdapter counts rows by data_id and reads the matching title and time at each
 * position. Tapping a row opens DetailWebView on a URL built from that row's id. pagerNum,
 * data_list and the parallel lists are shared between the load callbacks, initNotice's network
 * callback and the adapter.
 */
package cn.com.dordaza.bifu.activities;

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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.netBusiness.NetWork;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.utils.Util;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class CloudYQListActivity extends BaseActivity {
    private SwipeRecyclerView recyclerView;
    private RecyclerViewAdapter adapter;
    private TextView middle_title_tv;
    private LinearLayout left_ll;
    /**
     * The lists run in parallel: entry i of data_time, data_title, data_id and data_lable comes
     * from the same GardenGXEntity, because initNotice clears and appends them together.
     */
    private List<String> data_image = new ArrayList<>();
    private List<String> data_time = new ArrayList<>();
    private List<String> data_title = new ArrayList<>();
    private List<String> data_content = new ArrayList<>();
    private List<String> data_id = new ArrayList<>();
    private List<String> data_category = new ArrayList<>();
    private List<String[]> data_lable = new ArrayList<>();
    /**
     * pagerSize is sent as pageSize on every request.
     */
    private int pagerSize = 10;
    /**
     * pagerNum is the page last asked for; it is reset to 1 on refresh and raised by one on each
     * load-more.
     */
    private int pagerNum = 1;
    /**
     * data_list holds only the latest page: initNotice empties it before each request and replaces
     * it with the parsed page on success.
     */
    private ArrayList<GardenGXEntity> data_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_yqlist);
        initview();
    }

    private void initview() {
        middle_title_tv = findViewById(R.id.middle_title_tv);
        middle_title_tv.setText("园区动态");
        left_ll = findViewById(R.id.left_ll);
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
        recyclerView = findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(CloudYQListActivity.this));
        View emptyView = View.inflate(CloudYQListActivity.this, R.layout.no_data, null);
        TextView tv_msg = emptyView.findViewById(R.id.tv_msg);
        ImageView img_nodata = emptyView.findViewById(R.id.img_nodata);
        img_nodata.setImageResource(R.drawable.no_data_dt);
        tv_msg.setText("暂无内容");
        // The no_data layout, with its own image and message, is handed to SwipeRecyclerView as
        // the view to show when there are no rows.
        recyclerView.setEmptyView(emptyView);
        adapter = new CloudYQListActivity.RecyclerViewAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 with isf true, so the success callback clears the
                // lists before adding that page.
                pagerNum = 1;
                initNotice(pagerNum, true);

            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request. For example, after pages 1 and 2
                // have loaded, the next call asks for page 3 with isf false, so its rows are
                // appended.
                pagerNum++;
                initNotice(pagerNum, false);
                for (int i = 0; i < data_list.size(); i++) {
                    data_time.add(data_list.get(i).getCreateDate());
                    data_title.add(data_list.get(i).getName());
                    data_id.add(data_list.get(i).getId());
                    data_lable.add(data_list.get(i).getLable());
                }
            }
        });
        // Nothing in this activity calls initNotice directly; requests start only from the
        // listener's onRefresh and onLoadMore.
        recyclerView.setRefreshing(true);

    }

    /**
     * Requests one page for ApiConstants.CLIENT_KEY. When isf is true the lists are replaced; when false
     * the page is appended.
     */
    private void initNotice(int pageNum, boolean isf) {
        if (data_list != null) {
            data_list.clear();
        }
        RequestParams params = new RequestParams(Constant.POST_GARDEN_YQDT_new());
        final LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", ApiConstants.CLIENT_KEY);
        // Both numbers go into the form body as strings; page 3, for example, sends pageNum "3"
        // and pageSize "10".
        params.addBodyParameter("pageNum", "" + pageNum);
        params.addBodyParameter("pageSize", "" + pagerSize);
        new NetWork<>()
                .netPostRequest(this, loginRequest, params, new NetWork.NetWithTokenListener() {
                    @Override
                    public void requestSuccess(String resultString) {
                        if (!TextUtils.isEmpty(resultString)) {
                            Gson gson = new Gson();
                            GardenGXAllEntity geh = gson.fromJson(resultString, GardenGXAllEntity.class);
                            // Result "1" is the success path; any other result only checks the
                            // message for the no-data text.
                            if (geh.getResult().equals("1")) {
                                // The reply is not parsed as a whole. The array is cut out as text
                                // from the first '[' up to the index Util.getPosition returns for
                                // the count Util.countStr gives for ']'. That text is parsed with
                                // a TypeToken so Gson builds an ArrayList<GardenGXEntity>.
                                int num = Util.countStr(resultString, ']');
                                int num1 = resultString.indexOf("[");
                                int num2 = Util.getPosition(resultString, num);
                                String listString = resultString.substring(num1, num2);
                                Type productType = new TypeToken<ArrayList<GardenGXEntity>>() {
                                }.getType();
                                data_list = gson.fromJson(listString, productType);
                                // Clearing happens only after a successful parse, so a refresh
                                // whose request fails keeps the rows already on screen.
                                if (isf) {
                                    data_image.clear();
                                    data_time.clear();
                                    data_title.clear();
                                    data_content.clear();
                                    data_id.clear();
                                    data_lable.clear();
                                }
                                for (int i = 0; i < data_list.size(); i++) {
                                    data_time.add(data_list.get(i).getCreateDate());
                                    data_title.add(data_list.get(i).getName());
                                    data_id.add(data_list.get(i).getId());
                                    data_lable.add(data_list.get(i).getLable());
                                }
                                // complete() ends the refresh or load-more indicator before the
                                // adapter is told the data changed.
                                recyclerView.complete();
                                adapter.notifyDataSetChanged();
                                Log.e("gx", data_list.size() + "");
                                // The no-more footer is set when a successful page comes back
                                // empty, right after the list refresh.
                                if (data_list.isEmpty()) {
                                    recyclerView.onNoMore("已经全部加载完毕！");
                                }

                            } else {
                                // A non-success reply whose message is 无数据 marks the end of the
                                // list, the same way an empty successful page does.
                                if (geh.getMsg().equals("无数据")) {
                                    recyclerView.onNoMore("已经全部加载完毕！");
                                }
                            }
                            recyclerView.complete();

                        }
                    }

                    @Override
                    public void netConnectError() {
                        // A connection failure only stops the indicator; a request error below
                        // also shows a toast.
                        recyclerView.complete();
                    }

                    @Override
                    public void requestError(Throwable ex, int status) {
                        recyclerView.complete();
                        Toast.makeText(CloudYQListActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private class RecyclerViewAdapter extends RecyclerView.Adapter<CloudYQListActivity.ItemViewHolder> {

        @Override
        public int getItemCount() {
            // Returns 0 when data_id is null; otherwise data_id sets the row count, so data_title
            // and data_time must be at least as long for onBindViewHolder.
            return data_id == null ? 0 : data_id.size();
        }

        @Override
        public CloudYQListActivity.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CloudYQListActivity.this).inflate(R.layout.layout_horlinearrv_item_yqdt, parent, false);
            return new CloudYQListActivity.ItemViewHolder(view);
        }


        @Override
        public void onBindViewHolder(CloudYQListActivity.ItemViewHolder holder, final int position) {
            holder.tv.setText(data_title.get(position));
            holder.time.setText(data_time.get(position));

            // The listener keeps the position of this bind. On click, the id at that position
            // becomes the id value in the detail page URL, which is opened in DetailWebView with
            // request code 1.
            holder.lr_info_gx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CloudYQListActivity.this, DetailWebView.class);
                    String id1 = data_id.get(position);
                    String url = Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "myGardenQyDetail.html?" + "state=4&id=" + id1;
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 1);
                }
            });

        }
    }

    /**
     * Holds a row's views, looked up once when the row is inflated.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv, time, department;
        TextView tv_content;
        RecyclerView mRvCategory;
        LinearLayout lr_info_gx;

        public ItemViewHolder(View view) {
            super(view);
            mRvCategory = (RecyclerView) view.findViewById(R.id.RV_hor_Id_text);
            tv = (TextView) view.findViewById(R.id.notice_title);
            time = (TextView) view.findViewById(R.id.notice_time);
            lr_info_gx = view.findViewById(R.id.lr_info_gx);

        }
    }
}

/*
 * Shows a paged, searchable list of park enterprises loaded from the server, and opens a detail
 * screen when a row is tapped. onCreate sets the layout and calls restartIfKilled, which wires the
 * search box, the swipe refresh and load-more listener, the back button and the right-hand button.
 * Each of these sends its request through loadEnterprises with a page number, a refresh flag and
 * the current keyword. On success, that method clears the shared enterprises list if refreshing,
 * appends the parsed rows and notifies the adapter. The adapter holds that same list instance, and
 * the pageNum and keyword fields are shared between the listeners and the network callback.
 */
package cn.com.dordaza.bifu.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntitynew;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.SystemUtils2;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class YQenterpriseActivity extends BaseActivity {
    private TextView titleText;
    private ImageView backButton;
    private LinearLayout leftLayout;
    private RelativeLayout rightLayout;
    private SearchView searchView;

    private SwipeRecyclerView recyclerView;
    private EnterpriseAdapter adapter;
    private List<String> regionNames;
    private List<String> industryNames;
    private List<String> typeNames;
    private List<String> keywordNames;
    private List<String> capitalNames;
    private List<String> honorNames;
    private List<String> tagNames;
    /**
     * Rows asked for per request, and also the end-of-list threshold: with 10 per page, a page
     * that returns 7 rows triggers onNoMore.
     */
    private int pageSize = 10;
    /**
     * 1-based page of the latest request; refresh, search and the right button reset it to 1, and
     * load-more increments it.
     */
    private int pageNum = 1;
    /**
     * The single list behind the adapter; it is only cleared and appended to, never replaced, so
     * the adapter always sees the current rows.
     */
    private ArrayList<GardenGXEntitynew> enterprises = new ArrayList<>();
    /**
     * Raw, unencoded search text, reused by refresh and load-more so that paging stays within the
     * current search.
     */
    private String keyword = "";

    @SuppressLint("ResourceAsColor")
    private void restartIfKilled() {
        rightLayout = findViewById(R.id.right_ll);
        searchView = findViewById(R.id.middle_title_tv);
        // Removes the backgrounds of SearchView's internal plate and submit area, reached through
        // their framework ids.
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#FF979B9F"));
        backButton = (ImageView) findViewById(R.id.left_back);
        leftLayout = (LinearLayout) findViewById(R.id.left_ll);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Placeholder that the list shows when it has no rows.
        View emptyView = View.inflate(this, R.layout.no_data, null);
        TextView tv_nodata = emptyView.findViewById(R.id.tv_msg);
        ImageView img_nodata = emptyView.findViewById(R.id.img_nodata);
        img_nodata.setImageResource(R.drawable.no_data_dt);
        tv_nodata.setText("暂无内容");
        recyclerView.setEmptyView(emptyView);
        regionNames = new ArrayList<>();
        industryNames = new ArrayList<>();
        typeNames = new ArrayList<>();
        keywordNames = new ArrayList<>();
        capitalNames = new ArrayList<>();
        honorNames = new ArrayList<>();
        tagNames = new ArrayList<>();
        // The adapter receives the enterprises reference itself, so later clear/add calls on the
        // field change what it renders.
        adapter = new EnterpriseAdapter(enterprises);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1 with refresh=true, so the callback clears the
                // old rows before appending.
                pageNum = 1;
                loadEnterprises(pageNum, true, keyword);
            }

            @Override
            public void onLoadMore() {
                // pageNum advances before the request; a failed load-more steps it back.
                pageNum++;
                loadEnterprises(pageNum, false, keyword);
                if (enterprises.size() == 0) {
                    recyclerView.onNoMore("已经全部加载完毕！");
                } else {
                    recyclerView.stopLoadingMore();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Shows the refresh indicator as soon as the screen opens.
        recyclerView.setRefreshing(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            private ArrayList<GardenGXEntitynew> demos = new ArrayList<>();

            @Override
            public boolean onQueryTextSubmit(String query) {
                // A non-empty submit only stores the keyword, because onQueryTextChange has
                // already requested each edit; only an empty submit triggers a load here.
                keyword = query;
                if (query.equals("")) {
                    keyword = "";
                    loadEnterprises(1, true, keyword);
                }
                // Returning false leaves SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text reloads the unfiltered list.
                if (!TextUtils.isEmpty(newText)) {
                    // Each edit sends its own page-1 request, so typing "ab" one character at a
                    // time sends two searches.
                    keyword = newText;
                    pageNum = 1;
                    loadEnterprises(pageNum, true, keyword);
                } else {
                    keyword = "";
                    pageNum = 1;
                    loadEnterprises(pageNum, true, keyword);
                }
                return false;
            }
        });
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reloads page 1 using whatever keyword is current.
                pageNum = 1;
                loadEnterprises(pageNum, true, keyword);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yqqy);
        restartIfKilled();
    }

    /**
     * Renders enterprise rows and opens the detail screen on tap.
     */
    private class EnterpriseAdapter extends RecyclerView.Adapter<EnterpriseViewHolder> {
        private ArrayList<GardenGXEntitynew> items;

        public EnterpriseAdapter(ArrayList<GardenGXEntitynew> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return items == null ? 0 : items.size();
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(EnterpriseViewHolder holder, final int position) {
            // A tops value of "0" hides the pin badge; INVISIBLE keeps its space so the row layout
            // does not shift.
            if (items.get(position).getTops().equals("0")) {
                holder.iv_top.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_top.setVisibility(View.VISIBLE);
            }
            // A non-empty photo URL is loaded by Glide and cropped to a circle; an empty one gets
            // the default company image.
            if (!items.get(position).getPhotos().equals("")) {
                Glide.with(YQenterpriseActivity.this).
                        load(items.get(position).getPhotos()).
                        apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder.photo);
            } else {
                holder.photo.setImageResource(R.drawable.cloud_default_company);
            }
            // Only the first row shows the header block, and its count text is set only past 100
            // loaded rows: with 101 rows it reads "本云孵化园区入驻企业数量101个"; otherwise the layout's own
            // text stays.
            if (position == 0) {
                holder.cl_top.setVisibility(View.VISIBLE);
                if(items.size()>100){
                    holder.textView7.setText("本云孵化园区入驻企业数量"+items.size()+"个");
                }

            } else {
                holder.cl_top.setVisibility(View.GONE);
            }
            holder.tv_bcname.setText(items.get(position).getBcname());
            holder.tv_time.setText(items.get(position).getJoindate());
            holder.tv_hy.setText(items.get(position).getIndustry());
            // Removes every CR and LF so the description renders as one run of text.
            String content = items.get(position).getCompany().replaceAll("\r|\n", "");
            holder.tv_content.setText(content);
            holder.lr_info_gx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(YQenterpriseActivity.this, YQenterpriseDetailActivity.class);
                    // The row id travels as the "yqid" extra, which the detail screen reads;
                    // request code 1.
                    intent.putExtra("yqid", items.get(position).getId());
                    startActivityForResult(intent, 1);
                }
            });
        }

        @Override
        public EnterpriseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(YQenterpriseActivity.this);
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View listItemView = layoutInflater.inflate(R.layout.item_yq_qy, parent, false);
            return new EnterpriseViewHolder(listItemView);
        }
    }

    /**
     * Caches the row's child views once, so binding does not repeat findViewById calls.
     */
    static class EnterpriseViewHolder extends RecyclerView.ViewHolder {
        LinearLayoutCompat lr_info_gx;
        ImageView photo;
        ImageView iv_top;
        ConstraintLayout cl_top;
        TextView tv_bcname;
        TextView tv_time;
        TextView tv_hy, tv_content;
        TextView textView7;

        public EnterpriseViewHolder(View itemView) {
            super(itemView);
            lr_info_gx = itemView.findViewById(R.id.lr_info_gx);
            photo = itemView.findViewById(R.id.iv_photos);
            iv_top = itemView.findViewById(R.id.iv_top);
            cl_top = itemView.findViewById(R.id.cl_top);
            tv_bcname = itemView.findViewById(R.id.tv_bcname);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_hy = itemView.findViewById(R.id.tv_hy);
            tv_content = itemView.findViewById(R.id.tv_content);
            textView7 = itemView.findViewById(R.id.textView7);
        }
    }

    /**
     * Requests one page of enterprises for the given keyword and merges the result into
     * enterprises; refresh decides whether old rows are cleared first and whether pageNum is
     * rolled back on failure.
     */
    private void loadEnterprises(int page, boolean refresh, String keyword) {
        try {
            // Only the local parameter is encoded, so the keyword field keeps the raw text; UTF-8
            // is always supported, so the catch leaves the raw keyword in place only in theory.
            keyword = URLEncoder.encode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams(ApiConstants.getNewYqCompanyUrl());

        LoginRequest request = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        // Numbers are sent as strings, e.g. page 2 becomes "2".
        requestParams.addParameter("pageNum", (Object) (page + ""));
        requestParams.addParameter("pageSize", (Object) (pageSize + ""));
        requestParams.addParameter("bcname", (Object) keyword);
        new ApiRequest<GardenGXAllEntity>().getData(YQenterpriseActivity.this, request, requestParams, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable cause, int flag) {
                // Stops the refresh/load indicator; for load-more, stepping pageNum back means
                // that if page 3 fails, pageNum returns to 2 and the next load-more asks for 3
                // again.
                recyclerView.complete();
                if (!refresh) {
                    pageNum--;
                }
            }

            @Override
            public void onNoNetwork() {
                recyclerView.complete();
                if (!refresh) {
                    pageNum--;
                }
            }

            @Override
            public void onSuccess2(String response) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                Gson parser = new Gson();
                // This first parse is used only to read the result flag; the rows are parsed
                // separately from the cut-out array text.
                GardenGXAllEntity parkEntity = parser.fromJson(response, GardenGXAllEntity.class);
                // A result of "1" means success; a short page marks the end of the list.
                if (parkEntity.getResult().equals("1")) {
                    if (refresh) {
                        enterprises.clear();
                    }
                    String s = response;
                    // cut the JSON array out of the response text
                    int count = SystemUtils2.countChar(s, ']');
                    // The slice starts at the first '[' and ends at the position
                    // SystemUtils2.findPositionAfterBracket returns for the number of ']'
                    // characters in the response.
                    String jsonString = s.substring(s.indexOf("["), SystemUtils2.findPositionAfterBracket(s, count));
                    Type type = new TypeToken<ArrayList<GardenGXEntitynew>>() {
                    }.getType();
                    ArrayList<GardenGXEntitynew> JsonList = new ArrayList<>();
                    // Parses the extracted array text into GardenGXEntitynew rows with Gson's
                    // generic TypeToken.
                    ArrayList<GardenGXEntitynew> list = (ArrayList<GardenGXEntitynew>) parser.fromJson(jsonString, type);
                    // Rows are appended in server order after existing ones, so load-more keeps
                    // earlier pages on screen.
                    for (int i = 0; i < list.size(); i++) {
                        enterprises.add(list.get(i));
                    }
                    recyclerView.complete();
                    adapter.notifyDataSetChanged();
                    // a short page is the last one
                    if (list.size() < pageSize) {
                        recyclerView.onNoMore("已经全部加载完毕！");
                    }
                    Log.e("gx", enterprises.size() + "");
                } else {
                    // For a non-success result, a refresh shows a toast and the empty view, while
                    // load-more only stops the indicator.
                    recyclerView.complete();
                    if (refresh) {
                        AppUtils.showToast(YQenterpriseActivity.this, "暂无相关企业");
                        recyclerView.showEmpty();
                    }
                }
            }
        });
    }
}

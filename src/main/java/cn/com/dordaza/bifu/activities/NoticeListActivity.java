/*
 * Shows a paginated list of notices in a pull-to-refresh, load-more list. loadNotices requests one
 * page of pageSize items, cuts the JSON array out of the response and appends each notice's title,
 * date, read flag and id to four parallel lists. The adapter reads those lists by position, so
 * they must stay the same length and order. Tapping a title opens the notice's detail page with
 * request code 1. When that page returns, initViews runs again.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenNoticeEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.SystemUtils2;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.google.gson.Gson;

import org.xutils.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity {
    private LinearLayout leftLayout;
    private TextView titleView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NoticeAdapter adapter;
    /**
     * Parallel lists filled together in loadNotices; an item's title, date, read flag and id all
     * sit at the same index. getItemCount uses only titles, so the other three must never be
     * shorter.
     */
    private List<String> titles;
    private List<String> createDates;
    private List<String> readFlags;
    private List<String> ids;
    private SwipeRecyclerView swipeRecyclerView;
    private int reserved;


    /**
     * Holds the last parsed page. It starts as the intent's "notice_list" extra, which may be
     * null, and is replaced by each successful parse.
     */
    private ArrayList<GardenNoticeEntity>notices=new ArrayList<>();

    /**
     * Sent to the server as a string; pages are numbered from 1.
     */
    private int pageSize = 10;
    private int currentPage = 1;
    private void initViews(){
        titleView = (TextView)findViewById(R.id.middle_title_tv);
        titleView.setText("通知公告");

        leftLayout = findViewById(R.id.left_ll);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithoutAnimation();
            }
        });


        swipeRecyclerView = findViewById(R.id.swipeRecyclerView);
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        titles = new ArrayList<>();
        createDates = new ArrayList<>();
        readFlags = new ArrayList<>();
        ids = new ArrayList<>();
        adapter = new NoticeAdapter();
        swipeRecyclerView.setAdapter(adapter);
        // Refresh resets to page 1, and loadNotices clears the lists once the response arrives.
        // Load-more asks for the next page and keeps what is already listed.
        swipeRecyclerView.setOnLoadListener( new SwipeRecyclerView.OnLoadListener(){

            @Override
            public void onLoadMore() {
                // currentPage is raised before the request is sent, so the next load-more asks for
                // the page after this one.
                currentPage++;
                loadNotices(currentPage,false);
                for(int i=0;i<notices.size();i++){
                    titles.add(notices.get(i).getTitle());
                    createDates.add(notices.get(i).getCreateDate());
                    readFlags.add(notices.get(i).getReadFlag());
                    ids.add(notices.get(i).getId());
                }
            }
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadNotices(currentPage,true);
            }
        });
        // Shows the refresh indicator at start. Every load callback ends with complete() or
        // onNoMore().
        swipeRecyclerView.setRefreshing(true);
    }
    /**
     * Builds the "no messages" placeholder and sets it as the list's empty view. It is installed
     * only when a response body comes back empty.
     */
    void restartIfKilled() {
        View mErrorView = View.inflate(this, R.layout.no_data, null);
        TextView mTvMsg = (TextView) mErrorView.findViewById(R.id.tv_msg);
        ImageView imageView = mErrorView.findViewById(R.id.img_nodata);
        imageView.setImageResource(R.drawable.no_data);
        mTvMsg.setText("暂无消息通知");
        swipeRecyclerView.setEmptyView(mErrorView);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 当子界面传值回来后，刷新数据
        if (requestCode == 1) {
            initViews();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticelist);

        // The cast is unchecked. If the extra is missing, notices is null until the first
        // successful parse, which is why loadNotices checks for null before clearing.
        notices = (ArrayList<GardenNoticeEntity>) getIntent().getSerializableExtra("notice_list");
        initViews();
    }
    private void loadNotices(int pageNum, boolean refresh) {
        String url;
        if(notices!=null){
            notices.clear();
        }
        url = ApiConstants.getYqNoticeUrl();
        RequestParams requestParams = new RequestParams(url);
        // An empty LoginRequest is passed along. The query values go in requestParams as strings,
        // and the user id is the fixed client key.
        LoginRequest req = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        requestParams.addParameter("pageNum", (Object) (""+pageNum));
        requestParams.addParameter("pageSize", (Object) (""+pageSize));
        new ApiRequest<>().getData(this, req, requestParams, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Gson jsonParser = new Gson();
                    GardenGXAllEntity responseEntity = jsonParser.fromJson(result, GardenGXAllEntity.class);
                    // "1" marks success. On any other value only the indicator is stopped and the
                    // lists are left as they were.
                    if (responseEntity.getResult().equals("1")) {
                        // The lists are cleared here, not when the request is sent, so the old
                        // rows stay visible until new data arrives.
                        if (refresh) {
                            titles.clear();
                            createDates.clear();
                            readFlags.clear();
                            ids.clear();
                        }
                        // The array is not read through responseEntity. The raw text is sliced
                        // instead, from the first '[' to the index findPositionAfterBracket
                        // returns for the count of ']' characters. The slice is then parsed as a
                        // list of GardenNoticeEntity. For example, if the body begins
                        // {"result":"1","rows":[ then start is the index of that '['.
                        int k = SystemUtils2.countChar(result, ']');
                        int n = SystemUtils2.findPositionAfterBracket(result, k);
                        int start = result.indexOf("[");
                        String result1 = result.substring(start, n);
                        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<GardenNoticeEntity>>(){}.getType();
                        notices = jsonParser.fromJson(result1, listType);
                        for (int i=0;i<notices.size();i++){
                            titles.add(notices.get(i).getTitle());
                            createDates.add(notices.get(i).getCreateDate());
                            readFlags.add(notices.get(i).getReadFlag());
                            ids.add(notices.get(i).getId());
                        }
                        // "All loaded" is shown only when a load-more page comes back empty. An
                        // empty refresh still completes and notifies, so it shows an empty list.
                        if (!refresh && notices.size()==0) {
                            swipeRecyclerView.onNoMore("已经全部加载完毕！");
                        } else {
                            swipeRecyclerView.complete();
                            adapter.notifyDataSetChanged();
                        }
                        Log.e("gx",""+notices.size());
                    }
                    else{
                        swipeRecyclerView.complete();
                    }
                }else{
                    // An empty body stops the indicator and installs the no-data view. The lists
                    // keep their contents.
                    swipeRecyclerView.complete();
                    restartIfKilled();
                }
            }

            @Override
            public void onNoNetwork() {
                swipeRecyclerView.complete();
            }

            @Override
            public void onError(Throwable e, int isOnCallback) {
                swipeRecyclerView.complete();
            }
        });
    }
    /**
     * Binds rows straight from the activity's parallel lists, with no copy of their own.
     * notifyDataSetChanged is called only after a successful parse that adds rows or is a refresh.
     */
    private class NoticeAdapter extends RecyclerView.Adapter<NoticeViewHolder> {

        @NonNull
        @Override
        public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(NoticeListActivity.this).inflate(R.layout.demo_layout_item, parent, false);
            return new NoticeViewHolder(view);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
            holder.titleView.setText(titles.get(position));
            holder.dateView.setText(createDates.get(position));
            // Read flag "1" greys the title. Any other value draws it dark.
            if(readFlags.get(position).equals("1")){
                holder.titleView.setTextColor(Color.parseColor("#979B9F"));
            }else{
                holder.titleView.setTextColor(Color.parseColor("#181919"));
            }
            // The listener holds the bind-time position. The detail URL carries that row's id and
            // read flag, and request code 1 makes onActivityResult rebuild the list when the page
            // closes.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NoticeListActivity.this, DetailWebView.class);
                    String url = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "mygardenNoticeDetail.html?state=4&" +
                            "type=通知&pageFrom=1&id=" +ids.get(position) +
                            "&readFlag="+readFlags.get(position)+"&userid=" + ApiConstants.CLIENT_KEY;
                    intent.putExtra("url", url);
                    startActivityForResult(intent,1);
                }
            });
        }
        @Override
        public int getItemCount() {
            // titles is set in initViews before the adapter exists, so the null check only covers
            // a call made before that.
            return titles == null ? 0 : titles.size();
        }

    }

    /**
     * Holds the title (R.id.tv) and date (R.id.textView4) views that onBindViewHolder fills.
     */
    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView dateView;
        public NoticeViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tv);
            dateView = view.findViewById(R.id.textView4);
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of house rental entries and opens a web detail page when one
 * is tapped. restartIfKilled sets up the SwipeRecyclerView, its empty view, the adapter and a load
 * listener whose refresh and load-more hooks call loadData with the page to fetch. loadData
 * requests one page, parses the JSON array out of the response and appends each entry's fields to
 * six parallel lists, clearing them first on refresh. The adapter reads those lists by position,
 * so they have to grow and shrink together.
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
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.SystemUtils2;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import org.xutils.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CloudFWListActivity extends BaseActivity {
    private TextView middle_title_tv;
    private LinearLayout left_ll;
    private SwipeRecyclerView listView;
    private CloudFWAdapter adapter;
    /**
     * Six parallel lists with one value per row at the same index; getItemCount counts ids, so
     * every append or clear must touch all six to keep positions aligned.
     */
    private List<String> types= new ArrayList<>();
    private List<String> dates= new ArrayList<>();
    private List<String> names= new ArrayList<>();
    private List<String> contents= new ArrayList<>();
    private List<String> ids= new ArrayList<>();
    private List<String[]> labels = new ArrayList<>();
    /**
     * Sent to the server as the page size and also used as the end-of-data threshold: a page with
     * fewer than 10 entries stops further loading.
     */
    private int pageSize=10;   //数量
    /**
     * Page index starting at 1; reset to 1 on refresh and incremented before each load-more
     * request.
     */
    private int pageNum=1;//当前页

    /**
     * Entries of the latest page only; loadData empties it before each request and a successful
     * response replaces it.
     */
    private ArrayList<GardenGXEntity> items = new ArrayList<GardenGXEntity>(); // 存储数据的数组列表
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_fwlist);
        restartIfKilled();
    }
    /**
     * Sets up the title, back button, list and load listener, and ends by putting the list into
     * its refreshing state.
     */
    private void restartIfKilled() {
        middle_title_tv=(TextView) this.findViewById(R.id.middle_title_tv);
        middle_title_tv.setText("房屋出租-求租");
        left_ll=(LinearLayout)this.findViewById(R.id.left_ll);
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithoutAnimation();
            }
        });
        listView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        listView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        listView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Shown by the list when the adapter has no rows, with a message set for this screen.
        View emptyView = View.inflate(this, R.layout.no_data, null);
        TextView tv=(TextView)emptyView.findViewById(R.id.tv_msg);
        tv.setText("暂无房屋出租信息");
        listView.setEmptyView(emptyView);

        adapter = new CloudFWAdapter();
        listView.setAdapter(adapter);
        listView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() { // 加载更多
                // The counter advances before the request and is not rolled back on failure, so
                // the next load-more asks for the page after this one.
                pageNum++;
                loadData(pageNum,false);
                for(int i=0;i<items.size();i++ ){
                    types.add(items.get(i).getType());
                    dates.add(items.get(i).getCreateDate());
                    names.add(items.get(i).getName());
                    contents.add(items.get(i).getContent());
                    ids.add(items.get(i).getId());
                    labels.add(items.get(i).getLable());
                }
            }

            @Override
            public void onRefresh() { // 下拉刷新
                // Refresh restarts at page 1 and passes isRefresh=true so the success handler
                // clears the lists before appending.
                pageNum=1;
                loadData(1,true);
            }
        });
        listView.setRefreshing(true); // 自动加载
    }

    /*房屋出租列表*/
    private void loadData(int page, final boolean isRefresh) {
        // Cleared before the request so items holds no rows from a previous page while it is
        // pending.
        if (items != null) {
            items.clear();
        }
        String url = ApiConstants.getAllHousesAltUrl();
        RequestParams entity = new RequestParams(url);
        LoginRequest request = new LoginRequest();
        entity.addParameter("userid", ApiConstants.CLIENT_KEY);
        entity.addParameter("pageNum", "" + page);  //当前页
        entity.addParameter("pageSize", "" + pageSize);  //每页数量
        new ApiRequest<String>().getData(this, request, entity, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Gson parser = new Gson();
                    GardenGXAllEntity resultEntity = parser.fromJson(result,
                            GardenGXAllEntity.class);
                    // The whole body is parsed once only for its result code; the list itself is
                    // parsed separately from a substring.
                    if (resultEntity.getResult().equals("1")) {
                        String bb = result;
                        //截取结果中的列表部分
                        int jsonCnt = SystemUtils2.countChar(bb, ']');
                        // The substring runs from the first '[' to the index that
                        // SystemUtils2.findPositionAfterBracket returns for the count of ']'
                        // characters in the body, and is then parsed as an ArrayList of
                        // GardenGXEntity.
                        int spos = bb.indexOf("[");
                        int ept = SystemUtils2.findPositionAfterBracket(bb, jsonCnt);
                        bb = bb.substring(spos, ept);
                        Type entityType = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        items=parser.fromJson(bb, entityType);
                        // The lists are cleared only inside a successful refresh, so a failed
                        // refresh keeps the old rows on screen.
                        if(isRefresh) {
                            types.clear();
                            dates.clear();
                            names.clear();
                            contents.clear();
                            ids.clear();
                            labels.clear();
                        }//刷新时清空list里的元素
                        for(int i=0;i<items.size();i++ ){
                           types.add(items.get(i).getType());
                            dates.add(items.get(i).getCreateDate());
                            names.add(items.get(i).getName());
                            contents.add(items.get(i).getContent());
                            ids.add(items.get(i).getId());
                            labels.add(items.get(i).getLable());
                        }
                        // complete() ends the refresh or loading state before the adapter redraws
                        // from the updated lists.
                        listView.complete();
                        adapter.notifyDataSetChanged();
                        Log.e("gx",items.size()+"");
                        // a short page is the last one
                        if (items.size() < pageSize) {
                            // With pageSize 10, a page returning 4 entries stops further loading,
                            // while exactly 10 keeps load-more enabled even if that was the last
                            // page.
                            listView.onNoMore("已经全部加载完毕！");
                        }
                    }else{
                        // A result other than "1" only ends the loading state; no message is shown
                        // and the lists stay as they were.
                        listView.complete();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, int errCode) {
                listView.complete();
            }

            @Override
            public void onNoNetwork() {
                listView.complete();
            }
        });
    }

    /*房屋出租*/
    private class CloudFWAdapter extends RecyclerView.Adapter<CloudFWAdapter.CloudFWViewHolder> {
        @Override
        public int getItemCount() {
            // The row count follows ids, which is filled alongside the other five lists.
            return  ids==null?0:ids.size();
        }

        @Override
        public CloudFWViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view= LayoutInflater.from(CloudFWListActivity.this).inflate(R.layout.item_cloud_fwlist,parent,false);

            return new CloudFWViewHolder(view);
        }

        @Override
        @SuppressLint("ResourceAsColor")
        public void onBindViewHolder(CloudFWViewHolder holder, final int position) {
            if (holder != null) {
                holder.titleText.setText(names.get(position));
                holder.timeText.setText(dates.get(position));
                // Carriage returns and newlines are removed so the content shows as one run of
                // text, e.g. "a\r\nb" becomes "ab".
                String content=contents.get(position).replaceAll("\r|\n","");
                holder.contentText.setText(content);
                // Only the exact type string "求租" gets the cloud_qz icon; every other value gets
                // cloud_cz.
                if(types.get(position).equals("求租")){
                    holder.iconImage.setImageResource(R.drawable.cloud_qz);
                }else{
                    holder.iconImage.setImageResource(R.drawable.cloud_cz);
                }
                holder.infoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CloudFWListActivity.this,DetailWebView.class);
                        String aa= ApiConstants.SERVER_HOST;
                        String bb=ApiConstants.PAGES_PATH_PREFIX;
                        // The detail URL is SERVER_HOST, then PAGES_PATH_PREFIX, then the page
                        // name with state=4 and this row's id as the query.
                        String url=aa+bb+"myGardenRentDetail.html?state=4&id="+ids.get(position);
                        intent.putExtra("url",url); //传递用于web界面显示的url
                        startActivityForResult(intent, 1);
                    }
                });
                // The labels go in a nested horizontal RecyclerView; each bind creates a new
                // layout manager and a new TextListAdapter fed this row's String[] of labels.
                RecyclerView recyclerView =  holder.labelList;
                LinearLayoutManager linearLayoutManager= new LinearLayoutManager(CloudFWListActivity.this);
                linearLayoutManager.setAutoMeasureEnabled(true);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);  //设置水平滚动方向
                recyclerView.setLayoutManager(linearLayoutManager);
                TextListAdapter labelAdapter=new TextListAdapter(CloudFWListActivity.this,labels.get(position));
                recyclerView.setAdapter(labelAdapter);
            }
        }

        class CloudFWViewHolder extends RecyclerView.ViewHolder {
            TextView titleText,timeText,contentText;//标题，时间，内容
            ImageView iconImage;//图标
            RecyclerView labelList; //标签
            TextView placeholderText;
            LinearLayout infoLayout;
            /**
             * Looks up the row views once when the holder is created, so binding only has to set
             * their content.
             */
            public CloudFWViewHolder(View itemView) {
                super(itemView);
                labelList = (RecyclerView) itemView.findViewById(R.id.RV_hor_Id_text);
                infoLayout = (LinearLayout) itemView.findViewById(R.id.lr_info_gx);
                titleText=(TextView) itemView.findViewById(R.id.gx_title);
                contentText=(TextView) itemView.findViewById(R.id.gx_content);//内容
                timeText=(TextView) itemView.findViewById(R.id.notice_time);//时间
                iconImage=(ImageView) itemView.findViewById(R.id.IVhorLinear_picture_Id);
            }
        }

    }
}

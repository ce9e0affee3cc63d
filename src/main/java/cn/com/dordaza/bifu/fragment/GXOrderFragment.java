/*
 * Shows a paged list of the user's posted entries fetched from the server, with pull-to-refresh
 * and load-more on a SwipeRecyclerView. Each row's fields are kept in six parallel lists that the
 * success callback of initNotice appends to, and the adapter reads all six by position, so they
 * must stay the same length. A refresh resets the page to 1 and empties the lists before it
 * requests; load-more moves to the next page, and each page is added after the rows already shown.
 * Tapping a row's edit area opens CloudGXOrderActivity with that row's fields; tapping the row
 * opens a web detail page.
 */
package cn.com.dordaza.bifu.fragment;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.CloudGXOrderActivity;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.adapter.HorLinearTextAdapter;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.netBusiness.NetWork;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.utils.Util;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

//自定义的fragment，通过继承Fragment来实现
public class GXOrderFragment extends Fragment{
    private RecyclerViewAdapter adapter;
    //下拉刷新和加载更多控件
    private SwipeRecyclerView recyclerView;
    /**
     * Parallel lists: index i of each one describes the same row; data_image holds the entry's
     * type string, not an image, and onBindViewHolder compares it with "需求".
     */
    private List<String> data_image = new ArrayList<>();
    private List<String> data_time = new ArrayList<>();
    private List<String> data_title = new ArrayList<>();
    private List<String> data_content = new ArrayList<>();
    private List<String> data_id = new ArrayList<>();
    private List<String[]> data_lable = new ArrayList<>();
    private LinearLayout left_ll;
    /**
     * Sent as pageSize on every request; pagerNum is the last page asked for, starting at 1, and
     * onRefresh resets it to 1.
     */
    private int pagerSize=10;
    private int pagerNum=1;
    /**
     * Holds only the most recently received page: initNotice clears it, and its success callback
     * replaces it with the parsed page.
     */
    private ArrayList<GardenGXEntity> data_list = new ArrayList<>();
    private TextView middle_title_tv;
    /**
     * Gives the phone number that the row-click detail URL appends as tele.
     */
    private UserEntity userinfo;
    private View view;
    private UserEntity userEntity;

    @Override
    //必须重写oncreateView方法来实现fragment布局的加载和事件的监听
    //在Fragment类当中，实现Fragment与用户交互的代码需要写在onCreateview中返回一个view,这个view就是Fragment要显示的view
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.activity_my_mygxlist, null);
        userEntity = CommonAndroidUtils.getUserInfo(getContext());
        initview();
        userinfo = CommonAndroidUtils.getUserInfo(getContext());
        return view;
    }


    /**
     * 初始化列表控件
     */

    private void initview() {
        recyclerView = (SwipeRecyclerView) view.findViewById(R.id.swipeRecyclerView);
        //设置下拉刷新样式
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // Shown by the SwipeRecyclerView in place of rows when the adapter has none.
        final View no_data = View.inflate(getContext(), R.layout.no_data, null);
        ((TextView) no_data.findViewById(R.id.tv_msg)).setText("暂无发布");
        //没有数据时显示的空页面
        recyclerView.setEmptyView(no_data);
        //设置适配器
        adapter = new RecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        //设置下拉刷新监听器
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The page is reset and the lists are emptied before the adapter is notified, so
                // the screen goes blank at once and the new first page is not appended after old
                // rows.
                pagerNum=1;
                data_image.clear();
                data_time.clear();
                data_title.clear();
                data_content.clear();
                data_id.clear();
                data_lable.clear();
                adapter.notifyDataSetChanged();
                initNotice(1);
            }

            @Override
            public void onLoadMore() {
                // initNotice clears data_list before its request goes out, so the loop below adds
                // nothing; the page's rows, and the end of the list, come with the response.
                pagerNum=pagerNum+1;
                initNotice(pagerNum);
                for (int i = 0; i < data_list.size(); i++) {
                    data_image.add(data_list.get(i).getType());
                    data_time.add(data_list.get(i).getCreateDate());
                    data_title.add(data_list.get(i).getTitle());
                    data_content.add(data_list.get(i).getContent());
                    data_id.add(data_list.get(i).getId());
                    data_lable.add(data_list.get(i).getLabel());
                }
            }
        });
        //自动加载数据
        recyclerView.setRefreshing(true);
    }


    /**
     * Posts one page request with userid, pageNum and pageSize as strings; for example the second
     * load-more after a refresh sends pageNum "3" and pageSize "10".
     */
    private void initNotice(int pagernum) {
        if(data_list!=null){
            data_list.clear();
        }
        RequestParams params = new RequestParams(Constant.POST_MY_GXLSITALL());
        LoginRequest request = new LoginRequest();
        params.addBodyParameter("userid", ApiConstants.CLIENT_KEY);
        params.addBodyParameter("pageNum",""+pagernum);
        params.addBodyParameter("pageSize",""+pagerSize);
        new NetWork().netPostRequest(getActivity(), request, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String jsonStr) {
                if (!TextUtils.isEmpty(jsonStr)) {
                    Gson gson = new Gson();
                    GardenGXAllEntity noticeEntity = gson.fromJson(jsonStr, GardenGXAllEntity.class);
                    // A result of "1" is the only case that parses rows; any other result just
                    // ends the refresh with the lists unchanged.
                    if(noticeEntity.getResult().equals("1")){
                        // Takes the text from the first '[' up to the position Util.getPosition
                        // returns for the count of ']' characters, and parses that slice as an
                        // ArrayList of GardenGXEntity.
                        int count = Util.countStr(jsonStr, ']');
                        int position1=jsonStr.indexOf("[");
                        int position2= Util.getPosition(jsonStr,count);
                        String jsonStr2=jsonStr.substring(position1,position2);
                        Type listType = new TypeToken<ArrayList<GardenGXEntity>>() {}.getType();
                        data_list = gson.fromJson(jsonStr2, listType);
                        // New rows go after the existing ones, so pages pile up in the parallel
                        // lists until the next refresh clears them.
                        for (int i = 0; i < data_list.size(); i++) {
                            data_image.add(data_list.get(i).getType());
                            data_time.add(data_list.get(i).getCreateDate());
                            data_title.add(data_list.get(i).getTitle());
                            data_content.add(data_list.get(i).getContent());
                            data_id.add(data_list.get(i).getId());
                            data_lable.add(data_list.get(i).getLabel());
                        }
                        // complete() is called for every successful response, so the spinner also
                        // stops on page 1, which skips the paging branch below.
                        recyclerView.complete();
                        adapter.notifyDataSetChanged();
                        // On a later page, an empty data_list ends paging with the "all loaded"
                        // message; otherwise the footer stops spinning.
                        if(pagernum>1){
                            if(data_list.size()==0){
                                recyclerView.onNoMore("已经全部加载完毕！");
                            }else{
                                recyclerView.stopLoadingMore();
                            }
                        }
                        Log.e("gx",""+data_list.size());
                    }else{
                        recyclerView.complete();
                    }
                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable throwable, int status) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //查看recyview是不是在刷新，当没有刷新时开启刷新（执行刷新回调）
        if(!recyclerView.isRefreshing()){
            recyclerView.setRefreshing(true);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    //自定义的条目视图持有者
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView time;
        ImageView iv_type;
        TextView department;
        /**
         * These field initializers run after super(itemView) has set itemView, so the lookups find
         * the inflated row's views.
         */
        RecyclerView mRvCategory = (RecyclerView) itemView.findViewById(R.id.RV_hor_Id_text);
        LinearLayout lr_title = (LinearLayout) itemView.findViewById(R.id.lr_title);
        LinearLayout lr_edit = (LinearLayout) itemView.findViewById(R.id.lr_edit);
        ConstraintLayout cl_all = (ConstraintLayout) itemView.findViewById(R.id.cl_all);
        ConstraintLayout lr_info_gx = (ConstraintLayout) itemView.findViewById(R.id.lr_info_gx);

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.gx_title);
            time = (TextView) itemView.findViewById(R.id.notice_time);
            iv_type = (ImageView) itemView.findViewById(R.id.IVhorLinear_picture_Id);
        }
    }

    private class RecyclerViewAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public int getItemCount() {
            // data_id sets the row count; the other five lists must be at least this long or
            // binding fails with an index error.
            return data_id == null ? 0 : data_id.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_my_gxlist, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
                holder.tv.setText(data_title.get(position));


            holder.time.setText(data_time.get(position));
            // Type "需求" shows the cloud_xu icon; every other value, including an unknown one,
            // shows cloud_gong.
            if (data_image.get(position).equals("需求")) {
                holder.iv_type.setImageResource(R.drawable.cloud_xu);
            } else {
                holder.iv_type.setImageResource(R.drawable.cloud_gong);
            }
            // One builder per bind, filled in the edit click: labels are joined with single
            // spaces, so {"A","B","C"} gives "A B C", and a null or empty label array gives "".
            StringBuilder  text = new StringBuilder();
            holder.lr_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 1 comes back to onActivityResult, which only calls super, so
                    // returning does not reload the list by itself.
                    Intent intent = new Intent(getContext(), CloudGXOrderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("gx_id", data_id.get(position));
                    intent.putExtra("gx_title", data_title.get(position));
                    intent.putExtra("gx_content", data_content.get(position));
                    intent.putExtra("gx_type", data_image.get(position));

                    if (data_lable.get(position) != null && data_lable.get(position).length > 0) {
                        for (int i = 0; i < data_lable.get(position).length; i++) {
                            if(i<data_lable.get(position).length-1) {
                                text.append(data_lable.get(position)[i]+" ");
                            }else{
                                text.append(data_lable.get(position)[i]);
                            }
                        }
                    }
                    intent.putExtra("gx_lable",text.toString());
                    startActivityForResult(intent, 1);
                }
            });

            holder.cl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), DetailWebView.class);
                    // The detail page URL carries state=4, the row id, the client key as userid
                    // and the user's phone as tele.
                    intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "myGardenSendDetail.html?state=4&id=" + data_id.get(position) + "&userid=" + ApiConstants.CLIENT_KEY+"&tele="+userinfo.getPhone());
                    startActivityForResult(intent ,1);
                }
            });

            // Each bind gives the nested list a new horizontal LinearLayoutManager and a new
            // HorLinearTextAdapter over that row's labels, replacing whatever a recycled holder
            // showed.
            RecyclerView mRvCategory = holder.mRvCategory;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) ;
            linearLayoutManager.setAutoMeasureEnabled(true) ;
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvCategory.setLayoutManager(linearLayoutManager);
            mRvCategory.setAdapter(new HorLinearTextAdapter(getContext(),data_lable.get(position)));


        }
    }
}

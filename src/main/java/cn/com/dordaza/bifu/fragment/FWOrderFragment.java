/*
 * Shows a paged, pull-to-refresh list of postings fetched from the server, where each row can open
 * an edit screen or a web detail page. The load listener resets or advances pagerNum and calls
 * initNotice, which posts the page request, cuts the JSON array out of the response and appends
 * each entry's fields to six parallel lists. The inner adapter reads those lists by position, so
 * they must stay the same length and order. initNotice is reached only through the listener, so
 * loading starts from the refresh set at the end of initview and in onResume.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.CloudFWOrderActivity;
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

public class FWOrderFragment extends Fragment {
    private View view;
    private LinearLayout left_ll;
    private TextView middle_title_tv;
    private SwipeRecyclerView recyclerView;
    private RecyclerViewAdapter adapter;
    /**
     * Parallel per-row lists: index i of each holds a field of the same entry. data_image holds
     * the entry's type string, which picks the row icon rather than naming an image.
     */
    private List<String> data_image = new ArrayList<>();//类别
    private List<String> data_time = new ArrayList<>();//时间
    private List<String> data_title = new ArrayList<>();//标题
    private List<String> data_content = new ArrayList<>();//内容
    private List<String> data_id = new ArrayList<>();
    /**
     * Each element is one entry's label array and may be null; binding and the edit click both
     * index it.
     */
    private List<String[]> data_lable = new ArrayList<>();
    private UserEntity userEntity;
    /**
     * Page size sent with every request; pagerNum is the page most recently asked for.
     */
    private int pagerSize = 10;
    private int pagerNum = 1;
    /**
     * Holds only the latest parsed page: it is cleared before each request and then replaced by
     * the parsed list.
     */
    private ArrayList<GardenGXEntity> data_list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root params are not applied.
        view = LayoutInflater.from(getContext()).inflate(R.layout.activity_my_myfwlist, null);
        userEntity = CommonAndroidUtils.getUserInfo(getContext());
        initview();
        return view;
    }

    private void initview() {
        recyclerView = view.findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        View emptyView = View.inflate(getContext(), R.layout.no_data, null);
        TextView textView = emptyView.findViewById(R.id.tv_msg);
        textView.setText("暂无发布");
        recyclerView.setEmptyView(emptyView);
        adapter = new RecyclerViewAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Clears all six lists and notifies the adapter before requesting page 1, so no
                // row is bound against positions the emptied lists no longer have.
                pagerNum = 1;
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
                // Advances the page before the request, e.g. after page 1 a load-more asks for
                // page 2 with pageSize 10.
                pagerNum = pagerNum + 1;
                initNotice(pagerNum);
            }
        });
        recyclerView.setRefreshing(true);
    }

    private void initNotice(int pageNum) {
        if (data_list != null) {
            data_list.clear();
        }
        // The body sends userid, pageNum and pageSize as strings; the page number comes from the
        // caller, not from pagerNum.
        RequestParams params = new RequestParams(Constant.POST_GARDEN_MY_FWLSITALL());
        LoginRequest request = new LoginRequest();
        params.addBodyParameter("userid", ApiConstants.CLIENT_KEY);
        params.addBodyParameter("pageNum", pageNum + "");
        params.addBodyParameter("pageSize", pagerSize + "");
        new NetWork<>().netPostRequest(getActivity(), request, params, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String content) {
                // An empty response body only stops the refresh indicator.
                if (!TextUtils.isEmpty(content)) {
                    Gson gson = new Gson();
                    GardenGXAllEntity baseResult = gson.fromJson(content, GardenGXAllEntity.class);
                    // Only a result of "1" is parsed; any other value just stops the indicator and
                    // leaves the lists as they were.
                    if (baseResult.getResult().equals("1")) {
                        // The array text runs from the first '[' to the index Util.getPosition
                        // returns for the number of ']' characters that Util.countStr counts. It
                        // is then parsed on its own as a list of GardenGXEntity.
                        int num = Util.countStr(content, ']');
                        int first = content.indexOf("[");
                        int end = Util.getPosition(content, num);
                        String json = content.substring(first, end);
                        Type listType = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        data_list = gson.fromJson(json, listType);
                        // Appends in one pass in the same order to every list, which keeps them
                        // aligned. After a refresh the lists are empty, so page 1 fills rows from
                        // position 0.
                        for (int i = 0; i < data_list.size(); i++) {
                            data_image.add(data_list.get(i).getType());
                            data_time.add(data_list.get(i).getCreateDate());
                            data_title.add(data_list.get(i).getName());
                            data_content.add(data_list.get(i).getContent());
                            data_id.add(data_list.get(i).getId());
                            data_lable.add(data_list.get(i).getLable());
                        }
                        // An empty later page is what ends paging and shows the no-more message.
                        if (pageNum > 1 && data_list.size() == 0) {
                            // Nothing was appended in this case, so the adapter needs no notify.
                            recyclerView.onNoMore("已经全部加载完毕！");
                        } else {
                            recyclerView.complete();
                            adapter.notifyDataSetChanged();
                        }
                        Log.e("gx", data_list.size() + "");
                    } else {
                        recyclerView.complete();
                    }
                } else {
                    recyclerView.complete();
                }
            }

            @Override
            public void netConnectError() {
                // Connection and request errors only stop the indicator; lists and pagerNum stay
                // unchanged.
                recyclerView.complete();
            }

            @Override
            public void requestError(Throwable e, int i) {
                recyclerView.complete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a refresh whenever one isn't running, such as on returning from the edit or
        // detail screen. On first display initview has already set refreshing, so the check skips
        // a second start.
        if (!recyclerView.isRefreshing()) {
            recyclerView.setRefreshing(true);
        }
    }

    private class RecyclerViewAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public int getItemCount() {
            // Item count comes from data_id alone; the other lists are assumed to have the same
            // size.
            return data_id == null ? 0 : data_id.size();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_my_fwlist, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.tv.setText(data_title.get(position));
            holder.time.setText(data_time.get(position));
            // Only the exact type "求租" gets the cloud_qz icon; every other value, null excepted,
            // gets cloud_cz.
            if (data_image.get(position).equals("求租")) {
                holder.iv_type.setImageResource(R.drawable.cloud_qz);
            } else {
                holder.iv_type.setImageResource(R.drawable.cloud_cz);
            }
            // A fresh builder is created on every click on this row's edit button.
            holder.lr_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder stringBuilder = new StringBuilder();
                    Intent intent = new Intent(getContext(), CloudFWOrderActivity.class);
                    // NEW_TASK together with CLEAR_TOP means an existing CloudFWOrderActivity
                    // above this task's root is brought forward instead of being stacked again.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The extras are read from the lists when the button is clicked, using the
                    // position captured at bind time.
                    intent.putExtra("gx_id", data_id.get(position));
                    intent.putExtra("gx_title", data_title.get(position));
                    intent.putExtra("gx_content", data_content.get(position));
                    intent.putExtra("gx_type", data_image.get(position));
                    // Joins the labels with single spaces and no trailing space, e.g.
                    // ["a","b","c"] gives "a b c". A null or empty array sends an empty string.
                    if (data_lable.get(position) != null && data_lable.get(position).length > 0) {
                        for (int i = 0; i < data_lable.get(position).length; i++) {
                            if (i < data_lable.get(position).length - 1) {
                                stringBuilder.append(data_lable.get(position)[i] + " ");
                            } else {
                                stringBuilder.append(data_lable.get(position)[i]);
                            }
                        }
                    }
                    intent.putExtra("gx_lable", stringBuilder.toString());
                    startActivity(intent);
                }
            });

            holder.cl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), DetailWebView.class);
                    // The detail page URL is IP_ADDRESS plus PAGE_ADDRESS plus the page name, with
                    // the row's id as the query value. The detail screen is started with request
                    // code 1.
                    intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "myGardenRentDetail.html?id=" + data_id.get(position));
                    startActivityForResult(intent, 1);
                }
            });

            // Every bind builds a new horizontal layout manager and label adapter for the row's
            // inner list, so recycled rows never keep the previous entry's labels.
            RecyclerView mRvCategory = holder.mRvCategory;
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setAutoMeasureEnabled(true);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvCategory.setLayoutManager(layoutManager);
            HorLinearTextAdapter horLinearTextAdapter = new HorLinearTextAdapter(getContext(), data_lable.get(position));
            mRvCategory.setAdapter(horLinearTextAdapter);
        }
    }

    /**
     * Field initializers run right after super(itemView) and before the constructor body, so
     * itemView is already set when they call findViewById.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView time;
        LinearLayout lr_title = itemView.findViewById(R.id.lr_title);
        LinearLayout lr_edit = itemView.findViewById(R.id.lr_edit);

        ImageView iv_type;
        ConstraintLayout cl_all = itemView.findViewById(R.id.cl_all);
        ConstraintLayout cl_content;
        TextView department;
        RecyclerView mRvCategory = itemView.findViewById(R.id.RV_hor_Id_text);
        ConstraintLayout lr_info_gx = itemView.findViewById(R.id.lr_info_gx);

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.gx_title);
            time = itemView.findViewById(R.id.notice_time);
            iv_type = itemView.findViewById(R.id.IVhorLinear_picture_Id);
        }
    }
}

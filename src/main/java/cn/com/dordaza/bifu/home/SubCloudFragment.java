/*
 * Shows a horizontal strip of 20 placeholder cards above a vertical, refreshable list filled from
 * a recommendation endpoint. The first onResume after the view exists sets up the
 * SwipeRecyclerView once, and its refresh and load-more callbacks drive httpList. Each request
 * loads one block of rows (pageNum 1, pageSize 200) into allData. getTenData then takes the ten
 * rows for the current local page, which are appended to listData, the list the vertical adapter
 * reads by reference. Request errors, parse failures and an empty result show the no-data view.
 */
package cn.com.dordaza.bifu.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.TuiJianModel;
import cn.com.dordaza.bifu.adapter2.OnItemClickListener;
import cn.com.dordaza.bifu.fragment.BaseFragment;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Fields are shared between the lifecycle methods and the HTTP callbacks: adapter and no_view are
 * set in initData before the listener that can start a request is registered.
 */
public class SubCloudFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the number and onCreate reads it back.
     */
    private static final String ARG_NUMBER = "section_number";
    int index=0;
    View root;
    SwipeRecyclerView recyclerView;

    /**
     * Creating the fragment any other way leaves getArguments() null, and onCreate would then
     * throw when it reads the number.
     */
    public static SubCloudFragment newInstance(int number) {
        SubCloudFragment fragment = new SubCloudFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NUMBER, number);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt(ARG_NUMBER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root is kept because initTopData, onResume and initData all look up views through it,
        // and onResume skips loading while it is still null.
        root = inflater.inflate(R.layout.fragment_subcloud_1,
                container, false);
        initTopData();
        return root;
    }

    private void initTopData() {
        // This local variable shadows the recyclerView field; the horizontal strip is a plain
        // RecyclerView, separate from the SwipeRecyclerView.
        RecyclerView recyclerView = root.findViewById(R.id.focus_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Passing null as the list works only because ListAdapter2 never reads it: its count is
        // fixed at 20 and its binding is empty.
        ListAdapter2 adapter = new ListAdapter2(getContext(), null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Guards initData so the list is set up and its listener registered once per fragment
     * instance, however often onResume runs.
     */
    boolean isLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isLoaded || root == null) return;
        isLoaded = true;//只加载一次
        initData();
    }

    /**
     * The adapter holds the listData object itself, so the callbacks only mutate listData and call
     * notifyDataSetChanged; assigning a new list to listData would leave the adapter showing the
     * old one.
     */
    SubCloudFragment.ListAdapter adapter;
    /**
     * Inflated once in initData and handed to setEmptyView by every failure path and by an empty
     * result.
     */
    View no_view;

    private void initData() {
        // initData starts no request itself; httpList runs only from the listener's onRefresh and
        // onLoadMore below.
        recyclerView = root.findViewById(R.id.swipe_recyclerView);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.getRecyclerView().addItemDecoration(itemDecoration);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        no_view = View.inflate(getContext(), R.layout.no_data, null);
        ((TextView) no_view.findViewById(R.id.tv_msg)).setText("暂无数据");
        adapter = new SubCloudFragment.ListAdapter(getContext(), listData);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at 1 and empties the shown rows; allData is replaced
                // with the whole response when it arrives.
                page = 1;
                listData.clear();
                httpList(page);
            }

            @Override
            public void onLoadMore() {
                // page only grows here. Once (page - 1) * 10 reaches the size of allData,
                // getTenData returns nothing and listData stays as it was.
                page++;
                httpList(page);
            }
        });
        recyclerView.setRefreshing(true);
    }

    /**
     * Local page number starting at 1; it picks the ten-row slice of allData, and the server never
     * receives it.
     */
    int page = 1;
    /**
     * Holds the whole latest response; listData holds only the slices appended so far.
     */
    List<TuiJianModel.RowsBean> allData = new ArrayList<>();
    List<TuiJianModel.RowsBean> listData = new ArrayList<>();

    /**
     * page is only logged and passed to getTenData; the POST always asks for pageNum 1 with
     * pageSize 200, so every call reloads the same block and paging happens locally.
     */
    private void httpList(final int page) {
        LogUtils.logErrorTagged("LYG-page", page + "=======");
        OkHttpUtils.post()
                .url(ApiConstants.indexRecommendUrl())
                .addParams("userid", ApiConstants.CLIENT_KEY)
                .addParams("pageNum", "1")
                .addParams("pageSize", "200")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-onError", e.getMessage());
                        recyclerView.complete();
                        toastMsg("暂时没有数据");
                        recyclerView.setEmptyView(no_view);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-onResponse", response);
                        recyclerView.complete();
                        try {
                            Gson gson = new Gson();
                            TuiJianModel model = gson.fromJson(response, TuiJianModel.class);
                            if (model != null) {
                                // A null result throws here and is handled by the catch below; any
                                // result other than "1" leaves listData and the view unchanged.
                                if (model.getResult().equals("1")) {
                                    // Cleared before refilling so that getTenData slices only the
                                    // newest response.
                                    allData.clear();
                                    allData.addAll(model.getRows());
                                    LogUtils.logErrorTagged("LYG-onResponse", response);
                                    // Rows are copied into listData whenever the response holds
                                    // any; an empty response leaves listData empty and shows the
                                    // empty view.
                                    if (model.getRows().size() > 0) {
                                        // Only the current page's slice is appended: with 25 rows,
                                        // page 1 adds indices 0–9, page 3 adds 20–24 and page 4
                                        // adds nothing.
                                        listData.addAll(getTenData(page));
                                    }
                                    adapter.notifyDataSetChanged();
                                    // The empty view appears only when no page has added anything,
                                    // so an empty later page keeps the rows already shown.
                                    if (listData.size() == 0) {
                                        recyclerView.setEmptyView(no_view);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or from getResult()/getRows() lands here.
                            LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                            toastMsg("暂时没有数据");
                            recyclerView.setEmptyView(no_view);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Returns up to ten rows of allData starting at index (page - 1) * 10. The loop runs to the
     * end of allData but adds only the first ten indices from that start.
     */
    private List<TuiJianModel.RowsBean> getTenData(int page) {
        List<TuiJianModel.RowsBean> data1 = new ArrayList<>();
        int bei = (page - 1) * 10;
        for (int i = bei; i < allData.size(); i++) {
            if (i - bei < 10) {
                data1.add(allData.get(i));
            }
        }
        LogUtils.logErrorTagged("LYG-page-size", "" + data1.size());
        return data1;
    }

    /**
     * Vertical list adapter; rows bind no data and the count follows list.
     */
    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.VH> {

        Context mContext;
        List<TuiJianModel.RowsBean> list;
        View view;

        public ListAdapter(Context mContext, List<TuiJianModel.RowsBean> list) {
            this.mContext = mContext;
            // The list passed in is listData, so rows added to it show up after
            // notifyDataSetChanged.
            this.list = list;
        }

        OnItemClickListener mOnItemClick;

        @NonNull
        @Override
        public ListAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // view is overwritten each time a holder is created, so it refers only to the row
            // inflated last.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanzhu2, parent, false);
            return new ListAdapter.VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ListAdapter.VH holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Reports the size of list, so the data in listData decides how many rows appear.
            return list.size();
        }


        class VH extends RecyclerView.ViewHolder {
            TextView content;
            TextView subContent;
            TextView subContent2;
            ImageView zqydImg;
            ImageView zqydImg1;
            ImageView zqydImg2;
            ImageView zqydImg3;
            LinearLayout moreImgLL;

            public VH(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Adapter for the horizontal strip: it always reports 20 item_guanzhu rows with nothing bound,
     * whatever list holds.
     */
    private class ListAdapter2 extends RecyclerView.Adapter<ListAdapter2.VH> {

        Context mContext;
        List<TuiJianModel.RowsBean> list;
        View view;

        public ListAdapter2(Context mContext, List<TuiJianModel.RowsBean> list) {
            this.mContext = mContext;
            this.list = list;
        }

        OnItemClickListener mOnItemClick;

        @NonNull
        @Override
        public ListAdapter2.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanzhu, parent, false);
            return new ListAdapter2.VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ListAdapter2.VH holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 20;
        }


        class VH extends RecyclerView.ViewHolder {
            ImageView logo;
            TextView name;
            LinearLayout baseLL;

            public VH(@NonNull View itemView) {
                // The three child views are looked up once, when the holder is created.
                super(itemView);
                logo = itemView.findViewById(R.id.logo);
                name = itemView.findViewById(R.id.name);
                baseLL = itemView.findViewById(R.id.base);
            }
        }
    }

}

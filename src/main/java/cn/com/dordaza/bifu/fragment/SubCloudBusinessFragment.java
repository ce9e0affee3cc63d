/*
 * Shows a list of recommended items that pulls from the server once and then pages through the
 * result locally. On the first resume after its view is created, initData sets up the
 * SwipeRecyclerView, its divider, refresh colour, empty view, adapter and load listener. A refresh
 * clears both lists and POSTs for up to 200 rows, which all go into allData. The first ten are
 * copied into listData, the list the adapter itself displays. Each load-more raises page and,
 * after a 400 ms delay, appends the next ten rows of allData without any network call. The fields
 * page, allData and listData are shared by the listener, the request callbacks and the adapter.
 */
package cn.com.dordaza.bifu.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.TuiJianModel;
import cn.com.dordaza.bifu.radar.adapter.ZQYDAdapter;
import cn.com.dordaza.bifu.radar.util.RadarTextUtils;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SubCloudBusinessFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the section number.
     */
    private static final String ARG_NUMBER = "section_number";

    SwipeRecyclerView recyclerView;
    /**
     * Section number, read from the arguments in onCreate.
     */
    int index = 0;
    /**
     * Page number, starting at 1: refresh resets it to 1 and each load-more adds one.
     */
    int page = 1;
    View root;
    /**
     * Guards initData so the views and the first request are set up only once per created view, not
     * on every resume.
     */
    boolean isLoaded = false;
    View no_view;
    ListAdapter adapter;
    /**
     * allData holds every row from the last fetch. listData is the slice shown so far, and the
     * adapter holds this same list, so changes to it appear after a notify.
     */
    List<TuiJianModel.RowsBean> allData = new ArrayList<>();
    List<TuiJianModel.RowsBean> listData = new ArrayList<>();

    public SubCloudBusinessFragment() {
    }

    /**
     * onCreate reads the section number from the arguments, so instances must be built here rather
     * than with the bare constructor.
     */
    public static SubCloudBusinessFragment newInstance(int sectionNumber) {
        SubCloudBusinessFragment fragment = new SubCloudBusinessFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt(ARG_NUMBER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_subcloud_business, container, false);
        // Resets the guard so a freshly created view is set up again on its next resume.
        isLoaded = false;
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs initData once per created view, and only after the layout has been inflated into
        // root.
        if (!isLoaded && root != null) {
            isLoaded = true;
            initData();
        }
    }

    private void initData() {
        recyclerView = root.findViewById(R.id.swipe_recyclerView);
        DividerItemDecoration verticalDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable verticalDivider = ContextCompat.getDrawable(getContext(), R.drawable.divider_line);
        verticalDecoration.setDrawable(verticalDivider);
        recyclerView.getRecyclerView().addItemDecoration(verticalDecoration);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // The "暂无数据" view is inflated without a parent and is shown on errors or when no rows
        // arrive.
        no_view = View.inflate(getContext(), R.layout.no_data, null);
        TextView tv_msg = (TextView) no_view.findViewById(R.id.tv_msg);
        tv_msg.setText("暂无数据");

        adapter = new ListAdapter(getContext(), listData);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Both lists are cleared before fetching, so a refresh never doubles the rows.
                page = 1;
                listData.clear();
                allData.clear();
                httpList(page);
            }

            @Override
            public void onLoadMore() {
                // Once page goes past the end of allData, getTenData returns an empty slice and
                // nothing is appended.
                page++;
                httpList(page);
            }
        });
        // Puts the list in its refreshing state straight after setup.
        recyclerView.setRefreshing(true);
    }

    private void httpList(final int page) {
        LogUtils.logErrorTagged("LYG-page", page + "=======");
        // Pages after the first come from allData. The delayed task goes to the looper of the
        // calling thread, and it stops the loading indicator before appending.
        if (page > 1) {
            //第n页
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.complete();
                    listData.addAll(getTenData(page));
                    adapter.notifyDataSetChanged();
                }
            }, 400);
        } else {
            //第一页
            OkHttpUtils.post().url(Constant.HTTP_Business_TuiJian())
                    .addParams("userid", ApiConstants.CLIENT_KEY)
                    .addParams("pageNum", "1")
                    .addParams("pageSize", "200")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.logErrorTagged("LYG-onError", e.getMessage());
                    // The refresh indicator is stopped before the empty view and the toast are
                    // shown.
                    recyclerView.complete();
                    showToast("暂时没有数据");
                    recyclerView.setEmptyView(no_view);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.logErrorTagged("LYG-onResponse", response);
                    recyclerView.complete();
                    try {
                        TuiJianModel model = new Gson().fromJson(response, TuiJianModel.class);
                        // A null result field throws inside this try, and the catch branch then
                        // shows the empty view.
                        if (model != null && model.getResult().equals("1")) {
                            allData.addAll(model.getRows());
                            LogUtils.logErrorTagged("LYG-onResponse", response);
                            if (model.getRows().size() > 0) {
                                // page is 1 here, so this copies allData rows 0–9.
                                listData.addAll(getTenData(page));
                            }
                            adapter.notifyDataSetChanged();
                            // The empty view is set only when the fetch produced no visible rows.
                            if (listData.size() == 0) {
                                recyclerView.setEmptyView(no_view);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                        e.printStackTrace();
                        showToast("暂时没有数据");
                        recyclerView.setEmptyView(no_view);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Returns rows fence to fence+9 of allData, where fence = (page - 1) × 10. For page 3, fence
     * is 20, giving indices 20–29. With only 25 rows it returns 5, and past the end it returns
     * none.
     */
    private List<TuiJianModel.RowsBean> getTenData(int page) {
        List<TuiJianModel.RowsBean> data = new ArrayList<>();
        int fence = (page - 1) * 10;
        //切割页数
        for (int i = fence; i < allData.size(); i++) {
            if (i - fence < 10) {
                data.add(allData.get(i));
            }
        }
        LogUtils.logErrorTagged("LYG-page-size", data.size() + "");
        return data;
    }

    /**
     * Binds each row to the shared listData list, so the fragment must call notifyDataSetChanged
     * after changing that list.
     */
    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.VH> {
        Context mContext;
        List<TuiJianModel.RowsBean> list;
        View view;
        ZQYDAdapter.OnItemClickListener mOnItemClick;

        public ListAdapter(Context context, List<TuiJianModel.RowsBean> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public ListAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yunshangji, parent, false);
            VH vh = new VH(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(ListAdapter.VH holder, final int position) {
            TuiJianModel.RowsBean bean = list.get(position);
            holder.content.setText(bean.getTitle());
            // Type, publisher and time are joined with &#8194; en-spaces, and the type is shown in
            // blue.
            holder.subContent.setText(Html.fromHtml("<font color=#469DFF>" + bean.getType() + "</font>&#8194;" + bean.getPublisher() + "&#8194;" + RadarTextUtils.getRelativeTime(bean.getPublishtime())));
            // Both image areas are hidden first because holders are recycled; otherwise a previous
            // row's images would stay visible.
            holder.zqydImg.setVisibility(View.GONE);
            holder.moreImgLL.setVisibility(View.GONE);
            // A non-list imgurl counts as no images; a list is assumed to hold strings.
            List<String> imgurl = bean.getImgurl() instanceof List ? (List<String>) bean.getImgurl() : new ArrayList<String>();
            // Exactly one URL shows the single image and exactly three show the row of three; any
            // other count, such as 0, 2 or 4, shows none.
            if(imgurl.size()==1){
                holder.zqydImg.setVisibility(View.VISIBLE);
                // The last argument is 2 dp converted to pixels for this context.
                ImageLoader.loadImage(holder.zqydImg,imgurl.get(0),CommonAndroidUtils.dip2px(mContext,2));
            }else if(imgurl.size()==3){
                holder.moreImgLL.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(holder.zqydImg1,imgurl.get(0),CommonAndroidUtils.dip2px(mContext,2));
                ImageLoader.loadImage(holder.zqydImg2,imgurl.get(1),CommonAndroidUtils.dip2px(mContext,2));
                ImageLoader.loadImage(holder.zqydImg3,imgurl.get(2),CommonAndroidUtils.dip2px(mContext,2));
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up each row's views once, when the holder is created, so binding does not search
         * the layout again.
         */
        class VH extends RecyclerView.ViewHolder {

            ImageView zqydImg,zqydImg1,zqydImg2,zqydImg3;
            TextView content, subContent, subContent2;
            LinearLayout moreImgLL;
            public VH(View itemView) {
                super(itemView);
                zqydImg = itemView.findViewById(R.id.zqyd_img);
                zqydImg1 = itemView.findViewById(R.id.zqyd_img1);
                zqydImg2 = itemView.findViewById(R.id.zqyd_img2);
                zqydImg3 = itemView.findViewById(R.id.zqyd_img3);
                content = itemView.findViewById(R.id.content_text);
                subContent = itemView.findViewById(R.id.sub_content);
                subContent2 = itemView.findViewById(R.id.sub_content2);
                moreImgLL = itemView.findViewById(R.id.more_img);
            }
        }
    }
}

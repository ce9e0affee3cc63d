/*
 * Shows a paged, pull-to-refresh list of rows fetched from a remote endpoint, where tapping a row
 * opens a detail screen. Refresh on the SwipeRecyclerView resets the page counter to 1 and
 * load-more advances it; both paths call loadPage, whose callback appends parsed rows to the
 * shared items list that the inner adapter renders directly. onResume puts the list into its
 * refreshing state once per visible period, using isRefreshed as a latch that onPause and row
 * clicks reset. onCreateView reads the arguments that newInstance stores, and loadPage also reads
 * static fields of CloudListActivity and ApiConstants.
 */
package cn.com.dordaza.bifu.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.jetbrains.annotations.NotNull;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.CloudListActivity;
import cn.com.dordaza.bifu.activities.NewCloudListDetailActivity;
import cn.com.dordaza.bifu.adapter2.ZqyDetailAdapter;
import cn.com.dordaza.bifu.bean.CloudListModel;
import cn.com.dordaza.bifu.bean.PrereadBean;
import cn.com.dordaza.bifu.fragment.BaseFragment;
import cn.com.dordaza.bifu.radar.util.ActivityNavigator;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.radar.util.RadarImageLoader;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CloudListFragment extends BaseFragment {
    private static final String SECTION_KEY = "section_number";
    private static final String TYPE_KEY = "type_number";
    private static final String SUBTYPE_KEY = "subtype_number";
    View rootView;
    SwipeRecyclerView swipeRecyclerView;
    CloudListAdapter adapter;
    View emptyView;
    /**
     * Last page requested, starting at 1. The load listener and the response callbacks share it,
     * and onError compares the failed page against it before rolling it back.
     */
    int pageNum = 1;
    int sectionNumber = 1;
    int typeNumber = 0;
    String subtypeNumber = "";
    /**
     * This same list instance is handed to the adapter, so loadPage's clear and addAll calls show
     * on screen only after notifyDataSetChanged. Old rows stay visible during a refresh until the
     * page-1 response clears them.
     */
    List<CloudListModel.RowsBean> items = new ArrayList<>();
    /**
     * Latch that stops onResume from re-entering the refreshing state until onPause or a row click
     * resets it.
     */
    boolean isRefreshed = false;

    private void initViews() {
        swipeRecyclerView = rootView.findViewById(R.id.swipe_recyclerView);

        //for divider
        DividerItemDecoration dividerItem = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable toolBarBackColor = ContextCompat.getDrawable(getContext(), R.drawable.divider_line);
        dividerItem.setDrawable(toolBarBackColor);
        swipeRecyclerView.getRecyclerView().addItemDecoration(dividerItem);

        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated once and reused. It is installed on the SwipeRecyclerView whenever a page-1
        // response leaves nothing to show.
        emptyView = View.inflate(getContext(), R.layout.no_data2, null);
        ((TextView) emptyView.findViewById(R.id.tv_msg)).setText("暂无数据");
        // The adapter keeps a reference to items rather than a copy.
        adapter = new CloudListAdapter(getContext(), items);
        swipeRecyclerView.setAdapter(adapter);
        swipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // The counter advances before the request and is rolled back on error, so a
                // failed load-more requests that page again on the next attempt.
                pageNum++;
                loadPage(pageNum);
            }

            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response callback clear items before appending, so a
                // refresh replaces the list rather than extending it.
                pageNum = 1;
                loadPage(pageNum);
            }
        });
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cloud_list, container, false);
        // getArguments() returns null unless setArguments was called, so the fragment must be
        // built through newInstance or this line throws.
        sectionNumber = getArguments().getInt(SECTION_KEY);
        typeNumber = getArguments().getInt(TYPE_KEY);
        // May be null or empty. loadPage then logs CloudListActivity.sharedText in its place, but
        // it is not sent with the request.
        subtypeNumber = getArguments().getString(SUBTYPE_KEY);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears a static flag in RadarConfig when this fragment is destroyed.
        RadarConfig.cloudListActive = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Re-arms the latch so the next onResume enters the refreshing state again, for example
        // after returning from another screen.
        isRefreshed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // swipeRecyclerView is still null if onResume runs before onCreateView has built the
        // views.
        if (swipeRecyclerView != null && !isRefreshed) {
            LogUtils.logErrorTagged("LYG", sectionNumber + "<----------onResume---------->");
            isRefreshed = true;
            swipeRecyclerView.setRefreshing(true);
        }
    }

    /**
     * Stores the three values under the keys that onCreateView reads back.
     */
    public static CloudListFragment newInstance(int sectionNumber, int typeNumber, String subtypeNumber) {
        CloudListFragment fragment = new CloudListFragment();
        Bundle args = new Bundle();
        args.putInt(SECTION_KEY, sectionNumber);
        args.putInt(TYPE_KEY, typeNumber);
        args.putString(SUBTYPE_KEY, subtypeNumber);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadPage(int page) {
        // The raw user id is written to the static ApiConstants.CLIENT_KEY before any
        // substitution. So CLIENT_KEY can hold an empty id even though the request then sends the
        // replacement.
        String clinetKey = AppUtils.getUser(getContext()).getUserid();
        ApiConstants.CLIENT_KEY = clinetKey;
        // An empty id, or one specific fixed id, is replaced by "1234" for this request only.
        if (TextUtils.isEmpty(clinetKey) || clinetKey.equals("dc46e99089f449aea3beec8531694726")
        ) {
            clinetKey = "1234";
        }
        String url = ApiConstants.getAllNewPublishersUrl();
        LogUtils.logErrorTagged("LYG-URL", url + "<>" + page + "<>" + clinetKey + "<>" + CloudListActivity.sharedText + "<>" + (TextUtils.isEmpty(subtypeNumber) ? CloudListActivity.sharedText : subtypeNumber));
        LogUtils.logErrorTagged("LYG-URL-p", CloudListActivity.sharedText + "<>" + (TextUtils.isEmpty(subtypeNumber) ? CloudListActivity.sharedText : subtypeNumber) + "<>" + CloudListActivity.sharedId);
        // pageSize is fixed at 10, which matches the "fewer than 10 rows" end-of-list test in
        // onResponse. pid comes from the static CloudListActivity.sharedId, and types is always
        // sent empty.
        OkHttpUtils.h().url(url).addParams("userid", "" + clinetKey).addParams("pageNum", "" + page).addParams("pageSize", "10")
                .addParams("pid", CloudListActivity.sharedId)
                .addParams("types", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.logErrorTagged("LYG-onError", e.getMessage());
                // Stops the refresh or load-more indicator on both the error and the response
                // paths.
                swipeRecyclerView.complete();
                // Rolls back only if no newer request has moved the counter. For example, if
                // load-more sets pageNum to 3 and that request fails, pageNum goes back to 2. If a
                // refresh has already reset pageNum to 1, the failed page 3 does not equal 1, so
                // nothing changes.
                if (page > 1 && page == pageNum) {
                    pageNum--;
                }
                showToast("暂时没有数据");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.logErrorTagged("LYG-onResponse----1", s);
                swipeRecyclerView.complete();
                try {
                    CloudListModel model = new Gson().fromJson(s, CloudListModel.class);
                    // Cleared before the result is checked, so a page-1 response that fails the
                    // check or the parse still leaves the list empty.
                    if (page == 1) {
                        items.clear();
                    }
                    // A result of "1" marks success. A null result or null rows throws here, and
                    // the catch below handles it.
                    if (model != null && model.getResult().equals("1")) {
                        items.addAll(model.getRows());
                        adapter.notifyDataSetChanged();
                        if (items.size() == 0) {
                            swipeRecyclerView.setEmptyView(emptyView);
                        }

                        // A short page ends the list. For example, 7 rows means no more pages.
                        // Exactly 10 rows allows another load-more; if that next page returns 0
                        // rows, 0 < 10 and the "no more" footer shows then.
                        if (model.getRows().size() < 10) {
                            swipeRecyclerView.showNoMore("已经全部加载完毕！");
                        }
                    } else {
                        // An unsuccessful page 1 shows the empty view, while an unsuccessful later
                        // page is treated as the end of the list.
                        if (page == 1) {
                            adapter.notifyDataSetChanged();
                            swipeRecyclerView.setEmptyView(emptyView);
                        } else {
                            swipeRecyclerView.showNoMore("已经全部加载完毕！");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                    e.printStackTrace();
                    showToast("暂时没有数据");
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Non-static inner class: it reads the fragment's typeNumber and isRefreshed and calls
     * getResources and getActivity, so it depends on the fragment being attached.
     */
    private class CloudListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;
        List<CloudListModel.RowsBean> items;
        ZqyDetailAdapter.OnItemClickListener binder;
        View emptyView;
        /**
         * Mapped by articletype: "1" uses labels[0], "2" uses labels[1] and "0" uses labels[3].
         */
        String[] labels = {"去听听", "去看看", "去学习", "去阅读"};

        public CloudListAdapter(Context context, List<CloudListModel.RowsBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * A row whose id is "0" gets view type 1 and is drawn with the no-more layout; every other
         * row gets type 0. A null id throws here.
         */
        @Override
        public int getItemViewType(int position) {
            String id = items.get(position).getId();
            if (id.equals("0")) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Holders created for view type 1 receive no binding at all.
            if (holder instanceof ItemViewHolder) {
                final CloudListModel.RowsBean row = items.get(position);
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // typeNumber is fixed for each fragment instance, so the button is either hidden
                // for every row or left as the layout defines it.
                if (typeNumber != 0) {
                    itemViewHolder.actionButton.setVisibility(View.GONE);
                }
                if (typeNumber != 0) {
                    itemViewHolder.actionButton.setVisibility(View.GONE);
                }

                RadarImageLoader.loadImage(itemViewHolder.coverImage, row.getCoverphoto(), R.mipmap.six_def, R.mipmap.six_def, AppUtils.dp2px(context, 1.0F));
                if (row.getArticletype().equals("1")) {
                    itemViewHolder.actionButton.setBackground(context.getDrawable(R.drawable.qiyedaxue_blue));
                    itemViewHolder.actionButton.setText(labels[0]);
                }

                if (row.getArticletype().equals("2")) {
                    itemViewHolder.actionButton.setBackground(context.getDrawable(R.drawable.qiyedaxue_p));
                    itemViewHolder.actionButton.setText(labels[1]);
                }

                if (row.getArticletype().equals("0")) {
                    itemViewHolder.actionButton.setBackground(context.getDrawable(R.drawable.qiyedaxue_g));
                    itemViewHolder.actionButton.setText(labels[3]);
                }

                itemViewHolder.titleText.setText(row.getTitle());
                // An unread flag of "0" uses the normal text colour; any other value uses the hint
                // colour.
                if (row.getReadFlag().equals("0")) {
                    itemViewHolder.titleText.setTextColor(getResources().getColor(R.color.font_normal_3));
                } else {
                    itemViewHolder.titleText.setTextColor(getResources().getColor(R.color.font_hint_2));
                }
                itemViewHolder.publisherText.setText(row.getPublisher());
                // The credit row appears only when the credit text is non-empty.
                if (!TextUtils.isEmpty(row.getCredit())) {
                    itemViewHolder.creditLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.creditText.setText("积分" + " " + row.getCredit());
                } else {
                    itemViewHolder.creditLayout.setVisibility(View.GONE);
                }
                // Clearing isRefreshed means that when the user returns from the detail screen,
                // onResume starts a new refresh. The bundle carries typeNumber as "index", the row
                // id, the adapter position captured at bind time as "pos", and the read flag. The
                // PrereadBean singleton receives typeNumber after the launch.
                itemViewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isRefreshed = false;
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", typeNumber);
                        bundle.putString("id", row.getId());
                        bundle.putInt("pos", position);
                        bundle.putString("readFlag", row.getReadFlag());
                        ActivityNavigator.getInstance().startActivity(getActivity(), NewCloudListDetailActivity.class, bundle);
                        PrereadBean.getInstance().setIndex(typeNumber);
                    }
                });
            }
        }

        @NonNull
        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            // View type 0 inflates the row layout; any other type inflates the no-more layout.
            // This adapter field is overwritten on every creation and is unrelated to the
            // fragment's emptyView.
            if (viewType == 0) {
                emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cloud_list_item, parent, false);
                return new ItemViewHolder(emptyView);
            } else {
                emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_more, parent, false);
                return new NoMoreViewHolder(emptyView);
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            ImageView coverImage;
            TextView titleText;
            TextView publisherText;
            TextView actionButton;
            TextView creditText;
            RelativeLayout container;
            LinearLayout creditLayout;

            public ItemViewHolder(@NonNull @NotNull View view) {
                super(view);
                coverImage = view.findViewById(R.id.zqyd_img);
                titleText = view.findViewById(R.id.content_text);
                publisherText = view.findViewById(R.id.sub_content);
                container = view.findViewById(R.id.base_bank);
                creditText = view.findViewById(R.id.jifeng);
                actionButton = view.findViewById(R.id.to_do);
                creditLayout = view.findViewById(R.id.jifen_ll);
            }
        }

        class NoMoreViewHolder extends RecyclerView.ViewHolder {
            TextView messageView;

            public NoMoreViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                messageView = itemView.findViewById(R.id.sub_content);
            }
        }
    }
}

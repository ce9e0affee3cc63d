package cn.com.dordaza.bifu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list with pull-to-refresh and load-more: a SwipeRefreshLayout around a RecyclerView, a footer
 * (a BaseFooterView) that tells the load-more state, and an empty view shown while the adapter
 * has no items.
 * <p>
 * setRefreshing(true) shows the indicator and asks the OnLoadListener for a refresh, so screens
 * start their first load with it. Scrolling to the end asks for the next page unless loading,
 * load-more is off, or onNoMore marked the end (until resetLoadMore). complete() ends both
 * indicators.
 */
public class SwipeRecyclerView extends LinearLayout {

    /** what the list asks its screen for */
    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyContainer;
    private final BaseFooterView footerView;
    private View emptyView;
    private RecyclerView.Adapter<?> adapter;
    private OnLoadListener listener;

    private boolean loadingMore;
    private boolean noMore;
    /** the footer tells an error until the next load */
    private boolean failed;
    private boolean loadMoreEnable = true;

    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmpty();
        }
    };

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        FrameLayout content = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        content.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyContainer = new FrameLayout(context);
        emptyContainer.setVisibility(GONE);
        content.addView(emptyContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // the child is a plain frame, so the pull only starts when the list is at its top
        swipeRefreshLayout.setOnChildScrollUpCallback((parent, child) -> recyclerView.canScrollVertically(-1));
        addView(swipeRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        footerView = new TextFooterView(context);
        footerView.setVisibility(GONE);
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        swipeRefreshLayout.setOnRefreshListener(() -> {
            noMore = false;
            if (listener != null) {
                listener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        if (listener == null || !loadMoreEnable || noMore || loadingMore || swipeRefreshLayout.isRefreshing()) {
            return;
        }
        loadingMore = true;
        failed = false;
        footerView.onLoadingMore();
        updateFooter();
        listener.onLoadMore();
    }

    private void updateEmpty() {
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyContainer.setVisibility(empty && emptyView != null ? VISIBLE : GONE);
        updateFooter();
    }

    /** the footer shows while loading more, and after the end or an error while the list has items */
    private void updateFooter() {
        boolean items = adapter != null && adapter.getItemCount() > 0;
        footerView.setVisibility(loadingMore || (loadMoreEnable && (noMore || failed) && items) ? VISIBLE : GONE);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.listener = listener;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(emptyObserver);
        }
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmpty();
    }

    /** the view shown in place of the list while the adapter has no items */
    public void setEmptyView(View view) {
        if (view != emptyView) {
            emptyContainer.removeAllViews();
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                emptyContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            emptyView = view;
        }
        updateEmpty();
    }

    /** shows the empty view now, whatever the adapter holds */
    public void showEmpty() {
        if (emptyView != null) {
            emptyContainer.setVisibility(VISIBLE);
        }
    }

    /** true shows the indicator and asks for a refresh, which turns load-more back on; false only hides it */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
        if (refreshing) {
            failed = false;
            noMore = false;
        }
        if (refreshing && listener != null) {
            listener.onRefresh();
        }
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** refreshing or loading the next page */
    public boolean isLoading() {
        return isRefreshing() || loadingMore;
    }

    /** whether a pull starts a refresh */
    public void setRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    /** whether reaching the end asks for the next page */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        updateFooter();
    }

    /** ends the refresh and the load-more indicators */
    public void complete() {
        swipeRefreshLayout.setRefreshing(false);
        stopLoadingMore();
    }

    /** ends the load-more indicator; the footer stays only to tell that there is no more */
    public void stopLoadingMore() {
        loadingMore = false;
        updateFooter();
    }

    /** marks the end of the list: no more load-more until resetLoadMore or a refresh, the footer tells msg */
    public void onNoMore(String msg) {
        noMore = true;
        loadingMore = false;
        failed = false;
        footerView.onNoMore(msg);
        updateFooter();
    }

    /** turns load-more back on after onNoMore */
    public void resetLoadMore() {
        noMore = false;
        updateFooter();
    }

    /** the last load failed: the footer tells msg */
    public void onError(String msg) {
        loadingMore = false;
        failed = true;
        footerView.onError(msg);
        updateFooter();
    }

    /** the footer: one line of text for each load-more state */
    private static class TextFooterView extends BaseFooterView {
        private final TextView text;

        TextFooterView(Context context) {
            super(context);
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onLoadingMore() {
            text.setText("正在加载...");
        }

        @Override
        public void onNoMore(CharSequence noMoreMsg) {
            text.setText(noMoreMsg);
        }

        @Override
        public void onError(CharSequence msg) {
            text.setText(msg);
        }

        @Override
        public void onNetChange(boolean isNetConnected) {
            if (!isNetConnected) {
                text.setText("网络不可用");
            }
        }
    }
}

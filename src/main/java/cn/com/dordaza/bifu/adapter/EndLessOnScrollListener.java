/*
 * Requests further pages while a RecyclerView with a LinearLayoutManager is scrolled toward its
 * end, and a subclass supplies onLoadMore. On each scroll it compares the item count with the
 * count recorded earlier. A loading flag allows at most one request until the list grows.
 */
package cn.com.dordaza.bifu.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/***
 *
 * 监听是否滑动到末尾
 *
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {
    //当前页
    private int currentPage = 0;
    // 用来标记上一次滑动时的总条目数
    private int previousTotal = 0;
    // 标记当前是否在加载
    private boolean loading = true;
    /**
     * Scratch values refreshed from the RecyclerView and layout manager on every scroll.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    private LinearLayoutManager mLinearLayoutManager;

    public EndLessOnScrollListener(LinearLayoutManager mLinearLayoutManager) {
        this.mLinearLayoutManager = mLinearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        // loading clears only when the item count rises above the last recorded total, which marks
        // the requested page as arrived. On the first scroll with any items, 0 < total clears it.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // Fires once the last item is on screen. For example, 20 items, 5 visible children and a
        // first visible position of 15 give 20 − 5 = 15 ≤ 15. loading then stays true until
        // totalItemCount exceeds previousTotal.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem)) {
            // 然后调用 onloadMore()，更新
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    /**
     * Receives the page counter after it is incremented, so the first call gets 1.
     */
    public abstract void onLoadMore(int currentPage);
}

/*
 * Calls onLoadMore with the next page number, starting at 1, when a LinearLayoutManager list is
 * scrolled to its end, at most once per growth in item count.
 */
package cn.com.dordaza.bifu.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;

    private int page = 0;//当前页数
    private int previousTotal = 0;
    private boolean loading = true;
    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager mLayoutManager) {
        this.layoutManager = mLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // loading clears only once the item count rises above the last recorded total, meaning the
        // previous page arrived. For example, with 20 items, 5 visible and first visible 15, 20 −
        // 5 ≤ 15 requests a page, then waits until the count exceeds 20.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        if (!loading && (totalItemCount - visibleItemCount) <= firstVisibleItem) {
            page++;
            onLoadMore(page);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page);
}

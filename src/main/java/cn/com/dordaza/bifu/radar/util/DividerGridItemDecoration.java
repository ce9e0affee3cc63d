package cn.com.dordaza.bifu.radar.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.utils.CommonAndroidUtils;

/**
 * Even gaps of spaceDp between the cells of a grid, for any column count of its GridLayoutManager.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public DividerGridItemDecoration(Context context, int spaceDp) {
        space = CommonAndroidUtils.dip2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int columns = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % columns;
        outRect.left = space - column * space / columns;
        outRect.right = (column + 1) * space / columns;
        outRect.top = position < columns ? space : 0;
        outRect.bottom = space;
    }
}

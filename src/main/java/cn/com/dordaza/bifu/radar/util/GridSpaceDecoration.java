package cn.com.dordaza.bifu.radar.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.utils.CommonAndroidUtils;

/**
 * Even gaps of spaceDp around the cells of a grid of the given number of columns (the three-,
 * four- and five-column decorations the screens name).
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int columns;

    public GridSpaceDecoration(Context context, int spaceDp, int columns) {
        space = CommonAndroidUtils.dip2px(context, spaceDp);
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % columns;
        outRect.left = space - column * space / columns;
        outRect.right = (column + 1) * space / columns;
        outRect.top = position < columns ? space : 0;
        outRect.bottom = space;
    }
}

package cn.com.dordaza.bifu.radar.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.utils.CommonAndroidUtils;

/**
 * Even gaps of spaceDp around the cells of a five-column grid.
 */
public class FiveColumnGridDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public FiveColumnGridDecoration(Context context, int spaceDp) {
        space = CommonAndroidUtils.dip2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % 5;
        outRect.left = space - column * space / 5;
        outRect.right = (column + 1) * space / 5;
        outRect.top = position < 5 ? space : 0;
        outRect.bottom = space;
    }
}

package cn.com.dordaza.bifu.radar.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.utils.CommonAndroidUtils;

/**
 * Gaps of spaceDp between the cells of a three-column grid and above each row; none at the outer
 * left and right edges.
 */
public class ThreeColumnTopDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ThreeColumnTopDecoration(Context context, int spaceDp) {
        space = CommonAndroidUtils.dip2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % 3;
        outRect.left = column * space / 3;
        outRect.right = space - (column + 1) * space / 3;
        outRect.top = space;
    }
}

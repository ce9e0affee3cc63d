package cn.com.dordaza.bifu.smallclass.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * A RecyclerView decoration whose subclasses supply a Divider for each adapter position. The
 * Divider's four sizes become the item's offsets and also the thickness of the strips drawn around
 * it. getItemOffsets stores each position in the view's tag and caches the Divider in
 * decorationMap, and onDraw reads both back, so offsets must be computed before drawing.
 * ColorDecoration fills each strip with one colour.
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "UniversalItemDecoration";

    private Map<Integer, Divider> decorationMap = new HashMap<>();

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view with no adapter position gets -1, and that value is used both as its tag and as
        // its map key.
        int position = parent.getChildAdapterPosition(view);
        view.setTag(position);
        Divider decoration = getDivider(position);
        if (decoration != null) {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
        // Null is cached as well, so onDraw skips the position. The entry is overwritten whenever
        // the position is laid out again.
        decorationMap.put(position, decoration);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Depends on the tag set in getItemOffsets; a tag that is not a number is read as
            // position 0.
            String tagPos = child.getTag().toString();
            int position = parseIntOrDefault(tagPos, 0);
            Divider decoration = decorationMap.get(position);
            if (decoration != null) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The bounds are widened by the child's margins and each strip lies outside them.
                // For example, a child spanning 0 to 100 with left and right sizes of 10 gets top
                // and bottom strips from -10 to 110, so those strips also cover the corners, while
                // the side strips span only top to bottom.
                final int bottom = child.getBottom() + params.bottomMargin;
                final int left = child.getLeft() - params.leftMargin;
                final int right = child.getRight() + params.rightMargin;
                final int top = child.getTop() - params.topMargin;

                // bottom
                decoration.draw(c, left - decoration.left, bottom, right + decoration.right, bottom + decoration.bottom);
                // top
                decoration.draw(c, left - decoration.left, top - decoration.top, right + decoration.right, top);
                // left
                decoration.draw(c, left - decoration.left, top, left, bottom);
                // right
                decoration.draw(c, right, top, right + decoration.right, bottom);
            }
        }
    }

    /**
     * Returns defaultValue on any failure, including null input: "12" gives 12, while "x" gives
     * the default.
     */
    public static int parseIntOrDefault(String number, int defaultValue) {
        try {
            return Integer.parseInt(number);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public abstract Divider getDivider(int itemPosition);

    /**
     * Sizes are in pixels. Subclasses set them, and a size of 0 gives no offset and a
     * zero-thickness strip.
     */
    public abstract static class Divider {

        public int left;
        public int top;
        public int right;
        public int bottom;

        public abstract void draw(Canvas canvas, int left, int top, int right, int bottom);

    }

    public static class ColorDecoration extends Divider {

        /**
         * Read again at each draw, so a change takes effect on the next redraw.
         */
        public int color = Color.BLACK;
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public ColorDecoration() {
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas, int left, int top, int right, int bottom) {
            paint.setColor(color);
            canvas.drawRect(left, top, right, bottom, paint);
        }

    }

}

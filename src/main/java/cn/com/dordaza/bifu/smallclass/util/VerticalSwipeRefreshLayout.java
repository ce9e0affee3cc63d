package cn.com.dordaza.bifu.smallclass.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that stops intercepting a gesture once it turns horizontal, leaving
 * sideways drags to child views. ACTION_DOWN records the start point and clears isHorizontalSwipe.
 * An ACTION_MOVE whose horizontal travel passes the touch slop and exceeds its vertical travel
 * sets the flag, and the gesture's remaining moves then return false. UP or CANCEL clears the
 * flag.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;

    private float downY;
    private float downX;

    private boolean isHorizontalSwipe;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                isHorizontalSwipe = false;
                // Reaches super so the refresh layout still sees the down event and can track the
                // gesture.
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalSwipe) {
                    return false;
                }
                float y = event.getY();
                float x = event.getX();
                float diffY = Math.abs(y - downY);
                float diffX = Math.abs(x - downX);
                // With a slop of 8, moving 10 right and 4 down counts as horizontal, while 10
                // right and 12 down does not, so the refresh layout may still claim it.
                if (diffX > touchSlop && diffX > diffY) {
                    isHorizontalSwipe = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHorizontalSwipe = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

}

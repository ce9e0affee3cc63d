/*
 * ViewPager whose single-argument setCurrentItem picks the animation based on distance. It jumps
 * without animation when the target is more than two pages from the last requested position, and
 * otherwise uses ViewPager's default smooth scrolling. The touch, scroll and two-argument
 * overrides just delegate to ViewPager. canScroll is only stored through setCanScroll.
 */
package cn.com.dordaza.bifu.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager2 extends ViewPager {
    public NoScrollViewPager2(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {

        super.setCurrentItem(item, smoothScroll);
    }

    private boolean canScroll = false;


    public NoScrollViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * Updated only by the single-argument setCurrentItem, so swipes and two-argument calls leave
     * it unchanged.
     */
    private int lastPosition = 0;

    @Override
    public void setCurrentItem(int item) {
        LogUtils.logErrorTagged("lyg-setCurrentItem", item + "<>" + Math.abs(lastPosition - item));
        //直接跳转
        if (Math.abs(lastPosition - item) > 2) {
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item);
        }
        lastPosition = item;


    }
}

package cn.com.dordaza.bifu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Rolls its pages upward one after another, e.g. the park notices, two to a page. The screens
 * hand it the pages (setViews / setViewList) and start and stop the rolling with their own
 * lifecycle (start / stop, also named startTimer / stopTimer).
 */
public class VerticalMarqueeLayout extends ViewFlipper {

    private static final long DEFAULT_INTERVAL = 3000L;

    /** started by the screen: rolls whenever it holds two or more pages */
    private boolean started;

    public VerticalMarqueeLayout(Context context) {
        this(context, null);
    }

    public VerticalMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /** replaces the pages; they roll every intervalMillis while the marquee is started */
    public void setViews(List<View> views, long intervalMillis) {
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        setFlipInterval((int) intervalMillis);
        if (started) {
            start();
        }
    }

    public void setViewList(List<View> views, int intervalMillis) {
        setViews(views, intervalMillis);
    }

    public void setViewList(List<View> views) {
        setViews(views, DEFAULT_INTERVAL);
    }

    /** rolls the pages while there are two or more */
    public void start() {
        started = true;
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stop() {
        started = false;
        stopFlipping();
    }

    public void startTimer() {
        start();
    }

    public void stopTimer() {
        stop();
    }
}

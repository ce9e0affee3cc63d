/*
 * A popup of four actions (up, down, add, delete) for a list item. The caller stores the item's
 * index with setPosition and the handler with setListener. A click on one of the four views calls
 * the matching OnOperateListener method with that index, then calls c(). The constructor wires the
 * views and builds a scale-and-fade AnimationSet whose end listener calls c() 150 ms later. K()
 * and M() each return a zero-distance translate lasting 350 ms.
 */
package cn.com.dordaza.bifu.smallclass.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import cn.com.dordaza.bifu.R;

import razerdp.basepopup.BasePopupWindow;

public class CommentPopup extends BasePopupWindow implements View.OnClickListener {
    private View upView;
    private View downView;
    private View addView;
    private View deleteView;

    private AnimationSet animationSet;

    public interface OnOperateListener {
        void onUp(int position);

        void onDown(int position);

        void onAdd(int position);

        void onDelete(int position);
    }

    /**
     * This stays -1 until setPosition is called, and listeners receive -1 if it never is.
     */
    private int selectedPosition = -1;

    private OnOperateListener listener;

    /**
     * Handler() binds to the constructing thread's Looper, so the popup must be created on a
     * thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();

    public CommentPopup(Context context) {
        super(context);
        upView = b(R.id.tv_up);
        downView = b(R.id.tv_down);
        addView = b(R.id.tv_add);
        deleteView = b(R.id.tv_del);
        // All four views share this popup as their click listener, and onClick tells them apart by
        // id.
        upView.setOnClickListener(this);
        downView.setOnClickListener(this);
        addView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        initAnimations();
        e(Color.TRANSPARENT);
        o(true);
        n(true);
        q(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        k(true);
    }

    private void initAnimations() {
        // The view grows from 1x to 2x about its own centre (pivot 0.5, 0.5).
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2f, 1.0f, 2f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setFillAfter(false);


        // The view fades from full opacity to 0.2 alpha.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
        alphaAnimation.setDuration(400);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setFillAfter(false);

        // false means each child keeps its own AccelerateDecelerate interpolator. Because
        // fillAfter is false, the view returns to its normal size and opacity when the set ends.
        animationSet = new AnimationSet(false);
        animationSet.setDuration(400);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // c() is delayed 150 ms after the set ends.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        c();
                    }
                }, 150);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected Animation K() {
        // All four deltas are 0, so nothing moves. The animation only adds 350 ms of decelerated
        // timing.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f
        );
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(350);
        return animation;
    }

    @Override
    protected Animation M() {
        // This matches K(): a zero-distance translate with a 350 ms decelerated duration.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f
        );
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(350);
        return animation;
    }

    public OnOperateListener getListener() {
        return listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_up:
                // With no listener set, a click does nothing and c() is not called.
                if (listener != null) {
                    listener.onUp(selectedPosition);
                    c();
                }
                break;
            case R.id.tv_down:
                if (listener != null) {
                    listener.onDown(selectedPosition);
                    c();
                }
                break;

            case R.id.tv_add:
                if (listener != null) {
                    listener.onAdd(selectedPosition);
                    c();
                }
                break;
            case R.id.tv_del:
                if (listener != null) {
                    listener.onDelete(selectedPosition);
                    c();
                }
                break;
        }
    }

    /**
     * Call this before showing the popup so the clicks report the right item.
     */
    public void setPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public View a() {
        // The layout id passed here is item_comment_popup. It must contain the tv_up, tv_down,
        // tv_add and tv_del views that the constructor looks up.
        return a(R.layout.item_comment_popup);
    }

    public void setListener(OnOperateListener listener) {
        this.listener = listener;
    }
}

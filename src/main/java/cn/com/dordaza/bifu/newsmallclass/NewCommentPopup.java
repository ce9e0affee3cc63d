/*
 * Shows a popup with four clickable views; a click on any of them passes the stored position to
 * the matching CommentActionListener method and then calls a(). The listener and the position are
 * read only at click time, so the caller sets both before the popup is used. The constructor wires
 * the four views to onClick, builds an animation set and calls several inherited one-letter
 * methods with fixed arguments. H and J supply the enter and exit animations.
 */
package cn.com.dordaza.bifu.newsmallclass;

import android.content.Context;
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

public class NewCommentPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Built once in initAnimation; when it ends, its listener schedules a() through handler.
     */
    private AnimationSet animationSet;

    public interface CommentActionListener {

        void onUpClick(int position);

        void onDownClick(int position);

        void onAddClick(int position);

        void onDelClick(int position);
    }

    private CommentActionListener listener;

    private View upView, downView, addView, delView;
    /**
     * Stays -1 until setPosition is called, and onClick forwards whatever value it holds, so a
     * listener can receive -1.
     */
    private int position = -1;
    /**
     * Created on the constructing thread, so runnables posted to it run on that thread's Looper.
     */
    private Handler handler = new Handler();

    public NewCommentPopup(Context context) {
        super(context);
        upView = b(R.id.tv_up);
        downView = b(R.id.tv_down);
        addView = b(R.id.tv_add);
        delView = b(R.id.tv_del);
        upView.setOnClickListener(this);
        downView.setOnClickListener(this);
        addView.setOnClickListener(this);
        delView.setOnClickListener(this);
        initAnimation();
        d(0);
        n(true);
        x(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        i(true);
        f(R.layout.item_comment_popup_new);
    }

    private void initAnimation() {
        // Grows the view from normal to double size around its centre.
        ScaleAnimation anim1 = new ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim1.setDuration(200);
        anim1.setInterpolator(new AccelerateDecelerateInterpolator());
        anim1.setFillAfter(false);

        // Fades from full opacity to 20 percent.
        AlphaAnimation anim2 = new AlphaAnimation(1.0f, 0.2f);
        anim2.setDuration(400);
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());
        anim2.setFillAfter(false);

        // Passing false lets each child keep the interpolator set on it instead of sharing one
        // from the set.
        animationSet = new AnimationSet(false);
        animationSet.setDuration(400);
        animationSet.addAnimation(anim1);
        animationSet.addAnimation(anim2);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // a() runs 150 ms after the set ends rather than at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        a();
                    }
                }, 150);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected Animation H() {
        // All four offsets are 0.0 of the parent, so the popup enters in place over 350 ms without
        // moving.
        TranslateAnimation showAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        showAnim.setInterpolator(new DecelerateInterpolator());
        showAnim.setDuration(350);
        return showAnim;
    }

    @Override
    protected Animation J() {
        // Uses the same zero-offset translation as H, so exiting also takes 350 ms with no visible
        // movement.
        TranslateAnimation dismissAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);

        dismissAnim.setInterpolator(new DecelerateInterpolator());
        dismissAnim.setDuration(350);
        return dismissAnim;
    }

    public CommentActionListener getListener() {
        return listener;
    }

    @Override
    public void onClick(View v) {
        // Each case calls its listener method and a() only when a listener is set; with no
        // listener, a click does nothing.
        switch (v.getId()) {
            case R.id.tv_up:
                if (listener != null) {
                    listener.onUpClick(position);
                    a();
                }
                break;
            case R.id.tv_down:
                if (listener != null) {
                    listener.onDownClick(position);
                    a();
                }
                break;
            case R.id.tv_add:
                if (listener != null) {
                    listener.onAddClick(position);
                    a();
                }
                break;
            case R.id.tv_del:
                if (listener != null) {
                    listener.onDelClick(position);
                    a();
                }
                break;
        }
    }

    public void setPosition(int en) {
        position = en;
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }
}

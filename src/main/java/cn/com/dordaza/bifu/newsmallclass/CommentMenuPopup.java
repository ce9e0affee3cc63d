/*
 * Shows a four-item popup (up, down, add, delete) placed at the top center and reports which item
 * was tapped, along with a stored list position. The caller stores the position with
 * setSelectedPosition and a MenuActionListener with setListener before the user taps. onClick then
 * passes that position to the matching listener method and dismisses the popup. The constructor
 * inflates the layout through onCreateContentView, makes this class the click listener of all four
 * item views, and turns on outside-tap and back-press dismissal. A separate scale-and-fade set is
 * also built; when it ends, it posts a delayed dismiss through the popup's own Handler.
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

public class CommentMenuPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Stays -1 until setSelectedPosition is called, and onClick passes whatever value is stored,
     * so a caller that never sets it sends -1 to every listener method.
     */
    private int selectedPosition = -1;
    private AnimationSet animationSet;
    private View upView;
    private View downView;
    private View addView;
    private View deleteView;
    /**
     * Bound to the Looper of the thread that builds the popup, so construction needs a thread with
     * a Looper, normally the main thread; the delayed dismiss runs on it.
     */
    private Handler handler = new Handler();

    public CommentMenuPopup(Context context) {
        super(context);
        // The content view has to be set before the findViewById calls below, which look up the
        // tv_ ids inside the inflated item_comment_popup_new layout.
        setContentView(onCreateContentView());
        upView = findViewById(R.id.tv_up);
        downView = findViewById(R.id.tv_down);
        addView = findViewById(R.id.tv_add);
        deleteView = findViewById(R.id.tv_del);
        upView.setOnClickListener(this);
        downView.setOnClickListener(this);
        addView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        initAnimations();
        // Colour 0 is fully transparent, so only the layout's own drawing shows around the menu.
        setBackgroundColor(0);
        setOutSideDismiss(true);
        setBackPressEnable(true);
        setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        setPopupFadeEnable(true);
    }

    private void initAnimations() {
        // Grows from normal size to double size, pivoting on the view's own center (0.5, 0.5
        // relative to itself).
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 2.0f, 1, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setFillAfter(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.2f);
        alphaAnimation.setDuration(400);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setFillAfter(false);
        // Passing false keeps each child's own interpolator, but the set's 400 ms duration is
        // pushed down to both children, so the scale also runs 400 ms instead of 200.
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
                // Waits a further 150 ms after the animation ends before calling dismiss().
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 150);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // All four deltas are 0, so the popup does not move; the animation only gives showing a
        // 350 ms span with a decelerating curve.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(350);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(350);
        return animation;
    }

    public MenuActionListener getListener() {
        return listener;
    }

    public interface MenuActionListener {
        void onUpClick(int selectedPosition);

        void onDownClick(int selectedPosition);

        void onAddClick(int selectedPosition);

        void onDeleteClick(int selectedPosition);
    }

    private MenuActionListener listener;

    @Override
    public void onClick(View view) {
        // Each case sends the same stored selectedPosition. With no listener set, dismiss() is
        // skipped as well, so a tap does nothing and the popup stays open.
        switch (view.getId()) {
            case R.id.tv_up:
                if (null != listener) {
                    listener.onUpClick(selectedPosition);
                    // The listener is called before dismiss(), so it gets the position while the popup
                    // is still showing.
                    dismiss();
                }
                break;
            case R.id.tv_down:
                if (null != listener) {
                    listener.onDownClick(selectedPosition);
                    dismiss();
                }
                break;
            case R.id.tv_add:
                if (null != listener) {
                    listener.onAddClick(selectedPosition);
                    dismiss();
                }
                break;
            case R.id.tv_del:
                if (null != listener) {
                    listener.onDeleteClick(selectedPosition);
                    dismiss();
                }
                break;
        }
    }

    /**
     * The value is read only when an item is clicked, so it can be set any time before the tap.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.item_comment_popup_new);
    }

    public void setListener(MenuActionListener listener) {
        this.listener = listener;
    }
}

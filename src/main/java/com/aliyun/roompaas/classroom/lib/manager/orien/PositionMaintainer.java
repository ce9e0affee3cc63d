/*
 * Lets the user drag a floating view by touch, keeps it inside the visible window frame, and snaps
 * it to the configured right margin for the current orientation on release. addTouchListener
 * listens on one view and rewrites the right and bottom margins of another view, which is held
 * weakly. The constructor margins are also stored once as fallback rects, and orientationChanged
 * reapplies them. The moved view's layout params must be MarginLayoutParams or the casts fail.
 */
package com.aliyun.roompaas.classroom.lib.manager.orien;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.aliyun.roompaas.base.BaseDestroy;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 拖动并维持视图位置，横竖屏切换时恢复位置
 */
@SuppressWarnings("WeakerAccess")
public class PositionMaintainer extends BaseDestroy {
    public static final String TAG = "PositionMaintainer";
    /**
     * Sentinel passed to adjustLPAndReLayout to leave that margin unchanged.
     */
    private static final int MARGIN_INVALID = Integer.MIN_VALUE;
    private final int bottomMargin;
    private final int bottomMarginLand;
    private final int rightMargin;
    private final int rightMarginLand;
    private Reference<View> targetRef;
    private Rect landscapeRect;
    private Rect portraitRect;
    /**
     * Minimum gap in pixels kept between the dragged view and each edge of the visible frame while
     * moving.
     */
    private int HOLDER_GAP = 25;
    private boolean latestTargetLand;
    private View.OnTouchListener onTouchListener;

    public PositionMaintainer(int bottomMargin, int bottomMarginLand,
                              int rightMargin, int rightMarginLand) {
        this.bottomMargin = bottomMargin;
        this.bottomMarginLand = bottomMarginLand;
        this.rightMargin = rightMargin;
        this.rightMarginLand = rightMarginLand;
    }

    /**
     * Writes only the margins that aren't MARGIN_INVALID, then relayouts; a null view or two
     * sentinels do nothing.
     */
    private void adjustLPAndReLayout(@Nullable View target, int newRM, int newBM) {
        if (target == null || (newRM == MARGIN_INVALID && newBM == MARGIN_INVALID)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        if (newRM != MARGIN_INVALID) {
            lp.rightMargin = newRM;
        }
        if (newBM != MARGIN_INVALID) {
            lp.bottomMargin = newBM;
        }
        target.setLayoutParams(lp);
        target.requestLayout();
    }

    /**
     * Animates only the right margin, over 300 ms with deceleration, choosing rightMarginLand or
     * rightMargin by latestTargetLand; the bottom margin stays where the drag left it.
     */
    private void attachToEdgeOfScreen(final View target, int currentRM) {
        final int targetRM = latestTargetLand ? rightMarginLand : rightMargin;

        final ViewGroup.MarginLayoutParams mlp =
                (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        ValueAnimator va =
                ValueAnimator.ofInt(currentRM, targetRM).setDuration(300L);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mlp.rightMargin = (int) animation.getAnimatedValue();
                target.requestLayout();
            }
        });
        va.start();
    }

    /**
     * Clamps to [min, max]; if max is below min, any value at or above min comes back as max.
     */
    private int keepValueInRange(int min, int max, int value) {
        if (value < min) {
            return min;
        }
        return Math.min(value, max);
    }

    /**
     * Rect right holds the right margin and bottom holds the bottom margin. This runs on every
     * touch but builds the rects only when they aren't both set yet, so drags never update them.
     */
    private void storeVeryFirstPosition() {
        View target = Utils.getRef(targetRef);
        // 存储一开始设置的Margin，作为回落位置
        if (target != null && !Utils.nonNull(portraitRect, landscapeRect)) {
            // A configured margin of -1 is stored as 0.
            int bottom = bottomMargin == -1 ? 0 : bottomMargin;
            int bottomL = bottomMarginLand == -1 ? 0 : bottomMarginLand;
            int right = rightMargin == -1 ? 0 : rightMargin;
            int rightL = rightMarginLand == -1 ? 0 : rightMarginLand;
            landscapeRect = new Rect(0, 0, rightL, bottomL);
            portraitRect = new Rect(0, 0, right, bottom);
        }
    }

    /**
     * Keeps a single extra listener, replacing any earlier one; it sees every event before the
     * drag handling, and its return value is ignored.
     */
    public void addOnTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    public void addTouchListener(final View touchTarget, final View attachedTarget) {
        if (touchTarget == null || attachedTarget == null) {
            return;
        }
        targetRef = new WeakReference<>(attachedTarget);
        touchTarget.setOnTouchListener(new View.OnTouchListener() {
            // Finger travel in pixels on either axis beyond which the gesture counts as a drag
            // rather than a tap.
            private static final byte ALTER = 10;
            int blockWidth;
            int blockHeight;
            private boolean moving = false;
            private float initialX;
            private float initialY;
            private int originRM;
            private int originBM;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (onTouchListener != null) {
                    onTouchListener.onTouch(v, event);
                }
                float rawX = event.getRawX();
                float rawY = event.getRawY();

                storeVeryFirstPosition();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = rawX;
                        initialY = rawY;
                        ViewGroup.MarginLayoutParams lp =
                                (ViewGroup.MarginLayoutParams) attachedTarget.getLayoutParams();
                        originRM = lp.rightMargin;
                        originBM = lp.bottomMargin;
                        moving = false;

                        // Keeps the largest size seen across presses for the clamping below.
                        blockWidth = Math.max(blockWidth, attachedTarget.getWidth());
                        blockHeight = Math.max(blockHeight, attachedTarget.getHeight());

                        // Not consuming the press lets the view's own touch handling still see it.
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // 自动吸附到边缘
                        attachToEdgeOfScreen(attachedTarget, (int) (originRM + initialX - rawX));
                        // A tap returns false, so the release isn't consumed.
                        return moving;
                    case MotionEvent.ACTION_MOVE:
                        Rect visibleRect = new Rect();
                        v.getWindowVisibleDisplayFrame(visibleRect);

                        int screenWidth = visibleRect.right - visibleRect.left;
                        int screenHeight = visibleRect.bottom - visibleRect.top;
                        // Margins grow away from the right and bottom edges, so finger travel is
                        // subtracted: with originRM 100, initialX 500 and rawX 450, newRM is 150,
                        // and the view moves 50 px left.
                        int newRM = (int) (originRM + initialX - rawX);
                        int newBM = (int) (originBM + initialY - rawY);
                        // 确保限制在屏幕内
                        newRM = keepValueInRange(HOLDER_GAP, screenWidth - blockWidth - HOLDER_GAP,
                                newRM);
                        newBM = keepValueInRange(HOLDER_GAP, screenHeight - blockHeight - HOLDER_GAP,
                                newBM);

                        adjustLPAndReLayout(attachedTarget, newRM, newBM);
                        // Measured from the press point, so moving back within ALTER resets moving
                        // to false.
                        moving = Math.abs(rawX - initialX) > ALTER || Math.abs(rawY - initialY) > ALTER;
                        Logger.i(TAG, "onTouch: moving=" + moving + ",originRM=" + originRM
                                + ",originBM=" + originBM);
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        Utils.clear(targetRef);
    }

    /**
     * 横竖屏回调
     */
    public void orientationChanged(boolean isLand) {
        // Remembered so that the next snap uses this orientation's right margin.
        latestTargetLand = isLand;

        View targetView = Utils.getRef(targetRef);
        if (targetView != null && !Utils.allNull(portraitRect, landscapeRect)) {
            // 恢复位置
            Rect range = isLand ? landscapeRect : portraitRect;
            adjustLPAndReLayout(Utils.getRef(targetRef), range.right, range.bottom);
        }
    }

    public void setHOLDER_GAP(int HOLDER_GAP) {
        this.HOLDER_GAP = HOLDER_GAP;
    }
}

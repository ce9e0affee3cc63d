/*
 * Drives a floating strip that shows one of three groups: apply, cancel-apply, or a horizontal
 * function list. After a period with no touch it folds the visible group down to its icon.
 * updateArguments must run first, because it stores the activity, finds the ViewStub and builds
 * the PositionMaintainer that ofView and ofAdapter rely on. updateStatus waits 300 ms and then
 * calls updateStatusConfirmed on the UI thread, which inflates the view on first use, swaps the
 * group with a slide-out and slide-in and shows or hides the root. One cover view takes every tap:
 * touches record the down position and restart the 5 s fold timer, and clicks either unfold the
 * group or run its action. The folded and animating flags and the cover's width are shared by the
 * click, fold and status-change paths.
 */
package com.aliyun.roompaas.classroom.lib.fragment.feature;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.roompaas.base.BaseDestroy;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.activity.LinkMicFunAdapter;
import com.aliyun.roompaas.classroom.lib.base.link.FunIndex;
import com.aliyun.roompaas.classroom.lib.base.link.LinkMicStatus;
import com.aliyun.roompaas.classroom.lib.manager.orien.PositionMaintainer;
import com.aliyun.roompaas.uibase.util.AnimUtil;
import com.aliyun.roompaas.uibase.util.AppUtil;
import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 连麦&功能操作按钮集合模块委托
 */
public class LinkMicFunBtnDelegate extends BaseDestroy {

    public static final String TAG = "LinkMicFunBtnDelegate";

    // 自动折叠延迟
    public static final long AUTO_FOLD_DELAY = 5000;
    // 更新连麦状态时，延迟响应
    private static final long UPDATE_CONFIRM_DELAY = 300;
    // 上次touch down的坐标（父容器内坐标 xy）
    private float[] lastTouchDownXY = new float[2];
    // 是否处于动画中
    private boolean animating;
    // 视图是否折叠
    private boolean folded;
    /**
     * Last status passed to updateStatusConfirmed; updateStatus drops a request equal to it, and 0
     * means the entry is hidden.
     */
    @LinkMicStatus
    private int lastedUpdatedStatus;
    private Activity activity;
    private LinkMicFunAdapter.FunctionCheckedListener functionCheckedListener;
    private LinkMicFunAdapter functionAdapter;
    private View root;
    private View apply;
    private View applyText;
    private View cancelApply;
    private View cancelApplyText;
    private RecyclerView funList;

    private View applyGroup;
    private View cancelApplyGroup;
    private View funListGroup;

    private View applyFoldedIcon;
    private View cancelApplyFoldedIcon;
    private View funListFoldedIcon;

    // 用来响应点击的遮罩
    private View respondingCover;
    // 位置维持者
    private PositionMaintainer positionMaintainer;

    private ViewStub viewStub;

    // 自动折叠任务
    private ScheduledFuture<?> autoFoldFuture;
    // 更新状态任务
    private ScheduledFuture<?> updateStatusPendingFuture;

    /**
     * Padding on each side of the container; the cover width adds it twice so the cover spans the
     * group plus both paddings.
     */
    private int containerPaddingHorizontal() {
        return AppUtil.getDimenPixel(R.dimen.icl_link_mic_fun_list_padding_horizontal);
    }

    /**
     * Ignored while the root is hidden or an animation runs. Otherwise the fold timer stops and
     * the visible group handles the tap: a folded group only unfolds, so the first tap never fires
     * an action, and an expanded group runs its action. The timer is re-armed at the end.
     */
    private void click(View v) {
        if (!ViewUtil.isVisible(root) || animating) {
            Logger.e(TAG, "click: end--invalid param: animating=" + animating);
            return;
        }
        Utils.cancel(autoFoldFuture);
        if (ViewUtil.isVisible(applyGroup)) {
            if (folded) {
                toggleFold();
            } else {
                functionCheckedListener.linkMicApply();
            }
        } else if (ViewUtil.isVisible(cancelApplyGroup)) {
            if (folded) {
                toggleFold();
            } else {
                functionCheckedListener.cancelLinkMicApply();
            }
        } else if (ViewUtil.isVisible(funListGroup)) {
            if (folded) {
                toggleFold();
            } else {
                // Each list slot is the icon width plus a margin on both sides.
                int itemMarginWidth = AppUtil.getDimenPixel(R.dimen.icl_link_mic_fun_icon_size)
                        + AppUtil.getDimenPixel(R.dimen.icl_link_mic_fun_item_horizontal_margin)
                        * 2;
                int paddingWidth = containerPaddingHorizontal()
                        + AppUtil.getDimenPixel(R.dimen.icl_link_mic_fun_list_horizontal_margin_adapter);
                // Finds the item from the last ACTION_DOWN x. With padding 20 px, a slot of 60 px
                // and x = 150, floor(130 / 60) = 2 selects the third item. A touch inside the left
                // padding gives a negative index, which matches no holder.
                int positionComputed = (int) (Math.floor((lastTouchDownXY[0] - paddingWidth)
                        / itemMarginWidth));
                Logger.i(TAG, "click: positionComputed=" + positionComputed);
                RecyclerView.ViewHolder holder = funList.findViewHolderForAdapterPosition(positionComputed);
                // An item scrolled off-screen has no holder, so the tap is dropped; disabled or
                // non-clickable items are also skipped.
                if (holder != null && holder.itemView != null
                        && holder.itemView.isEnabled() && holder.itemView.isClickable()) {
                    holder.itemView.callOnClick();
                }
            }
        }
        scheduleFoldTask();
    }

    /**
     * Replaces any pending fold with a new one 5 s out. The job runs off the UI thread, so it
     * checks the activity and posts the fold to the UI thread. It folds only if the group is still
     * expanded, so it never re-expands.
     */
    private void scheduleFoldTask() {
        Utils.cancel(autoFoldFuture);
        autoFoldFuture = ThreadUtil.schedule(() -> {
            if (!Utils.isActivityInvalid(activity)) {
                ThreadUtil.postToUiThread(() -> {
                    if (!folded) {
                        toggleFold();
                    }
                });
            }
        }, AUTO_FOLD_DELAY, TimeUnit.MILLISECONDS);
    }

    /**
     * Checks the groups in the same order as click(), so both act on the same visible group.
     */
    private void toggleFold() {
        if (!ViewUtil.isVisible(root)) {
            return;
        }
        if (ViewUtil.isVisible(applyGroup)) {
            toggleFold(applyGroup, applyFoldedIcon, apply, applyText);
        } else if (ViewUtil.isVisible(cancelApplyGroup)) {
            toggleFold(cancelApplyGroup, cancelApplyFoldedIcon, cancelApply, cancelApplyText);
        } else if (ViewUtil.isVisible(funListGroup)) {
            toggleFold(funListGroup, funListFoldedIcon, funList);
        }
    }

    /**
     * The animating flag gates click(), and disabling the cover also blocks taps for the length of
     * the animation; turnOnResponding4AnimEnd reverses both.
     */
    private void turnOffResponding4AnimStart() {
        animating = true;
        // 关闭响应
        ViewUtil.disableAndUnClickable(respondingCover);
    }

    private void turnOnResponding4AnimEnd() {
        animating = false;
        // 开启响应
        ViewUtil.enableAndClickable(respondingCover);
    }

    /**
     * With a folded icon 40 px wide and padding 12 px, the cover becomes 40 + 24 = 64 px wide.
     */
    private void updateRespondingCoverSize(View foldedIcon, View expandedIcon) {
        // 按折叠状态同步响应区域宽度
        respondingCover.getLayoutParams().width = (folded ? foldedIcon.getWidth()
                : expandedIcon.getWidth()) + containerPaddingHorizontal() * 2;
        respondingCover.requestLayout();
    }

    /**
     * Clears the stored status to 0, so after destroy any non-zero updateStatus passes the
     * same-status check.
     */
    @Override
    public void destroy() {
        super.destroy();
        activity = null;
        functionCheckedListener = null;
        viewStub = null;
        Utils.cancel(autoFoldFuture);
        lastedUpdatedStatus = 0;
        Utils.destroy(positionMaintainer);
    }

    public void funFailToLink() {
        funResetStatus();
    }

    public void funLeaveRtc() {
        ofAdapter().resetStatusAndNotifyChange();
    }

    public void funLinkRequestGetRejected() {
        funResetStatus();
    }

    /**
     * Clears the adapter's function states and requests status 1 through the debounced path, which
     * brings back the apply group.
     */
    public void funResetStatus() {
        ofAdapter().resetStatusAndNotifyChange();
        updateStatus(1);
    }

    public void funSuddenlyGetKickedByTeacher() {
        funResetStatus();
    }

    /**
     * Built lazily with the application context and whatever listener is stored at that moment, so
     * updateArguments must run first; a listener set later never reaches an existing adapter.
     */
    public LinkMicFunAdapter ofAdapter() {
        if (functionAdapter == null) {
            functionAdapter = new LinkMicFunAdapter(activity.getApplicationContext());
            functionAdapter.setListener(functionCheckedListener);
        }
        return functionAdapter;
    }

    /**
     * Inflates the stub once; later calls return the cached root. The root starts GONE and is
     * revealed by updateStatusConfirmed when the status is non-zero.
     */
    public View ofView() {
        if (root != null) {
            return root;
        }
        root = viewStub.inflate();
        root.setVisibility(View.GONE);
        apply = root.findViewById(R.id.apply);
        applyText = root.findViewById(R.id.applyText);
        cancelApply = root.findViewById(R.id.cancelApply);
        cancelApplyText = root.findViewById(R.id.cancelApplyText);
        funList = root.findViewById(R.id.funList);

        applyGroup = root.findViewById(R.id.applyGroup);
        cancelApplyGroup = root.findViewById(R.id.cancelApplyGroup);
        funListGroup = root.findViewById(R.id.funListGroup);

        applyFoldedIcon = root.findViewById(R.id.applyFoldedIcon);
        cancelApplyFoldedIcon = root.findViewById(R.id.cancelApplyFoldedIcon);
        funListFoldedIcon = root.findViewById(R.id.funListFoldedIcon);

        respondingCover = root.findViewById(R.id.respondingCover);
        // respondingCover和根View都需要处理
        positionMaintainer.addTouchListener(respondingCover, root);

        // Runs on each touch the position maintainer passes on. It restarts the fold timer and
        // stores the down point that click() uses to pick a list item.
        positionMaintainer.addOnTouchListener((v, event) -> {
            // 代表用户操作 刷新任务
            Utils.cancel(autoFoldFuture);
            // 记录点击位置
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastTouchDownXY[0] = event.getX();
                lastTouchDownXY[1] = event.getY();
            }
            scheduleFoldTask();
            return false;
        });

        // 点击处理
        respondingCover.setOnClickListener(v -> click(v));
        // 根据回收按钮 联动 响应区域大小 手动触发一次
        ViewUtil.tackActWithLayoutCheck(root, () -> updateRespondingCoverSize(applyFoldedIcon, applyGroup));

        // 功能列表横向排列
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        funList.setLayoutManager(layoutManager);
        funList.setAdapter(ofAdapter());

        return root;
    }

    public void onConfigurationChanged(boolean landscape) {
        positionMaintainer.orientationChanged(landscape);
    }

    /**
     * Each call builds a new position maintainer starting at half the device height and half the
     * device width.
     */
    public void updateArguments(Activity activity,
                                LinkMicFunAdapter.FunctionCheckedListener functionCheckedListener) {
        this.activity = activity;
        this.functionCheckedListener = functionCheckedListener;

        viewStub = activity.findViewById(R.id.linkMicVS);

        final int deviceHeight = AppUtil.getDeviceHeight();
        final int deviceWidth = AppUtil.getDeviceWidth();
        positionMaintainer = new PositionMaintainer(deviceHeight / 2, deviceWidth / 2,
                0, 0);
        // 容器内各个View左右间距
        positionMaintainer.setHOLDER_GAP(0);
    }

    /**
     * The camera is function index 1 and the mic is index 0.
     */
    public void updateCameraStatus(boolean open) {
        updateFuncStatus(1, open);
    }

    public void updateFuncStatus(@FunIndex int index, boolean status) {
        ofAdapter().updateFuncStatus(index, status);
    }

    public void updateMicStatus(boolean open) {
        updateFuncStatus(0, open);
    }

    /**
     * Only the last request within 300 ms is applied, because each call cancels the pending one. A
     * target equal to the last confirmed status is dropped but still cancels what is pending: with
     * the last status 1, calls for 3 and then 1 inside 300 ms leave nothing scheduled.
     */
    public void updateStatus(@LinkMicStatus int targetStatus) {
        Utils.cancel(updateStatusPendingFuture);
        if (targetStatus == lastedUpdatedStatus) {
            Logger.e(TAG, "updateStatus: end--invalid param: same status");
            return;
        }
        updateStatusPendingFuture = ThreadUtil.schedule(() -> {
            if (!Utils.isActivityInvalid(activity)) {
                ThreadUtil.postToUiThread(() -> updateStatusConfirmed(targetStatus));
            }
        }, UPDATE_CONFIRM_DELAY, TimeUnit.MILLISECONDS);
    }

    /**
     * Maps the status to its group: 1 apply, 2 cancel-apply, 3 function list. Any other value
     * leaves every target null, so the slide-out still runs but no group changes and the strip
     * does not slide back in.
     */
    public void updateStatusConfirmed(@LinkMicStatus int targetStatus) {
        // 同时准备好视图和适配器
        ofView();

        // 获取到需显示的分组 和 替换的位置
        View targetGroup = null;
        View targetGroupFoldedIcon = null;
        View[] targetViews = null;
        Runnable updateStatusRunnable = null;
        switch (targetStatus) {
            case 1:
                targetGroup = applyGroup;
                targetGroupFoldedIcon = applyFoldedIcon;
                targetViews = new View[]{apply, applyText};
                updateStatusRunnable = () -> {
                    ViewUtil.setVisible(applyGroup);
                    ViewUtil.setGone(cancelApplyGroup, funListGroup);
                };
                break;
            case 3:
                targetGroup = funListGroup;
                targetGroupFoldedIcon = funListFoldedIcon;
                targetViews = new View[]{funList};
                updateStatusRunnable = () -> {
                    ViewUtil.setVisible(funListGroup);
                    ViewUtil.setGone(applyGroup, cancelApplyGroup);
                };
                break;
            case 2:
                targetGroup = cancelApplyGroup;
                targetGroupFoldedIcon = cancelApplyFoldedIcon;
                targetViews = new View[]{cancelApply, cancelApplyText};
                updateStatusRunnable = () -> {
                    ViewUtil.setVisible(cancelApplyGroup);
                    ViewUtil.setGone(applyGroup, funListGroup);
                };
                break;
            default:
        }

        // 屏蔽用户点击
        turnOffResponding4AnimStart();

        // Final copies so the lambdas below can capture the values chosen in the switch.
        Runnable finalUpdateStatusRunnable = updateStatusRunnable;
        View finalTargetGroup = targetGroup;
        View[] finalTargetViews = targetViews;
        View finalTargetGroupFoldedIcon = targetGroupFoldedIcon;
        // Slides the root out, then in its end callback swaps the visible group, undoes any fold
        // margin, resets folded, restores the alphas and sizes the cover before sliding back in.
        AnimUtil.animRightOut(View.VISIBLE, () -> {

            Utils.run(finalUpdateStatusRunnable);

            if (finalTargetGroup != null) {
                // 恢复默认展开
                // 因为Hint FoldIcon的动画是：调整margin到负width，所以必须先恢复margin在展开
                ((ViewGroup.MarginLayoutParams) finalTargetGroup.getLayoutParams()).rightMargin = 0;
                finalTargetGroup.requestLayout();

                folded = false;
                Logger.i(TAG, "1update folded: false");
                // 同步 回收按钮 联动 响应区域大小
                ViewUtil.applyAlpha(1F, finalTargetViews);
                ViewUtil.applyAlpha(0F, finalTargetGroupFoldedIcon);
                respondingCover.getLayoutParams().width =
                        finalTargetGroup.getWidth() + containerPaddingHorizontal() * 2;
                respondingCover.requestLayout();

                // 重新入场
                AnimUtil.animRightIn(() -> {
                    // 动画结束后按目标分组宽度同步响应区域
                    respondingCover.getLayoutParams().width =
                            finalTargetGroup.getWidth() + containerPaddingHorizontal() * 2;
                    respondingCover.requestLayout();
                    turnOnResponding4AnimEnd();
                }, root);
            }

            // The fold timer restarts even when no group was chosen.
            scheduleFoldTask();
        }, root);

        // Recorded at once rather than after the animation, so a repeat request with this status
        // is ignored while it is still animating.
        lastedUpdatedStatus = targetStatus;
        // Status 0 hides a visible root and a non-zero status reveals a hidden one; both start
        // right after the slide-out begins.
        if (lastedUpdatedStatus == 0
                && ViewUtil.isVisible(root)) {
            // 关闭入口
            AnimUtil.animOut(View.GONE, root);
        } else if (lastedUpdatedStatus != 0
                && !ViewUtil.isVisible(root)) {
            // 开启入口
            AnimUtil.animIn(View.VISIBLE, root);
        }
    }

    /**
     * Folds by animating the container's rightMargin from 0 down to minus (container width − icon
     * width), which pushes everything but the icon past the right edge; unfolding runs the
     * reverse. With a container of 200 px and an icon of 40 px the margin goes from 0 to −160 over
     * 300 ms. With padding 12 px the cover, which is container width + 24 + margin, shrinks from
     * 224 to 64.
     */
    private void toggleFold(View container, View hintFoldIcon, View... needFadeInAndOutViews) {
        // 缩进多少
        final int moveX = container.getWidth() - hintFoldIcon.getWidth();
        // rightMargin 的起止值
        int startX = folded ? -moveX : 0;
        int destX = folded ? 0 : -moveX;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        // 让Cover始终知道自身的宽度
        ViewGroup.MarginLayoutParams coverLayoutParams = (ViewGroup.MarginLayoutParams) respondingCover.getLayoutParams();

        if (folded) {
            AnimUtil.fadeIn(needFadeInAndOutViews);
            AnimUtil.fadeOut(hintFoldIcon);
        } else {
            AnimUtil.fadeOut(needFadeInAndOutViews);
            AnimUtil.fadeIn(hintFoldIcon);
        }

        ValueAnimator valueAnimator = ValueAnimator.ofInt(startX, destX).setDuration(300);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            // 只会缩进 横向
            // 所以：X轴相关的都处理 Y轴相关的都不处理
            // 改动margin的rightMargin 实现横向移动
            int value = (int) animation.getAnimatedValue();
            layoutParams.rightMargin = value;
            // 响应区域宽度跟随变化
            coverLayoutParams.width = container.getWidth() + containerPaddingHorizontal() * 2 + value;
            container.requestLayout();
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 禁用收起按钮
                turnOffResponding4AnimStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 修改状态
                folded = !folded;
                Logger.i(TAG, "2update folded: " + folded);
                scheduleFoldTask();
                // 开启收起按钮
                turnOnResponding4AnimEnd();
            }
        });
        valueAnimator.start();
    }
}

/*
 * Once the whiteboard reports that scale calculation is ready, polls on a fixed-delay schedule,
 * comparing the web view parent's height with the web view's vertical scroll range, and sets the
 * board's JS scale to their ratio. The processed flag is shared between the scheduler thread and
 * the UI thread. Setting a scale, finding it already 1, or running out of retries sets the flag,
 * and a later tick then cancels the schedule. destroy clears the flag so polling can start again.
 */
package com.aliyun.roompaas.whiteboard.js;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.whiteboard.AliyunWhiteBoard;
import com.aliyun.whiteboard.webview.CustomWebView;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScaleArranger implements IDestroyable {

    /**
     * Once set, new readiness calls are ignored and pending ticks stop; only destroy clears it.
     */
    private AtomicBoolean processed = new AtomicBoolean(false);
    public static final String TAG = "ScaleArranger";
    @Nullable
    private ScheduledFuture<?> scheduledFuture;
    /**
     * Counts ticks for the current schedule; reset whenever a new schedule starts.
     */
    private int repeatedCount;
    private final int MAX_REPEAT_COUNT = 3;

    public void onScaleCalculationReady(final AliyunWhiteBoard aliyunWhiteBoard, final IJSApiInvoke jsApiInvoker, @Nullable final Runnable failedAction, @Nullable final Runnable ignoredAction) {
        if (aliyunWhiteBoard == null) {
            Logger.e(TAG, "onScaleCalculationReady: end--invalid param: " + processed.get() + ", scheduledFuture");
            return;
        }
        final WebView webView = aliyunWhiteBoard.getWebView();
        if (webView == null || jsApiInvoker == null || processed.get()) {
            Logger.e(TAG, "onScaleCalculationReady: end--invalid param: " + processed.get() + ", scheduledFuture");
            return;
        }
        repeatedCount = 0;

        // Cancels any earlier schedule so that only one poll runs.
        Utils.cancel(scheduledFuture);
        scheduledFuture = ThreadUtil.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, "scheduleWithFixedDelay running");
                // Post-increment: ticks with counts 0 to 3 pass, and the fifth tick, with count 4,
                // hits the limit. That is about 350 + 4×500 = 2350 ms after the start.
                boolean repeatReachLimit = repeatedCount++ > MAX_REPEAT_COUNT;
                if (processed.get() || repeatReachLimit) {
                    Logger.i(TAG, "onScaleCalculationReady end: task done or repeatTimes reach limit:" + repeatedCount);
                    if (repeatReachLimit) {
                        Logger.i(TAG, "scheduleWithFixedDelay repeatReachLimit:");
                        executeActionIfNotProcessed(failedAction);
                    }
                    Utils.cancel(false, scheduledFuture);
                    return;
                }

                // Views are read on the UI thread, which is why processed is checked again inside.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View parent = (View) webView.getParent();
                        int height = parent.getHeight();
                        if (webView instanceof CustomWebView && height != 0 && !processed.get()) {
                            CustomWebView customWebView = (CustomWebView) webView;
                            int verticalScrollRange = customWebView.getVerticalScrollRange(); //获取垂直滚动距离

                            // 按父布局高度与垂直滚动距离估算缩放比例
                            final float realScale = (float) height / verticalScrollRange;
                            Logger.i(TAG, "realScale=" + realScale + ",h=" + height + ",vr=" + verticalScrollRange);

                            // A ratio of exactly 1 needs no scaling, so ignoredAction runs
                            // instead.
                            boolean isReadyScale = realScale == 1f;
                            if (isReadyScale) {
                                executeActionIfNotProcessed(ignoredAction);
                                processed.set(true);
                                Utils.cancel(false, scheduledFuture);
                            } else if (realScale > 0f){
                                // The schedule is not cancelled here; the next tick sees processed
                                // and cancels it.
                                processed.set(true);
                                Logger.i(TAG, "onScaleCalculationReady: setScale=" + realScale);
                                //根据显示的真实比例，整体等比缩放整个view
                                JSApiHelper.setScale(jsApiInvoker, realScale, null);
                            }
                        }
                    }
                });
            }
        }, 350, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Sets the flag before running, so a later call under the same flag does nothing.
     */
    private void executeActionIfNotProcessed(@Nullable Runnable action) {
        if (!processed.get()) {
            processed.set(true);
            Utils.run(action);
        }
    }

    @Override
    public void destroy() {
        processed.set(false);
        Utils.cancel(scheduledFuture);
    }
}

/*
 * Keeps a whiteboard WebView sized to its container by driving the JS scale API. init finds the
 * first WebView inside the container, hides it, and hooks a layout listener that calls
 * updateScaleAndPosition, plus an attach listener that runs the start action once.
 * updateScaleAndPosition picks a target rect and hands it to positionShift. positionShift
 * multiplies a baseline scale, read once through getScale, by the target width over widthInLand,
 * and shows the view again when setScale finishes. parseLayoutParam must run first, because it is
 * the only code that sets widthInLand.
 */
package com.aliyun.roompaas.whiteboard.js;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.roompaas.base.BaseDestroy;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.exposable.PosCallback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.uibase.util.AppUtil;
import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 这个类主要负责 jsApi 的 setScale 和 getScale
 *
 */
public class ScaleDelegate extends BaseDestroy {

  public static final String TAG = "ScaleDelegate";

  private Reference<WebView> webViewRef;
  private Reference<View> containerRef;
  private boolean startInvokedAfterInit;
  /**
   * Target rect of the last layout pass; a new pass whose WebView rect has the same width and
   * height is skipped once the baseline scale is known.
   */
  private Rect toRect = new Rect();
  /**
   * Size of a 16:9 box set only by parseLayoutParam; widthInLand is the divisor in positionShift.
   */
  private int widthInLand;
  private int heightInLand;

  /**
   * Scale read from JS on the first positionShift; later shifts multiply it, and resetStatus
   * clears it so the next shift reads it again.
   */
  private Float primarySetScale;

  private IJSApiInvoke jsInvoker;

  public ScaleDelegate(IJSApiInvoke jsInvoker) {
    this.jsInvoker = jsInvoker;
  }

  @Override
  public void destroy() {
    super.destroy();
    // Releases the WebView and container references and the JS invoker held by this delegate.
    Utils.clear(webViewRef, containerRef);
    jsInvoker = null;
  }

  /**
   * May be called again on a new container; each call resets the one-shot start flag, so
   * viewReAttachedToWindowAction runs on the next attach after every init.
   */
  public void init(final View container, final Runnable viewReAttachedToWindowAction) {
    WebView webView = ViewUtil.findDeepFirstWebView(container);
    if (webView != null) {
      webView.setVerticalScrollBarEnabled(false);
      webView.setHorizontalScrollBarEnabled(false);
    }
    webViewRef = new WeakReference<>(webView);
    containerRef = new WeakReference<>(container);
    // 在没执行 start 之前先不显示
    startInvokedAfterInit = false;
    makeWebViewInvisible();
    // Each layout of the WebView re-runs the size check, and updateScaleAndPosition returns early
    // when nothing changed.
    ViewUtil.addOnGlobalLayoutListener(webView, new Runnable() {
      @Override
      public void run() {
        Logger.i(TAG, "run: " + webView);
        ScaleDelegate.this.updateScaleAndPosition(webView);
      }
    }, false);

    container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        Logger.i(TAG, "onViewAttachedToWindow: " + v);
        // 只执行一次 start
        if (!startInvokedAfterInit) {
          startInvokedAfterInit = true;
          Utils.run(viewReAttachedToWindowAction);
        }
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        Logger.i(TAG, "onViewDetachedFromWindow: " + v);
      }
    });
  }

  private void makeWebViewInvisible() {
    ViewUtil.setInvisible(Utils.getRef(webViewRef));
  }

  @NonNull
  public FrameLayout.LayoutParams parseLayoutParam() {
    int height = AppUtil.getDeviceHeight();
    int width = AppUtil.getDeviceWidth();
    float fullWidth = width / (9 * 1.0f / 16);
    if (height >= fullWidth) {
      heightInLand = width;
      widthInLand = (int) fullWidth;
    } else {
      heightInLand = (int) (height * (9 * 1.0f / 16));
      widthInLand = height;
    }
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthInLand, heightInLand);
    params.gravity = Gravity.CENTER;
    return params;
  }

  /**
   * Forgets the last target and the baseline scale, so the next layout pass always rescales and
   * reads the scale again.
   */
  public void resetStatus() {
    toRect = new Rect();
    primarySetScale = null;
  }

  public void positionShift(@NonNull final Rect appliedViewRect, @Nullable final Runnable endAction) {
    final View webView = Utils.getRef(webViewRef);
    if (webView == null) {
      return;
    }

    // Example: a target 960 px wide with widthInLand 1920 gives ratio 0.5, so a baseline scale of
    // 1.2 becomes 0.6.
    final float ratio = (appliedViewRect.right - appliedViewRect.left) * 1.0f / widthInLand;
    final Runnable adjustScaleAction = new Runnable() {
      @Override
      public void run() {
        setScale(primarySetScale * ratio, new Runnable() {
          @Override
          public void run() {
            ScaleDelegate.this.showUpWebView();
            Utils.run(endAction);
          }
        });
      }
    };
    // With the baseline already known, the JS scale read is skipped.
    if (primarySetScale != null) {
      adjustScaleAction.run();
      return;
    }
    ScaleDelegate.this.getScale(new PosCallback<Float>() {
      @Override
      public void onSuccess(Float scale) {
        // Only the first successful read becomes the baseline.
        if (primarySetScale == null) {
          primarySetScale = scale;          // 第一次设置
        }
        adjustScaleAction.run();
      }
    });
  }

  /**
   * Two null rects, equal rects, or rects with the same width and height count as the same size;
   * position is ignored.
   */
  private boolean rectInSameSize(Rect src, Rect dest) {
    return (src == null && dest == null) || Objects.equals(src, dest)
        || (src != null && dest != null && (src.right - src.left) == (dest.right - dest.left) && (src.bottom - src.top) == (dest.bottom - dest.top));
  }

  private void showUpWebView() {
    ViewUtil.setVisible(Utils.getRef(webViewRef));
  }

  public void setScale(final boolean pip) {
    JSApiHelper.setScale(jsInvoker, pip);
  }

  private void getScale(final PosCallback<Float> callback) {
    // On error the callback is never called, so the WebView is shown again here.
    getScale(new Callback<Float>() {
      @Override
      public void onError(String errMsg) {
        Logger.i(TAG, "getScale onError: " + errMsg);
        showUpWebView();
      }

      @Override
      public void onSuccess(Float scale) {
        Logger.i(TAG, "getScale onSuccess: " + scale);
        Utils.callSuccess(callback, scale);
      }
    });
  }

  public void updateScaleAndPosition() {
    updateScaleAndPosition(Utils.getRef(webViewRef));
  }

  /**
   * The target is the container's visible rect, unless the container is no wider than the WebView,
   * in which case the WebView's own rect is used. With no container both rects stay empty, 0 <= 0
   * holds, and the WebView rect is chosen.
   */
  private void updateScaleAndPosition(final View webView) {
    if (webView == null) {
      return;
    }

    View container = Utils.getRef(containerRef);
    Rect currentAppliedRect = new Rect();
    Rect rawWebRect = new Rect();
    if (container != null) {
      container.getGlobalVisibleRect(currentAppliedRect);
      webView.getGlobalVisibleRect(rawWebRect);
    }

    Rect curRect = new Rect();
    webView.getGlobalVisibleRect(curRect);
    // Skips only when the size matches the previous target and a baseline exists, so the first
    // pass always shifts.
    if (rectInSameSize(toRect, curRect) && primarySetScale != null) {
      return;
    }

    toRect = currentAppliedRect;
    if (currentAppliedRect.right - currentAppliedRect.left <= rawWebRect.right - rawWebRect.left) {
      toRect = curRect;
    }
    // Hidden while rescaling and shown again by the end action after setScale completes.
    ViewUtil.setInvisible(webView);
    positionShift(toRect, new Runnable() {
      @Override
      public void run() {
        ViewUtil.setVisible(webView);
      }
    });
  }

  public void getScale(@Nullable final Callback<Float> callback) {
    JSApiHelper.getScale(jsInvoker, callback);
  }

  public void setScale(final float scale) {
    setScale(scale, null);
  }

  public void setScale(final float scale, @Nullable final Runnable endAction) {
    JSApiHelper.setScale(jsInvoker, scale, endAction);
  }

}

/*
 * Static wrappers that turn board actions (clear, undo, redo, brush, read-only, pinch, tool type
 * and scale) into calls on an IJSApiInvoke. Most fire once through callSetAPI. getScale and the
 * zoom-step setScale first query the current scale and then act inside the result listener. The
 * overloads that take a Reference unwrap it, and like the plain overloads they do nothing when the
 * invoker is null.
 */
package com.aliyun.roompaas.whiteboard.js;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.whiteboard.model.BrushItem;
import com.aliyun.whiteboard.InvokeAPIResultListener;

import java.lang.ref.Reference;

/**
 * 白板 JS API 调用的辅助方法
 */
public class JSApiHelper implements IJSApi {
    public static final String TAG = "JSApiHelper";
    /**
     * Fixed amount per zoom step; for example, 1.0 becomes 0.9 when isZoomIn is true and 1.1 when
     * it is false.
     */
    private static final float WHITEBOARD_ZOOM_STEP_SIZE = 0.1f;

    /**
     * 清除白板
     *
     * @param jsInvoker js api管理
     */
    public static void clearBoard(@NonNull IJSApiInvoke jsInvoker) {
        // JSApiInvoker passes an empty argument to the board as null.
        jsInvoker.callSetAPI(WB_API_CLEAR_BOARD, "");
    }

    /**
     * 查询当前白板缩放倍率
     * 获取传入 callback 为空，则直接 return
     *
     * @param jsInvoker js api管理
     * @param callback  缩放倍率回调，带出结果
     */
    public static void getScale(@NonNull IJSApiInvoke jsInvoker, @Nullable Callback<Float> callback) {
        // A null callback returns before any query is sent.
        if (callback == null) {
            Logger.i(TAG, "getScale: end: no need for empty result process query");
            return;
        }
        jsInvoker.invokeWhiteBoardAPI(WB_API_GET_SCALE, "", new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String result) {
                // When the result is null or the literal text "null", neither onSuccess nor
                // onError runs, so the caller's callback is never called.
                if (result != null && !"null".equals(result)) {
                    // Quotes are stripped because the value may come back as a JSON string. For
                    // example, "\"1.5\"" gives 1.5 and an empty string falls back to 0.1. Text
                    // such as "abc" reports the parse message through onError.
                    String scaleStr = result.replace("\"", "");
                    scaleStr = (scaleStr == null || scaleStr.length() == 0) ? "0.1" : scaleStr;
                    try {
                        Float aFloat = Float.parseFloat(scaleStr);
                        callback.onSuccess(aFloat);
                    } catch (Throwable t) {
                        callback.onError(t.getMessage());
                    }
                }
            }
        });
    }

    public static void invokeWhiteBoardAPI(@Nullable Reference<IJSApiInvoke> invokeRef, String api, String arg, InvokeAPIResultListener listener) {
        invokeWhiteBoardAPI(Utils.getRef(invokeRef), api, arg, listener);
    }

    public static void invokeWhiteBoardAPIAsync(@Nullable Reference<IJSApiInvoke> invokeRef, String api, String arg, String invocationId) {
        invokeWhiteBoardAPIAsync(Utils.getRef(invokeRef), api, arg, invocationId);
    }

    /**
     * 重做
     *
     * @param jsInvoker js api管理
     */
    public static void redo(@NonNull IJSApiInvoke jsInvoker) {
        jsInvoker.callSetAPI(WB_API_REDO, "");
    }

    /**
     * 设置画笔配置项
     *
     * @param jsInvoker js api管理
     */
    public static void setCurrentBrush(@NonNull IJSApiInvoke jsInvoker, @Nullable BrushItem currentBrush) {
        // A null brush sends nothing; otherwise the brush's toString output becomes the API
        // argument.
        if (currentBrush == null) {
            return;
        }
        jsInvoker.callSetAPI(WB_API_SET_CURRENT_BRUSH, currentBrush.toString());
    }

    public static void invokeWhiteBoardAPI(@Nullable IJSApiInvoke invoke, String api, String arg, InvokeAPIResultListener listener) {
        if (invoke != null) {
            invoke.invokeWhiteBoardAPI(api, arg, listener);
        }
    }

    public static void invokeWhiteBoardAPIAsync(@Nullable IJSApiInvoke invoke, String api, String arg, String invocationId) {
        if (invoke != null) {
            invoke.invokeWhiteBoardAPIAsync(api, arg, invocationId);
        }
    }

    /**
     * 可操作状态
     *
     * @param jsInvoker js api管理
     * @param readonly  是否只读
     */
    public static void setReadOnly(@NonNull IJSApiInvoke jsInvoker, boolean readonly) {
        jsInvoker.callSetAPI(WB_API_SET_READONLY, String.valueOf(readonly));
    }

    /**
     * 手势是否可缩放
     *
     * @param jsInvoker js api管理
     * @param pinchable 是否可缩放
     */
    public static void setPinchable(@NonNull IJSApiInvoke jsInvoker, boolean pinchable) {
        jsInvoker.callSetAPI(WB_API_SET_PINCHABLE, String.valueOf(pinchable));
    }

    /**
     * 设置缩放倍率
     *
     * @param jsInvoker js api管理
     * @param isZoomIn  true 时倍率减小一个步长，false 时倍率增大一个步长
     */
    public static void setScale(@NonNull IJSApiInvoke jsInvoker, final boolean isZoomIn) {
        jsInvoker.invokeWhiteBoardAPI(WB_API_GET_SCALE, "", new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String result) {
                // This uses the same guard as getScale: with no usable result the scale is left
                // alone and nothing is sent.
                if (result != null && !"null".equals(result)) {
                    float newScale = 0.1f;
                    try {
                        String scaleStr = result.replace("\"", "");
                        // Trace: with result "\"0.15\"" and isZoomIn true, 0.15 - 0.1 gives about
                        // 0.05, which is positive and used. With "\"0.05\"" the sum is not above
                        // 0, so newScale stays at the 0.1 default. A parse failure is logged and
                        // also leaves 0.1.
                        float oldScale = (scaleStr == null || scaleStr.length() == 0) ? 0.1f : Float.valueOf(scaleStr);
                        float scale = isZoomIn ? oldScale - (WHITEBOARD_ZOOM_STEP_SIZE) : oldScale + WHITEBOARD_ZOOM_STEP_SIZE;
                        // 计算结果不大于 0 时使用默认倍率 0.1
                        if (scale > 0) {
                            newScale = scale;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e.toString());
                    }
                    // Goes through the checking overload below, with no follow-up action.
                    setScale(jsInvoker, newScale);
                }
            }
        });
    }

    /**
     * 设置缩放倍率
     */
    public static void setScale(@NonNull IJSApiInvoke jsInvoker, float scale) {
        setScale(jsInvoker, scale, null);
    }

    /**
     * 设置缩放倍率
     */
    public static void setScale(@NonNull IJSApiInvoke jsInvoker, float scale, @Nullable Runnable resultingAction) {
        // A zero or negative scale is logged and dropped, so resultingAction does not run for it.
        if (scale <= 0) {
            Logger.e(TAG, "setScale: end--invalid param: " + scale);
            return;
        }
        // With JSApiInvoker, resultingAction runs inside the result listener, after the board
        // answers, not straight away.
        jsInvoker.callSetAPI(WB_API_SET_SCALE, String.valueOf(scale), resultingAction);
    }

    /**
     * 设置操作模式
     *
     * @param jsInvoker js api管理
     * @param toolType  工具
     */
    public static void setToolType(@NonNull IJSApiInvoke jsInvoker, String toolType) {
        // toolType is passed through without checks; the WB_TOOL_TYPE_ constants in IJSApi list
        // the names defined here.
        jsInvoker.callSetAPI(WB_API_SET_TOOL_TYPE, toolType);
    }

    /**
     * 撤销
     *
     * @param jsInvoker js api管理
     */
    public static void undo(@NonNull IJSApiInvoke jsInvoker) {
        jsInvoker.callSetAPI(WB_API_UNDO, "");
    }
}

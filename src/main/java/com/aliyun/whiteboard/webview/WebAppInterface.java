/*
 * Two-way bridge between the board page and native code. The page calls notify on the registered
 * object. handleJsNotify answers configuration and document requests itself from DocInfo, and
 * relays every other event to the BoardEventListener, renaming one of them. Replies go back
 * through executeNativeCallback, which posts to the main thread and calls the page's
 * aliyunBoard.invokeAPI with the data as a quoted string. makeCallbackData builds those replies as
 * a request/response JSON pair.
 */
package com.aliyun.whiteboard.webview;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.aliyun.whiteboard.BoardEventListener;
import com.aliyun.whiteboard.DocInfo;
import com.aliyun.whiteboard.InvokeAPIResultListener;
import com.aliyun.whiteboard.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供js调用的原生接口，并负责向js回传原生回调。
 */
public class WebAppInterface {
    private Handler mainHandler;
    private final DocInfo docInfo;
    private final BoardEventListener boardEventListener;
    private final JsExecutor jsExecutor;

    public WebAppInterface(JsExecutor jsExecutor, DocInfo docInfo, BoardEventListener boardEventListener) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.jsExecutor = jsExecutor;
        this.docInfo = docInfo;
        this.boardEventListener = boardEventListener;
    }

    /**
     * Returns "" unless both strings parse as JSON objects; {"id":1} and {"v":2} give
     * {"request":{"id":1},"response":{"v":2}}.
     */
    public static String makeCallbackData(String requestData, String responseData) {
        JSONObject requestJO = null;
        JSONObject responseJO = null;
        try {
            requestJO = new JSONObject(requestData);
            responseJO = new JSONObject(responseData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String result = "";
        try {
            JSONObject jo = new JSONObject();
            if (requestJO != null && responseJO != null) {
                jo.put("request", requestJO);
                jo.put("response", responseJO);

                result = jo.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void executeNativeCallback(String data) {
        executeNativeCallback(data, null);
    }

    /**
     * 原生监听js通知的接口
     *
     * @param eventName 事件名
     * @param sessionUid uid
     * @param data 数据
     */
    @JavascriptInterface
    public void notify(String eventName, String sessionUid, String data) {
        // The WebView calls this on its bridge thread, not the main thread, which is why replies
        // are posted through mainHandler; events with an empty name are dropped.
        if (!TextUtils.isEmpty(eventName)) {
            handleJsNotify(eventName, sessionUid, data);
        }
    }

    /**
     * 处理js类的通知
     *
     * @param eventName 事件名
     * @param sessionUid uid
     * @param data 数据
     */
    private void handleJsNotify(String eventName, String sessionUid, String data) {
        L.i("aliyunBoardNotify，eventName：" + eventName + " session：" + sessionUid);
        boolean dispatchEvent = true;
        // Only the init-config and document-data requests are answered here and kept from the
        // listener. The ready event is renamed to E_BoardCreated, and any other name passes
        // through unchanged.
        switch (eventName) {
            case "ALIYUNBOARD_READY":
                eventName = "E_BoardCreated";
                break;
            case "ALIYUNBOARD_JSAPI_READY":
                break;
            // 接到初始化请求，自动响应回调
            case "ALIYUNBOARD_INIT_CONFIG":
                dispatchEvent = false;
                executeNativeCallback(WebAppInterface.makeCallbackData(data, docInfo.configData));
                break;
            // 接到获取JSON文档请求，自动响应回调
            case "ALIYUNBOARD_GET_DOCUMENT_DATA":
                dispatchEvent = false;
                executeNativeCallback(WebAppInterface.makeCallbackData(data, docInfo.docData));
                break;
            default:
                break;
        }
        if (!dispatchEvent) {
            return;
        }
        if (boardEventListener != null) {
            boardEventListener.onEventNotify(eventName, sessionUid, data);
        }
    }

    public void executeNativeCallback(final String data, final InvokeAPIResultListener listener) {
        // WebView script calls must run on the UI thread, hence the post.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 数据作为转义后的js字符串传入，避免引号等字符破坏脚本
                jsExecutor.executeJS("aliyunBoard.invokeAPI('nativeCallback', " + JSONObject.quote(data) + ")", listener);
            }
        });
    }
}

/*
 * Render-surface abstraction the whiteboard drives: page loading, lifecycle, script bridge
 * registration, UI-thread posting and, through JsExecutor, script execution.
 */
package com.aliyun.whiteboard.webview;

import android.view.View;

public interface IWhiteboardWebView extends JsExecutor {

    void loadUrl(String url);

    View getBoardRenderView();

    void onPause();

    void onResume();

    void reload();

    void addJavascriptInterface(Object object, String name);

    void post(Runnable action);

    void onDestroy();
}

package com.aliyun.whiteboard.webview;

import com.aliyun.whiteboard.InvokeAPIResultListener;

/**
 * Runs script in the board page.
 */
public interface JsExecutor {

    /**
     * @param script   要执行的脚本。
     * @param listener 回调信息，可以为null.
     */
    void executeJS(String script, final InvokeAPIResultListener listener);
}

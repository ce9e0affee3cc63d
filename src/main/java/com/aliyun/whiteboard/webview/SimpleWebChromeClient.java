/*
 * Chrome client that logs page console output and JavaScript confirm and prompt dialogs, leaving
 * the dialogs themselves to the default behaviour.
 */
package com.aliyun.whiteboard.webview;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.aliyun.whiteboard.utils.L;

public class SimpleWebChromeClient extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        L.i("onConsoleMessage:" + consoleMessage.message());
        // Returning true marks the message as handled, so it appears only in this log and not in
        // the WebView's own console logging.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        L.i("onJsConfirm：" + url);
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        L.i("onJsPrompt：" + url);
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}

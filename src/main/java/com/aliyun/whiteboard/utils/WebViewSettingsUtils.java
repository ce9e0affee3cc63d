package com.aliyun.whiteboard.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 设置：白板页面需要 JavaScript 与 DOM storage
 */
public class WebViewSettingsUtils {

    public static void getWebSettings(Context context, WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * 删除系统自带的不安全 Javascript Interface
     */
    public static void removeSystemJavascriptInterface(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }
}

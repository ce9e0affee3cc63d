/*
 * Receives page-load and error events from SimpleWebViewClient, which calls these only after
 * logging and the default WebViewClient handling; both error callback forms are forwarded.
 */
package com.aliyun.whiteboard.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * WebViewClient监听
 */
public interface IWebViewClientListener {

    void onPageCommitVisible(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
}

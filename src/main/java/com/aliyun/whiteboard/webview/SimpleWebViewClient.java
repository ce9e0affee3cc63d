/*
 * WebViewClient that logs page-load and error events and relays them to an optional
 * IWebViewClientListener. Each override first runs the default handling, then calls the listener
 * if one was given. A null listener is therefore allowed and only disables relaying.
 * DefaultWebView extends this class anonymously to also refuse page navigation.
 */
package com.aliyun.whiteboard.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aliyun.whiteboard.utils.L;

/**
 * 可供外界监听。
 */
public class SimpleWebViewClient extends WebViewClient {
    public static final String TAG = "SimpleWebViewClient";

    private final IWebViewClientListener listener;

    public SimpleWebViewClient(IWebViewClientListener webViewClientListener) {
        super();
        this.listener = webViewClientListener;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        // Logs the view's current height, which is 0 if it has not been laid out yet, followed by
        // the URL.
        L.i(TAG, "onPageCommitVisible：view height=" + view.getHeight() + url);
        super.onPageCommitVisible(view, url);
        if (listener != null) {
            listener.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        L.i(TAG, "onPageFinished：view height=" + webView.getHeight() + url);
        super.onPageFinished(webView, url);
        if (this.listener != null) {
            this.listener.onPageFinished(webView, url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        L.i(TAG, "onPageStarted：" + url);
        super.onPageStarted(webView, url, favicon);
        if (this.listener != null) {
            this.listener.onPageStarted(webView, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        L.e(TAG, "onReceivedError：description：" + description + "\nurl：" + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (this.listener != null) {
            this.listener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Unlike the older overload, this one is not logged; the platform also calls it for
        // subresource failures, not only the main page.
        super.onReceivedError(view, request, error);
        if (this.listener != null) {
            this.listener.onReceivedError(view, request, error);
        }
    }
}

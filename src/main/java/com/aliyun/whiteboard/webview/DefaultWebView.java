/*
 * Wraps one WebView as the whiteboard's render surface. The constructor builds the view, applies
 * settings and strips system script interfaces. It then installs a console-logging chrome client
 * and a client that forwards page events to the optional listener while refusing every navigation
 * the page starts. Scripts run through evaluateJavascript, with results passed to an optional
 * listener. onDestroy tears the view down, after which the instance must not be used.
 */
package com.aliyun.whiteboard.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.aliyun.whiteboard.InvokeAPIResultListener;
import com.aliyun.whiteboard.utils.L;
import com.aliyun.whiteboard.utils.WebViewSettingsUtils;

public class DefaultWebView implements IWhiteboardWebView {
    private final WebView webView;
    private IWebViewClientListener listener;

    public DefaultWebView(Context context) {
        this(context, null);
    }

    public DefaultWebView(Context context, IWebViewClientListener listener) {
        webView = new CustomWebView(context);
        // Must be assigned before initListener, which hands this listener to the web view client
        // it creates.
        this.listener = listener;
        L.i("initWebView()");
        WebSettings webSettings = webView.getSettings();
        WebViewSettingsUtils.getWebSettings(context, webSettings);
        //删除不安全的系统Javascript Interface
        WebViewSettingsUtils.removeSystemJavascriptInterface(webView);
        initListener();
        L.i("WebView UserArgent：" + webView.getSettings().getUserAgentString());
    }

    private void initListener() {
        webView.setWebChromeClient(new SimpleWebChromeClient());
        webView.setWebViewClient(new SimpleWebViewClient(listener) {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.i("shouldOverrideUrlLoading：" + url);
                // Returning true cancels the navigation, so links and page-driven URL changes
                // never replace the loaded board page; loadUrl calls from code do not pass through
                // here.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }


    @Override
    public void executeJS(String script, final InvokeAPIResultListener listener) {
        L.i("Js script：" + script);
        // An empty or null script is skipped without invoking the listener, so a caller waiting on
        // a result gets none.
        if (TextUtils.isEmpty(script)) {
            return;
        }
        //使用evaluateJavascript
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                L.i("onReceiveValue：" + value);
                if (listener != null) {
                    listener.onAPIResult(value);
                }
            }
        });
    }

    @Override
    public View getBoardRenderView() {
        return webView;
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        L.i("onDestroy()");
        webView.clearHistory();
        // The view is detached from its parent before destroy, because a WebView still attached to
        // a window must not be destroyed. The clients are nulled so teardown page events reach no
        // listener.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroyDrawingCache();
        webView.destroy();
    }

    @Override
    public void onPause() {
        L.i("onPause()");
        webView.onPause();
    }

    @Override
    public void onResume() {
        L.i("onResume()");
        webView.onResume();
    }

    @Override
    public void post(Runnable action) {
        webView.post(action);
    }

    @Override
    public void reload() {
        webView.reload();
    }

}

/*
 * WebView subclass whose only addition is a public getter for the protected
 * computeVerticalScrollRange, the full scrollable content height in pixels.
 */
package com.aliyun.whiteboard.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getVerticalScrollRange() {
        return computeVerticalScrollRange();
    }
}

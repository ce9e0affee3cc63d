/*
 * Builds an AliyunWhiteBoard around a DefaultWebView that reports to the given web view client
 * listener, so the board uses that view instead of the one its constructor creates when none is
 * passed.
 */
package com.aliyun.roompaas.whiteboard.js;

import android.content.Context;

import androidx.annotation.RequiresApi;

import com.aliyun.whiteboard.AliyunWhiteBoard;
import com.aliyun.whiteboard.DocInfo;
import com.aliyun.whiteboard.webview.DefaultWebView;
import com.aliyun.whiteboard.webview.IWebViewClientListener;

public class WhiteBoardSDKHelper {

  private static final boolean USE_BUILT_IN_WEB_VIEW = false;

  @RequiresApi
  public static AliyunWhiteBoard asWhiteBoard(Context context, final DocInfo docInfo,
      final BoardEventListenerImpl boardEventListener, IWebViewClientListener webViewClientListener) {
    DefaultWebView defaultWebView = new DefaultWebView(context, webViewClientListener);
    return new AliyunWhiteBoard(context, defaultWebView, docInfo, boardEventListener);
  }
}

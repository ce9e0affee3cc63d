/*
 * Wraps a web view that renders the whiteboard and bridges its JS events to native listeners. The
 * constructor fills in a default web view and accelerator, registers a WebAppInterface as the JS
 * object aliyunBoardJS reporting to the inner listener, and builds the AliyunWhiteBoardView that
 * most public methods delegate to. The inner listener marks the board created, forwards fit and
 * shape events to that view, lets preview-url interceptors answer preview requests, then relays
 * every event to the registered listeners. API calls go to the view and are also shown to each
 * interceptor.
 */
package com.aliyun.whiteboard;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.aliyun.whiteboard.accelerate.DefaultAccelerate;
import com.aliyun.whiteboard.accelerate.DoodleParams;
import com.aliyun.whiteboard.accelerate.IWhiteBoardAccelerate;
import com.aliyun.whiteboard.api.AddAttachmentInterceptor;
import com.aliyun.whiteboard.api.AddBackgroundImageInterceptor;
import com.aliyun.whiteboard.api.IVideoSupporter;
import com.aliyun.whiteboard.api.PreviewUrlInterceptor;
import com.aliyun.whiteboard.utils.L;
import com.aliyun.whiteboard.utils.WBUtils;
import com.aliyun.whiteboard.webview.DefaultWebView;
import com.aliyun.whiteboard.webview.IWhiteboardWebView;
import com.aliyun.whiteboard.webview.WebAppInterface;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AliyunWhiteBoard implements IVideoSupporter {
  public static final String kEventBoardCreated = "E_BoardCreated";
  public static final String kH2NEventDocReady = "ALIYUNBOARD_READY";
  public static final String kH2NEventJSReady = "ALIYUNBOARD_JSAPI_READY";
  public static final String kH2NEventReplayerReady = "ALIYUNBOARD_REPLAYER_READY";
  public static final String kH2NEventInitConfig = "ALIYUNBOARD_INIT_CONFIG";
  // js fit完成后
  public static final String kH2NEventALIYUNBOARD_FIT = "ALIYUNBOARD_FIT";
  public static final String kH2NEventALIYUNBOARD_NETWORK_STATUS_CHANGE =
          "ALIYUNBOARD_NETWORK_STATUS_CHANGE";
  /**
   * 添加原生图形的回调
   */
  public static final String kH2NEventALIYUNBOARD_ADDNATIVESHAPE_CALLBACK =
          "ALIYUNBOARD_ADDNATIVESHAPE_CALLBACK";
  public static final String KH2N_EVENT_ERROR_EVENT = "ALIYUNBOARD_ERROR_EVENT";

  public static final String KH2N_EVENT_COLLABORATOR_ERROR_EVENT = "ALIYUNBOARD_COLLABERROR_EVENT";

  // 原生调用h5的通用方法 h5的回调 事件类型
  public static final String kH5ApiNativeCallback = "nativeCallback";

  public static final String KH2N_EVENT_PREVIEW_URL_NATIVE_CALLBACK_DONE = "KH2N_EVENT_PREVIEW_URL_NATIVE_CALLBACK_DONE";

  /**
   * 添加文档
   */
  public static final String API_ADD_ATTACHMENT = "addAttachment";

  public static final String kH2NEventGET_PREVIEW_URL = "ALIYUNBOARD_GET_PREVIEW_URL";

  /**
   * 获取文档信息
   */
  public static final String kH2NEventGetDocData = "ALIYUNBOARD_GET_DOCUMENT_DATA";

  /**
   * Receives every relayed event; null entries are skipped when notifying, and adding the same
   * listener twice keeps one copy.
   */
  private Set<BoardEventListener> eventListenerSet;
  private AliyunWhiteBoardView mWhiteBoardView;
  private WebAppInterface webAppInterface;
  /**
   * Asked to handle preview-url requests and shown every API call; the constructor adds the two
   * built-in interceptors.
   */
  private Set<PreviewUrlInterceptor> previewUrlInterceptorSet = new HashSet<>();
  private final IWhiteboardWebView webView;

  public AliyunWhiteBoard(Context context, final DocInfo docInfo, BoardEventListener boardEventListener) {
    this(context, null, docInfo, boardEventListener);
  }

  public AliyunWhiteBoard(Context context, IWhiteboardWebView webView,
                          final DocInfo docInfo,
                          BoardEventListener boardEventListener) {
    this(context, webView, docInfo, boardEventListener, null);
  }

  public AliyunWhiteBoard(Context context, IWhiteboardWebView webView,
                          final DocInfo docInfo,
                          BoardEventListener boardEventListener,
                          IWhiteBoardAccelerate doodleAccelerate) {
    this(context, webView, docInfo, boardEventListener, doodleAccelerate, 0);
  }

  /**
   * The shorter constructors chain here with nulls and env 0; a null web view or accelerator is
   * replaced by a default.
   */
  public AliyunWhiteBoard(Context context, IWhiteboardWebView webView,
                          final DocInfo docInfo,
                          BoardEventListener boardEventListener,
                          IWhiteBoardAccelerate doodleAccelerate, int env) {
    if (webView == null) {
      webView = new DefaultWebView(context);
    }
    this.webView = webView;
    if (doodleAccelerate == null) {
      doodleAccelerate = new DefaultAccelerate();
    }
    eventListenerSet = new HashSet<>();
    eventListenerSet.add(boardEventListener);
    // mInnerBoardEventListener is a field initializer, so Java sets it before this constructor
    // body runs and it is non-null here.
    this.webAppInterface = new WebAppInterface(webView, docInfo, mInnerBoardEventListener);
    webView.addJavascriptInterface(this.webAppInterface, "aliyunBoardJS");
    mWhiteBoardView = new AliyunWhiteBoardView(context, webView, doodleAccelerate, env);
    previewUrlInterceptorSet.addAll(Arrays.asList(
        new AddAttachmentInterceptor(this),
        new AddBackgroundImageInterceptor(this)
    ));
  }

  private BoardEventListener mInnerBoardEventListener = new BoardEventListener() {

    @Override
    public void onEventNotify(String eventKey, final String session, final String data) {
      L.i("onEventNotify: name=" + eventKey + ", session=" + session + ",data=" + data);
      // invokeAPI does nothing until this event has arrived.
      if (kEventBoardCreated.equals(eventKey)) {
        isCreated = true;
      } else if (kH2NEventALIYUNBOARD_FIT.equals(eventKey)) {
        if (mWhiteBoardView != null) {
          mWhiteBoardView.onJSReady();
        }
      } else if (kH2NEventALIYUNBOARD_ADDNATIVESHAPE_CALLBACK.equals(eventKey)) {
        if (mWhiteBoardView != null) {
          mWhiteBoardView.onShapeAdded(data);
        }
      } else if (AliyunWhiteBoard.kH2NEventGET_PREVIEW_URL.equals(eventKey)) {
        // The first interceptor that returns true claims the request and later ones are skipped;
        // which one wins when several could accept depends on HashSet iteration order.
        boolean find = false;
        for (PreviewUrlInterceptor interceptor : previewUrlInterceptorSet) {
          if (interceptor == null || find) {
            continue;
          }
          find = interceptor.receivePreviewUrlEvent(data, new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String result) {
              // Reports completion with the original session and data, not the interceptor's
              // result string.
              notifyAllListeners(AliyunWhiteBoard.KH2N_EVENT_PREVIEW_URL_NATIVE_CALLBACK_DONE, session, data);
            }
          });
        }
      }

      // Every event, the preview request included, is relayed after the branch above.
      notifyAllListeners(eventKey, session, data);
    }
  };

  private void notifyAllListeners(String name, String session, String data) {
    L.i("notifyAllListeners: name=" + name + ", session=" + session + ",data=" + data);
    for (BoardEventListener listener : eventListenerSet) {
      if (listener != null) {
        listener.onEventNotify(name, session, data);
      }
    }
  }

  /**
   * Adds the listener without removing earlier ones and gives the view a fresh WebAppInterface for
   * the new document.
   */
  public void setDocInfo(DocInfo docInfo, BoardEventListener boardEventListener) {
    eventListenerSet.add(boardEventListener);
    webAppInterface = new WebAppInterface(webView, docInfo, mInnerBoardEventListener);
    mWhiteBoardView.updateWebAppInterface(webAppInterface);
  }

  /**
   * Null when the render view is not a WebView, so callers must check it.
   */
  public WebView getWebView() {
    View renderView = this.webView.getBoardRenderView();
    if (!(renderView instanceof WebView)) {
      return null;
    }
    return ((WebView) renderView);
  }

  /**
   * Returns the wrapping AliyunWhiteBoardView, not the raw web view from getWebView.
   */
  public View getBoardRenderView() {
    return mWhiteBoardView;
  }

  public void onResume() {
    mWhiteBoardView.onResume();
  }

  public void onPause() {
    mWhiteBoardView.onPause();
  }

  /**
   * Unlike destroy, also drops all listeners and interceptors, so later events reach no listener.
   */
  public void onDestroy() {
    mWhiteBoardView.onDestroy();
    eventListenerSet.clear();
    WBUtils.clear(previewUrlInterceptorSet);
  }

  /**
   * 销毁白板视图
   */
  public void destroy() {
    mWhiteBoardView.onDestroy();
  }

  public void start() {
    mWhiteBoardView.start();
  }

  public void setDoodleParams(DoodleParams doodleParams) {
    mWhiteBoardView.setDoodleParams(doodleParams);
  }

  public void setPenStokeWidth(int penStokeWidth) {
    mWhiteBoardView.setPenStokeWidth(penStokeWidth);
  }

  public void setPenStokeColor(String color) {
    mWhiteBoardView.setPenStokeColor(color);
  }

  @Override
  public void switchLayerTypeToHardWareForVideoSupport() {
    mWhiteBoardView.switchLayerTypeToHardWare();
  }

  public void reload() {
    webView.reload();
  }

  public void setDisableGestureErase(boolean disableGestureErase) {
    mWhiteBoardView.setDisableGestureErase(disableGestureErase);
  }

  private boolean isCreated;
  /**
   * Before the board-created event the call is logged and dropped without calling the listener;
   * otherwise the view runs it and each interceptor sees the same api and param.
   */
  public void invokeAPI(String api, String param, InvokeAPIResultListener listener) {
    if (!isCreated) {
      L.e("invokeAPI error: not created yet");
      return;
    }
    mWhiteBoardView.invokeAPI(api, param, listener);
    for (PreviewUrlInterceptor interceptor : previewUrlInterceptorSet) {
      if (interceptor != null) {
        interceptor.invokeAPI(api, param);
      }
    }
  }

  /**
   * Unlike invokeAPI, not gated on isCreated; the callback name goes to the view and to each
   * interceptor.
   */
  public void invokeAPIAync(String api, String param, String callback) {
    mWhiteBoardView.invokeAPIAync(api, param, callback);
    for (PreviewUrlInterceptor interceptor : previewUrlInterceptorSet) {
      if (interceptor != null) {
        interceptor.invokeAPIAsync(api, param, callback);
      }
    }
  }

  /**
   * A null mapper is ignored; otherwise it is set on every AddBackgroundImageInterceptor in the
   * set.
   */
  public void setAddBackgroundImageUrlMapper(AddBackgroundImageInterceptor.IUrlMapper urlMapper) {
    if (urlMapper == null) {
      return;
    }
    for (PreviewUrlInterceptor interceptor : previewUrlInterceptorSet) {
      if (interceptor instanceof AddBackgroundImageInterceptor) {
        ((AddBackgroundImageInterceptor) interceptor).setUrlMapper(urlMapper);
      }
    }
  }

  /**
   * An empty list is ignored; interceptors equal to ones already held are not added twice.
   */
  public <P extends PreviewUrlInterceptor> void addPreviewUrlInterceptor(List<P> interceptors) {
    if (WBUtils.isEmpty(interceptors)) {
      return;
    }
    previewUrlInterceptorSet.addAll(interceptors);
  }

  public String getSDKVersion() {
    return "0.0.24";
  }

  public void setWebViewTransparent(boolean isTransparent) {
    mWhiteBoardView.setWebViewTransparent(isTransparent);
  }

  @Override
  public void executeNativeCallback(String data, InvokeAPIResultListener invokeAPIResultListener) {
    // Does nothing when the interface reference is null.
    if(webAppInterface != null) {
      webAppInterface.executeNativeCallback(data, invokeAPIResultListener);
    }
  }

  @Override
  public void executeNativeCallback(String data) {
    executeNativeCallback(data, null);
  }

  public void setOpPlayEnable(boolean enable) {
    mWhiteBoardView.setOpPlayEnable(enable);
  }

  public void setPalmDetectionRate(float rate) {
    mWhiteBoardView.setPalmDetectionRate(rate);
  }

  public void setNativeDisapearTime(int disapearTime) {
      mWhiteBoardView.setNativeDisapearTime(disapearTime);
  }

  public void setNativeSampleRate(int nativeSampleRate) {
    mWhiteBoardView.setNativeSampleRate(nativeSampleRate);
  }

public void setEnv(int env) {
  // Passes the environment to the view, as the constructor's env argument did at build time.
  mWhiteBoardView.setEnv(env);
}
}

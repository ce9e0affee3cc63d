/*
 * Hosts an AliyunWhiteBoard render view, an inflated toolbar and a loading curtain inside one
 * lazily created FrameLayout, and forwards drawing, paging, scale and replay commands to the board
 * through one shared JS invoker. Callers must call init before anything else: it builds or rebinds
 * the board, registers the event listener and attaches the views, and until then the view getters
 * return null and openWhiteBoard reports an error. Board notifications arrive by name in the
 * anonymous listener, which marks the invoker as created, reports readiness, errors and network
 * changes through WBCallback, reloads on early errors, and runs a stepTo that was queued before
 * the replayer was ready. PageArranger, ScaleDelegate and the invoker all work on the same board
 * reference and are torn down together in onDestroy.
 */
package com.aliyun.roompaas.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.h0;
import androidx.annotation.i0;

import com.aliyun.roompaas.base.error.Errors;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.uibase.util.ViewUtil;
import com.aliyun.roompaas.whiteboard.exposable.ToolbarOrientation;
import com.aliyun.roompaas.whiteboard.exposable.event.WhiteBoardOption;
import com.aliyun.roompaas.whiteboard.exposable.event.WhiteboardEvent;
import com.aliyun.roompaas.whiteboard.js.BoardEventListenerImpl;
import com.aliyun.roompaas.whiteboard.js.IJSApi;
import com.aliyun.roompaas.whiteboard.js.IJSApiInvoke;
import com.aliyun.roompaas.whiteboard.js.JSApiHelper;
import com.aliyun.roompaas.whiteboard.js.JSApiInvoker;
import com.aliyun.roompaas.whiteboard.js.JSSdkUtil;
import com.aliyun.roompaas.whiteboard.js.PageArranger;
import com.aliyun.roompaas.whiteboard.js.ScaleArranger;
import com.aliyun.roompaas.whiteboard.js.ScaleDelegate;
import com.aliyun.roompaas.whiteboard.js.WhiteBoardSDKHelper;
import com.aliyun.roompaas.whiteboard.model.BrushItem;
import com.aliyun.whiteboard.AliyunWhiteBoard;
import com.aliyun.whiteboard.DocInfo;
import com.aliyun.whiteboard.webview.IWebViewClientListener;

import json.lib.core.JsonUtils;
import json.lib.core.JsonMap;

import java.util.List;

public class WhiteBoardManager implements View.OnClickListener, IJSApi, IWebViewClientListener {
    private static final String TAG = WhiteBoardManager.class.getSimpleName();

    private Context mContext;
    /**
     * Counts reloads triggered by board errors; reloadIfNecessary stops posting reloads once it
     * reaches 2, and resetStatus sets it back to 0 when init rebinds an existing board.
     */
    private int reloadCountAfterErrorArouse;
    /**
     * Set when the replayer reports ready; start, pause and running a seek immediately all require
     * it, and resetStatus and onDestroy clear it.
     */
    private boolean replayReady;
    /**
     * Latest seek waiting for the replayer; a newer stepTo replaces an older pending one, so only
     * the last requested seek runs once the replayer becomes ready.
     */
    private Runnable stepToAction;
    /**
     * Callback of the latest stepTo, completed once by the first async-session event received
     * during replay and then cleared.
     */
    private Callback<Void> stepToCallback;
    /**
     * Set by setAddDocumentAction and run only when the addDocument toolbar button is clicked.
     */
    private Runnable addDocumentAction;

    private RelativeLayout toolbarLayoutParent;
    private View toolbarView;
    private View loadingCurtain;

    private ScaleArranger scaleArranger;
    private ScaleDelegate scaleDelegate;

    /**
     * Shared with PageArranger and ScaleDelegate; initWhiteBoard updates its board reference so
     * their JS calls reach the current board.
     */
    private final IJSApiInvoke jsInvoker;
    private final WBCallback callback;

    private AliyunWhiteBoard whiteBoard;
    /**
     * Dispatches board notifications by event name; an empty name is logged and dropped before the
     * switch.
     */
    private BoardEventListenerImpl boardEventListener = new BoardEventListenerImpl() {
        @Override
        public void onEventNotify(String eventName, String session, String eventData) {
            Logger.i(TAG, "onEventNotify: eventName\uff1a" + eventName + ", Session" + "\uff1a" + session + ", event_data=" + eventData);
            if (TextUtils.isEmpty(eventName)) {
                Logger.i(TAG, "onEventNotify: end -- eventName empty");
                return;
            }
            switch (eventName) {
                case "E_BoardCreated":
                    break;
                case "ALIYUNBOARD_FIT":
                    // The fit event is what makes the board usable: the invoker is flagged
                    // created, which also stops reloadIfNecessary(true) from reloading later, then
                    // paging and scale are synced to the new board.
                    jsInvoker.setCreated(true);
                    pageArranger.onBoardCreated();
                    postEvent(WhiteboardEvent.WHITEBOARD_READY, String.format("eventName:%s, eventData:%s", eventName, session));
                    // Read-only live boards are switched to the rect tool; replay boards keep
                    // their tool.
                    if (isReadOnly() && !isReplay()) {
                        setToolType("rect");
                    }
                    ofScaleDelegate().updateScaleAndPosition();
                    break;
                case "nativeCallback":
                    postEvent(WhiteboardEvent.WHITEBOARD_ERROR, String.format("eventName:%s, eventData:%s", eventName, session));
                    break;
                case "ALIYUNBOARD_ERROR_EVENT":
                case "ALIYUNBOARD_COLLABERROR_EVENT":
                    // An error before the board is created triggers a reload, at most twice; once
                    // the invoker is flagged created the reload is skipped, but pageArranger hears
                    // about the error in both cases.
                    reloadIfNecessary(true);
                    pageArranger.errorArouse();
                    break;
                case "ALIYUNBOARD_NETWORK_STATUS_CHANGE":
                    postEvent(WhiteboardEvent.WHITEBOARD_NETWORK_STATUS_CHANGE, eventData);
                    break;
                case "ALIYUNBOARD_REPLAYER_READY":
                    // A seek queued by stepTo before the replayer existed runs here, and is
                    // cleared so it runs only once.
                    replayReady = true;
                    if (stepToAction != null) {
                        stepToAction.run();
                        stepToAction = null;
                    }
                    break;
                case "KH2N_EVENT_PREVIEW_URL_NATIVE_CALLBACK_DONE":
                    if (pageArranger != null) {
                        // Hands the preview-url payload to pageArranger, which adds scenes for
                        // series backgrounds.
                        pageArranger.addSceneForSeriesBackground(eventData);
                    }
                    break;
                default:
                    Logger.i(TAG, "onEventNotify: ignored--eventName=" + eventName +  "eventData=" + "isReplay()=" + isReplay());
                    // Results of an async stepTo carry the session prefix; notify the pending callback once
                    if (session.startsWith("InvokeAPIAsyncSession-") && isReplay() && stepToCallback != null) {
                        stepToCallback.onSuccess(null);
                        stepToCallback = null;
                    }
            }
        }

        // Posts board.reload to the UI thread while fewer than two reloads have been made; with
        // the counter at 0 or 1 a reload is posted, at 2 nothing happens. The counter is increased
        // right after posting, before the reload itself runs. With withJsInvokerConcern true, a
        // board already flagged created is never reloaded.
        private void reloadIfNecessary(boolean withJsInvokerConcern) {
            Logger.i(TAG, "reloadIfNecessary: " + withJsInvokerConcern);
            if (jsInvoker == null || whiteBoard == null) {
                Logger.i(TAG, "reloadIfNecessary: end--invalid param: " +  whiteBoard);
                return;
            }
            if (withJsInvokerConcern && jsInvoker.isCreated()) {
                Logger.e(TAG, "reloadIfNecessary: end--invalid param: withJsInvokerConcern");
                return;
            }
            if (reloadCountAfterErrorArouse < 2) {
                Logger.i(TAG, "reloadIfNecessary: reloadCountAfterErrorArouse=" + reloadCountAfterErrorArouse);
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        whiteBoard.reload();
                    }
                });
                reloadCountAfterErrorArouse += 1;
            }
        }

        // Builds a runnable that reloads without the created check, so it can retry after creation
        // while still counting toward the two-reload limit.
        private Runnable asFailedAction() {
            return new Runnable() {
                @Override
                public void run() {
                    reloadIfNecessary(false);
                }
            };
        }
    };
    private final PageArranger pageArranger;
    private FrameLayout whitBoardContainer;

    /**
     * Creates the invoker and page arranger and inflates the toolbar views; no board exists until
     * init is called.
     */
    public WhiteBoardManager(Context context, WBCallback callback) {
        mContext = context;
        this.callback = callback;

        this.jsInvoker = new JSApiInvoker();
        this.pageArranger = new PageArranger(context, jsInvoker);

        initView();
    }

    /**
     * Adds the board view with ScaleDelegate layout params, then the toolbar, the curtain and the
     * tag view; in a FrameLayout later children draw on top, so the board sits at the bottom.
     * openWhiteBoard calls this again after init.
     */
    private void addViewToContainerIfVital() {
        ViewUtil.addChildIfVital(ofWhiteboardContainer(), getWhiteBoardView(), ofScaleDelegate().parseLayoutParam());
        ViewUtil.addChildIfVital(ofWhiteboardContainer(), getToolbarView());
        ViewUtil.addChildIfVital(ofWhiteboardContainer(), getLoadingCurtain());
        ViewUtil.addChildIfVital(ofWhiteboardContainer(), getEntPreTagView());
    }

    /**
     * Inflates the toolbar and curtain with no parent, hides the toolbar, passes sixteen button
     * ids to bindClickListener with this manager as listener, and hands the page label and curtain
     * to pageArranger.
     */
    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
        toolbarView = layoutInflater.inflate(R.layout.whiteboard_toolbar, null);
        loadingCurtain = layoutInflater.inflate(R.layout.whiteboard_loading_curtain, null);

        toolbarLayoutParent = toolbarView.findViewById(R.id.whiteboard_toolbar_layout_parent);
        setToolbarVisibility(View.GONE);

        ViewUtil.bindClickListener(
            this, toolbarView,
            R.id.pen, R.id.clear, R.id.undo, R.id.redo, R.id.circle, R.id.text, R.id.zoom_out, R.id.zoom_in,
            R.id.rect, R.id.eraser, R.id.line, R.id.pointer, R.id.addScene, R.id.preScene, R.id.nextScene,
            R.id.addDocument
        );

        pageArranger.setPageInfo((TextView) toolbarView.findViewById(R.id.pageInfo));
        pageArranger.setLoadingCurtain(this.loadingCurtain);
    }

    /**
     * On repeat init the existing board is given the new doc and listener and the replay and
     * reload state is reset; otherwise a new board is built with this manager as web view listener
     * and pageArranger as background url mapper. In both cases gesture erase is disabled and the
     * invoker gets the board reference.
     */
    private void initWhiteBoard(DocInfo docInfo) {
        if (whiteBoard != null) {
            whiteBoard.setDocInfo(docInfo, boardEventListener);
            resetStatus();
        } else {
            whiteBoard = WhiteBoardSDKHelper.asWhiteBoard(mContext, docInfo, boardEventListener, this);
            whiteBoard.setAddBackgroundImageUrlMapper(pageArranger);
        }
        whiteBoard.setDisableGestureErase(true);
        jsInvoker.updateWhiteBoardRef(whiteBoard);
    }

    /**
     * Created on first use and kept until destroy.
     */
    @h0
    private ScaleArranger ofScaleArranger() {
        if (scaleArranger == null) {
            scaleArranger = new ScaleArranger();
        }
        return scaleArranger;
    }

    /**
     * Created on first use with the shared invoker, so scale calls go through the same board
     * reference.
     */
    @h0
    private ScaleDelegate ofScaleDelegate() {
        if (scaleDelegate == null) {
            scaleDelegate = new ScaleDelegate(jsInvoker);
        }
        return scaleDelegate;
    }

    /**
     * Created on first use with -1 (MATCH_PARENT) for width and height, so it fills its parent.
     */
    private FrameLayout ofWhiteboardContainer() {
        if (whitBoardContainer == null) {
            whitBoardContainer = new FrameLayout(mContext);
            whitBoardContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        }
        return whitBoardContainer;
    }

    /**
     * Events are dropped when no WBCallback was given.
     */
    private void postEvent(WhiteboardEvent event, String data) {
        if (callback != null) {
            callback.onEvent(event, data);
        }
    }

    private void redo() {
        JSApiHelper.redo(jsInvoker);
    }

    /**
     * Clears replay readiness and the reload counter so a rebound board gets fresh retries, then
     * passes the invoker and pageArranger to Utils.reset.
     */
    private void resetStatus() {
        replayReady = false;
        reloadCountAfterErrorArouse = 0;
        Utils.reset(jsInvoker, pageArranger);
    }

    private void setPinchable(boolean pinchable) {
        JSApiHelper.setPinchable(jsInvoker, pinchable);
    }

    private void setScale(boolean increase) {
        ofScaleDelegate().setScale(increase);
    }

    private void undo() {
        JSApiHelper.undo(jsInvoker);
    }

    /**
     * Builds the session tag for an async stepTo; for example 5000 gives
     * InvokeAPIAsyncSession-5000, and the listener's default branch matches this prefix to
     * complete stepToCallback.
     */
    private String wrapUtcTimeAsSession(long utcTime) {
        return "InvokeAPIAsyncSession-" + utcTime;
    }

    public void addBackgroundImage(String urlStr) {
        jsInvoker.callSetAPI("addBackgroundImage", urlStr);
    }

    /**
     * Adds scenes in batch based on background URLs.
     *
     * @param backgroundUrlList list of background URLs
     */
    public void addScenesSyncWithBackgroundUrls(List<String> backgroundUrlList) {
        // Adds the scenes first, then refreshes pageArranger's document url list with the same
        // urls.
        pageArranger.addScenesSyncWithBackgroundUrls(backgroundUrlList);
        refreshDocUrlList(backgroundUrlList);
    }

    public void clearBoard() {
        JSApiHelper.clearBoard(jsInvoker);
    }

    public int getCurrentPageNumber() {
        return pageArranger.getCurrentPageNumber();
    }

    /**
     * Returns null until init has created the board; otherwise the tag view is built by JSSdkUtil.
     */
    public View getEntPreTagView() {
        if (whiteBoard == null) {
            Logger.e(TAG, "whiteboard must init.");
            return null;
        }
        return JSSdkUtil.asEntPreTagView(mContext);
    }

    /**
     * Returns null until init has created the board, although the curtain itself is inflated in
     * the constructor.
     */
    public View getLoadingCurtain() {
        if (whiteBoard == null) {
            Logger.e(TAG, "whiteboard must init.");
            return null;
        }
        return loadingCurtain;
    }

    public void getScale(@i0 final Callback<Float> callback) {
        ofScaleDelegate().getScale(callback);
    }

    /**
     * Returns null until init, even though the toolbar is inflated in the constructor.
     */
    public View getToolbarView() {
        if (whiteBoard == null) {
            Logger.e(TAG, "whiteboard must init.");
            return null;
        }
        return toolbarView;
    }

    public int getTotalPageCount() {
        return pageArranger.getTotalPageCount();
    }

    /**
     * Returns null until init; openWhiteBoard uses this null to detect that init has not run.
     */
    public View getWhiteBoardView() {
        if (whiteBoard == null) {
            Logger.e(TAG, "whiteboard must init.");
            return null;
        } else {
            return whiteBoard.getBoardRenderView();
        }
    }

    /**
     * Initializes the whiteboard with config data and doc data.
     */
    public void init(@i0 String configData, @i0 String docData) {
        // Order matters: the listener gets the doc data before the board is built, the board must
        // exist before the views are attached, and board start waits on ScaleDelegate.
        DocInfo docInfo = new DocInfo(configData, docData);
        Logger.i(TAG, "init:DocInfo:configData" + configData + ",docData:" + docData);

        this.boardEventListener.updateDocData(docData);

        initWhiteBoard(docInfo);
        JSSdkUtil.switchToPreEnvIfDebug(whiteBoard);
        addViewToContainerIfVital();

        // The board is not started directly; whiteBoard.start is passed to ScaleDelegate.init,
        // which decides when to run it.
        ofScaleDelegate().init(getWhiteBoardView(), new Runnable() {
            @Override
            public void run() {
                whiteBoard.start();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Two separate if chains: the first maps drawing buttons to tool types and undo or redo,
        // the second handles line ("straight"), zoom, paging and add document; since ids differ, a
        // click matches one branch at most.
        int id = v.getId();
        if (id == R.id.clear) {
            clearBoard();
        } else if (id == R.id.pen) {
            setToolType("pen");
        } else if (id == R.id.undo) {
            undo();
        } else if (id == R.id.redo) {
            redo();
        } else if (id == R.id.circle) {
            setToolType("circle");
        } else if (id == R.id.text) {
            setToolType("text");
        } else if (id == R.id.rect) {
            setToolType("rect");
        } else if (id == R.id.eraser) {
            setToolType("eraser");
        } else if (id == R.id.pointer) {
            setToolType("pointer");
        }
        if (id == R.id.line) {
            setToolType("straight");
        } else if (id == R.id.zoom_in) {
            setScale(true);
        } else if (id == R.id.zoom_out) {
            setScale(false);
        } else if (id == R.id.addScene) {
            pageArranger.addSceneClicked();
        } else if (id == R.id.preScene) {
            pageArranger.switchToPreScene();
        } else if (id == R.id.nextScene) {
            pageArranger.switchToNextScene();
        } else if (id == R.id.addDocument) {
            Utils.run(addDocumentAction);
        }
    }

    /**
     * Clears replay readiness and destroys the board, ignoring anything it throws, then empties
     * the container and passes the helpers to Utils.destroy; the scale helpers stay null if they
     * were never used.
     */
    public void onDestroy() {
        if (whiteBoard != null) {
            try {
                replayReady = false;
                whiteBoard.onDestroy();
            } catch (Throwable e) {
                // ignored
            }
            whiteBoard = null;
        }

        ViewUtil.removeAll(whitBoardContainer);
        Utils.destroy(pageArranger, jsInvoker, scaleArranger, scaleDelegate);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        Logger.i(TAG, "onPageCommitVisible: " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.i(TAG, "onPageFinished: " + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.i(TAG, "onPageStarted: " + url);
        // Each new page load resets the scale delegate state for the reloaded board.
        ofScaleDelegate().resetStatus();
    }

    public void onPause() {
        if (whiteBoard != null) {
            whiteBoard.onPause();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.i(TAG, "onReceivedError: " + description);
    }

    public void onResume() {
        if (whiteBoard != null) {
            whiteBoard.onResume();
        }
    }

    /**
     * Fails with INNER_STATE_ERROR before init; otherwise reattaches the views and returns the
     * container, not the bare board view.
     */
    public void openWhiteBoard(@i0 Callback<View> callback) {
        if (getWhiteBoardView() == null) {
            Utils.callError(callback, Errors.INNER_STATE_ERROR.getMessage());
        } else {
            addViewToContainerIfVital();
            Utils.callSuccess(callback, ofWhiteboardContainer());
        }
    }

    /**
     * Pausing needs a ready replayer; earlier calls are logged and dropped, not queued the way
     * stepTo is.
     */
    public void pause() {
        if (whiteBoard == null || !replayReady) {
            Logger.e(TAG, "whiteboard replay not ready");
            return;
        }
        jsInvoker.callSetAPI("pause", "");
    }

    /**
     * Refreshes the document URL list.
     *
     * @param docUrlList list of document URLs
     */
    public void refreshDocUrlList(List<String> docUrlList) {
        pageArranger.refreshDocUrlList(docUrlList);
    }

    public void setAddDocumentAction(@i0 Runnable addDocumentAction) {
        this.addDocumentAction = addDocumentAction;
    }

    public void setCurrentBrush(BrushItem brush) {
        JSApiHelper.setCurrentBrush(jsInvoker, brush);
    }

    public void setReadOnly(boolean readonly) {
        JSApiHelper.setReadOnly(jsInvoker, readonly);
    }

    public void setToolType(String type) {
        JSApiHelper.setToolType(jsInvoker, type);
    }

    public void setToolbarOrientation(ToolbarOrientation orientation) {
        if (this.toolbarLayoutParent == null) {
            Logger.e(TAG, "whiteboard must be init");
            return;
        }
        // -1 marks an orientation with no mapping; only bottom and left change gravity, and any
        // other value keeps the current gravity.
        int gravity = -1;
        switch (orientation) {
            case TOOLBAR_ORIENTATION_BOTTOM:
                gravity = Gravity.BOTTOM | Gravity.CENTER;
                break;
            case TOOLBAR_ORIENTATION_LEFT:
                gravity = Gravity.LEFT | Gravity.TOP;
                break;
            default:
                break;
        }
        if (gravity != -1) {
            this.toolbarLayoutParent.setGravity(gravity);
        }
    }

    /**
     * Posted to the UI thread so callers on any thread can use it; only the parent layout inside
     * the toolbar is toggled.
     */
    public void setToolbarVisibility(final int visibility) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtil.setVisibilityIfNecessary(toolbarLayoutParent, visibility);
            }
        });
    }

    /**
     * Starts the replay.
     */
    public void start() {
        start(null);
    }

    /**
     * Seeks the replay to the given time.
     *
     * @param utcTime time to seek to
     */
    public void stepTo(final long utcTime, Callback<Void> callback) {
        // Stores the seek as stepToAction and the callback as stepToCallback; if the replayer is
        // ready the seek runs now, otherwise the listener runs it on replayer ready. Before init
        // the call returns at once and the callback is never invoked.
        Logger.d(TAG, "try to invoke stepTo: utcTime=" + utcTime);
        if (whiteBoard == null) {
            Logger.e(TAG, "try to invoke stepTo: end = whiteboard replay not ready");
            return;
        }

        stepToAction = new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "invokeWhiteBoardAPIAsync : stepTo"+utcTime);
                CommonUtil.showDebugToast(mContext, "StepTo : " + utcTime);

                jsInvoker.invokeWhiteBoardAPIAsync("stepTo", String.valueOf(utcTime), wrapUtcTimeAsSession(utcTime));
            }
        };
        stepToCallback = callback;
        if (replayReady) {
            stepToAction.run();
            stepToAction = null;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.i(TAG, "onReceivedError: " + error);
    }

    public void setScale(float realScaleValue) {
        setScale(realScaleValue, null);
    }

    /**
     * Starts the replay.
     *
     * @param callback invoked after the start call has completed
     */
    public void start(@i0 Runnable callback) {
        // Ignored unless the board exists and the replayer is ready; the callback is passed to the
        // invoker together with the start call.
        if (whiteBoard == null || !replayReady) {
            Logger.e(TAG, "whiteboard replay not ready");
            return;
        }
        Logger.d(TAG, "invokeAPI : start");
        jsInvoker.callSetAPI("start", "", callback);
    }

    public void setScale(float realScaleValue, @i0 Runnable callback) {
        ofScaleDelegate().setScale(realScaleValue, callback);
    }

    /**
     * Receives board events from postEvent, with a string payload whose content depends on the
     * event.
     */
    public interface WBCallback {
        void onEvent(WhiteboardEvent whiteboardEvent, String event);
    }

    /**
     * Initializes the whiteboard using a WhiteBoardOption.
     * @param configDataString JSON formatted string
     * @param option whiteboard options; merged with the JSON string, option entries take precedence
     */
    public void init(@i0 String configDataString, @i0 WhiteBoardOption option) {
        // When either argument is null the raw string becomes the doc data and the config data is
        // "{}"; otherwise the option is converted to JSON and its entries overwrite matching keys
        // of the parsed string, the merged map becomes the doc data, and the config data is built
        // from the option and that map. For example, a key present in both takes the option's
        // value.
        JSSdkUtil.updateOptionForPreIfDebug(option);

        final String docDataString;
        final String configData;
        if (configDataString == null || option == null) {
            docDataString = configDataString;
            configData = "{}";
        } else {
            JsonMap configDataMap = JsonUtils.parseMap(configDataString);
            JsonMap optionMap = (JsonMap) JsonUtils.toJson(option);
            configDataMap.putAll(optionMap);

            docDataString = configDataMap.toJsonString();
            configData = JSSdkUtil.assembleConfigDataAsSchemaWithOption(option, configDataMap);
        }
        this.init(configData, docDataString);
    }
}

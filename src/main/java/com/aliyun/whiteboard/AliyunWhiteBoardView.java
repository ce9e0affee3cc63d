/*
 * Hosts the whiteboard web page with a native accelerate layer on top, and routes pen input and
 * API calls between them. While the pen or doodles tool is active and the board is writable,
 * touches go to the accelerate layer; once a large contact turns on erase mode, they go to the web
 * view instead. invokeAPI updates native state (tool, brush, read-only, clearing) before it
 * forwards the call as a script, then re-reads the scale and stage x from the page. Strokes
 * finished natively come back through the drawable listener and run as scripts in the page.
 * onJSReady pulls the pixel ratio, read-only state and scale from the page into this view and the
 * accelerate manager.
 */
package com.aliyun.whiteboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.whiteboard.accelerate.AccessFactory;
import com.aliyun.whiteboard.accelerate.DoodleParams;
import com.aliyun.whiteboard.accelerate.IAccelerate;
import com.aliyun.whiteboard.accelerate.IWhiteBoardAccelerate;
import com.aliyun.whiteboard.utils.ConfigsUtils;
import com.aliyun.whiteboard.utils.L;
import com.aliyun.whiteboard.webview.IWhiteboardWebView;
import com.aliyun.whiteboard.webview.WebAppInterface;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AliyunWhiteBoardView extends FrameLayout {

	private IWhiteboardWebView mWebView;

	public static final String kEventBoardCreated = "E_BoardCreated";
	public static final String kH2NEventInitConfig = "ALIYUNBOARD_INIT_CONFIG";
	public static final String kH2NEventGetDocData = "ALIYUNBOARD_GET_DOCUMENT_DATA";
	public static final String kH2NEventDocReady = "ALIYUNBOARD_READY";
	public static final String kH2NEventJSReady = "ALIYUNBOARD_JSAPI_READY";
	public static final String kH5ApiNativeCallback = "nativeCallback";

	private int mIndex = 1;
	private String mToolType = "pen";
	private int mEnv = 0;
	/**
	 * Starts true, so touches are consumed without drawing until setReadOnly or the page's
	 * getReadOnly result says otherwise.
	 */
	private boolean mReadOnly = true;
	/**
	 * Set by checkMode from contact size; while true, touches go to the web view instead of the
	 * accelerate layer.
	 */
	private boolean mEaserMode = false;
	private float mPalmDetectionRate = 2.0f;
	/**
	 * Written by both the devicePixelRatio result and the stage x result, so it holds whichever
	 * arrived last.
	 */
	private float mPixelRatio;
	private boolean mOpPlayMode = false;

	private IAccelerate mAccelerateManager;



	public static final boolean SUPPORT_NATIVE_EASER = false;

	/**
	 * invokeAPI calls with these names clear the accelerate manager before being forwarded to the
	 * page.
	 */
	private final Set<String> toClearAccMgrCMDSet = new HashSet<String>(Arrays.asList(
			"preScene", "addScene", "nextScene", "clearBoard", "undo"));

	/**
	 * The manager must exist before initView, because initView adds its view and sets its
	 * listener.
	 */
	public AliyunWhiteBoardView(Context context, IWhiteboardWebView webView, IWhiteBoardAccelerate clientAccele, int eraseMode) {
		super(context);
		mWebView = webView;
		mAccelerateManager = AccessFactory.getFactory().createAccelerate(eraseMode, clientAccele);
		initView(context);
	}

	/**
	 * Erase mode turns on for any event whose size is at least mPalmDetectionRate, and turns off
	 * only on an ACTION_DOWN below it. With rate 2.0, a down at 2.5 enables it, later moves at 1.0
	 * keep it, and the next down at 1.0 clears it.
	 */
	private void checkMode(MotionEvent event) {
		if (disableGestureErase) {
			return;
		}
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			if (mEaserMode) {
				if (event.getSize() < mPalmDetectionRate) {
					mEaserMode = false;
				}
			}

		}

		if (!mEaserMode) {
			if (event.getSize() >= mPalmDetectionRate) {
				mEaserMode = true;
			}
		}
	}

	private void clearAccMgr() {
		if (mAccelerateManager != null) {
			mAccelerateManager.clear();
		}
	}

	private void initView(Context context) {
		// The web view is drawn with a software layer until switchLayerTypeToHardWare is called.
		mWebView.getBoardRenderView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// Added first, so the accelerate view added next is drawn above it.
		addView(mWebView.getBoardRenderView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


		mAccelerateManager.getAccelerateView(context);
		View accelerateView = mAccelerateManager.getAccelerateView(context);
		// The accelerate view is optional; when null, only the web view is shown.
		if (accelerateView != null) {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			lp.setMargins(0, 0, 0, 0);
			accelerateView.setPadding(0, 0, 0, 0);
			addView(accelerateView, lp);

		}

		// Native strokes and selections come back as script commands run in the page.
		mAccelerateManager.setDrawableListener(new IAccelerate.DrawableListener() {
			@Override
            public void done(String cmd) {
				handleDone(cmd);
			}

			@Override
			public void sendSelection(String cmd) {
				handleSelection(cmd);
			}

		});

	}

    /**
     * Strips double quotes, so a result like "2.5" in quotes parses as 2.5. Null, empty or
     * unparsable input gives 0.
     */
    private float parseFloat(String pixelRatio) {
		if (TextUtils.isEmpty(pixelRatio)) {
			return 0;
		}
		try {
            pixelRatio = pixelRatio.replaceAll("\"", "");
            return Float.parseFloat(pixelRatio);
		} catch (Throwable e) {
			L.e("exception" + e);
			return 0;

		}
	}

	private void updateAcceleratorMgrScaleIfPossible(String s) {
		L.i("aliyunBoard.invokeAPI(getScale:" + s);
        // Only positive scales reach the manager, so a failed or zero result leaves the previous
        // scale in place.
        if (parseFloat(s) > 0 && mAccelerateManager != null) {
            mAccelerateManager.setScaleValue(parseFloat(s.replaceAll("\"", "")));
        }
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Other tools and op-play mode use normal child dispatch.
		if (mOpPlayMode || (!mToolType.equals("pen") && !mToolType.equals("doodles"))) {
			return super.dispatchTouchEvent(ev);
		}

		// When read-only, the event is still consumed below without drawing.
		if (!mReadOnly) {
			// 可以写的情况
			checkMode(ev);
			if (mEaserMode) {
				mWebView.getBoardRenderView().dispatchTouchEvent(ev);
			} else {
				mAccelerateManager.onContainerTouchEvent(ev);
			}

		}
		// In pen or doodles mode every event is consumed, so children never receive it through
		// normal dispatch.
		return true;
	}



	public void handleDone(String cmd) {

		mWebView.executeJS(cmd, new InvokeAPIResultListener() {
			@Override
			public void onAPIResult(String result) {
				L.i("onReceiveValue:" + result);
			}
		});

	}

	public void handleSelection(String cmd) {
		mWebView.executeJS(cmd, new InvokeAPIResultListener() {
			@Override
			public void onAPIResult(String result) {
				L.i("onReceiveValue:" + result);
			}
		});


	}

	/**
	 * Native side effects run before the call is sent, so the accelerate layer already matches the
	 * new tool, brush or read-only state. The result goes to listener, if one is given.
	 */
	public void invokeAPI(final String name, final String params, final InvokeAPIResultListener listener) {
		L.i("invokeAPI:" + name + "," + params);
		if (toClearAccMgrCMDSet.contains(name)) {
			clearAccMgr();
        } else if ("setToolType".equals(name)) {
            // The raw params string becomes the tool type; pen and doodles prepare the accelerate
            // layer, and any other tool closes it.
            mToolType = params;
            if ("pen".equals(params) || "doodles".equals(params)) {
                // 说明切换到画笔了。或者涂鸦
                mAccelerateManager.prepare();
            } else {
                // 切换到画笔之外工具的时候，直接移除画板。
                mAccelerateManager.close();
            }
        } else if (("pen".equals(mToolType) || "doodles".equals(mToolType)) && "setCurrentBrush".equals(name)) {
            // Brush changes reach the accelerate layer only while the current tool is pen or
            // doodles.
            mAccelerateManager.setBrush(params);
        } else if ("setReadOnly".equals(name)) {
            mReadOnly = Boolean.parseBoolean(params);
        }

		// With name undo and null params this gives aliyunBoard.invokeAPI("undo"); with params red
		// it gives aliyunBoard.invokeAPI("undo","red").
		String command = "aliyunBoard.invokeAPI(\"" + name + (params == null || "".equals(params) ? "\")" : "\",\"" + params + "\")");

		mWebView.executeJS(command, new InvokeAPIResultListener() {
			@Override
			public void onAPIResult(String result) {
				L.i("onReceiveValue22:" + result);
				if (listener != null) {
					listener.onAPIResult(result);
				}
			}
		});


		// After every call the scale is re-read, so zoom changes reach the accelerate layer.
		mWebView.executeJS("aliyunBoard.invokeAPI(\"getScale\",\"\")", new InvokeAPIResultListener() {
			@Override
			public void onAPIResult(String result) {
				updateAcceleratorMgrScaleIfPossible(result);
			}
		});

		// Overwrites mPixelRatio with the stage x value.
		mWebView.executeJS("(function() { return window.aliyunBoard.stage.x; })();", new InvokeAPIResultListener() {
			@Override
			public void onAPIResult(String result) {
                mPixelRatio = parseFloat(result);
                L.i("window.aliyunBoard.stage.x:" + result);
			}
		});

	}

	public void invokeAPIAync(final String name, String param1, String param2) {

		// Both params are always quoted; the result is only logged.
		String command = "aliyunBoard.invokeAPIAync(\"" + name + "\",\"" + param1 + "\",\"" + param2 + "\")";
		mWebView.executeJS(command, new InvokeAPIResultListener() {
			@Override
			public void onAPIResult(String result) {
				L.i("onReceiveValue232:" + result);
			}
		});
	}

	public void onJSReady() {
		L.i("onJSReady");

		// Posted through the web view, so the three scripts run later rather than inside this
		// call.
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				mWebView.executeJS("(function() { return window.devicePixelRatio; })();", new InvokeAPIResultListener() {
					@Override
					public void onAPIResult(String result) {
                        mPixelRatio = parseFloat(result);
						L.i("devicePixelRatio:" + result);
						// The only place the accelerate manager receives a device pixel ratio.
						mAccelerateManager.setDevicePixelRatio(mPixelRatio);
					}
				});

				mWebView.executeJS("aliyunBoard.invokeAPI(\"getReadOnly\",\"\")", new InvokeAPIResultListener() {
					@Override
					public void onAPIResult(String result) {
						boolean isRead = Boolean.parseBoolean(result);
						mReadOnly = isRead;
						L.i("getReadOnly:" + result);
						L.i("getReadOnly:mReadOnly=" + mReadOnly);
					}
				});

				mWebView.executeJS("aliyunBoard.invokeAPI(\"getScale\",\"\")", new InvokeAPIResultListener() {
					@Override
					public void onAPIResult(String result) {
						updateAcceleratorMgrScaleIfPossible(result);
					}
				});
			}
		});

	}


	public void onPause() {
		mWebView.onPause();
	}

	public void onResume() {
		mWebView.onResume();
	}


	/**
	 * Drops the first and last characters, so data must be at least two characters long or
	 * substring throws.
	 */
	public void onShapeAdded(final String data) {
		// 去掉首尾的引号
		String data2 = data.substring(1, data.length() - 1);

		mAccelerateManager.onShapeAdded(data2);


	}


	public void setDisableGestureErase(boolean disableGestureErase) {
		this.disableGestureErase = disableGestureErase;
	}

	/**
	 * When true, checkMode never changes erase mode.
	 */
	private boolean disableGestureErase;

	public void destroy() {

	}


	public void setDoodleParams(DoodleParams doodleParams) {
		mAccelerateManager.setDoodleParams(doodleParams);
	}

	/**
	 * Read only by start, so it must be set before start to take effect.
	 */
	public void setEnv(int env) {
		mEnv = env;
	}

	public void setNativeDisapearTime(int disappearTime) {
		mAccelerateManager.setNativeDisapearTime(disappearTime);
	}

	public void setNativeSampleRate(int sampleRate) {
		mAccelerateManager.setNativeSampleRate(sampleRate);
	}

	public void setOpPlayEnable(boolean enable) {
		mOpPlayMode = enable;
	}

	public void setWebViewTransparent(boolean bTransparent) {
		if (bTransparent) {
			mWebView.getBoardRenderView().setBackgroundColor(0x00000000);
		} else {
			mWebView.getBoardRenderView().setBackgroundColor(0xFFFFFFFF);
		}
	}

	public void onDestroy() {

	}

	public void setPenStokeColor(String penStokeColor) {
		mAccelerateManager.setPenStokeColor(penStokeColor);
	}

	public void setPenStokeWidth(int penStokeWidth) {
		mAccelerateManager.setPenStokeWidth(penStokeWidth);
	}

	public void setPalmDetectionRate(float rate) {
		this.mPalmDetectionRate = rate;
	}

	public void start() {
		String env = ConfigsUtils.URL_BOARD;
		// Only -528 selects URL_BOARD_PRE; any other value loads URL_BOARD.
		if (mEnv == -528) {
			env = ConfigsUtils.URL_BOARD_PRE;
		}
		L.i("start: loaded url " + env);
		mWebView.loadUrl(env);
	}

	public void updateWebAppInterface(WebAppInterface bridge) {
		// Page scripts reach the bridge under the name aliyunBoardJS.
		mWebView.addJavascriptInterface(bridge, "aliyunBoardJS");
	}

	public void switchLayerTypeToHardWare() {
		mWebView.getBoardRenderView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}





}

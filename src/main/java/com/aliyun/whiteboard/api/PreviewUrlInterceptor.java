/*
 * Base for filters that sit between a preview-address event and the native callback.
 * receivePreviewUrlEvent hands the data to the subclass's interceptData, which may rewrite it or
 * return null to block it. What remains is wrapped as a request/response pair and posted to the
 * main thread, where the weakly held IVideoSupporter delivers it. invokeAPI and invokeAPIAsync are
 * empty hooks that subclasses override to react to page API calls. destroy clears the supporter
 * reference and pending posts, so queued and later deliveries do nothing.
 */
package com.aliyun.whiteboard.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.whiteboard.InvokeAPIResultListener;
import com.aliyun.whiteboard.utils.IDestroyable;
import com.aliyun.whiteboard.utils.L;
import com.aliyun.whiteboard.utils.WBUtils;
import com.aliyun.whiteboard.webview.WebAppInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 预览地址的拦截。构造参数传递IVideoSupporter提供了一些额外功能。
 */
abstract public class PreviewUrlInterceptor implements IDestroyable {
    public PreviewUrlInterceptor(IVideoSupporter videoSupporter) {
        videoSupporterRef = new WeakReference<>(videoSupporter);
        TAG = getClass().getSimpleName();
    }

    /**
     * Held weakly so the interceptor does not keep the supporter alive; every use goes through
     * WBUtils.getRef and must handle null.
     */
    protected Reference<IVideoSupporter> videoSupporterRef;
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final String TAG;

    /**
     * 返回空null表示拦截。否则返回data或修改后的data串。
     *
     * @param data 消息内容
     * @return
     */
    abstract protected String interceptData(String data);

    /**
     * Returns the src value of a JSON object payload, or "" when data is empty, unparsable or has
     * no src. Every backslash is stripped first, so {\"src\":\"x\"} yields x.
     */
    protected String parseSrc(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        String src = "";
        try {
            if (!TextUtils.isEmpty(data)) {
                // 剔除数据中无效转义字符\
                data = data.replace("\\", "");
            }

            JSONObject jsonSrc = new JSONObject(data);
            src = jsonSrc.getString("src");
            if (TextUtils.isEmpty(src)) {
                src = "";
            }
        } catch (Throwable e) {
        }
        return src;
    }

    /**
     * 与js框架约定api名字。sdk的调用者请勿调用
     */
    public void invokeAPI(String funcName, String data) {

    }

    public void invokeAPIAsync(String funcName, String data, String callbackId) {

    }

    private boolean invokeNativeCallbackForPreviewUrl(final String data, final InvokeAPIResultListener listener) {
        if (TextUtils.isEmpty(data)) {
            L.e(TAG, "invokeNativeCallbackForPreviewUrl end: empty data");
            return false;
        }
        // The same data serves as both request and response; if it is not a JSON object, the
        // wrapped string is empty.
        final String docInfoData = WebAppInterface.makeCallbackData(data, data);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IVideoSupporter videoSupporter = WBUtils.getRef(videoSupporterRef);
                if (videoSupporter == null) {
                    return;
                }
                videoSupporter.executeNativeCallback(docInfoData, new InvokeAPIResultListener() {
                    @Override
                    public void onAPIResult(String result) {
                        L.i("executeNativeCallback result:" + result);
                        if (listener != null) {
                            listener.onAPIResult(result);
                        }
                    }
                });
            }
        });
        // True only means the delivery was queued; it is dropped if the supporter has been
        // collected by the time it runs.
        return true;
    }

    /**
     * 给非sdk的调用者
     *
     * @param data 预览地址
     * @return 是否会回调预览地址
     */
    public boolean receivePreviewUrlEvent(String data, InvokeAPIResultListener listener) {
        data = interceptData(data);
        return invokeNativeCallbackForPreviewUrl(data, listener);
    }

    @Override
    public void destroy() {
        WBUtils.clear(videoSupporterRef);
        WBUtils.clear(mainHandler);
    }
}

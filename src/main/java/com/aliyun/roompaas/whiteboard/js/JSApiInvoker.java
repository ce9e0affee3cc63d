/*
 * Implements IJSApiInvoke with a weak reference to the AliyunWhiteBoard and a created flag. Every
 * call is posted to the UI thread. There it is dropped if the reference is empty, and synchronous
 * calls are also dropped until setCreated(true). The callSetAPI overloads all lead into the
 * three-argument form. reset clears the flag and destroy clears the reference.
 */
package com.aliyun.roompaas.whiteboard.js;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.IReset;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.whiteboard.AliyunWhiteBoard;
import com.aliyun.whiteboard.InvokeAPIResultListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * AliyunWhiteBoard API 调用
 */
public class JSApiInvoker implements IJSApiInvoke, IReset, IDestroyable {
    public static final String TAG = "JSApiManager";

    // 是否创建，用来控制API调用时机使用
    private boolean isCreated;
    /**
     * Weak, so this invoker does not keep the board alive; it stays null until updateWhiteBoardRef
     * is called.
     */
    private Reference<AliyunWhiteBoard> whiteBoardRef = null;

    @Override
    public void setCreated(boolean created) {
        this.isCreated = created;
    }

    @Override
    public boolean isCreated() {
        return this.isCreated;
    }

    @Override
    public void updateWhiteBoardRef(AliyunWhiteBoard whiteBoard) {
        this.whiteBoardRef = new WeakReference<>(whiteBoard);
    }

    @Override
    public void invokeWhiteBoardAPI(final String api, final String arg, final InvokeAPIResultListener callback) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The reference is read when the task runs on the UI thread, so a board set by
                // updateWhiteBoardRef before then is the one used.
                AliyunWhiteBoard whiteBoard = Utils.getRef(whiteBoardRef);
                if (whiteBoard == null) {
                    return;
                }
                // Only this synchronous path checks isCreated; invokeWhiteBoardAPIAsync goes ahead
                // as soon as a board is referenced.
                if (!isCreated) {
                    Logger.i(TAG, "invokeWhiteBoardAPI end: !isCreated");
                    return;
                }
                // A null or empty arg reaches the board as null.
                whiteBoard.invokeAPI(api, TextUtils.isEmpty(arg) ? null : arg, callback);
            }
        });
    }

    @Override
    public void invokeWhiteBoardAPIAsync(final String api, final String arg, final String invocationId) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AliyunWhiteBoard whiteBoard = Utils.getRef(whiteBoardRef);
                if (whiteBoard == null) {
                    return;
                }
                whiteBoard.invokeAPIAync(api, TextUtils.isEmpty(arg) ? null : arg, invocationId);
            }
        });
    }

    @Override
    public void callSetAPI(String api) {
        callSetAPI(api, null);
    }

    @Override
    public void callSetAPI(String api, String arg) {
        callSetAPI(api, arg, null);
    }

    @Override
    public void callSetAPI(String api, String jsParam, @Nullable final Runnable resultingAction) {
        invokeWhiteBoardAPI(api, jsParam, new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String s) {
                Logger.i(TAG, "onAPIResult:" + s);
                // The follow-up runs once the board returns any result; the result text itself is
                // only logged.
                Utils.run(resultingAction);
            }
        });
    }

    @Override
    public void reset() {
        // After reset, synchronous calls are ignored until setCreated(true) is called again, while
        // the board reference is kept.
        isCreated = false;
    }

    @Override
    public void destroy() {
        Utils.clear(whiteBoardRef);
    }
}

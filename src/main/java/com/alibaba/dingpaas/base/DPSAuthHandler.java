/*
 * Supplies the headers used at registration and the listener used for authorization. A private
 * CppProxy subclass implements both by passing a stored native handle to native methods. That
 * handle must be nonzero at construction, and it is released at most once, either through an
 * explicit destroy or when the proxy is finalized.
 */
package com.alibaba.dingpaas.base;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 负责辅助进行授权鉴权的回调接口
 */
public abstract class DPSAuthHandler {

    /**
     * 获取注册时使用的头部信息
     */
    public abstract HashMap<String, String> onGetRegHeader();

    /**
     * 获取授权鉴权使用的listener
     */
    public abstract DPSAuthListener onGetAuthListener();

    //noinspection deprecation
    private static final class CppProxy extends DPSAuthHandler {
        private final long nativeRef;
        /**
         * getAndSet makes release a one-time step, so an explicit destroy followed by finalize, or
         * two racing calls, cannot release the native object twice.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        /**
         * When the proxy is collected, destroy runs before super.finalize, so a handle nobody
         * released explicitly is still freed.
         */
        protected void finalize() throws java.lang.Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
        @Override
        public HashMap<String, String> onGetRegHeader()
        {
            return onGetRegHeaderNative(nativeRef);
        }
        private native HashMap<String, String> onGetRegHeaderNative(long _nativeRef);

        @Override
        public DPSAuthListener onGetAuthListener()
        {
            return onGetAuthListenerNative(nativeRef);
        }
        private native DPSAuthListener onGetAuthListenerNative(long _nativeRef);
    }
}

/*
 * Provides the live module for a user as a Java object whose methods all defer to native code.
 * getModule resolves the instance for a uid, and from it a caller takes the RPC interface for live
 * requests, the extension interface or the uid itself. The nested proxy keeps the native handle
 * and a one-shot destroyed flag, so nativeDestroy runs once whether cleanup comes from
 * djinniPrivateDestroy or from finalize.
 */
package com.alibaba.dingpaas.live;

import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LiveModule {


    public abstract LiveExtInterface getExtInterface();

    /**
     * 返回直播模块的通信接口对象
     */
    public abstract LiveRpcInterface getRpcInterface();

    /**
     * 返回本用户的id
     */
    public abstract String getUid();

    /**
     * 获取直播模块的接口类
     */
    public static LiveModule getModule(String uid) {
        return CppProxy.getModule(uid);
    }

    /**
     * 获取直播模块的信息
     */
    public static DPSModuleInfo getModuleInfo() {
        return CppProxy.getModuleInfo();
    }

    private static final class CppProxy extends LiveModule
    {
        private final long nativeRef;
        /**
         * Starts false and is only ever set to true, by djinniPrivateDestroy; it guards nothing
         * but the nativeDestroy call.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        @Override
        protected void finalize() throws Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
        @Override
        public LiveExtInterface getExtInterface()
        {
            return getExtInterfaceNative(this.nativeRef);
        }
        private native LiveExtInterface getExtInterfaceNative(long _nativeRef);

        @Override
        public LiveRpcInterface getRpcInterface()
        {
            return getRpcInterfaceNative(this.nativeRef);
        }
        private native LiveRpcInterface getRpcInterfaceNative(long _nativeRef);

        @Override
        public String getUid()
        {
            // Read from the native side on every call; the proxy keeps no copy of the uid.
            return getUidNative(this.nativeRef);
        }
        private native String getUidNative(long _nativeRef);

        public static native LiveModule getModule(String uid);

        public static native DPSModuleInfo getModuleInfo();
    }
}

/*
 * Gives Java access to the content module for one user. The static getModule asks native code for
 * the instance tied to a uid, and that instance hands out the module's extension interface, RPC
 * interface and user id. Each instance method passes the proxy's final native handle to a matching
 * native method, so every result comes straight from the native side.
 */
package com.alibaba.dingpaas.content;

import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ContentModule {


    public abstract ContentExtInterface getExtInterface();

    /**
     * 返回内容模块的通信接口对象。
     */
    public abstract ContentRpcInterface getRpcInterface();

    /**
     * 返回本用户的id。
     */
    public abstract String getUid();

    /**
     * 获取内容模块的接口类。
     */
    public static ContentModule getModule(String uid) {
        return CppProxy.getModule(uid);
    }

    /**
     * 获取内容模块的信息。
     */
    public static DPSModuleInfo getModuleInfo() {
        return CppProxy.getModuleInfo();
    }

    private static final class CppProxy extends ContentModule
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            // getAndSet flips the flag and returns its old value in one atomic step. Of any number
            // of calls, whether concurrent or one explicit call plus one from finalize, only the
            // first sees false and reaches nativeDestroy.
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
        public ContentExtInterface getExtInterface()
        {
            return getExtInterfaceNative(this.nativeRef);
        }
        private native ContentExtInterface getExtInterfaceNative(long _nativeRef);

        @Override
        public ContentRpcInterface getRpcInterface()
        {
            return getRpcInterfaceNative(this.nativeRef);
        }
        private native ContentRpcInterface getRpcInterfaceNative(long _nativeRef);

        @Override
        public String getUid()
        {
            return getUidNative(this.nativeRef);
        }
        private native String getUidNative(long _nativeRef);

        public static native ContentModule getModule(String uid);

        public static native DPSModuleInfo getModuleInfo();
    }
}

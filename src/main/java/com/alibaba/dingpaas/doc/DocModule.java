/*
 * Wraps the document module in a Java object backed by a native handle. A caller fetches the
 * instance for a uid via getModule, then uses getRpcInterface for document requests or
 * getExtInterface for the extension interface. Module-wide information is available through
 * getModuleInfo without any instance.
 */
package com.alibaba.dingpaas.doc;

import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DocModule {


    public abstract DocExtInterface getExtInterface();

    /**
     * 返回文档模块的通信接口对象。
     */
    public abstract DocRpcInterface getRpcInterface();

    /**
     * 返回本用户的id。
     */
    public abstract String getUid();

    /**
     * 获取文档模块的接口类。
     */
    public static DocModule getModule(String uid) {
        return CppProxy.getModule(uid);
    }

    /**
     * 获取文档模块的信息。
     */
    public static DPSModuleInfo getModuleInfo() {
        return CppProxy.getModuleInfo();
    }

    private static final class CppProxy extends DocModule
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
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        @Override
        protected void finalize() throws Throwable
        {
            // Runs the native release before the superclass finalizer. If djinniPrivateDestroy was
            // already called, the flag is set and this does no native work.
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
        @Override
        public DocExtInterface getExtInterface()
        {
            // The destroyed flag is not checked here, so this and the other accessors must be
            // called before djinniPrivateDestroy, while the handle still refers to a live native
            // object.
            return getExtInterfaceNative(this.nativeRef);
        }
        private native DocExtInterface getExtInterfaceNative(long _nativeRef);

        @Override
        public DocRpcInterface getRpcInterface()
        {
            return getRpcInterfaceNative(this.nativeRef);
        }
        private native DocRpcInterface getRpcInterfaceNative(long _nativeRef);

        @Override
        public String getUid()
        {
            return getUidNative(this.nativeRef);
        }
        private native String getUidNative(long _nativeRef);

        public static native DocModule getModule(String uid);

        public static native DPSModuleInfo getModuleInfo();
    }
}

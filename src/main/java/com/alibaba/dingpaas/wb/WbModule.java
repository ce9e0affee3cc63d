/*
 * Gives Java access to a whiteboard module whose uid, RPC interface and extension interface are
 * fetched from native code. getModule and getModuleInfo forward to native statics on the private
 * CppProxy. The proxy keeps a nonzero native handle and passes it to each native accessor. The
 * handle is destroyed at most once, by djinniPrivateDestroy or by the finalizer.
 */
package com.alibaba.dingpaas.wb;

import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WbModule {
    public abstract String getUid();

    public abstract WbRpcInterface getRpcInterface();

    public abstract WbExtInterface getExtInterface();

    public static WbModule getModule(String moduleName) {
        return CppProxy.getModule(moduleName);
    }

    public static DPSModuleInfo getModuleInfo() {
        return CppProxy.getModuleInfo();
    }

    /**
     * Only native code can create this proxy, because its constructor is private and nothing in
     * Java calls it.
     */
    private static final class CppProxy extends WbModule
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Refusing a zero handle means every native accessor below receives a nonzero
            // nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void djinniPrivateDestroy()
        {
            // getAndSet returns false only for the first caller, so the handle is freed once even
            // if this and finalize both run.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public String getUid()
        {
            return getUidNative(this.nativeRef);
        }
        private native String getUidNative(long _nativeRef);

        @Override
        public WbRpcInterface getRpcInterface()
        {
            return getRpcInterfaceNative(this.nativeRef);
        }
        private native WbRpcInterface getRpcInterfaceNative(long _nativeRef);

        @Override
        public WbExtInterface getExtInterface()
        {
            return getExtInterfaceNative(this.nativeRef);
        }
        private native WbExtInterface getExtInterfaceNative(long _nativeRef);

        public static native WbModule getModule(String moduleName);

        public static native DPSModuleInfo getModuleInfo();
    }
}

/*
 * Exposes a live-scene module whose uid, RPC interface and extension interface all come from
 * native code. Static getModule and getModuleInfo call native statics on the nested CppProxy. Each
 * proxy wraps one native handle, checked nonzero at construction, and forwards it to a native
 * method on every call. An atomic flag makes sure the handle is destroyed only once, whether by an
 * explicit call or by the finalizer.
 */
package com.alibaba.dingpaas.scenelive;

import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SceneliveModule {
    public abstract String getUid();

    public abstract SceneliveRpcInterface getRpcInterface();

    public abstract SceneliveExtInterface getExtInterface();

    public static SceneliveModule getModule(String moduleName) {
        return CppProxy.getModule(moduleName);
    }

    public static DPSModuleInfo getModuleInfo() {
        return CppProxy.getModuleInfo();
    }

    /**
     * Built only from native code, because its constructor is private and is not called anywhere
     * in Java.
     */
    private static final class CppProxy extends SceneliveModule
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void djinniPrivateDestroy()
        {
            // If two threads call this together, getAndSet lets exactly one of them see false, so
            // the handle is never destroyed twice.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            // Covers proxies that nobody released explicitly. If djinniPrivateDestroy already ran,
            // nothing more happens here before super.finalize.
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
        public SceneliveRpcInterface getRpcInterface()
        {
            return getRpcInterfaceNative(this.nativeRef);
        }
        private native SceneliveRpcInterface getRpcInterfaceNative(long _nativeRef);

        @Override
        public SceneliveExtInterface getExtInterface()
        {
            return getExtInterfaceNative(this.nativeRef);
        }
        private native SceneliveExtInterface getExtInterfaceNative(long _nativeRef);

        public static native SceneliveModule getModule(String moduleName);

        public static native DPSModuleInfo getModuleInfo();
    }
}

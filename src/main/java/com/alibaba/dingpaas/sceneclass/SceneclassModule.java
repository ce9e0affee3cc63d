/*
 * Gives Java callers a class-scene module whose operations all run in native code. The static
 * getModule and getModuleInfo forward to native statics on the private CppProxy. Each proxy holds
 * a nonzero native handle and passes it to a native method for getUid, getRpcInterface and
 * getExtInterface. The handle is released at most once, either through djinniPrivateDestroy or
 * when the proxy is finalized.
 */
package com.alibaba.dingpaas.sceneclass;

import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SceneclassModule {
    public abstract String getUid();

    public abstract SceneclassRpcInterface getRpcInterface();

    public abstract SceneclassExtInterface getExtInterface();

    public static SceneclassModule getModule(String moduleName) {
        return CppProxy.getModule(moduleName);
    }

    public static DPSModuleInfo getModuleInfo() {
        return CppProxy.getModuleInfo();
    }

    /**
     * Its constructor is private and no Java code here calls it, so instances can only come from
     * the native side, for example as the result of getModule.
     */
    private static final class CppProxy extends SceneclassModule
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejecting zero here lets each forwarding method below pass nativeRef on without
            // checking it again.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void djinniPrivateDestroy()
        {
            // getAndSet returns the old flag. The first call sees false and frees the handle; any
            // later or racing call sees true and skips it, so nativeDestroy runs once per proxy.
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
        public SceneclassRpcInterface getRpcInterface()
        {
            return getRpcInterfaceNative(this.nativeRef);
        }
        private native SceneclassRpcInterface getRpcInterfaceNative(long _nativeRef);

        @Override
        public SceneclassExtInterface getExtInterface()
        {
            return getExtInterfaceNative(this.nativeRef);
        }
        private native SceneclassExtInterface getExtInterfaceNative(long _nativeRef);

        public static native SceneclassModule getModule(String moduleName);

        public static native DPSModuleInfo getModuleInfo();
    }
}

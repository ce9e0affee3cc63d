/*
 * Gives per-uid access to an RTC module whose work lives in native code. The static getModule and
 * getModuleInfo call static natives on the nested CppProxy, and a returned module yields its ext
 * and rpc interfaces and its uid by forwarding its stored handle. The module's native object is
 * released once, guarded by an atomic flag that both an explicit destroy and finalization go
 * through.
 */
package com.alibaba.dingpaas.rtc;

import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RtcModule {

    public abstract RtcExtInterface getExtInterface();

    public abstract RtcRpcInterface getRpcInterface();

    public abstract String getUid();

    public static RtcModule getModule(
            String uid
    ) {
        // Resolution is a static native call, so no Java instance or cache is consulted when
        // mapping uid to a module.
        return CppProxy.getModule(uid);
    }

    public static DPSModuleInfo getModuleInfo() {
        return CppProxy.getModuleInfo();
    }

    private static final class CppProxy extends RtcModule
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Refuses a zero handle so the proxy never passes zero to the native getters.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            // The atomic getAndSet makes a repeated destroy, or finalize after an explicit one, do
            // nothing.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        private native void nativeDestroy(long _nativeRef);

        protected void finalize() throws java.lang.Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public RtcExtInterface getExtInterface()
        {
            // Each call goes back to native code; nothing returned here is cached on the Java
            // side.
            return getExtInterfaceNative(this.nativeRef);
        }
        private native RtcExtInterface getExtInterfaceNative(long _nativeRef);

        @Override
        public RtcRpcInterface getRpcInterface()
        {
            return getRpcInterfaceNative(this.nativeRef);
        }
        private native RtcRpcInterface getRpcInterfaceNative(long _nativeRef);

        @Override
        public String getUid()
        {
            return getUidNative(this.nativeRef);
        }
        private native String getUidNative(long _nativeRef);

        public static native RtcModule getModule(String uid);

        public static native DPSModuleInfo getModuleInfo();
    }
}

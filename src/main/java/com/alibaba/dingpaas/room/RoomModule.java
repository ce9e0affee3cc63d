/*
 * Gives per-uid access to a room module whose work lives in native code. The static getModule and
 * getModuleInfo delegate to static natives on the nested CppProxy, and a returned module hands out
 * its ext and rpc interfaces and its uid by forwarding its stored handle. The native object behind
 * a module is freed once, through the same atomic flag whether the release comes from an explicit
 * call or from finalization.
 */
package com.alibaba.dingpaas.room;

import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RoomModule {

    public abstract RoomExtInterface getExtInterface();

    public abstract RoomRpcInterface getRpcInterface();

    public abstract String getUid();

    public static RoomModule getModule(
            String uid
    ) {
        // Resolution happens in a static native method, so no Java instance or cache takes part in
        // mapping uid to a module.
        return CppProxy.getModule(uid);
    }

    public static DPSModuleInfo getModuleInfo() {
        return CppProxy.getModuleInfo();
    }

    private static final class CppProxy extends RoomModule
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle so a module proxy never forwards zero to the native getters.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            // The atomic getAndSet keeps a second call, or finalize after an explicit destroy,
            // from freeing the native object again.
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
        public RoomExtInterface getExtInterface()
        {
            // Each call asks native code again; this proxy caches neither interface nor the uid.
            return getExtInterfaceNative(this.nativeRef);
        }
        private native RoomExtInterface getExtInterfaceNative(long _nativeRef);

        @Override
        public RoomRpcInterface getRpcInterface()
        {
            return getRpcInterfaceNative(this.nativeRef);
        }
        private native RoomRpcInterface getRpcInterfaceNative(long _nativeRef);

        @Override
        public String getUid()
        {
            return getUidNative(this.nativeRef);
        }
        private native String getUidNative(long _nativeRef);

        public static native RoomModule getModule(String uid);

        public static native DPSModuleInfo getModuleInfo();
    }
}

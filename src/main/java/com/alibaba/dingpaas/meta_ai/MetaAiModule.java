/*
 * Exposes a module that supplies an extension interface, an RPC interface and a user id. The
 * public abstract methods form the API. The private nested CppProxy implements each method by
 * passing its stored native handle to a matching native method. The static getModule and
 * getModuleInfo go straight to native static methods.
 */
package com.alibaba.dingpaas.meta_ai;

import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MetaAiModule {
    public abstract MetaAiExtInterface getExtInterface();

    public abstract MetaAiRpcInterface getRpcInterface();

    public abstract String getUid();

    public static MetaAiModule getModule(String s) {
        return CppProxy.getModule(s);
    }

    public static DPSModuleInfo getModuleInfo() {
        return CppProxy.getModuleInfo();
    }

    private static final class CppProxy extends MetaAiModule {
        /**
         * Handle to the native object. It is fixed in the constructor and passed as the first
         * argument of every native call this proxy makes.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            // getAndSet makes the release happen once: the first caller, explicit or the
            // finalizer, sees false and frees the handle, and later callers see true and do
            // nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        public MetaAiExtInterface getExtInterface() {
            return getExtInterfaceNative(this.nativeRef);
        }
        private native MetaAiExtInterface getExtInterfaceNative(long _nativeRef);


        public MetaAiRpcInterface getRpcInterface() {
            return getRpcInterfaceNative(this.nativeRef);
        }
        private native MetaAiRpcInterface getRpcInterfaceNative(long _nativeRef);


        public String getUid() {
            return getUidNative(this.nativeRef);
        }
        private native String getUidNative(long _nativeRef);


        public static native MetaAiModule getModule(String uid);
        public static native DPSModuleInfo getModuleInfo();

        private native void nativeDestroy(long nativeRef);
    }
}

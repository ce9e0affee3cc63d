/*
 * Exposes the config platform module to Java as an object backed by a native handle. Callers get
 * an instance for a user id through the static getModule. They then ask it for its extension
 * interface, its RPC interface or its user id, and each of these calls goes to native code
 * together with the stored handle. The nested proxy holds that handle and calls nativeDestroy at
 * most once, either on an explicit djinniPrivateDestroy call or during finalization.
 */
package com.alibaba.dingpaas.cloudconfig;

import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 配置平台模块。
 */
public abstract class CloudconfigModule {


    /**
     * 返回配置平台模块的extInterface。
     */
    public abstract CloudconfigExtInterface getExtInterface();

    /**
     * 返回配置平台模块的通信接口对象。
     */
    public abstract CloudconfigRpcInterface getRpcInterface();

    /**
     * 返回本用户的id。
     */
    public abstract String getUid();

    /**
     * 获取配置平台模块的接口类。
     */
    public static CloudconfigModule getModule(String uid) {
        // Returns whatever the native lookup yields for this uid; nothing is cached or checked on
        // the Java side.
        return CppProxy.getModule(uid);
    }

    /**
     * 获取配置平台模块的信息。
     */
    public static DPSModuleInfo getModuleInfo() {
        // Takes no uid, so the returned info is not tied to any one user's instance.
        return CppProxy.getModuleInfo();
    }

    private static final class CppProxy extends CloudconfigModule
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
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
        @Override
        public CloudconfigExtInterface getExtInterface()
        {
            return getExtInterfaceNative(this.nativeRef);
        }
        private native CloudconfigExtInterface getExtInterfaceNative(long _nativeRef);

        @Override
        public CloudconfigRpcInterface getRpcInterface()
        {
            return getRpcInterfaceNative(this.nativeRef);
        }
        private native CloudconfigRpcInterface getRpcInterfaceNative(long _nativeRef);

        @Override
        public String getUid()
        {
            return getUidNative(this.nativeRef);
        }
        private native String getUidNative(long _nativeRef);

        public static native CloudconfigModule getModule(String uid);

        public static native DPSModuleInfo getModuleInfo();
    }
}

/*
 * Declares three configuration requests of the cloud config module. Each takes a request object
 * and a callback and returns nothing, so results can only come back through the callback. The
 * nested proxy passes each request unchanged to native code along with the handle it holds.
 */
package com.alibaba.dingpaas.cloudconfig;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 云配置模块的 rpc 接口，主要是读取配置的一些接口方法。
 */
public abstract class CloudconfigRpcInterface {


    /**
     * 获取客户端配置。
     */
    public abstract void getAppConfig(GetAppConfigReq req, GetAppConfigCb cb);

    /**
     * 获取 SLS 配置信息。
     */
    public abstract void getSlsConfig(GetSlsConfigReq req, GetSlsConfigCb cb);

    /**
     * Same request-and-callback shape as the two methods above: the outcome arrives through cb,
     * not through a return value.
     */
    public abstract void getCloudConfig(GetCloudConfigReq req, GetCloudConfigCb cb);

    private static final class CppProxy extends CloudconfigRpcInterface
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected at construction, so every proxy that exists holds a
            // non-zero reference; passing 0 throws RuntimeException with the message "nativeRef is
            // zero".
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
        public void getAppConfig(GetAppConfigReq req, GetAppConfigCb cb)
        {
            getAppConfigNative(this.nativeRef, req, cb);
        }
        private native void getAppConfigNative(long _nativeRef, GetAppConfigReq req, GetAppConfigCb cb);

        @Override
        public void getSlsConfig(GetSlsConfigReq req, GetSlsConfigCb cb)
        {
            getSlsConfigNative(this.nativeRef, req, cb);
        }
        private native void getSlsConfigNative(long _nativeRef, GetSlsConfigReq req, GetSlsConfigCb cb);

        @Override
        public void getCloudConfig(GetCloudConfigReq req, GetCloudConfigCb cb)
        {
            getCloudConfigNative(this.nativeRef, req, cb);
        }
        private native void getCloudConfigNative(long _nativeRef, GetCloudConfigReq req, GetCloudConfigCb cb);
    }
}

/*
 * Represents one user's manager. It hands out that user's sync, RPC, auth and UT services, along
 * with the user id. The private CppProxy subclass answers each getter by calling native code
 * through its stored handle. Each call therefore returns whatever the native side supplies at that
 * moment, rather than a value cached in a Java field. The handle is checked for zero on
 * construction and released at most once.
 */
package com.alibaba.dingpaas.base;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用户管理器
 */
public abstract class DPSPubManager {

    /**
     * 获取用户同步服务
     *
     * @return SyncService
     */
    public abstract DPSSyncService getSyncService();

    /**
     * 获取用户网络服务
     *
     * @return RpcService
     */
    public abstract DPSRpcService getRpcService();

    /**
     * 获取用户账户服务
     *
     * @return AuthService
     */
    public abstract DPSAuthService getAuthService();

    /**
     * 获取用户Id
     *
     * @return UserId
     */
    public abstract String getUserId();

    /**
     * 获取用户 UT 服务
     */
    public abstract DPSUtService getUtService();

    //noinspection deprecation
    private static final class CppProxy extends DPSPubManager {
        /**
         * Handle identifying this user's native manager; it is passed first to every getter's
         * native call.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle is refused so getters never forward a reference to no object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            // Only the first destroy call sees the flag unset and releases the handle; later
            // calls, including from finalize, do nothing.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws java.lang.Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
        @Override
        public DPSSyncService getSyncService()
        {
            return getSyncServiceNative(nativeRef);
        }
        private native DPSSyncService getSyncServiceNative(long _nativeRef);

        @Override
        public DPSRpcService getRpcService()
        {
            return getRpcServiceNative(nativeRef);
        }
        private native DPSRpcService getRpcServiceNative(long _nativeRef);

        @Override
        public DPSAuthService getAuthService()
        {
            // The service object comes back from a native call each time; this proxy keeps no Java
            // reference to it between calls.
            return getAuthServiceNative(nativeRef);
        }
        private native DPSAuthService getAuthServiceNative(long _nativeRef);

        @Override
        public String getUserId()
        {
            // The id is fetched from native code on every call rather than stored when the proxy
            // is built.
            return getUserIdNative(nativeRef);
        }
        private native String getUserIdNative(long _nativeRef);

        @Override
        public DPSUtService getUtService()
        {
            return getUtServiceNative(nativeRef);
        }
        private native DPSUtService getUtServiceNative(long _nativeRef);
    }
}

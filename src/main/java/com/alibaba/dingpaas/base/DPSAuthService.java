/*
 * Declares one account's authorization service: login, logout, kicking a device off, registering
 * login and logout listeners, and status queries for connection, network type, local login and
 * network availability. The private CppProxy subclass carries out each operation by passing its
 * stored native handle and the caller's arguments to a matching private native method. The Java
 * side therefore keeps no state beyond that handle and a destroyed flag, and every result, such as
 * the add/remove booleans, comes straight back from native code.
 */
package com.alibaba.dingpaas.base;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 授权鉴权服务
 */
public abstract class DPSAuthService {

    /**
     * 登录
     */
    public abstract void login();

    /**
     * 退出当前已登录帐号
     *  @param listener 退出回调
     */
    public abstract void logout(DPSLogoutListener listener);

    /**
     * 踢人接口
     * @param userId 被踢的用户ID
     * @param deviceId 被踢端的设备标识
     * @param listener listener
     */
    public abstract void kickout(int userId, String deviceId, DPSKickoutListener listener);

    /**
     * 添加【登录】【登出】监听
     *
     * @param listener 监听器
     * @return true: 添加成功;
     */
    public abstract boolean addListener(DPSAuthListener listener);

    /**
     * 删除【登录】【登出】监听
     *
     * @param listener 监听器
     * @return true: 删除成功;
     */
    public abstract boolean removeListener(DPSAuthListener listener);

    /**
     * 删除所有已添加的监听
     */
    public abstract void removeAllListeners();

    /**
     * @return 当前连接状态
     */
    public abstract DPSConnectionStatus getConnectionStatus();

    /**
     * @return 当前网络类型
     */
    public abstract DPSNetType getNetType();

    /**
     * @return 是否本地已登录
     */
    public abstract boolean isLocalLogin();

    /**
     * @return 网络是否可用
     */
    public abstract boolean isNetworkAvailable();

    //noinspection deprecation
    private static final class CppProxy extends DPSAuthService {
        /**
         * Handle to the native object behind this proxy; it is set once in the constructor and
         * passed as the first argument of every native call below.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle refers to no native object, so construction fails at once rather than
            // letting later calls forward zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            // getAndSet returns the previous flag, so only the first caller sees false and runs
            // nativeDestroy; any later call, such as the one from finalize, does nothing.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws java.lang.Throwable {
            // Destroy runs first so the native object is released when the proxy is collected,
            // even if nobody called djinniPrivateDestroy.
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
        @Override
        public void login()
        {
            loginNative(nativeRef);
        }
        private native void loginNative(long _nativeRef);

        @Override
        public void logout(DPSLogoutListener listener)
        {
            // The listener goes to native code together with the handle; this method returns
            // nothing, so the logout outcome can only come back through that listener.
            logoutNative(nativeRef, listener);
        }
        private native void logoutNative(long _nativeRef, DPSLogoutListener listener);

        @Override
        public void kickout(int userId, String deviceId, DPSKickoutListener listener)
        {
            // userId and deviceId are forwarded unchanged; no Java-side check is made on either,
            // including a null deviceId.
            kickoutNative(nativeRef, userId, deviceId, listener);
        }
        private native void kickoutNative(long _nativeRef, int userId, String deviceId, DPSKickoutListener listener);

        @Override
        public boolean addListener(DPSAuthListener listener)
        {
            // The boolean is whatever the native side reports for the add; this layer adds no
            // duplicate or null check of its own.
            return addListenerNative(nativeRef, listener);
        }
        private native boolean addListenerNative(long _nativeRef, DPSAuthListener listener);

        @Override
        public boolean removeListener(DPSAuthListener listener)
        {
            return removeListenerNative(nativeRef, listener);
        }
        private native boolean removeListenerNative(long _nativeRef, DPSAuthListener listener);

        @Override
        public void removeAllListeners()
        {
            removeAllListenersNative(nativeRef);
        }
        private native void removeAllListenersNative(long _nativeRef);

        @Override
        public DPSConnectionStatus getConnectionStatus()
        {
            return getConnectionStatusNative(nativeRef);
        }
        private native DPSConnectionStatus getConnectionStatusNative(long _nativeRef);

        @Override
        public DPSNetType getNetType()
        {
            return getNetTypeNative(nativeRef);
        }
        private native DPSNetType getNetTypeNative(long _nativeRef);

        @Override
        public boolean isLocalLogin()
        {
            return isLocalLoginNative(nativeRef);
        }
        private native boolean isLocalLoginNative(long _nativeRef);

        @Override
        public boolean isNetworkAvailable()
        {
            return isNetworkAvailableNative(nativeRef);
        }
        private native boolean isNetworkAvailableNative(long _nativeRef);
    }
}

/*
 * Serves as the SDK entry point that ties modules to users. Static methods create, fetch and
 * release the engine, install a log handler, and reset one user's stored data. Instance methods
 * expose settings, register modules, start the engine, report server time and app
 * foreground/background changes, and create, look up and release per-user managers. Each static
 * call forwards to a static native method on the private CppProxy, and each instance call forwards
 * to a native method with the proxy's stored handle, so engine state lives entirely on the native
 * side. Start and manager creation and release report their results through listener arguments.
 */
package com.alibaba.dingpaas.base;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DPSPubEngine是组织模块与用户关系的主体
 * <p>
 * 1. 组织SDK中模块与用户关系。 <br>
 * 2. 包含了SDK全局属性配置接口。 <br>
 * 3. 帮助对用户单元进行创建、释放等操作。 <br>
 * 4. 帮助对模块服务的启动、状态查询。
 */
public abstract class DPSPubEngine {
    /**
     * 最大的用户管理数量
     */
    public static final int MAX_MANAGER_NUM = 10;

    /**
     * 设置日志等级与日志处理器
     */
    public static  void setLogHandler(DPSLogLevel level, DPSLogHandler logHandler) {
        // Static entry points delegate to CppProxy's static natives, which take no handle because
        // they are not bound to any proxy instance.
        CppProxy.setLogHandler(level, logHandler);
    }

    /**
     * 获取SDK引擎对象
     */
    public static DPSPubEngine getDPSEngine() {
        return CppProxy.getDPSEngine();
    }

    /**
     * 创建SDK引擎对象
     */
    public static DPSPubEngine createDPSEngine() {
        // Callers see the native-built engine only as DPSPubEngine, since CppProxy is private and
        // cannot be named outside this class.
        return CppProxy.createDPSEngine();
    }

    /**
     * 释放引擎
     */
    public static void releaseDPSEngine() {
        // Release takes no engine argument, so no DPSPubEngine reference the caller holds is
        // passed in; native code decides what is released.
        CppProxy.releaseDPSEngine();
    }

    /**
     * 重置用户数据
     */
    public static void resetUserData(String userId, String deviceId, String configJsons, DPSResetUserDataListener listener) {
        // configJsons is forwarded as one string, and because the method returns nothing the
        // outcome arrives only through the listener.
        CppProxy.resetUserData(userId, deviceId, configJsons, listener);
    }

    /**
     * 获取SDK设置服务
     *
     * @return pubSettingService
     */
    public abstract DPSPubSettingService getSettingService();

    /**
     * 获取当前引擎所支持的用户
     * @return userIds
     */
    public abstract ArrayList<String> getUserIds();

    /**
     * 根据UserId，创建一个管理用户操作的对象
     * @param userId 用户Id
     * @param callback 创建结果回调
     */
    public abstract void createDPSManager(String userId, DPSPubManagerCreateListener callback);

    /**
     * 为SDK设置监听器
     * @param pubEngineListener PubEngine状态回调
     */
    public abstract void setListener(DPSPubEngineListener pubEngineListener);

    /**
     * 启动SDK
     * @param callback 启动回调
     */
    public abstract void start(DPSEngineStartListener callback);

    /**
     * 释放用户对应的实例
     *  @param userId 用户帐号Id
     * @param callback 释放用户Manager回调
     */
    public abstract void releaseDPSManager(String userId, DPSReleaseManagerListener callback);

    /**
     * 注册模块
     */
    public abstract DPSError registerModule(DPSModuleInfo moduleInfo);

    /**
     * 获取引擎初始化完成状态
     * @return returnObject
     */
    public abstract boolean isStarted();

    /**
     * 获取当前已创建的DPSManager实例
     * @return returnObject
     */
    public abstract DPSPubManager getDPSManager(String userId);

    /**
     * 获取服务端时间
     * @return returnObject
     */
    public abstract long getServerTimeClock( );

    public abstract void onAppWillEnterForeground();

    public abstract void onAppDidEnterBackground();

    //noinspection deprecation
    private static final class CppProxy extends DPSPubEngine {
        /**
         * Native handle for this engine; every instance method passes it first, and it never
         * changes after construction.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Zero is refused so no engine proxy can exist without a native object behind it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            // getAndSet lets only the first of several destroy calls, including the one from
            // finalize, reach nativeDestroy.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws java.lang.Throwable {
            // Destroy runs before super.finalize so an engine proxy that is garbage collected
            // still releases its native object.
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
        @Override
        public DPSPubManager getDPSManager(String userId)
        {
            return getDPSManagerNative(nativeRef, userId);
        }
        private native DPSPubManager getDPSManagerNative(long _nativeRef, String userId);

        @Override
        public ArrayList<String> getUserIds()
        {
            return getUserIdsNative(nativeRef);
        }
        private native ArrayList<String> getUserIdsNative(long _nativeRef);

        @Override
        public long getServerTimeClock()
        {
            // The server clock value is read from native code on each call; nothing is cached in
            // Java between calls.
            return getServerTimeClockNative(nativeRef);
        }
        private native long getServerTimeClockNative(long _nativeRef);

        @Override
        public void onAppWillEnterForeground()
        {
            onAppWillEnterForegroundNative(nativeRef);
        }
        private native void onAppWillEnterForegroundNative(long _nativeRef);

        @Override
        public void onAppDidEnterBackground()
        {
            onAppDidEnterBackgroundNative(nativeRef);
        }
        private native void onAppDidEnterBackgroundNative(long _nativeRef);

        @Override
        public DPSPubSettingService getSettingService()
        {
            return getSettingServiceNative(nativeRef);
        }
        private native DPSPubSettingService getSettingServiceNative(long _nativeRef);

        @Override
        public void createDPSManager(String userId, DPSPubManagerCreateListener callback)
        {
            // The new manager is delivered through the listener, since this call returns nothing;
            // getDPSManager can fetch one that already exists.
            createDPSManagerNative(nativeRef, userId, callback);
        }
        private native void createDPSManagerNative(long _nativeRef, String userId, DPSPubManagerCreateListener callback);

        @Override
        public void setListener(DPSPubEngineListener pubEngineListener)
        {
            setListenerNative(nativeRef, pubEngineListener);
        }
        private native void setListenerNative(long _nativeRef, DPSPubEngineListener pubEngineListener);

        @Override
        public void start(DPSEngineStartListener callback)
        {
            // The start result comes back through the callback; isStarted queries the same native
            // engine for the current state afterwards.
            startNative(nativeRef, callback);
        }
        private native void startNative(long _nativeRef, DPSEngineStartListener callback);

        @Override
        public void releaseDPSManager(String userId, DPSReleaseManagerListener callback)
        {
            releaseDPSManagerNative(nativeRef, userId, callback);
        }
        private native void releaseDPSManagerNative(long _nativeRef, String userId, DPSReleaseManagerListener callback);

        @Override
        public boolean isStarted()
        {
            return isStartedNative(nativeRef);
        }
        private native boolean isStartedNative(long _nativeRef);


        @Override
        public DPSError registerModule(DPSModuleInfo moduleInfo)
        {
            // Unlike start and manager creation, module registration reports its outcome
            // synchronously as a returned DPSError.
            return registerModuleNative(nativeRef, moduleInfo);
        }
        private native DPSError registerModuleNative(long _nativeRef, DPSModuleInfo moduleInfo);

        /**
         * These static natives back the public static methods of DPSPubEngine and are reachable
         * only through those wrappers, because CppProxy is private.
         */
        public static native DPSPubEngine getDPSEngine();

        public static native DPSPubEngine createDPSEngine();

        public static native void releaseDPSEngine();

        public static native void setLogHandler(DPSLogLevel level, DPSLogHandler logHandler);

        public static native void resetUserData(String userId, String deviceId, String configJsons, DPSResetUserDataListener listener);
    }
}

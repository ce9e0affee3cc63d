/*
 * Declares the callbacks a module provides so the SDK can drive it. They cover engine lifecycle
 * events (before start with a cache path, started, released), app foreground and background
 * changes, and per-user instance creation, initialization and release. Per user, the module is
 * asked for an auth handler and is given a completion callback and a service provider to
 * initialize with. It is then told the creation result, and later told of the release. The module
 * also hands back its sync protocol settings as a list. The private CppProxy subclass implements
 * every callback by forwarding to a native method keyed by its stored handle.
 */
package com.alibaba.dingpaas.base;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SDK初始化的时候，模块需要提供的回调接口
 * 用于提供给模块用来被DingpaasSDK回调，初始化多用户实例
 */
public abstract class DPSModuleEventHandler {

    /**
     * SDK已经启动
     */
    public abstract void onEngineStarted();

    /**
     * SDK即将启动
     */
    public abstract void onBeforeEngineStart(String cachePath);

    /**
     * SDK已经释放
     */
    public abstract void onEngineReleased();

    /**
     * SDK即将创建单个用户的实例
     */
    public abstract void onBeforeManagerCreate(DPSUserId id);

    /**
     * 当App即将进入前台时，需要通知模块
     */
    public abstract void onAppWillEnterForeground();

    /**
     * 当App已经进入后台时，需要通知模块
     */
    public abstract void onAppDidEnterBackground();

    /**
     * 需要模块提供在初始化多用户实例时的回调
     * @param id
     * @param callback
     */
    public abstract void onInitModuleForUser(final DPSUserId id, final DPSModuleEventHandlerCallback callback, DPSServiceProvider provider);

    /**
     * 需要模块获取各自模块需要的DPSAuthHandler
     * @param id
     * @return
     */
    public abstract DPSAuthHandler onGetAuthHandler(DPSUserId id);

    /**
     * 多用户实例创建完成后的回调
     * @param id
     * @param error
     */
    public abstract void onManagerCreateFinished(final DPSUserId id, final DPSError error);

    /**
     * 多用户实例释放时的回调
     * @param id
     */
    public abstract void onReleaseManager(DPSUserId id);

    /**
     * 需要各模块获取的SyncProtocolInfo数据
     */
    public abstract ArrayList<DPSSyncProtocolInfo> onGetSyncProtocolInfo();

    //noinspection deprecation
    private static final class CppProxy extends DPSModuleEventHandler {
        /**
         * Native handle fixed at construction; every forwarded callback passes it first so native
         * code knows which module object to invoke.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Rejecting zero here means every forwarding method below can assume it holds a real
            // native reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            // The atomic flag makes release idempotent: for example, an explicit destroy followed
            // by finalize calls nativeDestroy once, not twice.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws java.lang.Throwable {
            // Destroy precedes super.finalize so a proxy dropped without an explicit destroy still
            // frees its native object.
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
        @Override
        public void onEngineStarted()
        {
            onEngineStartedNative(nativeRef);
        }
        private native void onEngineStartedNative(long _nativeRef);

        @Override
        public void onBeforeEngineStart(String cachePath)
        {
            // The cache path string is forwarded as given; this layer neither checks it nor
            // creates the directory.
            onBeforeEngineStartNative(nativeRef, cachePath);
        }
        private native void onBeforeEngineStartNative(long _nativeRef, String cachePath);

        @Override
        public void onEngineReleased()
        {
            onEngineReleasedNative(nativeRef);
        }
        private native void onEngineReleasedNative(long _nativeRef);

        @Override
        public void onBeforeManagerCreate(DPSUserId id)
        {
            onBeforeManagerCreateNative(nativeRef, id);
        }
        private native void onBeforeManagerCreateNative(long _nativeRef, DPSUserId id);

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
        public void onInitModuleForUser(final DPSUserId id, final DPSModuleEventHandlerCallback callback, DPSServiceProvider provider)
        {
            // The id, callback and provider go to native code as they are; this method returns
            // nothing, so any completion must be reported through the callback.
            onInitModuleForUserNative(nativeRef, id, callback, provider);
        }
        private native void onInitModuleForUserNative(long _nativeRef, final DPSUserId id, final DPSModuleEventHandlerCallback callback, DPSServiceProvider provider);

        @Override
        public DPSAuthHandler onGetAuthHandler(DPSUserId id)
        {
            // Returns whatever handler native code yields for this user id; no null check is
            // applied on the Java side.
            return onGetAuthHandlerNative(nativeRef, id);
        }
        private native DPSAuthHandler onGetAuthHandlerNative(long _nativeRef, DPSUserId id);

        @Override
        public void onManagerCreateFinished(final DPSUserId id, final DPSError error)
        {
            // The error object is forwarded together with the id, so success or failure of the
            // creation is carried by that argument rather than by a separate call.
            onManagerCreateFinishedNative(nativeRef, id, error);
        }
        private native void onManagerCreateFinishedNative(long _nativeRef, final DPSUserId id, final DPSError error);

        @Override
        public void onReleaseManager(DPSUserId id)
        {
            onReleaseManagerNative(nativeRef, id);
        }
        private native void onReleaseManagerNative(long _nativeRef, DPSUserId id);

        @Override
        public ArrayList<DPSSyncProtocolInfo> onGetSyncProtocolInfo()
        {
            // The list is built on the native side and returned to the caller directly, with no
            // copying or filtering here.
            return onGetSyncProtocolInfoNative(nativeRef);
        }
        private native ArrayList<DPSSyncProtocolInfo> onGetSyncProtocolInfoNative(long _nativeRef);
    }
}

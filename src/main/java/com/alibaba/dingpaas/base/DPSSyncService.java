package com.alibaba.dingpaas.base;

import java.util.concurrent.atomic.AtomicBoolean;

/*
 DPaaS Sync Service is used for DPaaS sync service, such as adding topic event listeners, biz event listeners
 and package data handlers.
 */
public abstract class DPSSyncService {

    /**
     Add topic event listener to sync service.

     @param topic topic to listen.

     @param listener The listener receiver to apply.
     */
    public abstract boolean addSyncTopicEventListener(String topic, DPSSyncPlusTopicEventListener listener);

    /**
     Remove topic event listener from sync service.

     @param topic topic to listen.

     @param listener The listener receiver to apply.
     */
    public abstract boolean removeSyncTopicEventListener(String topic, DPSSyncPlusTopicEventListener listener);

    /**
     Add sync biz event listener to sync service.

     @param bizPackageId biz event id.

     @param listener The biz listener receiver to apply.
     */
    public abstract boolean addSyncBizEventListener(int bizPackageId, DPSSyncPlusBizEventListener listener);

    /**
     Remove biz event listener from sync service.
     
     @param bizPackageId biz event id.

     @param listener The listener receiver to apply.
     */
    public abstract boolean removeSyncBizEventListener(int bizPackageId, DPSSyncPlusBizEventListener listener);

    /**
     Add data handler for special package to sync service.

     @param packageId package id for data handler.

     @param handler The data handler to apply.
     */
    public abstract boolean addSyncDataHandler(int packageId, DPSSyncPlusPackageDataHandler handler);

    /**
     Remove data handler for special package from sync service.
     
     @param packageId package id for data handler.

     @param handler The data handler to apply.
     */
    public abstract boolean removeSyncDataHandler(int packageId, DPSSyncPlusPackageDataHandler handler);

    /**
     * Proxy over the native sync service; each add or remove call forwards its arguments unchanged
     * and returns the native boolean result.
     */
    private static final class CppProxy extends DPSSyncService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Construction fails on a zero handle, so a proxy always holds a non-zero native
            // reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void djinniPrivateDestroy()
        {
            // Only the first caller flips the flag and frees the native object; later calls,
            // including the finalizer, do nothing.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        /**
         * The finalizer is only a fallback for proxies never destroyed explicitly; when it runs
         * depends on the garbage collector.
         */
        protected void finalize() throws java.lang.Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public boolean addSyncTopicEventListener(String topic, DPSSyncPlusTopicEventListener listener)
        {
            // The listener object itself is passed to native code, so removal should be called
            // with the same instance that was added.
            return addSyncTopicEventListenerNative(this.nativeRef, topic, listener);
        }
        private native boolean addSyncTopicEventListenerNative(long _nativeRef, String topic, DPSSyncPlusTopicEventListener listener);

        @Override
        public boolean removeSyncTopicEventListener(String topic, DPSSyncPlusTopicEventListener listener)
        {
            return removeSyncTopicEventListenerNative(this.nativeRef, topic, listener);
        }
        private native boolean removeSyncTopicEventListenerNative(long _nativeRef, String topic, DPSSyncPlusTopicEventListener listener);

        @Override
        public boolean addSyncBizEventListener(int bizPackageId, DPSSyncPlusBizEventListener listener)
        {
            return addSyncBizEventListenerNative(this.nativeRef, bizPackageId, listener);
        }
        private native boolean addSyncBizEventListenerNative(long _nativeRef, int bizPackageId, DPSSyncPlusBizEventListener listener);

        @Override
        public boolean removeSyncBizEventListener(int bizPackageId, DPSSyncPlusBizEventListener listener)
        {
            return removeSyncBizEventListenerNative(this.nativeRef, bizPackageId, listener);
        }
        private native boolean removeSyncBizEventListenerNative(long _nativeRef, int bizPackageId, DPSSyncPlusBizEventListener listener);

        @Override
        public boolean addSyncDataHandler(int packageId, DPSSyncPlusPackageDataHandler handler)
        {
            // Handlers are keyed by an int package id; duplicate or unknown ids are handled
            // entirely on the native side, with the outcome reported only through the boolean.
            return addSyncDataHandlerNative(this.nativeRef, packageId, handler);
        }
        private native boolean addSyncDataHandlerNative(long _nativeRef, int packageId, DPSSyncPlusPackageDataHandler handler);

        @Override
        public boolean removeSyncDataHandler(int packageId, DPSSyncPlusPackageDataHandler handler)
        {
            return removeSyncDataHandlerNative(this.nativeRef, packageId, handler);
        }
        private native boolean removeSyncDataHandlerNative(long _nativeRef, int packageId, DPSSyncPlusPackageDataHandler handler);
    }
}

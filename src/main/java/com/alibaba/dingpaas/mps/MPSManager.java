/*
 * Represents one user's session as returned by MPSEngine.getMPSManager, exposing the user id and
 * four service objects. Each getter fetches its value from native code on every call, with no
 * Java-side caching. The nested proxy holds the native handle, refuses a zero handle at
 * construction and frees the native side once through an atomic flag, either explicitly or in
 * finalize.
 */
package com.alibaba.dingpaas.mps;

import com.alibaba.dingpaas.base.DPSAuthService;
import com.alibaba.dingpaas.base.DPSRpcService;
import com.alibaba.dingpaas.base.DPSSyncService;
import com.alibaba.dingpaas.base.DPSUtService;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MPSManager {
    public abstract String getUserId();

    public abstract DPSAuthService getAuthService();

    public abstract DPSUtService getUtService();

    public abstract DPSSyncService getSyncService();

    public abstract DPSRpcService getRpcService();

    /**
     * Native declarations appear in a different order from the overrides; JNI binds by name and
     * signature, so the order has no effect.
     */
    private static final class CppProxy extends MPSManager {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private native DPSAuthService getAuthServiceNative(long nativeRef);

        private native DPSRpcService getRpcServiceNative(long nativeRef);

        private native DPSSyncService getSyncServiceNative(long nativeRef);

        private native DPSUtService getUtServiceNative(long nativeRef);

        private native String getUserIdNative(long nativeRef);

        private native void nativeDestroy(long nativeRef);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        @Override
        public String getUserId() {
            return getUserIdNative(this.nativeRef);
        }

        @Override
        public DPSAuthService getAuthService() {
            return getAuthServiceNative(this.nativeRef);
        }

        @Override
        public DPSUtService getUtService() {
            return getUtServiceNative(this.nativeRef);
        }

        @Override
        public DPSSyncService getSyncService() {
            return getSyncServiceNative(this.nativeRef);
        }

        @Override
        public DPSRpcService getRpcService() {
            return getRpcServiceNative(this.nativeRef);
        }

        /**
         * Same once-only release as the engine proxy: getAndSet(true) lets only the first caller
         * reach nativeDestroy.
         */
        public void djinniPrivateDestroy() {
            if (!this.destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        @Override
        protected void finalize() throws Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }
    }
}

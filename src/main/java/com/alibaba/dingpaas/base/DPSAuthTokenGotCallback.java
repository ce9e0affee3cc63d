/*
 * Receives an auth token on success, or an error code and message on failure. Its private CppProxy
 * subclass forwards each outcome to a native method keyed by a stored native handle. The handle is
 * checked for zero on construction and released at most once, guarded by a destroyed flag that
 * both explicit destroy and finalize consult.
 */
package com.alibaba.dingpaas.base;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DPSAuthTokenGotCallback {

    public abstract void onSuccess(DPSAuthToken token);

    public abstract void onFailure(int errCode, String errMsg);

    //noinspection deprecation
    private static final class CppProxy extends DPSAuthTokenGotCallback {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            // Only the first call flips the flag from false and releases the handle; repeated
            // calls are no-ops.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws java.lang.Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
        @Override
        public void onSuccess(DPSAuthToken token)
        {
            onSuccessNative(nativeRef, token);
        }
        private native void onSuccessNative(long _nativeRef, DPSAuthToken token);

        @Override
        public void onFailure(int errCode, String errMsg)
        {
            // The error code and message pass through untouched; no mapping or translation happens
            // here.
            onFailureNative(nativeRef, errCode, errMsg);
        }
        private native void onFailureNative(long _nativeRef, int errCode, String errMsg);
    }
}

/*
 * Carries the result of a sync acknowledgement as either onSuccess or onFailed with a reason
 * string. Its private CppProxy forwards both calls, with its native handle, to native methods. It
 * releases the native object once through djinniPrivateDestroy, whether that is called directly or
 * from finalize.
 */
package com.alibaba.dingpaas.base;

import java.util.concurrent.atomic.AtomicBoolean;

/*
 Describe for the ack info.
 */
public abstract class DPSSyncPlusAck {

    public abstract void onSuccess();

    public abstract void onFailed(String reason);

    private static final class CppProxy extends DPSSyncPlusAck
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void djinniPrivateDestroy()
        {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void onSuccess()
        {
            onSuccessNative(this.nativeRef);
        }
        private native void onSuccessNative(long _nativeRef);

        @Override
        public void onFailed(String reason)
        {
            // The reason string is passed through unchanged; nothing here checks it for null or
            // empty.
            onFailedNative(this.nativeRef, reason);
        }
        private native void onFailedNative(long _nativeRef, String reason);
    }
}

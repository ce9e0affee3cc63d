/*
 * Manages a group of DPSUtListener callbacks held on the native side: add one, remove one, or
 * clear them all. The private CppProxy turns each call into a native call keyed by its handle. The
 * add and remove results are whatever boolean the native side returns, and removeAllListeners
 * reports nothing back.
 */
package com.alibaba.dingpaas.base;

import java.util.concurrent.atomic.AtomicBoolean;

/*
 DPaaS Service UT Service. addListener() remove Listener() remove all
 */
public abstract class DPSUtService {

    /**
     Add a listener to cb.
     */
    public abstract boolean addListener(DPSUtListener listener);

    /**
     Remove a listener from cb.
     */
    public abstract boolean removeListener(DPSUtListener listener);

    /**
     Remove all listener.
     */
    public abstract void removeAllListeners();

    private static final class CppProxy extends DPSUtService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // The same zero-handle guard as the other proxies: a proxy never exists without a
            // nonzero native reference behind it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void djinniPrivateDestroy()
        {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        /**
         * finalize releases the native object when the collector reclaims the proxy. Because
         * djinniPrivateDestroy is guarded by the flag, an earlier explicit call makes this a
         * no-op.
         */
        protected void finalize() throws java.lang.Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public boolean addListener(DPSUtListener listener)
        {
            return addListenerNative(this.nativeRef, listener);
        }
        private native boolean addListenerNative(long _nativeRef, DPSUtListener listener);

        @Override
        public boolean removeListener(DPSUtListener listener)
        {
            return removeListenerNative(this.nativeRef, listener);
        }
        private native boolean removeListenerNative(long _nativeRef, DPSUtListener listener);

        @Override
        public void removeAllListeners()
        {
            removeAllListenersNative(this.nativeRef);
        }
        private native void removeAllListenersNative(long _nativeRef);
    }
}

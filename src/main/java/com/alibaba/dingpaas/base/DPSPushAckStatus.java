/*
 * Reports the outcome of a push acknowledgement through four abstract calls: three fixed outcomes
 * and one that carries an integer error type. The private CppProxy subclass implements all four by
 * passing its stored native handle, plus errType for ackStatus, to a matching native method. The
 * Java side keeps no acknowledgement state of its own.
 */
package com.alibaba.dingpaas.base;

import java.util.concurrent.atomic.AtomicBoolean;

/*
 Describe for the ack info.
 */
public abstract class DPSPushAckStatus {

    /**
     Push status is ok
     */
    public abstract void ackSuccess();

    /**
     Push status invalid
     */
    public abstract void ackInvalid();

    /**
     Push status exception
     */
    public abstract void ackException();

    /**
     Push status ack status.
     */
    public abstract void ackStatus(int errType);

    private static final class CppProxy extends DPSPushAckStatus
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused up front, so every proxy that exists has a nonzero
            // nativeRef to hand to the native calls.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void djinniPrivateDestroy()
        {
            // getAndSet flips the flag and returns the old value in one atomic step. If an
            // explicit call and finalize both arrive, or two threads race, nativeDestroy runs only
            // for the first of them.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void ackSuccess()
        {
            ackSuccessNative(this.nativeRef);
        }
        private native void ackSuccessNative(long _nativeRef);

        @Override
        public void ackInvalid()
        {
            ackInvalidNative(this.nativeRef);
        }
        private native void ackInvalidNative(long _nativeRef);

        @Override
        public void ackException()
        {
            ackExceptionNative(this.nativeRef);
        }
        private native void ackExceptionNative(long _nativeRef);

        @Override
        public void ackStatus(int errType)
        {
            ackStatusNative(this.nativeRef, errType);
        }
        private native void ackStatusNative(long _nativeRef, int errType);
    }
}

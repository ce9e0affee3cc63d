/*
 * Sends class-scene RPC requests (create, detail, start, stop) into native code. Each abstract
 * method takes a request and a callback and returns void, so the caller gets no result from the
 * call itself. The private CppProxy hands both objects, plus its native handle, to a matching
 * native method. The handle is released once, through djinniPrivateDestroy or finalization.
 */
package com.alibaba.dingpaas.sceneclass;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SceneclassRpcInterface {
    public abstract void createClass(CreateClassReq req, CreateClassCb cb);

    public abstract void getClassDetail(GetClassDetailReq req, GetClassDetailCb cb);

    public abstract void startClass(StartClassReq req, StartClassCb cb);

    public abstract void stopClass(StopClassReq req, StopClassCb cb);

    /**
     * No factory exists here and the constructor is private, so proxies reach Java only as objects
     * built by native code.
     */
    private static final class CppProxy extends SceneclassRpcInterface
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused at construction, so every forwarding method works with a
            // nonzero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void djinniPrivateDestroy()
        {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            // Frees the handle during garbage collection if djinniPrivateDestroy was never called;
            // after an explicit call, the flag turns this into a no-op.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void createClass(CreateClassReq req, CreateClassCb cb)
        {
            // req and cb are passed on with no Java-side check, so a null argument reaches the
            // native method unchanged.
            createClassNative(this.nativeRef, req, cb);
        }
        private native void createClassNative(long _nativeRef, CreateClassReq req, CreateClassCb cb);

        @Override
        public void getClassDetail(GetClassDetailReq req, GetClassDetailCb cb)
        {
            getClassDetailNative(this.nativeRef, req, cb);
        }
        private native void getClassDetailNative(long _nativeRef, GetClassDetailReq req, GetClassDetailCb cb);

        @Override
        public void startClass(StartClassReq req, StartClassCb cb)
        {
            startClassNative(this.nativeRef, req, cb);
        }
        private native void startClassNative(long _nativeRef, StartClassReq req, StartClassCb cb);

        @Override
        public void stopClass(StopClassReq req, StopClassCb cb)
        {
            stopClassNative(this.nativeRef, req, cb);
        }
        private native void stopClassNative(long _nativeRef, StopClassReq req, StopClassCb cb);
    }
}

/*
 * Sends live-scene RPC calls into native code: fetching detail or a list, creating, updating and
 * stopping a live. Each call pairs a request object with a callback and returns void. The private
 * CppProxy forwards its native handle with both arguments to a same-named native method. Release
 * happens once, guarded by an atomic flag, through djinniPrivateDestroy or finalization.
 */
package com.alibaba.dingpaas.scenelive;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SceneliveRpcInterface {
    public abstract void getLiveDetail(SceneGetLiveDetailReq req, GetLiveDetailCb cb);

    public abstract void getLiveList(SceneGetLiveListReq req, GetLiveListCb cb);

    public abstract void createLive(SceneCreateLiveReq req, CreateLiveCb cb);

    public abstract void updateLive(SceneUpdateLiveReq req, UpdateLiveCb cb);

    public abstract void stopLive(SceneStopLiveReq req, StopLiveCb cb);

    /**
     * Its constructor is private and no Java code here calls it, so instances are created by
     * native code.
     */
    private static final class CppProxy extends SceneliveRpcInterface
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle would make each native call below meaningless, so construction fails
            // with a RuntimeException instead.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void djinniPrivateDestroy()
        {
            // For example, calling this twice runs nativeDestroy once. The first getAndSet returns
            // false; the second returns true and the call is skipped.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            // Frees the handle during garbage collection if no explicit destroy call came first.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void getLiveDetail(SceneGetLiveDetailReq req, GetLiveDetailCb cb)
        {
            // Neither req nor cb is inspected in Java; both go straight to the native method
            // together with the stored handle.
            getLiveDetailNative(this.nativeRef, req, cb);
        }
        private native void getLiveDetailNative(long _nativeRef, SceneGetLiveDetailReq req, GetLiveDetailCb cb);

        @Override
        public void getLiveList(SceneGetLiveListReq req, GetLiveListCb cb)
        {
            getLiveListNative(this.nativeRef, req, cb);
        }
        private native void getLiveListNative(long _nativeRef, SceneGetLiveListReq req, GetLiveListCb cb);

        @Override
        public void createLive(SceneCreateLiveReq req, CreateLiveCb cb)
        {
            createLiveNative(this.nativeRef, req, cb);
        }
        private native void createLiveNative(long _nativeRef, SceneCreateLiveReq req, CreateLiveCb cb);

        @Override
        public void updateLive(SceneUpdateLiveReq req, UpdateLiveCb cb)
        {
            updateLiveNative(this.nativeRef, req, cb);
        }
        private native void updateLiveNative(long _nativeRef, SceneUpdateLiveReq req, UpdateLiveCb cb);

        @Override
        public void stopLive(SceneStopLiveReq req, StopLiveCb cb)
        {
            stopLiveNative(this.nativeRef, req, cb);
        }
        private native void stopLiveNative(long _nativeRef, SceneStopLiveReq req, StopLiveCb cb);
    }
}

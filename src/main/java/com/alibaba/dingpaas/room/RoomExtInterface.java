/*
 * Exposes room extension operations through an abstract type whose nested CppProxy forwards every
 * call to a native object named by a long handle. The create and destroy pairs for chat, live, rtc
 * and whiteboard each take a request and a callback and return nothing, so no result is held on
 * the Java side. The two secret getters instead return a String straight from native code, and
 * setListener passes a uid and listener through unchanged. The proxy's native object is released
 * once, either by an explicit djinniPrivateDestroy or when the garbage collector finalizes the
 * proxy.
 */
package com.alibaba.dingpaas.room;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RoomExtInterface {

    /**
     * Returns void and hands both req and cb to the native side, so any outcome of the call can
     * only reach the caller through cb.
     */
    public abstract void createChat(
            CreateChatReq req,
            CreateChatCb cb
    );

    public abstract void createLive(
            CreateLiveReq req,
            CreateLiveCb cb
    );

    public abstract void createRtc(
            CreateRtcReq req,
            CreateRtcCb cb
    );

    public abstract void createWhiteboard(
            CreateWhiteboardReq req,
            CreateWhiteboardCb cb
    );

    /**
     * The proxy keeps no record of which chats were created, so pairing a destroy with an earlier
     * create is left to the caller and the native side.
     */
    public abstract void destroyChat(
            DestroyChatReq req,
            DestroyChatCb cb
    );

    public abstract void destroyLive(
            DestroyLiveReq req,
            DestroyLiveCb cb
    );

    public abstract void destroyRtc(
            DestroyRtcReq req,
            DestroyRtcCb cb
    );

    public abstract void destroyWhiteboard(
            DestroyWhiteboardReq req,
            DestroyWhiteboardCb cb
    );

    /**
     * Unlike the request methods, this getter waits for a String value from the native side rather
     * than reporting through a callback.
     */
    public abstract String getQueenLiteSecret();

    public abstract String getQueenProSecret();

    /**
     * The proxy stores neither uid nor listener in a Java field; both go directly to the native
     * call.
     */
    public abstract void setListener(
            String uid,
            RoomNotificationListener listener
    );

    /**
     * Turns each abstract method into a call of a private native method whose first argument is
     * the stored handle; its constructor is private and is not called from Java code in this
     * class.
     */
    private static final class CppProxy extends RoomExtInterface
    {
        /**
         * Final, so one proxy stays tied to one native object for its whole life.
         */
        private final long nativeRef;
        /**
         * Becomes true once the native object has been released, so later destroy calls do
         * nothing.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle cannot name a native object, so construction fails at once instead of
            // producing a proxy that would pass zero to every native call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            // getAndSet flips the flag and returns its previous value in one atomic step, so if
            // two threads, or an explicit call followed by finalize, race here, nativeDestroy
            // still runs exactly once.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        private native void nativeDestroy(long _nativeRef);

        protected void finalize() throws java.lang.Throwable
        {
            // Releases the native object if the proxy is collected without an explicit destroy;
            // when djinniPrivateDestroy already ran, the flag turns this call into a no-op.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void createChat(CreateChatReq req, CreateChatCb cb)
        {
            // Each forwarder below follows this shape: the handle first, then the caller's
            // arguments unchanged.
            createChatNative(this.nativeRef, req, cb);
        }
        private native void createChatNative(long _nativeRef, CreateChatReq req, CreateChatCb cb);

        @Override
        public void createLive(CreateLiveReq req, CreateLiveCb cb)
        {
            createLiveNative(this.nativeRef, req, cb);
        }
        private native void createLiveNative(long _nativeRef, CreateLiveReq req, CreateLiveCb cb);

        @Override
        public void createRtc(CreateRtcReq req, CreateRtcCb cb)
        {
            createRtcNative(this.nativeRef, req, cb);
        }
        private native void createRtcNative(long _nativeRef, CreateRtcReq req, CreateRtcCb cb);

        @Override
        public void createWhiteboard(CreateWhiteboardReq req, CreateWhiteboardCb cb)
        {
            createWhiteboardNative(this.nativeRef, req, cb);
        }
        private native void createWhiteboardNative(long _nativeRef, CreateWhiteboardReq req, CreateWhiteboardCb cb);

        @Override
        public void destroyChat(DestroyChatReq req, DestroyChatCb cb)
        {
            destroyChatNative(this.nativeRef, req, cb);
        }
        private native void destroyChatNative(long _nativeRef, DestroyChatReq req, DestroyChatCb cb);

        @Override
        public void destroyLive(DestroyLiveReq req, DestroyLiveCb cb)
        {
            destroyLiveNative(this.nativeRef, req, cb);
        }
        private native void destroyLiveNative(long _nativeRef, DestroyLiveReq req, DestroyLiveCb cb);

        @Override
        public void destroyRtc(DestroyRtcReq req, DestroyRtcCb cb)
        {
            destroyRtcNative(this.nativeRef, req, cb);
        }
        private native void destroyRtcNative(long _nativeRef, DestroyRtcReq req, DestroyRtcCb cb);

        @Override
        public void destroyWhiteboard(DestroyWhiteboardReq req, DestroyWhiteboardCb cb)
        {
            destroyWhiteboardNative(this.nativeRef, req, cb);
        }
        private native void destroyWhiteboardNative(long _nativeRef, DestroyWhiteboardReq req, DestroyWhiteboardCb cb);

        @Override
        public String getQueenLiteSecret()
        {
            return getQueenLiteSecretNative(this.nativeRef);
        }
        private native String getQueenLiteSecretNative(long _nativeRef);

        @Override
        public String getQueenProSecret()
        {
            return getQueenProSecretNative(this.nativeRef);
        }
        private native String getQueenProSecretNative(long _nativeRef);

        @Override
        public void setListener(String uid, RoomNotificationListener listener)
        {
            setListenerNative(this.nativeRef, uid, listener);
        }
        private native void setListenerNative(long _nativeRef, String uid, RoomNotificationListener listener);
    }
}

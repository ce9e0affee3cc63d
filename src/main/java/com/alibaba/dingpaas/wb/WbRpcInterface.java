/*
 * Sends whiteboard RPC calls into native code. These cover opening and creating a board, deleting
 * a document or page, reporting page operations, reading page info, and starting, resuming,
 * pausing and stopping a recording. Each abstract method takes a request and a callback and
 * returns void, so the caller gets nothing back from the call itself. The private CppProxy
 * forwards the request, the callback and its native handle to a matching native method. Nothing on
 * the Java side enforces an order among these calls. The handle is released once, through
 * djinniPrivateDestroy or finalization.
 */
package com.alibaba.dingpaas.wb;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WbRpcInterface {
    public abstract void openWhiteboard(OpenWhiteboardReq req, OpenWhiteboardCb cb);

    public abstract void createWhiteboard(CreateWhiteboardReq req, CreateWhiteboardCb cb);

    public abstract void deleteWhiteboardDoc(DeleteWhiteboardDocReq req, DeleteWhiteboardDocCb cb);

    public abstract void reportWhiteboardPageOperate(ReportWhiteboardPageOperateReq req, ReportWhiteboardPageOperateCb cb);

    public abstract void deleteWhiteboardPage(DeleteWhiteboardPageReq req, DeleteWhiteboardPageCb cb);

    public abstract void getWhiteboardPageInfo(GetWhiteboardPageInfoReq req, GetWhiteboardPageInfoCb cb);

    public abstract void startWhiteboardRecording(StartWhiteboardRecordingReq req, StartWhiteboardRecordingCb cb);

    public abstract void resumeWhiteboardRecording(ResumeWhiteboardRecordingReq req, ResumeWhiteboardRecordingCb cb);

    public abstract void pauseWhiteboardRecording(PauseWhiteboardRecordingReq req, PauseWhiteboardRecordingCb cb);

    public abstract void stopWhiteboardRecording(StopWhiteboardRecordingReq req, StopWhiteboardRecordingCb cb);

    /**
     * No factory or other caller exists in Java and the constructor is private, so each proxy is
     * built by native code around a handle it supplies.
     */
    private static final class CppProxy extends WbRpcInterface
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Construction fails on a zero handle, so every forwarding method below can pass
            // nativeRef on unchecked.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void djinniPrivateDestroy()
        {
            // The atomic getAndSet decides which caller frees the handle. The first call, or the
            // winner of a race, sees false and calls nativeDestroy; any later call sees true and
            // does nothing.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            // Runs during garbage collection and frees the handle unless djinniPrivateDestroy
            // already did; super.finalize runs afterwards in both cases.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void openWhiteboard(OpenWhiteboardReq req, OpenWhiteboardCb cb)
        {
            // req and cb are not checked in Java; a null value reaches the native method as is.
            openWhiteboardNative(this.nativeRef, req, cb);
        }
        private native void openWhiteboardNative(long _nativeRef, OpenWhiteboardReq req, OpenWhiteboardCb cb);

        @Override
        public void createWhiteboard(CreateWhiteboardReq req, CreateWhiteboardCb cb)
        {
            createWhiteboardNative(this.nativeRef, req, cb);
        }
        private native void createWhiteboardNative(long _nativeRef, CreateWhiteboardReq req, CreateWhiteboardCb cb);

        @Override
        public void deleteWhiteboardDoc(DeleteWhiteboardDocReq req, DeleteWhiteboardDocCb cb)
        {
            deleteWhiteboardDocNative(this.nativeRef, req, cb);
        }
        private native void deleteWhiteboardDocNative(long _nativeRef, DeleteWhiteboardDocReq req, DeleteWhiteboardDocCb cb);

        @Override
        public void reportWhiteboardPageOperate(ReportWhiteboardPageOperateReq req, ReportWhiteboardPageOperateCb cb)
        {
            // Page operations are reported through the same request-and-callback path as the other
            // calls, with no extra Java-side handling.
            reportWhiteboardPageOperateNative(this.nativeRef, req, cb);
        }
        private native void reportWhiteboardPageOperateNative(long _nativeRef, ReportWhiteboardPageOperateReq req, ReportWhiteboardPageOperateCb cb);

        @Override
        public void deleteWhiteboardPage(DeleteWhiteboardPageReq req, DeleteWhiteboardPageCb cb)
        {
            deleteWhiteboardPageNative(this.nativeRef, req, cb);
        }
        private native void deleteWhiteboardPageNative(long _nativeRef, DeleteWhiteboardPageReq req, DeleteWhiteboardPageCb cb);

        @Override
        public void getWhiteboardPageInfo(GetWhiteboardPageInfoReq req, GetWhiteboardPageInfoCb cb)
        {
            getWhiteboardPageInfoNative(this.nativeRef, req, cb);
        }
        private native void getWhiteboardPageInfoNative(long _nativeRef, GetWhiteboardPageInfoReq req, GetWhiteboardPageInfoCb cb);

        @Override
        public void startWhiteboardRecording(StartWhiteboardRecordingReq req, StartWhiteboardRecordingCb cb)
        {
            // The Java side keeps no recording state. Start, resume, pause and stop each go
            // straight to their own native method, so a call made out of order is not caught here.
            startWhiteboardRecordingNative(this.nativeRef, req, cb);
        }
        private native void startWhiteboardRecordingNative(long _nativeRef, StartWhiteboardRecordingReq req, StartWhiteboardRecordingCb cb);

        @Override
        public void resumeWhiteboardRecording(ResumeWhiteboardRecordingReq req, ResumeWhiteboardRecordingCb cb)
        {
            // Like start, resume carries only the stored handle, the request and the callback into
            // native code.
            resumeWhiteboardRecordingNative(this.nativeRef, req, cb);
        }
        private native void resumeWhiteboardRecordingNative(long _nativeRef, ResumeWhiteboardRecordingReq req, ResumeWhiteboardRecordingCb cb);

        @Override
        public void pauseWhiteboardRecording(PauseWhiteboardRecordingReq req, PauseWhiteboardRecordingCb cb)
        {
            // Pausing is forwarded the same way; this proxy does not check whether a recording was
            // started first.
            pauseWhiteboardRecordingNative(this.nativeRef, req, cb);
        }
        private native void pauseWhiteboardRecordingNative(long _nativeRef, PauseWhiteboardRecordingReq req, PauseWhiteboardRecordingCb cb);

        @Override
        public void stopWhiteboardRecording(StopWhiteboardRecordingReq req, StopWhiteboardRecordingCb cb)
        {
            // Stop is the last recording call here, and it too is a single native call with no
            // Java-side checks.
            stopWhiteboardRecordingNative(this.nativeRef, req, cb);
        }
        private native void stopWhiteboardRecordingNative(long _nativeRef, StopWhiteboardRecordingReq req, StopWhiteboardRecordingCb cb);
    }
}

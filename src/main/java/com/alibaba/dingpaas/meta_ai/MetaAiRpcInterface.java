/*
 * Declares five model operations: answer upload, create, delete, download and list. Each takes a
 * request object and a callback object and returns nothing, so a result can reach the Java caller
 * only through the callback argument. The private nested CppProxy implements each operation by
 * forwarding the request and callback, with its stored native handle, to a native method of the
 * same shape. That handle is checked for zero at construction and released at most once, either by
 * djinniPrivateDestroy or by finalization.
 */
package com.alibaba.dingpaas.meta_ai;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MetaAiRpcInterface {
    public abstract void answerUpload(AnswerUploadReq answerUploadReq, AnswerUploadCb answerUploadCb);

    public abstract void create(CreateModelReq createModelReq, CreateCb createCb);

    public abstract void delete(DeleteModelReq deleteModelReq, DeleteCb deleteCb);

    public abstract void download(DownloadModelReq downloadModelReq, DownloadCb downloadCb);

    public abstract void list(ListModelReq listModelReq, ListCb listCb);

    private static final class CppProxy extends MetaAiRpcInterface {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is refused with a RuntimeException, so no proxy ever holds a zero handle
         * to pass along.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            // The atomic swap returns the old flag, so only the first of any number of calls,
            // including one from the finalizer thread, reaches nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Releases the handle on collection if no explicit destroy happened first; the flag keeps
         * this path and djinniPrivateDestroy from freeing it twice.
         */
        protected void finalize() throws Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        /**
         * Nothing is checked in Java before forwarding; a null request or callback goes to the
         * native side unchanged.
         */
        public void answerUpload(AnswerUploadReq answerUploadReq, AnswerUploadCb answerUploadCb) {
            answerUploadNative(this.nativeRef, answerUploadReq, answerUploadCb);
        }

        private native void answerUploadNative(long _nativeRef, AnswerUploadReq answerUploadReq, AnswerUploadCb answerUploadCb);

        public void create(CreateModelReq createModelReq, CreateCb createCb) {
            createNative(this.nativeRef, createModelReq, createCb);
        }

        private native void createNative(long _nativeRef, CreateModelReq createModelReq, CreateCb createCb);

        public void delete(DeleteModelReq deleteModelReq, DeleteCb deleteCb) {
            deleteNative(this.nativeRef, deleteModelReq, deleteCb);
        }

        private native void deleteNative(long _nativeRef, DeleteModelReq deleteModelReq, DeleteCb deleteCb);

        public void download(DownloadModelReq downloadModelReq, DownloadCb downloadCb) {
            downloadNative(this.nativeRef, downloadModelReq, downloadCb);
        }

        private native void downloadNative(long _nativeRef, DownloadModelReq downloadModelReq, DownloadCb downloadCb);

        public void list(ListModelReq listModelReq, ListCb listCb) {
            listNative(this.nativeRef, listModelReq, listCb);
        }

        private native void listNative(long _nativeRef, ListModelReq listModelReq, ListCb listCb);

        private native void nativeDestroy(long nativeRef);
    }
}

/*
 * Declares five document operations: fetching, creating and downloading documents, reporting
 * upload status, and creating a conversion task. Each takes a request object and a callback and
 * returns nothing, so the caller learns the outcome only through the callback. The nested proxy
 * implements all five by handing its native handle, the request and the callback to a matching
 * native method, and it calls nativeDestroy for that handle at most once.
 */
package com.alibaba.dingpaas.doc;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 文档模块的 RPC  接口。
 */
public abstract class DocRpcInterface {


    /**
     * 获取文档。
     */
    public abstract void getDoc(GetDocReq req, GetDocCb cb);

    /**
     * 上报文档上传状态。
     */
    public abstract void reportUploadStatus(ReportUploadStatusReq req, ReportUploadStatusCb cb);

    /**
     * 创建文档转换任务。
     */
    public abstract void createDocConversionTask(CreateDocConversionTaskReq req, CreateDocConversionTaskCb cb);

    /**
     * 下载文档。
     */
    public abstract void downloadDoc(DownloadDocReq req, DownloadDocCb cb);

    /**
     * 创建文档。
     */
    public abstract void createDoc(CreateDocReq req, CreateDocCb cb);

    private static final class CppProxy extends DocRpcInterface
    {
        /**
         * Set once in the constructor and never changed, so every forwarded call uses the same
         * handle for the proxy's whole lifetime.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        @Override
        protected void finalize() throws Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
        @Override
        public void getDoc(GetDocReq req, GetDocCb cb)
        {
            // The request and callback go to native code exactly as given; the Java side does no
            // null checks and makes no copies.
            getDocNative(this.nativeRef, req, cb);
        }
        private native void getDocNative(long _nativeRef, GetDocReq req, GetDocCb cb);

        @Override
        public void reportUploadStatus(ReportUploadStatusReq req, ReportUploadStatusCb cb)
        {
            reportUploadStatusNative(this.nativeRef, req, cb);
        }
        private native void reportUploadStatusNative(long _nativeRef, ReportUploadStatusReq req, ReportUploadStatusCb cb);

        @Override
        public void createDocConversionTask(CreateDocConversionTaskReq req, CreateDocConversionTaskCb cb)
        {
            createDocConversionTaskNative(this.nativeRef, req, cb);
        }
        private native void createDocConversionTaskNative(long _nativeRef, CreateDocConversionTaskReq req, CreateDocConversionTaskCb cb);

        @Override
        public void downloadDoc(DownloadDocReq req, DownloadDocCb cb)
        {
            downloadDocNative(this.nativeRef, req, cb);
        }
        private native void downloadDocNative(long _nativeRef, DownloadDocReq req, DownloadDocCb cb);

        @Override
        public void createDoc(CreateDocReq req, CreateDocCb cb)
        {
            // Like the other four calls, this returns nothing; a caller that needs the created
            // document must get it from cb.
            createDocNative(this.nativeRef, req, cb);
        }
        private native void createDocNative(long _nativeRef, CreateDocReq req, CreateDocCb cb);
    }
}

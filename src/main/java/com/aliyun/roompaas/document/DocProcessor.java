/*
 * Runs the full document flows on top of DocLWPDelegate and OssRequestManager. Upload copies the
 * picked Uri to a local file on a worker thread, creates a document record, reports status 0,
 * uploads to OSS, then reports 1 or 2 and returns the source docId. Download resolves a docId
 * through the RPC and streams the file from OSS. Conversion only starts the task, because its
 * result arrives later as a room event. The shared stage counter blocks a new upload only while a
 * file copy or doc creation is in progress.
 */
package com.aliyun.roompaas.document;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.d_2;
import androidx.annotation.i0;

import com.alibaba.dingpaas.doc.CreateDocConversionTaskRsp;
import com.alibaba.dingpaas.doc.CreateDocRsp;
import com.alibaba.dingpaas.doc.DownloadDocRsp;
import com.alibaba.dingpaas.doc.GetDocRsp;
import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.IOUtil;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.document.upload.DocConst;
import com.aliyun.roompaas.document.upload.OssRequestManager;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description: 文档完整处理流程
 *
 * <b>完整处理流程分为两个，一个是从本地选择文件上传至RoomPaaS进行解析并返回解析后列表 url 的 上传流程</b>
 * <b>另一个是通过解析文档id 获取到 urlList 然后下载对应的文档，这样对于已经完成上传和解析的文档就可以直接进行下载</b>
 */
class DocProcessor implements IDestroyable {

    public static final String TAG = "DocProcessor";

    /**
     * Set from a conversion task response and cleared after each successful upload.
     */
    private String targetDocId;
    /**
     * Set when an upload creates its document record; getDoc compares against it only for a debug
     * toast.
     */
    private String sourceDocId;
    /**
     * 0 means idle, 1 means copying the local file, 2 means creating the document.
     * startUploadProcess refuses while it is non-zero, and each failure path returns it to 0
     * through error().
     */
    private final AtomicInteger stage = new AtomicInteger(0);
    private Context context;
    private DocLWPDelegate docDelegate;
    private OssRequestManager ossRequestManager;

    public DocProcessor(Context context, String roomId, String userId) {
        this.context = context;
        this.docDelegate = new DocLWPDelegate(roomId, userId);
    }

    /**
     * 创建转换任务结果回调
     *
     * @param caller 返回结果
     */
    private Callback<CreateDocConversionTaskRsp> asCreateConvertTaskCallback(final Callback<String> caller) {
        return new Callback<CreateDocConversionTaskRsp>() {
            @Override
            public void onError(String errorMsg) {
                // error() resets stage to 0 before the caller hears of the failure, so a new
                // upload can start right away.
                error(4, errorMsg);
                errorCallback(caller, errorMsg);
            }

            @Override
            public void onSuccess(CreateDocConversionTaskRsp data) {
                Logger.i(TAG, "CreateDocConversionTaskRsp: onSuccess:" + data);
                // A null response leaves it as "". On success the caller is never called from here.
                targetDocId = data != null ? data.targetDocId : "";
                stage.set(0);
            }
        };
    }

    /**
     * 构造一个下载流程的核心逻辑实体
     *
     * @param docId  文档 id
     * @param caller 回调结果
     */
    private Runnable asDownloadProcessAction(final String docId, final Callback<InputStream> caller) {
        return new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread; stage is never touched, so downloads are not blocked by
                // an upload in progress and do not block one.
                downloadDoc(docId, new Callback<DownloadDocRsp>() {
                    @Override
                    public void onError(String errorMsg) {
                        errorCallback(caller, "info=" + errorMsg);
                    }

                    @Override
                    public void onSuccess(DownloadDocRsp downloadDocRsp) {
                        // OSS is asked for the file only when the RPC response carries a docId; a
                        // null response or an empty docId fails with the response text.
                        if (downloadDocRsp != null && !TextUtils.isEmpty(downloadDocRsp.docId)) {
                            ofOssMgr().download(downloadDocRsp, asOssDownloadCallback(downloadDocRsp.docId, caller));
                        } else {
                            String errorMsg = "downloadDoc,data=" + downloadDocRsp;
                            errorCallback(caller, errorMsg);
                        }
                    }
                });
            }
        };
    }

    /**
     * 对应下载完毕的回调
     *
     * @param docId    文档 id
     * @param callback 收到下载结果的回调
     * @return 回调
     */
    private Callback<InputStream> asOssDownloadCallback(final String docId,
                                                        final Callback<InputStream> callback) {
        return new Callback<InputStream>() {
            @Override
            public void onSuccess(InputStream data) {
                Logger.i(TAG, "OssUploadCallback: onSuccess: docId=" + docId + ", data=" + data);
                Utils.callSuccess(callback, data);
            }

            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, "onError: " + errorMsg);
                errorCallback(callback, errorMsg);
            }
        };
    }

    /**
     * 对应上传完毕回调
     *
     * @param callback 收到上传完毕的回调
     * @return 回调
     */
    private Callback<String> asOssUploadCallback(final String docId, final Callback<String> callback) {
        return new Callback<String>() {
            @Override
            public void onError(String errorMsg) {
                // The doc record already exists, so its status is reported as 2 before the stage
                // is reset and the caller is told.
                reportUploadStatus(docId, 2);
                error(3, errorMsg);
                errorCallback(callback, errorMsg);
            }

            @Override
            public void onSuccess(String status) {
                Logger.i(TAG, "OssUploadCallback: onSuccess:" + status);
                // The caller receives the source docId from the creation step rather than the OSS
                // status string, so it can pass that id straight to convert or download.
                targetDocId = null;
                reportUploadStatus(docId, 1);
                stage.set(0);
                Utils.callSuccess(callback, docId);
            }
        };
    }

    /**
     * 实例化一个上传流程的核心逻辑
     *
     * @param uri      给定的文件路径
     * @param callback 流程完成回调
     * @return 构造的流程
     */
    private Runnable asUploadProcessAction(@i0 final Uri uri, final Callback<String> callback) {
        return new Runnable() {
            @Override
            public void run() {
                // Marks the processor busy before the blocking file copy, so a second
                // startUploadProcess made after this point is rejected.
                stage.set(1);
                String fileUri = IOUtil.makeCopyOfFile(context, uri);
                Logger.d(TAG, "File Uri: " + uri + "Path: " + fileUri);

                // The copy can fail or produce no file; error(1) then resets the stage, and the
                // callback text carries both the path and "stage=1".
                if (fileUri == null || !new File(fileUri).exists()) {
                    String errorMsg = "local file parse error:" + fileUri;
                    error(1, errorMsg);
                    errorCallback(callback, "info=" + errorMsg + ",stage=1");
                    return;
                }
                File file = new File(fileUri);
                // The file name, not the full path, becomes the document name, and DocLWPDelegate
                // takes the document type from its extension.
                stage.set(2);
                createDoc(file.getName(), createDocCallback(fileUri, callback));
            }
        };
    }

    /**
     * 进行创建文档的回调操作，并且进行oss上传
     *
     * @param path     文件路径
     * @param callback 上传成功回调
     * @return 回调
     */
    private Callback<CreateDocRsp> createDocCallback(final String path, final Callback<String> callback) {
        return new Callback<CreateDocRsp>() {

            @Override
            public void onSuccess(CreateDocRsp data) {
                Logger.i(TAG, "createDocCallback: CreateDocRsp" + data);
                if (data != null && !TextUtils.isEmpty(data.docId)) {
                    sourceDocId = data.docId;
                    // Stage returns to 0 once the record exists, so a new upload is accepted while
                    // this file is still going up to OSS.
                    stage.set(0);
                    //上传文件通知lwp
                    reportUploadStatus(data.docId, 0);
                    //上传文档到oss
                    ofOssMgr().upload(path, data, asOssUploadCallback(data.docId, callback));
                } else {
                    String errorMsg = "createDoc,data=" + data;
                    // A response without a docId is treated as a failed creation; no status is
                    // reported because there is no id to report against.
                    error(3, errorMsg);
                    errorCallback(callback, errorMsg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                String errorOut = "createDoc,errorMsg=" + errorMsg;
                error(3, errorOut);
                errorCallback(callback, errorOut);
            }
        };
    }

    /**
     * 进行抛出错误的调用
     *
     * @param stage 进行的阶段
     * @param msg   抛出的msg
     */
    private void error(@DocConst.Stage int stage, String msg) {
        // The error code is read from the current stage before reset() clears it, so it reflects
        // the step that failed, not the stage argument.
        Logger.e(TAG, errorMsg(stage, msg) + "error code:" + DocConst.STAGE_ERROR_CODE_ARRAY[this.stage.get()]);
        reset();
    }

    /**
     * 进行错误的回调传递
     *
     * @param caller callback
     */
    private <T> void errorCallback(Callback<T> caller, String info) {
        Utils.callError(caller, info);
    }

    /**
     * Example: errorMsg(3, "timeout") gives "ErrorStage:3,errorMessage=timeout".
     */
    public static String errorMsg(int stage, String info) {
        return "ErrorStage:" + stage + ",errorMessage=" + info;
    }

    private boolean isInvalid() {
        return stage.get() != 0;
    }

    /**
     * The manager is built on the first upload or download, so destroy() may receive null if
     * neither ever ran.
     */
    private OssRequestManager ofOssMgr() {
        //lazy init
        if (ossRequestManager != null) {
            return ossRequestManager;
        }
        ossRequestManager = new OssRequestManager(context);
        return ossRequestManager;
    }

    private void reset() {
        stage.set(0);
    }

    /**
     * 进行创建文档的操作，创建成功的返回数据是 CreateDocRsp
     *
     * @param path 文档路径
     */
    public void createDoc(@i0 String path, Callback<CreateDocRsp> callback) {
        this.docDelegate.createDoc(path, callback);
    }

    /**
     * 创建文档转换任务
     *
     * @param docId 需要转换的文档 id
     * @param type  目标类型，为空时使用jpg
     */
    public void createDocConversionTask(final String docId, String type, Callback<String> caller) {
        // An empty type becomes "jpg" before DocLWPDelegate checks that it is supported.
        this.docDelegate.createDocConversionTask(docId, Utils.firstNotEmpty(type, "jpg"), asCreateConvertTaskCallback(caller));
    }

    @Override
    public void destroy() {
        // Releases both helpers together; the OSS manager is null if no upload or download ever
        // ran.
        Utils.destroy(ossRequestManager, this.docDelegate);
    }

    /**
     * 下载文件
     *
     * @param docId    需要解析出url list 的文档 id
     * @param callback callback
     */
    public void downloadDoc(String docId, final Callback<DownloadDocRsp> callback) {
        this.docDelegate.downloadDoc(docId, callback);
    }

    /**
     * 获取文档，查询的是传入 id 对应的文档
     *
     * @param docId    文档id
     * @param callback callback
     */
    public void getDoc(String docId, final Callback<GetDocRsp> callback) {
        CommonUtil.showDebugToast(context, "getDoc = equals:" + TextUtils.equals(sourceDocId, docId));
        // Queries the docId passed in. The comparison with sourceDocId is only for the debug toast.
        this.docDelegate.getDoc(docId, callback);
    }

    /**
     * 报告uploadStatus
     */
    public void reportUploadStatus(String docId, @DocConst.LWPUploadStatus int status) {
        this.docDelegate.reportUploadStatus(docId, status);
    }

    /**
     * 启动下载流程
     *
     * @param docId    下载的文档id
     * @param callback 下载完成的回调
     */
    @d_2
    public void startDownloadProcess(String docId, Callback<InputStream> callback) {
        ThreadUtil.runOnSubThread(asDownloadProcessAction(docId, callback));
    }

    /**
     * 传入文件的Uri 进行上传解析流程
     * <b>此处传入的uri需要从intent中获得</b>
     *
     * @param uri      文件路径
     * @param callback 上传完成的回调
     */
    @d_2
    public void startUploadProcess(@i0 final Uri uri, Callback<String> callback) {
        // Rejects at once, without touching the stage, when a copy or doc creation is still in
        // progress.
        if (this.isInvalid()) {
            errorCallback(callback, "isInvalid: stage=" + stage.get());
            return;
        }
        ThreadUtil.runOnSubThread(asUploadProcessAction(uri, callback));
    }
}

/*
 * Wraps the document RPC interface for one room and user: each public method checks its inputs,
 * builds a request carrying the stored roomId, and passes the RPC response or error to the
 * caller's Callback. DocProcessor is the only shown user; it drives createDoc, reportUploadStatus,
 * downloadDoc, getDoc and createDocConversionTask in its upload, download and conversion flows.
 * Failures caught before the RPC is sent are logged and reported through error(), while RPC
 * failures reach the caller as the DPSError.
 */
package com.aliyun.roompaas.document;

import android.text.TextUtils;

import androidx.annotation.i0;

import com.alibaba.dingpaas.base.DPSError;
import com.alibaba.dingpaas.doc.CreateDocCb;
import com.alibaba.dingpaas.doc.CreateDocConversionTaskCb;
import com.alibaba.dingpaas.doc.CreateDocConversionTaskReq;
import com.alibaba.dingpaas.doc.CreateDocConversionTaskRsp;
import com.alibaba.dingpaas.doc.CreateDocReq;
import com.alibaba.dingpaas.doc.CreateDocRsp;
import com.alibaba.dingpaas.doc.DocModule;
import com.alibaba.dingpaas.doc.DocRpcInterface;
import com.alibaba.dingpaas.doc.DownloadDocCb;
import com.alibaba.dingpaas.doc.DownloadDocReq;
import com.alibaba.dingpaas.doc.DownloadDocRsp;
import com.alibaba.dingpaas.doc.GetDocCb;
import com.alibaba.dingpaas.doc.GetDocReq;
import com.alibaba.dingpaas.doc.GetDocRsp;
import com.alibaba.dingpaas.doc.ReportUploadStatusReq;
import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.ModuleRegister;
import com.aliyun.roompaas.base.annotation.PluginServiceInject;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.document.exposable.SupportedConvert;
import com.aliyun.roompaas.document.upload.DocConst;

/**
 * description: 文档代理操作类
 */
@PluginServiceInject
class DocLWPDelegate implements IDestroyable {

    public static final String TAG = "DocLWPDelegate";
    private static final String DEFAULT_DOC_TYPE = "ppt";

    static {
        // Runs once when the class loads, so the module is registered before any constructor asks
        // DocModule for a per-user module.
        ModuleRegister.registerLwpModule(DocModule.getModuleInfo());
    }

    /**
     * Fetched per user in the constructor; every method checks it for null before use and fails
     * through the callback if it is missing.
     */
    private final DocRpcInterface docRpcInterface;
    private String roomId;

    public DocLWPDelegate(String roomId, String userId) {
        this.roomId = roomId;
        docRpcInterface = DocModule.getModule(userId).getRpcInterface();
    }

    /**
     * 进行抛出错误的调用
     *
     * @param callback 回调
     * @param message  信息
     */
    private <T> void error(Callback<T> callback, Object message) {
        // Logs at info level before the error goes to the callback, so failures that are handled
        // before the RPC still appear in the log.
        Logger.i(TAG, Utils.string(message));
        Utils.callError(callback, message);
    }


    /**
     * Uses the text after the last dot as the document type. For example, "report.pdf" splits into
     * ["report", "pdf"] and gives "pdf", and an empty path gives "ppt". A name with no dot such as
     * "notes" yields "notes" itself.
     */
    private String parseValidDocType(String path) {
        if (TextUtils.isEmpty(path)) {
            return DEFAULT_DOC_TYPE;
        }
        String[] parts = path.split("\\.");
        return Utils.firstNotEmpty(parts[parts.length - 1], DEFAULT_DOC_TYPE);
    }

    /**
     * 生成转换后的名字
     */
    public static String wrapTargetName(String docId, String convertType) {
        // Example: docId "d1" with convertType "JPG" gives "d1-JPG"; the case of the type is kept
        // here.
        return docId + "-" + convertType;
    }

    /**
     * 进行创建文档操作，返回 createDocRsp
     */
    public void createDoc(@i0 String path, @i0 Callback<CreateDocRsp> callback) {
        // The path also serves as the document name; DocProcessor passes only the file name, so
        // the type comes from its extension.
        createDoc(path, parseValidDocType(path), callback);
    }

    /**
     * 创建一个文档转换任务
     *
     * @param docId    文档id
     * @param callback callback
     */
    public void createDocConversionTask(String docId, String convertType, final Callback<CreateDocConversionTaskRsp> callback) {
        Logger.i(TAG, "createDocConversionTask: docId=" + docId);
        if (docRpcInterface == null || TextUtils.isEmpty(docId)) {
            error(callback, "createDocConversionTask: end: null docManager or param error:" + docRpcInterface + docId);
            return;
        }
        // The type is checked before it is lowercased, so the request below can use it safely; an
        // unsupported type never reaches the RPC.
        if (!SupportedConvert.matchedAnySupported(convertType)) {
            error(callback, "createDocConversionTask: end: param invalid type not supported:" + convertType);
            return;
        }
        // The request gets the lowercased type, but the target name keeps the caller's case, so
        // "JPG" sends "jpg" and names the target "d1-JPG".
        CreateDocConversionTaskReq req = new CreateDocConversionTaskReq(docId, convertType.toLowerCase(), wrapTargetName(docId, convertType), roomId);
        docRpcInterface.createDocConversionTask(req, new CreateDocConversionTaskCb() {
            @Override
            public void onFailure(DPSError dpsError) {
                error(callback, dpsError);
            }

            @Override
            public void onSuccess(CreateDocConversionTaskRsp createDocConversionTaskRsp) {
                Utils.callSuccess(callback, createDocConversionTaskRsp);
            }
        });
    }

    public void downloadDoc(String docId, final Callback<DownloadDocRsp> callback) {
        Logger.i(TAG, "createDocConversionTask: docId=" + docId);
        if (docRpcInterface == null || TextUtils.isEmpty(docId)) {
            error(callback, "createDocConversionTask: end: null docManager or param error:" + docRpcInterface + docId);
            return;
        }
        DownloadDocReq req = new DownloadDocReq(docId, roomId);
        docRpcInterface.downloadDoc(req, new DownloadDocCb() {
            @Override
            public void onSuccess(DownloadDocRsp downloadDocRsp) {
                Utils.callSuccess(callback, downloadDocRsp);
            }

            @Override
            public void onFailure(DPSError dpsError) {
                error(callback, dpsError);
            }
        });
    }

    public void getDoc(String docId, final Callback<GetDocRsp> callback) {
        Logger.i(TAG, "getDoc: docId=" + docId);
        if (docRpcInterface == null || TextUtils.isEmpty(docId)) {
            error(callback, "getDoc: end: null docManager or param error:" + docRpcInterface + docId);
            return;
        }
        GetDocReq getDocReq = new GetDocReq(docId, roomId);
        docRpcInterface.getDoc(getDocReq, new GetDocCb() {
            @Override
            public void onSuccess(GetDocRsp getDocRsp) {
                Utils.callSuccess(callback, getDocRsp);
            }

            @Override
            public void onFailure(DPSError dpsError) {
                Utils.callError(callback, dpsError);
            }
        });
    }

    /**
     * Fire-and-forget: a missing interface, an empty docId or a negative stage only logs, and the
     * RPC is sent without a callback, so the caller never learns the outcome.
     */
    public void reportUploadStatus(String docId, @DocConst.LWPUploadStatus int stage) {
        Logger.i(TAG, "reportUploadStatus: docId=" + docId);
        if (docRpcInterface == null || TextUtils.isEmpty(docId) || stage < 0) {
            Logger.i(TAG, "reportUploadStatus: end: null docManager or param error:" + docRpcInterface + docId + stage);
            return;
        }
        ReportUploadStatusReq req = new ReportUploadStatusReq(docId, stage, roomId);
        docRpcInterface.reportUploadStatus(req, null);
    }

    public void createDoc(@i0 String name, @i0 String docType, @i0 final Callback<CreateDocRsp> callback) {
        Logger.i(TAG, "createDoc: " + name);
        if (docRpcInterface == null) {
            error(callback, "createDoc end: null docManager");
            return;
        }
        // The fourth request field is always the literal "private"; the name and type come
        // straight from the caller.
        CreateDocReq createDocReq = new CreateDocReq(name, docType, roomId, "private");
        docRpcInterface.createDoc(createDocReq, new CreateDocCb() {
            @Override
            public void onFailure(DPSError dpsError) {
                Utils.callError(callback, dpsError);
            }

            @Override
            public void onSuccess(CreateDocRsp createDocRsp) {
                Utils.callSuccess(callback, createDocRsp);
            }
        });
    }

    /**
     * Holds nothing to release; DocProcessor.destroy still passes it to Utils.destroy with the OSS
     * manager.
     */
    @Override
    public void destroy() {

    }
}

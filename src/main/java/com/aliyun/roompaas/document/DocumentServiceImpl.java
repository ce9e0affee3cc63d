/*
 * Exposes document upload, download, URL lookup and format conversion for one room as a plugin
 * service, with DocProcessor doing the work. Conversion is two-phase: convert() starts a task and
 * keeps only the newest callback, and the result is delivered later, when the room channel reports
 * the task status and the target document is fetched. Every public method first makes sure the
 * room event handler is attached, so status events are not missed.
 */
package com.aliyun.roompaas.document;

import android.net.Uri;

import com.alibaba.dingpaas.doc.GetDocRsp;
import com.aliyun.roompaas.base.AbstractPluginService;
import com.aliyun.roompaas.base.RoomContext;
import com.aliyun.roompaas.base.Triple;
import com.aliyun.roompaas.base.annotation.PluginServiceInject;
import com.aliyun.roompaas.base.callback.UICallback;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.biz.exposable.RoomEventHandler;
import com.aliyun.roompaas.biz.exposable.model.Result;
import com.aliyun.roompaas.document.exposable.DocumentService;
import com.aliyun.roompaas.document.exposable.event.DocumentEventHandler;

import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Description: 文档处理服务
 * 上传、转换、下载文档
 */
@PluginServiceInject
public class DocumentServiceImpl extends AbstractPluginService<DocumentEventHandler> implements DocumentService {
    public static final String TAG = "DocumentServiceImpl";
    private static final String PLUGIN_ID = "document";

    private DocProcessor docProcessor;

    /**
     * 仅保存最后一个转换请求的回调
     */
    private Reference<UICallback<Triple<String, String, List<String>>>> convertTaskCallbackRef;
    private String focusingDocId;
    /**
     * Becomes true only once a channel has been found and the handler attached, so a failed lookup
     * is retried on the next public call.
     */
    private boolean roomEventHandlerAdded;

    public DocumentServiceImpl(RoomContext context) {
        super(context);
        String rid = context.getRoomId();
        String uid = context.getUserId();
        docProcessor = new DocProcessor(this.context, rid, uid);
    }

    /**
     * 添加房间事件回调处理 仅处理文档转换状态事件
     */
    private void addRoomEventHandlerIfVital() {
        if (roomEventHandlerAdded) {
            return;
        }
        Result<RoomChannel> channelResult = RoomEngine.getInstance().getRoomChannel(roomId);
        if (channelResult.success) {
            RoomChannel roomChannel = channelResult.value;
            if (roomChannel != null) {
                roomEventHandlerAdded = true;
                roomChannel.addEventHandler(asRoomEventHandler());
                return;
            }
        }
        Logger.e(TAG, "getRoomChannel error: " + channelResult.errorMsg);
    }

    /**
     * 获取到房间回调处理
     */
    private RoomEventHandler asRoomEventHandler() {
        return new SimpleDocRoomEventHandler() {
            @Override
            public void onDocConversionTaskStatus(int taskStatus, String docId, String targetDocId) {
                Logger.i(TAG, "onDocConversionTaskStatus: " + taskStatus);
                // Only -1 is treated as a failure; any other status triggers a lookup of the
                // target document, which decides the outcome.
                if (taskStatus == -1) {
                    Utils.callError(convertTaskCallbackRef, "convert error: " + taskStatus);
                } else {
                    queryDocConvertResult(docId, targetDocId);
                }
            }
        };
    }

    /**
     * 查询文档转换状态
     *
     * @param sourceDocId 原始文档id
     * @param targetDocId 转换后的文档id
     */
    private void queryDocConvertResult(final String sourceDocId, final String targetDocId) {
        // Looks up the converted (target) document, not the source, because its urlList holds the
        // converted pages.
        docProcessor.getDoc(targetDocId, new Callback<GetDocRsp>() {
            @Override
            public void onError(String errorMsg) {
                Utils.callError(convertTaskCallbackRef, errorMsg);
            }

            @Override
            public void onSuccess(GetDocRsp data) {
                // A missing or empty urlList fails before the status is checked, even when the
                // status is 0.
                if (data == null || Utils.isEmpty(data.urlList)) {
                    Utils.callError(convertTaskCallbackRef, "response data invalid:" + data);
                    return;
                }
                // Status 0 succeeds with the source id, the target id and the page URLs; 3 or 4
                // fails; any other status sends nothing and waits for a later event.
                if (data.status == 0) {
                    Utils.callSuccess(convertTaskCallbackRef, new Triple<>(sourceDocId, targetDocId, data.urlList));
                } else if (data.status == 4 || data.status == 3) {
                    Utils.callError(convertTaskCallbackRef, "upload exception:" + data.status);
                }
            }
        });
    }

    @Override
    public void convert(String docId, String targetFormat, Callback<Triple<String, String, List<String>>> callback) {
        addRoomEventHandlerIfVital();
        // Attaching the handler first ensures the status event for this task has a receiver.
        focusingDocId = docId;

        final UICallback<Triple<String, String, List<String>>> uiCallback = new UICallback<>(callback);
        convertTaskCallbackRef = new SoftReference<>(uiCallback);
        // A failure to create the task goes straight to this request's callback; success only
        // logs, because the result arrives through the room event.
        docProcessor.createDocConversionTask(docId, targetFormat, new Callback<String>() {
            @Override
            public void onError(String errorMsg) {
                Utils.callError(uiCallback, errorMsg);
            }

            @Override
            public void onSuccess(String data) {
                Logger.i(TAG, "createDocConversionTask onSuccess: " + data);
            }
        });
    }

    /**
     * 下载文档，返回文档流
     *
     * @param docId    需要下载的 docId
     * @param callback 结果回调
     */
    @Override
    public void download(String docId, Callback<InputStream> callback) {
        addRoomEventHandlerIfVital();
        // Resolution and the OSS download run on a worker thread inside DocProcessor; errors and
        // the stream go straight to the given callback.
        docProcessor.startDownloadProcess(docId, callback);
    }

    /**
     * 获取文档 urlList 地址
     *
     * @param docId    需要获取url list 的文档id
     * @param callback 结果回调
     */
    @Override
    public void getUrlList(String docId, Callback<List<String>> callback) {
        addRoomEventHandlerIfVital();

        final UICallback<List<String>> uiCallback = new UICallback<>(callback);
        docProcessor.getDoc(docId, new Callback<GetDocRsp>() {

            @Override
            public void onError(String error) {
                Utils.callError(uiCallback, error);
            }

            @Override
            public void onSuccess(GetDocRsp data) {
                if (data == null) {
                    Utils.callError(uiCallback, "error request result");
                    return;
                }
                // Status 0 returns the urlList even if it is empty; any other status fails with
                // its status and errorReason.
                if (data.status == 0) {
                    Utils.callSuccess(uiCallback, data.urlList);
                } else {
                    Utils.callError(uiCallback, "status=" + data.status + ", errorReason=" + data.errorReason);
                }
            }
        });
    }

    /**
     * 进行文件上传进程
     * 传入文件的Uri 进行上传解析流程
     * <b>此处传入的uri需要从intent中获得</b>
     *
     * @param uri      文件路径
     * @param callback 上传完成的回调
     */
    @Override
    public void upload(Uri uri, Callback<String> callback) {
        addRoomEventHandlerIfVital();
        // On success the callback receives the source docId created for the file, which can then
        // be passed to convert or download.
        docProcessor.startUploadProcess(uri, callback);
    }

    @Override
    public String getPluginId() {
        return PLUGIN_ID;
    }
}

/*
 * Public contract of the document plugin: upload a local file, start a format conversion, list the
 * converted image URLs and download a stored document as a stream. Each operation reports its
 * result asynchronously through a Callback instead of a return value. The event handler type is
 * the one PluginService is bound to.
 */
package com.aliyun.roompaas.document.exposable;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.aliyun.roompaas.base.Triple;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.exposable.PluginService;
import com.aliyun.roompaas.document.exposable.event.DocumentEventHandler;

import java.io.InputStream;
import java.util.List;

public interface DocumentService extends PluginService<DocumentEventHandler> {

    /**
     * The Uri points at the local document, and the Callback receives a String result when the
     * upload finishes or fails.
     */
    void upload(@NonNull Uri docUri, Callback<String> onUploadComplete);

    /**
     * The targetType is limited to the values declared in SupportedConvert.TargetType, which can
     * be checked with SupportedConvert.matchedAnySupported.
     */
    void convert(@NonNull String docId, @NonNull @SupportedConvert.TargetType String targetType,
                 @NonNull Callback<Triple<String/*convertTaskId*/,
            String /*taskId*/,
            List<String>/*图片url列表*/>> onConvertStarted);

    /**
     * Takes a docId, as convert does, and delivers the image URL list for that document.
     */
    void getUrlList(@NonNull String docId,
                    @NonNull Callback<List<String/*图片url*/>> onGetUrlList);

    /**
     * 下载 Oss 上的文件，以数据流形式回调。
     *
     * @param docId      要下载的 docId
     * @param onDownload 回调
     */
    void download(@NonNull String docId, @NonNull Callback<InputStream> onDownload);
}

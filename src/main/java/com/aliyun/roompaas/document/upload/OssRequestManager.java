/*
 * Runs document uploads and downloads against OSS from a create-doc or download-doc response.
 * upload validates the local file and the response first, while download goes straight through;
 * both store the caller's Callback in a SoftReference before calling initOssServiceByLazy. On
 * first use that method builds one OSSClient and one OssService. On later calls it installs a
 * credential provider built from the new response, then always sets the bucket and rebuilds both
 * listeners. Each listener forwards completion or failure to the callback it captured, and
 * progress is only logged. destroy releases both references and the service.
 */
package com.aliyun.roompaas.document.upload;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.dingpaas.doc.CreateDocRsp;
import com.alibaba.dingpaas.doc.Credentials;
import com.alibaba.dingpaas.doc.DownloadDocRsp;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.document.model.OssAccessVitalBean;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public class OssRequestManager implements IDestroyable {

    public static final String TAG = "DocUploader";
    /**
     * Used to build the OSSClient and to show the debug toast when an upload's input is invalid.
     */
    private Context appCtx;

    public OssRequestManager(Context appCtx) {
        this.appCtx = appCtx;
    }


    /**
     * 软引用持有回调，避免内存泄露。
     */
    private Reference<Callback<InputStream>> downloadCallbackRef;
    /**
     * The latest upload's callback; each upload's listener keeps the one of its own upload.
     */
    private Reference<Callback<String>> callbackRef;


    /**
     * @param credentials 服务给的 authKey or token 。
     * @return provider
     */
    public static OSSCredentialProvider asFederationCredentialProviderWrongExpiration(final Context context, final Credentials credentials) {
        // Null credentials give a null provider, which is then passed straight to OSSClient or
        // updateCredentialProvider.
        return credentials == null ? null : new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                Logger.i("[getFederationToken] -------------------- ");
                // A token is built from the captured credentials on each request. Any exception is
                // logged and null is returned instead.
                try {
                    return asOssFederationToken(credentials);
                } catch (Exception e) {
                    Logger.e(e.toString());
                    e.printStackTrace();
                }
                return null;
            }
        };
    }


    private static OSSFederationToken asOssFederationToken(String ak, String sk, String token, String expire) {
        return new OSSFederationToken(ak, sk, token, expire);
    }

    @NonNull
    private static OSSFederationToken asOssFederationToken(@NonNull Credentials credentials) {
        // 未提供过期时间，传空串
        return new OSSFederationToken(credentials.accessKeyId, credentials.accessKeySecret,
                credentials.securityToken, "");
    }

    /**
     * Both fields are created together on the first initOssServiceByLazy call. The client is kept
     * so that later credentials replace the provider on the same client.
     */
    private OssService mService;
    private OSSClient mOssClient;
    public static final String OSS_ENDPOINT = "https://oss-cn-shanghai.aliyuncs.com";

    public static final String BUCKET_NAME = "lippi-document-aliyun-test";

    //上传回调
    private IOssUpload asUploadCallback() {
        // The Utils helpers receive the Reference itself, and success always delivers the fixed
        // string "Success".
        final Reference<Callback<String>> ownCallbackRef = callbackRef;
        return new IOssUpload() {
            @Override
            public void updateProgress(int precent) {
                Logger.i(TAG, "updateProgress: " + precent);
            }//暂不对外回调
            @Override
            public void uploadComplete() {
                Logger.i(TAG, "uploadComplete: " );
                Utils.callSuccess(ownCallbackRef, "Success");
            }
            @Override
            public void uploadFail(String errorMsg) {
                Logger.i(TAG, "uploadFail: " + errorMsg);
                Utils.callError(ownCallbackRef, errorMsg);
            }
        };
    }

    //下载回调
    private IOssDownload asDownloadCallback() {
        // Captured at creation, so a later download call that replaces downloadCallbackRef does
        // not redirect the result of this one.
        final Reference<Callback<InputStream>> ownDownloadCallbackRef = downloadCallbackRef;
        return new IOssDownload() {
            @Override
            public void downloadProgress(int percent) {
                Logger.i(TAG, "updateProgress: " + percent);
            }//暂不对外回调

            @Override
            public void downloadFail(String errorMsg) {
                Logger.i(TAG, "onDownloadFail: " + errorMsg);
                Utils.callError(ownDownloadCallbackRef, errorMsg);
            }

            @Override
            public void downloadComplete(Object inputStream) {
                Logger.i(TAG, "updateProgress: " + inputStream);
                // Any other result object is only logged, and the caller's callback is never
                // invoked.
                if (inputStream instanceof InputStream) {
                    Utils.callSuccess(ownDownloadCallbackRef, (InputStream) inputStream);
                }
            }
        };
    }

    /**
     * 首次调用时创建 OssService，之后每次更新 bucket 及上传、下载回调。
     */
    private void initOssServiceByLazy(@NonNull OssAccessVitalBean vitalBean) {
        Credentials credentials = vitalBean.credentials;
        // The client is built once; each later call refreshes its credential provider from the
        // bean's credentials, then updates the bucket and callbacks.
        if (mService == null) {
            Context appCtx;
            OSSClient ossClient = mOssClient = new OSSClient(appCtx = this.appCtx,
                    OSS_ENDPOINT,
                    asFederationCredentialProviderWrongExpiration(appCtx, credentials));
            mService = new OssService(ossClient, BUCKET_NAME, new UIDisplay(null, null, null));
        } else {
            mOssClient.updateCredentialProvider(asFederationCredentialProviderWrongExpiration(appCtx, credentials));
        }
        // This runs on every call, so the BUCKET_NAME given at construction is replaced by the
        // response's bucket before any request.
        mService.setBucketName(vitalBean.ossBucket);
        // Both listeners are rebuilt from the current fields, so a download also rebinds the
        // upload listener to whatever callbackRef holds at that moment.
        mService.updateUploadRef(asUploadCallback());
        //下载回调管理
        mService.updateDownloadRef(asDownloadCallback());
    }

    /**
     * @param data 下载文档数据
     */
    private void startDownload(DownloadDocRsp data) {
        // convert accepts null, but the next line reads data.ossObject directly, so a null
        // response throws.
        OssAccessVitalBean vitalBean = OssAccessVitalBean.convert(data);
        initOssServiceByLazy(vitalBean);
        mService.asyncGet(data.ossObject);
    }


    /**
     * @param filePath   本地文件路径.
     * @param createDocRsp 建档数据.
     */
    private void startUpload(@NonNull String filePath, CreateDocRsp createDocRsp) {
        OssAccessVitalBean vitalBean = OssAccessVitalBean.convert(createDocRsp);
        initOssServiceByLazy(vitalBean);
        // 上传。
        mService.asyncPut(createDocRsp.ossObject, filePath);
    }


    @Override
    public void destroy() {
        // Both references are released first, so a late OSS result cannot reach a caller after
        // destroy.
        Utils.clear(new Reference[]{
                callbackRef, downloadCallbackRef
        });
        Utils.destroy(mService);
    }

    public void download(DownloadDocRsp downloadDocRsp,
                         Callback<InputStream> onUploadComplete) {
        // This must be set before startDownload, because initOssServiceByLazy builds the download
        // listener from this field. There is no validation or catch here, so exceptions reach the
        // caller.
        downloadCallbackRef = new SoftReference<>(onUploadComplete);
        startDownload(downloadDocRsp);
    }

    public void upload(@NonNull String intoSandBoxFilePath, CreateDocRsp createDocRsp, Callback<String> onUploadComplete) {

        // Set before validation. The invalid branch reports through the strong onUploadComplete
        // directly, while the OSS path reports through this soft reference.
        callbackRef = new SoftReference<>(onUploadComplete);
        //---------- 参数校验异常 返回 不在 多余的进行处理 ------------
        boolean illegal = TextUtils.isEmpty(intoSandBoxFilePath)
                || !new File(intoSandBoxFilePath).exists()
                || createDocRsp == null || createDocRsp.credentials == null || Utils.anyEmpty(createDocRsp.ossBucket, createDocRsp.ossObject)
                ;
        // For example, a path "/x.pdf" that does not exist produces " start: end file
        // !exist:/x.pdf, or data invalid:" followed by the response text. The method returns
        // without touching OSS.
        if (illegal) {
            String error = new StringBuilder().append(" start: end file !exist:").append(intoSandBoxFilePath).append(", or data invalid:").append(createDocRsp).toString();
            Logger.i(TAG, error);
            CommonUtil.showDebugToast(appCtx, TAG + error);
            Utils.callError(onUploadComplete, error);
            return;
        }

        // Anything thrown while building the client or starting the put, errors included, is
        // turned into an error callback through callbackRef.
        try {
            startUpload(intoSandBoxFilePath, createDocRsp);
        } catch (Throwable e) {
            Utils.callError(callbackRef, new StringBuilder().append("startUpload exception: ").append(e).toString());
        }

    }
}

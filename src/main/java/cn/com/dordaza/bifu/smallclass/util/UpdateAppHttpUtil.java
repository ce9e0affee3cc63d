/*
 * Lets the xupdate library run its update checks and downloads over xUtils. asyncGet and asyncPost
 * add only the Authorization header from ApiConstants.cachedDraftText, without the AndroidVersion
 * header, and hand the raw body or the error straight to the library callback. They skip the
 * status 2 handling that ApiClient applies. download saves the file under filePath and reports
 * progress as a fraction.
 */
package cn.com.dordaza.bifu.smallclass.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import androidx.annotation.NonNull;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.UrlEncodedBody;
import org.xutils.x;

/**
 * 描述 ${网络请求实现}
 */
public class UpdateAppHttpUtil implements IUpdateHttpService {
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull IUpdateHttpService.Callback callback) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.addHeader("Authorization", ApiConstants.cachedDraftText);
        // The parameter is marked NonNull, but null is still tolerated and the request is then
        // sent without parameters.
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                requestParams.addQueryStringParameter(key, params.get(key));
            }
        }
        x.http().get(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex);
            }

            // Cancellation is not forwarded, so the library callback then gets neither success nor
            // error.
            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException error) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull IUpdateHttpService.Callback callback) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setConnectTimeout(30000);
        requestParams.addHeader("Authorization", ApiConstants.cachedDraftText);
        if (params != null) {
            List<KeyValue> paramsList = new ArrayList<>();
            Set<String> keys = params.keySet();
            for (String key : keys) {
                // The map is turned into a KeyValue list, because UrlEncodedBody takes a list.
                paramsList.add(new KeyValue(key, params.get(key)));
            }
            try {
                // If encoding fails, the trace is printed and the request is still sent, without a
                // body.
                requestParams.setRequestBody(new UrlEncodedBody(paramsList, "utf-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        x.http().post(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException error) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    @Override
    public void download(@NonNull String url, @NonNull String filePath, @NonNull String fileName, @NonNull IUpdateHttpService.DownloadCallback callback) {
        RequestParams downloadParams = new RequestParams(url);
        // Only the directory path is given to xUtils. setAutoRename(true) lets xUtils pick the
        // final file name.
        downloadParams.setSaveFilePath(filePath);
        downloadParams.setAutoRename(true);
        x.http().get(downloadParams, new org.xutils.common.Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                callback.onSuccess(result);
            }


            // xUtils calls onWaiting when the request is queued, and the library's onStart is
            // called there.
            @Override
            public void onWaiting() {
                callback.onStart();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // The division is done in float: 512 of 2048 bytes gives 0.25. A total of 0 yields
                // NaN or Infinity rather than throwing.
                float progress = (float) current / total;
                callback.onProgress(progress, total);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException error) {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    public void cancelDownload(@NonNull String url) {
    }


}

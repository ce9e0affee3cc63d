/*
 * Sends the app's API calls through xUtils as async GET, form-encoded POST or multipart upload,
 * and reports back through ApiCallback. GET and POST add Authorization and AndroidVersion headers
 * taken from ApiConstants statics at call time. On a JSON reply with status 2 they clear the
 * stored sign and user id, blank two cached values and post false on "login_statue", and the
 * callback is not called. A successful add or delete on the collection endpoints also posts a
 * CollectInfo on "collect_update", with flag 1 for add and 0 for delete.
 */
package cn.com.dordaza.bifu.smallclass.util;

import android.util.Log;

import cn.com.dordaza.bifu.smallclass.bean.CollectInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import org.xutils.http.RequestParams;
import org.xutils.http.body.UrlEncodedBody;
import org.xutils.x;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;

public class ApiClient {

    public static void get(final String url, final Map<String, Object> params, final ApiCallback callback) {
        // Any URL containing one of these four endpoint paths is dropped silently unless
        // NonEmptyChecker.isDataReady passes for the top activity. No callback runs in that case.
        // The check uses contains, so URLs with a query string still match.
        if (url.contains(ApiConstants.serviceHost + "/api/Collection/DeleteCollection") ||
                url.contains(ApiConstants.serviceHost + "/api/Collection/DeleteCotecio") || url.contains(ApiConstants.serviceHost + "/api/Comment/CommentRepot") || url.contains(ApiConstants.serviceHost + "/api/Comment/GetMyQuestion")) {
            if (!NonEmptyChecker.isDataReady(ActivityStack.getInstance().getTopActivity())) {
                return;
            }
        }
        RequestParams requestParams = new RequestParams(url);
        // The header values are static fields, so a change made by the status 2 handling affects
        // all later requests.
        requestParams.addHeader("Authorization", ApiConstants.cachedDraftText);
        requestParams.addHeader("AndroidVersion", ApiConstants.cachedStatusText);
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                // Each map entry becomes a query-string parameter.
                requestParams.addQueryStringParameter(key, params.get(key));
            }
        }
        Log.d("params", requestParams.toString());
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body reaches no callback method at all.
                if (result != null) {
                    try {
                        // A reply that is not a JSON object throws JSONException, which is printed
                        // here, and the callback is skipped. A missing "status" reads as 0 and so
                        // counts as success.
                        if (JSON.parseObject(result).getIntValue("status")==2)
                        {
                            // The top activity serves as the Context for SpUtil, so at least one
                            // activity must be on the stack.
                            SpUtil.put(ActivityStack.getInstance().getTopActivity(),ApiConstants.signKey,"");
                            SpUtil.put(ActivityStack.getInstance().getTopActivity(),ApiConstants.userIdKey,"");
                            ApiConstants.cachedDraftText="";
                            ApiConstants.cachedFilterText="";
                            LiveDataBus.get().with("login_statue", Boolean.class).postValue(false);
                        }else {
                            callback.onSuccess3(result);
                            //通知收藏状态更新
                            if (url.equals(ApiConstants.serviceHost + "/api/Collection/DeleteCollection")) {
                                // This match uses equals, so a URL with a query string posts no
                                // update. params must hold "contentid" for these two URLs.
                                LiveDataBus.get().with("collect_update", CollectInfo.class).postValue(new CollectInfo(params.get("contentid").toString(), 0));
                            } else if (url.equals(ApiConstants.serviceHost + "/api/Collection/AddCollection")) {
                                LiveDataBus.get().with("collect_update", CollectInfo.class).postValue(new CollectInfo(params.get("contentid").toString(), 1));
                            }
                        }
                    }catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors reach onSuccessArray with no arguments, so the receiver gets an empty
                // array.
                callback.onSuccessArray();
            }

            @Override
            public void onCancelled(Callback.CancelledException error) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    public static void post(final String url, final List<KeyValue> params, final ApiCallback callback) {
        if (url.contains(ApiConstants.serviceHost + "/api/Collection/DeleteCollection") ||
                url.contains(ApiConstants.serviceHost + "/api/Collection/DeleteCotecio") || url.contains(ApiConstants.serviceHost + "/api/Comment/CommentRepot") || url.contains(ApiConstants.serviceHost + "/api/Comment/GetMyQuestion")) {
            if (!NonEmptyChecker.isDataReady(ActivityStack.getInstance().getTopActivity())) {
                return;
            }
        }
        RequestParams requestParams = new RequestParams(url);
        // The connect timeout is 30000 ms, i.e. 30 seconds.
        requestParams.setConnectTimeout(30000);
        requestParams.addHeader("Authorization", ApiConstants.cachedDraftText);
        requestParams.addHeader("AndroidVersion", ApiConstants.cachedStatusText);
        if (params != null) {
            try {
                // If encoding fails, the trace is printed and the request is still sent, without a
                // body.
                requestParams.setRequestBody(new UrlEncodedBody(params, "utf-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Unlike GET, a null callback is allowed here: the status 2 handling and the
                // collect update are then skipped too.
                if (callback != null&&result != null) {
                    try {
                        if (JSON.parseObject(result).getIntValue("status")==2)
                        {
                            SpUtil.put(ActivityStack.getInstance().getTopActivity(),ApiConstants.signKey,"");
                            SpUtil.put(ActivityStack.getInstance().getTopActivity(),ApiConstants.userIdKey,"");
                            ApiConstants.cachedDraftText="";
                            ApiConstants.cachedFilterText="";
                            LiveDataBus.get().with("login_statue", Boolean.class).postValue(false);
                        }else {
                            callback.onSuccess3(result);
                            //通知收藏状态更新
                            if (url.equals(ApiConstants.serviceHost + "/api/Collection/DeleteCollection")) {
                                // Only the first "contentid" pair is used, and the break stops the
                                // scan.
                                for (KeyValue nameValuePair : params) {
                                    if (nameValuePair.key.equals("contentid")) {
                                        LiveDataBus.get().with("collect_update", CollectInfo.class).postValue(new CollectInfo(nameValuePair.value.toString(), 0));
                                        break;
                                    }
                                }
                            } else if (url.equals(ApiConstants.serviceHost + "/api/Collection/AddCollection")) {
                                for (KeyValue nameValuePair : params) {
                                    if (nameValuePair.key.equals("contentid")) {
                                        LiveDataBus.get().with("collect_update", CollectInfo.class).postValue(new CollectInfo(nameValuePair.value.toString(), 1));
                                        break;
                                    }
                                }
                            }
                        }
                    }catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (callback!=null) {
                    callback.onSuccessArray();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException error) {
                // Unlike GET, cancellation is passed to the callback.
                callback.onProgress(error);
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Posts to the fixed UpLoadFiles endpoint, with neither of the two headers. params and list
     * must be non-null.
     */
    public static void uploadFiles(List<String> list, Map<String, Object> params, final ApiCallback callback) {
        RequestParams requestParams = new RequestParams(ApiConstants.serviceHost + "/api/Upload/UpLoadFiles");
        requestParams.setMultipart(true);
        Set<String> keys = params.keySet();
        for (String key : keys) {
            // Each value is sent as its toString() form.
            requestParams.addBodyParameter(key, (Object) params.get(key).toString());
        }
        for (int i = 0; i < list.size(); i++) {
            // Every path is attached under the same "filedata" name, so the server receives all
            // files as a single repeated field.
            requestParams.addBodyParameter("filedata", new File(list.get(i)));
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw body is passed on with no status check.
                callback.onSuccess3(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("error",String.valueOf(ex.getMessage()));
                callback.onSuccessArray();
            }

            @Override
            public void onCancelled(Callback.CancelledException error) {
                callback.onProgress(error);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 用于网络请求回调
     */
    public interface ApiCallback {
        /**
         * onSuccess3 receives the raw response body. Both clients call onSuccessArray on errors
         * and onProgress when a POST or an upload is cancelled.
         */
        void onSuccess3(String result);

        void onSuccessArray(String... result);

        void onProgress(Callback.CancelledException error);
    }
}

/*
 * Sends HTTP requests through xUtils and hands the raw response text to a GetDataCallback. get and
 * post follow the same flow. For four collection and comment paths they first require a logged-in
 * top activity. They then attach the shared sign and version headers, send the request, and read
 * the JSON status of the reply: status 2 blanks the stored sign and user id and posts false on
 * login_statue instead of calling back, while other replies go to success and, for add or delete
 * collection, also post a CollectInfo on collect_update. uplodFile sends a multipart upload and
 * passes the reply on without checking it.
 */
package cn.com.dordaza.bifu.smallclass.util;

import android.util.Log;

import cn.com.dordaza.bifu.smallclass.bean.CollectInfo;
import cn.com.dordaza.bifu.utils.SharedPreferencesUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.UrlEncodedBody;
import org.xutils.x;

/*网络工具类*/
public class XUtilsUtil {
    /**
     * Receives request outcomes: success gets the unparsed response body, and every failed call
     * made in this class passes no messages, so errorMsg arrives as an empty array.
     */
    public interface GetDataCallback {
        void success(String result);
        void failed(String... errorMsg);
        /**
         * Only post and uplodFile forward cancellations here; get leaves its onCancelled empty.
         */
        void cancel(Callback.CancelledException cex);
    }
    /*
    get请求
    * url：请求地址
    * parms：参数集
    * callback：回调方法
    * */
    public static void get(final String url, final Map<String, Object> parms, final GetDataCallback callback){
        //进行收藏与评论操作前判断账号登录状态
        if(url.contains(ApiConstants.serviceHost + "/api/Collection/DeleteCollection")||url.contains(ApiConstants.serviceHost + "/api/Collection/DeleteCotecio")||
                url.contains(ApiConstants.serviceHost + "/api/Comment/CommentRepot")||url.contains(ApiConstants.serviceHost + "/api/Comment/GetMyQuestion")){
            //判断账号是否登录
            Boolean login= LoginUtil.isLogin(ActivityStack.getInstance().getTopActivity());
            // The url is matched with contains, so the path can sit anywhere in it; when not
            // logged in the method returns before any request is built, and no callback method
            // runs for that call.
            if (!login){
                return;
            }
        }
        RequestParams params = new RequestParams(url);

        // The header takes whatever ConfigurationUtil.sign holds at send time, so after a status 2
        // reply blanks it, later requests carry an empty Authorization value.
        params.addHeader("Authorization", ConfigurationUtil.sign);
        params.addHeader("AndroidVersion", ConfigurationUtil.versionname);
        if (parms != null) {
            // Each map entry becomes a query parameter; a null map sends the URL with no added
            // parameters.
            for (String pamerName : parms.keySet()) {
                params.addParameter(pamerName, parms.get(pamerName));
            }
        }

        Log.d("params",params.toString());

        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonobj = JSON.parseObject(result);
                        // getIntValue yields 0 when status is absent, so such a reply goes down
                        // the success branch.
                        int statuscde = jsonobj.getIntValue("status");
                        // For status 2 the callback is not called at all; both the
                        // SharedPreferences values and the static copies are set to empty strings,
                        // and observers of login_statue receive false.
                        if(statuscde==2){
                            SharedPreferencesUtil.saveString(ActivityStack.getInstance().getTopActivity(), ConfigurationUtil.signKey, "");
                            SharedPreferencesUtil.saveString(ActivityStack.getInstance().getTopActivity(), ConfigurationUtil.useridKey, "");
                            ConfigurationUtil.sign = "";
                            ConfigurationUtil.userid = "";
                            LiveDataBus.get().with("login_statue", Boolean.class).postValue(false);
                        }else {
                            // success runs before the collect_update post, so the caller sees the
                            // result first.
                            callback.success(result);
                            // This is an exact match, unlike the contains check above, so a URL
                            // with extra query text skips the bus post; the flag is 0 for delete
                            // and 1 for add, with the content id taken from parms.
                            if (url.equals(ApiConstants.serviceHost + "/api/Collection/DeleteCollection")){
                                LiveDataBus.get().with("collect_update", CollectInfo.class).postValue(new CollectInfo(parms.get("contentid").toString(),0));
                            }else if(url.equals(ApiConstants.serviceHost + "/api/Collection/AddCollection")){
                                LiveDataBus.get().with("collect_update", CollectInfo.class).postValue(new CollectInfo(parms.get("contentid").toString(),1));
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON lands here; the error is only printed and no
                        // callback method runs.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The Throwable is dropped and failed gets no messages.
                callback.failed();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*
    * post 请求
    * url:请求地址
    * parms:参数
    * callback：回调方法
    */
    public static void post(final String url,  List<KeyValue> parms, final GetDataCallback callback) {
        //进行收藏与评论操作前判断账号登录状态
        if(url.contains(ApiConstants.serviceHost + "/api/Collection/DeleteCollection")||url.contains(ApiConstants.serviceHost + "/api/Collection/DeleteCotecio")||
                url.contains(ApiConstants.serviceHost + "/api/Comment/CommentRepot")||url.contains(ApiConstants.serviceHost + "/api/Comment/GetMyQuestion")){
            //判断账号是否登录
            Boolean login= LoginUtil.isLogin(ActivityStack.getInstance().getTopActivity());
            if (!login){
                return;
            }
        }
        RequestParams params = new RequestParams(url);



        // Only post sets a connect timeout: 30 * 1000 ms = 30 s; get and uplodFile use the library
        // default.
        params.setConnectTimeout(30 * 1000);  //连接超时30秒
        params.addHeader("Authorization", ConfigurationUtil.sign);
        params.addHeader("AndroidVersion", ConfigurationUtil.versionname);

        if (parms != null) {
            try {
                // The pairs are form-encoded as UTF-8; if encoding throws, the request still goes
                // out with no body.
                params.setRequestBody(new UrlEncodedBody(parms, "utf-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // With a null callback the reply is dropped entirely, so neither the status 2
                // blanking nor the collect_update post happens.
                if (callback==null){
                    return;
                }
                if (result != null) {
                    try {
                        JSONObject jsonobj = JSON.parseObject(result);
                        int statuscde = jsonobj.getIntValue("status");
                        if(statuscde==2){

                            SharedPreferencesUtil.saveString(ActivityStack.getInstance().getTopActivity(), ConfigurationUtil.signKey, "");
                            SharedPreferencesUtil.saveString(ActivityStack.getInstance().getTopActivity(), ConfigurationUtil.useridKey, "");
                            ConfigurationUtil.sign = "";
                            ConfigurationUtil.userid = "";
                            LiveDataBus.get().with("login_statue", Boolean.class).postValue(false);
                        }else {
                            callback.success(result);
                            if (url.equals(ApiConstants.serviceHost + "/api/Collection/DeleteCollection")){
                               // Scans parms for the first contentid pair and stops there; with no
                               // such pair nothing is posted.
                               for (KeyValue value:parms){
                                   if (value.key.equals("contentid")){
                                       LiveDataBus.get().with("collect_update", CollectInfo.class).postValue(new CollectInfo(value.value.toString(), 0));
                                       break;
                                   }
                               }
                            }else if(url.equals(ApiConstants.serviceHost + "/api/Collection/AddCollection")){
                                for (KeyValue value:parms){
                                    if (value.key.equals("contentid")){
                                        LiveDataBus.get().with("collect_update", CollectInfo.class).postValue(new CollectInfo(value.value.toString(), 1));
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (callback != null) {
                    callback.failed();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

                callback.cancel(cex);
            }

            @Override
            public void onFinished() {

            }
        });
    }
    /*文件上传*/
    public static void uplodFile(List<String> path, Map<String,Object> parms,final  GetDataCallback callback){
        // Uploads always go to the fixed UpLoadFiles endpoint, without the login check or the
        // Authorization and AndroidVersion headers that get and post add.
        RequestParams params = new RequestParams(ApiConstants.serviceHost + "/api/Upload/UpLoadFiles");
        params.setMultipart(true);

        // Every form value is sent as its toString text.
        for (String name:parms.keySet()){
            params.addBodyParameter(name,parms.get(name).toString());

        }
        for (int i=0;i<path.size();i++){
            // Each path adds another part under the same name filedata, so two paths give two
            // filedata parts in list order.
            params.addBodyParameter("filedata",new File(path.get(i)));
        }


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply goes to success as is; uploads get no status check.
                callback.success(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // If the Throwable has no message, the text "null" is logged.
                Log.e("error",String.valueOf(ex.getMessage()));
                callback.failed();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                callback.cancel(cex);
            }

            @Override
            public void onFinished() {

            }
        });
    }
}

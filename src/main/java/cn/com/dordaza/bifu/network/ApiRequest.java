/*
 * Wraps xUtils HTTP calls: getData and postData check the network, apply 20-second timeouts, send
 * a GET or POST and forward the reply text or failure to an ApiRequest.Callback. checkToken and
 * checkAndRequest first judge from the stored accessToken, verifyCodeCreateTime and expiresIn
 * preferences whether the token is still valid, then call refreshToken or continue with getToken
 * or sendRequest. Each entry method stores its activity, baseRequest, request and callback in
 * fields that later steps such as fillJsonBody read, so a later call on the same instance replaces
 * what an earlier one left.
 */
package cn.com.dordaza.bifu.network;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.dordaza.bifu.bean.BaseRequest;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.utils.SystemUtils;

import com.alibaba.fastjson.JSON;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.lang.reflect.Field;
import java.util.UUID;

public class ApiRequest<T>{

    private String TAG = ApiRequest.class.getSimpleName();
    private Activity activity;
    private RequestParams request;
    private Callback callback;
    private Callback.TokenCallback tokenCallback;

    private BaseRequest baseRequest;

    /**
     * Both values are in milliseconds (20,000 = 20 s) and are applied only by getData and
     * postData.
     */
    private int connectTimeout = 20 * 1000;
    private int readTimeout = 20 * 1000;

    /**
     * Overwritten by checkToken and checkAndRequest; when false the expiry check is skipped and
     * the token counts as valid.
     */
    private boolean needToken = true;

    private Throwable tokenError = new Throwable("获取token失败");

    public interface Callback {

        /** the reply's text; by default handed to onSuccess2, which callers may implement instead */
        default void onSuccess(String result) {
            onSuccess2(result);
        }

        /**
         * Does nothing unless overridden, so a callback implementing neither onSuccess nor
         * onSuccess2 ignores the reply.
         */
        default void onSuccess2(String result) {
        }

        default void onError(Throwable ex, int code) {
        }

        default void onNoNetwork() {
        }

        /**
         * Given to checkToken, which calls onToken when the stored token is still valid and
         * onNoNetwork when offline.
         */
        interface TokenCallback extends Callback{

            void onToken(String token);

            void onTokenError(Throwable ex, int code);


        }
    }

    /** the callback forms the screens implement; each is an ApiRequest.Callback */
    public interface Callback2<R> extends Callback {
    }

    public interface ResultCallback extends Callback {
    }

    public interface ResponseCallback extends Callback {
    }

    public ApiRequest(){
    }

    public ApiRequest(Activity activity){
        this.activity = activity;
    }

    /**
     * Returns this so setters can be chained; the raw ApiRequest return type drops T.
     */
    public ApiRequest setRequest(RequestParams request) {
        this.request = request;
        return this;
    }

    public RequestParams getRequest() {
        return request;
    }

    public ApiRequest setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public RequestParams applyOptions(RequestParams params, boolean isSSL){
        return params;
    }

    //在此部分填写表单数据
    public RequestParams fillJsonBody(RequestParams params){
        String accessToken = AppPreferences.getStringValue(activity,"accessToken");
        String version = SystemUtils.getVersion();
        String reqSerialNum = UUID.randomUUID().toString();

        // Copies every field of baseRequest, including inherited and private ones, into the query
        // string; baseRequest must already be set by one of the entry methods, or this line throws
        // NullPointerException.
        putFields(baseRequest, baseRequest.getClass(), params);

        params.setAsJsonContent(true);
        // The token is blanked on baseRequest itself before serializing, so the JSON body never
        // carries it and the object keeps the empty value afterwards, while the query string built
        // above still holds the earlier value.
        baseRequest.setAccessToken("");
        String jsonBody = JSON.toJSONString(baseRequest);
        LogUtils.logErrorTagged("Json Request Params",params.getUri()+">>请求参数>>"+jsonBody);
        params.setBodyContent(jsonBody);
        return params;
    }

    /**
     * Walks clazz and then each superclass recursively, adding one query-string parameter per
     * declared field, named after the field and holding its value read from t. Recursion stops at
     * a null superclass or one whose simple name is "Object"; a field name declared in both a
     * class and its superclass is added twice, the subclass value first.
     */
    private RequestParams putFields(Object t, Class<?> clazz, RequestParams params){
        Field[] fields = clazz.getDeclaredFields();
        for(int i = 0, length = fields.length; i < length; i++) {
            Field field = fields[i];
            String fieldName = field.getName();
            String type = field.getGenericType().toString();
            // Lets private and protected fields be read; without it field.get throws
            // IllegalAccessException for them, which the catch below only prints.
            field.setAccessible(true);
            try {
                params.addQueryStringParameter(fieldName,field.get(t));
                clazz.getFields();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            try {
                clazz.getDeclaredField(fieldName);
                Field field2 = clazz.getField(fieldName);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        Class<?> superClazz = clazz.getSuperclass();
        if(superClazz != null && !"Object".equals(superClazz.getSimpleName())) {
            putFields(t, superClazz, params);
        }
        return params;
    }

    /**
     * Stores the arguments, then returns at once with a null callback; offline it calls
     * onNoNetwork without a toast; otherwise a missing or expired token leads to
     * refreshToken(false) and a valid one to onToken with getToken()'s value.
     */
    public void checkToken(final Activity activity, BaseRequest baseRequest, boolean needToken, Callback.TokenCallback callback){

        this.activity = activity;
        this.baseRequest = baseRequest;
        this.needToken = needToken;
        this.tokenCallback = callback;
        if(tokenCallback == null)
            return ;

        if (!AppUtils.isNetworkAvailable(activity)) {
            tokenCallback.onNoNetwork();
            return;
        }
        /**
         * 检查accessToken是否过期
         */
        boolean expired = false;
        if (needToken) {
            String accessToken = AppPreferences.getStringValue(activity, "accessToken");
            long verifyCodeCreateTime = AppPreferences.getLongValue(
                    activity,"verifyCodeCreateTime");
            long expiresIn = AppPreferences.getLongValue(
                    activity,"expiresIn");
            // A missing token or a non-positive creation or expiry time counts as expired before
            // any clock comparison.
            if(TextUtils.isEmpty(accessToken) || verifyCodeCreateTime <= 0
                    || expiresIn <= 0){
               expired = true;
            }else{
                long now = System.currentTimeMillis();
                // expiresIn is compared as an absolute epoch-millisecond time, not a duration, and
                // the window is open at both ends: created at 1,000 and expiring at 5,000, now
                // 3,000 is valid while now 1,000 or 5,000 counts as expired.
                if (!(now > verifyCodeCreateTime && now < expiresIn)) {
                    expired = true;
                }
            }
        }
        if (expired) {
            refreshToken(false);
        } else {
            String token = getToken();
            tokenCallback.onToken(token);
        }
    }


    /**
     * Same network and expiry checks as checkToken, but offline it also shows a toast when an
     * activity is given, and the outcome is refreshToken(true) or sendRequest with the stored
     * request.
     */
    public void checkAndRequest(final Activity activity, BaseRequest baseRequest,RequestParams request, boolean needToken, Callback callback){

        this.activity = activity;
        this.baseRequest = baseRequest;
        this.request = request;
        this.needToken = needToken;
        this.callback = callback;
        if(this.callback == null)
            return ;

        if (!AppUtils.isNetworkAvailable(activity)) {
            this.callback.onNoNetwork();
            if(this.activity != null)
            AppUtils.showToast(this.activity, "网络不可用");
            return;
        }
        /**
         * 检查accessToken是否过期
         */
        boolean expired = false;
        if (needToken) {
            String accessToken = AppPreferences.getStringValue(this.activity, "accessToken");
            long verifyCodeCreateTime = AppPreferences.getLongValue(
                    this.activity,"verifyCodeCreateTime");
            long expiresIn = AppPreferences.getLongValue(
                    this.activity,"expiresIn");
            if(TextUtils.isEmpty(accessToken) || verifyCodeCreateTime <= 0
                    || expiresIn <= 0){
                expired = true;
            }else{
                long now = System.currentTimeMillis();
                if (!(now > verifyCodeCreateTime && now < expiresIn)) {
                    expired = true;
                }
            }
        }
        if (expired) {
            refreshToken(true);
        } else {
            sendRequest(this.request);
        }
    }

    public void refreshToken(final boolean isCheckState){
    }

    private void sendRequest(RequestParams params){
    }

    private String getToken(){
        String token = "";
        return token;
    }

    /**
     * Returns silently on a null callback and calls onNoNetwork plus a toast when offline; there
     * is no token check and no fillJsonBody here, so the caller must build the request completely.
     */
    public void getData(final Activity activity, BaseRequest baseRequest,RequestParams request, final Callback callback){
        this.activity = activity;
        this.baseRequest = baseRequest;
        this.request = request;
        this.callback = callback;
        if(this.callback == null)
            return ;

        if (!AppUtils.isNetworkAvailable(activity)) {
            this.callback.onNoNetwork();
            if(this.activity != null)
            AppUtils.showToast(this.activity, "网络不可用");
            return;
        }
        request.setConnectTimeout(connectTimeout);
        request.setReadTimeout(readTimeout);
        // The inner callback uses the callback and request parameters rather than the fields, so a
        // later call that replaces the fields does not redirect this reply.
        x.http().get(request, new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
                LogUtils.logErrorTagged("Response result",request.getUri()+">>接口响应结果>>"+s);
            }

            // A cancelled request reaches the caller through no callback at all, and onFinished
            // adds nothing.
            @Override
            public void onCancelled(CancelledException cancelled) {

            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Every failure, whatever its cause or HTTP status, reaches the caller with code
                // 500.
                callback.onError(throwable,500);
                LogUtils.logErrorTagged("Response onError",request.getUri()+">>接口调用失败>>"+throwable.getMessage());
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same flow as getData but sends a POST; any body must already be on request, for example set
     * through fillJsonBody.
     */
    public void postData(final Activity activity, BaseRequest baseRequest, RequestParams request,final Callback callback){
        this.activity = activity;
        this.baseRequest = baseRequest;
        this.request = request;
        this.callback = callback;
        if(this.callback == null)
            return ;

        if (!AppUtils.isNetworkAvailable(activity)) {
            this.callback.onNoNetwork();
            if(this.activity != null)
            AppUtils.showToast(this.activity, "网络不可用");
            return;
        }
        request.setConnectTimeout(connectTimeout);
        request.setReadTimeout(readTimeout);
        x.http().post(request, new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
                LogUtils.logErrorTagged("Response result",request.getUri()+">>接口响应结果>>"+s);
            }

            @Override
            public void onCancelled(CancelledException cancelled) {

            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                callback.onError(throwable,500);
                LogUtils.logErrorTagged("Response onError",request.getUri()+">>接口调用失败>>"+throwable.getMessage());
            }

            @Override
            public void onFinished() {

            }
        });
    }

}

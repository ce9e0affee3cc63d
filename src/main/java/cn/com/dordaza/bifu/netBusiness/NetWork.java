/*
 * Wraps xUtils HTTP calls for Android screens, checking connectivity first and, for token-based
 * calls, whether the stored access token is still valid. Each public request method copies its
 * arguments into instance fields before anything else, so helpers such as addPublicRequestParams
 * work on the request from the most recent call. Token validity comes from three SharedPreferences
 * entries: a missing or stale token leads to getNewToken, and a valid one leads to requestURL or
 * an immediate getTokenSuccess. Plain GET and POST calls skip the token check, set 20-second
 * timeouts and pass the body or the error to a NetWithTokenListener.
 */
package cn.com.dordaza.bifu.netBusiness;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.dordaza.bifu.bean.BaseRequest;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.DateUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.utils.SharedPreferencesUtil;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * One instance holds the state of one call at a time: a second call on the same instance
 * overwrites the first call's context, request, params and listener.
 */
public class NetWork<T extends BaseRequest> {

    private String TAG = getClass().getSimpleName();
    private Activity activityContext;
    /**
     * Both timeouts are in milliseconds; netPostRequest and netGetRequest write them into the
     * caller's RequestParams.
     */
    private int connectTimeout = 20000;
    private int readTimeout = 20000;
    /**
     * Overwritten by netCheckTokenRequest and netCheckToken on every call.
     */
    private boolean needToken = true;//是否需要token
    private Throwable throwable = new Throwable("获取token失败");
    private T baseRequest;
    private RequestParams requestParams;
    private NetWithTokenListener netWithTokenListener;
    private NetWithTokenListener.GetTokenListener getTokenListener;

    public NetWork() {

    }

    public NetWork(Activity activityContext) {
        this.activityContext = activityContext;
    }


    /**
     * 校验token
     *
     * @param activityContext
     * @param baseRequest
     * @param requestParams
     * @param needToken
     * @param netWithTokenListener
     */
    public void netCheckTokenRequest(Activity activityContext, final T baseRequest, final RequestParams requestParams, boolean needToken, final NetWithTokenListener netWithTokenListener) {
        // Fields are assigned before the null-listener check, so even a call that returns early
        // replaces the previous call's state.
        this.activityContext = activityContext;
        this.baseRequest = baseRequest;
        this.requestParams = requestParams;
        this.needToken = needToken;
        this.netWithTokenListener = netWithTokenListener;
        if (netWithTokenListener == null) return;
        // Connectivity is checked on the argument and the toast uses the field; both are the same
        // object at this point.
        if (!CommonAndroidUtils.isNetworkConnected(activityContext)) {//判断网络情况
            this.netWithTokenListener.netConnectError();
            if (this.activityContext != null) {
                CommonAndroidUtils.showToast(this.activityContext, "网络不可用");
            }
            return;
        }
        // refreshToken stays false when needToken is false, so such calls go straight to
        // requestURL without reading SharedPreferences.
        boolean refreshToken = false;
        if (needToken) {
            String accessToken = SharedPreferencesUtil.getString(this.activityContext, "accessToken");
            long verifyCodeCreateTime = SharedPreferencesUtil.getLong(this.activityContext, "verifyCodeCreateTime");
            long expiresIn = SharedPreferencesUtil.getLong(this.activityContext, "expiresIn");
            // A missing token or any non-positive timestamp counts as having no token.
            if (TextUtils.isEmpty(accessToken) || verifyCodeCreateTime <= 0 || expiresIn <= 0) {
                refreshToken = true;
            } else {
                long currTime = System.currentTimeMillis();
                // expiresIn is compared directly with System.currentTimeMillis(), so it is stored
                // as an absolute time in milliseconds. Example: created at 1000 and expiresIn
                // 5000: at 3000 the token is kept, at 5000 or later it is refreshed, and at 1000
                // or earlier it is also refreshed.
                if (currTime <= verifyCodeCreateTime) {
                    refreshToken = true;
                } else {
                    if (currTime < expiresIn)
                        refreshToken = false;
                    else
                        refreshToken = true;
                }
            }
        }
        if (refreshToken) {
            getNewToken(true);
        } else {
            requestURL(requestParams);
        }
    }

    private void requestURL(RequestParams requestParams) {

    }

    public void getNewToken(boolean requestTaken) {
    }

    /**
     * 校验token
     *
     * @param activityContext
     * @param baseRequest
     * @param isCheckToken
     * @param getTokenListener
     */
    public void netCheckToken(Activity activityContext, final T baseRequest, boolean isCheckToken, final NetWithTokenListener.GetTokenListener getTokenListener) {
        // Runs the same token check as netCheckTokenRequest, but shows no toast when offline, and
        // a valid token is answered at once through getTokenSuccess with the string from
        // getUserPublicJsonStr instead of a request.
        this.activityContext = activityContext;
        this.baseRequest = baseRequest;
        this.needToken = isCheckToken;
        this.getTokenListener = getTokenListener;
        if (getTokenListener == null) return;
        if (!CommonAndroidUtils.isNetworkConnected(activityContext)) {//判断网络情况
            this.getTokenListener.netConnectError();
            return;
        }
        //从sp中获取对应的accessToken
        boolean refreshToken = false;
        // With isCheckToken false, getTokenSuccess is called at once.
        if (needToken) {
            String accessToken = SharedPreferencesUtil.getString(activityContext, "accessToken");
            long verifyCodeCreateTime = SharedPreferencesUtil.getLong(activityContext, "verifyCodeCreateTime");
            long expiresIn = SharedPreferencesUtil.getLong(activityContext, "expiresIn");
            if (TextUtils.isEmpty(accessToken) || verifyCodeCreateTime <= 0 || expiresIn <= 0) {
                refreshToken = true;
            } else {
                long currTime = System.currentTimeMillis();
                if (currTime <= verifyCodeCreateTime) {
                    refreshToken = true;
                } else {
                    if (currTime < expiresIn)
                        refreshToken = false;
                    else
                        refreshToken = true;
                }
            }
        }
        if (refreshToken) {
            // The refresh call differs from netCheckTokenRequest's only in passing false instead
            // of true.
            getNewToken(false);
        } else {
            String stringJson = getUserPublicJsonStr();
            this.getTokenListener.getTokenSuccess(stringJson);
        }
    }


    /**
     * Sends a POST with no token check, after the same null-listener and connectivity checks as
     * netCheckTokenRequest.
     */
    public void netPostRequest(Activity activityContext, final T baseRequest, final RequestParams requestParams, final NetWithTokenListener netWithTokenListener) {
        this.activityContext = activityContext;
        this.baseRequest = baseRequest;
        this.requestParams = requestParams;
        this.netWithTokenListener = netWithTokenListener;
        if (netWithTokenListener == null) return;
        if (!CommonAndroidUtils.isNetworkConnected(activityContext)) {//判断网络情况
            this.netWithTokenListener.netConnectError();
            if (this.activityContext != null) {
                CommonAndroidUtils.showToast(this.activityContext, "网络不可用");
            }
            return;
        }
        // Timeouts are written into the caller's RequestParams object, which the field now
        // references.
        this.requestParams.setConnectTimeout(connectTimeout);
        this.requestParams.setReadTimeout(readTimeout);
        // The listener gets the raw response string before it is logged, and every failure is
        // reported with retCode 500 whatever its cause. Cancellation and completion trigger no
        // listener call.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                netWithTokenListener.requestSuccess(s);
                LogUtils.logErrorTagged("Response result", requestParams.getUri().toString() + ">>接口响应结果>>" + s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                netWithTokenListener.requestError(throwable, 500);
                LogUtils.logErrorTagged("Response onError", requestParams.getUri().toString() + ">>接口调用失败>>" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same steps as netPostRequest, but it issues a GET.
     */
    public void netGetRequest(Activity activityContext, final T baseRequest, final RequestParams requestParams, final NetWithTokenListener netWithTokenListener) {
        this.activityContext = activityContext;
        this.baseRequest = baseRequest;
        this.requestParams = requestParams;
        this.netWithTokenListener = netWithTokenListener;
        if (netWithTokenListener == null) return;
        if (!CommonAndroidUtils.isNetworkConnected(activityContext)) {//判断网络情况
            this.netWithTokenListener.netConnectError();
            if (this.activityContext != null) {
                CommonAndroidUtils.showToast(this.activityContext, "网络不可用");
            }
            return;
        }
        this.requestParams.setConnectTimeout(connectTimeout);
        this.requestParams.setReadTimeout(readTimeout);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                netWithTokenListener.requestSuccess(s);
                LogUtils.logErrorTagged("Response result", requestParams.getUri().toString() + ">>接口响应结果>>" + s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                netWithTokenListener.requestError(throwable, 500);
                LogUtils.logErrorTagged("Response onError", requestParams.getUri().toString() + ">>接口调用失败>>" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private String getUserPublicJsonStr() {

        return "";
    }

    public RequestParams addPublicRequestParams(RequestParams requestParams, boolean needToken) {

        return requestParams;
    }

    /**
     * 获取公共参数
     * 使用json传参数
     *
     * @param requestParams
     * @return
     */
    public RequestParams addPublicRequestParams(RequestParams requestParams) {
        // Needs baseRequest to have been set by an earlier request call on this instance; while it
        // is still null, baseRequest.getClass() below throws.
        String accessToken = SharedPreferencesUtil.getString(activityContext, "accessToken");
        String currTime = DateUtils.getStringDate();
        String randomNumber = UUID.randomUUID().toString();
        // Every field of the request and of its superclasses is first added as a parameter, and
        // then the same object is serialized as the JSON body.
        findClassAllFields(baseRequest, baseRequest.getClass(), requestParams);
        requestParams.setAsJsonContent(true);
        // The token is blanked after the reflective copy and before serialization, so the JSON
        // body is built with an empty token.
        baseRequest.setAccessToken("");
        String string = JSON.toJSONString(baseRequest);
        LogUtils.logErrorTagged("Json Request Params", requestParams.getUri() + ">>请求参数>>" + string);
        requestParams.setBodyContent(string);
        return requestParams;
    }

    //利用递归获取BaseRequest类和父类的所有字段
    private RequestParams findClassAllFields(Object object, Class baseRequestCls, RequestParams requestParams) {

        // getDeclaredFields covers private and static fields of this class only, which is why the
        // method recurses into superclasses below. A name declared in both a subclass and its
        // parent is added twice, the subclass value first.
        Field[] baseRequestFields = baseRequestCls.getDeclaredFields();

        for (int i = 0; i < baseRequestFields.length; i++) {
            Field field = baseRequestFields[i];
            String fieldName = field.getName();
            String typeName = field.getGenericType().toString();
            //获取私有字段，需要setAccessible
            field.setAccessible(true);
            try {
                // field.get reads the value from object, the instance passed in, while the Field
                // comes from the class currently being walked.
                requestParams.addParameter(fieldName, field.get(object));
                Field[] fields = baseRequestCls.getFields();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            Field baseRequestSimpleFields = null;
            // For a field that is not public, getField throws NoSuchFieldException, which is
            // caught and printed, and the loop goes on to the next field.
            try {
                //getDeclaredField只能获取本类的，获取不了父类的字段
                baseRequestSimpleFields = baseRequestCls.getDeclaredField(fieldName);
                //getField只能获取public的,包括父类的
                Field baseRequestPublicField = baseRequestCls.getField(fieldName);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        Class superBaseRequestCls = baseRequestCls.getSuperclass();
        if (superBaseRequestCls != null) {
            // Recursion stops at the first superclass whose simple name is Object, or when there
            // is no superclass, so fields are collected from the concrete class upward.
            if (!"Object".equals(superBaseRequestCls.getSimpleName())) {
                findClassAllFields(object, (Class) superBaseRequestCls, requestParams);
            }
        }
        return requestParams;
    }


    //-------------------外部调用接口--------------------
    public interface NetWithTokenListener {
        void requestSuccess(String result);

        void requestError(Throwable throwable, int retCode);

        void netConnectError();

        /**
         * Extends NetWithTokenListener, so an implementer must also supply the three request
         * callbacks; netCheckToken uses netConnectError from it.
         */
        interface GetTokenListener extends NetWithTokenListener {
            void getTokenSuccess(String accessToken);

            void getTokenFailed(Throwable throwable, int retcode);

        }
    }

    /**
     * Returns this for chaining; the next request method call replaces the listener set here.
     */
    public NetWork setNetWithTokenListener(NetWithTokenListener netWithTokenListener) {
        this.netWithTokenListener = netWithTokenListener;
        return this;
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    /**
     * Returns this for chaining; netCheckTokenRequest, netPostRequest and netGetRequest replace
     * this value with their own argument.
     */
    public NetWork setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
        return this;
    }


}

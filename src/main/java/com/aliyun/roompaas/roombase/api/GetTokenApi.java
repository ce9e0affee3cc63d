/*
 * Requests a token for a channel by wrapping the channel id in a GetTokenRequest and sending it
 * through the inherited request helper to the getToken path. The reply arrives as a raw JSON
 * string, which is parsed into a Response carrying a TokenInfo and passed to the caller's callback
 * through takeResultWithNullCheck. Transport errors reach the caller unchanged, and JSON parse
 * failures are reported with the exception's message.
 */
package com.aliyun.roompaas.roombase.api;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.biz.exposable.model.TokenInfo;
import com.aliyun.roompaas.roombase.request.GetTokenRequest;
import com.aliyun.roompaas.roombase.response.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;

public class GetTokenApi extends BaseAPI {

    private static final String TAG = "GetTokenApi";

    public static void getToken(String channelId, final Callback<TokenInfo> callback) {

        GetTokenRequest getTokenRequest = new GetTokenRequest(channelId);
        request("/api/login/getToken", getTokenRequest, new Callback<String>() {
            @Override
            public void onError(String errorResponse) {
                callback.onError(errorResponse);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // The anonymous subclass keeps the generic type Response<TokenInfo> at
                    // runtime, so fastjson can build the nested TokenInfo instead of a plain map.
                    TypeReference<Response<TokenInfo>> reference = new TypeReference<Response<TokenInfo>>() {
                    };
                    Response<TokenInfo> response = (Response<TokenInfo>) JSON.parseObject(result, reference.getType(), new Feature[0]);
                    takeResultWithNullCheck(callback, response.result);
                } catch (JSONException e) {
                    callback.onError(e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }

}

package cn.com.dordaza.bifu.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * What the push receivers share.
 */
public class CommonUtils {

    /**
     * A push notification has arrived, so the user's unread-notice count may have changed: asks
     * the server for it again and stores it where the home page keeps it (nothing without a user).
     */
    public static void onPushArrived(Context context) {
        if (TextUtils.isEmpty(ApiConstants.CLIENT_KEY)) {
            return;
        }
        final Context app = context.getApplicationContext();
        OkHttpUtils.get()
                .url(ApiConstants.getNoticeCountUrl())
                .addParams("userid", ApiConstants.CLIENT_KEY)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("onPushArrived", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject reply = JsonParser.parseString(response).getAsJsonObject();
                        if (reply.has("Result") && "1".equals(reply.get("Result").getAsString()) && reply.has("count")) {
                            AppPreferences.setNoticeCount(app, reply.get("count").getAsString());
                        }
                    }
                });
    }
}

/*
 * Receives JPush callbacks: it logs registration, connection and alias results, and resets the
 * launcher badge to zero when a custom message or notification arrives. When a notification is
 * opened, its extras are parsed as JSON whose "data" field is itself a JSON string holding type
 * and id. For type "1" the id is stored in MainActivity's static fields before MainActivity is
 * started, so that activity can read it. showNotification builds a local notification on channel
 * "1" whose tap opens MainActivity.
 */
package cn.com.dordaza.bifu.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.utils.CommonUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends JPushMessageReceiver {

    private void showNotification(Context context, String content) {
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TOP
        // removes any activities above an existing MainActivity.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with the same intent, so every such notification shares one
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        NotificationManager wm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //该参数代表通知渠道的重要程度
            NotificationChannel mainChannel = new NotificationChannel("1", "channel_name", NotificationManager.IMPORTANCE_HIGH);
            wm.createNotificationChannel(mainChannel);
        }
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, "1");
        builder.setAutoCancel(true)
                .setContentText(content)
                .setContentTitle("我是Title")
                .setSmallIcon(R.drawable.ic_launcher_background)
                .setColor(Color.WHITE)
                .setContentIntent(pendingIntent);
        // The id is the current time in whole seconds, so notifications in different seconds
        // stack, while two posted in the same second replace each other.
        wm.notify((int) (System.currentTimeMillis() / 1000), builder.build());
    }

    /**
     * 注册以及解除注册别名时的回调
     *
     * @param context        上下文
     * @param jPushMessage message数据
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        LogUtils.logErrorTagged("XMW-R-注册以及解除注册别名时回调", jPushMessage.toString());
    }

    /**
     * SDK 与极光服务器连接状态改变时回调。
     *
     * @param context   上下文
     * @param isConnect true,已与极光服务器连接。<br />
     *                  false 未与极光服务器连接。
     */
    @Override
    public void onConnected(Context context, boolean isConnect) {
        super.onConnected(context, isConnect);
        LogUtils.logErrorTagged("XMW-R-连接极光服务器", "onConnected: " + isConnect);
    }

    /**
     * 自定义消息
     *
     * @param context       context
     * @param customMessage CustomMessage
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        // Resets the launcher badge count to zero on each custom message.
        JPushInterface.setBadgeNumber(context, 0);

        LogUtils.logDebugTagged("XMW-R-接收到推送下来的自定义消息", "onMessage: ");
    }

    /**
     * 通知
     *
     * @param context             context
     * @param notificationMessage NotificationMessage
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        CommonUtils.onPushArrived(context);
        //极光角标
        JPushInterface.setBadgeNumber(context, 0);
        LogUtils.logErrorTagged("XMW-R-接收到推送下来的通知", notificationMessage.toString());
    }

    /**
     * 打开了通知
     *
     * @param context             context
     * @param notificationMessage NotificationMessage
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        try {
            // Extras are nested, e.g. {"data":"{\"type\":\"1\",\"id\":\"42\"}"}, so the string
            // under "data" is parsed a second time to reach type and id.
            JSONObject tsJson = new JSONObject(notificationMessage.notificationExtras);
            String dataJson = tsJson.getString("data");
            JSONObject data = new JSONObject(dataJson);
            // A missing "type" or "id" key throws JSONException, which is caught below, so nothing
            // is launched.
            String type = data.getString("type");
            String id = data.getString("id");
            LogUtils.logErrorTagged("XMW-R-打开了通知2", "id: " + id + "<>type " + type);
            // Only type "1" opens MainActivity; any other type is just logged.
            if (type.equals("1")) {
                // The static fields are set before startActivity so they are already filled when
                // MainActivity handles the intent.
                MainActivity.jpushAlias = type;
                MainActivity.pendingUrl = id;
                Intent pushIntent = new Intent(context, MainActivity.class);
                pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//必须加Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(pushIntent);
            }
        }

        catch (JSONException e) {
            e.printStackTrace();
            LogUtils.logErrorTagged("XMW-EXP-TS",e.getMessage());
        }
        // Logs the raw extras whether or not parsing succeeded.
        Log.e("XMW-R-打开了通知", notificationMessage.notificationExtras);

    }

    /**
     * 注册极光返回的RegistrationID，RegistrationID是极光推送用户表示。
     *
     * @param context 上下文
     * @param s       RegistrationID
     */
    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        // s is the RegistrationID that JPush assigned to this device.
        LogUtils.logErrorTagged("XMW-R-注册极光时的回调", "onRegister: " + s);
    }
}

/*
 * Handles JPush broadcasts by comparing each intent's action string with fixed action names. A
 * registration broadcast stores the id in the static regId. A custom message is turned into a
 * system notification by processCustomMessage. An opened notification starts MainActivity with the
 * push extras. The other recognised actions are only logged, and every branch runs inside one try
 * block.
 */
package cn.com.dordaza.bifu.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.com.dordaza.bifu.R;

public class MyJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "MyJPushReceiver";
    /**
     * 极光推送的 Registration Id
     */
    public static String regId = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i(TAG, "[MyJPushReceiver] 广播被注册了");
        // The try covers every branch, so an exception, for example from a null extras bundle, is
        // printed instead of escaping onReceive.
        try {
            Bundle bundle = intent.getExtras();

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyJPushReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyJPushReceiver] 接收到推送下来的自定义消息(内容为): " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyJPushReceiver] 接收到推送下来的通知");
                String notification=bundle.getString("cn.jpush.android.EXTRA");
                if(!TextUtils.isEmpty(notification)){
                    Log.d(TAG, "[MyJPushReceiver] 接收到推送下来的通知附加字段"+notification);
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyJPushReceiver] 用户点击打开了通知");
                //打开自定义的Activity
                Intent i = new Intent(context, MainActivity.class);
                i.putExtras(bundle);
                // NEW_TASK is required because a receiver's context is not an Activity; CLEAR_TOP
                // removes any activities above an existing MainActivity in the task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyJPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyJPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyJPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 发送消息到通知栏
     *
     * @param context
     * @param bundle
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        Intent intent;

        intent = new Intent(context, MainActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A request code taken from the current time gives each notification its own PendingIntent,
        // and FLAG_UPDATE_CURRENT replaces the extras if an existing one is matched.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0; creating channel "1" again on each message does
        // not reset the importance of an already existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("1",  "channel_name", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(mChannel);
        }
        // The builder's channel id matches the channel created above, which a notification needs
        // in order to appear on 8.0 and later.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context,"1");

        notification
                .setAutoCancel(true)
                .setContentText(message)
                .setContentTitle("我是Title")
                .setSmallIcon(R.mipmap.ic_launcher_bf)//这里小心，一定时间要设置图标，不然不会显示
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(contentIntent);
        // The id is the seconds since the epoch cast to int, so two messages in the same second
        // share an id and the later one replaces the earlier notification.
        int notify_Id = (int) (System.currentTimeMillis() / 1000);
        manager.notify(notify_Id, notification.build());
    }

}

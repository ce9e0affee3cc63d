/*
 * Packs room id, title, nickname and optional extras into an Intent and starts the given activity
 * class.
 */
package com.aliyun.roompaas.roombase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * 打开房间页面，通过Intent传递房间参数
 *
 */
public class RoomRouter {

    public static void open(Class<?> activityCls, Context context, String roomId, String roomTitle, @Nullable String nick, @Nullable Bundle bundle, Serializable extraSerializable) {
        Intent intent = new Intent(context, activityCls);
        intent.putExtra(Const.PARAM_KEY_ROOM_ID, roomId);
        intent.putExtra(Const.PARAM_KEY_ROOM_TITLE, roomTitle);
        intent.putExtra(Const.PARAM_KEY_NICK, nick == null ? "" : nick);
        if (bundle != null) {
            // Bundle keys equal to the three above replace their values.
            intent.putExtras(bundle);
        }
        // Lets a non-Activity context start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Key ends with the object's simple class name; a null object throws here.
        intent.putExtra(Const.PARAM_KEY_EXTRA_SERIALIZABLE + extraSerializable.getClass().getSimpleName(), extraSerializable);
        context.startActivity(intent);
    }
}

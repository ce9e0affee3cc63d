/*
 * Stand-in for Umeng's common SDK (com.umeng.umsdk:common). The served artifact's classes fail
 * bytecode verification under Robolectric, and statistics are a service that is not rebuilt here:
 * only the members this app calls; it keeps what it was given and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    static boolean logEnabled;
    static String appKey;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
    }
}

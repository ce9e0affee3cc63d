// Stand-in for the DingTalk mars comm classes (inside the Aliyun RoomPaaS SDK, not served by any registry here): only
// the members this app calls. Asks ConnectivityManager.
package com.dingtalk.mars.comm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStatusUtil {
    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        if (context == null) return false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return false;
        }
    }
}

// Stand-in for the JiGuang core SDK (cn.jiguang.sdk:jcore, not served by any registry here): only the members this
// app calls. Keeps the consent flag in memory.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static volatile boolean auth;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }
}

// Stand-in for the Alivc live pusher SDK (com.alivc.pusher:AlivcLivePusher, not served by any registry here): only
// the members this app calls. Logs through android.util.Log.
package com.alivc.live.pusher;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

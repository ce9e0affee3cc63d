// Stand-in for the Baidu location SDK (not served by any registry here): only the members this app calls. There is
// no location service: start() posts one onReceiveLocation(null) ("no fix") to every registered listener on the main
// thread, which the app's listeners treat as a failed fix and carry on (StartupActivity/LoginActivity move on).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static volatile boolean agreePrivacy;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(null);
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }
}

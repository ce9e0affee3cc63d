package cn.com.dordaza.bifu.utils;

import android.os.Build;

/**
 * What the requests say of the system they come from.
 */
public class SystemUtils {

    /** the Android release, e.g. "15" */
    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }
}

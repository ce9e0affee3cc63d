package cn.com.dordaza.bifu.utils;

import android.os.Build;

/**
 * Which vendor system the phone runs, for StatusBarUtils' dark status-bar icons.
 */
public class RomUtils {

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizu() {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}

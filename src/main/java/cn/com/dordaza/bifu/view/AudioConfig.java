/*
 * Caches the screen size in pixels in static fields; initScreenSize must be called with a
 * WindowManager before the fields are read, or both stay 0.
 */
package cn.com.dordaza.bifu.view;

import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AudioConfig {
    public static int screenWidth;
    public static int screenHeight;
    public static void initScreenSize(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}

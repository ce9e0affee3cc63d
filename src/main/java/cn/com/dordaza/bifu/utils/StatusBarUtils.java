/*
 * Adjusts an activity's status bar by Android version and by device ROM: a transparent or tinted
 * bar, a color from a resource, and dark icons for light backgrounds. setStatusBarStyle is the
 * entry point; it sets the color through setStatusBarColor4 and then, when dark icons are wanted,
 * tries the MIUI reflection path, the Meizu reflection path, or the standard light-status-bar flag
 * on API 23 and up. Both reflection paths look up hidden fields at runtime and report failure by
 * returning false rather than throwing.
 */
package cn.com.dordaza.bifu.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusBarUtils {
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw beneath the status bar; the
            // translucent flag must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS set for
            // setStatusBarColor to take effect.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat the only option is the translucent flag; below KitKat the method changes
            // nothing.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 改变小米的状态栏字体颜色为黑色
     */
    public static boolean setMiuiDarkMode(Activity activity, boolean darkMode) {
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // The flag value is read from the MIUI class at runtime; on other ROMs this lookup
                // throws and the method returns false before touching the window.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkMode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception e) {
                return false;
            }

            try {
                // On API 23 and up the standard light-status-bar flag is also set or cleared;
                // setSystemUiVisibility replaces the whole value, so layout flags set earlier by
                // setTransparentStatusBar are dropped, and errors here are ignored with true still
                // returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (darkMode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {

                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } catch (Exception e) {

            }
            return true;
        }
        return false;
    }

    public static void setStatusBarColor4(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // colorRes is a color resource id, not a color value; it is resolved to a color here.
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        } else if (android.os.Build.VERSION.SDK_INT >= 19) {
            // On API 19 and 20 the bar is made translucent and SystemBarTintManager draws a view
            // of the given color behind it; below 19 nothing changes.
            setTransparentStatusBar(activity);
            SystemBarTintManager mTintManager = new SystemBarTintManager(activity);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(colorRes);
        }

    }

    public static void setStatusBarStyle(Activity activity, boolean isDark, int colorRes) {
        // The color is applied in both branches; isDark only adds the dark-icon step.
        if (!isDark) {
            setStatusBarColor4(activity, colorRes);
        } else {
            setStatusBarColor4(activity, colorRes);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // MIUI and Meizu use their reflection paths even below API 23, while other ROMs
                // get dark icons only from API 23; on older ones the icons stay as they were.
                if (RomUtils.isMiui()) {
                    setMiuiDarkMode(activity, isDark);
                } else if (RomUtils.isMeizu()) {
                    setMeizuDarkIcon(activity, isDark);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    Window window = activity.getWindow();
                    // The same flag changes as in setTransparentStatusBar let the bar color show;
                    // the visibility value set next replaces any layout flags present before.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }
    }


    /**
     * 设置图标Icon为暗色
     *
     * @param activity
     * @param dark     true为暗色图标，false为清除暗色标记
     */
    public static boolean setMeizuDarkIcon(Activity activity, boolean dark) {

        Window window = activity.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // darkFlag is static, so it is read with a null instance; meizuFlags is an
                // instance field of this window's LayoutParams, and the bit is set or cleared in
                // it.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited LayoutParams take effect only once passed back through setAttributes.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {

            }
        }
        // Reached when the window is null or any field lookup or access fails.
        return false;

    }
}

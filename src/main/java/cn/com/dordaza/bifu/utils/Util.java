/*
 * Static display and string helpers. They read the status bar height through reflection, count a
 * character in a string, find the index just after the n-th ']', and read the default display
 * width in pixels.
 */
package cn.com.dordaza.bifu.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

public class Util {

    public static int getBarHeight(Context context) {
        int max = 0;
        try {
            // Reads the status_bar_height resource id from the platform's internal R$dimen class
            // by reflection, then resolves it to pixels.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            max = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection or resource failure falls back to the fixed value 38.
            max = 38;
        }
        return max;
    }


    /**
     * 计算指定字符串中指定字符出现的次数
     */
    public static int countStr(String str, char key) {
        int count = 0;

        for (int i = 0; i < str.length(); i++) {

            if (str.charAt(i) == key) {

                count++; // 统计次数
            }

        }

        // Returns -1 instead of 0 when the character never occurs. countStr("a]b]", ']') is 2,
        // countStr("abc", ']') is -1.
        return (count == 0) ? (-1) : (count);

    }

    /**
     * 获取第n个']'之后的位置
     */
    public static int getPosition(String s, int n) {
        char c = ']';
        int i;
        char[] ch = s.toCharArray();
        int count = 0;
        for (i = 0; i < ch.length; i++) {
            if (ch[i] == c)
                count++;
            if (count == n) {
                // Returns the index just past the n-th ']'. For "[a][b]" with n = 2, the brackets
                // sit at 2 and 5, so this returns 6.
                return (i+1);
            }
        }
        // Returned when the string has fewer than n ']' characters, including an empty string.
        return 1;
    }

    public static int getW(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int w = metrics.widthPixels;
        return w;
    }
}

package cn.com.dordaza.bifu.smallclass.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date as text, "yyyy-MM-dd" (the date part of the server's "yyyy-MM-dd HH:mm:ss").
 */
public class DateUtil {

    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** the day as "yyyy-MM-dd" */
    public static String getDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}

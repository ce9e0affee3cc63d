package cn.com.dordaza.bifu.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the older request helper (netBusiness.NetWork) sends them.
 */
public class DateUtils {

    /** the current time, "yyyy-MM-dd HH:mm:ss" */
    public static String getStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}

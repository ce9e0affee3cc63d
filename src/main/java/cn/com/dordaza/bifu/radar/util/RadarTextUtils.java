package cn.com.dordaza.bifu.radar.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers of the radar lists.
 */
public class RadarTextUtils {

    /** the date part of a feed time ("2024-05-30 10:00:00" or "2024-05-30T10:00:00Z" gives "2024-05-30"); "" for none */
    public static String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /** midnight of a "yyyy-MM-dd" date (a longer time is cut to its date) in ms; 0 when it can't be read */
    public static long parseDateToMillis(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(formatDate(date));
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** today as "yyyy-MM-dd" */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** today as the date pickers write it, e.g. "2024年6月1日" */
    public static String getCurrentDateChinese() {
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date());
    }

    /** now as "yyyyMMddHHmmss", e.g. 20240105093000 */
    public static String getCompactTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /** whole days from today to date: positive in the future, 0 today or when it can't be read */
    public static int getDaysFromToday(String date) {
        long day = parseDateToMillis(date);
        if (day == 0) {
            return 0;
        }
        return (int) Math.round((day - parseDateToMillis(getCurrentDate())) / 86400000.0);
    }

    /** how long ago a date was: "今天", "昨天", "N天前" within a month, else the date itself */
    public static String getRelativeTime(String date) {
        if (parseDateToMillis(date) == 0) {
            return formatDate(date);
        }
        int ago = -getDaysFromToday(date);
        if (ago <= 0) {
            return "今天";
        } else if (ago == 1) {
            return "昨天";
        } else if (ago < 30) {
            return ago + "天前";
        }
        return formatDate(date);
    }
}

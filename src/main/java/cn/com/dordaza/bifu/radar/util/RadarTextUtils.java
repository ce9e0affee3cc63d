package cn.com.dordaza.bifu.radar.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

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

    /**
     * How long ago a feed time was: "刚刚" under a minute, "N分钟前", "N小时前", "N天前" under 30 days,
     * else its date; the text itself when it is no date.
     */
    public static String getRelativeTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String t = time.replace('T', ' ').replace("Z", "");
        boolean utc = time.contains("Z");
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                if (utc) {
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                long minutes = (System.currentTimeMillis() - format.parse(t).getTime()) / 60000L;
                if (minutes < 1) return "刚刚";
                if (minutes < 60) return minutes + "分钟前";
                if (minutes < 24 * 60) return minutes / 60 + "小时前";
                if (minutes < 30 * 24 * 60) return minutes / (24 * 60) + "天前";
                return formatDate(t);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return time;
    }

    /** a count in short form: below 10000 as it is, else in 万 with one decimal ("123456" gives "12.3万") */
    public static String formatCountShort(String count) {
        long n;
        try {
            n = Long.parseLong(count.trim());
        } catch (NumberFormatException e) {
            return count;
        }
        if (n < 10000) {
            return String.valueOf(n);
        }
        return String.format(Locale.CHINA, "%.1f万", n / 10000.0);
    }

    /** a mainland mobile number: 11 digits starting with 1 and 3-9 */
    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** a fixed-line number with its area code, e.g. 0512-62881234 or 051262881234 */
    public static boolean isTelephone(String phone) {
        return phone != null && phone.matches("0\\d{2,3}-?\\d{7,8}");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** a feed time as its date ("2024-05-12 10:00:00" gives "2024-05-12"), "" for none */
    public static String formatTime(String time) {
        return formatDate(time);
    }
}

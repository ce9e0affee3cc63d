package cn.com.dordaza.bifu.radar.util;

import android.text.TextUtils;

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


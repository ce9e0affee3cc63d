package cn.com.dordaza.bifu.radar.util;

import android.text.TextUtils;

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
}

/*
 * Reports whether the shared cached draft text in ApiConstants holds at least one character,
 * treating null as empty.
 */
package cn.com.dordaza.bifu.smallclass.util;

import android.app.Activity;
import android.text.TextUtils;

public class NonEmptyChecker {
    public static boolean isDataReady(Activity activity) {
        return !TextUtils.isEmpty(ApiConstants.cachedDraftText);
    }

}

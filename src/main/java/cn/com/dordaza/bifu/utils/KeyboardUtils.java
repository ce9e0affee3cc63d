/*
 * Stateless helpers that fetch InputMethodManager from the given Context on each call, to hide,
 * toggle or query the soft keyboard.
 */
package cn.com.dordaza.bifu.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
@ClassName KeyboardUtils
*/

public class KeyboardUtils {

    public static void hideKeyboard(Context context, View v) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to v's window; flag 0 hides the keyboard however it
        // was shown.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    public static void toggleKeyboard(Context context) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard with no flags when it is hidden; when it is shown, hides it unless it
        // was shown with SHOW_FORCED.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    public static void hideKeyboardForActivity(Context context, Activity activity) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token, so nothing is hidden.
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    public static boolean isKeyboardActive(Context context) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an argument, isActive reports whether any view is active in the input method,
        // which is not the same as the keyboard being visible.
        return imm.isActive();
    }
}

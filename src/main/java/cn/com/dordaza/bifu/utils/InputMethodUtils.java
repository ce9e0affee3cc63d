/*
 * Static soft-keyboard helpers: each gets the InputMethodManager from the given context, then
 * toggles the keyboard, hides it for a view's or activity's window, or asks whether input is
 * active. They share no state and need no call order.
 */
package cn.com.dordaza.bifu.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {
    public static void showOrHide(Context context){
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles between shown and hidden; HIDE_NOT_ALWAYS keeps a keyboard opened with
        // SHOW_FORCED visible.
        manager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    }
    public static void showOrHide(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With flag 0 the keyboard hides however it was shown, but only if the view is attached to
        // a window.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    public static void showOrHide(Context context, Activity activity){
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window's decor view when no view in the activity has focus.
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        manager.hideSoftInputFromWindow(focus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
    public static boolean isShowing(Context context){
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reports whether any view is active in the input method, not whether the keyboard is
        // visible.
        return manager.isActive();
    }
}

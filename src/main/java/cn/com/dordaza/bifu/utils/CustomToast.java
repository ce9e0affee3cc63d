/*
 * Toast subclass that only forwards its context to the Toast constructor, adding no state or
 * behavior of its own.
 */
package cn.com.dordaza.bifu.utils;

import android.content.Context;
import android.widget.Toast;

public class CustomToast extends Toast {

    /**
     * Construct an empty Toast object.  You must call {@link #setView} before you
     * can call {@link #show}.
     *
     * @param context The context to use.
     */
    public CustomToast(Context context) {
        super(context);
    }
}

package cn.com.dordaza.bifu.radar.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the radar screens from the tab and its fragments.
 */
public class ActivityNavigator {
    private static final ActivityNavigator INSTANCE = new ActivityNavigator();

    public static ActivityNavigator getInstance() {
        return INSTANCE;
    }

    public void startActivity(Context context, Class<?> screen) {
        context.startActivity(new Intent(context, screen));
    }
}

package cn.com.dordaza.bifu.radar.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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

    /** Opens the screen with the bundle's values as its extras (CloudServiceActivity: "type"). */
    public void startActivity(Context context, Class<?> screen, Bundle extras) {
        context.startActivity(new Intent(context, screen).putExtras(extras));
    }
}

package cn.com.dordaza.bifu.view;

import android.content.res.Resources;

/**
 * The device's screen facts the audio list sizes its bars by.
 */
public class DeviceBaseInfo {
    public static int DEVICE_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
}

package cn.com.dordaza.bifu.radar.ui;

/**
 * Base of the radar screens (and the tender export form): RootActivity, the older generation's
 * base (a centred toast, dialling a number, the login check), under the name the current screens
 * extend, where its toast is called showToast2.
 */
public class RadarActivity extends RootActivity {

    public void showToast2(String msg) {
        toast(msg);
    }
}

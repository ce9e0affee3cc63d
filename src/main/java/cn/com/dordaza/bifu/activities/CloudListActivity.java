package cn.com.dordaza.bifu.activities;

/**
 * What the cloud lists share between screens: the text and id last picked, and the pid of the
 * reading being edited.
 */
public class CloudListActivity extends BaseActivity {
    public static String sharedText = "";
    public static String sharedId = "";
    public static String currentPid = "";
}

package cn.com.dordaza.bifu.activities;

/**
 * The park lecture videos of the standard park page (HomeFragment2 "lr_video"): the same list as
 * the "_zs" page's CloudZSVideoListActivity (getYqLecturesUrl, playing one counts a click and opens
 * AliyunPlayerActivity with its url).
 */
public class CloudVideoListActivity extends CloudZSVideoListActivity {
}

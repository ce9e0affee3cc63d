package cn.com.dordaza.bifu.activities;

/**
 * My readings for a "_zs" park member (the mine tab opens it in place of my publications when the
 * park's zs flag is "1"): the same list as NewMyReadActivity.
 */
public class MyZSReadActivity extends NewMyReadActivity {
}

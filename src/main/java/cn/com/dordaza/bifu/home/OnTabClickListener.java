package cn.com.dordaza.bifu.home;

import android.view.View;

/**
 * A tap on a tab-like row of a list (moved out of SubcloudBusinessFragment, where it was nested, so
 * that the home screens that share it need not build that fragment).
 */
public interface OnTabClickListener {
    void onTabClick(int pos, View v);
}

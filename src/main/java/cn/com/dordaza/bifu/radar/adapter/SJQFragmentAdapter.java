/*
 * Feeds a four-tab pager of ShangJiQuanFragment pages, each created with its own index and titled
 * from string resources.
 */
package cn.com.dordaza.bifu.radar.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.radar.fragment.ShangJiQuanFragment;

public class SJQFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Holds resource ids rather than text, so titles are resolved through mContext each time
     * getPageTitle runs and follow the current resources.
     */
    private static int[] tabsTitle=new int[]{R.string.tab_1,R.string.tab_2,R.string.tab_3,R.string.tab_4};
    Context mContext;
    public SJQFragmentAdapter(FragmentManager fm,int behavior,Context mContext) {
        super(fm,behavior);
        this.mContext=mContext;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The page index is the only value that tells the four fragments apart.
        return ShangJiQuanFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return tabsTitle.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(tabsTitle[position]);
    }
}

/*
 * Feeds a two-tab pager in which both pages are RobotFragment instances told their page index and
 * titled from a fixed two-entry array.
 */
package cn.com.dordaza.bifu.radar.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dordaza.bifu.radar.fragment.RobotFragment;

public class RobotFragmentAdapter extends FragmentPagerAdapter {
    private static String[] tabsTitle = {"产品","资讯"};
    Context mContext;
    public RobotFragmentAdapter(@NonNull FragmentManager fm, int behavior, Context mContext) {
        super(fm, behavior);
        this.mContext=mContext;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position is handed to newInstance so that one fragment class can serve both tabs.
        return RobotFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return tabsTitle.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabsTitle[position];
    }
}

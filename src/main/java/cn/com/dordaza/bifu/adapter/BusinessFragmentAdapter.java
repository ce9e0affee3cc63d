/*
 * Backs a tab pager from a fixed title array. The array length is the page count, and each title
 * labels the page at the same index.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dordaza.bifu.fragment.SubCloudBusinessFragment;
import cn.com.dordaza.bifu.home.SubCloudFragment;

/**
 * Pager with one fragment per tab title; the first tab uses SubCloudFragment and every other tab
 * uses SubCloudBusinessFragment.
 */
public class BusinessFragmentAdapter extends FragmentPagerAdapter {
    /**
     * These nine titles drive both getCount and getPageTitle, so adding a title adds a page, and
     * positions must stay below the array length.
     */
    private static String[] tabsTitle = {"关注", "推荐", "本地", "园区", "政策", "产业", "技术", "创投", "会展"};
    Context mContext;

    public BusinessFragmentAdapter(FragmentManager fm, int behavior, Context context) {
        // The behavior flag is passed straight to FragmentPagerAdapter, which uses it to decide
        // how fragments that are not current are moved through their lifecycle.
        super(fm, behavior);
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // Both factories receive the tab position as their argument.
            return SubCloudFragment.newInstance(position);
        } else {
            return SubCloudBusinessFragment.newInstance(position);
        }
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

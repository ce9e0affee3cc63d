/*
 * Builds one CloudListFragment per title, passing the page position, the tab type given at
 * construction and that title. The titles array also sets the page count and the tab labels.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dordaza.bifu.home.CloudListFragment;

/**
 * Pager of list fragments; each instance keeps the titles array passed to it.
 */
public class StringPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    int tabType = 0;
    Context context;

    public StringPagerAdapter(@NonNull FragmentManager fm, int behavior, Context context, String[] tabTitles, int tabType) {
        super(fm, behavior);
        this.context = context;
        this.titles = tabTitles;
        this.tabType = tabType;


        // An empty array becomes a single empty title, so the pager still has one page.
        if (tabTitles.length == 0) titles = new String[]{""};

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment on each call; FragmentPagerAdapter calls this only when it has no
        // fragment stored for that position yet.
        return CloudListFragment.newInstance(position, tabType, titles[position]);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

/*
 * Supplies a ViewPager with four pages, each a ShangJiQuanFragment created with its position,
 * titled from the string resources tab_1 to tab_4.
 */
package cn.com.dordaza.bifu.adapter2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.fragment.ShangJiQuanFragment;

public class TabTitleAdapter extends FragmentPagerAdapter {

    Context context;
    @StringRes
    private static int[] titleResIds = {
            R.string.tab_1,
            R.string.tab_2,
            R.string.tab_3,
            R.string.tab_4
    };
    public TabTitleAdapter(@NonNull FragmentManager fm, int behavior, Context context) {
        super(fm, behavior);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return ShangJiQuanFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titleResIds.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are resolved through the stored context on each call, so they follow the current
        // resource configuration; position must be 0 to 3 or the array index throws.
        return context.getResources().getString(titleResIds[position]);
    }
}

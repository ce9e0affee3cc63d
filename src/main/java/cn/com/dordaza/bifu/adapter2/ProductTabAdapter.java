/*
 * Supplies a ViewPager with two pages titled from the static titles array, each page a
 * RobotFragment created with its own position as argument.
 */
package cn.com.dordaza.bifu.adapter2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dordaza.bifu.fragment.RobotFragment;

public class ProductTabAdapter extends FragmentPagerAdapter {

    Context context;
    private static String[] titles = {"产品","资讯"};
    public ProductTabAdapter(@NonNull FragmentManager fm, int behavior, Context context) {
        super(fm, behavior);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return RobotFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // The page count follows the titles array, so adding a title adds a page and getItem then
        // receives the new position.
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

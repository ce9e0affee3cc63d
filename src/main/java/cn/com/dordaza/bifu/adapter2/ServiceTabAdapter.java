/*
 * Supplies a ViewPager with two titled pages: position 0 builds a ServiceListFragment, and any
 * other position builds a FinancingNewsFragment through newInstance(20).
 */
package cn.com.dordaza.bifu.adapter2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dordaza.bifu.fragment.FinancingNewsFragment;
import cn.com.dordaza.bifu.fragment.ServiceListFragment;

public class ServiceTabAdapter extends FragmentPagerAdapter {

    Context context;
    private static String[] titles = {"服务项目","服务活动"};
    public ServiceTabAdapter(@NonNull FragmentManager fm, int behavior, Context context) {
        super(fm, behavior);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 falls into the else branch, so adding a third title would
        // show another FinancingNewsFragment page.
        if(position==0){
            return new ServiceListFragment();
        }else {
            return FinancingNewsFragment.newInstance(20);
        }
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

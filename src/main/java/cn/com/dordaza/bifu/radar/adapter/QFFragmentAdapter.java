/*
 * Supplies a two-page tab pager: the first page is a QiFuFragment and the second a
 * ZhaoZiJinFragment3 built with argument 20. Page titles come from a fixed array.
 */
package cn.com.dordaza.bifu.radar.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dordaza.bifu.radar.fragment.QiFuFragment;
import cn.com.dordaza.bifu.radar.fragment.ZhaoZiJinFragment3;

public class QFFragmentAdapter extends FragmentPagerAdapter {
    private static String[] tabsTitle = {"服务项目", "服务活动"};
    Context mContext;
    public QFFragmentAdapter(FragmentManager fm, int behavior, Context mContext) {
        super(fm, behavior);
        this.mContext=mContext;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets the second fragment, so the page count must stay at the
        // title array's length of two.
        if(position==0){
            return new QiFuFragment();
        }else{
            return ZhaoZiJinFragment3.newInstance(20);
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

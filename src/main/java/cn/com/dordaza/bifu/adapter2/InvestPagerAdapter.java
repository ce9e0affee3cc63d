/*
 * Supplies a three-tab fragment pager. The titles array fixes both the page count and the tab
 * labels, and getItem builds a new fragment for a position, passing that position to its
 * newInstance factory.
 */
package cn.com.dordaza.bifu.adapter2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dordaza.bifu.fragment.FinancingNewsFragment;
import cn.com.dordaza.bifu.fragment.InvestmentFragment;
import cn.com.dordaza.bifu.fragment.ZhaoZiJinFragment;

public class InvestPagerAdapter extends FragmentPagerAdapter {

    private static String titles[] = new String[]{"找风投","找贷款","金融资讯"};
    Context context ;
    public InvestPagerAdapter(@NonNull FragmentManager fm, int behavior, Context context) {
        super(fm, behavior);
        this.context = context ;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 gives InvestmentFragment, 1 gives ZhaoZiJinFragment, and any other position,
        // which with three titles is 2, gives FinancingNewsFragment.
        if(position==0){
            return InvestmentFragment.newInstance(position);
        }else if (position==1){
            return ZhaoZiJinFragment.newInstance(position);
        }else{
            return FinancingNewsFragment.newInstance(position);
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles directly, so the position must lie between 0 and 2.
        return titles[position];
    }
}

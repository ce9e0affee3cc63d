/*
 * Supplies three fixed tabs. Position 0 creates ZhaoZiJinFragment, position 1 creates
 * ZhaoZiJinFragment2, and any other position creates ZhaoZiJinFragment3, each receiving its own
 * position. Titles come from a static array indexed by the same position.
 */
package cn.com.dordaza.bifu.radar.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dordaza.bifu.radar.fragment.ZhaoZiJinFragment;
import cn.com.dordaza.bifu.radar.fragment.ZhaoZiJinFragment2;
import cn.com.dordaza.bifu.radar.fragment.ZhaoZiJinFragment3;

public class ZZJFragmentAdapter extends FragmentPagerAdapter {
    private static String[] tabsTitle = {"找风投", "找贷款", "金融资讯"};
    Context mContext;

    public ZZJFragmentAdapter(@NonNull FragmentManager fm, int behavior, Context context) {
        super(fm, behavior);
        this.mContext = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return ZhaoZiJinFragment.newInstance(position);
        } else if (position == 1) {
            return ZhaoZiJinFragment2.newInstance(position);
        } else {
            // getCount returns 3, so the pager asks only for positions 0 to 2, and this branch
            // serves position 2.
            return ZhaoZiJinFragment3.newInstance(position);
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

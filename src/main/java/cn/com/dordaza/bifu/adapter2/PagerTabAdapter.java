package cn.com.dordaza.bifu.adapter2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dordaza.bifu.fragment.ZhaoQiYeContactFragment;

import java.util.List;

/**
 * An enterprise's contact tabs (all, mobile, telephone, e-mail): one ZhaoQiYeContactFragment per
 * title, made from its position.
 */
public class PagerTabAdapter extends FragmentPagerAdapter {

    Context context;
    List<String> titles;

    public PagerTabAdapter(@NonNull FragmentManager fm, int behavior, Context context, List<String> titles) {
        super(fm, behavior);
        this.context = context;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return ZhaoQiYeContactFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

/*
 * Supplies the five pages and their tab titles for a fragment pager. Positions 0 and 1 each build
 * their own fragment type. Positions 2 to 4 share one fragment type, created through a factory
 * that takes an offset index. The page count and the titles both come from the static title array,
 * so adding a tab means extending that array and the switch together.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dordaza.bifu.home.MyGardenGXFragment;
import cn.com.dordaza.bifu.home.MyServiceListFragment;
import cn.com.dordaza.bifu.home.QifuFragment;

public class CategoryPagerAdapter2 extends FragmentPagerAdapter {
    //    创建一个字符串数组
    private static  String[] tabTitles = new String[]{"供需信息", "出租/求租", "找贷款", "企服广场","工业机器人"};
    Context context;

    public CategoryPagerAdapter2(@NonNull FragmentManager fm, int behavior,Context context) {
        super(fm, behavior);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. FragmentPagerAdapter calls getItem only when it has no
        // fragment for that position yet.
        switch (position){
            case 0:
                return new MyGardenGXFragment();
            case 1:
                return new MyServiceListFragment();
            case 3:
            case 2:
            case 4:
                // Subtracting 2 turns tab positions into factory indexes: position 2 becomes 0, 3
                // becomes 1 and 4 becomes 2.
                return QifuFragment.newInstance(position-2);
            default:
        }
        return null;
    }

    @Override
    public int getCount() {
        // The count is the title array length, five, so getItem and getPageTitle only receive
        // positions 0 to 4.
        return tabTitles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}

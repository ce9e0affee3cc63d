/*
 * Feeds the category tabs of a ViewPager. The constructor builds an id list, then titles and
 * fragments lists indexed the same way, and the pager reads them back by position. Position 0
 * always holds a SubCloudFragment; every other position holds a SubcloudBusinessFragment for its
 * category id. Titles are fixed Chinese labels looked up by id, and the label for id 1 depends on
 * MainActivity.financialMarketOpen when the adapter is built.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dordaza.bifu.activities.MainActivity;
import cn.com.dordaza.bifu.home.SubCloudFragment;
import cn.com.dordaza.bifu.home.SubcloudBusinessFragment;
import cn.com.dordaza.bifu.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CategoryPagerAdapter extends FragmentPagerAdapter {
    Context context;
    private static String[] defaultTitles = new String[]{"关注","推荐","本地","园区","政策","产业","技术","创投","会展"};
    List<String> titles;
    List<Integer> categoryIds = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    public CategoryPagerAdapter(@NonNull FragmentManager fm, int behavior, Context context, List<Integer> catList) {
        super(fm, behavior);
        this.context = context;
        // Copies catList, so later changes to the caller's list do not reach the pager.
        categoryIds.clear();
        categoryIds.addAll(catList);
        // Inserting at index 0 in the order 2, 1, 0 puts the fixed ids in front as 0, 1, 2:
        // catList [5, 3] becomes [0, 1, 2, 5, 3].
        categoryIds.add(0, 2);
        categoryIds.add(0, 1);
        categoryIds.add(0, 0);



        LogUtils.logErrorTagged("LYG-DRAG-6", (new Gson()).toJson(categoryIds));
        // Titles and fragments must be built from the finished id list; getCount reads titles,
        // while getItem reads fragments.
        buildTitles();
        buildFragments();
    }

    private void buildFragments() {
        fragments.clear();
        for (int i = 0 ; i < categoryIds.size(); i++) {
            Fragment subFragment;
            // Position 0 is always id 0 after the inserts in the constructor, so it gets
            // SubCloudFragment with argument 0 instead of a business fragment.
            if (i == 0) {
                subFragment = SubCloudFragment.newInstance(0);
            }else {
                subFragment = SubcloudBusinessFragment.newInstance(categoryIds.get(i));
            }

            fragments.add(subFragment);
        }
    }

    /**
     * Every id must lie in 0–8. titles.add(i, …) needs the list to already hold i entries, so an
     * unmatched id adds nothing and the next add throws IndexOutOfBoundsException. An unmatched
     * last id instead leaves titles one shorter than fragments.
     */
    private void buildTitles() {
        titles = new ArrayList<>();
        for (int i = 0 ; i < categoryIds.size(); i++) {
            switch (categoryIds.get(i)) {
                case 0:
                    titles.add(i, "关注");
                    break;
                case 1:
                    // The static flag is read once per build, so tabs built earlier keep their
                    // label if the flag changes later.
                    if (MainActivity.financialMarketOpen)
                        titles.add(i, "推荐");
                    else
                        titles.add(i, "综合");
                    break;
                case 2:
                    titles.add(i, "本地");
                    break;
                case 3:
                    titles.add(i, "园区");
                    break;
                case 4:
                    titles.add(i, "政策");
                    break;
                case 5:
                    titles.add(i, "产业");
                    break;
                case 6:
                    titles.add(i, "技术");
                    break;
                case 7:
                    titles.add(i, "创投");
                    break;
                case 8:
                    titles.add(i, "会展");
                    break;
                default:
                    break;
            }
        }
    }

    private void buildAlternateTitles() {
        titles = new ArrayList<>();
        for (int i = 0 ; i < categoryIds.size(); i++) {
            switch (categoryIds.get(i)) {
                case 0:
                    titles.add(i, "关注");
                    break;
                case 1:
                    titles.add(i, "推荐");
                    break;
                case 2:
                    titles.add(i, "招投标");
                    break;
                case 3:
                    titles.add(i, "政策");
                    break;
                case 4:
                    titles.add(i, "产经");
                    break;
                case 5:
                    titles.add(i, "会展");
                    break;
                case 6:
                    titles.add(i, "创投");
                    break;
                case 7:
                    titles.add(i, "本地");
                    break;
                case 8:
                    titles.add(i, "园区");
                    break;
                default:
                    break;
            }
        }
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

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // 重写这个方法，通过hashCode作为标记，就能区分每个不同fragment
        super.getItemId(position);
        // FragmentPagerAdapter tags each fragment it keeps by this id. Using the hash code gives a
        // new adapter's fresh fragment instances new tags, instead of reusing fragments cached for
        // the same position.
        if (fragments.size() > 0)
            return fragments.get(position).hashCode();
        else
            return super.getItemId(position);

    }
}

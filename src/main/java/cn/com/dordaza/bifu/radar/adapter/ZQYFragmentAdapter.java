/*
 * Builds four category tabs from SimpleModel counts and supplies a ZQYDetailFragment2 for each
 * one. Tabs with a non-zero count come first, then tabs with a zero count, each group in the fixed
 * order of category types 0 to 3. getItem recovers the type from the tab title's text and looks up
 * the ZQYDetailListModel with that type. tabsTitle is static, so building a new adapter replaces
 * the titles that any older instance reads.
 */
package cn.com.dordaza.bifu.radar.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dordaza.bifu.radar.fragment.ZQYDetailFragment2;
import cn.com.dordaza.bifu.radar.model.SimpleModel;
import cn.com.dordaza.bifu.radar.model.ZQYDetailListModel;

import java.util.ArrayList;
import java.util.List;

public class ZQYFragmentAdapter extends FragmentPagerAdapter {
    private static List<String> tabsTitle;
    Context mContext;
    List<ZQYDetailListModel> model;
    /**
     * Counts for category types 0 to 3. A type missing from the SimpleModel list keeps 0 and
     * becomes an empty tab.
     */
    int size1 = 0, size2 = 0, size3 = 0, size4 = 0;

    public ZQYFragmentAdapter(@NonNull FragmentManager fm, int behavior, Context context, List<SimpleModel> simple, List<ZQYDetailListModel> model) {
        super(fm, behavior);
        // Must run before the titles are built, because the titles read these counts.
        realSize(simple);
        this.model = model;
        this.mContext = context;
        tabsTitle = new ArrayList<>();
        // Ordering example: counts 0, 5, 0 and 2 give the tabs 中标项目(5条), 涉企文章(2条), 知识产权(0条) and
        // 招聘(0条). Each category is added exactly once, so there are always four tabs.
        if (size1 != 0) {
            tabsTitle.add("知识产权(" + size1 + "条)");
        }
        if (size2 != 0) {
            tabsTitle.add("中标项目(" + size2 + "条)");
        }
        if (size3 != 0) {
            tabsTitle.add("招聘(" + size3 + "条)");
        }
        if (size4 != 0) {
            tabsTitle.add("涉企文章(" + size4 + "条)");
        }

        if (size1 == 0) {
            tabsTitle.add("知识产权(" + size1 + "条)");
        }
        if (size2 == 0) {
            tabsTitle.add("中标项目(" + size2 + "条)");
        }
        if (size3 == 0) {
            tabsTitle.add("招聘(" + size3 + "条)");
        }
        if (size4 == 0) {
            tabsTitle.add("涉企文章(" + size4 + "条)");
        }
    }

    private void realSize(List<SimpleModel> simple) {
        for (int i = 0; i < simple.size(); i++) {
            // When the list has several entries with the same type, the last one wins. Types
            // outside 0 to 3 are ignored.
            if (simple.get(i).getType() == 0) {
                size1 = simple.get(i).getSize();
            } else if (simple.get(i).getType() == 1) {
                size2 = simple.get(i).getSize();
            } else if (simple.get(i).getType() == 2) {
                size3 = simple.get(i).getSize();
            } else if (simple.get(i).getType() == 3) {
                size4 = simple.get(i).getSize();
            }
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions do not map to types directly, because tab order depends on the counts. The
        // title's category substring therefore decides which type's fragment is built.
        if (tabsTitle.get(position).contains("知识产权")) {
            return ZQYDetailFragment2.newInstance(0, getModel(0));
        } else if (tabsTitle.get(position).contains("中标项目")) {
            return ZQYDetailFragment2.newInstance(1, getModel(1));
        } else if (tabsTitle.get(position).contains("招聘")) {
            return ZQYDetailFragment2.newInstance(2, getModel(2));
        } else if (tabsTitle.get(position).contains("涉企文章")) {
            return ZQYDetailFragment2.newInstance(3, getModel(3));
        } else {
            // Every title built by the constructor contains one of the four substrings, so this
            // branch is reached only if tabsTitle holds other text.
            return null;
        }
    }

    /**
     * Returns the first model whose type matches, or null if none does. In that case the fragment
     * is created with a null model.
     */
    private ZQYDetailListModel getModel(int type) {
        for (int i = 0; i < model.size(); i++) {
            if (model.get(i).getType() == type) {
                return model.get(i);
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabsTitle.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabsTitle.get(position);
    }
}

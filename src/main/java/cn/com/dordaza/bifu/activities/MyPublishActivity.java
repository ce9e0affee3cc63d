/*
 * Shows a screen with two content tabs, each backed by its own fragment placed into contentFrame,
 * plus a ViewPager of category pages linked to a scrollable TabLayout. Clicking main_gx or main_fw
 * goes through onClick to switchContent, which creates the matching fragment on first use and
 * swaps it in by hiding the current one rather than replacing it, so each fragment keeps its
 * state. currentFragment is the shared state that tells switchContent what to hide. resetFragments
 * discards both fragments and re-selects the gx tab by simulating a click.
 */
package cn.com.dordaza.bifu.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.adapter.CategoryPagerAdapter2;
import cn.com.dordaza.bifu.home.MyGardenGXFragment;
import cn.com.dordaza.bifu.home.MyServiceListFragment;

import com.google.android.material.tabs.TabLayout;

public class MyPublishActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout tabContainer;
    private LinearLayout gxLayout,fwLayout;
    private FrameLayout contentFrame;

    private TextView gxTab,fwTab,titleText;
    private View gxIndicator,fwIndicator;
    private TextView subtitleText;

    private MyGardenGXFragment gxFragment;
    private Fragment pageFragment;
    private MyServiceListFragment fwFragment;
    private Fragment currentFragment;
    private androidx.fragment.app.FragmentTransaction transaction;


    /**
     * Sets or clears only the FLAG_FULLSCREEN bit with OR or AND-NOT, so other window flags are
     * left intact, then applies the changed attributes; FLAG_LAYOUT_NO_LIMITS is cleared in both
     * cases so the window stays within normal screen bounds.
     */
    private void setFullscreen(boolean fullscreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullscreen)
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        else
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    //非全屏显示，设置显示非全屏
    private void setForceNotFullscreen(boolean forceNotFullscreen) {
        // Same bit-toggle pattern as setFullscreen, applied to FLAG_FORCE_NOT_FULLSCREEN.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (forceNotFullscreen)
            attrs.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        else
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setAttributes(attrs);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }


    /**
     * 重置Fragment，默认显示第一项
     */
    private void resetFragments() {
        // Both removals go into one transaction, so the fragments leave in a single commit; a
        // fragment that was never added is skipped.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (gxFragment != null && gxFragment.isAdded())
            fragmentTransaction.remove(gxFragment);

        if (fwFragment != null && fwFragment.isAdded())
            fragmentTransaction.remove(fwFragment);

        fragmentTransaction.commit();


        // Nulling the references makes switchContent build fresh instances the next time it is
        // used.
        gxFragment = null;
        fwFragment = null;

        // Simulating the click runs onClick for main_gx, which puts in a new gx fragment and
        // restores that tab's indicator and colors.
        gxLayout.performClick();
    }


    private void init() {
        // The adapter gets the fragment manager, the value 1 and this activity; an offscreen limit
        // of 5 keeps up to five pages on each side of the current one alive instead of rebuilding
        // them on swipe.
        CategoryPagerAdapter2 categoryPagerAdapter = new CategoryPagerAdapter2(this.getSupportFragmentManager(), 1,this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(categoryPagerAdapter);
        viewPager.setOffscreenPageLimit(5);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);


        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.font_normal),
                ContextCompat.getColor(this, R.color.font_blue));

        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,
                R.color.font_blue));

        // setupWithViewPager builds the tabs from the adapter and keeps tab and page selection in
        // sync, which is why all three listener callbacks below can stay empty.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPublishActivity.this.finish();
            }
        });
    }


    //单击切换
    @Override
    public void onClick(View v) {
        // Each branch swaps the fragment first, then shows one indicator and hides the other, and
        // gives the selected tab "#0054FF" text and the other "#313233"; any other view id does
        // nothing.
        switch (v.getId()) {
            case R.id.main_gx:
                switchContent(gxLayout);
                gxIndicator.setVisibility(View.VISIBLE);
                fwIndicator.setVisibility(View.GONE);
                gxTab.setTextColor(Color.parseColor("#0054FF"));
                fwTab.setTextColor(Color.parseColor("#313233"));
                break;
            case R.id.main_fw:
                switchContent(fwLayout);
                gxIndicator.setVisibility(View.GONE);
                fwIndicator.setVisibility(View.VISIBLE);
                gxTab.setTextColor(Color.parseColor("#313233"));
                fwTab.setTextColor(Color.parseColor("#0054FF"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish);
        init();
    }


    public void switchContent(View target) {
        Fragment to;

        // Each target's fragment is created only on first request and reused afterwards; a target
        // other than the two layouts returns without starting a transaction.
        if (target == gxLayout) {
            if (gxFragment == null)
                gxFragment = new MyGardenGXFragment();
            to = gxFragment;
        } else if (target == fwLayout) {
            if (fwFragment == null)
                fwFragment = new MyServiceListFragment();
            to = fwFragment;
        } else {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // On the first call the fragment is added and committed and currentFragment is set to it,
        // so the check below sees currentFragment == to and makes no second commit on the same
        // transaction.
        if (currentFragment == null) {
            //默认添加一个fragment
            transaction.add(contentFrame.getId(), to).commit();
            currentFragment = to;
        }

        // Later switches hide the old fragment instead of removing it, and the new one is added
        // only the first time, otherwise just shown. Selecting the tab that is already current
        // changes nothing.
        if (currentFragment != to) {
            if (!to.isAdded()) // 先判断是否被add过
                transaction.hide(currentFragment).add(contentFrame.getId(), to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            else
                transaction.hide(currentFragment).show(to).commit();// 隐藏当前的fragment，显示下一个

            currentFragment = to;
        }
    }


}

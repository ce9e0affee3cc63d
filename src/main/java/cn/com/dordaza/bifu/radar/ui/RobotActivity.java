package cn.com.dordaza.bifu.radar.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.BaseActivity;
import cn.com.dordaza.bifu.adapter2.ProductTabAdapter;

/**
 * 工业机器人: the radar tab's robot tile. Hosts the products and news pages (RobotFragment 0 and 1)
 * through ProductTabAdapter; each page refreshes itself on its first resume, which the static
 * flags record.
 */
public class RobotActivity extends BaseActivity {

    /** the products page (showTips) / the news page (showHints) has loaded once */
    public static boolean showTips = false;
    public static boolean showHints = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot);
        ((TextView) findViewById(R.id.middle_title_tv)).setText("工业机器人");
        findViewById(R.id.left_ll).setOnClickListener(v -> finishWithoutAnimation());

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ProductTabAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this));
        TabLayout tabLayout = findViewById(R.id.tab);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }
}

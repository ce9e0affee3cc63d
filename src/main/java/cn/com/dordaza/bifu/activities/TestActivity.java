package cn.com.dordaza.bifu.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.adapter2.ZqyDetailPagerAdapter;
import cn.com.dordaza.bifu.fragment.ZhaoQiYeDetailFragment;
import cn.com.dordaza.bifu.radar.model.SimpleModel;
import cn.com.dordaza.bifu.radar.model.ZQYDetailListModel;

import java.util.ArrayList;

/**
 * The radar tab's hidden test entry: the native enterprise detail (its preview with the contact
 * tabs, then one tab per detail type). Its only opener hands it no enterprise, so it shows an
 * empty detail.
 */
public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ((TextView) findViewById(R.id.middle_title_tv)).setText("企业详情");
        findViewById(R.id.left_ll).setOnClickListener(v -> finishWithoutAnimation());

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.detail_container, ZhaoQiYeDetailFragment.newInstance(0, null))
                    .commitNow();
        }

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ZqyDetailPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this, new ArrayList<SimpleModel>(), new ArrayList<ZQYDetailListModel>()));
        TabLayout tabLayout = findViewById(R.id.tab);
        tabLayout.setupWithViewPager(viewPager);
    }
}

package cn.com.dordaza.bifu.radar.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.BaseActivity;
import cn.com.dordaza.bifu.adapter2.InvestPagerAdapter;
import cn.com.dordaza.bifu.ui.viewmodel.LoadingViewModel;

/**
 * 找资金: the radar tab's finance tile. Hosts the investors, loans and finance news pages through
 * InvestPagerAdapter; a page loads when it is first shown (only the current page is resumed). The
 * pages' filter pop-ups raise the shared loading flag, which dims the screen behind them.
 */
public class ZhaoZiJinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaozijin);
        ((TextView) findViewById(R.id.middle_title_tv)).setText("找资金");
        findViewById(R.id.left_ll).setOnClickListener(v -> finishWithoutAnimation());

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new InvestPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this));
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = findViewById(R.id.tab);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        LinearLayout transBg = findViewById(R.id.trans_bg);
        new ViewModelProvider(this).get(LoadingViewModel.class).getLoading()
                .observe(this, shown -> transBg.setVisibility(shown ? View.VISIBLE : View.GONE));
    }
}

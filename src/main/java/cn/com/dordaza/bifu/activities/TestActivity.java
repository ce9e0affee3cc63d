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
import cn.com.dordaza.bifu.radar.model.ZhaoQiYeDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The radar tab's hidden test entry: the native enterprise detail (its preview with the contact
 * tabs, then one tab per detail type). Optional extra "data": the ZhaoQiYeDetailModel of the
 * preview; the parts shown in the tabs are the ones handed in as "lists" (ZQYDetailListModel each).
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
                    .add(R.id.detail_container, ZhaoQiYeDetailFragment.newInstance(0,
                            (ZhaoQiYeDetailModel) getIntent().getSerializableExtra("data")))
                    .commitNow();
        }

        List<ZQYDetailListModel> lists = new ArrayList<>();
        List<SimpleModel> counts = new ArrayList<>();
        ArrayList<?> given = (ArrayList<?>) getIntent().getSerializableExtra("lists");
        if (given != null) {
            for (Object part : given) {
                ZQYDetailListModel model = (ZQYDetailListModel) part;
                lists.add(model);
                counts.add(new SimpleModel(model.getType(), model.getData() == null ? 0 : model.getData().size()));
            }
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ZqyDetailPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this, counts, lists));
        TabLayout tabLayout = findViewById(R.id.tab);
        tabLayout.setupWithViewPager(viewPager);
    }
}

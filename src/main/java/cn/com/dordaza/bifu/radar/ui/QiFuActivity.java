package cn.com.dordaza.bifu.radar.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.adapter2.ServiceTabAdapter;

/**
 * The enterprise-services screen (企服, the radar tab's services tile): the service list and the
 * service activities pages through ServiceTabAdapter; its list adapters elsewhere share its click
 * listeners.
 */
public class QiFuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qifu);
        ((TextView) findViewById(R.id.middle_title_tv)).setText("企业服务");
        findViewById(R.id.left_ll).setOnClickListener(v -> finish());

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ServiceTabAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this));
        TabLayout tabLayout = findViewById(R.id.tab);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }

    /** a tap on the item at position */
    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}

package cn.com.dordaza.bifu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.home.CloudBusinessFragment;
import cn.com.dordaza.bifu.home.HomeFragment2;
import cn.com.dordaza.bifu.home.MineFragment;
import cn.com.dordaza.bifu.home.RadarFragment;
import cn.com.dordaza.bifu.home.TenderSubscribeFragment;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.FragmentCallback;

/**
 * The main screen: the tabs at the bottom, each showing its fragment, and the unread-notice badge.
 * Extra "url": a page to open at once (none when empty).
 */
public class MainActivity extends BaseActivity implements FragmentCallback {

    /** whether the finance market is open for this user (labels the business tab's second page) */
    public static boolean financialMarketOpen = false;
    /** what a push notification that opened the app asks for: its type and the id it names */
    public static String jpushAlias = "";
    public static String pendingUrl = "";

    private final List<String> tabTitles = new ArrayList<>();
    private final List<Fragment> tabFragments = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private LinearLayout tabBar;
    private TextView badgeView;
    private int currentTab = -1;

    /**
     * The tabs, in this order: park home (home.HomeFragment2, "园区"), business opportunities
     * (home.CloudBusinessFragment, "云商机"), tenders (home.TenderSubscribeFragment, "招投标"), radar
     * (home.RadarFragment, "雷达"), mine (home.MineFragment, "我的"). Each joins with one addTab line
     * here once its fragment is in the build.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.main_tabs);
        badgeView = findViewById(R.id.tv_badge);
        addTab("园区", new HomeFragment2());
        addTab("云商机", new CloudBusinessFragment());
        addTab("招投标", new TenderSubscribeFragment());
        addTab("雷达", new RadarFragment());
        addTab("我的", new MineFragment());
        for (int i = 0; i < tabTitles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(tabTitles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> selectTab(index));
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tab);
        }
        if (!tabFragments.isEmpty()) {
            selectTab(0);
        }
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(this, DetailWebView.class).putExtra("url", url));
        }
        openPushedNotice();
    }

    private void addTab(String title, Fragment fragment) {
        tabTitles.add(title);
        tabFragments.add(fragment);
    }

    /** shows tab index's fragment, creating it on first use and hiding the one shown before */
    public void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        int previous = currentTab;
        // set before the fragment is added: while its view is made it hands itself back through
        // onFragment, which then finds its tab already current
        currentTab = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (previous >= 0) {
            transaction.hide(tabFragments.get(previous));
            tabViews.get(previous).setTextColor(ContextCompat.getColor(this, R.color.text_def));
        }
        Fragment fragment = tabFragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_content, fragment, tabTitles.get(index));
        }
        transaction.commitNow();
        tabViews.get(index).setTextColor(ContextCompat.getColor(this, R.color.text_major));
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** the unread-notice count on the badge; hidden at "0" or empty */
    public void updateBadgeCount(String count) {
        boolean none = TextUtils.isEmpty(count) || "0".equals(count);
        badgeView.setVisibility(none ? View.GONE : View.VISIBLE);
        badgeView.setText(none ? "" : count);
    }

    @Override
    public void onFragment(Fragment fragment) {
        int index = tabFragments.indexOf(fragment);
        if (index >= 0) {
            selectTab(index);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openPushedNotice();
    }

    /**
     * Opens what a tapped push asked for, once: MyReceiver leaves type "1" in jpushAlias and the id
     * of the pushed tender notice in pendingUrl, shown in the notice detail page as the tender
     * list shows it.
     */
    private void openPushedNotice() {
        if (!"1".equals(jpushAlias) || TextUtils.isEmpty(pendingUrl)) {
            return;
        }
        String userid = ApiConstants.CLIENT_KEY;
        if (TextUtils.isEmpty(userid) || userid.equals("dc46e99089f449aea3beec8531694726")) {
            userid = "1234";
        }
        Intent intent = new Intent(this, DetailWebView.class);
        intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX
                + "noticeDetails.html?id=" + pendingUrl + "&userid=" + userid);
        jpushAlias = "";
        pendingUrl = "";
        startActivity(intent);
    }
}

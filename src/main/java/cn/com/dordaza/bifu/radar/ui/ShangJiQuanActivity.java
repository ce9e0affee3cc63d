package cn.com.dordaza.bifu.radar.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.adapter2.TabTitleAdapter;
import cn.com.dordaza.bifu.ui.viewmodel.BusinessCircleViewModel;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;

import com.google.android.material.tabs.TabLayout;

/**
 * Host screen with tabs. Its static fields carry search and refresh state to other screens, and
 * lastSearchText survives only between onPause and the next onResume.
 */
public class ShangJiQuanActivity extends RadarActivity implements View.OnClickListener {
    public static int previousTabIndex;
    public static boolean refreshFlag;
    public static boolean reloadFlag;
    public static boolean sortFlag;
    public static int tabIndex;
    public static String lastSearchText = "";
    public static boolean filterFlag;
    PagerAdapter pagerAdapter;
    ImageView clearSearchButton;
    BusinessCircleViewModel viewModel;
    RelativeLayout searchLayout;
    LinearLayout backButton;
    TextView searchEdit;
    /**
     * Set by whoever registers through setRefreshCallback. The release result and the clear button
     * call it without a null check.
     */
    RefreshCallback refreshCallback;
    private LoadingDialog loginDialog;

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    private void init() {
        loginDialog = new LoadingDialog(this).create();
        viewModel = new ViewModelProvider(this).get(BusinessCircleViewModel.class);
        pagerAdapter = new TabTitleAdapter(getSupportFragmentManager(), 1, this);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps three pages on each side alive, so swiping between tabs does not recreate their
        // fragments.
        viewPager.setOffscreenPageLimit(3);
        TabLayout tabLayout = findViewById(R.id.tab);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.font_normal), ContextCompat.getColor(this, R.color.font_blue));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.font_blue));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        findViewById(R.id.ll__release).setOnClickListener(this);
        searchLayout = findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(this);
        searchEdit = findViewById(R.id.search_edit);
        setExitSharedElementCallback(new SharedElementCallback() {
            public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
                // Forces the shared element to be fully opaque before its snapshot is taken for
                // the exit transition.
                sharedElement.setAlpha(1.0f);
                return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
            }
        });
        clearSearchButton = findViewById(R.id.del_search);
        clearSearchButton.setOnClickListener(this);
    }

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 90 is the search screen and -1 is RESULT_OK. The returned text is shown and kept
        // in lastSearchText, so the onResume that follows does not blank it.
        if (requestCode == 90 && resultCode == -1) {
            if(data!=null) {
                searchEdit.setText(data.getStringExtra("search"));
                lastSearchText = data.getStringExtra("search");
                viewModel.setLoading(true);
            }
        }
        // Request 80 is the release screen. A successful release asks the registered callback to
        // reload.
        if (requestCode == 80 && resultCode == -1) {
            refreshCallback.onRefresh();
        }
    }

    public void setStatusColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar, content laid out behind it
        getWindow().getDecorView().setSystemUiVisibility(9216);
        setStatusColor(ContextCompat.getColor(this, R.color.white));
        // 36 is SOFT_INPUT_STATE_HIDDEN combined with SOFT_INPUT_ADJUST_RESIZE.
        getWindow().setSoftInputMode(36);
        setContentView(R.layout.activity_shangjiquan);
        init();
    }

    protected void onPause() {
        super.onPause();
        // Clearing here means onResume empties the box unless onActivityResult, which runs before
        // onResume, sets a new value.
        lastSearchText = "";
    }

    protected void onResume() {
        super.onResume();
        if (searchEdit != null) {
            searchEdit.setText(lastSearchText);
        }
    }

    public void onClick(View v) {
        String uid = null;
        switch (v.getId()) {
            case R.id.back:
                viewModel.setLoading(false);
                // Back with an active search clears it and reloads instead of leaving. Only back
                // with an empty box finishes the screen.
                if(!TextUtils.isEmpty(searchEdit.getText())){
                    lastSearchText = "";
                    searchEdit.setText("");
                    viewModel.setLoading(true);
                }else {
                    finish();
                }
                break;
            case R.id.del_search:
                lastSearchText = "";
                searchEdit.setText("");
                refreshCallback.onRefresh();
                clearSearchButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll__release:
                uid = AppUtils.getUserInfo(this).getUserid();
                // Sets the global CLIENT_KEY to the current user id before the login check, so it
                // is updated even when the dialog is shown.
                ApiConstants.CLIENT_KEY = uid;
                // An empty id, or this fixed id, is treated as not logged in and shows the login
                // prompt.
                if (TextUtils.isEmpty(uid) || uid.equals("dc46e99089f449aea3beec8531694726")){
                    loginDialog.reset().setTitle("提示").setMessage("请先登录").setNegativeButton("取消", null).setPositiveButton("去登录", new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(ShangJiQuanActivity.this, LoginActivity.class);
                            ShangJiQuanActivity.this.startActivity(intent);
                        }
                    }).show();
                } else {
                    startActivityForResult(new Intent(this, ReleaseActivity.class), 80);
                }
                break;
            case R.id.search_layout:
                // Resets the shared flags before opening search, so the pages start from a clean
                // state when the result comes back.
                filterFlag = false;
                sortFlag = false;
                refreshFlag = false;
                reloadFlag = false;
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("text", searchEdit.getText());
                // Shares the back button under the name "back" for the scene transition. The
                // result arrives under request code 90.
                startActivityForResult(intent, 90, ActivityOptions.makeSceneTransitionAnimation(this, Pair.create(backButton, "back")).toBundle());
                break;
        }
    }

    public interface RefreshCallback {
        void onRefresh();

        void onSearch(String str);
    }
}

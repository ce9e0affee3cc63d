/*
 * Builds a company detail screen with three parts: a list of detail entries built from the "data"
 * argument and the position index, a description text that expands and collapses when its arrow is
 * tapped, and a four-tab contact pager. The tab titles show counts of the valid mobile, landline
 * and email strings held in the static fields. ZQYDetailPhoneFragment reads those same static
 * fields to fill its lists, so they must be set before either fragment builds its view.
 * onCreateView reads the position argument first, because initData hands it to the adapter.
 */
package cn.com.dordaza.bifu.radar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.fragment.BaseFragment;
import cn.com.dordaza.bifu.adapter2.PagerTabAdapter;
import cn.com.dordaza.bifu.radar.adapter.ZQYDAdapter;
import cn.com.dordaza.bifu.radar.model.ShangJiQuanModel;
import cn.com.dordaza.bifu.radar.model.ZQYDetailListModel;
import cn.com.dordaza.bifu.radar.model.ZhaoQiYeDetailModel;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeProductActivity;
import cn.com.dordaza.bifu.radar.util.ActivityNavigator;
import cn.com.dordaza.bifu.radar.util.RadarTextUtils;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ZQYDetailFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_NUMBER = "section_number";
    View root;
    RecyclerView recyclerView;
    int index = 1;
    ArrayList<ShangJiQuanModel> usersData = new ArrayList();
    ZQYDAdapter adapter;
    RelativeLayout more1, more2;
    /**
     * These are static, so every instance and ZQYDetailPhoneFragment share the same values.
     * initData counts them only when the view is built, so later changes do not update the tab
     * titles.
     */
    public static String phoneStr = "", guHuaStr = "", emailStr = "";
    TextView infoTV;
    ImageView arrowImg;
    /**
     * Records whether the description is expanded. Only the company_detail_more click flips it.
     */
    boolean isShown = false;
    ZQYDetailListModel detailModel;
    SwipeRefreshLayout swipeRefreshLayout;
    PagerAdapter adapter2;
    List<String> titleList = new ArrayList<>();
    ViewPager viewPager;
    /**
     * Position from ARG_NUMBER, read in onCreateView and passed on to ZQYDAdapter.
     */
    int viewPos = 0;

    /**
     * Stores the position under ARG_NUMBER and the model under "data". onCreateView and initData
     * read both back without null checks, so the arguments must be present before the view is
     * created.
     */
    public static ZQYDetailFragment newInstance(int index, ZhaoQiYeDetailModel model) {
        ZQYDetailFragment fragment = new ZQYDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_NUMBER, index);
        bundle.putSerializable("data", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_zhaoqiye_detail, container, false);
        // Must be read before initData runs, because initData passes viewPos to the adapter.
        viewPos = getArguments().getInt(ARG_NUMBER);
        initData();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void httpRequset() {
        swipeRefreshLayout.setRefreshing(true);
        // 刷新数据
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);

            }
        }, 1000);
    }

    private void initData() {
        detailModel = (ZQYDetailListModel) getArguments().getSerializable("data");
        recyclerView = root.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new ZQYDAdapter(getContext(), detailModel, viewPos);
        recyclerView.setAdapter(adapter);
        more1 = root.findViewById(R.id.company_more);
        more2 = root.findViewById(R.id.company_detail_more);
        more1.setOnClickListener(this);
        more2.setOnClickListener(this);
        // The product link starts hidden. Its listener is still attached, so showing it later
        // needs no extra wiring.
        more1.setVisibility(View.GONE);
        infoTV = root.findViewById(R.id.company_detail);
        arrowImg = root.findViewById(R.id.company_detail_more_img);

        // The list is a field, so clearing it stops a rebuilt view from appending a second set of
        // four titles.
        titleList.clear();
        // Each of the three typed counts ends at 0 or 1, and countA is their sum. For example, a
        // valid mobile and email with an empty landline give 全部(2), 手机(1), 固话(0), 邮箱(1).
        int countP = 0, countG = 0, countE = 0, countA = 0;
        if (!TextUtils.isEmpty(phoneStr) && RadarTextUtils.isMobileNumber(phoneStr)) {
            countP++;
            countA++;
        }
        if (!TextUtils.isEmpty(guHuaStr) && RadarTextUtils.isTelephone(guHuaStr)) {
            countG++;
            countA++;
        }
        if (!TextUtils.isEmpty(emailStr) && RadarTextUtils.isEmail(emailStr)) {
            countE++;
            countA++;
        }

        // The order of these titles fixes tab positions 0 to 3. It matches the position switch in
        // ZQYDetailPhoneFragment.
        titleList.add("全部(" + countA + ")");
        titleList.add("手机(" + countP + ")");
        titleList.add("固话(" + countG + ")");
        titleList.add("邮箱(" + countE + ")");

        // Uses the child fragment manager, so the pager's child fragments belong to this fragment
        // rather than to the activity.
        adapter2 = new PagerTabAdapter(getChildFragmentManager(), 1, getContext(), titleList);
        viewPager = root.findViewById(R.id.view_pager2);
        //设置距离让ViewPager不充满屏幕
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        // Converts 150 dp to pixels for the screen density. The cast requires the pager's parent
        // to be a LinearLayout.
        linearParams.height = CommonAndroidUtils.dip2px(getContext(), 150);
        viewPager.setLayoutParams(linearParams);

        // A limit of 3 keeps all four pages alive once created (the current page plus three), so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter2);

        TabLayout mTabLayout = root.findViewById(R.id.tab2);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.font_normal), ContextCompat.getColor(getContext(), R.color.font_blue));//选中/未选中文字颜色
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.font_blue));//tab指示器颜色
        // Reads the tab labels from the pager adapter, so this must come after setAdapter.
        mTabLayout.setupWithViewPager(viewPager);
        // All three callbacks are empty. Tab switching is driven by setupWithViewPager.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.company_more:
                // Opens the product screen through ActivityNavigator with no extras.
                ActivityNavigator.getInstance().startActivity(getActivity(), ZhaoQiYeProductActivity.class);
                break;
            case R.id.company_detail_more:
                // When expanded, this collapses the text to 2 lines and turns the arrow back to
                // 0°. Otherwise it allows up to 1000 lines and turns the arrow 180°. isShown is
                // flipped in the same branch, so the next tap reverses the change.
                if (isShown) {
                    isShown = false;
                    infoTV.setMaxLines(2);
                    arrowImg.animate().rotation(0);
                } else {
                    arrowImg.animate().rotation(180);
                    isShown = true;
                    infoTV.setMaxLines(1000);
                }
                break;
        }
    }
}

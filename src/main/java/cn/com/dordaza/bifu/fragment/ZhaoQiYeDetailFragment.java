/*
 * Shows a company detail preview with three parts: a RecyclerView backed by
 * ZqyDetailPreviewAdapter, an expandable description, and a four-tab ViewPager labelled with
 * contact counts. The public static telephone, mobilePhone and email fields are the shared source
 * that the contact and phone fragments also read. initView counts how many of them pass their
 * format checks to build the tab titles. onCreateView must set sectionNumber before initView,
 * because the adapter receives it. Clicking the "more" row opens ZhaoQiYeProductActivity; clicking
 * the detail-more row toggles the description between two lines and an expanded state.
 */
package cn.com.dordaza.bifu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.radar.model.ShangJiQuanModel;
import cn.com.dordaza.bifu.radar.model.ZQYDetailListModel;
import cn.com.dordaza.bifu.radar.model.ZhaoQiYeDetailModel;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeProductActivity;
import cn.com.dordaza.bifu.radar.util.ActivityNavigator;
import cn.com.dordaza.bifu.radar.util.RadarTextUtils;
import cn.com.dordaza.bifu.adapter2.PagerTabAdapter;
import cn.com.dordaza.bifu.adapter2.ZqyDetailPreviewAdapter;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ZhaoQiYeDetailFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_SECTION_NUMBER = "section_number";

    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    ZqyDetailPreviewAdapter adapter;
    View rootView;
    RelativeLayout moreLayout;
    RelativeLayout detailMoreLayout;
    TextView detailText;
    ImageView detailMoreImg;
    ZQYDetailListModel detailList;
    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    int tabType = 1;
    ArrayList<ShangJiQuanModel> items = new ArrayList<>();
    /**
     * True while the description is expanded. Only onClick flips it, which keeps the arrow
     * rotation and the max line count in step.
     */
    boolean expanded = false;
    List<String> tabTitles = new ArrayList<>();

    int sectionNumber = 0;

    /**
     * Shared across every fragment instance and start empty, so until assigned every tab count is
     * 0 and the contact lists are empty. These values are not reset here, so the next view built
     * still sees them until they are reassigned.
     */
    public static String telephone = "";
    public static String mobilePhone = "";
    public static String email = "";

    public ZhaoQiYeDetailFragment() {
    }

    /**
     * Packs the section number under the shared key and the detail model as a Serializable under
     * "data". initView reads the model back from "data".
     */
    public static ZhaoQiYeDetailFragment newInstance(int sectionNumber, ZhaoQiYeDetailModel detailModel) {
        ZhaoQiYeDetailFragment fragment = new ZhaoQiYeDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putSerializable("data", detailModel);
        fragment.setArguments(args);
        return fragment;
    }

    private void simulateRefresh() {
        swipeRefresh.setRefreshing(true);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        }, 1000);
    }

    private void initView() {

        detailList = (ZQYDetailListModel) getArguments().getSerializable("data");
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.addItemDecoration(divider);

        // sectionNumber must already be copied from the arguments at this point; otherwise the
        // adapter receives the default 0.
        adapter = new ZqyDetailPreviewAdapter(getContext(), detailList, sectionNumber);
        recyclerView.setAdapter(adapter);

        moreLayout = (RelativeLayout) rootView.findViewById(R.id.company_more);
        detailMoreLayout = (RelativeLayout) rootView.findViewById(R.id.company_detail_more);

        moreLayout.setOnClickListener(this);
        detailMoreLayout.setOnClickListener(this);
        // Hidden straight after its listener is attached. The listener stays in place, so making
        // the row visible again restores the product link.
        moreLayout.setVisibility(View.GONE);

        detailText = (TextView) rootView.findViewById(R.id.company_detail);
        detailMoreImg = (ImageView) rootView.findViewById(R.id.company_detail_more_img);

        // The title list is a field that outlives the view. Clearing it stops a re-created view
        // from appending a second set of four titles.
        tabTitles.clear();
        boolean hasTelephone = false;
        boolean hasMobile = false;
        boolean hasEmail = false;
        int count = 0;
        // Each contact kind counts at most once, so the total is 0 to 3. For example, a valid
        // mobile and email with an empty landline give "全部(2)", "手机(1)", "固话(0)", "邮箱(1)".
        if (!TextUtils.isEmpty(mobilePhone) && RadarTextUtils.isMobileNumber(mobilePhone)) {
            count++;
            hasMobile = true;
        }
        if (!TextUtils.isEmpty(telephone) && RadarTextUtils.isTelephone(telephone)) {
            count++;
            hasTelephone = true;
        }

        if (!TextUtils.isEmpty(email) && RadarTextUtils.isEmail(email)) {
            count++;
            hasEmail = true;
        }

        // Titles are added in tab order: all, mobile, landline, email. ZhaoQiYeContactFragment
        // uses the same order for section numbers 0 to 3.
        tabTitles.add("全部(" + count + ")");
        tabTitles.add("手机(" + (hasMobile ? 1 : 0) + ")");
        tabTitles.add("固话(" + (hasTelephone? 1 : 0) + ")");
        tabTitles.add("邮箱(" + (hasEmail ? 1 : 0) + ")");

        // The pager adapter uses the activity's fragment manager, so the activity's
        // FragmentManager holds the tab page fragments rather than this fragment's child manager.
        pagerAdapter = new PagerTabAdapter(getActivity().getSupportFragmentManager(), 1, getContext(), tabTitles);
        viewPager =
                (ViewPager) rootView.findViewById(R.id.view_pager2);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        // Fixes the pager height at 150dp converted to pixels, so the pages do not size to their
        // content. The cast requires the pager's parent to be a LinearLayout, or it throws
        // ClassCastException.
        p.height = CommonAndroidUtils.dip2px(getContext(), 150.0F);
        viewPager.setLayoutParams(p);
        // A limit of 3 keeps all four pages attached at once, so switching tabs does not rebuild
        // their lists.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab2);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(ContextCompat.getColor(getContext(),
                R.color.font_normal), ContextCompat.getColor(getContext(), R.color.font_blue));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.font_blue));
        // setupWithViewPager takes the tab labels from the pager adapter's page titles and keeps
        // the selected tab and the page in sync.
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
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_zhaoqiye_detail, container, false);
        sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_more:
                ActivityNavigator.getInstance().startActivity(getActivity(), ZhaoQiYeProductActivity.class);
                break;
            case R.id.company_detail_more:
                // Collapsed shows 2 lines with the arrow at 0°. Expanded allows 1000 lines and
                // turns the arrow to 180°. Rotation animates to an absolute angle, so repeated
                // taps alternate without drifting.
                if (expanded) {
                    expanded = false;
                    detailText.setMaxLines(2);
                    detailMoreImg.animate().rotation(0);
                } else {
                    detailMoreImg.animate().rotation(180);
                    expanded = true;
                    detailText.setMaxLines(1000);
                }
                break;
        }
    }

}

package cn.com.dordaza.bifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.com.dordaza.bifu.AppTestSupport.field;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.TestActivity;
import cn.com.dordaza.bifu.radar.model.ZQYDetailListModel;
import cn.com.dordaza.bifu.radar.model.ZhaoQiYeDetailModel;
import cn.com.dordaza.bifu.radar.model.ZhaoQiYeModel;
import cn.com.dordaza.bifu.radar.ui.QiFuActivity;
import cn.com.dordaza.bifu.radar.ui.RobotActivity;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeActivity;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeProductActivity;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeShaiXuanActivity;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.fragment.ZhaoQiYeDetailFragment;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;

/** The radar tab's screens: enterprise search and detail, industrial robots, enterprise services. */
@RunWith(RobolectricTestRunner.class)
public class RadarScreensTest {

    @Before
    public void setUp() {
        AppTestSupport.server().store().reset();
        AppPreferences.setUserId(RuntimeEnvironment.getApplication(), "u1001");
        RobotActivity.showTips = false;
        RobotActivity.showHints = false;
        RadarConfig.serviceListLoaded = false;
        RadarConfig.listLoaded = false;
    }


    private static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertTrue("a screen was started", i != null);
        return i;
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent plain(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** the tag at position of the flow layout in the popup last shown */
    private static void popupTag(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TagFlowLayout flow = popup.getContentView().findViewById(R.id.id_flowlayout);
        flow.getChildAt(position).performClick();
    }

    private static void clickRow(RecyclerView list, int position) {
        clickRow(list, position, View.NO_ID);
    }

    /** clicks the view viewId of the row at position (the row itself for NO_ID) */
    private static void clickRow(RecyclerView list, int position, int viewId) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == View.NO_ID ? row : row.findViewById(viewId)).performClick();
    }

    @Test
    public void enterpriseSearch_hotWordsFiltersHighlightsAndDetailPage() {
        ZhaoQiYeActivity search = open(ZhaoQiYeActivity.class, plain(ZhaoQiYeActivity.class));
        List<?> hot = field(search, "hotList");
        List<ZhaoQiYeModel.DataDTO> companies = field(search, "companyList");
        AppTestSupport.waitFor(() -> hot.size() == 2 && companies.size() == 3);

        // a search by name: the matches come back with the query marked
        ((EditText) search.findViewById(R.id.search_edit)).setText("苏州");
        search.findViewById(R.id.search_btn).performClick();
        AppTestSupport.waitFor(() -> companies.size() == 2 && companies.get(0).getHighlight() != null);
        assertTrue(companies.get(0).getName().contains("<span class=\"sshight\">苏州</span>"));
        assertTrue(companies.get(0).getHighlight().size() > 0);

        // industry 制造业 (tag 16) narrows the search to the machinery maker
        search.findViewById(R.id.shuaixuan_1).performClick();
        popupTag(16);
        AppTestSupport.waitFor(() -> companies.size() == 1);
        assertEquals("e1002", companies.get(0).getId());
        assertEquals("制造业", ((RadioButton) search.findViewById(R.id.hangye_rb)).getText().toString());

        // region: 江苏 (17) then its city 南京 (2) in the region dialog, without the name search
        ((EditText) search.findViewById(R.id.search_edit)).setText("");
        search.findViewById(R.id.shuaixuan_1).performClick();
        popupTag(0);
        search.findViewById(R.id.fab).performClick();
        Dialog regions = field(search, "regionDialog");
        RecyclerView provinces = regions.findViewById(R.id.window_recyclerview);
        clickRow(provinces, 17, R.id.base_layout);
        clickRow(regions.findViewById(R.id.window_recyclerview3), 2, R.id.base_layout);
        regions.findViewById(R.id.btn_confirm).performClick();
        AppTestSupport.waitFor(() -> companies.size() == 1 && "e1003".equals(companies.get(0).getId()));

        // the region pop-up's 江苏 (15) widens it to the province
        search.findViewById(R.id.shuaixuan_2).performClick();
        popupTag(15);
        AppTestSupport.waitFor(() -> companies.size() == 3);
        assertEquals("江苏", ((RadioButton) search.findViewById(R.id.diqu_rb)).getText().toString());

        // the filter screen's qualification 专精特新 comes back as the label filter
        search.findViewById(R.id.shuaixuan_3).performClick();
        Intent filters = next(search);
        ZhaoQiYeShaiXuanActivity more = open(ZhaoQiYeShaiXuanActivity.class, filters);
        ((RadioButton) ((android.widget.RadioGroup) more.findViewById(R.id.group_label)).getChildAt(2)).setChecked(true);
        more.findViewById(R.id.btn_confirm).performClick();
        Intent chosen = shadowOf(more).getResultIntent();
        assertEquals("专精特新", chosen.getStringExtra("type2"));
        assertEquals("-1", chosen.getStringExtra("type4"));
        shadowOf(search).receiveResult(filters, Activity.RESULT_OK, chosen);
        AppTestSupport.waitFor(() -> companies.size() == 1 && "e1002".equals(companies.get(0).getId()));

        // a company opens its detail page
        clickRow(((cn.com.dordaza.bifu.view.SwipeRecyclerView) search.findViewById(R.id.conmany_recyclerView)).getRecyclerView(), 0);
        Intent page = next(search);
        assertEquals(DetailWebView.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("radarqiyeDetail.html?id=e1002&state=4&userid=u1001"));
    }

    @Test
    public void enterpriseDetail_previewContactsListsAndTheFullList() {
        ZhaoQiYeDetailFragment.telephone = "0512-62881234";
        ZhaoQiYeDetailFragment.mobilePhone = "13800138000";
        ZhaoQiYeDetailFragment.email = "bad-address";
        String part = "{\"type\":0,\"data\":[{\"_id\":\"k1\",\"name\":\"一种夹具\",\"properties\":{\"发布时间\":\"2024-05-01 10:00:00\"}},"
                + "{\"_id\":\"k2\",\"name\":\"一种传感器\",\"properties\":{\"发布时间\":\"2024-04-01\"}}]}";
        Intent start = plain(TestActivity.class);
        start.putExtra("data", new Gson().fromJson(part, ZhaoQiYeDetailModel.class));
        ArrayList<ZQYDetailListModel> lists = new ArrayList<>();
        lists.add(new Gson().fromJson(part, ZQYDetailListModel.class));
        start.putExtra("lists", lists);
        TestActivity detail = open(TestActivity.class, start);

        // the preview: two rows; contacts: the malformed e-mail is not counted
        RecyclerView preview = detail.findViewById(R.id.recycle_view);
        assertEquals(2, preview.getAdapter().getItemCount());
        TabLayout contactTabs = detail.findViewById(R.id.tab2);
        assertEquals("全部(2)", contactTabs.getTabAt(0).getText().toString());
        assertEquals("邮箱(0)", contactTabs.getTabAt(3).getText().toString());
        RecyclerView all = ((ViewPager) detail.findViewById(R.id.view_pager2)).findViewById(R.id.phone_RecyclerView);
        assertEquals(2, all.getAdapter().getItemCount());

        // the type tabs: the part with entries first; a row of its list opens the whole part
        TabLayout types = detail.findViewById(R.id.tab);
        assertEquals("知识产权(2条)", types.getTabAt(0).getText().toString());
        assertEquals(4, types.getTabCount());
        Fragment first = ((FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof cn.com.dordaza.bifu.fragment.ZhaoQiYeDetailListFragment).findFirst().get();
        clickRow(first.getView().findViewById(R.id.recycle_view), 1);
        Intent more = next(detail);
        assertEquals(ZhaoQiYeProductActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(0, more.getIntExtra("pos", -1));
        ZhaoQiYeProductActivity product = open(ZhaoQiYeProductActivity.class, more);
        assertEquals("知识产权", ((TextView) product.findViewById(R.id.middle_title_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) product.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    @Test
    public void robots_productsFilterByUseAndRegion_newsTabHasNoFilters() {
        RobotActivity robots = open(RobotActivity.class, plain(RobotActivity.class));
        List<Fragment> pages = robots.getSupportFragmentManager().getFragments();
        Fragment products = pages.get(0);
        List<?> rows = field(products, "robots");
        AppTestSupport.waitFor(() -> rows.size() == 2);

        products.getView().findViewById(R.id.shuaixuan_1).performClick();
        popupTag(6);   // 装配
        AppTestSupport.waitFor(() -> rows.size() == 1);
        products.getView().findViewById(R.id.shuaixuan_2).performClick();
        popupTag(9);   // 河南: none there
        AppTestSupport.waitFor(() -> rows.isEmpty());

        ((ViewPager) robots.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppTestSupport.waitFor(() -> robots.getSupportFragmentManager().getFragments().size() == 2);
        Fragment news = robots.getSupportFragmentManager().getFragments().get(1);
        List<?> newsRows = field(news, "robots");
        AppTestSupport.waitFor(() -> newsRows.size() == 1);
        assertEquals(View.GONE, news.getView().findViewById(R.id.top_type).getVisibility());
    }

    @Test
    public void services_typesLoadTheirListsAndOpenAnItem() {
        QiFuActivity qifu = open(QiFuActivity.class, plain(QiFuActivity.class));
        Fragment services = qifu.getSupportFragmentManager().getFragments().get(0);
        List<?> rows = field(services, "items");
        AppTestSupport.waitFor(() -> rows.size() == 4);

        services.getView().findViewById(R.id.sub_dk_2).performClick();   // 科技金融服务
        AppTestSupport.waitFor(() -> rows.size() == 1);
        services.getView().findViewById(R.id.sub_dk_2).performClick();   // again: the filter is cleared
        AppTestSupport.waitFor(() -> rows.size() == 4);
        services.getView().findViewById(R.id.sub_dk_3).performClick();   // 标准化服务
        AppTestSupport.waitFor(() -> rows.size() == 1);

        clickRow(((cn.com.dordaza.bifu.view.SwipeRecyclerView) services.getView().findViewById(R.id.swipe_recyclerView)).getRecyclerView(), 0);
        Intent page = next(qifu);
        assertTrue(page.getStringExtra("url").contains("radarqiyeServeDetail.html?id=sv1004&state=4&userid=u1001"));
        assertTrue(page.getStringExtra("url").startsWith(ApiConstants.host));
    }

    /** the radar tab as MainActivity shows it: the tiles' counts and the finance tile only when open */
    @Test
    public void theRadarTabShowsItsCountsAndTheFinanceTileOnlyWhenOpen() {
        cn.com.dordaza.bifu.utils.AppPreferences.setUserId(RuntimeEnvironment.getApplication(), "u1001");
        for (String open : new String[]{"0", "1"}) {
            AppTestSupport.server().store().find("switches", "w1001").addProperty("isopen", open);
            cn.com.dordaza.bifu.activities.MainActivity main =
                    Robolectric.buildActivity(cn.com.dordaza.bifu.activities.MainActivity.class).setup().get();
            android.view.ViewGroup tabs = main.findViewById(R.id.main_tabs);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                if ("雷达".contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                    tabs.getChildAt(i).performClick();
                }
            }
            View radar = main.getSupportFragmentManager().findFragmentByTag("雷达").getView();
            TextView circle = radar.findViewById(R.id.tv_shangjiquan);
            TextView companies = radar.findViewById(R.id.tv_zhaoqiye);
            String posts = AppTestSupport.server().store().records("businesses").size() + " 发布";
            AppTestSupport.waitFor(() -> posts.contentEquals(circle.getText()) && companies.getText().toString().endsWith("企业"));
            View finance = radar.findViewById(R.id.rl_formoney);
            int shown = "0".equals(open) ? View.VISIBLE : View.GONE;
            AppTestSupport.waitFor(() -> finance.getVisibility() == shown);
        }
    }
}

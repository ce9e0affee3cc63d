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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.TestActivity;
import cn.com.dordaza.bifu.radar.model.ZhaoQiYeModel;
import cn.com.dordaza.bifu.radar.ui.QiFuActivity;
import cn.com.dordaza.bifu.radar.ui.RobotActivity;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeActivity;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeShaiXuanActivity;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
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
        AppTestSupport.waitFor(() -> hot.size() == 2 && companies.size() == 5);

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
        AppTestSupport.waitFor(() -> companies.size() == 5);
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
        AppTestSupport.waitFor(() -> companies.size() == 5);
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

        // 有联系方式: the companies with a telephone; then 个体 with hiring and a trademark
        int[][] choices = {{0, 0, 0, 1}, {0, 2, 1, 3}};
        String[] found = {"[e1001, e1002, e1005]", "[e1004]"};
        for (int c = 0; c < choices.length; c++) {
            search.findViewById(R.id.shuaixuan_3).performClick();
            filters = next(search);
            more = open(ZhaoQiYeShaiXuanActivity.class, filters);
            int[] groups = {R.id.group_label, R.id.group_type, R.id.group_job, R.id.group_contact};
            for (int g = 0; g < groups.length; g++) ((RadioButton) ((android.widget.RadioGroup) more.findViewById(groups[g])).getChildAt(choices[c][g])).setChecked(true);
            more.findViewById(R.id.btn_confirm).performClick();
            shadowOf(search).receiveResult(filters, Activity.RESULT_OK, shadowOf(more).getResultIntent());
            String want = found[c];
            AppTestSupport.waitFor(() -> want.equals(companies.stream().map(ZhaoQiYeModel.DataDTO::getId).sorted().collect(java.util.stream.Collectors.toList()).toString()));
        }
    }

    @Test
    public void enterpriseDetail_theHiddenTestEntryOpensAnEmptyDetail() {
        TestActivity detail = open(TestActivity.class, plain(TestActivity.class));
        assertEquals("企业详情", ((TextView) detail.findViewById(R.id.middle_title_tv)).getText().toString());
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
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
        AppTestSupport.waitFor(() -> newsRows.size() == 2);
        assertEquals(View.GONE, news.getView().findViewById(R.id.top_type).getVisibility());
        // the news rows: title, then use, source and date
        RecyclerView newsList = ((cn.com.dordaza.bifu.view.SwipeRecyclerView) news.getView().findViewById(R.id.swipe_recyclerView)).getRecyclerView();
        newsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        newsList.layout(0, 0, 1080, 4000);
        View first = newsList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("一季度工业机器人产量同比增长两成", ((TextView) first.findViewById(R.id.content_text)).getText().toString());
        assertEquals("行业动态\u2002来源:中国工控网\u20022024-05-28", ((TextView) first.findViewById(R.id.sub_content)).getText().toString());
    }

    @Test
    public void services_typesLoadTheirListsAndOpenAnItem() {
        QiFuActivity qifu = open(QiFuActivity.class, plain(QiFuActivity.class));
        Fragment services = qifu.getSupportFragmentManager().getFragments().get(0);
        List<?> rows = field(services, "items");
        AppTestSupport.waitFor(() -> rows.size() == 4);

        services.getView().findViewById(R.id.sub_dk_2).performClick();   // 科技金融服务
        AppTestSupport.waitFor(() -> rows.size() == 1);
        AppTestSupport.settle();   // a chosen type is asked for twice (its click and the view model)
        services.getView().findViewById(R.id.sub_dk_2).performClick();   // again: the filter is cleared
        AppTestSupport.waitFor(() -> rows.size() == 4);
        services.getView().findViewById(R.id.sub_dk_3).performClick();   // 标准化服务
        AppTestSupport.waitFor(() -> rows.size() == 1);

        clickRow(((cn.com.dordaza.bifu.view.SwipeRecyclerView) services.getView().findViewById(R.id.swipe_recyclerView)).getRecyclerView(), 0);
        Intent page = next(qifu);
        assertTrue(page.getStringExtra("url").contains("radarqiyeServeDetail.html?id=sv1004&state=4&userid=u1001"));
        assertTrue(page.getStringExtra("url").startsWith(ApiConstants.SERVER_HOST));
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

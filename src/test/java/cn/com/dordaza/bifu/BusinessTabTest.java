package cn.com.dordaza.bifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.com.dordaza.bifu.AppTestSupport.field;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.MainActivity;
import cn.com.dordaza.bifu.activities.StartupActivity;
import cn.com.dordaza.bifu.activities.dingyue.CityChooseActivity;
import cn.com.dordaza.bifu.activities.dingyue.TecChanPinActivity;
import cn.com.dordaza.bifu.bean.HomeModel;
import cn.com.dordaza.bifu.bean.KeywordBean2;
import cn.com.dordaza.bifu.bean.TuiJianModel;
import cn.com.dordaza.bifu.home.CloudBusinessFragment;
import cn.com.dordaza.bifu.home.SubcloudBusinessFragment;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.utils.DragGridLayout;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

/** The business-opportunities tab of the main screen: category tabs, feeds, policy subscriptions, area. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTabTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.server().store().reset();
        app.getSharedPreferences("drag", Context.MODE_PRIVATE).edit().clear().commit();
        ApiConstants.CLIENT_KEY = "u1001";
        AppPreferences.setUserId(app, "u1001");
        StartupActivity.cityCode = "";
        StartupActivity.currentCity = "";
        RadarConfig.refreshFlag = false;
        for (int i = 1; i <= 8; i++) {
            setStatic(RadarConfig.class, "section" + i + "Loaded", false);
        }
    }


    private static void setStatic(Class<?> c, String name, Object v) {
        try {
            c.getField(name).set(null, v);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** the main screen with the business tab tapped in its tab bar */
    private static CloudBusinessFragment openTab(MainActivity main) {
        ViewGroup bar = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("云商机".contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
            }
        }
        AppTestSupport.waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CloudBusinessFragment) return (CloudBusinessFragment) f;
        }
        throw new AssertionError("no business tab");
    }

    private static List<String> titles(CloudBusinessFragment tab) {
        TabLayout tabs = tab.getView().findViewById(R.id.tab);
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(String.valueOf(tabs.getTabAt(i).getText()));
        return out;
    }

    /** selects the category tab titled title and returns its page once resumed */
    private static SubcloudBusinessFragment page(CloudBusinessFragment tab, String title) {
        TabLayout tabs = tab.getView().findViewById(R.id.tab);
        int at = titles(tab).indexOf(title);
        tabs.getTabAt(at).select();
        AppTestSupport.waitFor(() -> true);
        for (Fragment f : tab.getActivity().getSupportFragmentManager().getFragments()) {
            if (f instanceof SubcloudBusinessFragment && f.isResumed()) return (SubcloudBusinessFragment) f;
        }
        throw new AssertionError("no page " + title);
    }

    private static List<Object> items(SubcloudBusinessFragment page) {
        return field(page, "newsItems");
    }

    /** the bound row at position of a list */
    private static View row(RecyclerView list, int position) {
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > position);
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " of " + list.getAdapter().getItemCount(), h != null);
        return h.itemView;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void tabShowsCategoriesAndKeepsTheDraggedOrder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CloudBusinessFragment tab = openTab(main);
        assertEquals(List.of("关注", "综合", "本地", "园区", "政策", "产业", "技术", "创投", "会展"), titles(tab));

        // the "more" popup: dragging 产业 to the front of the draggable grid, then closing it
        tab.getView().findViewById(R.id.more_tab).performClick();
        PopupWindow more = field(tab, "moreWindow");
        assertTrue(more.isShowing());
        List<Integer> order = ((DragGridLayout) field(tab, "moreDragGrid")).getDragArr();
        order.remove(Integer.valueOf(5));
        order.add(0, 5);
        more.dismiss();
        assertEquals("[5,3,4,6,7,8]", app.getSharedPreferences("drag", Context.MODE_PRIVATE).getString("dragresult", ""));
        assertEquals("产业", titles(tab).get(3));

        // shown so the next time the tab is made
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("关注", "综合", "本地", "产业", "园区", "政策", "技术", "创投", "会展"), titles(openTab(again)));
    }

    @Test
    public void dragGridShowsItsItemsOnceTakesATapWithoutAListenerAndHighlightsByTag() {
        DragGridLayout grid = new DragGridLayout(app, null);   // as a layout inflates it
        grid.setItems(List.of("园区", "政策"), 2, 3);
        grid.setItems(List.of("园区", "政策", "产业"), 2, 3);
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(1).performClick();

        // a saved order: 产业 (tag 5) first
        grid.setDragArrBySaveLocal(List.of(5, 3, 4));
        grid.setItems(List.of("产业", "园区", "政策"), 2, 0);
        grid.highlightChild(5);
        assertEquals(R.drawable.drag_select_bg, shadowOf(grid.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.selector_tv_bg, shadowOf(grid.getChildAt(2).getBackground()).getCreatedFromResId());
    }

    @Test
    public void recommendAndNewestPagesLoadTheirFeeds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CloudBusinessFragment tab = openTab(main);
        SubcloudBusinessFragment recommend = page(tab, "综合");
        // u1001's recommendations: the news of its portrait's words (软件开发, 人工智能)
        List<TuiJianModel.RowsBean> recommended = field(recommend, "recommendRows");
        AppTestSupport.waitFor(() -> recommended.size() > 0);
        assertEquals(List.of("pn1003", "pn1004", "pn1010", "pn1011"),
                recommended.stream().map(TuiJianModel.RowsBean::getTender).collect(java.util.stream.Collectors.toList()));

        // the industry feed, filtered by area on the stand-in
        StartupActivity.currentCity = "北京";
        SubcloudBusinessFragment industry = page(tab, "产业");
        AppTestSupport.waitFor(() -> items(industry).size() == 1);
        HomeModel.DataBean row = (HomeModel.DataBean) items(industry).get(0);
        assertEquals("北京人工智能产业集群年度盘点", row.getName());
        assertEquals("北京市朝阳区", row.getProperties().getLoacal());
    }

    private static List<String> names(SubcloudBusinessFragment page) {
        return items(page).stream().map(o -> ((HomeModel.DataBean) o).getName()).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void parkTypeNarrowsTheParkNewsAndMoreOpensTheParksPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SubcloudBusinessFragment parks = page(openTab(main), "园区");
        AppTestSupport.waitFor(() -> items(parks).size() == 3);
        row(parks.getView().findViewById(R.id.yq_recyclerView), 1).findViewById(R.id.base_img).performClick();   // 医疗医药
        AppTestSupport.waitFor(() -> names(parks).equals(List.of("生物医药产业园新建GMP标准厂房投用")));

        parks.getView().findViewById(R.id.more_tv).performClick();
        String url = shadowOf(main).getNextStartedActivity().getStringExtra("url");
        assertEquals(ApiConstants.SERVER_HOST + "pages/gardenMore.html", url);
    }

    @Test
    public void policyLevelNationalShowsTheNationalPoliciesOnly() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SubcloudBusinessFragment policy = page(openTab(main), "政策");
        AppTestSupport.waitFor(() -> ((List<?>) field(policy, "dingyueBeans")).size() == 1);
        policy.getView().findViewById(R.id.rb_policy_3).performClick();   // 国家级: not the national exhibition pn1015
        AppTestSupport.waitFor(() -> names(policy).equals(List.of("国务院关于加大企业研发补贴力度的通知")));
    }

    @Test
    public void recommendPageShowsAShortReplyAndPagesOnAfterARefresh() {
        SubcloudBusinessFragment recommend = page(openTab(Robolectric.buildActivity(MainActivity.class).setup().get()), "综合");
        AppTestSupport.waitFor(() -> items(recommend).size() == 4);   // u1001's four recommendations

        // 12 after a refresh: 10 shown, and the end of the list brings the other 2
        JsonObject match = AppTestSupport.server().store().find("policyNews", "pn1003");
        for (int i = 0; i < 8; i++) {
            JsonObject copy = match.deepCopy();
            copy.addProperty("_id", "pn20" + i);
            copy.addProperty("id", "pn20" + i);
            AppTestSupport.server().store().add("policyNews", copy);
        }
        SwipeRecyclerView list = field(recommend, "swipeList");
        list.setRefreshing(true);
        AppTestSupport.waitFor(() -> items(recommend).size() == 10 && !list.isRefreshing());
        layout(list.getRecyclerView());
        list.getRecyclerView().scrollBy(0, 100_000);
        AppTestSupport.waitFor(() -> items(recommend).size() == 12);
    }

    @Test
    public void guestRecommendationsComeFromHotWordsAndPortrait() {
        ApiConstants.CLIENT_KEY = "";
        AppPreferences.setUserId(app, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SubcloudBusinessFragment recommend = page(openTab(main), "综合");
        // no recommendations for a guest: hot words and the portrait rank the news instead
        AppTestSupport.waitFor(() -> items(recommend).size() > 0);
        assertTrue(items(recommend).get(0) instanceof HomeModel.DataBean);
        for (Object o : items(recommend)) {
            String name = ((HomeModel.DataBean) o).getName() + ((HomeModel.DataBean) o).getProperties().getHangYe();
            assertTrue(name, name.contains("智能制造") || name.contains("生物医药") || name.contains("人工智能")
                    || name.contains("新能源") || name.contains("软件") || name.contains("研发补贴"));
        }
    }

    @Test
    public void policySubscriptionAddEditDeleteAndFeed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SubcloudBusinessFragment policy = page(openTab(main), "政策");
        View root = policy.getView();
        List<KeywordBean2.RowsBean> subs = field(policy, "dingyueBeans");
        AppTestSupport.waitFor(() -> subs.size() == 1 && field(policy, "dingyueDialog") != null);
        assertEquals("研发补贴", subs.get(0).getKeyword());

        root.findViewById(R.id.rb_policy_4).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.dingyue_recycleview).getVisibility());

        // add: an empty keyword is refused
        root.findViewById(R.id.add_dingyue).performClick();
        Dialog dialog = field(policy, "dingyueDialog");
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.add_dingyue).performClick();
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.search_edit)).setText("人才");
        dialog.findViewById(R.id.add_dingyue).performClick();
        AppTestSupport.waitFor(() -> subs.size() == 2);
        assertFalse(dialog.isShowing());

        // edit the new one, then delete it after the confirmation
        RecyclerView list = root.findViewById(R.id.dingyue_recycleview);
        int at = subs.get(0).getKeyword().equals("人才") ? 0 : 1;
        String id = subs.get(at).getId();
        row(list, at).findViewById(R.id.img_edit).performClick();
        assertEquals("人才", ((EditText) dialog.findViewById(R.id.search_edit)).getText().toString());
        ((EditText) dialog.findViewById(R.id.search_edit)).setText("人才引进");
        dialog.findViewById(R.id.add_dingyue).performClick();
        AppTestSupport.waitFor(() -> subs.stream().anyMatch(s -> s.getKeyword().equals("人才引进")));
        assertEquals(2, subs.size());
        assertTrue(subs.stream().anyMatch(s -> s.getId().equals(id) && s.getKeyword().equals("人才引进")));

        // the subscribed feed: news matching the subscriptions
        AppTestSupport.waitFor(() -> items(policy).stream()
                .anyMatch(o -> ((HomeModel.DataBean) o).getName().contains("人才引进")));

        int del = subs.get(0).getId().equals(id) ? 0 : 1;
        row(list, del).findViewById(R.id.img_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        clickText(confirm.getWindow().getDecorView(), "删除");
        AppTestSupport.waitFor(() -> subs.size() == 1);
        assertEquals("研发补贴", subs.get(0).getKeyword());
    }

    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
        }
    }

    @Test
    public void areaPickerChangesTheFeedsAreaAndSearchOpensItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CloudBusinessFragment tab = openTab(main);
        SubcloudBusinessFragment industry = page(tab, "产业");
        AppTestSupport.waitFor(() -> items(industry).size() == 2);

        tab.getView().findViewById(R.id.loacl_rl).performClick();
        Dialog area = field(tab, "areaDialog");
        assertTrue(area.isShowing());
        RecyclerView provinces = area.findViewById(R.id.window_recyclerview);
        row(provinces, 16).findViewById(R.id.base_layout).performClick();   // 江苏
        RecyclerView cities = area.findViewById(R.id.window_recyclerview3);
        row(cities, 5).findViewById(R.id.base_layout).performClick();     // 苏州 (after the back row)
        assertEquals("江苏-苏州", ((TextView) tab.getView().findViewById(R.id.local_name)).getText().toString());
        assertFalse(area.isShowing());
        AppTestSupport.waitFor(() -> items(industry).size() == 1);
        assertEquals("长三角新能源汽车产业链发展报告", ((HomeModel.DataBean) items(industry).get(0)).getName());

        tab.getView().findViewById(R.id.search_layout).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailWebView.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getStringExtra("url").endsWith("seachList.html"));

        // the 本地 page's city picker, the tab's location prompt answered: the picked city reaches the tab's label
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        page(tab, "本地").getView().findViewById(R.id.loacl_rl).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(CityChooseActivity.class.getName(), pick.getComponent().getClassName());
        CityChooseActivity city = Robolectric.buildActivity(CityChooseActivity.class, pick).setup().get();
        ((ListView) city.findViewById(R.id.lv_city)).performItemClick(null, 2, 2);
        shadowOf(main).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("朝阳区", ((TextView) tab.getView().findViewById(R.id.local_name)).getText().toString());
    }

    @Test
    public void techPageEntriesOpenTheirSubscriptionPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SubcloudBusinessFragment tech = page(openTab(main), "技术");
        tech.getView().findViewById(R.id.right_img).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TecChanPinActivity.class.getName(), next.getComponent().getClassName());
        TecChanPinActivity page = Robolectric.buildActivity(TecChanPinActivity.class, next).setup().get();
        assertTrue(page.getIntent().getStringExtra("url").contains("kjzixunDingyue.html"));
    }
}

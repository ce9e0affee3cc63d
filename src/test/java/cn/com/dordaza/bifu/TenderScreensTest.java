package cn.com.dordaza.bifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static cn.com.dordaza.bifu.AppTestSupport.field;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.MainActivity;
import cn.com.dordaza.bifu.activities.ZTBDataOut2Activity;
import cn.com.dordaza.bifu.activities.ZTBDataOutActivity;
import cn.com.dordaza.bifu.activities.ZTBInfoTypeActivity;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;
import server.Store;

/** The tender tab (subscriptions and bid lists) and the tender data export, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TenderScreensTest {

    private Store store;

    @Before
    public void setUp() {
        store = AppTestSupport.server().store();
        store.reset();
        AppPreferences.setUserId(org.robolectric.RuntimeEnvironment.getApplication(), "u1001");
        ApiConstants.CLIENT_KEY = "u1001";
    }

    /** MainActivity with its tender tab tapped; returns the tab's root view */
    private View openTenderTab(MainActivity main) {
        LinearLayout tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("招投标".contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("招投标") != null
                && main.getSupportFragmentManager().findFragmentByTag("招投标").getView() != null);
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("招投标");
        return tab.getView();
    }

    private List<JsonObject> myTenderKeywords() {
        return store.findAll("keywords", "userid", "u1001").stream()
                .filter(k -> "0".equals(Store.str(k, "types"))).collect(Collectors.toList());
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void subscriptionsAreAddedSwitchedEditedAndDeleted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = openTenderTab(main);
        root.findViewById(R.id.dingyue_zhaobiao).performClick();
        AppTestSupport.waitFor(() -> root.findViewById(R.id.ll_zanwu_0).getVisibility() == View.VISIBLE);

        root.findViewById(R.id.add_dingyue_0).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_addtingyue).getVisibility());
        root.findViewById(R.id.btn_add_dingyue).performClick();
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) root.findViewById(R.id.keyword_edit)).setText("智慧园区");
        ((EditText) root.findViewById(R.id.paichuci_edit)).setText("照明");
        root.findViewById(R.id.rl_bumeng).performClick();
        PopupWindow areaPopup = (PopupWindow) field(findFragment(main), "areaPopup");
        ViewGroup tags = areaPopup.getContentView().findViewById(R.id.id_flowlayout);
        tags.getChildAt(15).performClick();   // 江苏
        tags.getChildAt(2).performClick();    // 北京
        areaPopup.getContentView().findViewById(R.id.button).performClick();
        assertEquals("江苏,北京", ((TextView) root.findViewById(R.id.tv_area)).getText().toString());
        root.findViewById(R.id.btn_add_dingyue).performClick();
        AppTestSupport.waitFor(() -> myTenderKeywords().size() == 1);
        JsonObject saved = myTenderKeywords().get(0);
        assertEquals("智慧园区", Store.str(saved, "keyword"));
        assertEquals("照明", Store.str(saved, "excludeword"));
        assertEquals("[\"江苏\",\"北京\"]", saved.get("area").toString());
        assertEquals("1", Store.str(saved, "ispush"));

        RecyclerView list = root.findViewById(R.id.dingyue_recycleview);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        AppTestSupport.settle();   // the list is loaded twice after the save: a late answer would flip the pressed switch back
        Switch push = row(list, 0).findViewById(R.id.switch_send);
        push.setPressed(true);
        push.performClick();
        AppTestSupport.waitFor(() -> "0".equals(Store.str(myTenderKeywords().get(0), "ispush")));
        push.performClick();
        AppTestSupport.waitFor(() -> "1".equals(Store.str(myTenderKeywords().get(0), "ispush")));
        assertEquals("照明", Store.str(myTenderKeywords().get(0), "excludeword"));

        // the tab opened anew shows the switched subscription with both its regions
        View again = openTenderTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        again.findViewById(R.id.dingyue_zhaobiao).performClick();
        RecyclerView shown = again.findViewById(R.id.dingyue_recycleview);
        AppTestSupport.waitFor(() -> shown.getAdapter().getItemCount() == 1);
        assertEquals("项目地区: 江苏,北京", ((TextView) row(shown, 0).findViewById(R.id.area_word)).getText().toString());

        row(list, 0).findViewById(R.id.img_edit).performClick();
        assertEquals("智慧园区", ((EditText) root.findViewById(R.id.keyword_edit)).getText().toString());
        ((EditText) root.findViewById(R.id.keyword_edit)).setText("智慧城市");
        root.findViewById(R.id.btn_add_dingyue).performClick();
        AppTestSupport.waitFor(() -> "智慧城市".equals(Store.str(myTenderKeywords().get(0), "keyword")));
        assertEquals(1, myTenderKeywords().size());

        AppTestSupport.waitFor(() -> "智慧城市".contentEquals(((TextView) row(list, 0).findViewById(R.id.dingyue_word)).getText()));
        row(list, 0).findViewById(R.id.img_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_pos).performClick();
        AppTestSupport.waitFor(() -> myTenderKeywords().isEmpty());
        AppTestSupport.waitFor(() -> root.findViewById(R.id.ll_zanwu_0).getVisibility() == View.VISIBLE);

        // a new keyword's form starts at 全国, and so does the keyword saved from it
        root.findViewById(R.id.add_dingyue_0).performClick();
        ((EditText) root.findViewById(R.id.keyword_edit)).setText("智慧交通");
        root.findViewById(R.id.btn_add_dingyue).performClick();
        AppTestSupport.waitFor(() -> myTenderKeywords().size() == 1);
        assertEquals("[\"全国\"]", myTenderKeywords().get(0).get("area").toString());
    }

    private static Fragment findFragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("招投标");
    }

    private void addTender(String id, String name, String type) {
        JsonObject t = new JsonObject();
        t.addProperty("_id", id);
        t.addProperty("name", name);
        JsonObject p = new JsonObject();
        p.addProperty("公告类型", type);
        p.addProperty("行业", "信息技术");
        p.addProperty("地区", "江苏省苏州市");
        p.add("附件", new JsonArray());
        p.addProperty("date", "2024-06-0" + (id.length() % 9 + 1));
        t.add("properties", p);
        store.add("tenders", t);
    }

    @Test
    public void bidListLoadsTheSubscribedTendersPagesOnScrollAndOpensOne() {
        JsonObject kw = new JsonObject();
        kw.addProperty("userid", "u1001");
        kw.addProperty("types", "0");
        kw.addProperty("keyword", "园区");
        kw.addProperty("excludeword", "");
        kw.add("area", new JsonArray());
        kw.addProperty("zbType", "");
        kw.addProperty("ispush", "1");
        store.add("keywords", kw);
        for (int i = 0; i < 12; i++) {
            addTender("tt" + i, "园区配套工程招标公告" + i, "招标公告");
        }
        addTender("tx1", "道路养护招标公告", "招标公告");
        addTender("tx2", "园区绿化中标公告", "中标公告");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = openTenderTab(main);
        SwipeRecyclerView bids = root.findViewById(R.id.swipe_recyclerView);
        RecyclerView list = bids.getRecyclerView();
        // the tab opens on 招标公告: 13 of the subscribed keyword's tenders (t1001 and the 12 added)
        // the tab loads its keywords twice (on opening and on resuming) and each answer refreshes the
        // list: wait until no request is out and the list holds the last first page
        AppTestSupport.settle();
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10 && !bids.getSwipeRefreshLayout().isRefreshing());
        row(list, 0);
        AppTestSupport.waitFor(() -> {
            row(list, 0);   // laid out at row()'s fixed size before each scroll
            list.scrollBy(0, 100000);
            return list.getAdapter().getItemCount() == 13;
        });
        // a refresh after the last (short) page: the list pages on again
        bids.setRefreshing(true);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10 && !bids.getSwipeRefreshLayout().isRefreshing());
        AppTestSupport.waitFor(() -> {
            row(list, 0);
            list.scrollBy(0, 100000);
            return list.getAdapter().getItemCount() == 13;
        });

        TenderRow first = new TenderRow(row(list, 0));
        assertTrue(first.title.contains("园区"));
        assertEquals("招标公告", first.type);
        first.view.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailWebView.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").matches(".*pages/noticeDetails\\.html\\?id=(tt\\d+|t1001)&userid=u1001"));

        root.findViewById(R.id.zhongbiao_yugao).performClick();
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && !bids.getSwipeRefreshLayout().isRefreshing());   // tx2, t1004
        assertEquals("中标公告", new TenderRow(row(list, 0)).type);
    }

    private static final class TenderRow {
        final View view;
        final String title;
        final String type;

        TenderRow(View row) {
            view = row.findViewById(R.id.base_bank);
            title = ((TextView) row.findViewById(R.id.content_text)).getText().toString();
            type = ((TextView) row.findViewById(R.id.sub_content)).getText().toString();
        }
    }

    private static void pickDate(ZTBDataOutActivity form, int buttonId, int year, int month, int day) {
        form.findViewById(buttonId).performClick();
        PopupWindow picker = (PopupWindow) field(form, "datePickerWindow");
        ((DatePicker) picker.getContentView().findViewById(R.id.date_picker)).updateDate(year, month - 1, day);
        picker.getContentView().findViewById(R.id.button).performClick();
    }

    private static void choose(PopupWindow popup, int position) {
        RecyclerView options = popup.getContentView().findViewById(R.id.window_recyclerview);
        row(options, position).findViewById(R.id.base_layout).performClick();
    }

    @Test
    public void exportFormBuildsTheQueryAndOpensTheResult() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = openTenderTab(main);
        root.findViewById(R.id.ztb_dataout).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ZTBDataOutActivity.class.getName(), open.getComponent().getClassName());
        ZTBDataOutActivity form = Robolectric.buildActivity(ZTBDataOutActivity.class, open).setup().get();

        form.findViewById(R.id.rl_industry).performClick();
        choose((PopupWindow) field(form, "industryWindow"), 13);   // IT
        form.findViewById(R.id.rl_area).performClick();
        choose((PopupWindow) field(form, "areaWindow"), 17);       // 江苏
        ((EditText) form.findViewById(R.id.tv_keyword)).setText("园区");
        ((EditText) form.findViewById(R.id.tv_caigou)).setText("苏州市");
        ((EditText) form.findViewById(R.id.tv_zhongbiao)).setText("云帆");

        form.findViewById(R.id.rl_infotype).performClick();
        Intent typesIntent = shadowOf(form).getNextStartedActivity();
        ZTBInfoTypeActivity types = Robolectric.buildActivity(ZTBInfoTypeActivity.class, typesIntent).setup().get();
        LinearLayout boxes = types.findViewById(R.id.type_list);
        boxes.getChildAt(1).performClick();   // 招标 (招标预告 and 招标公告)
        boxes.getChildAt(3).performClick();   // but not 招标公告
        boxes.getChildAt(5).performClick();   // 中标公告
        types.findViewById(R.id.btn_confirm).performClick();
        assertEquals("招标预告 中标公告", shadowOf(types).getResultIntent().getStringExtra("key"));
        shadowOf(form).receiveResult(typesIntent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("招标预告 中标公告", ((TextView) form.findViewById(R.id.tv_infotype)).getText().toString());

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // the form opens with this year ticked, and that is the range sent
        assertTrue(((RadioButton) form.findViewById(R.id.date_1)).isChecked());
        form.findViewById(R.id.btn_confirm).performClick();
        String thisYear = shadowOf(form).getNextStartedActivity().getStringExtra("url");
        assertTrue(thisYear, thisYear.contains("&startdate=" + year + "-01-01&enddate=" + year + "-12-31&"));

        pickDate(form, R.id.start_date, 2024, 5, 10);
        // the end picker opens on the start date; confirmed unmoved, that date is shown and sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.end_date).performClick();
        ((PopupWindow) field(form, "datePickerWindow")).getContentView().findViewById(R.id.button).performClick();
        assertEquals("2024年5月10日", ((TextView) form.findViewById(R.id.end_date)).getText().toString());
        form.findViewById(R.id.btn_confirm).performClick();
        String sameDay = shadowOf(form).getNextStartedActivity().getStringExtra("url");
        assertTrue(sameDay, sameDay.contains("&startdate=2024-05-10&enddate=2024-05-10&"));
        pickDate(form, R.id.end_date, 2024, 5, 1);
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        PopupWindow picker = (PopupWindow) field(form, "datePickerWindow");
        assertTrue(picker.isShowing());
        ((DatePicker) picker.getContentView().findViewById(R.id.date_picker)).updateDate(2024, 4, 20);
        picker.getContentView().findViewById(R.id.button).performClick();
        assertFalse(picker.isShowing());
        assertEquals("2024年5月20日", ((TextView) form.findViewById(R.id.end_date)).getText().toString());

        form.findViewById(R.id.btn_confirm).performClick();
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(ZTBDataOut2Activity.class.getName(), result.getComponent().getClassName());
        String url = result.getStringExtra("url");
        assertTrue(url, url.startsWith(ApiConstants.exportListPageUrl() + "?timestamp="));
        assertTrue(url, url.endsWith("&startdate=2024-05-10&enddate=2024-05-20&industry=IT&region=%E6%B1%9F%E8%8B%8F"
                + "&price_unit=%E8%8B%8F%E5%B7%9E%E5%B8%82&bidding_unit=%E4%BA%91%E5%B8%86"
                + "&bidding_classify=%E6%8B%9B%E6%A0%87%E9%A2%84%E5%91%8A+%E4%B8%AD%E6%A0%87%E5%85%AC%E5%91%8A"
                + "&keyword=%E5%9B%AD%E5%8C%BA"));
        // the export page loads the address of the query
        WebView web = Robolectric.buildActivity(ZTBDataOut2Activity.class, result).setup().get().findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}

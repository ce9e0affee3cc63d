package cn.com.dordaza.bifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import cn.com.dordaza.bifu.activities.CloudGXListActivity;
import cn.com.dordaza.bifu.activities.CloudGXOrderActivity;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.MainActivity;
import cn.com.dordaza.bifu.home.HomeFragment2;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import server.Store;

/** The main screen's tabs and the park home tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ParkHomeTest {

    private Store store;

    @Before
    public void setUp() {
        store = AppTestSupport.server().store();
        store.reset();
    }

    /** what the login leaves behind for a user: id, the stored login reply and the client key */
    private static void logIn(String userid, String phone) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        AppPreferences.setFirstApp(app, "1");
        AppPreferences.setUserId(app, userid);
        AppPreferences.putStringValue(app, "loginResultJsonStr",
                "{\"Result\":\"1\",\"userid\":\"" + userid + "\",\"phone\":\"" + phone + "\",\"modelid\":\"0\"}");
        ApiConstants.CLIENT_KEY = userid;
    }

    /** MainActivity as the start opens it */
    private static MainActivity startMain() {
        return mainScreen().get();
    }

    private static ActivityController<MainActivity> mainScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("url", "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static View home(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("园区").getView();
    }

    private static RecyclerView list(View home, int id) {
        RecyclerView list = home.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 2000));
        return list;
    }

    private static int count(View home, int id) {
        RecyclerView list = home.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View item(View home, int listId, int position) {
        return list(home, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theTabsShowTheirFragmentsOneAtATime() {
        logIn("u1001", "13800138000");
        MainActivity main = startMain();
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        assertEquals("园区", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(0, main.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("园区") instanceof HomeFragment2);
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, main.getCurrentTab());
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                boolean current = f.getTag().equals(((TextView) tabs.getChildAt(i)).getText().toString());
                assertEquals(f.getTag(), current, f.isVisible());
            }
        }
    }

    @Test
    public void aUserWithoutAParkJoinsOneSeesItsSectionsAndLeavesItAgain() {
        logIn("u1002", "13900139000");
        MainActivity main = startMain();
        View home = home(main);
        AppTestSupport.waitFor(() -> count(home, R.id.rc_no_cloud) == 3);
        assertEquals(View.VISIBLE, home.findViewById(R.id.cl_nocloud).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.sc).getVisibility());

        // the parks are newest first: 私董会 (2021), 创新产业园 (2020), 物联网园 (2019)
        View park = item(home, R.id.rc_no_cloud, 1);
        assertEquals("苏州工业园区创新产业园", ((TextView) park.findViewById(R.id.garden_title)).getText().toString());
        park.findViewById(R.id.tv_into).performClick();
        // notices (3 in the marquee), supply and demand (3 + "more"), rentals (2 + "more"), park news (2)
        AppTestSupport.waitFor(() -> ((ViewGroup) home.findViewById(R.id.marquee_root)).getChildCount() == 3
                && count(home, R.id.RV_hor_Id) == 4 && count(home, R.id.RV_hor_Id_fw) == 3 && count(home, R.id.RV_hor_Id_yqdt) == 2);
        assertEquals("g1001", Store.str(store.user("u1002"), "yqid"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.sc).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.cl_nocloud).getVisibility());
        assertEquals("苏州工业园区创新产业园", ((TextView) home.findViewById(R.id.tv_yqname)).getText().toString());
        assertEquals("采购办公电脑20台", ((TextView) item(home, R.id.RV_hor_Id, 0).findViewById(R.id.gx_title)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.RV_hor_Id_zs).getVisibility());

        home.findViewById(R.id.fl_top).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        AppTestSupport.waitFor(() -> home.findViewById(R.id.cl_nocloud).getVisibility() == View.VISIBLE);
        assertEquals("", Store.str(store.user("u1002"), "yqid"));
        assertEquals(View.GONE, home.findViewById(R.id.sc).getVisibility());

        // the 私董会 is a park of the "_zs" model: readings and its news instead
        item(home, R.id.rc_no_cloud, 0).findViewById(R.id.tv_into).performClick();
        AppTestSupport.waitFor(() -> count(home, R.id.RV_hor_Id_zs) == 3 && count(home, R.id.RV_hor_Id_yqdt_zs) == 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.RV_hor_Id_zs).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.RV_hor_Id).getVisibility());
        assertEquals("中小制造企业如何做好现金流管理", ((TextView) item(home, R.id.RV_hor_Id_zs, 0).findViewById(R.id.tv_title_zygc)).getText().toString());
        assertEquals("私董会成员企业参访恒远精密", ((TextView) item(home, R.id.RV_hor_Id_yqdt_zs, 0).findViewById(R.id.notice_title)).getText().toString());
        assertEquals("1", AppPreferences.getZsFlag(main));
    }

    @Test
    public void theBadgeShowsTheUnreadNoticesOfThePark() {
        logIn("u1001", "13800138000");
        store.markRead("u1001", "n1001");
        MainActivity main = startMain();
        TextView badge = main.findViewById(R.id.tv_badge);
        AppTestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        assertEquals("2", AppPreferences.getNoticeCount(main));

        home(main).findViewById(R.id.fl_top).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        AppTestSupport.waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void tappingAPostOpensItsPageAndTheLastCardTheWholeList() {
        logIn("u1001", "13800138000");
        MainActivity main = startMain();
        View home = home(main);
        AppTestSupport.waitFor(() -> count(home, R.id.RV_hor_Id) == 4);
        item(home, R.id.RV_hor_Id, 0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailWebView.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertEquals(ApiConstants.SERVER_HOST + "pages/myGardenSendDetail.html?state=4&id=s1003&userid=u1001&tele=13800138000", url);

        DetailWebView web = Robolectric.buildActivity(DetailWebView.class, page).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        item(home, R.id.RV_hor_Id, 3).performClick();
        assertEquals(CloudGXListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aPostPublishedFromTheHomeShowsInItsStripOnReturn() {
        logIn("u1001", "13800138000");
        ActivityController<MainActivity> main = mainScreen();
        View home = home(main.get());
        AppTestSupport.waitFor(() -> count(home, R.id.RV_hor_Id) == 4);
        home.findViewById(R.id.lr_gxtoedit).performClick();
        CloudGXOrderActivity form = Robolectric.buildActivity(CloudGXOrderActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("承接园区企业网站建设");
        ((EditText) form.findViewById(R.id.et_tel)).setText("网站 开发");
        ((EditText) form.findViewById(R.id.et_content)).setText("五人团队");
        form.findViewById(R.id.bnt_submit).performClick();
        AppTestSupport.waitFor(form::isFinishing);
        main.pause().resume();
        AppTestSupport.waitFor(() -> "承接园区企业网站建设".equals(
                ((TextView) item(home, R.id.RV_hor_Id, 0).findViewById(R.id.gx_title)).getText().toString()));
    }
}

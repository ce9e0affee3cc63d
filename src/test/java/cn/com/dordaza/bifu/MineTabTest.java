package cn.com.dordaza.bifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.ShareAction;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.com.dordaza.bifu.activities.CloudFWOrderActivity;
import cn.com.dordaza.bifu.activities.CloudGXOrderActivity;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.JiFenActivity;
import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.activities.MainActivity;
import cn.com.dordaza.bifu.activities.MyBusiness;
import cn.com.dordaza.bifu.activities.MyBusinessCompany;
import cn.com.dordaza.bifu.activities.MyBusinessType;
import cn.com.dordaza.bifu.activities.MyCollectActivity;
import cn.com.dordaza.bifu.activities.MyOrderActivity;
import cn.com.dordaza.bifu.activities.MyPublishActivity;
import cn.com.dordaza.bifu.activities.MySetActivity;
import cn.com.dordaza.bifu.activities.MySetCallActivity;
import cn.com.dordaza.bifu.activities.MyinviteActivity;
import cn.com.dordaza.bifu.activities.MymsgActivity;
import cn.com.dordaza.bifu.activities.MyshareActivity;
import cn.com.dordaza.bifu.activities.NewCloudZSReadEditActivity;
import cn.com.dordaza.bifu.activities.NewMyReadActivity;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.utils.SoftApplication;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;
import server.Store;

/** The mine tab of the main screen and the screens its tiles open, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private Store store;

    @Before
    public void setUp() {
        store = AppTestSupport.server().store();
        store.reset();
        login("u1001");
        ShareAction.lastShared = null;
    }

    /** stores the user as the login does: its reply as loginResultJsonStr, its id as CLIENT_KEY */
    private void login(String userid) {
        com.google.gson.JsonObject u = store.find("users", userid).deepCopy();
        u.addProperty("userid", userid);
        AppPreferences.putStringValue(app, "loginResultJsonStr", u.toString());
        ApiConstants.CLIENT_KEY = userid;
    }

    private static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static RecyclerView list(View root, int id) {
        View v = root.findViewById(id);
        RecyclerView rv = v instanceof SwipeRecyclerView ? ((SwipeRecyclerView) v).getRecyclerView() : (RecyclerView) v;
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static View row(RecyclerView rv, int position, int viewId) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabShowsCompanyPointsAndParkAndOffersAGuestLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout bar = main.findViewById(R.id.main_tabs);
        TextView mine = (TextView) bar.getChildAt(bar.getChildCount() - 1);
        assertEquals("我的", mine.getText().toString());
        mine.performClick();
        AppTestSupport.waitFor(() -> "苏州云帆信息科技有限公司".equals(text(main, R.id.tv_company))
                && "300".equals(text(main, R.id.jifen2)) && main.findViewById(R.id.cl_myread).getVisibility() == View.VISIBLE);
        assertEquals("13800138000", text(main, R.id.tv_phone));
        assertEquals("120", text(main, R.id.jifen));
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_mygxlist).getVisibility());

        int[] tiles = {R.id.cl_jifen, R.id.cl_myorder, R.id.cl_myread, R.id.cl_mygxlist, R.id.cl_mybusiness,
                R.id.cl_myshare, R.id.cl_mycollect, R.id.lr_invite, R.id.cl_myset, R.id.cl_mymsg};
        Class<?>[] screens = {JiFenActivity.class, MyOrderActivity.class, NewMyReadActivity.class, MyPublishActivity.class,
                MyBusiness.class, MyshareActivity.class, MyCollectActivity.class, MyinviteActivity.class, MySetActivity.class,
                MymsgActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            started(main, screens[i]);
        }

        // a guest: no park, no points; the settings offer the login
        login(Store.GUEST_ID);
        MainActivity guestMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout guestBar = guestMain.findViewById(R.id.main_tabs);
        guestBar.getChildAt(guestBar.getChildCount() - 1).performClick();
        AppTestSupport.waitFor(() -> guestMain.findViewById(R.id.cl_mygxlist).getVisibility() == View.GONE);
        assertEquals(View.GONE, guestMain.findViewById(R.id.cl_jifen).getVisibility());
        assertEquals(View.GONE, guestMain.findViewById(R.id.cl_myread).getVisibility());
        guestMain.findViewById(R.id.cl_myset).performClick();
        MySetActivity set = Robolectric.buildActivity(MySetActivity.class, started(guestMain, MySetActivity.class)).setup().get();
        set.findViewById(R.id.bnt_login).performClick();
        started(set, LoginActivity.class);
    }

    @Test
    public void ordersAndReadingsEditDeleteAndShare() {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView orderList = list(orders.getWindow().getDecorView(), R.id.swipeRecyclerView);
        assertEquals(1, orderList.getAdapter().getItemCount());
        assertEquals("13800138000", ((TextView) row(orderList, 0, R.id.tv_tel)).getText().toString());

        ActivityController<NewMyReadActivity> readsScreen = Robolectric.buildActivity(NewMyReadActivity.class).setup();
        NewMyReadActivity reads = readsScreen.get();
        RecyclerView rv = list(reads.getWindow().getDecorView(), R.id.swipeRecyclerView);
        assertEquals("企业如何申请研发费用加计扣除", ((TextView) row(rv, 0, R.id.tv_title)).getText().toString());

        // editing the article saves it to the store and the list shows the new title on return
        row(rv, 0, R.id.lr_edit).performClick();
        NewCloudZSReadEditActivity edit = Robolectric.buildActivity(NewCloudZSReadEditActivity.class,
                started(reads, NewCloudZSReadEditActivity.class)).setup().get();
        assertEquals("财税 政策", text(edit, R.id.et_tags));
        ((EditText) edit.findViewById(R.id.et_title)).setText("研发费用加计扣除申报指南");
        edit.findViewById(R.id.bnt_submit).performClick();
        AppTestSupport.waitFor(edit::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("研发费用加计扣除申报指南", Store.str(store.find("publishers", "b1001"), "title"));
        assertEquals("[\"财税\",\"政策\"]", Store.str(store.find("publishers", "b1001"), "lable"));
        readsScreen.pause().resume();
        AppTestSupport.waitFor(() -> "研发费用加计扣除申报指南".equals(((TextView) row(list(reads.getWindow().getDecorView(),
                R.id.swipeRecyclerView), 0, R.id.tv_title)).getText().toString()));

        row(rv, 0, R.id.lr_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.lr_wx).performClick();
        String link = AppTestSupport.field(ShareAction.lastShared.getWeb(), "url");
        assertTrue(link, link.endsWith("myGardendaxueDetail.html?flag=1&id=b1001&userid=u1001"));

        row(rv, 0, R.id.lr_delete).performClick();
        confirm();
        AppTestSupport.waitFor(() -> store.find("publishers", "b1001") == null);
        assertNull(store.find("publishers", "b1001"));
    }

    /** the view of the publications tab at index, once its fragment is shown */
    private static View publicationTab(MyPublishActivity screen, int index) {
        TabLayout tabs = screen.findViewById(R.id.tab);
        tabs.getTabAt(index).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.view_pager);
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return shown.getView();
    }

    @Test
    public void publicationsInFiveTabsEditAndDelete() {
        MyPublishActivity pub = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        TabLayout tabs = pub.findViewById(R.id.tab);
        assertEquals(5, tabs.getTabCount());

        RecyclerView supplies = list(publicationTab(pub, 0), R.id.swipeRecyclerView);
        assertEquals(2, supplies.getAdapter().getItemCount());
        row(supplies, 0, R.id.lr_edit).performClick();
        assertEquals("s1003", started(pub, CloudGXOrderActivity.class).getStringExtra("gx_id"));

        RecyclerView houses = list(publicationTab(pub, 1), R.id.swipeRecyclerView);
        row(houses, 0, R.id.lr_edit).performClick();
        assertEquals("h1001", started(pub, CloudFWOrderActivity.class).getStringExtra("gx_id"));

        RecyclerView services = list(publicationTab(pub, 3), R.id.swipe_recyclerView);
        row(services, 0, R.id.zqyd_img2).performClick();
        confirm();
        AppTestSupport.waitFor(() -> store.find("services", "sv1001") == null);

        RecyclerView robots = list(publicationTab(pub, 4), R.id.swipe_recyclerView);
        row(robots, 0, R.id.zqyd_img2).performClick();
        confirm();
        AppTestSupport.waitFor(() -> store.find("products", "pr1002") == null);
        assertNull(store.find("products", "pr1002"));

        // the loans tab lists the bank products the user published (u1004 published two)
        login("u1004");
        MyPublishActivity banker = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        RecyclerView loans = list(publicationTab(banker, 2), R.id.swipe_recyclerView);
        assertEquals(2, loans.getAdapter().getItemCount());
        String first = ((TextView) row(loans, 0, R.id.content_text)).getText().toString();
        row(loans, 0, R.id.zqyd_img2).performClick();
        confirm();
        AppTestSupport.waitFor(() -> loans.getAdapter().getItemCount() == 1);
        assertEquals(1, store.findAll("bankProducts", "userid", "u1004").size());
        assertFalse(first.isEmpty());
    }

    @Test
    public void businessProfileWizardSavesAndShowsAgain() {
        MyBusiness profile = Robolectric.buildActivity(MyBusiness.class).setup().get();
        AppTestSupport.waitFor(() -> "张伟".equals(text(profile, R.id.et_name))
                && ((TagFlowLayout) profile.findViewById(R.id.id_flowlayout_company)).getChildCount() == 1
                && ((TagFlowLayout) profile.findViewById(R.id.id_flowlayout_business)).getChildCount() == 2);
        ((EditText) profile.findViewById(R.id.et_company)).setText("苏州云帆智能科技有限公司");
        profile.findViewById(R.id.bnt_submit).performClick();
        AppTestSupport.waitFor(() -> "苏州云帆智能科技有限公司".equals(Store.str(store.findBy("infos", "userid", "u1001"), "companyname")));
        com.google.gson.JsonObject info = store.findBy("infos", "userid", "u1001");
        assertEquals("ct1", Store.str(info, "followcompanyid"));
        assertEquals("苏州纳微生物医药有限公司", Store.str(info, "followcompany"));
        assertEquals("软件开发,系统集成", Store.str(info, "keyword"));
        assertEquals("苏州云帆智能科技有限公司", Store.str(store.find("users", "u1001"), "companyname"));

        // followed companies: give the followed one back (its kind goes back with it), pick another
        profile.findViewById(R.id.lr_tocompany).performClick();
        MyBusinessCompany companies = Robolectric.buildActivity(MyBusinessCompany.class, started(profile, MyBusinessCompany.class)).setup().get();
        TagFlowLayout found = companies.findViewById(R.id.id_flowlayout_type);
        TagFlowLayout chosen = companies.findViewById(R.id.id_flowlayout_select_type);
        AppTestSupport.waitFor(() -> found.getChildCount() > 0 && chosen.getChildCount() == 1);
        chosen.getChildAt(0).performClick();
        int ct3 = -1;
        for (int i = 0; i < found.getChildCount(); i++) {
            if (((TextView) found.getChildAt(i).findViewById(R.id.TV_RVhorLinear_title_Id_text)).getText().toString().contains("感知物联")) ct3 = i;
        }
        found.getChildAt(ct3).performClick();
        companies.findViewById(R.id.bnt_submit).performClick();
        AppTestSupport.waitFor(() -> Store.str(store.findBy("infos", "userid", "u1001"), "followcompanyid").equals("ct3"));
        assertEquals("物联网", Store.str(store.findBy("infos", "userid", "u1001"), "companytype"));
        assertEquals("苏州云帆智能科技有限公司", Store.str(store.findBy("infos", "userid", "u1001"), "companyname"));

        // keywords: pick one more
        profile.findViewById(R.id.lr_tobusiness).performClick();
        MyBusinessType types = Robolectric.buildActivity(MyBusinessType.class, started(profile, MyBusinessType.class)).setup().get();
        TagFlowLayout offered = types.findViewById(R.id.id_flowlayout_type);
        AppTestSupport.waitFor(() -> offered.getChildCount() > 2
                && ((TagFlowLayout) types.findViewById(R.id.id_flowlayout_select_type)).getChildCount() == 2);
        int added = -1;
        for (int i = 0; i < offered.getChildCount() && added < 0; i++) {
            String name = ((TextView) offered.getChildAt(i).findViewById(R.id.TV_RVhorLinear_title_Id_text)).getText().toString();
            if (!name.equals("软件开发") && !name.equals("系统集成")) added = i;
        }
        offered.getChildAt(added).performClick();
        types.findViewById(R.id.bnt_submit).performClick();
        AppTestSupport.waitFor(() -> Store.str(store.findBy("infos", "userid", "u1001"), "keywordid").split(",").length == 3);

        MyBusiness again = Robolectric.buildActivity(MyBusiness.class).setup().get();
        AppTestSupport.waitFor(() -> ((TagFlowLayout) again.findViewById(R.id.id_flowlayout_company)).getChildCount() == 1
                && ((TagFlowLayout) again.findViewById(R.id.id_flowlayout_business)).getChildCount() == 3
                && "苏州云帆智能科技有限公司".equals(text(again, R.id.et_company)));

        // followed companies: give back the only one, then save the profile and open it again
        again.findViewById(R.id.lr_tocompany).performClick();
        Intent toCompanies = started(again, MyBusinessCompany.class);
        MyBusinessCompany none = Robolectric.buildActivity(MyBusinessCompany.class, toCompanies).setup().get();
        TagFlowLayout kept = none.findViewById(R.id.id_flowlayout_select_type);
        AppTestSupport.waitFor(() -> kept.getChildCount() == 1);
        kept.getChildAt(0).performClick();
        none.findViewById(R.id.bnt_submit).performClick();
        AppTestSupport.waitFor(none::isFinishing);
        shadowOf(again).receiveResult(toCompanies, Activity.RESULT_OK, null);
        AppTestSupport.waitFor(() -> again.findViewById(R.id.id_flowlayout_company).getVisibility() == View.INVISIBLE);
        again.findViewById(R.id.bnt_submit).performClick();
        AppTestSupport.waitFor(again::isFinishing);
        MyBusiness reopened = Robolectric.buildActivity(MyBusiness.class).setup().get();
        TagFlowLayout followed = reopened.findViewById(R.id.id_flowlayout_company);
        AppTestSupport.waitFor(() -> followed.getVisibility() == View.INVISIBLE || followed.getChildCount() > 0);
        assertEquals(0, followed.getChildCount());
    }

    @Test
    public void shareAndInvitePagesShowTheInviteCodeAndLink() {
        MyinviteActivity invite = Robolectric.buildActivity(MyinviteActivity.class).setup().get();
        AppTestSupport.waitFor(() -> "ZW8K2Q".equals(text(invite, R.id.tv_invitecode)));
        assertEquals("120", text(invite, R.id.tv_integral));
        invite.findViewById(R.id.ib_share).performClick();

        MyshareActivity share = Robolectric.buildActivity(MyshareActivity.class, started(invite, MyshareActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> "ZW8K2Q".equals(text(share, R.id.tv_invite_code)));
        share.findViewById(R.id.ib_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lr_friend).performClick();
        String link = AppTestSupport.field(ShareAction.lastShared.getWeb(), "url");
        assertTrue(link, link.endsWith("download.html?state=4&userid=u1001&phone=13800138000&invtecode=ZW8K2Q&forwardflag=1"));
    }

    @Test
    public void settingsPagesVersionDownloadAndLogout() throws Exception {
        Robolectric.buildActivity(MySetActivity.class).setup().destroy();   // a settings screen closed before is let go
        MySetActivity set = Robolectric.buildActivity(MySetActivity.class).setup().get();
        assertEquals(1, AppTestSupport.<java.util.List<?>>field(SoftApplication.instance, "activities").size());
        assertEquals("v1.0", ((TextView) set.findViewById(R.id.ver_text)).getText().toString());
        int[] pages = {R.id.cl_fa, R.id.cl_fw, R.id.cl_ys, R.id.cl_use};
        String[] names = {"licensingAgreement.html?type=4", "serviceAgreement.html", "secretAgreement.html", "help.html"};
        for (int i = 0; i < pages.length; i++) {
            set.findViewById(pages[i]).performClick();
            assertTrue(started(set, DetailWebView.class).getStringExtra("url").endsWith(names[i]));
        }
        set.findViewById(R.id.cl_phone).performClick();
        started(set, MySetCallActivity.class);

        // clearing the cache empties the app's cache folder
        File cached = new File(set.getCacheDir(), "pictures/cover.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1});
        set.findViewById(R.id.cl_clear).performClick();
        assertFalse(cached.getParentFile().exists());
        assertEquals("清理缓存成功！", ShadowToast.getTextOfLatestToast());

        // a newer version is offered with its notes, and its package is downloaded
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), "Android/data/cn.com.dordaza.bifu/files").mkdirs();
        set.findViewById(R.id.cl_ver).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.new_code) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("2.0.0", ((TextView) offer.findViewById(R.id.new_code)).getText().toString());
        assertEquals("当前版本:v1.0", ((TextView) offer.findViewById(R.id.cur_ver)).getText().toString());
        RecyclerView notes = list(offer.findViewById(android.R.id.content), R.id.up_recyclerView);
        assertEquals(2, notes.getAdapter().getItemCount());
        offer.findViewById(R.id.upload).performClick();
        AppTestSupport.waitFor(() -> !offer.isShowing());   // closed once the whole package was read
        assertFalse(offer.isShowing());

        // the installed version (code 1) is not newer: only a toast
        store.find("appVersions", "v1001").addProperty("code", 1);
        set.findViewById(R.id.cl_ver).performClick();
        AppTestSupport.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // logout: push type 0 reported for the user, the login opens
        set.findViewById(R.id.bnt_login).performClick();
        started(set, LoginActivity.class);
        AppTestSupport.waitFor(() -> "0".equals(Store.str(store.find("users", "u1001"), "ispush")));
        assertEquals("0", Store.str(store.find("users", "u1001"), "ispush"));
    }
}

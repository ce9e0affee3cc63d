package cn.com.dordaza.bifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.com.dordaza.bifu.activities.CloudFWListActivity;
import cn.com.dordaza.bifu.activities.CloudFWOrderActivity;
import cn.com.dordaza.bifu.activities.CloudGXListActivity;
import cn.com.dordaza.bifu.activities.CloudGXOrderActivity;
import cn.com.dordaza.bifu.activities.CloudZCPolicyActivity;
import cn.com.dordaza.bifu.activities.CloudZSZCPolicyActivity;
import cn.com.dordaza.bifu.activities.CloudZSDHActivity;
import cn.com.dordaza.bifu.activities.CloudZSNEWSListActivity;
import cn.com.dordaza.bifu.activities.CloudZSYQListActivity;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.NoticeListActivity;
import cn.com.dordaza.bifu.activities.YQenterpriseActivity;
import cn.com.dordaza.bifu.activities.YQenterpriseDetailActivity;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;
import server.Store;

/** The park screens the park home opens, against the stand-in's stored records. */
@RunWith(RobolectricTestRunner.class)
public class ParkScreensTest {

    private Store store;

    @Before
    public void setUp() {
        store = AppTestSupport.server().store();
        store.reset();
        ApiConstants.CLIENT_KEY = "u1001";
    }

    /** as the park home starts its screens */
    private static <T extends Activity> T start(Class<T> screen, Intent extras) {
        Intent intent = extras == null ? new Intent() : extras;
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView list(Activity a) {
        return ((SwipeRecyclerView) a.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** copies of the first record of a collection, so that the list has more than one page */
    private void fill(String coll, int copies, String field, String value) {
        JsonObject first = store.records(coll).get(0);
        for (int i = 0; i < copies; i++) {
            JsonObject r = first.deepCopy();
            r.addProperty("id", coll + "-extra-" + i);
            r.addProperty("createDate", "2020-01-01 00:00:" + (10 + i));
            if (field != null) r.addProperty(field, value);
            store.add(coll, r);
        }
    }

    /** the copies moved into u1001's park g1001, which the zs screens ask for: how many the park has */
    private int inPark(String coll) {
        store.records(coll).forEach(r -> { if (r.get("id").getAsString().startsWith(coll + "-extra")) r.addProperty("yqid", "g1001"); });
        return (int) store.records(coll).stream().filter(r -> r.has("yqid") && "g1001".equals(r.get("yqid").getAsString())).count();
    }

    /** page one, the next page on scrolling to the end, and a row that opens its page */
    private void pages(Activity a, int total, int clickId, String page) {
        RecyclerView rv = list(a);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        settle();
        rv.scrollBy(0, 100_000);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == total);
        settle();
        rv.scrollToPosition(0);
        settle();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(clickId).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailWebView.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("url"), open.getStringExtra("url").contains(page));
    }

    @Test
    public void noticesNewsActivitiesAndPoliciesPageAndOpenTheirItems() {
        fill("notices", 19, null, null);    // g1001 has 3 + 19
        NoticeListActivity notices = start(NoticeListActivity.class, new Intent().putExtra("notice_list", (java.io.Serializable) null));
        pages(notices, 20, R.id.tv, "mygardenNoticeDetail.html?state=4&type=通知&pageFrom=1&id=n");
        RecyclerView noticeRows = list(notices);
        noticeRows.scrollBy(0, 100_000);   // the third page
        AppTestSupport.waitFor(() -> !((SwipeRecyclerView) notices.findViewById(R.id.swipeRecyclerView)).isLoading());
        assertEquals(22, noticeRows.getAdapter().getItemCount());

        fill("news", 9, "category", "4");
        int newsInPark = inPark("news");
        CloudZSNEWSListActivity news = start(CloudZSNEWSListActivity.class, null);
        pages(news, newsInPark, R.id.lr_info_gx, "ZSNewsDetail.html?id=");
        RecyclerView newsRows = list(news);
        for (int i = 0; i < newsRows.getChildCount(); i++) {   // each row shows its own section only
            View row = newsRows.getChildAt(i);
            int shown = 0;
            for (int title : new int[]{R.id.notice_title, R.id.tv_title, R.id.gx_title, R.id.tv_title_zygc}) {
                shown += row.findViewById(title).isShown() ? 1 : 0;
            }
            assertEquals(1, shown);
        }

        fill("activities", 9, null, null);
        int activitiesInPark = inPark("activities");
        pages(start(CloudZSYQListActivity.class, null), activitiesInPark, R.id.lr_info_gx, "ZSActivityNoticeDetail.html?state=4&id=a");

        fill("orgServices", 10, "orgname", "1");   // the cases list keeps the rows marked "1"
        int casesInPark = inPark("orgServices");
        pages(start(CloudZSDHActivity.class, null), casesInPark, R.id.cl_all, "ZSCultureDetail.html?state=4&id=orgServices-extra-");

        fill("policies", 9, null, null);   // g1001 has 2 + 9
        pages(start(CloudZCPolicyActivity.class, null), 11, R.id.tv, "zhengCeDatail.html?state=4&type=undefined&pageFrom=1&id=p");
        int policiesInPark = inPark("policies");
        pages(start(CloudZSZCPolicyActivity.class, null), policiesInPark, R.id.tv, "zhengCeDatail.html");
    }

    private static void fillForm(Activity a, String title, String labels, String content) {
        ((EditText) a.findViewById(R.id.et_name)).setText(title);
        ((EditText) a.findViewById(R.id.et_tel)).setText(labels);
        ((EditText) a.findViewById(R.id.et_content)).setText(content);
    }

    private static List<String> titles(RecyclerView rv, int id) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void supplyAndDemandPublishEditDeleteAndTheListShowsThem() {
        CloudGXOrderActivity form = start(CloudGXOrderActivity.class, null);
        form.findViewById(R.id.bnt_submit).performClick();
        assertEquals("请输入标题!", ShadowToast.getTextOfLatestToast());
        int before = store.records("supplies").size();

        fillForm(form, "承接园区企业网站建设", "网站 开发", "五人团队");
        form.findViewById(R.id.rb_x).performClick();
        form.findViewById(R.id.bnt_submit).performClick();
        AppTestSupport.waitFor(form::isFinishing);
        assertEquals(before + 1, store.records("supplies").size());
        JsonObject saved = store.findBy("supplies", "title", "承接园区企业网站建设");
        assertEquals("需求", saved.get("type").getAsString());
        assertEquals("u1001", saved.get("userid").getAsString());

        int inPark = store.findAll("supplies", "yqid", "g1001").size();
        CloudGXListActivity list = start(CloudGXListActivity.class, null);
        AppTestSupport.waitFor(() -> list(list).getAdapter().getItemCount() == inPark);
        settle();
        assertTrue(titles(list(list), R.id.gx_title).contains("承接园区企业网站建设"));

        String id = saved.get("id").getAsString();
        Intent edit = new Intent().putExtra("gx_id", id).putExtra("gx_title", "承接园区企业网站建设")
                .putExtra("gx_content", "五人团队").putExtra("gx_type", "需求").putExtra("gx_lable", "网站 开发");
        CloudGXOrderActivity editor = start(CloudGXOrderActivity.class, edit);
        ((EditText) editor.findViewById(R.id.et_name)).setText("承接园区企业网站和小程序建设");
        editor.findViewById(R.id.bnt_submit).performClick();
        AppTestSupport.waitFor(editor::isFinishing);
        assertEquals("承接园区企业网站和小程序建设", store.find("supplies", id).get("title").getAsString());

        CloudGXOrderActivity remover = start(CloudGXOrderActivity.class, edit);
        assertEquals("删除", ((TextView) remover.findViewById(R.id.right_title_tv)).getText().toString());
        remover.findViewById(R.id.right_ll).performClick();
        AppTestSupport.waitFor(remover::isFinishing);
        assertNull(store.find("supplies", id));
    }

    @Test
    public void supplyAndDemandListLoadsThePagesAfterTheSecondOnScrolling() {
        fill("supplies", 20, null, null);
        int inPark = inPark("supplies");
        RecyclerView rows = list(start(CloudGXListActivity.class, null));
        for (int shown : new int[]{10, 20}) {
            AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == shown);
            settle();
            rows.scrollBy(0, 100_000);
        }
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == inPark);
    }

    @Test
    public void rentalsPublishEditDeleteAndTheListShowsThem() {
        CloudFWOrderActivity form = start(CloudFWOrderActivity.class, null);
        fillForm(form, "星湖街办公室对外出租", "办公室 精装", "一百平方米");
        form.findViewById(R.id.bnt_submit).performClick();
        AppTestSupport.waitFor(form::isFinishing);
        JsonObject saved = store.findBy("houses", "name", "星湖街办公室对外出租");
        assertEquals("出租", saved.get("type").getAsString());

        CloudFWListActivity list = start(CloudFWListActivity.class, null);
        AppTestSupport.waitFor(() -> list(list).getAdapter().getItemCount() == 3);
        settle();
        assertTrue(titles(list(list), R.id.gx_title).contains("星湖街办公室对外出租"));

        String id = saved.get("id").getAsString();
        Intent edit = new Intent().putExtra("gx_id", id).putExtra("gx_title", "星湖街办公室对外出租")
                .putExtra("gx_content", "一百平方米").putExtra("gx_type", "求租").putExtra("gx_lable", "办公室");
        CloudFWOrderActivity editor = start(CloudFWOrderActivity.class, edit);
        editor.findViewById(R.id.bnt_submit).performClick();
        AppTestSupport.waitFor(editor::isFinishing);
        assertEquals("求租", store.find("houses", id).get("type").getAsString());

        CloudFWOrderActivity remover = start(CloudFWOrderActivity.class, edit);
        remover.findViewById(R.id.right_ll).performClick();
        AppTestSupport.waitFor(remover::isFinishing);
        assertNull(store.find("houses", id));
    }

    @Test
    public void parkEnterprisesSearchByNameAndOpenOne() {
        YQenterpriseActivity list = start(YQenterpriseActivity.class, null);
        RecyclerView rv = list(list);
        int all = store.findAll("companies", "yqid", "g1001").size();
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == all);

        JsonObject first = store.records("companies").get(0);
        SearchView search = list.findViewById(R.id.middle_title_tv);
        search.setQuery(first.get("bcname").getAsString(), true);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() < all && rv.getAdapter().getItemCount() > 0);
        settle();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lr_info_gx).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(YQenterpriseDetailActivity.class.getName(), open.getComponent().getClassName());

        YQenterpriseDetailActivity detail = Robolectric.buildActivity(YQenterpriseDetailActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        JsonObject shown = store.find("companies", open.getStringExtra("yqid"));
        AppTestSupport.waitFor(() -> shown.get("bcname").getAsString().equals(name.getText().toString()));
        assertEquals(shown.get("bcname").getAsString(), name.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.right_title_iv).getVisibility());
    }
}

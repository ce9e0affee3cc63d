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
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.com.dordaza.bifu.activities.MyCollectActivity;
import cn.com.dordaza.bifu.fragment.ShangJiQuanFragment;
import cn.com.dordaza.bifu.radar.model.ShangJiQuanModel;
import cn.com.dordaza.bifu.radar.ui.PictureActivity;
import cn.com.dordaza.bifu.radar.ui.ReleaseActivity;
import cn.com.dordaza.bifu.radar.ui.SJQDetailActivity;
import cn.com.dordaza.bifu.radar.ui.SearchActivity;
import cn.com.dordaza.bifu.radar.ui.ShangJiQuanActivity;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;
import server.Store;

/** The business circle, opened from the radar tab's tile: posts by type, their actions, detail, release and search. */
@RunWith(RobolectricTestRunner.class)
public class BusinessCircleTest {
    private Store store;

    @Before
    public void setUp() {
        store = AppTestSupport.server().store();
        store.reset();
        ApiConstants.CLIENT_KEY = "u1001";
        AppPreferences.setUserId(RuntimeEnvironment.getApplication(), "u1001");
        ShangJiQuanActivity.lastSearchText = "";
    }


    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** the screen as the radar tab's tile starts it (no extras) */
    private static ShangJiQuanActivity open() {
        return Robolectric.buildActivity(ShangJiQuanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShangJiQuanActivity.class)).setup().get();
    }

    private static ShangJiQuanFragment tab(ShangJiQuanActivity a, int section) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShangJiQuanFragment && (int) field(f, "sectionNumber") == section) return (ShangJiQuanFragment) f;
        }
        throw new AssertionError("no tab " + section);
    }

    private static List<ShangJiQuanModel.RowsBean> items(ShangJiQuanFragment f) {
        return field(f, "items");
    }

    private static RecyclerView list(ShangJiQuanFragment f) {
        return f.getView().<SwipeRecyclerView>findViewById(R.id.recycle_view).getRecyclerView();
    }

    private static int indexOf(List<ShangJiQuanModel.RowsBean> rows, String id) {
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getId().equals(id)) return i;
        return -1;
    }

    /** the row of post id, scrolled into view and laid out */
    private static View row(ShangJiQuanFragment f, String id) {
        RecyclerView rv = list(f);
        int i = indexOf(items(f), id);
        assertTrue(id + " is listed", i >= 0);
        rv.scrollToPosition(i);
        settle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void postsLoadByTabAndPage_likeAndFavouriteChangeTheCounts() {
        ShangJiQuanActivity a = open();
        ShangJiQuanFragment all = tab(a, 0), wanted = tab(a, 1);
        AppTestSupport.waitFor(() -> items(all).size() == 10 && items(wanted).size() == 5);
        for (ShangJiQuanModel.RowsBean r : items(wanted)) assertEquals("1", r.getTypes());
        assertEquals(4, ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter().getCount());

        AppTestSupport.settle();   // the tab loads its first page more than once: a late one would clear the second
        list(all).scrollBy(0, 100_000);
        AppTestSupport.waitFor(() -> items(all).size() == 12);

        // x1002 (another user's post) has one like from u1002; u1001 likes it
        View row = row(all, "x1002");
        CheckBox like = row.findViewById(R.id.like_cb);
        assertEquals("1", like.getText().toString());
        like.performClick();
        AppTestSupport.waitFor(() -> items(all).get(indexOf(items(all), "x1002")).getDzcount() == 2);
        assertEquals(2, store.findAll("likes", "tender", "x1002").size());
        assertEquals("2", ((CheckBox) row(all, "x1002").findViewById(R.id.like_cb)).getText().toString());
        assertFalse("a like is not taken back", row(all, "x1002").findViewById(R.id.like_cb).isEnabled());

        // favourite, then take it back
        row(all, "x1002").findViewById(R.id.collect_cb).performClick();
        AppTestSupport.waitFor(() -> items(all).get(indexOf(items(all), "x1002")).getIssc() == 1);
        assertEquals(1, store.findAll("collections", "tender", "x1002").size());
        assertEquals("1", ((CheckBox) row(all, "x1002").findViewById(R.id.collect_cb)).getText().toString());
        // 我的收藏 (the mine tab's page) lists the user's favourite
        WebView page = Robolectric.buildActivity(MyCollectActivity.class).setup().get().findViewById(R.id.web_view);
        String url = ApiConstants.SERVER_HOST + "pages/myCollection.html?userid=u1001";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        row(all, "x1002").findViewById(R.id.collect_cb).performClick();
        AppTestSupport.waitFor(() -> items(all).get(indexOf(items(all), "x1002")).getIssc() == 0);
        assertEquals(0, store.findAll("collections", "tender", "x1002").size());
        assertFalse(((CheckBox) row(all, "x1002").findViewById(R.id.collect_cb)).isChecked());
    }

    @Test
    public void deleteOwnPost_contactAPoster_emptyReplyRefused() {
        ShangJiQuanActivity a = open();
        ShangJiQuanFragment all = tab(a, 0);
        AppTestSupport.waitFor(() -> items(all).size() == 10);

        // one's own post offers delete, not contact; delete asks first
        View own = row(all, "x1001");
        assertEquals(View.GONE, own.findViewById(R.id.btn_contact).getVisibility());
        own.findViewById(R.id.btn_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_pos).performClick();
        AppTestSupport.waitFor(() -> indexOf(items(all), "x1001") < 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, store.find("businesses", "x1001"));

        // contact another's post: an empty message is refused, the call opens the dialer, a message is sent
        row(all, "x1002").findViewById(R.id.btn_contact).performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        contact.findViewById(R.id.btn_contact).performClick();
        settle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        contact.findViewById(R.id.btn_tophone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700137000", dial.getDataString());
        ((EditText) contact.findViewById(R.id.content_et)).setText("想了解一下");
        contact.findViewById(R.id.btn_contact).performClick();
        AppTestSupport.waitFor(() -> !contact.isShowing());
        JsonObject sent = store.findAll("businessLinks", "businessid", "x1002").get(0);
        assertEquals("u1003", Store.str(sent, "linkid"));
        assertEquals("想了解一下", Store.str(sent, "content"));

        // a post that keeps its number (status 1) offers no call
        row(all, "x1003").findViewById(R.id.btn_contact).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.phone_ll).getVisibility());
    }

    @Test
    public void detailShowsThePicturesAndAPictureOpensTheViewerAtIt() {
        ShangJiQuanActivity a = open();
        ShangJiQuanFragment all = tab(a, 0);
        AppTestSupport.waitFor(() -> items(all).size() == 10);
        row(all, "x1001").performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(SJQDetailActivity.class.getName(), open.getComponent().getClassName());

        SJQDetailActivity detail = Robolectric.buildActivity(SJQDetailActivity.class, open).setup().get();
        assertEquals("承接企业数字化改造项目", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("求购详情", ((TextView) detail.findViewById(R.id.title_detail)).getText().toString());
        assertEquals("2024-06-02", ((TextView) detail.findViewById(R.id.item_time)).getText().toString());
        // opening stores nothing; the favourite box's click stores a favourite, and no like
        detail.findViewById(R.id.collect_cb).performClick();
        AppTestSupport.waitFor(() -> ((CheckBox) detail.findViewById(R.id.collect_cb)).isChecked() && store.findAll("collections", "tender", "x1001").size() == 1);
        assertEquals(0, store.findAll("likes", "userid", "u1001").size());
        RecyclerView pictures = detail.findViewById(R.id.item_recyclerView);
        assertEquals(2, pictures.getAdapter().getItemCount());
        settle();
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(1, view.getIntExtra("pos", -1));
        PictureActivity viewer = Robolectric.buildActivity(PictureActivity.class, view).setup().get();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_index)).getText().toString());
        assertTrue(((List<?>) view.getSerializableExtra("data")).get(1).toString().endsWith("userfiles/sjq/x1001_2.png"));
    }

    @Test
    public void releaseAPostWithTextAndAPicture_itIsListed_searchFindsPostsByText() throws Exception {
        ShangJiQuanActivity a = open();
        AppTestSupport.waitFor(() -> items(tab(a, 3)).size() == 3);
        a.findViewById(R.id.ll__release).performClick();
        Intent releaseIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(ReleaseActivity.class.getName(), releaseIntent.getComponent().getClassName());
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, releaseIntent).setup().get();

        release.findViewById(R.id.btn_release).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        // the upload tile opens the picker; its picture joins the grid before the tile
        RecyclerView grid = release.findViewById(R.id.recycler_view);
        settle();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pick = shadowOf(release).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        File picture = File.createTempFile("sjq", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getAbsolutePath());
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, chosen));
        assertEquals(2, grid.getAdapter().getItemCount());

        ((RadioButton) release.findViewById(R.id.rb_hezuo)).setChecked(true);
        ((EditText) release.findViewById(R.id.et_title)).setText("共建智能仓储");
        ((EditText) release.findViewById(R.id.et_content)).setText("寻找仓储自动化合作方。");
        release.findViewById(R.id.btn_release).performClick();
        AppTestSupport.waitFor(release::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
        JsonObject saved = store.findAll("businesses", "name", "共建智能仓储").get(0);
        assertEquals("3", Store.str(saved, "types"));
        assertEquals("u1001", Store.str(saved, "userid"));
        assertEquals(1, saved.getAsJsonArray("filepath").size());
        assertTrue(saved.getAsJsonArray("filepath").get(0).getAsString().endsWith(picture.getName()));

        // back on the circle, the release result reloads the list
        shadowOf(a).receiveResult(releaseIntent, Activity.RESULT_OK, null);
        ShangJiQuanFragment refreshed = field(a, "refreshCallback");
        AppTestSupport.waitFor(() -> indexOf(items(refreshed), Store.str(saved, "id")) >= 0);

        // search: an empty search is refused; the words come back and every tab reloads with them
        a.findViewById(R.id.search_layout).performClick();
        Intent searchIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_edit)).setText("叉车");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(search.isFinishing());
        shadowOf(a).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("叉车", ((TextView) a.findViewById(R.id.search_edit)).getText().toString());
        ShangJiQuanFragment all = tab(a, 0);
        AppTestSupport.waitFor(() -> items(all).size() == 1);
        assertEquals("x1010", items(all).get(0).getId());
    }
}

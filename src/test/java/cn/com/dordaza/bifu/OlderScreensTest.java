package cn.com.dordaza.bifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.dordaza.bifu.activities.CloudYQListActivity;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.fragment.FWOrderFragment;
import cn.com.dordaza.bifu.fragment.GXOrderFragment;
import cn.com.dordaza.bifu.fragment.SubCloudBusinessFragment;
import cn.com.dordaza.bifu.fragment.ZhaoTouBiaoFragment;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;
import server.Store;

/** The older generation's screens where the running program reaches them. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    private Store store;

    @Before
    public void setUp() {
        store = AppTestSupport.server().store();
        store.reset();
        ApiConstants.CLIENT_KEY = "u1001";
    }

    @Test
    public void parkNewsListShowsTheParksCompaniesAndOpensOne() {
        Intent intent = new Intent();   // as the park home's "more" on its park news
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        CloudYQListActivity a = Robolectric.buildActivity(CloudYQListActivity.class, intent).setup().get();
        RecyclerView rv = ((SwipeRecyclerView) a.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);   // g1001 has c1001, c1002
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lr_info_gx).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailWebView.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("url"), open.getStringExtra("url").contains("pages/myGardenQyDetail.html?state=4&id=c100"));
    }

    /** the list of fragment f shown in a bare activity (nothing in the running program hosts these) */
    private static RecyclerView hosted(androidx.fragment.app.Fragment f, int listId) {
        androidx.fragment.app.FragmentActivity a = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return ((SwipeRecyclerView) f.getView().findViewById(listId)).getRecyclerView();
    }

    private static void waitForRows(RecyclerView rv, int rows) {
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
    }

    @Test
    public void theOlderListsShowTheLoggedInUsersRentalsPostsAndRecommendations() {
        waitForRows(hosted(new FWOrderFragment(), R.id.swipeRecyclerView), store.findAll("houses", "userid", "u1001").size());
        waitForRows(hosted(new GXOrderFragment(), R.id.swipeRecyclerView), store.findAll("supplies", "userid", "u1001").size());
        // recommendations come only for a user with a portrait: u1001's words match four news
        waitForRows(hosted(SubCloudBusinessFragment.newInstance(0), R.id.swipe_recyclerView), 4);
    }

    @Test
    public void theOlderTenderListShowsTheStoredTendersAndItsAreaFilter() {
        ZhaoTouBiaoFragment tenders = new ZhaoTouBiaoFragment();
        waitForRows(hosted(tenders, R.id.swipe_recyclerView), store.records("tenders").size());
        AppTestSupport.waitFor(() -> AppTestSupport.field(tenders, "window2") != null);   // its filter popups are built 200 ms after opening
        tenders.getView().findViewById(R.id.shuaixuan_2).performClick();
        assertTrue(((PopupWindow) AppTestSupport.field(tenders, "window2")).isShowing());
    }
}

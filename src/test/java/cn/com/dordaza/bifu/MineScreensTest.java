package cn.com.dordaza.bifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.dordaza.bifu.activities.JiFenActivity;
import cn.com.dordaza.bifu.activities.MymsgActivity;
import cn.com.dordaza.bifu.activities.MymsgDetailActivity;
import cn.com.dordaza.bifu.adapter.MymsgAdapter;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import server.Store;

/** Screens of the mine tab against the stand-in server, as the logged-in user u1001. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    private Store store;

    @Before
    public void setUp() {
        store = AppTestSupport.server().store();
        store.reset();
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        AppPreferences.putStringValue(ctx, "loginResultJsonStr", "{\"userid\":\"u1001\",\"phone\":\"13800138000\"}");
        ApiConstants.CLIENT_KEY = "u1001";
    }

    @Test
    public void pointsShowThePersonalOrTheCompanyPoints() {
        for (int type = 0; type <= 1; type++) {
            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), JiFenActivity.class).putExtra("type", type);
            JiFenActivity screen = Robolectric.buildActivity(JiFenActivity.class, intent).setup().get();
            String expected = store.find("users", "u1001").get(type == 1 ? "comintegral" : "integral").getAsString();
            TextView points = screen.findViewById(R.id.tv_jifen);
            AppTestSupport.waitFor(() -> expected.equals(points.getText().toString()));
            assertEquals(expected, points.getText().toString());
        }
    }

    @Test
    public void messagesListOpenOneMarkedReadAndSwipeDelete() {
        MymsgActivity list = Robolectric.buildActivity(MymsgActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.swipe_recyclerView);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        assertEquals("王强", ((TextView) row.itemView.findViewById(R.id.tv_username)).getText().toString());

        row.itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MymsgDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("q1001", open.getStringExtra("id"));
        Robolectric.buildActivity(MymsgDetailActivity.class, open).setup();
        AppTestSupport.waitFor(() -> "1".equals(store.find("businessLinks", "q1001").get("isread").getAsString()));
        assertEquals("1", store.find("businessLinks", "q1001").get("isread").getAsString());

        MymsgAdapter adapter = (MymsgAdapter) rv.getAdapter();
        adapter.onItemSwipeStart(row);
        adapter.onItemSwiped(row);
        AppTestSupport.waitFor(() -> store.find("businessLinks", "q1001") == null);
        assertNull(store.find("businessLinks", "q1001"));
    }

    @Test
    public void messagesListLoadsTheThirdPageOnScrolling() {
        for (int i = 0; i < 24; i++) {
            JsonObject copy = store.find("businessLinks", "q1001").deepCopy();
            copy.addProperty("id", "q20" + i);
            store.add("businessLinks", copy);
        }
        MymsgActivity list = Robolectric.buildActivity(MymsgActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.swipe_recyclerView);
        MymsgAdapter adapter = (MymsgAdapter) rv.getAdapter();
        for (int rows : new int[]{10, 20}) {
            AppTestSupport.waitFor(() -> adapter.getData().size() == rows);
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            rv.scrollBy(0, 100_000);
        }
        AppTestSupport.waitFor(() -> adapter.getData().size() == 25);
        assertEquals("q1001", adapter.getData().get(24).getId());
    }
}

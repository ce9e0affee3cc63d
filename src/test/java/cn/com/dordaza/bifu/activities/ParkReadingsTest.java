package cn.com.dordaza.bifu.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.com.dordaza.bifu.AppTestSupport;
import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.smallclass.ZSSmallEditClassActivity;
import cn.com.dordaza.bifu.smallclass.ZSSmallEditDetailActivity;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;
import server.Store;

/** Park readings (both lists), writing one with a cover, and the lecture videos. */
@RunWith(RobolectricTestRunner.class)
public class ParkReadingsTest {

    @Before
    public void setUp() {
        AppTestSupport.server().store().reset();
    }

    /** the user as the login leaves it */
    static void logIn(String userid, String phone, String named) {
        ApiConstants.CLIENT_KEY = userid;
        ApiConstants.CACHED_TOKEN = phone;
        AppPreferences.putStringValue(RuntimeEnvironment.getApplication(), "loginResultJsonStr",
                "{\"userid\":\"" + userid + "\",\"phone\":\"" + phone + "\",\"named\":\"" + named + "\"}");
    }

    /** the list's row at position, once the list shows at least position+1 rows */
    static View row(Activity activity, int position) {
        RecyclerView list = ((SwipeRecyclerView) activity.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** the next screen of this class that activity starts (the permission requests come first) */
    static Intent started(Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(() -> {
            Intent i = shadowOf(activity).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    private static void openAndShare(Class<? extends Activity> screen, String sharedPage) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        View row = row(activity, 0);
        assertEquals("园区数字化转型案例集", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.cl_all).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZSSmallEditDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("r1003", detail.getStringExtra("read_id"));
        assertEquals("数字化", detail.getStringExtra("read_lable"));
        Robolectric.buildActivity(ZSSmallEditDetailActivity.class, detail).setup();

        row.findViewById(R.id.lr_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lr_wx).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared.getPlatform());
        assertTrue(AppTestSupport.<String>field(ShareAction.lastShared.getWeb(), "url").endsWith(sharedPage + "?flag=1&id=r1003"));
    }

    @Test
    public void bothReadingListsOpenAReadingAndShareIt() {
        logIn("u1001", "13800138000", "张伟");
        openAndShare(CloudReadListActivity.class, "mygardenLectureDetail.html");
        openAndShare(CloudZSReadListActivity.class, "ZSZySquare.html");
    }

    @Test
    public void writingAReadingUploadsItsCoverAndTheReadingIsListed() throws Exception {
        logIn("u1001", "13800138000", "张伟");
        CloudZSReadEditActivity edit = Robolectric.buildActivity(CloudZSReadEditActivity.class).setup().get();
        assertEquals("张伟", ((EditText) edit.findViewById(R.id.et_tel)).getText().toString());
        edit.findViewById(R.id.bnt_submit).performClick();
        assertEquals("请输入标题!", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.mIvImage).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).getNextStartedActivity();
        File cover = File.createTempFile("cover", ".jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3, 4});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(cover.getPath());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));

        ((EditText) edit.findViewById(R.id.et_name)).setText("园区企业出海经验分享会");
        ((EditText) edit.findViewById(R.id.et_tel3)).setText("出海 贸易");
        ((EditText) edit.findViewById(R.id.et_content)).setText("三家企业分享东南亚市场经验");
        // the object store out of reach: the send ends with a toast, and the form can be sent again
        java.lang.reflect.Field endpoint = CloudZSReadEditActivity.class.getDeclaredField("obsEndpoint");
        endpoint.setAccessible(true);
        Object reachable = endpoint.get(edit);
        endpoint.set(edit, "http://127.0.0.1:1/");
        edit.findViewById(R.id.bnt_submit).performClick();
        AppTestSupport.waitFor(() -> "服务器请求失败".equals(ShadowToast.getTextOfLatestToast()));
        endpoint.set(edit, reachable);
        edit.findViewById(R.id.bnt_submit).performClick();
        Intent next = started(edit, ZSSmallEditClassActivity.class);

        Store store = AppTestSupport.server().store();
        JsonObject saved = store.find("reads", next.getStringExtra("id"));
        assertEquals("园区企业出海经验分享会", Store.str(saved, "title"));
        assertEquals("g1001", Store.str(saved, "yqid"));
        String key = Store.str(saved, "coverphoto").substring(AppTestSupport.server().baseUrl().length());
        assertTrue(key, key.startsWith("bf-app/Android/"));
        assertEquals(4, store.object(key).length);
        Robolectric.buildActivity(ZSSmallEditClassActivity.class, next).setup();

        CloudZSReadListActivity list = Robolectric.buildActivity(CloudZSReadListActivity.class).setup().get();
        assertEquals("园区企业出海经验分享会", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void playingALectureCountsAClickAndOpensThePlayer() {
        logIn("u1003", "13700137000", "王强");
        Store store = AppTestSupport.server().store();
        for (int i = 1; i <= 10; i++) {
            JsonObject older = store.find("lectures", "l1002").deepCopy();
            older.addProperty("id", "l20" + i);
            older.addProperty("title", "往期讲座" + i);
            older.addProperty("createDate", "2023-01-" + (10 + i) + " 19:00:00");
            store.add("lectures", older);
        }
        CloudZSVideoListActivity activity = Robolectric.buildActivity(CloudZSVideoListActivity.class).setup().get();
        View row = row(activity, 0);
        assertEquals("精益生产实战课", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("102人在观看", ((TextView) row.findViewById(R.id.textView60)).getText().toString());
        row.findViewById(R.id.cl_all).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliyunPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(AppTestSupport.server().baseUrl() + "userfiles/video/l1001.mp4", player.getStringExtra("url"));
        AppTestSupport.waitFor(() -> "103".equals(Store.str(store.find("lectures", "l1001"), "clicks")));
        RecyclerView list = ((SwipeRecyclerView) activity.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        list.requestLayout();
        AppTestSupport.waitFor(() -> !list.isLayoutRequested());
        list.scrollBy(0, 100_000);
        assertEquals("往期讲座1", ((TextView) row(activity, 11).findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(Robolectric.buildActivity(CloudVideoListActivity.class).setup().get());
    }
}

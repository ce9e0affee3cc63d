package cn.com.dordaza.bifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.MainActivity;
import cn.com.dordaza.bifu.activities.MyJPushReceiver;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.jpush.android.api.JPushInterface;

/**
 * The push receivers, driven the way the push service drives them: the JPushMessageReceiver that the
 * manifest registers for RECEIVE_MESSAGE gets the push intents, the legacy receiver gets them as
 * broadcasts of the JPush actions.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.server().store().reset();
        app = RuntimeEnvironment.getApplication();
        ApiConstants.CLIENT_KEY = "u1001";
        cn.com.dordaza.bifu.utils.AppPreferences.setUserId(app, "u1001");   // logged in, as the tabs read it
        MainActivity.jpushAlias = "";
        MainActivity.pendingUrl = "";
        // the business tab asks for location when first shown; granted, it starts no permission screen
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** the receiver the manifest registers for JPush's RECEIVE_MESSAGE (MyReceiver) */
    private BroadcastReceiver pushReceiver() throws Exception {
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(
                new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.getPackageName()), 0);
        assertEquals(1, found.size());
        return (BroadcastReceiver) Class.forName(found.get(0).activityInfo.name).newInstance();
    }

    private static Intent opened(String data) {
        return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"data\":" + data + "}");
    }

    private static String tenderNotice(String id) {
        return ApiConstants.SERVER_HOST + "pages/noticeDetails.html?id=" + id + "&userid=u1001";
    }

    @Test
    public void anOpenedPushOfType1OpensMainWhichShowsItsTenderNotice() throws Exception {
        pushReceiver().onReceive(app, opened("\"{\\\"type\\\":\\\"1\\\",\\\"id\\\":\\\"t1001\\\"}\""));
        assertEquals("1", MainActivity.jpushAlias);
        assertEquals("t1001", MainActivity.pendingUrl);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailWebView.class.getName(), detail.getComponent().getClassName());
        assertEquals(tenderNotice("t1001"), detail.getStringExtra("url"));
        assertEquals("acted on once", "", MainActivity.pendingUrl);
    }

    @Test
    public void otherTypesAndBadExtrasOpenNothingAndARunningMainOpensTheNoticeWhenBroughtForward() throws Exception {
        BroadcastReceiver receiver = pushReceiver();
        receiver.onReceive(app, opened("\"{\\\"type\\\":\\\"2\\\",\\\"id\\\":\\\"t1002\\\"}\""));
        receiver.onReceive(app, opened("\"not json\""));
        receiver.onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", MainActivity.pendingUrl);

        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(running.get()).getNextStartedActivity());
        receiver.onReceive(app, opened("\"{\\\"type\\\":\\\"1\\\",\\\"id\\\":\\\"t1002\\\"}\""));
        running.newIntent(shadowOf(app).getNextStartedActivity());
        assertEquals(tenderNotice("t1002"), shadowOf(running.get()).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void anArrivingPushCountsTheUnreadNoticesAndTheLegacyReceiverKeepsTheIdAndOpensMainWithThePush() throws Exception {
        BroadcastReceiver receiver = pushReceiver();
        receiver.onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "hello"));
        AppTestSupport.server().store().markRead("u1001", "n1001");
        receiver.onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_ALERT, "new tender"));
        AppTestSupport.waitFor(() -> !AppPreferences.getNoticeCount(app).isEmpty());
        assertEquals("the unread notices of the user's park", "2", AppPreferences.getNoticeCount(app));

        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-42"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("reg-42", MyJPushReceiver.regId);

        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"k\":\"v\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("{\"k\":\"v\"}", main.getStringExtra(JPushInterface.EXTRA_EXTRA));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());

        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "a message"));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("a message", shadowOf(posted.get(0)).getContentText());
        Intent tapped = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("a message", tapped.getStringExtra(JPushInterface.EXTRA_MESSAGE));
    }
}

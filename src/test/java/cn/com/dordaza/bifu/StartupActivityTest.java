package cn.com.dordaza.bifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.activities.MainActivity;
import cn.com.dordaza.bifu.activities.StartupActivity;
import cn.com.dordaza.bifu.activities.TourWebView;
import cn.com.dordaza.bifu.utils.AgreementDialog;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import server.Store;

/** The start: the agreement dialog of the first launch, the guest login and the remembered login. */
@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server().store().reset();
    }

    private static Intent nextStarted(StartupActivity activity) {
        AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheAgreementWhoseLinksOpenTheirPages() {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());

        dialog.findViewById(R.id.fwxy).performClick();
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals(TourWebView.class.getName(), service.getComponent().getClassName());
        assertEquals(ApiConstants.serviceAgreementPageUrl(), service.getStringExtra("url"));
        assertTrue(service.getBooleanExtra("hasTitle", false));

        dialog.findViewById(R.id.yszc).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApiConstants.secretAgreementPageUrl(), privacy.getStringExtra("url"));
        assertTrue("links leave the dialog up", dialog.isShowing());
    }

    @Test
    public void cancelClosesTheAppAndConfirmLogsInAsGuestOnceForAll() {
        StartupActivity first = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(first.isFinishing());
        assertEquals("", AppPreferences.getFirstApp(first));

        StartupActivity second = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        Intent main = nextStarted(second);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Store.GUEST_ID, AppPreferences.getUserId(second));
        assertEquals(Store.GUEST_ID, ApiConstants.CLIENT_KEY);

        ShadowDialog.reset();
        StartupActivity third = Robolectric.buildActivity(StartupActivity.class).setup().get();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted(third).getComponent().getClassName());
    }

    @Test
    public void aRememberedPasswordLogsInAndAWrongOneFallsBackToLogin() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        AppPreferences.setFirstApp(app, "1");
        AppPreferences.putBooleanValue(app, "REMEMBER_PASSWORD", true);
        AppPreferences.setLoginName(app, "13800138000");
        AppPreferences.setPassword(app, "123456");
        StartupActivity ok = Robolectric.buildActivity(StartupActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(ok).getComponent().getClassName());
        assertEquals("u1001", ApiConstants.CLIENT_KEY);
        assertEquals("13800138000", ApiConstants.CACHED_TOKEN);

        AppPreferences.setPassword(app, "wrong1");
        StartupActivity wrong = Robolectric.buildActivity(StartupActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(wrong).getComponent().getClassName());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(wrong.isFinishing());
    }
}

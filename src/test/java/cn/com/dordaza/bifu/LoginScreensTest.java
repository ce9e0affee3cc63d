package cn.com.dordaza.bifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.ForgetPasswordActivity;
import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.activities.MainActivity;
import cn.com.dordaza.bifu.activities.TourWebView;
import cn.com.dordaza.bifu.activities.UserRegisterActivity;
import cn.com.dordaza.bifu.activities.VerifyCodeLoginActivity;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import server.Store;

/** Password login, SMS-code login, register and forgotten password against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    private Store store;

    @Before
    public void setUp() {
        store = AppTestSupport.server().store();
        store.reset();
        store.smsIntervalMillis = 0;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void waitForToast(String text) {
        AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordLoginKeepsTheUserAndTheRememberedPasswordAndOpensTheRepliedPage() {
        store.user("u1001").addProperty("url", "pages/welcome.html");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, "13800138000");
        type(login, R.id.et_password, "123456");
        click(login, R.id.xieyi_iv);
        click(login, R.id.ll_remember_password);
        click(login, R.id.bt_login);
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("u1001", ApiConstants.CLIENT_KEY);
        assertEquals("u1001", AppPreferences.getUserId(login));
        Intent page = shadowOf(Robolectric.buildActivity(MainActivity.class, main).setup().get()).getNextStartedActivity();
        assertEquals(DetailWebView.class.getName(), page.getComponent().getClassName());
        assertEquals(AppTestSupport.server().baseUrl() + "pages/welcome.html", page.getStringExtra("url"));
        assertTrue(AppPreferences.getBooleanValue(login, "REMEMBER_PASSWORD"));
        assertEquals("123456", AppPreferences.getPassword(login));
    }

    @Test
    public void passwordLoginChecksEachInputBeforeSendingAndShowsTheServersRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String[][] cases = {
                {"", "123456", "请输入手机号"},
                {"1380013800", "123456", "请输入正确的手机号码"},
                {"13800138000", "12345", "密码长度至少6位"},
                {"13800138000", "123456", "请阅读并同意服务和隐私协议"},
        };
        for (String[] c : cases) {
            type(login, R.id.et_mobile, c[0]);
            type(login, R.id.et_password, c[1]);
            click(login, R.id.bt_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertNull("nothing is sent", ShadowDialog.getLatestDialog());
        }
        click(login, R.id.xieyi_iv);
        type(login, R.id.et_password, "654321");
        click(login, R.id.bt_login);
        waitForToast("密码错误");
        assertNull(started(login));
    }

    @Test
    public void smsCodeLoginSendsACodeAndLogsInWithIt() {
        VerifyCodeLoginActivity screen = Robolectric.buildActivity(VerifyCodeLoginActivity.class).setup().get();
        type(screen, R.id.et_mobile, "13800138000");
        click(screen, R.id.bt_send_verify_code);
        waitForToast("验证码发送成功");
        String code = store.lastSmsCode("13800138000");
        click(screen, R.id.xieyi_iv);

        type(screen, R.id.et_verify_code, code.equals("0000") ? "1111" : "0000");
        click(screen, R.id.bt_login);
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_verify_code, code);
        click(screen, R.id.bt_login);
        AppTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(screen));
        assertEquals("u1001", ApiConstants.CLIENT_KEY);
    }

    @Test
    public void registerAddsANewPhoneAndRefusesARegisteredOne() {
        UserRegisterActivity screen = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        type(screen, R.id.et_mobile, "13800138000");
        click(screen, R.id.bt_send_verify_code);
        waitForToast("该手机号码已注册");

        type(screen, R.id.et_mobile, "13512345678");
        click(screen, R.id.bt_send_verify_code);
        waitForToast("验证码发送成功");
        type(screen, R.id.et_verify_code, store.lastSmsCode("13512345678"));
        type(screen, R.id.et_new_password, "abc123");
        type(screen, R.id.et_new_password_ensure, "abc123");
        click(screen, R.id.iv_read_state);
        click(screen, R.id.bt_register);
        AppTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(screen));
        assertEquals(store.user("13512345678").get("id").getAsString(), ApiConstants.CLIENT_KEY);
    }

    @Test
    public void forgottenPasswordIsReachedFromBothLoginScreensAndSetsANewPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_password);
        assertEquals(ForgetPasswordActivity.class.getName(), started(login));
        VerifyCodeLoginActivity codeLogin = Robolectric.buildActivity(VerifyCodeLoginActivity.class).setup().get();
        click(codeLogin, R.id.tv_password_login);
        assertEquals(ForgetPasswordActivity.class.getName(), started(codeLogin));

        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(screen, R.id.et_mobile, "13800138000");
        click(screen, R.id.bt_send_verify_code);
        waitForToast("验证码发送成功");
        type(screen, R.id.et_verify_code, store.lastSmsCode("13800138000"));
        type(screen, R.id.et_new_password, "new123");
        type(screen, R.id.et_new_password_ensure, "new12");
        click(screen, R.id.bt_submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_new_password_ensure, "new123");
        click(screen, R.id.bt_submit);
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals("new123", store.user("13800138000").get("password").getAsString());
    }

    @Test
    public void theAgreementLinksOfEachScreenOpenTheirPages() {
        Object[][] links = {
                {LoginActivity.class, R.id.tv_forget_password2, R.id.tv_forget_password3},
                {VerifyCodeLoginActivity.class, R.id.tv_password_login3, R.id.tv_password_login4},
                {VerifyCodeLoginActivity.class, R.id.tv_forget_password2, R.id.tv_forget_password3},
                {UserRegisterActivity.class, R.id.tv_read_state, R.id.tv_read_state2},
        };
        for (Object[] l : links) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) l[0]).setup().get();
            click(screen, (int) l[1]);
            Intent service = shadowOf(screen).getNextStartedActivity();
            assertEquals(TourWebView.class.getName(), service.getComponent().getClassName());
            assertEquals(ApiConstants.serviceAgreementPageUrl(), service.getStringExtra("url"));
            click(screen, (int) l[2]);
            assertEquals(ApiConstants.secretAgreementPageUrl(), shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        }
    }
}

/*
 * Lets a user log in with a phone number and an SMS code. sendVerifyCode checks the number and
 * posts it to the SMS endpoint. On success it saves the returned code, plus an expiry ten minutes
 * ahead, in AppPreferences, and a 60-second countdown keeps the send button disabled. The login
 * button first runs restartIfKilled, which checks the inputs, the agreement checkbox, the expiry
 * and the saved code. Only if that passes does login post the code as the password with login type
 * 2. A successful login saves the session to preferences and static fields, then replaces the
 * whole task with MainActivity.
 */
package cn.com.dordaza.bifu.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.MobileInfoEntity;
import cn.com.dordaza.bifu.bean.SendCodeRequest;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.bean.VerifyCodeEntity;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.CommonDialog;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.view.annotation.ContentView;
import com.alibaba.fastjson.JSON;

//验证码登录
@ContentView(R.layout.activity_verify_code_login_new)
public class VerifyCodeLoginActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.bt_send_verify_code)
	private Button btnSendVerifyCode;
	@ViewInject(R.id.tv_password_login)
	private TextView tvPasswordLogin;
	@ViewInject(R.id.tv_password_login3)
	private TextView tvPasswordLogin3;
	@ViewInject(R.id.tv_password_login4)
	private TextView tvPasswordLogin4;
	@ViewInject(R.id.bt_login)
	private Button btnLogin;
	@ViewInject(R.id.et_mobile)
	private EditText etMobile;
	@ViewInject(R.id.et_verify_code)
	private EditText etVerifyCode;
	@ViewInject(R.id.xieyi_iv)
	private ImageView ivAgreement;
	@ViewInject(R.id.tv_forget_password2)
	private TextView tvForgetPassword2;
	@ViewInject(R.id.tv_forget_password3)
	private TextView tvForgetPassword3;

	private ApiRequest apiClient = new ApiRequest<>(this);
	/**
	 * Filled from the saved login name in initViews, so the mobile field opens with the last
	 * number that logged in.
	 */
	private String savedPhone = "";
	/**
	 * Flipped only by tapping the agreement image in onClick; restartIfKilled refuses to proceed
	 * while it is false.
	 */
	boolean agreedToTerms = false;
	/**
	 * Runs for 60 seconds, ticking each second, and is started only after the server confirms a
	 * code was sent; the send button stays disabled until onFinish re-enables it.
	 */
	CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the remainder, so 59,999 ms left shows as "59s".
			btnSendVerifyCode.setText(millisUntilFinished / 1000 + "s");
		}

		@Override
		public void onFinish() {
			btnSendVerifyCode.setEnabled(true);
			btnSendVerifyCode.setBackgroundResource(R.drawable.bg_style_blue_rectangle_small);
			btnSendVerifyCode.setText("获取验证码");
		}
	};

	/**
	 * Holds the last code the server returned; restartIfKilled reloads it from preferences before
	 * comparing, and login shadows it with a local of the same name.
	 */
	private String verifyCode = "";

	/**
	 * Builds a titled dialog whose confirm button just dismisses it.
	 */
	private void showDialog(String msg) {
		CommonDialog dialog = new CommonDialog(VerifyCodeLoginActivity.this);

		dialog.setDialogTitle("提示");
		dialog.setContent(msg);
		dialog.setEnsureListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * 打开首页
	 */
	private void openMainActivity(String url) {
		Intent i = new Intent(VerifyCodeLoginActivity.this, MainActivity.class);
		i.putExtra("url", url);
		// NEW_TASK with CLEAR_TASK empties the back stack, so pressing back in MainActivity does
		// not return to this login screen.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);

	}

	/**
	 * Validates the form for the login button in a fixed order: mobile present, mobile well
	 * formed, code present, agreement ticked, code not expired, code matching. It toasts and
	 * returns false at the first failure, and returns true only when every check passes.
	 */
	private boolean restartIfKilled() {
		String mobile = etMobile.getText().toString();
		String inputCode = etVerifyCode.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			AppUtils.showToast(VerifyCodeLoginActivity.this, "手机号不能为空");
			return false;
		}

		if (!AppUtils.isMobileNumber(mobile)) {
			AppUtils.showToast(VerifyCodeLoginActivity.this, "请输入正确的手机号码");
			return false;
		}

		if (TextUtils.isEmpty(inputCode)) {
			AppUtils.showToast(VerifyCodeLoginActivity.this, "验证码不能为空");
			return false;
		}

		if (!agreedToTerms) {
			AppUtils.showToast(VerifyCodeLoginActivity.this, "请阅读并同意服务和隐私协议");
			return false;
		}

		long saveTime = AppPreferences.getLongValue(VerifyCodeLoginActivity.this, "expiresIn");
		// A stored value of zero or less skips this check. Example: a code sent at time T stores T
		// + 600,000, so a tap at T + 600,001 counts as expired and triggers a new send.
		if (saveTime > 0 && saveTime < System.currentTimeMillis()) {
			AppUtils.showToast(VerifyCodeLoginActivity.this, "验证码已失效，以重新获取");
			sendVerifyCode();
			return false;
		}

		// Reads the code saved by sendVerifyCode from preferences and compares it with the typed
		// code exactly, including case and whitespace.
		verifyCode = AppPreferences.getStringValue(VerifyCodeLoginActivity.this, "verifyCode");
		if (!verifyCode.equals(inputCode)) {
			AppUtils.showToast(VerifyCodeLoginActivity.this, "验证码有误");
			return false;
		}

		return true;
	}

	/**
	 * Wires every clickable view to this activity's onClick and prefills the mobile field; it must
	 * run after the injected views are bound, which onCreate ensures by calling it after
	 * super.onCreate.
	 */
	private void initViews() {

		tvPasswordLogin.setOnClickListener(this);
		btnSendVerifyCode.setOnClickListener(this);
		btnLogin.setOnClickListener(this);

		tvPasswordLogin3.setOnClickListener(this);
		tvPasswordLogin4.setOnClickListener(this);

		savedPhone = AppPreferences.getLoginName(this);
		etMobile.setText(savedPhone);
		etMobile.requestFocus();

		ivAgreement.setOnClickListener(this);
		tvForgetPassword2.setOnClickListener(this);
		tvForgetPassword3.setOnClickListener(this);
	}

	/**
	 * 打开隐私政策
	 */
	private void openPrivacyPolicy() {
		Intent intent = new Intent(this, TourWebView.class);
		intent.putExtra("hasTitle", true);
		intent.putExtra("url", ApiConstants.secretAgreementPageUrl());
		intent.putExtra("title", "隐私政策");
		startActivity(intent);
	}

	/**
	 * 打开服务协议
	 */
	private void openUserAgreement() {
		Intent i = new Intent(VerifyCodeLoginActivity.this, TourWebView.class);
		i.putExtra("hasTitle", true);

		String url = ApiConstants.serviceAgreementPageUrl();
		if (TextUtils.isEmpty(url)) {
			url = ApiConstants.serviceAgreementPageUrl();
		}
		i.putExtra("title", "服务协议");
		i.putExtra("url", url);
		startActivity(i);
	}

	/**
	 * Shares the mobile checks with restartIfKilled, then requests a code. Every failure path
	 * re-enables the button, while success leaves it disabled for the countdown.
	 */
	private void sendVerifyCode() {
		String mobile = etMobile.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			AppUtils.showToast(VerifyCodeLoginActivity.this, "手机号不能为空");
			return;
		}

		if (!AppUtils.isMobileNumber(mobile)) {
			AppUtils.showToast(VerifyCodeLoginActivity.this, "请输入正确的手机号码");
			return;
		}

		// Hides the keyboard and moves focus to the code field, so the user can type the code as
		// soon as it arrives.
		VerifyCodeLoginActivity.hideKeyboard4(this);

		// Disabled before the request goes out, so repeated taps cannot send more than one SMS
		// while a call is pending.
		btnSendVerifyCode.setEnabled(false);

		etVerifyCode.setFocusable(true);
		etVerifyCode.setFocusableInTouchMode(true);
		etVerifyCode.requestFocus();

		RequestParams requestParams = new RequestParams(ApiConstants.smsUrl());
		SendCodeRequest request = new SendCodeRequest();
		request.setPhoneNumber(mobile);

		requestParams.addParameter("phoneNumber", mobile);
		requestParams.addParameter("templatecode", "3");
		ApiRequest apiRequest = new ApiRequest<>();
		apiRequest.getData(this, request, requestParams, new ApiRequest.Callback2() {
			@Override
			public void onSuccess2(String t) {
				String message = "验证码发送失败";
				if (!TextUtils.isEmpty(t)) {
					VerifyCodeEntity resp = JSON.parseObject(t, VerifyCodeEntity.class);
					// Result "1" is success. Result "2" shows the server message as a long toast
					// in the centre of the screen. Any other result shows it as a normal toast. A
					// null body or unparseable response falls back to the generic failure text.
					if (resp != null && "1".equals(resp.getResult())) {
						message = "验证码发送成功";
						AppUtils.showToast(VerifyCodeLoginActivity.this, message);

						btnSendVerifyCode.setBackgroundResource(R.drawable.bg_style_gray_stoken);
						countDownTimer.start();
						String code = resp.getCode();
						// A null code becomes an empty string, so the string stored in preferences
						// is never null.
						if (code == null) {
							code = "";
						}
						verifyCode = code;
						// 10 * 60 * 1000 = 600,000 ms, giving the code a ten-minute lifetime that
						// restartIfKilled checks against the current time.
						AppPreferences.putLongValue(VerifyCodeLoginActivity.this, "expiresIn", System.currentTimeMillis() + 10 * 60 * 1000);
						AppPreferences.putStringValue(VerifyCodeLoginActivity.this, "verifyCode", verifyCode);
					} else {
						if (resp != null) {
							if ("2".equals(resp.getResult())) {
								Toast toast = Toast.makeText(getApplicationContext(), resp.getMsg(), Toast.LENGTH_LONG);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();

								btnSendVerifyCode.setEnabled(true);
							} else {
								AppUtils.showToast(getApplicationContext(), resp.getMsg());
								btnSendVerifyCode.setEnabled(true);
							}
						} else {
							AppUtils.showToast(getApplicationContext(), message);
							btnSendVerifyCode.setEnabled(true);
						}
					}
				} else {
					AppUtils.showToast(getApplicationContext(), message);
					btnSendVerifyCode.setEnabled(true);
				}
			}

			@Override
			public void onError(Throwable ex, int responseCode) {
				AppUtils.showToast(getApplicationContext(), "验证码发送失败");
				btnSendVerifyCode.setEnabled(true);
			}

			@Override
			public void onNoNetwork() {
				// No toast here, only re-enabling, so the user can retry once the network is back.
				btnSendVerifyCode.setEnabled(true);
			}
		});

	}

	/**
	 * Called only after restartIfKilled succeeds, so its own empty checks repeat ones already
	 * passed.
	 */
	private void login() {
		String mobile = etMobile.getText().toString();
		String verifyCode = etVerifyCode.getText().toString();

		if (TextUtils.isEmpty(mobile)) {
			AppUtils.showToast(VerifyCodeLoginActivity.this, "请输入手机号");
			return;
		}

		if (TextUtils.isEmpty(verifyCode)) {
			AppUtils.showToast(VerifyCodeLoginActivity.this, "请输入验证码");
			return;
		}

		// The button is made unclickable while the progress dialog shows; every callback branch
		// below restores it and dismisses the dialog.
		btnLogin.setClickable(false);
		showTipDialog("正在登录...");

		RequestParams requestParams = new RequestParams(ApiConstants.loginValidationUrl());
		LoginRequest request = new LoginRequest();

		requestParams.addParameter("loginName", mobile);
		// The SMS code travels in the password field, and loginType "2" sets this request apart
		// from a password login.
		requestParams.addParameter("password", verifyCode);
		requestParams.addParameter("loginType", "2");

		MobileInfoEntity mobileInfoEntity = AppUtils.getMobileInfo(VerifyCodeLoginActivity.this);

		// Falls back to an empty string when device info or its IMEI is unavailable, so the
		// parameter is always present.
		String imei = "";
		if (mobileInfoEntity != null && mobileInfoEntity.getImei() != null) {
			imei = mobileInfoEntity.getImei();
		}

		requestParams.addParameter("imei", imei);
		ApiRequest apiRequest = new ApiRequest<>();
		apiRequest.getData(this, request, requestParams, new ApiRequest.Callback2() {

			@Override
			public void onSuccess2(String t) {

				String message = "登录失败";

				if (!TextUtils.isEmpty(t)) {
					UserEntity resp = JSON.parseObject(t, UserEntity.class);
					// On success the user id, the raw JSON response and the mobile number are
					// saved, and the stored password is cleared. Static fields are then set:
					// CLIENT_KEY and RadarConfig.userId get the user id, and CACHED_TOKEN gets the
					// phone value from the response. Last, the URL from the response is opened in
					// MainActivity.
					if (resp != null && "1".equals(resp.getResult())) {

						AppPreferences.setUserId(VerifyCodeLoginActivity.this, resp.getUserid());
						AppPreferences.putStringValue(VerifyCodeLoginActivity.this, "loginResultJsonStr", t);

						AppPreferences.putBooleanValue(VerifyCodeLoginActivity.this, "REMEMBER_PASSWORD", true);
						AppPreferences.setLoginName(VerifyCodeLoginActivity.this, mobile);
						AppPreferences.setPassword(VerifyCodeLoginActivity.this, "");

						ApiConstants.CLIENT_KEY = resp.getUserid();
						ApiConstants.CACHED_TOKEN = resp.getPhone();

						RadarConfig.userId = resp.getUserid();
						openMainActivity(resp.getUrl());
					} else {
						if (resp != null) {
							AppUtils.showToast(VerifyCodeLoginActivity.this, resp.getMsg());
						} else {
							AppUtils.showToast(VerifyCodeLoginActivity.this, message);
						}
					}
				} else {
					AppUtils.showToast(VerifyCodeLoginActivity.this, message);
				}

				// Runs after both success and failure. After a success the new task has already
				// started, so this only resets state for the screen being left.
				btnLogin.setClickable(true);
				dismissSlideDialog();
			}

			@Override
			public void onError(Throwable ex, int responseCode) {
				AppUtils.showToast(VerifyCodeLoginActivity.this, "登录失败");
				btnLogin.setClickable(true);
				dismissSlideDialog();
			}

			@Override
			public void onNoNetwork() {
				btnLogin.setClickable(true);
				dismissSlideDialog();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// -1 is the value of Activity.RESULT_OK.
		if (-1 == resultCode) {
			if (data != null) {
				data.getSerializableExtra("orgInfo");
			}
		}
	}

	/**
	 * Two pairs of links open the same user-agreement and privacy pages. The login button goes
	 * through restartIfKilled before login. The agreement image toggles agreedToTerms and swaps
	 * its icon to match.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_send_verify_code:
			sendVerifyCode();
			break;

		case R.id.tv_password_login:
			Intent intent = new Intent(VerifyCodeLoginActivity.this, ForgetPasswordActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Starts the password-recovery screen with request code 1; its result comes back
			// through onActivityResult.
			startActivityForResult(intent, 1);
			break;

		case R.id.bt_login:
			if (restartIfKilled()) {
				login();
			}
			break;

		case R.id.tv_password_login3:
			openUserAgreement();
			break;
		case R.id.tv_password_login4:
			openPrivacyPolicy();
			break;

		case R.id.tv_forget_password2:
			openUserAgreement();
			break;
		case R.id.tv_forget_password3:
			openPrivacyPolicy();
			break;
		case R.id.xieyi_iv:
			if (agreedToTerms) {
				agreedToTerms = false;
				ivAgreement.setImageResource(R.mipmap.no_selected);
			} else {
				agreedToTerms = true;
				ivAgreement.setImageResource(R.mipmap.selected);
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initViews runs first so the listeners and prefilled mobile number are in place; initData
		// currently does nothing.
		initViews();
		initData();
	}

	private void initData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	//隐藏键盘
	public static void hideKeyboard4(Activity activity)
	{
		// Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

}

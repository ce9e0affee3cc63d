/*
 * Runs a phone-number sign-up screen: the user ticks the agreement box, requests an SMS code,
 * types a password twice and an optional invite code, then submits. Tapping the send button first
 * asks the server whether the number is already registered. Only a parsed result other than "1"
 * leads on to sendVerifyCode. A successful send starts a 60-second countdown and stores the
 * returned code, with an expiry ten minutes ahead, in AppPreferences. The register button runs
 * restartIfKilled, which checks every field and compares the typed code with that stored code.
 * Only then does register post the data. A successful registration saves login details in
 * preferences and static fields, then opens MainActivity in a fresh task. The Boolean tag on
 * readStateImage is the agreement state, shared by the click handler and the validation.
 */
package cn.com.dordaza.bifu.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.AgreementOrAdPicEntity;
import cn.com.dordaza.bifu.bean.BaseEntity;
import cn.com.dordaza.bifu.bean.BaseRequest;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.MobileInfoEntity;
import cn.com.dordaza.bifu.bean.SendCodeRequest;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.bean.VerifyCodeEntity;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.CommonDialog;
import cn.com.dordaza.bifu.utils.LogUtils;
import com.alibaba.fastjson.JSON;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.List;

@ContentView(R.layout.activity_register_new)
public class UserRegisterActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.bt_send_verify_code)
    private Button sendCodeButton;

    @ViewInject(R.id.bt_register)
    private Button registerButton;

    @ViewInject(R.id.et_mobile)
    private EditText phoneEdit;

    @ViewInject(R.id.et_verify_code)
    private EditText verifyCodeEdit;

    @ViewInject(R.id.et_new_password)
    private EditText passwordEdit;

    @ViewInject(R.id.et_new_password_ensure)
    private EditText passwordEnsureEdit;

    /**
     * Despite its id, this field's text is sent as the "eninvite" parameter in register, and no
     * check is ever applied to it.
     */
    @ViewInject(R.id.et_new_password_ensure1)
    private EditText inviteCodeEdit;

    /**
     * The tag on this image holds the agreement Boolean. initViews sets it to false before any
     * click can happen, because onClick and restartIfKilled cast getTag() to boolean.
     */
    @ViewInject(R.id.iv_read_state)
    public ImageView readStateImage;

    @ViewInject(R.id.lookpwd1)
    public ImageView lookPwdImage;

    @ViewInject(R.id.lookpwd2)
    public ImageView lookPwdEnsureImage;

    @ViewInject(R.id.tv_read_state)
    public TextView readStateText;

    @ViewInject(R.id.tv_read_state2)
    public TextView privacyText;

    /**
     * Built with this activity and used only by fetchServiceAgreementUrl. The other requests each
     * create a new ApiRequest with no arguments.
     */
    private ApiRequest requester = new ApiRequest<>(this);
    /**
     * 0 while passwordEdit is masked and 1 while its text is shown; the lookpwd1 branch of onClick
     * flips it.
     */
    private int PWflage = 0;
    /**
     * Same 0/1 mask state as PWflage, but for passwordEnsureEdit; the lookpwd2 branch flips it.
     */
    private int repwdFlage = 0;
    /**
     * Expected SMS code. sendVerifyCode overwrites it on a successful send, and restartIfKilled
     * reloads it from the "verifyCode" preference before any comparison.
     */
    private String verifyCode = "1234";

    /**
     * Shows a CommonDialog with the given text under a fixed title; its ensure button only
     * dismisses the dialog.
     */
    private void showMessageDialog3(String content) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setDialogTitle("提示");
        dialog.setContent(content);
        dialog.setEnsureListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }
        );
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes the existing task, so back navigation from
     * MainActivity cannot return to this screen. The url extra comes from the register response.
     */
    private void openMainActivity(String webMainUrl) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("url", webMainUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    // 校验注册信息
    private boolean restartIfKilled() {
        // Checks run in a fixed order and stop at the first failure, showing a toast and returning
        // false. The order is: agreement, phone presence and format, code presence, the password
        // (non-empty, 6 to 12 characters, isPasswordValid), the same checks on the confirmation,
        // equality, expiry, then the code match. For example, a 13-character password stops at the
        // maximum-length check even when the confirmation is empty. The local verifyCode shadows
        // the field, so this.verifyCode is the expected value.
        String phoneText = phoneEdit.getText().toString();
        String verifyCode = verifyCodeEdit.getText().toString();
        String passwordText = passwordEdit.getText().toString();
        String passwordText2 = passwordEnsureEdit.getText().toString();

        // This cast relies on initViews having stored a Boolean tag; a null tag would fail here.
        if (!(boolean) readStateImage.getTag()) {
            AppUtils.showToast(this, "请先阅读并同意服务协议");
            return false;
        }
        if (TextUtils.isEmpty(phoneText)) {
            AppUtils.showToast(this, "手机号不能为空");
            return false;
        }
        if (!AppUtils.isMobileNumber(phoneText)) {
            AppUtils.showToast(this, "请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            AppUtils.showToast(this, "验证码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(passwordText)) {
            AppUtils.showToast(this, "请输入新密码");
            return false;
        }
        // Both length bounds are inclusive: "abc123" (6 characters) passes, and "abcdef1234567"
        // (13 characters) fails at the next check.
        if (passwordText.length() < 6) {
            AppUtils.showToast(this, "新密码长度至少6位");
            return false;
        }
        if (passwordText.length() > 12) {
            AppUtils.showToast(this, "新密码长度不得超过12位");
            return false;
        }
        if (!AppUtils.isPasswordValid(passwordText)) {
            AppUtils.showToast(this, "密码必须包含字母和数字");
            return false;
        }
        if (TextUtils.isEmpty(passwordText2)) {
            AppUtils.showToast(this, "请输入确认密码");
            return false;
        }
        if (passwordText2.length() < 6) {
            AppUtils.showToast(this, "确认密码长度至少6位");
            return false;
        }
        if (passwordText2.length() > 12) {
            AppUtils.showToast(this, "确认密码长度不得超过12位");
            return false;
        }
        if (!AppUtils.isPasswordValid(passwordText2)) {
            AppUtils.showToast(this, "确认密码必须包含字母和数字");
            return false;
        }
        if (!passwordText.equals(passwordText2)) {
            AppUtils.showToast(this, "两次输入的密码不一致");
            return false;
        }
        // sendVerifyCode stores "expiresIn" as its send time plus 600000 ms. A non-positive stored
        // value skips the expiry test. If a code was sent at t=1000000, a check at 1600001 finds
        // it expired, requests a new code, and returns false so the user must enter the new one.
        long tokenExpiresIn = AppPreferences.getLongValue(this, "expiresIn");
        if (tokenExpiresIn > 0 && tokenExpiresIn < System.currentTimeMillis()) {
            AppUtils.showToast(this, "验证码已失效,以重新获取");
            sendVerifyCode();
            return false;
        } else {
            // Reading from preferences rather than trusting the field keeps the expected code
            // across recreation of the activity, which resets the field to its initializer.
            this.verifyCode = AppPreferences.getStringValue(this, "verifyCode");
        }

        // Compares the expected code with the typed one; any difference, including case or stray
        // characters, rejects the input.
        if (!this.verifyCode.equals(verifyCode)) {
            AppUtils.showToast(this, "验证码有误");
            return false;
        }
        return true;
    }

    /**
     * Posts type "1" to regRemarkListUrl. Only when the result is "1" and the first row has a
     * non-empty url is that url stored under SERVICE_AGREEMENT_URL. Every other outcome only logs,
     * and a missing network does nothing.
     */
    private void fetchServiceAgreementUrl() {
        RequestParams params = new RequestParams(ApiConstants.regRemarkListUrl());
        BaseRequest request = new BaseRequest();
        params.addParameter("type", "1");

        requester.postData(this, request, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String json) {
                if (!TextUtils.isEmpty(json)) {
                    AgreementOrAdPicEntity serviceAgreementUrlEntity = JSON.parseObject(json, AgreementOrAdPicEntity.class);
                    if (serviceAgreementUrlEntity != null && "1".equals(serviceAgreementUrlEntity.getResult())) {
                        List<AgreementOrAdPicEntity.Urls> urlList = serviceAgreementUrlEntity.getRows();
                        if (urlList != null && !urlList.isEmpty()) {
                            AgreementOrAdPicEntity.Urls url = urlList.get(0);
                            if (url != null && !TextUtils.isEmpty(url.getUrl())) {
                                String serviceAgreementUrl = url.getUrl();
                                AppPreferences.putStringValue(UserRegisterActivity.this, "SERVICE_AGREEMENT_URL", serviceAgreementUrl);

                                // The success message goes through the same error-level helper and
                                // "ERROR" tag as the failure branches.
                                LogUtils.logErrorTagged("ERROR", "Get service agreement url success");
                            }
                        }
                    } else if (serviceAgreementUrlEntity != null) {
                        LogUtils.logErrorTagged("ERROR", "Get service agreement url error");
                    } else {
                        LogUtils.logErrorTagged("ERROR", "Get service agreement url error");
                    }
                } else {
                    LogUtils.logErrorTagged("ERROR", "Get service agreement url error");
                }
            }

            @Override
            public void onError(Throwable arg0, int code) {
                LogUtils.logErrorTagged("ERROR", "Get service agreement url error");
            }

            @Override
            public void onNoNetwork() {
            }
        });
    }

    /**
     * Starts with the agreement unticked: register is not clickable, the tag is false and the
     * prompt text is shown. It then routes every clickable view to onClick, fires the agreement
     * URL request, focuses the phone field and adds watchers that strip spaces from both password
     * fields.
     */
    private void initViews() {
        //禁用注册按钮
        registerButton.setClickable(false);
        // Must be set before any listener is attached, since the first tap on the box or on
        // register casts this tag.
        readStateImage.setTag(false);
        readStateText.setText("请先阅读并接受《服务协议》");
        sendCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        readStateImage.setOnClickListener(this);
        readStateText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        lookPwdImage.setOnClickListener(this);
        lookPwdEnsureImage.setOnClickListener(this);

        fetchServiceAgreementUrl();

        phoneEdit.requestFocus();

        // 设置密码不能输入空格
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are removed by splitting on " " and joining the pieces. For example "ab
                // c1" becomes ["ab","c1"] and then "abc1"; empty pieces from leading or repeated
                // spaces add nothing. setText calls this watcher again, but the new text has no
                // space, so the second call does nothing.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    passwordEdit.setText(str1);
                    // start is where the change began, so after typing a space at the end of "abc"
                    // the caret goes back to position 3, the end of the cleaned text.
                    passwordEdit.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 设置密码不能输入空格
        passwordEnsureEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same space stripping as the password field. Each field needs its own watcher
                // because each rewrites its own EditText.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    passwordEnsureEdit.setText(str1);
                    passwordEnsureEdit.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Opens LoginActivity with request code 1 and finishes this screen right away; it always
     * returns true.
     */
    private boolean goToLogin() {

        Log.e("123", "123");
        startActivityForResult(new Intent(this, LoginActivity.class), 1);
        finish();
        return true;
    }


    /**
     * Counts down 60 seconds in 1-second ticks and shows the whole seconds remaining; for example,
     * 59999 ms left shows "59s". Only a successful sendVerifyCode starts it. The send button stays
     * disabled from that point until onFinish restores its label, blue background and enabled
     * state.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            sendCodeButton.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setBackgroundResource(R.drawable.bg_style_blue_rectangle_small);
            sendCodeButton.setText("获取验证码");
        }
    };

    /**
     * Applies the same phone checks as sendVerifyCode, then asks userTestUrl about the number. A
     * result of "1" means the number is taken: a toast is shown and the button is re-enabled. Any
     * other parsed result re-enables the button and calls sendVerifyCode. An empty or unparsable
     * body silently re-enables the button.
     */
    private void checkPhoneRegistered() {
        String phoneText = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phoneText)) {
            AppUtils.showToast(this, "手机号不能为空");
            return;
        }
        if (!AppUtils.isMobileNumber(phoneText)) {
            AppUtils.showToast(this, "请输入正确的手机号码");
            return;
        }

        hideKeyboard3(this);
        // Disabling blocks repeated taps while the check is in flight; every callback path below
        // enables the button again.
        sendCodeButton.setEnabled(false);

        verifyCodeEdit.setFocusable(true);
        verifyCodeEdit.setFocusableInTouchMode(true);
        verifyCodeEdit.requestFocus();


        RequestParams params = new RequestParams(ApiConstants.userTestUrl());
        SendCodeRequest verifyCodeEntity = new SendCodeRequest();
        verifyCodeEntity.setPhoneNumber(phoneText);
        ApiRequest request = new ApiRequest<>();
        params.addParameter("phone", phoneText);
        request.getData(this, verifyCodeEntity, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String json) {
                if (!TextUtils.isEmpty(json)) {
                    // The body is parsed as VerifyCodeEntity, but only getResult from BaseEntity
                    // is used.
                    BaseEntity verifyCodeRes = JSON.parseObject(json, VerifyCodeEntity.class);
                    if (verifyCodeRes != null && "1".equals(verifyCodeRes.getResult())) {
                        sendCodeButton.setEnabled(true);
                        AppUtils.showToast(UserRegisterActivity.this, "该手机号码已注册");
                    } else if (verifyCodeRes != null) {
                        sendCodeButton.setEnabled(true);
                        // sendVerifyCode validates the phone again and disables the button again,
                        // so the re-enable just before it only lasts until that call.
                        sendVerifyCode();
                    } else {
                        sendCodeButton.setEnabled(true);
                    }
                } else {
                    sendCodeButton.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable arg0, int code) {
                AppUtils.showToast(UserRegisterActivity.this, "验证码发送失败");
                sendCodeButton.setEnabled(true);
            }

            @Override
            public void onNoNetwork() {
                sendCodeButton.setEnabled(true);
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Dispatches on view id; the views reach here through the listeners set in initViews.
        switch (view.getId()) {
            case R.id.tv_read_state2:
                // 隐私政策
                openPrivacyPolicy();
                break;
            case R.id.tv_read_state:
                openServiceAgreement();
                break;
            case R.id.bt_send_verify_code:
                // 发送短信验证码
                checkPhoneRegistered();
                break;
            case R.id.bt_register:
                // register runs only after every check passes; a false return has already shown
                // its own toast.
                if (restartIfKilled()) {
                    register();
                }
                break;
            // Each branch flips the tag and updates the check image, the prompt text and the
            // register button background. It also keeps clickability matched to the tag, so the
            // register button responds only while the box is ticked.
            case R.id.iv_read_state:
                boolean selected = (boolean) readStateImage.getTag();
                if (selected) {
                    readStateImage.setBackgroundResource(R.mipmap.no_selected);
                    readStateImage.setTag(false);
                    readStateText.setText("请先阅读并接受《服务协议》");
                    //禁用注册按钮
                    registerButton.setClickable(false);
                    registerButton.setBackgroundResource(R.drawable.bg_style_blue_corner2);
                } else {
                    readStateImage.setBackgroundResource(R.mipmap.selected);
                    readStateImage.setTag(true);
                    readStateText.setText("我已经仔细阅读并接受《服务协议》");
                    //启用注册按钮
                    registerButton.setBackgroundResource(R.drawable.bg_style_blue_corner1);
                    registerButton.setClickable(true);
                }
                break;
            case R.id.lookpwd1:
                // HideReturnsTransformationMethod shows the text in plain form, and
                // PasswordTransformationMethod masks it. The icon changes to match the new state.
                if (PWflage == 0) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    PWflage = 1;
                    lookPwdImage.setImageResource(R.mipmap.nolookpwd);
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    PWflage = 0;
                    lookPwdImage.setImageResource(R.mipmap.lookpwd);
                }
                break;
            case R.id.lookpwd2:
                if (repwdFlage == 0) {
                    passwordEnsureEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    repwdFlage = 1;
                    lookPwdEnsureImage.setImageResource(R.mipmap.nolookpwd);
                } else {
                    passwordEnsureEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    repwdFlage = 0;
                    lookPwdEnsureImage.setImageResource(R.mipmap.lookpwd);
                }
                break;
        }
    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(this, TourWebView.class);
        intent.putExtra("hasTitle", true);
        intent.putExtra("url", ApiConstants.secretAgreementPageUrl());
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    /**
     * Opens TourWebView with a title bar, the agreement title and the URL from
     * ApiConstants.serviceAgreementPageUrl().
     */
    private void openServiceAgreement() {
        Intent intent = new Intent(this, TourWebView.class);
        intent.putExtra("hasTitle", true);
        String serviceAgreementUrl = ApiConstants.serviceAgreementPageUrl();
        if (TextUtils.isEmpty(serviceAgreementUrl)) {
            serviceAgreementUrl = ApiConstants.serviceAgreementPageUrl();
        }
        intent.putExtra("title", "服务协议");
        intent.putExtra("url", serviceAgreementUrl);
        startActivity(intent);
    }
    /**
     * Validates the phone, disables the button, moves focus to the code field, then requests
     * smsUrl with the number and templatecode "1". Only result "1" starts the countdown and
     * records the code; every other path shows a message where it has one and re-enables the
     * button.
     */
    private void sendVerifyCode() {
        String phoneText = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phoneText)) {
            AppUtils.showToast(this, "手机号不能为空");
            return;
        }
        if (!AppUtils.isMobileNumber(phoneText)) {
            AppUtils.showToast(this, "请输入正确的手机号码");
            return;
        }

        hideKeyboard3(this);
        sendCodeButton.setEnabled(false);

        verifyCodeEdit.setFocusable(true);
        verifyCodeEdit.setFocusableInTouchMode(true);
        verifyCodeEdit.requestFocus();

        RequestParams params = new RequestParams(ApiConstants.smsUrl());
        SendCodeRequest verifyCodeEntity = new SendCodeRequest();
        verifyCodeEntity.setPhoneNumber(phoneText);
        ApiRequest request = new ApiRequest<>();
        params.addParameter("phoneNumber", phoneText);
        params.addParameter("templatecode", "1");

        request.getData(this, verifyCodeEntity, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String json) {
                if (!TextUtils.isEmpty(json)) {
                    VerifyCodeEntity verifyCodeRes = JSON.parseObject(json, VerifyCodeEntity.class);
                    if (verifyCodeRes != null && "1".equals(verifyCodeRes.getResult())) {
                        AppUtils.showToast(UserRegisterActivity.this, "验证码发送成功");
                        // The success path never re-enables the button here; the gray background
                        // and countdown stay until the timer's onFinish.
                        sendCodeButton.setBackgroundResource(R.drawable.bg_style_gray_stoken);
                        countDownTimer.start();
                        // A null code becomes "", so the expected value is never null at this
                        // point. The expiry is 600 * 1000 = 600000 ms ahead; a send at 1000000
                        // gives expiresIn 1600000.
                        UserRegisterActivity.this.verifyCode = verifyCodeRes.getCode() == null ? "" : verifyCodeRes.getCode();
                        AppPreferences.putLongValue(UserRegisterActivity.this, "expiresIn", (System.currentTimeMillis() + 600 * 1000));
                        // No local verifyCode is in scope here, so this persists the field value
                        // assigned two lines above.
                        AppPreferences.putStringValue(UserRegisterActivity.this, "verifyCode", verifyCode);


                    } else if (verifyCodeRes != null) {
                        // Result "2" shows the server message as a long, centered toast; any other
                        // failure result shows it through AppUtils.showToast.
                        if ("2".equals(verifyCodeRes.getResult())) {
                            Toast toast = Toast.makeText(getApplicationContext(), verifyCodeRes.getMsg(), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            sendCodeButton.setEnabled(true);
                        } else {
                            AppUtils.showToast(UserRegisterActivity.this, verifyCodeRes.getMsg());
                            sendCodeButton.setEnabled(true);
                        }
                    } else {
                        AppUtils.showToast(UserRegisterActivity.this, "验证码发送失败");
                        sendCodeButton.setEnabled(true);
                    }
                } else {
                    AppUtils.showToast(UserRegisterActivity.this, "验证码发送失败");
                    sendCodeButton.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable arg0, int code) {
                AppUtils.showToast(UserRegisterActivity.this, "验证码发送失败");
                sendCodeButton.setEnabled(true);
            }

            @Override
            public void onNoNetwork() {
                sendCodeButton.setEnabled(true);
            }
        });
    }

    /**
     * Reads the fields again, blocks the register button and shows a progress dialog. It then
     * sends phone, password, imei and invite code. imei is the empty string when the mobile info
     * or its imei is null. Every callback path makes the button clickable again and dismisses the
     * dialog.
     */
    private void register() {
        String phoneText = phoneEdit.getText().toString();
        String verifyCode = verifyCodeEdit.getText().toString();
        String passwordText = passwordEdit.getText().toString();
        String inviteCode = inviteCodeEdit.getText().toString();

        // Blocking clicks prevents a second submission while this request is in flight.
        registerButton.setClickable(false);
        showTipDialog("正在注册...");

        RequestParams params = new RequestParams(ApiConstants.userRegisterUrl());
        LoginRequest loginRequest = new LoginRequest();
        params.addParameter("phone", phoneText);
        params.addParameter("password", passwordText);
        MobileInfoEntity mobileInfoEntity = AppUtils.getMobileInfo(this);
        String imei = "";
        if(mobileInfoEntity != null && mobileInfoEntity.getImei() != null){
            imei = mobileInfoEntity.getImei();
        }
        params.addParameter("imei", imei);
        params.addParameter("eninvite", inviteCode);

        ApiRequest request = new ApiRequest<>();

        request.getData(this, loginRequest, params, new ApiRequest.Callback2() {

            @Override
            public void onSuccess2(String json) {
                if (!TextUtils.isEmpty(json)) {
                    UserEntity userRegisterRes = JSON.parseObject(json, UserEntity.class);
                    if (userRegisterRes != null && "1".equals(userRegisterRes.getResult())) {
                        // On success, the login name, the remember flag, the password, the user id
                        // and the raw response JSON go to preferences. The user id is also copied
                        // into the static ApiConstants.CLIENT_KEY and RadarConfig.userId.
                        // ApiConstants.CACHED_TOKEN receives the phone from the response.
                        AppPreferences.setLoginName(UserRegisterActivity.this, phoneText);
                        AppPreferences.putBooleanValue(UserRegisterActivity.this, "REMEMBER_PASSWORD", true);
                        AppPreferences.setPassword(UserRegisterActivity.this, passwordText);
                        AppPreferences.setUserId(UserRegisterActivity.this, userRegisterRes.getUserid());
                        AppPreferences.putStringValue(UserRegisterActivity.this, "loginResultJsonStr", json);

                        ApiConstants.CLIENT_KEY = userRegisterRes.getUserid();	//获取客户唯一标识码
                        RadarConfig.userId = userRegisterRes.getUserid(); //获取客户唯一标识码
                        ApiConstants.CACHED_TOKEN = userRegisterRes.getPhone();

                        // MainActivity gets the url from the response; the task-clearing flags end
                        // this screen.
                        openMainActivity(userRegisterRes.getUrl());
                    } else if (userRegisterRes != null) {
                        AppUtils.showToast(UserRegisterActivity.this, userRegisterRes.getMsg());
                    } else {
                        AppUtils.showToast(UserRegisterActivity.this, "注册失败");
                    }
                } else {
                    AppUtils.showToast(UserRegisterActivity.this, "注册失败");
                }
                // Runs after every branch of onSuccess2, including the one that has just started
                // MainActivity.
                registerButton.setClickable(true);
                dismissSlideDialog();
            }

            @Override
            public void onError(Throwable arg0, int code) {
                AppUtils.showToast(UserRegisterActivity.this, "注册失败");
                registerButton.setClickable(true);
                dismissSlideDialog();
            }

            @Override
            public void onNoNetwork() {
                registerButton.setClickable(true);
                dismissSlideDialog();
            }
        });
    }

    /**
     * Calls the superclass first; the "orgInfo" extra is only read when the result is RESULT_OK
     * and data is not null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (null != data) {
                data.getSerializableExtra("orgInfo");
            }
        }
    }

    /**
     * initViews runs after super.onCreate and before initData; it uses the injected views and
     * attaches all listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    /**
     * 收起键盘
     */
    public static void hideKeyboard3(Activity activity) {
        // 得到输入管理器
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到当前活动窗口的View
        View v = activity.getWindow().getDecorView();
        // 隐藏输入框
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void initData() {

    }
}

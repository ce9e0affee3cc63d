package cn.com.dordaza.bifu.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import org.xutils.http.RequestParams;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.BaseEntity;
import cn.com.dordaza.bifu.bean.SendCodeRequest;
import cn.com.dordaza.bifu.bean.VerifyCodeEntity;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.utils.AppUtils;

/**
 * Forgotten password: an SMS code to the registered phone, then a new password for it; the server
 * checks the code sent with the new password.
 */
public class ForgetPasswordActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText passwordEnsureEdit;
    private Button sendCodeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        phoneEdit = findViewById(R.id.et_mobile);
        codeEdit = findViewById(R.id.et_verify_code);
        passwordEdit = findViewById(R.id.et_new_password);
        passwordEnsureEdit = findViewById(R.id.et_new_password_ensure);
        sendCodeButton = findViewById(R.id.bt_send_verify_code);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        sendCodeButton.setOnClickListener(v -> sendVerifyCode());
        findViewById(R.id.bt_submit).setOnClickListener(v -> {
            if (checkInput()) {
                resetPassword();
            }
        });
    }

    private void sendVerifyCode() {
        String phone = phoneEdit.getText().toString();
        if (!AppUtils.isMobileNumber(phone)) {
            AppUtils.showToast(this, "请输入正确的手机号码");
            return;
        }
        sendCodeButton.setEnabled(false);
        RequestParams params = new RequestParams(ApiConstants.smsUrl());
        SendCodeRequest request = new SendCodeRequest();
        request.setPhoneNumber(phone);
        params.addParameter("phoneNumber", phone);
        params.addParameter("templatecode", "2");
        new ApiRequest<SendCodeRequest>().getData(this, request, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String json) {
                VerifyCodeEntity resp = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, VerifyCodeEntity.class);
                if (resp != null && "1".equals(resp.getResult())) {
                    AppPreferences.putLongValue(ForgetPasswordActivity.this, "expiresIn", System.currentTimeMillis() + 600 * 1000);
                    AppUtils.showToast(ForgetPasswordActivity.this, "验证码发送成功");
                } else {
                    AppUtils.showToast(ForgetPasswordActivity.this, resp != null ? resp.getMsg() : "验证码发送失败");
                    sendCodeButton.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable ex, int code) {
                AppUtils.showToast(ForgetPasswordActivity.this, "验证码发送失败");
                sendCodeButton.setEnabled(true);
            }
        });
    }

    private boolean checkInput() {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        if (!AppUtils.isMobileNumber(phone)) {
            AppUtils.showToast(this, "请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            AppUtils.showToast(this, "验证码不能为空");
            return false;
        }
        if (password.length() < 6 || password.length() > 12 || !AppUtils.isPasswordValid(password)) {
            AppUtils.showToast(this, "密码为6-12位字母和数字");
            return false;
        }
        if (!password.equals(passwordEnsureEdit.getText().toString())) {
            AppUtils.showToast(this, "两次输入的密码不一致");
            return false;
        }
        return true;
    }

    private void resetPassword() {
        String phone = phoneEdit.getText().toString();
        RequestParams params = new RequestParams(ApiConstants.forgetPasswordUrl());
        params.addParameter("phone", phone);
        params.addParameter("password", passwordEdit.getText().toString());
        params.addParameter("code", codeEdit.getText().toString());
        new ApiRequest<SendCodeRequest>().postData(this, new SendCodeRequest(), params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String json) {
                BaseEntity resp = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, BaseEntity.class);
                if (resp != null && "1".equals(resp.getResult())) {
                    AppUtils.showToast(ForgetPasswordActivity.this, "密码已重置，请重新登录");
                    AppPreferences.setLoginName(ForgetPasswordActivity.this, phone);
                    finish();
                } else {
                    AppUtils.showToast(ForgetPasswordActivity.this, resp != null ? resp.getMsg() : "重置失败");
                }
            }

            @Override
            public void onError(Throwable ex, int code) {
                AppUtils.showToast(ForgetPasswordActivity.this, "重置失败");
            }
        });
    }
}

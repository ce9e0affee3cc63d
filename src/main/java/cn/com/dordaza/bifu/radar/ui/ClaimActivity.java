package cn.com.dordaza.bifu.radar.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.xutils.http.RequestParams;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.BaseActivity;
import cn.com.dordaza.bifu.bean.BankProductInfoEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;

/**
 * Claims a finance institution ("bankname", "bankid"; "type" "2" = a finance institution) for the
 * logged-in user, with a contact; once claimed, the user may publish its products.
 */
public class ClaimActivity extends BaseActivity {
    private String bankName = "";
    private String bankId = "";
    private String type = "";
    private EditText nameEdit, phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim);
        if (getIntent().getStringExtra("bankname") != null) bankName = getIntent().getStringExtra("bankname");
        if (getIntent().getStringExtra("bankid") != null) bankId = getIntent().getStringExtra("bankid");
        if (getIntent().getStringExtra("type") != null) type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.middle_title_tv)).setText("认领机构");
        findViewById(R.id.left_ll).setOnClickListener(v -> finishWithoutAnimation());
        ((TextView) findViewById(R.id.claim_bank)).setText(bankName);
        nameEdit = findViewById(R.id.claim_name);
        phoneEdit = findViewById(R.id.claim_phone);
        findViewById(R.id.claim_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            AppUtils.showToast(this, "请输入联系人");
            return;
        }
        if (!AppUtils.isMobileNumber(phone)) {
            AppUtils.showToast(this, "请输入正确联系电话");
            return;
        }
        RequestParams params = new RequestParams(ApiConstants.saveClaimUrl());
        params.addParameter("userid", ApiConstants.CLIENT_KEY);
        params.addParameter("bankid", bankId);
        params.addParameter("bankName", bankName);
        params.addParameter("type", type);
        params.addParameter("contacts", name);
        params.addParameter("contactsNumber", phone);
        new ApiRequest<String>().getData(this, new LoginRequest(), params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String result) {
                if (TextUtils.isEmpty(result)) return;
                BankProductInfoEntity reply = new Gson().fromJson(result, BankProductInfoEntity.class);
                if ("1".equals(reply.getResult())) {
                    AppUtils.showToast(ClaimActivity.this, "认领成功！");
                    finishWithoutAnimation();
                } else {
                    AppUtils.showToast(ClaimActivity.this, reply.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, int code) {
                AppUtils.showToast(ClaimActivity.this, "服务器报错，请稍后再试");
            }
        });
    }
}

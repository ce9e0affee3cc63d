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
 * Publishes a finance product of the institution the user has claimed ("bankname", "bankid" from
 * CloudBankAllProductActivity). A successful save finishes with RESULT_OK, which reloads the
 * caller's product list.
 */
public class BankReleaseActivity extends BaseActivity {
    private String bankName = "";
    private String bankId = "";
    private EditText nameEdit, rateEdit, quotaEdit, timeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_release);
        if (getIntent().getStringExtra("bankname") != null) bankName = getIntent().getStringExtra("bankname");
        if (getIntent().getStringExtra("bankid") != null) bankId = getIntent().getStringExtra("bankid");
        ((TextView) findViewById(R.id.middle_title_tv)).setText("发布金融产品");
        findViewById(R.id.left_ll).setOnClickListener(v -> finishWithoutAnimation());
        ((TextView) findViewById(R.id.release_bank)).setText(bankName);
        nameEdit = findViewById(R.id.release_name);
        rateEdit = findViewById(R.id.release_rate);
        quotaEdit = findViewById(R.id.release_quota);
        timeEdit = findViewById(R.id.release_time);
        findViewById(R.id.release_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            AppUtils.showToast(this, "请输入产品名称");
            return;
        }
        RequestParams params = new RequestParams(ApiConstants.saveFinanceProductUrl());
        params.addParameter("userid", ApiConstants.CLIENT_KEY);
        params.addParameter("bankid", bankId);
        params.addParameter("bankName", bankName);
        params.addParameter("productName", name);
        params.addParameter("name", name);
        params.addParameter("lendingRate", rateEdit.getText().toString().trim());
        params.addParameter("quotaName", quotaEdit.getText().toString().trim());
        params.addParameter("timeLimitName", timeEdit.getText().toString().trim());
        new ApiRequest<String>().getData(this, new LoginRequest(), params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String result) {
                if (TextUtils.isEmpty(result)) return;
                BankProductInfoEntity reply = new Gson().fromJson(result, BankProductInfoEntity.class);
                if ("1".equals(reply.getResult())) {
                    AppUtils.showToast(BankReleaseActivity.this, "发布成功！");
                    setResult(RESULT_OK);
                    finishWithoutAnimation();
                } else {
                    AppUtils.showToast(BankReleaseActivity.this, reply.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, int code) {
                AppUtils.showToast(BankReleaseActivity.this, "服务器报错，请稍后再试");
            }
        });
    }
}

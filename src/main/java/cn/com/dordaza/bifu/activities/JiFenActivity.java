package cn.com.dordaza.bifu.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.CommonModel;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import okhttp3.Call;

/**
 * The user's points. Extra "type": 0 the personal points, 1 the company's points.
 */
public class JiFenActivity extends BaseActivity {

    private TextView pointsText;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen);
        type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.middle_title_tv)).setText(type == 1 ? "企业积分" : "我的积分");
        findViewById(R.id.left_ll).setOnClickListener(v -> finish());
        pointsText = findViewById(R.id.tv_jifen);
        loadIntegral();
    }

    private void loadIntegral() {
        String userid = AppUtils.getUserInfo(this).getUserid();
        if (TextUtils.isEmpty(userid)) {
            return;
        }
        OkHttpUtils.get()
                .url(ApiConstants.getIntegralUrl())
                .addParams("userid", userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("服务器请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CommonModel model = new Gson().fromJson(response, CommonModel.class);
                        if (model != null && "1".equals(model.getResult())) {
                            String points = type == 1 ? model.getComintegral() : model.getUserintegral();
                            pointsText.setText(TextUtils.isEmpty(points) ? "0" : points);
                        }
                    }
                });
    }
}

/*
 * Takes a booking for one service: onCreate reads the "yqid", "title" and "img" extras, then
 * restartIfKilled finds the form views, shows the title and wires the submit button. submitOrder
 * checks the name, phone and content fields in a fixed order and stops at the first failure with a
 * toast. If every check passes, it posts the booking, with the service title as "types". On a
 * result of "1" it opens MyOrderActivity and finishes; any other result shows the server's
 * message.
 */
package cn.com.dordaza.bifu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.LogUtils;

import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zzhoujay.richtext.RichText;

import org.xutils.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudServiceDetailOrderActivity extends BaseActivity {
    private String gardenId = "";
    private String gardenTitle = "";
    private LinearLayout leftLl;
    private TextView middleTitleTv;

    private ImageView imageView;
    private TextView titleTv;
    private TextView tipTv;
    private Button orderbtn;
    private String imageUrl;
    private EditText et_name, et_tel, et_content;
    private TagFlowLayout mFlowLayout;

    /**
     * Makes no network call despite its name; it only binds views. It must run after
     * setContentView and after gardenTitle is read, because it shows that title.
     */
    private void restartIfKilled() {

        imageView = (ImageView) findViewById(R.id.imageView14);
        titleTv = (TextView) findViewById(R.id.title);
        orderbtn = (Button) findViewById(R.id.toorder);
        et_name = (EditText) findViewById(R.id.et_name);
        et_tel = (EditText) findViewById(R.id.et_tel);
        et_content = (EditText) findViewById(R.id.et_content);

        titleTv.setText(gardenTitle);

        orderbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
    }

    /**
     * Each field is trimmed first, so input of only spaces counts as empty. The phone number is
     * checked only for being non-empty, not for format.
     */
    private void submitOrder() {
        String name = et_name.getText().toString().trim();
        String tel = et_tel.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        LogUtils.logErrorTagged("LYG-Success-2", "" + content.length());
        if (name.equals("")) {
            AppUtils.showToast(CloudServiceDetailOrderActivity.this, "请输入预约人");
            return;
        }
        if (containsSpecialChar(name)) {
            AppUtils.showToast(CloudServiceDetailOrderActivity.this, "不允许输入特殊符号！");
            return;
        }
        if (tel.equals("")) {
            AppUtils.showToast(CloudServiceDetailOrderActivity.this, "请输入预约电话");
            return;
        }
        if (content.equals("")) {
            AppUtils.showToast(CloudServiceDetailOrderActivity.this, "请输入预约内容");
            return;
        }
        // length() counts UTF-16 units, so 300 Chinese characters pass and 301 are rejected.
        if (content.length() > 300) {
            AppUtils.showToast(CloudServiceDetailOrderActivity.this, "预约内容请不要超过300字符");
            return;
        }
        RequestParams params = new RequestParams(ApiConstants.saveOrderUrl());
        LoginRequest loginRequest = new LoginRequest();
        params.addParameter("userid", ApiConstants.CLIENT_KEY);
        params.addParameter("types", gardenTitle);
        params.addParameter("content", content);
        params.addParameter("author", name);
        params.addParameter("tel", tel);
        // onError and onNoNetwork do nothing, so the form stays filled in and the button can be
        // pressed again.
        new ApiRequest<String>().getData(this, loginRequest, params, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable throwable, int totl) {

            }

            @Override
            public void onSuccess2(String result) {
                LogUtils.logErrorTagged("LYG-Success", result);
                if (!TextUtils.isEmpty(result)) {
                    Gson parser = new Gson();
                    GardenEntity gardenItem = parser.fromJson(result, GardenEntity.class);
                    Log.e("1", "1");
                    // A result of "1" means success; any other value shows getMsg() from the same
                    // response.
                    if (gardenItem.getResult().equals("1")) {
                        AppUtils.showToast(CloudServiceDetailOrderActivity.this, "预约成功！");
                        Intent intent = new Intent(CloudServiceDetailOrderActivity.this, MyOrderActivity.class);
                        // This activity finishes right after starting the order list, so pressing
                        // back there does not return to the submitted form.
                        startActivityForResult(intent, 1);
                        finishWithoutAnimation();
                    } else {
                        AppUtils.showToast(CloudServiceDetailOrderActivity.this, gardenItem.getMsg());
                    }
                }
            }

            @Override
            public void onNoNetwork() {

            }
        });
    }

    /**
     * A single character class of ASCII punctuation plus full-width Chinese punctuation; find()
     * returns true at the first match anywhere in the string. For example, "Li.Ming" matches on
     * '.', while "Li-Ming" and "Li Ming" pass, because hyphen and space are not in the class.
     */
    private boolean containsSpecialChar(String content) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?？~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The extras must be read before restartIfKilled, since that method puts gardenTitle into the
     * title view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_fw_detail_order);
        middleTitleTv = (TextView) findViewById(R.id.middle_title_tv);
        middleTitleTv.setText("我要预约");
        leftLl = (LinearLayout) findViewById(R.id.left_ll);
        leftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
        Intent intent = getIntent();
        gardenId = intent.getStringExtra("yqid");
        gardenTitle = intent.getStringExtra("title");
        imageUrl = intent.getStringExtra("img");
        restartIfKilled();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
    }
}

package cn.com.dordaza.bifu.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.xutils.http.RequestParams;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;

/**
 * Edits one of the user's publisher articles (我的撰稿, NewMyReadActivity's 编辑). Extras as the list
 * hands them over: read_id, read_title, read_img (cover), read_pushstatus, edtjsxm (publisher),
 * edtjj (introduce), edtwzjj (content), edtxf (credit), edtxxsc (studytime), sex (isshow, "0" is
 * public), types, pid and read_industrytags (labels joined by spaces). read_publisher,
 * read_summary, credit and studytime repeat edtjsxm, edtwzjj, edtxf and edtxxsc. Saved through
 * savePublisher; on Result "1" the list is asked to reload (CURRENT_STATE 1) and the screen closes.
 */
public class NewCloudZSReadEditActivity extends BaseActivity {

    private EditText titleEdit, authorEdit, introduceEdit, contentEdit, creditEdit, studytimeEdit, tagEdit;
    private CheckBox showBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_zs_read_edit);
        ((TextView) findViewById(R.id.middle_title_tv)).setText("编辑撰稿");
        findViewById(R.id.left_ll).setOnClickListener(v -> finishWithoutAnimation());
        titleEdit = fill(R.id.et_title, "read_title");
        authorEdit = fill(R.id.et_author, "edtjsxm");
        introduceEdit = fill(R.id.et_introduce, "edtjj");
        contentEdit = fill(R.id.et_content, "edtwzjj");
        creditEdit = fill(R.id.et_credit, "edtxf");
        studytimeEdit = fill(R.id.et_studytime, "edtxxsc");
        tagEdit = fill(R.id.et_tags, "read_industrytags");
        showBox = findViewById(R.id.cb_isshow);
        showBox.setChecked("0".equals(getIntent().getStringExtra("sex")));
        String img = getIntent().getStringExtra("read_img");
        if (!TextUtils.isEmpty(img)) {
            Glide.with(this).load(img).into((ImageView) findViewById(R.id.mIvImage));
        }
        findViewById(R.id.bnt_submit).setOnClickListener(v -> save());
    }

    /** the edit field id, showing the extra key's value */
    private EditText fill(int id, String key) {
        EditText edit = findViewById(id);
        edit.setText(getIntent().getStringExtra(key));
        return edit;
    }

    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    private void save() {
        if (text(titleEdit).equals("")) {
            showToast("请输入标题!");
            return;
        }
        showSlideDialog();
        RequestParams params = new RequestParams(ApiConstants.savePublisherUrl());
        params.addParameter("id", (Object) getIntent().getStringExtra("read_id"));
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params.addParameter("title", (Object) text(titleEdit));
        params.addParameter("publisher", (Object) text(authorEdit));
        params.addParameter("author", (Object) text(authorEdit));
        params.addParameter("introduce", (Object) text(introduceEdit));
        params.addParameter("content", (Object) text(contentEdit));
        params.addParameter("credit", (Object) text(creditEdit));
        params.addParameter("studytime", (Object) text(studytimeEdit));
        params.addParameter("lable", (Object) text(tagEdit).replaceAll("\\s+", ","));
        params.addParameter("isshow", (Object) (showBox.isChecked() ? "0" : "1"));
        params.addParameter("coverphoto", (Object) getIntent().getStringExtra("read_img"));
        params.addParameter("publishstatus", (Object) getIntent().getStringExtra("read_pushstatus"));
        params.addParameter("types", (Object) getIntent().getStringExtra("types"));
        params.addParameter("pid", (Object) getIntent().getStringExtra("pid"));
        new ApiRequest<>().getData(this, new LoginRequest(), params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String content) {
                dismissSlideDialog();
                GardenEntity result = new Gson().fromJson(content, GardenEntity.class);
                if (result == null || !"1".equals(result.getResult())) {
                    showToast(result == null ? "发布失败！" : result.getMsg());
                    return;
                }
                showToast("发布成功");
                ApiConstants.CURRENT_STATE = 1;
                finishWithoutAnimation();
            }

            @Override
            public void onError(Throwable e, int s) {
                dismissSlideDialog();
                showToast("服务器请求失败");
            }

            @Override
            public void onNoNetwork() {
                dismissSlideDialog();
            }
        });
    }
}

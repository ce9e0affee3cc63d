package cn.com.dordaza.bifu.radar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcw.library.imagepicker.ImagePicker;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.adapter2.ReleaseImageAdapter;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.radar.model.ImgData;
import cn.com.dordaza.bifu.radar.util.ThreeColumnTopDecoration;
import cn.com.dordaza.bifu.utils.ApiConstants;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a business-circle post of the logged-in user (ApiConstants.CLIENT_KEY): its type
 * (求购 "1", 推广 "2", 合作 "3"), title, text and up to MAX_PICTURES pictures picked with the
 * image picker. On success the screen closes with RESULT_OK, which makes ShangJiQuanActivity
 * reload its list.
 */
public class ReleaseActivity extends RadarActivity {
    private static final int REQUEST_PICK = 100;
    private static final int MAX_PICTURES = 9;

    EditText titleEdit, contentEdit;
    RadioGroup typesGroup;
    ReleaseImageAdapter adapter;
    /** the chosen pictures (state 1), then always the upload tile (state 0) */
    List<ImgData> images = new ArrayList<>();
    boolean releasing = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjq_release);
        titleEdit = findViewById(R.id.et_title);
        contentEdit = findViewById(R.id.et_content);
        typesGroup = findViewById(R.id.rg_types);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_release).setOnClickListener(v -> release());

        images.add(new ImgData("", 0));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new ThreeColumnTopDecoration(this, 4));
        adapter = new ReleaseImageAdapter(this, images);
        adapter.setClickListener((position, view) -> {
            if (position == images.size() - 1) {
                pickPictures();
            } else {
                showPicture(position);
            }
        });
        adapter.setLongClickListener((position, view) -> {
            if (position != images.size() - 1) showPicture(position);
        });
        adapter.setDeleteListener((position, view) -> {
            images.remove(position);
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
    }

    private void pickPictures() {
        int left = MAX_PICTURES - (images.size() - 1);
        if (left <= 0) {
            showToast2("最多选择" + MAX_PICTURES + "张图片");
            return;
        }
        ImagePicker.getInstance().setTitle("选择图片").showCamera(true).showImage(true).showVideo(false)
                .setMaxCount(left).start(this, REQUEST_PICK);
    }

    private void showPicture(int position) {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < images.size() - 1; i++) paths.add(images.get(i).getPath());
        Intent intent = new Intent(this, PictureActivity.class);
        intent.putExtra("pos", position);
        intent.putExtra("rootPos", 0);
        intent.putExtra("data", (Serializable) paths);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
            if (paths == null) return;
            for (String path : paths) {
                if (images.size() - 1 >= MAX_PICTURES) break;
                images.add(images.size() - 1, new ImgData(path, 1));
            }
            adapter.notifyDataSetChanged();
        }
    }

    private String types() {
        int checked = typesGroup.getCheckedRadioButtonId();
        if (checked == R.id.rb_tuiguang) return "2";
        if (checked == R.id.rb_hezuo) return "3";
        return "1";
    }

    private void release() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast2("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast2("请输入内容");
            return;
        }
        if (releasing || !checkLogin()) return;
        releasing = true;
        RequestParams params = new RequestParams(ApiConstants.saveBusinessUrl());
        params.setMultipart(true);
        params.addBodyParameter("userid", ApiConstants.CLIENT_KEY);
        params.addBodyParameter("types", types());
        params.addBodyParameter("name", title);
        params.addBodyParameter("content", content);
        for (int i = 0; i < images.size() - 1; i++) {
            params.addBodyParameter("file" + i, new File(images.get(i).getPath()));
        }
        new ApiRequest<String>().postData(this, new LoginRequest(), params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String result) {
                releasing = false;
                JSONObject reply;
                try {
                    reply = new JSONObject(result);
                } catch (Exception e) {
                    showToast2("发布失败");
                    return;
                }
                if ("1".equals(reply.optString("Result"))) {
                    showToast2("发布成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast2(reply.optString("msg", "发布失败"));
                }
            }

            @Override
            public void onError(Throwable ex, int code) {
                releasing = false;
                showToast2("发布失败，请稍后再试");
            }
        });
    }
}

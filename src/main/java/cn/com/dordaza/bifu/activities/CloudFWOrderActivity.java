/*
 * Shows an edit form for one post (title, space-separated labels and body text), fills it from
 * intent extras, and either publishes it to saveUrl or deletes it through deleteUrl. onCreate
 * finds the title-bar views first and only then calls initViews, because initViews uses
 * rightTitleTv and rightLayout when an id is present. initViews wires the submit button and the
 * type radio group and copies the extras into the fields. publishGarden checks the inputs in a
 * fixed order, turns the labels into a comma list and posts them with publishType, while
 * deleteGarden posts only the id. Both show the slide dialog before the request and dismiss it on
 * every callback, and on a result of "1" they set the refresh flag to "1" and close the screen.
 */
package cn.com.dordaza.bifu.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.ApiConstants;

import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.xutils.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudFWOrderActivity extends BaseActivity {
    private TextView titleTv;
    private ImageView leftBack;
    private LinearLayout leftLayout;
    private RelativeLayout rightLayout;
    private TextView leftTitleTv;
    private Button btnSubmit;
    private EditText etName;
    private RadioButton rentOutRadio;
    private RadioButton seekRentRadio;
    private RadioGroup typeGroup;
    private EditText etTel;
    private EditText etContent;
    /**
     * The value sent as "type"; it changes whenever a radio button is checked, by the user or by
     * the prefill in initViews.
     */
    protected String publishType = "出租";
    /**
     * What this form publishes: its two kinds of post (radio buttons rb_g, rb_x), its records'
     * save and delete addresses, the keys its title and labels are sent under, and its screen
     * title. A rental post here; CloudGXOrderActivity sets them for supply and demand.
     */
    protected String[] postTypes = {"出租", "求租"};
    protected String saveUrl = ApiConstants.saveHouseDetailUrl();
    protected String deleteUrl = ApiConstants.deleteHouseUrl();
    protected String titleKey = "name";
    protected String labelKey = "lable";
    protected String screenTitle = "编辑租房信息";
    /**
     * Null or empty when the screen was opened without a "gx_id" extra; then no delete action is
     * wired, and publishGarden sends an empty id.
     */
    private String gardenId = "";
    private String gardenTitle = "";
    private String gardenContent = "";
    private TextView tipTv;
    private TagFlowLayout tagFlowLayout;
    private TextView nameLabelTv;
    private String gardenLabel = "";
    private String gardenType = "";
    private TextView rightTitleTv;
    private EditText etExtra;

    // 判断字符串中是不是包含特殊字符
    private boolean containsSpecialChars(String content) {
        // 定义特殊字符的正则表达式
        String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?？~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        // find() succeeds as soon as any single character of the class appears anywhere in the
        // text. Spaces, letters, digits and CJK ideographs are not in the class, so "abc def"
        // passes and "abc!" fails.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        // 如果包含特殊字符，则返回true，否则返回false
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends only the current gardenId. Only a response whose result is "1" is treated as success
     * and closes the screen.
     */
    private void deleteGarden() {
        showSlideDialog();
        RequestParams entity2 = new RequestParams(deleteUrl);
        LoginRequest loginRequest = new LoginRequest();
        entity2.addParameter("id", gardenId);
        // onNoNetwork and onError only dismiss the dialog, so the screen stays open and no message
        // is shown.
        new ApiRequest<>().getData(this, loginRequest, entity2, new ApiRequest.Callback2() {
            @Override
            public void onNoNetwork() {
                dismissSlideDialog();
            }

            @Override
            public void onSuccess2(String result) {
                dismissSlideDialog();
                if (!TextUtils.isEmpty(result)) {
                    Gson jsonParser = new Gson();
                    GardenEntity gardenEntity = jsonParser.fromJson(result, GardenEntity.class);
                    Log.e("1", "1");
                    if ("1".equals(gardenEntity.getResult())) {
                        AppUtils.showToast(CloudFWOrderActivity.this, "删除成功！");
                        AppPreferences.setRefreshFlag(CloudFWOrderActivity.this, "1");
                        CloudFWOrderActivity.this.finishWithoutAnimation();
                    } else {
                        AppUtils.showToast(CloudFWOrderActivity.this, "删除失败！");
                    }
                } else {
                    AppUtils.showToast(CloudFWOrderActivity.this, "删除失败！");
                }
            }

            @Override
            public void onError(Throwable t, int errCode) {
                dismissSlideDialog();
            }
        });
    }

    private void initViews() {
        etName = findViewById(R.id.et_name);
        etTel = findViewById(R.id.et_tel);
        etContent = findViewById(R.id.et_content);
        btnSubmit = findViewById(R.id.bnt_submit);
        rentOutRadio = findViewById(R.id.rb_g);
        seekRentRadio = findViewById(R.id.rb_x);
        // The radio texts come from postTypes, and the same array supplies the value stored in
        // publishType, so the visible label and the sent type always match.
        rentOutRadio.setText(postTypes[0]);
        seekRentRadio.setText(postTypes[1]);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishGarden();
            }
        });
        typeGroup = findViewById(R.id.rg_gx);
        // 绑定一个匿名监听器
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            // 当checkedId确定为被选中的按键，可以根据他来进行设置相应的相应操作
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves publishType unchanged.
                if (checkedId == R.id.rb_g) {
                    publishType = postTypes[0];
                } else if (checkedId == R.id.rb_x) {
                    publishType = postTypes[1];
                }
            }

        });

        // Each getStringExtra returns null when the extra is absent, which is why every later
        // check tests for both null and "".
        gardenId = getIntent().getStringExtra("gx_id");
        gardenTitle = getIntent().getStringExtra("gx_title");
        gardenContent = getIntent().getStringExtra("gx_content");
        gardenLabel = getIntent().getStringExtra("gx_lable");
        gardenType = getIntent().getStringExtra("gx_type");
        // The delete action appears only when an id came in, so deleteGarden never runs with a
        // null or empty gardenId.
        if (gardenId != null && !gardenId.equals("")) {
            rightTitleTv.setVisibility(View.VISIBLE);
            rightTitleTv.setText("删除");
            rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteGarden();
                }
            });

        }
        if (gardenTitle != null && !gardenTitle.equals("")) {
            etName.setText(gardenTitle);

        }
        if (gardenContent != null && !gardenContent.equals("")) {
            etContent.setText(gardenContent);

        }
        if (gardenLabel != null && !gardenLabel.equals("")) {
            // The labels are edited in the field held in etTel, so the label checks in
            // publishGarden apply to this text.
            etTel.setText(gardenLabel);

        }
        if (gardenType != null && !gardenType.equals("")) {
            // setChecked also fires the group listener, which assigns the same value. A type that
            // matches neither entry leaves both the radios and publishType as they were.
            if (gardenType.equals(postTypes[0])) {
                rentOutRadio.setChecked(true);
                publishType = postTypes[0];
            } else if (gardenType.equals(postTypes[1])) {
                seekRentRadio.setChecked(true);
                publishType = postTypes[1];
            }

        }


    }

    /*
    发布云服务
     */
    private void publishGarden() {
        // The dialog is shown before validation, so every early return below has to dismiss it
        // again.
        showSlideDialog();
        String title = etName.getText().toString().trim();
        String tel = etTel.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // Counts the spaces in the trimmed label text, for example "a b c" gives 2. The count is
        // used below as the number of labels minus one.
        int number = 0;
        for (int i = 0; i < tel.length(); i++) {
            if (tel.substring(i, i + 1).equals(" ")) {
                number++;
            }
        }
        Log.e("a", number + "");
        if (title.equals("")) {
            AppUtils.showToast(CloudFWOrderActivity.this, "请输入标题!");
            dismissSlideDialog();
            return;
        }
        if (containsSpecialChars(title)) {
            AppUtils.showToast(CloudFWOrderActivity.this, "不允许输入特殊符号！");
            dismissSlideDialog();
            return;
        }
        // Title length is counted in chars and must lie between 7 and 38 inclusive.
        if (title.length() < 7) {
            AppUtils.showToast(CloudFWOrderActivity.this, "最少标题需要7个字!");
            dismissSlideDialog();
            return;
        }
        if (title.length() > 38) {
            AppUtils.showToast(CloudFWOrderActivity.this, "最多标题输入38个字!");
            dismissSlideDialog();
            return;
        }

        if (tel.equals("")) {
            AppUtils.showToast(CloudFWOrderActivity.this, "请输入标签");
            dismissSlideDialog();
            return;
        }

        // More than 4 spaces means more than 5 labels. "a b c d e" (4 spaces) passes, one more
        // label is rejected.
        if (number > 4) {
            AppUtils.showToast(CloudFWOrderActivity.this, "最多输入5个标签");
            dismissSlideDialog();
            return;
        }
        // Spaces are not in the special-character class, so the separators themselves pass this
        // check.
        if (containsSpecialChars(tel)) {
            AppUtils.showToast(CloudFWOrderActivity.this, "不允许输入特殊符号");
            dismissSlideDialog();
            return;
        }

        if (content.equals("")) {
            AppUtils.showToast(CloudFWOrderActivity.this, "请输入内容");
            dismissSlideDialog();
            return;
        }
        // The body may be at most 300 chars after trimming.
        if (content.length() > 300) {
            AppUtils.showToast(CloudFWOrderActivity.this, "输入内容过长请重新编辑");
            dismissSlideDialog();
            return;
        }


        String label = "";

        // Trace: "a b c" splits to ["a","b","c"] and becomes "a,b,c,". Two adjacent spaces yield
        // an empty element, so "a  b" becomes "a,,b".
        String[] split = tel.split(" ");//空格分割
        for (int i = 0; i < split.length; i++) {//循环遍历输出空格分割后的数组
            label += split[i] + ",";
        }
        // tel is known to be non-empty here, so the split has at least one element and label
        // always ends with the comma that this line removes.
        label = label.substring(0, label.length() - 1);
        AppUtils.getUserInfo(CloudFWOrderActivity.this);
        // Turns a missing id into "" so that the "id" parameter is always added as a string.
        if (gardenId == null) {
            gardenId = "";
        }

        RequestParams entity2 = new RequestParams(saveUrl);
        LoginRequest loginRequest = new LoginRequest();
        entity2.addParameter("id", gardenId);
        entity2.addParameter("userid", ApiConstants.CLIENT_KEY);
        entity2.addParameter("content", content);
        // The label and title values are sent under labelKey and titleKey, so a form that
        // redefines those keys posts to its own field names without other changes.
        entity2.addParameter(labelKey, label);
        entity2.addParameter("type", publishType);
        entity2.addParameter(titleKey, title);
        new ApiRequest<>().getData(this, loginRequest, entity2, new ApiRequest.Callback2() {
            @Override
            public void onNoNetwork() {
                dismissSlideDialog();
            }

            // A response that is empty or has any result other than "1" shows the failure toast
            // and leaves the form filled for another try.
            @Override
            public void onSuccess2(String result) {
                dismissSlideDialog();
                if (!TextUtils.isEmpty(result)) {
                    Gson jsonParser = new Gson();
                    GardenEntity gardenEntity = jsonParser.fromJson(result, GardenEntity.class);
                    Log.e("1", "1");
                    // Only a result of "1" reports success.
                    if ("1".equals(gardenEntity.getResult())) {
                        AppUtils.showToast(CloudFWOrderActivity.this, "发布成功！");
                        AppPreferences.setRefreshFlag(CloudFWOrderActivity.this, "1");
                        CloudFWOrderActivity.this.finishWithoutAnimation();
                    } else {
                        AppUtils.showToast(CloudFWOrderActivity.this, "发布失败！");
                    }
                } else {
                    AppUtils.showToast(CloudFWOrderActivity.this, "发布失败！");
                }
            }

            // Like onNoNetwork, a failed request only dismisses the dialog and keeps the form
            // open.
            @Override
            public void onError(Throwable t, int errCode) {
                dismissSlideDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_fw_edit);

        titleTv = findViewById(R.id.middle_title_tv);
        titleTv.setText(screenTitle);
        rightTitleTv = findViewById(R.id.right_title_tv);
        // rightTitleTv and rightLayout must be found here, before initViews, which sets the delete
        // text and click handler on them.
        rightLayout = findViewById(R.id.right_ll);
        leftTitleTv = findViewById(R.id.left_title_tv);
        leftTitleTv.setText("取消");
        leftBack = findViewById(R.id.left_back);
        // The back arrow is hidden and the left area, titled "取消", closes the screen without
        // sending anything.
        leftBack.setVisibility(View.GONE);
        leftLayout = findViewById(R.id.left_ll);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloudFWOrderActivity.this.finishWithoutAnimation();
            }
        });
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

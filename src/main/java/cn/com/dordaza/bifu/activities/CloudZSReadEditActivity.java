/*
 * A form screen for writing or editing an article, with a title, publisher, space-separated tags,
 * a summary, an optional link and an optional cover picture. initView fills the fields from the
 * logged-in user and from Intent extras, and onActivityResult records the local path of a picture
 * chosen through the image picker in onClick. submitArticle checks the title and tags and then
 * posts the form to the save endpoint. When a local picture is set, it first uploads that file to
 * OBS on a worker thread and sends the form only after the upload returns, using the address built
 * by obsObjectUrl. A successful save opens ZSSmallEditClassActivity with the id from the response.
 */
package cn.com.dordaza.bifu.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.smallclass.ZSSmallEditClassActivity;
import cn.com.dordaza.bifu.smallclass.util.ActivityStack;
import cn.com.dordaza.bifu.smallclass.util.DateUtil;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.GlideImageLoader;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.PutObjectResult;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.xutils.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as its own click listener only for the cover image; the cancel area and the submit button
 * get separate listeners in onCreate.
 */
public class CloudZSReadEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to ImagePicker.start in onClick and matched in onActivityResult to tell the picker's
     * result apart.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1;

    private EditText nameEdit,telEdit,contentEdit,tagEdit,ywUrlEdit;
    private TagFlowLayout mFlowLayout;
    private LinearLayout leftLayout;
    private RelativeLayout rightLayout;
    private TextView leftTitle, rightTitle, middleTitle, noticeText,hintText;
    private ImageView leftBack, backIcon;
    private RadioGroup typeGroup;
    private RadioButton typeRadioOne, typeRadioTwo;

    private String category = "供应";
    private static final int MAX_PICK_COUNT = 9;
    private ImageView coverImage;
    /**
     * Paths returned by the picker; onActivityResult joins every entry with no separator, so the
     * result is a usable path only when one item comes back, which setMaxCount(1) asks for.
     */
    private ArrayList<String> selectedItems;

    /**
     * Filled from Intent extras in initView, where an absent extra yields null; initView and
     * submitArticle replace null in readYwUrl, readId and readPushStatus with defaults before
     * sending them.
     */
    private String readId = "", readTitle = "", readSummary = "", readPublisher = "", readIndustryTags = "", readExtra = "", readUnused = "", readYwUrl = "",readPushStatus = "";
    private UserEntity bean;
    /**
     * Request code for the permission request made in restartIfKilled.
     */
    private static final int REQUEST_CODE_STORAGE = 1;

    private Pattern emojiPatternField;

    /**
     * Created anew by each upload and closed in onDestroy, so only the client from the latest
     * upload is closed there.
     */
    private ObsClient obsClient = null;
    // The object store's address comes from the "bifu.server" setting when one is given (as in
    // utils.ApiConstants), so runs and tests upload to the stand-in server; else the OBS region.
    private String obsEndpoint = System.getProperty("bifu.server", "http://obs.cn-east-2.myhuaweicloud.com/");
    private String obsAccessKey = "YOUR_OBS_ACCESS_KEY";
    private String obsSecretKey = "YOUR_OBS_SECRET_KEY";
    /**
     * Stays empty until a picture is picked; submitArticle uploads only when this is non-empty,
     * and otherwise sends imageUrl unchanged.
     */
    private String localImagePath = "";
    /**
     * Sent as "coverphoto"; starts as the read_img extra and is overwritten from the upload thread
     * with the new object's address once putObject returns.
     */
    private String imageUrl = "";

    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs_my_read_send);
        // Registers this screen with the ActivityStack singleton when it is created.
        ActivityStack.getInstance().push(this);
        middleTitle = (TextView) findViewById(R.id.middle_title_tv);
        rightTitle = (TextView) findViewById(R.id.right_title_tv);

        coverImage = (ImageView) findViewById(R.id.mIvImage);

        rightLayout = (RelativeLayout) findViewById(R.id.right_ll);
        middleTitle.setText("发布职言");
        leftTitle = (TextView) findViewById(R.id.left_title_tv);
        leftTitle.setText("取消");
        leftBack = (ImageView) findViewById(R.id.left_back);
        // Hides the back arrow so the left corner shows only the cancel text.
        leftBack.setVisibility(View.GONE);

        leftLayout = (LinearLayout) findViewById(R.id.left_ll);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen without saving anything.
                finishWithoutAnimation();
            }

        });

        coverImage.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.bnt_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitArticle();
            }
        });

        // Runs after the title bar and listeners are set, and fills the form fields from the user
        // and the extras.
        initView();
    }

    private void initView() {
        nameEdit = (EditText) findViewById(R.id.et_name);

        telEdit = (EditText) findViewById(R.id.et_tel);
        ywUrlEdit = (EditText) findViewById(R.id.et_ywurl);
        tagEdit = (EditText) findViewById(R.id.et_tel3);
        contentEdit = (EditText) findViewById(R.id.et_content);
        // Any input containing an emoji-range character is rejected whole by emojiFilter, and the
        // summary is capped at 300 characters.
        contentEdit.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(300)});

        // Sets the publisher field to the user's name by default; the read_publisher extra below
        // runs later and overrides it when present.
        UserEntity currentUser = AppUtils.getUserInfo(this);
        if(currentUser.getNamed() != null && !currentUser.getNamed().equals("")){
            telEdit.setText(currentUser.getNamed());
        }


        // Every extra may be missing; each one is checked against null and "" before it is put
        // into a field.
        readId = getIntent().getStringExtra("read_id");
        readTitle = getIntent().getStringExtra("read_title");
        readPublisher = getIntent().getStringExtra("read_publisher");
        readSummary = getIntent().getStringExtra("read_summary");
        readIndustryTags = getIntent().getStringExtra("read_industrytags");
        imageUrl = getIntent().getStringExtra("read_img");
        readYwUrl = getIntent().getStringExtra("read_ywurl");
        readPushStatus = getIntent().getStringExtra("read_pushstatus");


        if (readTitle != null && !readTitle.equals("")) {
            nameEdit.setText(readTitle);
        }
        if (readSummary != null && !readSummary.equals("")) {
            contentEdit.setText(readSummary);
        }
        if (readIndustryTags != null && !readIndustryTags.equals("")) {
            tagEdit.setText(readIndustryTags);
        }
        if (readPublisher != null && !readPublisher.equals("")) {
            telEdit.setText(readPublisher);
        }
        if (readYwUrl != null && !readYwUrl.equals("")) {
            ywUrlEdit.setText(readYwUrl);
        }else{
            // Keeps readYwUrl non-null when there is no link extra.
            readYwUrl = "";
        }
        if (imageUrl != null && !imageUrl.equals("")) {
            // Shows the existing cover from its remote address; localImagePath stays empty, so
            // submitting without a new pick resends this address.
            Glide.with(this).load(imageUrl).into(coverImage);

        }
        if (readPushStatus == null || readPushStatus.equals("")) {
            // Publish status defaults to "1" when the caller gives none; submitArticle sends it as
            // "publishstatus".
            readPushStatus = "1";
        }



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requests storage and audio permissions only when write storage is not granted and no
            // rationale is due.
            restartIfKilled();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Separately requests all three permissions with code 101 if any of them is missing,
            // so on a first run both requests can be issued.
            String[] permissions = {
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            boolean shouldRequest = false;
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    shouldRequest = true;
                    break;
                }
            }
            if (shouldRequest) {
                requestPermissions(permissions, 101);
            }
        }

    }


    private void openSmallEditClass(){

        Intent intent = new Intent(CloudZSReadEditActivity.this, ZSSmallEditClassActivity.class);
        startActivity(intent);

    }



    private void submitArticle() {

        // The loading dialog is shown before validation, so each early return below dismisses it.
        showSlideDialog();

        String titleText = nameEdit.getText().toString().trim();
        String keywordText = tagEdit.getText().toString().trim();
        String contactText = telEdit.getText().toString().trim();
        String contentText = contentEdit.getText().toString().trim();
        String ywUrlText = ywUrlEdit.getText().toString().trim();
        // Counts single spaces in the trimmed tag text as separators: "a b c" gives 2. Two spaces
        // in a row count twice, so "a  b" gives 2 although it holds two tags.
        int count = 0;
        for (int i = 0; i < keywordText.length(); i++) {
            String condValue = keywordText.substring(i, i + 1);
            if (condValue.equals(" ")) {
                count = count + 1;
            }
        }

        if (titleText.equals("")) {
            AppUtils.showToast(this, "请输入标题!");
            dismissSlideDialog();
            return;
        }
        if (containsSpecialChar(titleText)){
            AppUtils.showToast(this, "不允许输入特殊符号！");
            dismissSlideDialog();
            return;
        }
        // Titles must have 7 to 38 characters as counted by String.length, which counts a
        // character outside the BMP as two.
        if (titleText.length() < 7) {
            AppUtils.showToast(this, "最少标题需要7个字!");
            dismissSlideDialog();
            return;
        }
        if (titleText.length() > 38) {
            AppUtils.showToast(this, "最多标题输入80个字!");
            dismissSlideDialog();
            return;
        }
        if (keywordText.equals("")) {
            AppUtils.showToast(this, "请输入标签");
            dismissSlideDialog();
            return;
        }
        // More than four spaces means more than five tags, so "a b c d e f" (five spaces) is
        // rejected.
        if (count > 4) {
            AppUtils.showToast(this, "最多输入5个标签");
            dismissSlideDialog();
            return;
        }
        // Spaces are not in containsSpecialChar's class, so space-separated tags pass this check.
        if (containsSpecialChar(keywordText)){
            AppUtils.showToast(this, "不允许输入特殊符号");
            dismissSlideDialog();
            return;
        }

        // Turns spaces into commas: "a b c" becomes "a,b,c," and the last comma is cut to give
        // "a,b,c". Consecutive spaces leave empty entries, so "a  b" becomes "a,,b". The tag text
        // is known to be non-empty here, so there is always a trailing comma to cut.
        String[] condValArr = keywordText.split(" ");
        String searchConditions = "";
        for (int i = 0; i < condValArr.length; i++) {
            searchConditions = searchConditions + condValArr[i] + ",";
        }
        searchConditions = searchConditions.substring(0, searchConditions.length() - 1);


        // Normalises null fields to "" so every request parameter below is a string.
        if (readId == null) {
            readId = "";
        }
        if (imageUrl == null) {
            imageUrl = "";
        }
        if (readPushStatus == null) {
            readPushStatus = "";
        }


        // A non-empty local path means a new picture was picked, so it is uploaded before the form
        // is sent; otherwise the form is sent at once.
        if(!localImagePath.equals("")) {
            obsClient = new ObsClient(obsAccessKey, obsSecretKey, obsEndpoint);
            String datestr = DateUtil.getTodayDate();

            final String bucketName = "bf-app"; // 桶名
            // The key is the "Android/" prefix, today's date as a folder and the current
            // milliseconds, so uploads made at different times get different keys.
            final String objectName = "Android/" + datestr + File.separator + System.currentTimeMillis() + "adnroid.jpg"; // 对象名，即上传后的文件名
            final File file = new File(localImagePath);

            // 先上传封面图片，再提交表单
            new Thread(new Runnable() {

                @Override
                public void run() {

                    // Recomputes the field values and the comma-joined tags the same way as above,
                    // because searchConditions is reassigned there and so cannot be captured by
                    // this inner class.
                    String titleText = nameEdit.getText().toString().trim();
                    String keywordText = tagEdit.getText().toString().trim();
                    String contactText = telEdit.getText().toString().trim();
                    String contentText = contentEdit.getText().toString().trim();
                    String ywUrlText = ywUrlEdit.getText().toString().trim();
                    String[] condValArr = keywordText.split(" ");
                    String searchConditions = "";
                    for (int i = 0; i < condValArr.length; i++) {
                        searchConditions = searchConditions + condValArr[i] + ",";
                    }
                    searchConditions = searchConditions.substring(0, searchConditions.length() - 1);

                    // This upload call blocks, so it must stay off the main thread. The form below
                    // is sent only after it returns; a failed upload ends the send with a toast.
                    PutObjectResult result;
                    try {
                        result = obsClient.putObject(bucketName, objectName, file);
                    } catch (ObsException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissSlideDialog();
                                AppUtils.showToast(CloudZSReadEditActivity.this, "服务器请求失败");
                            }
                        });
                        return;
                    }
                    Log.i("PutObject", result.toString());

                    // The public address is rebuilt from the bucket name and the object key rather
                    // than read from the upload result, on the endpoint the client uploads to.
                    imageUrl = obsObjectUrl(bucketName, objectName);
                    // These parameters match the no-upload branch below, except that coverphoto
                    // holds the fresh upload address; a change to one list must be made in the
                    // other as well.
                    RequestParams params = new RequestParams(ApiConstants.saveReadUrl());
                    LoginRequest request = new LoginRequest();
                    params.addParameter("id", (Object) readId);
                    params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
                    params.addParameter("title", (Object) titleText);
                    params.addParameter("publisher", (Object) contactText);
                    params.addParameter("industrytags", (Object) searchConditions);
                    params.addParameter("isopen", (Object) "0");
                    params.addParameter("coverphoto", (Object) imageUrl);
                    params.addParameter("summary", (Object) contentText);
                    params.addParameter("articletype", (Object) "1");
                    params.addParameter("clicks", (Object) "0");
                    params.addParameter("isshow", (Object) "0");
                    params.addParameter("publishstatus", (Object) readPushStatus);
                    params.addParameter("ywurl", (Object) ywUrlText);

                    new ApiRequest<>().getData(CloudZSReadEditActivity.this, request, params, new ApiRequest.Callback2() {
                        @Override
                        public void onSuccess2(String content) {
                            dismissSlideDialog();
                            // An empty response counts as failure; otherwise the JSON is parsed
                            // only for its id, which the next screen receives as "id", and the
                            // refresh flag is set to "1".
                            if (!TextUtils.isEmpty(content)) {
                                GardenEntity result = new Gson().fromJson(content, GardenEntity.class);
                                Intent intent = new Intent(CloudZSReadEditActivity.this, ZSSmallEditClassActivity.class);
                                intent.putExtra("id",result.getId());
                                AppPreferences.setRefreshFlag(CloudZSReadEditActivity.this, "1");
                                startActivity(intent);
                                Log.e("1", "1");
                            } else {
                                AppUtils.showToast(getApplicationContext(), "发布失败！");
                            }
                        }

                        @Override
                        public void onError(Throwable e, int s) {
                            dismissSlideDialog();
                            AppUtils.showToast(CloudZSReadEditActivity.this, "服务器请求失败");
                        }
                        @Override
                        public void onNoNetwork() {
                            dismissSlideDialog();
                            AppUtils.showToast(CloudZSReadEditActivity.this, "服务器请求失败");
                        }
                    });
                }
            }).start();

            Log.e("imgurl", imageUrl);

        }else{

            // With no new picture, coverphoto is the read_img address or "" for an article without
            // a cover.
            RequestParams params = new RequestParams(ApiConstants.saveReadUrl());
            LoginRequest request = new LoginRequest();
            params.addParameter("id", (Object) readId);
            params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
            params.addParameter("title", (Object) titleText);
            params.addParameter("publisher", (Object) contactText);
            params.addParameter("industrytags", (Object) searchConditions);
            params.addParameter("isopen", (Object) "0");
            params.addParameter("coverphoto", (Object) imageUrl);
            params.addParameter("summary", (Object) contentText);
            params.addParameter("articletype", (Object) "1");
            params.addParameter("clicks", (Object) "0");
            params.addParameter("isshow", (Object) "0");
            params.addParameter("publishstatus", (Object) readPushStatus);
            params.addParameter("ywurl", (Object) ywUrlText);

            // Same request and callbacks as the upload branch, issued directly from the click
            // handler.
            new ApiRequest<>().getData(this, request, params, new ApiRequest.Callback2() {
                @Override
                public void onSuccess2(String content) {
                    dismissSlideDialog();
                    if (!TextUtils.isEmpty(content)) {
                        GardenEntity result = new Gson().fromJson(content, GardenEntity.class);
                        Intent intent = new Intent(CloudZSReadEditActivity.this, ZSSmallEditClassActivity.class);
                        intent.putExtra("id",result.getId());
                        AppPreferences.setRefreshFlag(CloudZSReadEditActivity.this, "1");
                        startActivity(intent);
                        Log.e("1", "1");
                    } else {
                        AppUtils.showToast(getApplicationContext(), "发布失败！");
                    }
                }

                @Override
                public void onError(Throwable e, int s) {
                    dismissSlideDialog();
                    AppUtils.showToast(CloudZSReadEditActivity.this, "服务器请求失败");
                }
                @Override
                public void onNoNetwork() {
                    dismissSlideDialog();
                    AppUtils.showToast(CloudZSReadEditActivity.this, "服务器请求失败");
                }
            });

        }

    }


    /**
     * Asks for the permissions only when write storage is denied and
     * shouldShowRequestPermissionRationale returns false, which is the case before the first
     * request.
     */
    public void restartIfKilled() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
            }, REQUEST_CODE_STORAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an accepted picker result is handled; cancelling leaves the earlier path and
        // preview as they were.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            selectedItems = data.getStringArrayListExtra("selectItems");
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < selectedItems.size(); i++) {
                stringBuffer.append(selectedItems.get(i));
            }
            // Previews the picked file and keeps its path, so the upload is put off until submit.
            Glide.with(this).load(stringBuffer.toString()).into(coverImage);
            localImagePath = stringBuffer.toString();
        }
    }


    @Override
    public void onClick(View v) {
        // Only the cover image is handled here; other views have their own listeners.
        switch (v.getId()) {
            case R.id.mIvImage:
                ImagePicker.getInstance()
                        .setTitle("选择封面图片")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setSingleType(true)
                        .setMaxCount(1)
                        .setImageLoader(new GlideImageLoader())
                        .start(this, REQUEST_CODE_PICK_IMAGE);
                break;
        }
    }

    /**
     * Starts the upload and returns true at once, so the return value says nothing about the
     * outcome, and imageUrl changes only after the thread finishes.
     */
    private boolean uploadCoverImage() {
        obsClient = new ObsClient(obsAccessKey, obsSecretKey, obsEndpoint);
        String datestr = DateUtil.getTodayDate();

        final String bucketName = "bf-app"; // 桶名
        final String objectName = "Android/" + datestr + File.separator + System.currentTimeMillis() + "adnroid.jpg"; // 对象名，即上传后的文件名
        final File file = new File(localImagePath);

        new Thread(new Runnable() {

            @Override
            public void run() {

                PutObjectResult result = obsClient.putObject(bucketName, objectName, file);
                Log.i("PutObject", result.toString());


                imageUrl = obsObjectUrl(bucketName, objectName);
            }
        }).start();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Closes the OBS client from the last upload, if any; a close failure is only printed.
        super.onDestroy();
        try {
            if (obsClient != null) {
                obsClient.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //表情过滤
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Returning "" drops the whole inserted chunk when any character in it matches, so
            // pasting "hi" with an emoji after it inserts nothing; returning null keeps the input
            // as typed.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                AppUtils.showToast(CloudZSReadEditActivity.this, "不支持输入表情");
                return "";
            }
            return null;
        }
    };

    //删除阅读
    private void deleteArticle(){

        // Posts readId to the delete endpoint; a non-empty response shows a toast and closes the
        // screen, while errors and no network leave the screen with no message.
        RequestParams params = new RequestParams(ApiConstants.deleteYqBusinessUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("id", (Object) readId);

        new ApiRequest<>().getData(this, request, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String content) {
                if (!TextUtils.isEmpty(content)) {
                    GardenEntity result = new Gson().fromJson(content, GardenEntity.class);
                    Log.e("1", "1");
                    AppUtils.showToast(getApplicationContext(), "删除成功！");
                    finishWithoutAnimation();
                } else {
                    AppUtils.showToast(getApplicationContext(), "删除失败！");
                }
            }

            @Override
            public void onError(Throwable e, int s) {
            }
            @Override
            public void onNoNetwork() {
            }
        });

    }

    private boolean containsSpecialChar(String text) {
        // The class holds ASCII and full-width punctuation, and one match anywhere returns true.
        // The ASCII hyphen, underscore and double quote are not in it, so text with those passes.
        String specialChar = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?？~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern compile = Pattern.compile(specialChar);
        return compile.matcher(text).find();
    }

    /** The public address of an uploaded object: on the OBS region host by bucket name, else by path on the endpoint. */
    private String obsObjectUrl(String bucketName, String objectName) {
        // Region endpoints give the bucket-as-host form, for example bucket "bf-app" with key
        // "Android/d/1.jpg". Any other endpoint is joined as endpoint + "bf-app/" + key, so the
        // endpoint has to end with a slash, as the default does.
        if (obsEndpoint.contains("obs.cn-east-2.myhuaweicloud.com")) {
            return "http://" + bucketName + ".obs.cn-east-2.myhuaweicloud.com/" + objectName;
        }
        return obsEndpoint + bucketName + "/" + objectName;
    }
}

/*
 * Drives the sign-in screen: it fills the phone and password fields from AppPreferences, checks
 * the input, and sends either a password login or a QQ/WeChat login through ApiRequest. Both login
 * paths share one flow: lock the login button, show a progress dialog, parse the JSON reply into
 * UserEntity, and on result "1" store the user id and related values in preferences and static
 * config before finishLogin replaces the task with MainActivity. A Handler links the location SDK
 * to the rest of the screen: message 104 starts a LocationClient, whose LocationReceiver saves an
 * area code and sends 105, which also ends in finishLogin. The rest of the code handles the
 * checkboxes, the password-visibility toggle, the policy pages, back-press exit and
 * permission-denial dialogs.
 */
package cn.com.dordaza.bifu.activities;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.MobileInfoEntity;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.xutils.http.RequestParams;

import java.util.List;
import java.util.Map;
import com.alibaba.fastjson.JSON;

/**
 * Every tappable view in the layout registers this activity as its click listener, so all taps are
 * routed through onClick by view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private String logTag = LoginActivity.class.getSimpleName();
    private EditText mobileInput;
    private EditText passwordInput;
    private TextView verifyCodeLoginView;
    private LinearLayout rememberPasswordLayout;
    public ImageView rememberPasswordIcon;
    public ImageView qqLoginIcon;
    public ImageView wechatLoginIcon;
    private Button loginButton;
    private TextView forgetPasswordView;
    private TextView registerView;
    private TextView agreementView;
    public ImageView loginExtraIcon;
    public ImageView loginExtraIcon2;
    public ImageView lookPwdIcon; //显示密码
    private TextView forgetPasswordTwoView;
    private TextView forgetPasswordThreeView;
    /**
     * Filled from preferences at startup and overwritten with the field contents on each login
     * attempt; the third-party login also stores this phone value as the login name.
     */
    private String phone;
    private String password;
    /**
     * Flipped by the eye icon; 0 means the password is masked and 1 means it is shown.
     */
    private int passwordVisible = 0;//0表示密码不可见，1表示密码可见
    private ApiRequest<UserEntity> requestHelper = new ApiRequest<UserEntity>(LoginActivity.this);
    // 外部登入成功后页面
    private String redirectUrl = "";

    /**
     * Registered with the LocationClient when message 104 arrives; its callback saves the area
     * code and then sends message 105.
     */
    private LocationReceiver locationListener = new LocationReceiver();
    private LocationClient locationClient; //定位
    /**
     * Starts false each time the activity is created and is never loaded from preferences, so the
     * user must tick the box again before every password login.
     */
    boolean xieyiflag = false; //隐私协议是否同意
    ImageView xieyiImage;  //隐私协议


    // 104：开始定位；105：定位完成
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both cases run on the main thread, so finishLogin for case 105 can start an activity
            // even though the location callback itself may come from another thread.
            switch (msg.what) {
                // Builds a new LocationClient. If the constructor throws, the exception is only
                // printed, locationClient keeps its earlier value, and nothing is started when
                // that value is null.
                case 104:
                    try {
                        locationClient = new LocationClient(getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (locationClient != null) {
                        locationClient.registerLocationListener(locationListener);    //注册监听函数
                        LocationClientOption option = new LocationClientOption();
                        option.setOpenGps(true);
                        // Asks for bd09ll coordinates with GPS enabled and for address details;
                        // the receiver needs the address details because it reads getCity.
                        option.setCoorType("bd09ll");
                        option.setIsNeedAddress(true);
                        locationClient.setLocOption(option);
                        locationClient.start();
                    }
                    break;
                // Sent by LocationReceiver once the area code has been saved. It uses whatever
                // redirectUrl holds at that moment, which is the empty default if no login has
                // succeeded.
                case 105:
                    finishLogin(redirectUrl);
                    break;
            }
        }
    };

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long lastBackPressTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        // Marks the user as logged out in the shared radar config before the screen is built.
        RadarConfig.loginState = false;
        // Must run after setContentView, because it looks up every view by id.
        restartIfKilled();
    }

    /**
     * 初始化控件，并填入已保存的账号和密码
     */
    private void restartIfKilled() {
        mobileInput = (EditText) findViewById(R.id.et_mobile);
        passwordInput = (EditText) findViewById(R.id.et_password);
        verifyCodeLoginView = (TextView) findViewById(R.id.tv_verify_code_login);
        rememberPasswordLayout = (LinearLayout) findViewById(R.id.ll_remember_password);
        rememberPasswordIcon = (ImageView) findViewById(R.id.iv_remember_password);
        qqLoginIcon = (ImageView) findViewById(R.id.login_qq);
        wechatLoginIcon = (ImageView) findViewById(R.id.login_wechat);
        loginButton = (Button) findViewById(R.id.bt_login);
        forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);
        registerView = (TextView) findViewById(R.id.tv_register);
        agreementView = (TextView) findViewById(R.id.textView);
        loginExtraIcon = (ImageView) findViewById(R.id.imageView2);
        loginExtraIcon2 = (ImageView) findViewById(R.id.imageView3);
        lookPwdIcon = (ImageView) findViewById(R.id.lookpwd);
        forgetPasswordTwoView = (TextView) findViewById(R.id.tv_forget_password2);
        forgetPasswordThreeView = (TextView) findViewById(R.id.tv_forget_password3);

        verifyCodeLoginView.setOnClickListener(this);
        rememberPasswordLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        qqLoginIcon.setOnClickListener(this);
        wechatLoginIcon.setOnClickListener(this);
        forgetPasswordTwoView.setOnClickListener(this); //服务协议
        forgetPasswordThreeView.setOnClickListener(this);//隐私政策
        lookPwdIcon.setOnClickListener(this); //显示密码
        // The saved password is only copied into the field when the REMEMBER_PASSWORD flag exists
        // and is true; the phone number is restored whenever it is not empty.
        phone = AppPreferences.getLoginName(this);
        password = AppPreferences.getPassword(this);
        Log.e(logTag, "passWordValue: ***");

        if (!TextUtils.isEmpty(phone)) {
            mobileInput.setText(phone);
        }
        mobileInput.requestFocus();

        // Every branch gives rememberPasswordIcon a Boolean tag. onClick and the login success
        // handler cast that tag to boolean, so removing any branch would make those casts fail on
        // a null tag.
        if (AppPreferences.hasKey(LoginActivity.this, "REMEMBER_PASSWORD")) {//是否保存密码
            Log.e(logTag, "passWordValue1: ***");
            if (AppPreferences.getBooleanValue(LoginActivity.this, "REMEMBER_PASSWORD")) {
                Log.e(logTag, "passWordValue2: ***");
                rememberPasswordIcon.setTag(true);
                rememberPasswordIcon.setBackgroundResource(R.mipmap.selected);
                if (!TextUtils.isEmpty(password)) {
                    Log.e(logTag, "passWordValue3: ***");
                    passwordInput.setText(password);
                }
            } else {
                rememberPasswordIcon.setTag(false);
                rememberPasswordIcon.setBackgroundResource(R.mipmap.no_selected);
            }
        } else {
            rememberPasswordIcon.setTag(false);
            rememberPasswordIcon.setBackgroundResource(R.mipmap.no_selected);
        }

        //输入密码时去掉其中的空格
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips every space and writes the text back. For example, typing a space after
                // "ab" splits "ab " into ["ab"] and gives "ab". The new setText fires this watcher
                // again, but the text no longer contains a space, so the recursion stops after one
                // extra pass.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    passwordInput.setText(str1);
                    // start is where the edit began. Only characters from start onward can be
                    // removed, so the kept prefix still has length start and the cursor stays
                    // where the user was typing.
                    passwordInput.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //判断是否显示三方登录
        String threeLoginstr = AppPreferences.getThreeLogin(LoginActivity.this);
        // The "0" value is written by a previous successful password login from the user's enable
        // flag, so a change from the server only takes effect the next time this screen is built.
        // Any value other than "0" shows the QQ and WeChat icons, the two extra icons and the
        // agreement text.
        if (threeLoginstr.equals("0") || threeLoginstr == "0") {
            qqLoginIcon.setVisibility(View.GONE);
            wechatLoginIcon.setVisibility(View.GONE);
            loginExtraIcon.setVisibility(View.GONE);
            loginExtraIcon2.setVisibility(View.GONE);
            agreementView.setVisibility(View.GONE);
        } else {
            qqLoginIcon.setVisibility(View.VISIBLE);
            wechatLoginIcon.setVisibility(View.VISIBLE);
            loginExtraIcon.setVisibility(View.VISIBLE);
            loginExtraIcon2.setVisibility(View.VISIBLE);
            agreementView.setVisibility(View.VISIBLE);
        }
        //隐私协议选择
        xieyiImage = (ImageView) findViewById(R.id.xieyi_iv);  //隐私协议是否同意
        // The agreement checkbox is wired after everything else but before the user can interact,
        // so xieyiflag can only change through onClick.
        xieyiImage.setOnClickListener(this);  //点击事件
    }

    // 打开隐私政策
    private void openPrivacyPolicy() {
        // Opens the shared web-view activity with a title bar, the privacy-policy URL from
        // ApiConstants and a fixed title.
        Intent intent = new Intent(this, TourWebView.class);
        intent.putExtra("hasTitle", true);
        intent.putExtra("url", ApiConstants.secretAgreementPageUrl());
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    // 打开服务协议
    private void openServiceAgreement() {
        Intent intent = new Intent(this, TourWebView.class);
        intent.putExtra("hasTitle", true);
        String m_url = ApiConstants.serviceAgreementPageUrl();
        if (TextUtils.isEmpty(m_url)) {
            m_url = ApiConstants.serviceAgreementPageUrl();
        }
        intent.putExtra("title", "服务协议");
        intent.putExtra("url", m_url);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes every result to UMShareAPI first, so the QQ and WeChat authorization screens can
        // deliver their outcome to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Request code 1 is used for the verify-code login, forgot-password and register screens
        // launched from onClick.
        if (requestCode == 1 && RESULT_OK == resultCode && data != null) {
            data.getSerializableExtra("orgInfo");
        }
    }

    @Override
    public void onBackPressed() {
        // When MySetActivity or MainActivity is the root of one of the recent tasks, back simply
        // closes this screen. Otherwise back uses the double-press exit.
        if (isActivityRunning(MySetActivity.class) || isActivityRunning(MainActivity.class)) {
            finishWithoutAnimation();
        } else {
            // Example: a first press at t=0 shows the hint because t minus 0 is far over 2000. A
            // second press at t=1500 is within 2000 ms, so the app moves to the background. A
            // second press at t=2500 only shows the hint again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                AppUtils.showToast(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Sends the whole task to the background before finishing this activity.
                this.moveTaskToBack(true);
                finishWithoutAnimation();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verify_code_login:
                Intent intent1 = new Intent(LoginActivity.this, VerifyCodeLoginActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // SINGLE_TOP reuses the verify-code screen if it is already on top instead of
                // stacking a second copy.
                startActivityForResult(intent1, 1);
                break;

            case R.id.ll_remember_password:
                // Relies on the Boolean tag set in restartIfKilled. The tag is the only state that
                // the login success handler reads to decide whether to save the password.
                boolean tag = (boolean) rememberPasswordIcon.getTag();
                if (tag) {
                    rememberPasswordIcon.setBackgroundResource(R.mipmap.no_selected);
                    rememberPasswordIcon.setTag(false);
                } else {
                    rememberPasswordIcon.setBackgroundResource(R.mipmap.selected);
                    rememberPasswordIcon.setTag(true);
                }
                break;

            case R.id.bt_login:
                // false means the full input check runs, including the agreement checkbox.
                login(false);
                break;

            case R.id.tv_forget_password:
                Intent intent2 = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                startActivityForResult(intent2, 1);
                break;

            case R.id.tv_register:
                Intent intent4 = new Intent(LoginActivity.this, UserRegisterActivity.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent4, 1);
                break;

            case R.id.login_qq:
                // QQ and WeChat both request the user profile through the same authListener, and
                // its onComplete sends them both to loginWithThirdParty.
                shareApi = UMShareAPI.get(this);
                shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.login_wechat:
                shareApi = UMShareAPI.get(this);
                shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.lookpwd:  //显示密码
                // HideReturnsTransformationMethod shows the plain text, and the icon switches to
                // the "hide" image so that it shows the next action.
                if (passwordVisible == 0) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());  //密码显示
                    passwordVisible = 1;
                    lookPwdIcon.setImageResource(R.mipmap.nolookpwd);
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    passwordVisible = 0;// 0表示不可见
                    lookPwdIcon.setImageResource(R.mipmap.lookpwd);
                }

                break;
            case R.id.tv_forget_password2:  //服务协议
                openServiceAgreement();
                break;
            case R.id.tv_forget_password3: //隐私政策
                openPrivacyPolicy();
                break;
            case R.id.xieyi_iv:  //隐私协议
                // Keeps xieyiflag and the checkbox image in step; login reads only the flag.
                if (xieyiflag) {
                    xieyiflag = false;
                    xieyiImage.setImageResource(R.mipmap.no_selected);
                } else {
                    xieyiflag = true;
                    xieyiImage.setImageResource(R.mipmap.selected);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the location client, if one was created, so that the listener does not call back
        // into a destroyed activity.
        if (locationClient != null) {
            locationClient.stop();  //停止定位服务
        }
        super.onDestroy();
    }

    /**
     * 判断该Activity是否是某个运行中任务的根Activity
     *
     * @param clazz Activity类名
     */
    private boolean isActivityRunning(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        // Is null when the class cannot be resolved in this app, and then the method returns false
        // without querying tasks.
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Looks at no more than the 10 most recent tasks; a task further back is treated as
            // not running.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Only the root activity of each task is compared, so a matching activity that
                // sits higher in a task's stack does not count.
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 位置信息接收器
     */
    public class LocationReceiver implements BDLocationListener {
        /**
         * 接收异步返回的定位结果，参数是BDLocation类型参数。
         *
         * @param location
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stays empty when location is null, so a failed fix still stores an area code and
            // still finishes the login flow.
            String city = "";
            if (location == null) {
                LogUtils.logErrorTagged("location failed", System.currentTimeMillis() + "");
            } else {
                LogUtils.logErrorTagged("location success", System.currentTimeMillis() + "");
                // These getters are called only for their logged meaning; of all the values, only
                // the city is kept.
                location.getLatitude(); //获取纬度信息
                location.getLongitude();//获取经度信息
                location.getRadius();    //获取定位精度
                location.getProvince();    //获取省份
                city = location.getCity();    //获取城市
                location.getDistrict();    //获取区
                location.getCityCode();    //获取城市代码
            }
            // Converts the city name to an area code and saves it under AREA_CODE for other
            // screens.
            String code = AppUtils.getAreaCode(city);          //根据城市得到地区代码
            AppPreferences.putStringValue(LoginActivity.this, "AREA_CODE", code);
            // Always sent, on both success and failure, so the handler always moves on to
            // finishLogin.
            handler.sendEmptyMessage(105);

        }

        public void handleLocation(BDLocation location) {

        }

    }

    private UMShareAPI shareApi;
    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA media, int i, Map<String, String> map) {
            // The keys uid, name and iconurl are read from the profile map that the share SDK
            // returns; a missing key gives null, which is passed on unchanged.
            String uid = map.get("uid");
            String name = map.get("name");
            String iconurl = map.get("iconurl");
            loginWithThirdParty(uid, name, iconurl);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable t) {
            // Shows the SDK error message after the text "失败：".
            Toast.makeText(LoginActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    private void loginWithThirdParty(String uid, String name, String iconurl) {
        // Locks the login button until one of the three callbacks unlocks it, so a second request
        // cannot start while one is in flight.
        loginButton.setClickable(false);
        showTipDialog("正在登录...");
        RequestParams params = new RequestParams(ApiConstants.wxLoginUrl());
        LoginRequest loginRequest = new LoginRequest();
        MobileInfoEntity mobileinfo = AppUtils.getMobileInfo(LoginActivity.this);

        // Sends an empty string when the device info or its IMEI is unavailable, so the parameter
        // is always present.
        params.addParameter("imei", (mobileinfo == null || mobileinfo.getImei() == null) ? "" : mobileinfo.getImei());
        params.addParameter("wxid", uid);
        params.addParameter("wxname", name);
        params.addParameter("wxphoto", iconurl);
        // Both platforms post to the same wxLoginUrl with loginType "1"; the platform is not sent
        // as a separate parameter.
        params.addParameter("loginType", "1");

        ApiRequest<LoginRequest> request = new ApiRequest<>();
        request.getData(LoginActivity.this, loginRequest, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String result) {

                if (!TextUtils.isEmpty(result)) {
                    // The whole reply is parsed into UserEntity, and the raw string is also kept
                    // under loginResultJsonStr for later use.
                    UserEntity user = JSON.parseObject(result, UserEntity.class);
                    if (user != null) {
                        // Only the string "1" counts as success; any other result shows the
                        // server's msg text.
                        if ("1".equals(user.getResult())) {
                            AppPreferences.setUserId(LoginActivity.this, user.getUserid());
                            // Saves the phone field, which holds whatever the last login attempt
                            // or the saved preferences put there, not a value from the third-party
                            // profile. Unlike the password login, this path leaves the password,
                            // three-login flag and CACHED_TOKEN unchanged.
                            AppPreferences.setLoginName(LoginActivity.this, phone);

                            ApiConstants.CLIENT_KEY = user.getUserid();
                            RadarConfig.userId = user.getUserid();
                            AppPreferences.putStringValue(LoginActivity.this, "loginResultJsonStr", result);
                            // Stored in the field as well, so a later handler message 105 would
                            // use the same redirect target.
                            redirectUrl = user.getUrl();

                            finishLogin(redirectUrl);
                        } else {
                            AppUtils.showToast(LoginActivity.this, user.getMsg());
                        }
                    } else {
                        AppUtils.showToast(LoginActivity.this, "登录失败");
                    }
                } else {
                    AppUtils.showToast(LoginActivity.this, "登录失败");
                }
                // Runs after finishLogin too, which is harmless because finish only schedules the
                // activity to close.
                loginButton.setClickable(true);
                dismissSlideDialog();
            }

            @Override
            public void onNoNetwork() {
                loginButton.setClickable(true);
                dismissSlideDialog();
            }

            @Override
            public void onError(Throwable ex, int code) {
                AppUtils.showToast(LoginActivity.this, "登录失败");
                loginButton.setClickable(true);
                dismissSlideDialog();
            }
        });

    }

    /**
     * 账号密码登录，isQQlogin为true时跳过输入校验并以loginType 3登录
     **/
    public void login(boolean isQQlogin) {

        // Copies the current field contents into the shared fields before the check, so the
        // success callbacks store exactly what was submitted.
        phone = mobileInput.getText().toString();
        password = passwordInput.getText().toString();
        // The checks run in this order and stop at the first failure: empty phone, invalid mobile
        // number, empty password, fewer than 6 characters, more than 12 characters, agreement box
        // not ticked. Example: a valid phone with "12345" stops at the length check with the
        // 6-character message. When isQQlogin is true, every check is skipped, including the
        // agreement.
        if (!isQQlogin) {
            if (TextUtils.isEmpty(phone)) {
                AppUtils.showToast(LoginActivity.this, "请输入手机号");
                return;
            } else if (!AppUtils.isMobileNumber(phone)) {
                AppUtils.showToast(LoginActivity.this, "请输入正确的手机号码");
                return;
            } else if (TextUtils.isEmpty(password)) {
                AppUtils.showToast(LoginActivity.this, "请输入密码");
                return;
            } else if (password.length() < 6) {
                AppUtils.showToast(LoginActivity.this, "密码长度至少6位");
                return;
            } else if (password.length() > 12) {
                AppUtils.showToast(LoginActivity.this, "密码长度不得超过12位");
                return;
            }
            else if(!xieyiflag){
                AppUtils.showToast(LoginActivity.this, "请阅读并同意服务和隐私协议");
                return;
            }

        }

        // Locks the button and shows the progress dialog; every callback path below undoes both.
        loginButton.setClickable(false);
        showTipDialog("正在登录...");
        RequestParams params = new RequestParams(ApiConstants.loginUrl());
        LoginRequest loginRequest = new LoginRequest();
        MobileInfoEntity mobileinfo = AppUtils.getMobileInfo(LoginActivity.this);

        params.addParameter("imei", (mobileinfo == null || mobileinfo.getImei() == null) ? "" : mobileinfo.getImei());
        params.addParameter("loginName", phone);
        params.addParameter("password", password);
        // The QQ flag also controls push delivery: QQ mode stops push and sends loginType "3",
        // while a normal login resumes push and sends "1".
        if (isQQlogin) {
            JPushInterface.stopPush(getApplicationContext());
            params.addParameter("loginType", "3");
        } else {
            JPushInterface.resumePush(getApplicationContext());
            params.addParameter("loginType", "1");
        }

        ApiRequest<LoginRequest> request = new ApiRequest<>();
        request.getData(LoginActivity.this, loginRequest, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String result) {
                if (!TextUtils.isEmpty(result)) {
                    UserEntity user = JSON.parseObject(result, UserEntity.class);
                    if (user != null) {
                        // Only "1" is success. On success the code stores the identity in
                        // preferences and sets the static ApiConstants and RadarConfig fields
                        // before navigating, so MainActivity sees them on startup.
                        if ("1".equals(user.getResult())) {
                            AppPreferences.setUserId(LoginActivity.this, user.getUserid());
                            AppPreferences.setLoginName(LoginActivity.this, phone);
                            // This saved flag is what restartIfKilled reads to show or hide the
                            // third-party icons next time.
                            AppPreferences.setThreeLogin(LoginActivity.this, user.getEnable());//获取是否能第三方登录

                            // When remember is off, the saved password is cleared to an empty
                            // string, so the next screen build leaves the field empty.
                            if ((boolean) rememberPasswordIcon.getTag()) {
                                AppPreferences.putBooleanValue(LoginActivity.this, "REMEMBER_PASSWORD", true);
                                AppPreferences.setPassword(LoginActivity.this, password);
                            } else {
                                AppPreferences.putBooleanValue(LoginActivity.this, "REMEMBER_PASSWORD", false);
                                AppPreferences.setPassword(LoginActivity.this, "");
                            }

                            ApiConstants.CLIENT_KEY = user.getUserid();
                            RadarConfig.userId = user.getUserid();
                            // CACHED_TOKEN is set from the phone value in the response, not from a
                            // separate token field.
                            ApiConstants.CACHED_TOKEN = user.getPhone();
                            AppPreferences.putStringValue(LoginActivity.this, "loginResultJsonStr", result);
                            redirectUrl = user.getUrl();
                            finishLogin(redirectUrl);
                        } else {
                            AppUtils.showToast(LoginActivity.this, user.getMsg());

                        }
                    } else {
                        AppUtils.showToast(LoginActivity.this, "登录失败");
                    }
                } else {
                    AppUtils.showToast(LoginActivity.this, "登录失败");
                }
                // Runs on every branch, success included, so the button and dialog are never left
                // locked after a reply.
                loginButton.setClickable(true);
                dismissSlideDialog();
            }

            @Override
            public void onNoNetwork() {
                loginButton.setClickable(true);
                dismissSlideDialog();
            }

            @Override
            public void onError(Throwable ex, int code) {
                AppUtils.showToast(LoginActivity.this, "登录失败");
                loginButton.setClickable(true);
                dismissSlideDialog();
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only request code 4, and only when exactly three results are present. By the
        // dialog titles, index 0 is file storage, 1 is location and 2 is camera.
        if (grantResults.length > 0 && requestCode == 4 && grantResults.length == 3) {
            // A denial opens a dialog that cannot be dismissed by back or by an outside tap; the
            // user has to choose settings or cancel, and cancel only shows a warning toast.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //权限被拒绝时提示用户去设置页开启
                AlertDialog dialog = new AlertDialog.Builder(LoginActivity.this).setTitle("文件读写权限被拒绝")
                        .setMessage("需要开启权限后才能正常使用,请选择去设置,找到授权管理并允许文件读写功能")
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                                Toast.makeText(LoginActivity.this, "文件读写权限被拒绝,程序可能无法正常运行", Toast.LENGTH_LONG).show();
                            }
                        })
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent settings = AppUtils.getSettingsIntent(LoginActivity.this);
                                // Opens the app's settings page with request code 3.
                                // onActivityResult does not act on code 3 and only forwards it to
                                // UMShareAPI.
                                startActivityForResult(settings, 3);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Toast.makeText(LoginActivity.this, "文件读写权限被拒绝,程序可能无法正常运行", Toast.LENGTH_LONG).show();
                            }
                        })
                        .setCancelable(false)
                        .create();
                // Several denials each open their own dialog, so up to three dialogs can be
                // stacked at once.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            // Same dialog pattern as for storage, with the location texts.
            if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog dialog = new AlertDialog.Builder(LoginActivity.this).setTitle("定位权限被拒绝")
                        .setMessage("需要开启权限后才能正常使用,请选择去设置,找到授权管理并允许定位")
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                                Toast.makeText(LoginActivity.this, "定位权限被拒绝,程序可能无法正常运行", Toast.LENGTH_LONG).show();
                            }
                        })
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent settings = AppUtils.getSettingsIntent(LoginActivity.this);
                                startActivityForResult(settings, 3);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Toast.makeText(LoginActivity.this, "定位权限被拒绝,程序可能无法正常运行", Toast.LENGTH_LONG).show();
                            }
                        })
                        .setCancelable(false)
                        .create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            // Same dialog pattern as for storage, with the camera texts.
            if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog dialog = new AlertDialog.Builder(LoginActivity.this).setTitle("拍照权限被拒绝")
                        .setMessage("需要开启权限后才能正常使用,请选择去设置,找到授权管理并允许拍照")
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                                Toast.makeText(LoginActivity.this, "拍照权限被拒绝,程序可能无法正常运行", Toast.LENGTH_LONG).show();
                            }
                        })
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent settings = AppUtils.getSettingsIntent(LoginActivity.this);
                                startActivityForResult(settings, 3);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Toast.makeText(LoginActivity.this, "拍照权限被拒绝,程序可能无法正常运行", Toast.LENGTH_LONG).show();
                            }
                        })
                        .setCancelable(false)
                        .create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
        // Called after the dialogs so that the base class still sees every result, including those
        // for other request codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void finishLogin(String redirectUrl) {
        // An empty or null redirectUrl is still passed under the "url" extra, and MainActivity
        // decides what to do with it.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("url", redirectUrl);
        // NEW_TASK together with CLEAR_TASK removes all earlier activities, so MainActivity
        // becomes the root of the task and back cannot return to the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Closes the login screen explicitly as well; the task clear already removes it from the
        // stack.
        finish();
    }
}

package cn.com.dordaza.bifu.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.AgreementOrAdPicEntity;
import cn.com.dordaza.bifu.bean.BaseRequest;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.MobileInfoEntity;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.utils.AgreementDialog;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.utils.SoftApplication;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.yanzhenjie.permission.AndPermission;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个Activity主要用来广告和liaunch
 */
public class StartupActivity extends BaseActivity {

    public static String currentCity = "";
    public static String cityCode = "";
    public static String provinceName = "";
    private String tag = StartupActivity.class.getSimpleName();
    private String[] requiredPermissions;
    private Banner banner;
    private ImageView splashImage;
    private boolean rememberPassword;
    private int bannerMode = 1;
    /**
     * Evaluated once at construction from the initial bannerMode: 1 * 2 * 1000 = 2000 ms. Changing
     * bannerMode later does not update this value; showBanner reassigns it explicitly.
     */
    private long splashDelayMs = bannerMode * 2 * 1000;
    private String targetUrl = "";
    private TextView statusView;
    private ApiRequest httpClient = new ApiRequest<>(this);
    private LocationClient locationClient;
    private StartupActivity.BaiduLocationListener locationListener = new StartupActivity.BaiduLocationListener();

    SharedPreferences openPrefs;
    long lastOpenTime = -1L;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 104: {
                    LogUtils.logErrorTagged("LYG", "-------------定位初始化----------------");
                    try {
                        // The client is created in a try block; on failure locationClient stays
                        // null and the block below is skipped.
                        locationClient = new LocationClient(getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (locationClient != null) {
                        locationClient.registerLocationListener(locationListener);
                        // start() is called before setLocOption, so the first request may use
                        // default options rather than bd09ll with address lookup.
                        locationClient.start();
                        LocationClientOption option = new LocationClientOption();
                        option.setCoorType("bd09ll");
                        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
                        option.setOpenGps(true);
                        option.setIsNeedAddress(true);
                        locationClient.setLocOption(option);
                    }
                    break;
                }
                case 105: {
                    LogUtils.logErrorTagged("LYG", "-------------定位完成----------------");
                    try {
                        // Message 105 pauses for splashDelayMs, and enterMain then pauses again,
                        // so the location path waits twice the delay before MainActivity starts.
                        Thread.sleep(splashDelayMs);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Assumes message 104 created locationClient. If construction threw there,
                    // locationClient is null and this line throws.
                    locationClient.stop();
                    LogUtils.logErrorTagged("enter home", System.currentTimeMillis() + "");
                    enterMain(targetUrl);
                    break;
                }
                case 107: {
                    goToLogin();
                    break;
                }
            }
        }
    };
    long startTime = 0;

    private void init() {
        // A remembered password triggers a credential login; otherwise a guest login (loginType
        // "3") with empty credentials is used.
        if (rememberPassword) {
            startTime = System.currentTimeMillis();
            restartIfKilled();
        } else {
            touristLogin();
        }
    }

    private void restartIfKilled() {
        x.Ext.init(this.getApplication());
        String loginName = AppPreferences.getLoginName(this);
        String password = AppPreferences.getPassword(this);
        // An empty stored login name only shows a toast. No navigation follows, so startup stops
        // on this screen.
        if (!TextUtils.isEmpty(loginName)) {
            RequestParams params = new RequestParams(ApiConstants.loginValidationUrl());
            LoginRequest request = new LoginRequest();
            params.addParameter("loginName", (Object) loginName);
            params.addParameter("password", (Object) password);
            params.addParameter("loginType", (Object) "1");
            MobileInfoEntity mobileInfo = AppUtils.getMobileInfo(this);
            // An empty string is sent when device info or its IMEI is unavailable, so the
            // parameter is always present.
            params.addParameter("imei", mobileInfo != null && mobileInfo.getImei() != null ? (Object) mobileInfo.getImei() : "");
            httpClient.getData(this, request, params, new ApiRequest.Callback2() {
                @Override
                public void onSuccess2(String response) {
                    LogUtils.logErrorTagged("LYG-autologin", response);
                    if (!TextUtils.isEmpty(response)) {
                        UserEntity userEntity = JSON.parseObject(response, UserEntity.class);
                        // Only result "1" counts as success. The credentials are written back and
                        // the user id is published to ApiConstants and RadarConfig before
                        // navigating.
                        if (userEntity != null && "1".equals(userEntity.getResult())) {
                            AppPreferences.setUserId(StartupActivity.this, userEntity.getUserid());
                            AppPreferences.setLoginName(StartupActivity.this, loginName);
                            AppPreferences.setPassword(StartupActivity.this, password);
                            Log.e("userinfo", response);
                            ApiConstants.CLIENT_KEY = userEntity.getUserid();
                            RadarConfig.userId = userEntity.getUserid();
                            // The phone number from the response is stored as the cached token.
                            ApiConstants.CACHED_TOKEN = userEntity.getPhone();
                            AppPreferences.putStringValue(StartupActivity.this, "loginResultJsonStr", response);
                            targetUrl = userEntity.getUrl();
                            enterMain(targetUrl);
                        } else {
                            if (userEntity != null) {
                                AppUtils.showToast(StartupActivity.this, userEntity.getMsg());
                            } else {
                                AppUtils.showToast(StartupActivity.this, "自动登录失败");
                            }
                            goToLogin();
                        }
                    } else {
                        AppUtils.showToast(StartupActivity.this, "自动登录失败");
                        goToLogin();
                    }
                }

                @Override
                public void onError(Throwable error, int what) {
                    AppUtils.showToast(StartupActivity.this, "自动登录失败");
                    goToLogin();
                }

                @Override
                public void onNoNetwork() {
                    goToLogin();
                }
            });
        } else {
            AppUtils.showToast(this, "请输入手机号");
        }
    }


    private void fetchBannerUrl() {
        RequestParams params = new RequestParams(ApiConstants.regRemarkListUrl());
        BaseRequest request = new BaseRequest();
        params.addParameter("type", (Object) "3");
        httpClient.postData(this, request, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String response) {
                LogUtils.logErrorTagged("getBannerUrl", response);
                if (!TextUtils.isEmpty(response)) {
                    AgreementOrAdPicEntity entity = JSON.parseObject(response, AgreementOrAdPicEntity.class);
                    if (entity != null && "1".equals(entity.getResult())) {
                        List<AgreementOrAdPicEntity.Urls> urlsList = entity.getRows();
                        // The cached list is replaced only by a non-empty result, so an empty or
                        // failed fetch keeps the previous banner data.
                        if (urlsList != null && !urlsList.isEmpty()) {
                            String json = JSON.toJSONString(urlsList);
                            AppPreferences.putStringValue(StartupActivity.this, "BANNER_URL", json);
                        }
                    } else {
                        if (entity != null) {
                            LogUtils.logErrorTagged("ERROR", "Get banner url error");
                        } else {
                            LogUtils.logErrorTagged("ERROR", "Get banner url error");
                        }
                    }
                } else {
                    LogUtils.logErrorTagged("ERROR", "Get banner url error");
                }
                // Every outcome, whether success, error or no network, schedules the same
                // follow-up message.
                scheduleEnterMain();
            }

            @Override
            public void onError(Throwable error, int what) {
                LogUtils.logErrorTagged("ERROR", "Get banner url error");
                scheduleEnterMain();
            }

            @Override
            public void onNoNetwork() {
                scheduleEnterMain();
            }
        });
    }

    private void initViews() {
        banner = (Banner) findViewById(R.id.banner);
        splashImage = (ImageView) findViewById(R.id.iv_startup);
        splashImage.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(splashImage, "alpha", 0f, 1f);
        animator.setDuration(50);
        animator.start();
        banner.setVisibility(View.GONE);
        rememberPassword = AppPreferences.getBooleanValue(this, "REMEMBER_PASSWORD");
    }

    private boolean isHuaweiDevice() {
        String brand = Build.MANUFACTURER;
        if ("huawei".equalsIgnoreCase(brand)) {
            return true;
        }
        return false;
    }

    private void goToLogin() {
        startActivity(new Intent(StartupActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reset before super.onCreate so that base class setup sees the cleared value.
        SoftApplication.pid = 0;
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏  
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        setContentView(R.layout.activity_startup);
        initViews();

        String isFirstApp = AppPreferences.getFirstApp(this);
        SharedPreferences userSettings = getSharedPreferences("open", 0);
        openPrefs = userSettings;
        if (openPrefs != null) {
            // "pretime" is stored as a string; a non-numeric value makes parseLong throw during
            // onCreate. -1 means no previous open was recorded.
            long time = Long.parseLong(openPrefs.getString("pretime", "-1"));
            lastOpenTime = time;
        }
        // An empty first-app marker means the agreement was never accepted. Collection auth and
        // init() only run after confirmation.
        if (isFirstApp.isEmpty()) {
            AgreementDialog dialog = new AgreementDialog(this, R.style.dialog, "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可阅读", new AgreementDialog.AgreementListener() {
                @Override
                public void onAgreementClick(Dialog dialogShow, boolean clickConfirm, String agreementType) {
                    if (agreementType.equals("fwxy")) {
                        openUserAgreement();
                    } else if (agreementType.equals("yszc")) {
                        openPrivacyPolicy();
                    } else if (agreementType.equals("cancel")) {
                        // Cancel finishes the activity. Confirm is handled separately below, so a
                        // single callback may carry both a link type and a confirm.
                        finish();
                    }
                    if (clickConfirm) {
                        dialogShow.dismiss();
                        // The marker is written first so the dialog is not shown again on later
                        // launches.
                        AppPreferences.setFirstApp(StartupActivity.this, "1");
                        JCollectionAuth.setAuth(getApplicationContext(), true);
                        LogUtils.logErrorTagged("lyg-jiguang", "RegistrationID: " + JPushInterface.getRegistrationID(getApplicationContext()));
                        init();
                    }
                }
            });
            dialog.setTitleText("服务协议和隐私政策").show();
        } else {
            long currentTime = System.currentTimeMillis();
            long startTotalTime = currentTime - lastOpenTime;
            LogUtils.logErrorTagged("LYG-TTT", lastOpenTime + "<>" + startTotalTime);
            JCollectionAuth.setAuth(getApplicationContext(), true);
            init();
        }
    }


    //打开隐私政策
    private void openPrivacyPolicy() {
        Intent intent = new Intent(StartupActivity.this, TourWebView.class);
        intent.putExtra("hasTitle", true);
        intent.putExtra("url", ApiConstants.secretAgreementPageUrl());
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    //服务协议
    private void openUserAgreement() {
        Intent intent = new Intent(StartupActivity.this, TourWebView.class);
        intent.putExtra("hasTitle", true);
        String url = ApiConstants.serviceAgreementPageUrl();
        if (TextUtils.isEmpty(url)) {
            // Retries the same getter once if the first call returned an empty URL.
            url = ApiConstants.serviceAgreementPageUrl();
        }
        intent.putExtra("title", "服务协议");
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void showBanner() {
        String jsonString = AppPreferences.getStringValue(this, "BANNER_URL");
        if (TextUtils.isEmpty(jsonString)) return;
        List<AgreementOrAdPicEntity.Urls> listData = JSON.parseArray(jsonString, AgreementOrAdPicEntity.Urls.class);
        if (listData != null && !listData.isEmpty()) {
            splashImage.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            bannerMode = 1;
            // 1 * 1 * 1000 = 1000 ms wait once a banner is shown.
            splashDelayMs = bannerMode * 1 * 1000;
            AppPreferences.putIntValue(this, "AdPictureSize", 1);
            banner.setBannerStyle(0);
            banner.setImageLoader(new BannerImageLoader());
            List<String> images = new ArrayList<>();
            for (int i = 0; i < listData.size(); i++) {
                String url = listData.get(i).getUrl();
                images.add(url);
            }

            //图片加载地址
            banner.setImages(images);
            banner.setBannerAnimation(Transformer.DepthPage);
            banner.isAutoPlay(true);
            // After showBanner runs, splashDelayMs is 1 * 1 * 1000 = 1000 ms instead of the
            // field's initial 1 * 2 * 1000 = 2000 ms, so a shown banner shortens the pause before
            // MainActivity.
            banner.setViewPagerIsScroll(true);
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(6);
            banner.start();
            //设置点击事件
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                }
            });
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * 自定义的图片加载器
     */
    public class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            // Skips the load once the hosting activity is finishing or destroyed.
            if (!isActivityDead((Activity) context)) {
                //Glide 加载图片简单用法
                RoundedCorners roundedCorners = new RoundedCorners(20);
                RequestOptions options = new RequestOptions()
                        .transform(roundedCorners);

                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        }
    }

    private void scheduleEnterMain() {
        // Message 108 has no case in handleMessage, so this delayed message currently has no
        // effect.
        handler.sendEmptyMessageDelayed(108, 4000);
    }

    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("存储、定位和IMEI权限为必选项，全部开通才可以正常使用APP，请到设置中开启")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            AndPermission.with(StartupActivity.this).runtime().setting().start(4);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // init() runs after opening settings, without waiting for the user to
                        // return or checking whether permissions were granted.
                        init();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        init();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void showLoginFailedDialog() {
        new AlertDialog.Builder(this)
                .setMessage("登录失败，请检查网络后重试！")
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Retry repeats the guest login, even when startup first tried a
                        // remembered-password login.
                        touristLogin();
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Result 4 only counts when it covers every required permission. allGranted is computed
        // but init() runs either way. Any other code except 123 falls through to the settings
        // dialog.
        if (requestCode == 4 && grantResults.length == requiredPermissions.length) {
            boolean allGranted = true;
            for (int gr : grantResults) {
                if (gr == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    break;
                }
            }
            init();
        } else if (requestCode == 123) {
            // Assumes at least one result; an empty grantResults array for code 123 throws. 0 is
            // PERMISSION_GRANTED.
            if (grantResults[0] == 0) {
                init();
            } else {
                Toast.makeText(this.getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
            }
        } else {
            showPermissionDialog();
        }
    }

    private void touristLogin() {
        x.Ext.init(this.getApplication());
        LoginRequest request = new LoginRequest();
        RequestParams params = new RequestParams(ApiConstants.loginValidationUrl());
        params.addParameter("loginName", (Object) "");
        params.addParameter("password", (Object) "");
        params.addParameter("loginType", (Object) "3");
        MobileInfoEntity mobileInfo = AppUtils.getMobileInfo(this);
        params.addParameter("imei", mobileInfo != null && mobileInfo.getImei() != null ? (Object) mobileInfo.getImei() : "");
        ApiRequest<UserEntity> apiRequest = new ApiRequest<>();
        apiRequest.getData(this, request, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String response) {
                // dismissSlideDialog is called on every path so the progress indicator is cleared
                // whatever the result.
                dismissSlideDialog();
                LogUtils.logErrorTagged("LYG-游客", response);
                if (!TextUtils.isEmpty(response)) {
                    UserEntity userEntity = new Gson().fromJson(response, UserEntity.class);
                    // userEntity is dereferenced here before the null check on the next line, so a
                    // response the parser maps to null throws at this point.
                    LogUtils.logErrorTagged("LYG-游客2", userEntity.getResult() + "<>" + userEntity.getResult());
                    if (userEntity != null && "1".equals(userEntity.getResult())) {
                        AppPreferences.setUserId(StartupActivity.this, userEntity.getUserid());
                        AppPreferences.setThreeLogin(StartupActivity.this, userEntity.getEnable());
                        ApiConstants.CLIENT_KEY = userEntity.getUserid();
                        RadarConfig.userId = userEntity.getUserid();
                        AppPreferences.putStringValue(StartupActivity.this, "loginResultJsonStr", response);
                        targetUrl = userEntity.getUrl();
                        enterMain(targetUrl);
                    } else {
                        if (userEntity != null) {
                            AppUtils.showToast(StartupActivity.this, userEntity.getMsg());
                        } else {
                            AppUtils.showToast(StartupActivity.this, "登录失败");
                        }
                        showLoginFailedDialog();
                    }
                } else {
                    AppUtils.showToast(StartupActivity.this, "登录失败");
                    showLoginFailedDialog();
                }
            }

            @Override
            public void onError(Throwable error, int what) {
                dismissSlideDialog();
                showLoginFailedDialog();

            }

            @Override
            public void onNoNetwork() {
                LogUtils.logErrorTagged("LYG-ConnectError", "----------1-----------");
                dismissSlideDialog();
                showLoginFailedDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops location updates so the listener no longer fires after the activity is gone.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    public class BaiduLocationListener implements BDLocationListener {

        public void onLocation(BDLocation location) {

        }

        @Override
        public void onReceiveLocation(BDLocation loc) {
            String city = "";
            if (loc == null) {
                LogUtils.logErrorTagged("location failed", System.currentTimeMillis() + "");
            } else {
                double latitude = loc.getLatitude();
                double longitude = loc.getLongitude();
                float radius = loc.getRadius();
                city = loc.getCity();
                String province = loc.getProvince();
                // This local shadows the static cityCode field, so the static field is never
                // updated here; only currentCity is.
                String cityCode = loc.getCityCode();
                StartupActivity.currentCity = city;
                LogUtils.logErrorTagged("location success", +System.currentTimeMillis() + ">>>province:" + province + ">>>city:" + city + ">>>cityCode:" + cityCode);
            }

            // With a null location, city stays "" and the area code is derived from an empty city
            // name.
            AppPreferences.putStringValue(StartupActivity.this, "AREA_CODE", AppUtils.getAreaCode(city));
            // Posted even when loc is null, so startup continues whether or not a location fix
            // arrived.
            handler.sendEmptyMessageDelayed(105, 0);
        }
    }

    private void enterMain(String url) {
        try {
            // Sleeps on the calling thread for splashDelayMs (1000 or 2000 ms). enterMain is
            // reached from network callbacks and from the handler, so if those run on the main
            // thread the UI is blocked for that time.
            Thread.sleep(splashDelayMs);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, MainActivity.class);
        // The url argument is not forwarded; MainActivity always receives an empty "url" extra.
        intent.putExtra("url", "");
        // CLEAR_TASK with NEW_TASK removes this activity and any others in the task, so no
        // finish() call is needed here, unlike goToLogin.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    public static final void forceEnableGps(Context context) {
        Intent forceGPSInt = new Intent();
        forceGPSInt.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
        forceGPSInt.addCategory(Intent.CATEGORY_ALTERNATIVE);
        forceGPSInt.setData(Uri.parse("custom:3"));

        try {
            // Sends a broadcast to the system settings widget; with the try block, a cancelled
            // intent only logs.
            PendingIntent.getBroadcast(context, 0, forceGPSInt, 0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
        LogUtil.e("帮助用户强制打开GPS");
    }

    /**
     * 检查位置服务是否已经打开
     *
     * @param context 上下文
     * @return boolean 是否已经打开
     */
    private final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));

        // True if either GPS or network location is enabled.
        boolean gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkStatus = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gpsStatus || networkStatus) {
            return true;
        }
        return false;
    }

    /**
     * 判断Activity是否Destroy了
     *
     * @return true:已销毁  false:未销毁
     */
    public static boolean isActivityDead(Activity activity) {
        // isDestroyed only exists from API 17 (JELLY_BEAN_MR1); below that, only null and
        // isFinishing are checked.
        return (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()));
    }

}

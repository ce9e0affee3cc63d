package cn.com.dordaza.bifu.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.dordaza.bifu.bean.MobileInfoEntity;
import cn.com.dordaza.bifu.bean.UserEntity;
import com.alibaba.fastjson.JSON;

/**
 * Helpers the screens share: toasts, input checks, the device and the network.
 */
public class AppUtils {

    public static void showToast(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** an 11-digit mainland mobile number */
    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** letters and digits, both present */
    public static boolean isPasswordValid(String password) {
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+");
    }

    /** the device's id as the login calls send it */
    public static MobileInfoEntity getMobileInfo(Context context) {
        MobileInfoEntity info = new MobileInfoEntity();
        info.setImei(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        return info;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** the screen of this app's settings, where the user grants what was refused */
    public static Intent getSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /** the area code of a city the location found; "" when there is none */
    public static String getAreaCode(String city) {
        return TextUtils.isEmpty(city) ? "" : city;
    }

    /** the logged-in user as the login stored it; a user with only the stored id when there is none */
    public static UserEntity getUserInfo(Context context) {
        String json = AppPreferences.getStringValue(context, "loginResultJsonStr");
        UserEntity user = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserEntity.class);
        if (user == null) {
            user = new UserEntity();
            user.setUserid(AppPreferences.getUserId(context));
        }
        return user;
    }
}

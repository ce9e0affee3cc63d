package cn.com.dordaza.bifu.smallclass.util;

import android.content.Context;
import android.text.TextUtils;

public class LoginUtil {

    /** 账号是否登录: a login leaves its sign in ConfigurationUtil.sign, a logout empties it. */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(ConfigurationUtil.sign);
    }
}

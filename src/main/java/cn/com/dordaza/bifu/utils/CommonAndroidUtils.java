package cn.com.dordaza.bifu.utils;

import android.content.Context;

import cn.com.dordaza.bifu.bean.MobileInfoEntity;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.smallclass.util.DensityUtil;

/**
 * The helpers the older screens call under these names: sizes, the logged-in user, toasts, the
 * network and the device. Each is AppUtils' one (sizes: DensityUtil's).
 */
public class CommonAndroidUtils {

    /** dp to whole pixels of this screen */
    public static int dip2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static UserEntity getUserInfo(Context context) {
        return AppUtils.getUserInfo(context);
    }

    public static void showToast(Context context, String msg) {
        AppUtils.showToast(context, msg);
    }

    public static boolean isNetworkConnected(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }

    public static MobileInfoEntity getPhoneInfo(Context context) {
        return AppUtils.getMobileInfo(context);
    }
}

package cn.com.dordaza.bifu.smallclass.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

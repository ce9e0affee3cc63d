/*
 * Reads, writes and removes single values in the private SharedPreferences file "lx", choosing a
 * typed accessor from the runtime simple class name of the value passed in. get returns Object, so
 * callers must cast the result. put and remove use commit, which writes synchronously on the
 * calling thread.
 */
package cn.com.dordaza.bifu.smallclass.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    private static final String PREF_NAME = "lx";

    /**
     * @说明 从SharedPreferences中读取数据,默认存在"lx"这个表中，传进来的是String、int、float、boolean等数据类型，需要强转
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // The default must not be null, because its class picks the getter. For example, get(ctx,
        // "k", 0) takes the Integer branch and returns the stored int or 0.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        } else if ("Character".equals(type)) {
            // A Character default reads a String, so the result comes back as a String and not a
            // Character. A default of any other unlisted class returns null.
            return sp.getString(key, defaultObject.toString());
        }

        return null;
    }

    /**
     * @说明 向SharedPreferences存数据，默认存到"lx"这个表中，传进来什么数据类型就存什么数据类型，Byte类型以字符串存储，其他没有对应的数据类型不会做出反应
     */
    public static void put(Context context, String key, Object object) {

        // The value must not be null. A Byte is stored as its string form, so reading it back
        // needs a String default. A value of any other unlisted class records nothing before the
        // commit.
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        } else if ("Byte".equals(type)) {
            editor.putString(key, object.toString());
        }


        editor.commit();
    }

    /**
     * 清空某个key的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }
}

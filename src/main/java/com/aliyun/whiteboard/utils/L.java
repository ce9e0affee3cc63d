/*
 * Logging wrapper over android.util.Log with four levels, each with a form that takes a tag and
 * one that uses the default tag. Every tag is prefixed with the fixed MODULE string, and nothing
 * is logged while isOpen is false.
 */
package com.aliyun.whiteboard.utils;

import android.util.Log;

public class L {
    private static final String MODULE = "AliyunWhiteBoard-";
    private static boolean isOpen = true;
    private static final String DEFAULT_TAG = "";

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isOpen) {
            // Built on each call, so a caller tag "Foo" logs as the module prefix followed by Foo.
            String key = MODULE + tag;
            Log.d(key, msg);
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isOpen) {
            String key = MODULE + tag;
            Log.i(key, msg);
        }
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (isOpen) {
            String key = MODULE + tag;
            Log.w(key, msg);
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isOpen) {
            String key = MODULE + tag;
            Log.e(key, msg);
        }
    }
}

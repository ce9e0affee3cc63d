/*
 * Static logging facade where every overload ends in a three-argument level method, which passes
 * the level, tag, message and throwable to one shared handler. The handler starts as
 * DefaultLoggerHandler, and setLoggerHandler replaces it for all later calls in the process.
 */
package com.aliyun.roompaas.base.log;

import androidx.annotation.h0;
import androidx.annotation.i0;

/**
 * Log Manager
 * 对外提供的 Log 操作工具类;
 * 也可作为抽象/统一的 Log Utility Facade, 由接入层
 * 针对此抽象入口提供多种形式的 Handler, 定制Log行为, 方便接入的定制化
 */
public class Logger {

    private static final String TAG = "Logger";
    private static LoggerHandler loggerHandler;

    static {
        loggerHandler = new DefaultLoggerHandler();
    }

    /**
     * The Object overloads log under the fixed tag "Logger", and String.valueOf turns a null
     * message into "null".
     */
    public static void d(@i0 Object msg) {
        d(TAG, String.valueOf(msg));
    }

    public static void e(@i0 Object msg) {
        e(TAG, String.valueOf(msg));
    }

    public static void i(@i0 Object msg) {
        i(TAG, String.valueOf(msg));
    }

    public static void w(@i0 Object msg) {
        w(TAG, String.valueOf(msg));
    }

    /**
     * The two-argument overloads pass a null throwable.
     */
    public static void d(@i0 String tag, @h0 String msg) {
        d(tag, msg, null);
    }

    public static void e(@i0 String tag, @h0 String msg) {
        e(tag, msg, null);
    }

    public static void i(@i0 String tag, @h0 String msg) {
        i(tag, msg, null);
    }

    public static void w(@i0 String tag, @h0 String msg) {
        w(tag, msg, null);
    }

    public static void d(@i0 String tag, @i0 String msg, @i0 Throwable t) {
        loggerHandler.log(LogLevel.DEBUG, tag, msg, t);
    }

    public static void e(@i0 String tag, @i0 String msg, @i0 Throwable t) {
        loggerHandler.log(LogLevel.ERROR, tag, msg, t);
    }

    public static void i(@i0 String tag, @i0 String msg, @i0 Throwable t) {
        loggerHandler.log(LogLevel.INFO, tag, msg, t);
    }

    public static void w(@i0 String tag, @i0 String msg, @i0 Throwable t) {
        loggerHandler.log(LogLevel.WARN, tag, msg, t);
    }

    /**
     * Replaces the handler for all later calls; after a null is set, every logging call throws
     * NullPointerException.
     */
    public static void setLoggerHandler(@h0 LoggerHandler loggerHandler) {
        Logger.loggerHandler = loggerHandler;
    }
}

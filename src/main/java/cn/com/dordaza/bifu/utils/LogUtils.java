/*
 * Wrappers over android.util.Log that write only while a static debug flag is on. Each message
 * gets the DEBUG_MODE--> prefix, and an empty or null tag falls back to SIMPLE_DEBUG_TAG.
 */
package cn.com.dordaza.bifu.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

	/**
	 * Shared by all callers and false until setDebugMode(true), so every call before that writes
	 * nothing.
	 */
	private static boolean debugMode = false;
	public static final String defaultTag = "SIMPLE_DEBUG_TAG";
	public static final String debugPrefix = "DEBUG_MODE-->";

	// 设置是否开启日志调试模式
	public static void setDebugMode(boolean mode) {
		debugMode = mode;
	}

	public static void logErrorTagged(String tag, String msg) {
		if (debugMode) {
			// Example: tag "" with msg "x" logs "DEBUG_MODE-->x" at error level under
			// SIMPLE_DEBUG_TAG.
			Log.e(TextUtils.isEmpty(tag) ? defaultTag : tag,
					new StringBuilder().append(debugPrefix).append(msg)
							.toString());
		}
	}

	public static void logInfoTagged(String tag, String msg) {
		if (debugMode) {
			Log.i(TextUtils.isEmpty(tag) ? defaultTag : tag,
					new StringBuilder().append(debugPrefix).append(msg)
							.toString());
		}
	}

	public static void logWarnTagged(String tag, String msg) {
		if (debugMode) {
			Log.w(TextUtils.isEmpty(tag) ? defaultTag : tag,
					new StringBuilder().append(debugPrefix).append(msg)
							.toString());
		}
	}

	public static void logError(String msg) {
		if (debugMode) {
			// Unlike the tagged variants, this one always uses the default tag.
			Log.e(defaultTag,
					new StringBuilder().append(debugPrefix).append(msg)
							.toString());
		}
	}

	public static void logDebugTagged(String tag, String msg) {
		if (debugMode) {
			Log.d(TextUtils.isEmpty(tag) ? defaultTag : tag,
					new StringBuilder().append(debugPrefix).append(msg)
							.toString());
		}
	}

}

/*
 * Stores and reads small app settings in Android SharedPreferences files. Instances wrap one file
 * named by the caller. The static methods all reopen the shared file named by mStrDeviceConfig,
 * through fixed keys or through generic typed get/save helpers. Four search histories each live in
 * their own file as one comma-separated string with a trailing comma. The save methods append to
 * that string and the list methods split it back into at most ten entries. Every value survives
 * restarts until it is removed, the file is cleared, or the key is overwritten, including by a
 * generic helper given the same key name.
 */
package cn.com.dordaza.bifu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Arrays;
import java.util.List;

public class SharedPreferencesUtil {

	private Context mContext;

	/**
	 * Opened once in the constructor, so every instance method reads and writes only that file,
	 * never the static methods' BiFuInfo file unless the same name was passed in.
	 */
	private SharedPreferences sp;

	/**
	 * MODE_PRIVATE keeps the file to this app, and any instance or Context opening the same
	 * filename sees the same stored values.
	 */
	public SharedPreferencesUtil(Context context, String filename) {
		mContext = context;
		sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
	}

	public String getString(String key, String defVal) {
		return sp.getString(key, defVal);
	}

	public int getInt(String key, int defVal) {
		return sp.getInt(key, defVal);
	}

	public void saveString(String key, String val) {
		// commit() writes to disk synchronously on the calling thread, so the value is persisted
		// when this returns.
		sp.edit().putString(key, val).commit();
	}

	public void saveInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public void saveLong(String key, long value) {
		sp.edit().putLong(key, value).commit();
	}

	/**
	 * Returns 0 both for a stored 0 and for a missing key.
	 */
	public long getLong(String key) {
		return sp.getLong(key, 0);
	}

	/**
	 * Removes only this key and leaves the rest of the instance's file intact.
	 */
	public void delet(String key) {
		Editor editor = sp.edit();
		editor.remove(key);
		editor.commit();
	}

	/**
	 * Removes every key in the file given to the constructor.
	 */
	public void clear() {
		Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}


	/**
	 * File name shared by all static accessors below. Changing it would make previously saved
	 * values unreachable, because they stay in the old file.
	 */
	private static String mStrDeviceConfig = "BiFuInfo";
	private static String loginNameKey = "loginName";
	private static String passWordKey = "passWord";
	private static String isjoinyq = "isjoinyq";
	private static String iszs = "iszs";
	private static String isrefresh = "isrefresh";
	private static String fristapp = "fristApp";
	private static String userInfoKey = "userInfoKey";
	private static String NoticeCount = "NoticeCount";
	private static String select_index = "select_index";
	private static String UserId = "userId";
	private static String isFirstOpenKey = "isFirstOpen"; //是否首次打开标识


	private static String userSignature = "userSignature";

	/**
	 * Each named setter/getter pair below stores a String under its fixed key. Its getter returns
	 * "" when the value was never set or after clearUserInfo, so callers cannot tell "" from
	 * absent.
	 */
	public static void setFristApp(Context context, String fristApp) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(fristapp, fristApp);
		editor.commit();
	}

	public static String getFristApp(Context context) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		String mStrLoginName = sp.getString(fristapp, "");
		return mStrLoginName;
	}

	public static void setisjoinYQ(Context context, String isjion) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(isjoinyq, isjion);
		editor.commit();
	}

	public static String getisjoinYQ(Context context) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		String mStrLoginName = sp.getString(isjoinyq, "");
		return mStrLoginName;
	}

	public static void setLoginName(Context context, String LoginName) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(loginNameKey, LoginName);
		editor.commit();
	}

	public static String getLoginName(Context context) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		String mStrLoginName = sp.getString(loginNameKey, "");
		return mStrLoginName;
	}

	public static void setisZS(Context context, String zs) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(iszs, zs);
		editor.commit();
	}

	public static String getisZS(Context context) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		String zs = sp.getString(iszs, "");
		return zs;
	}

	public static void setPassWord(Context context, String PassWord) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(passWordKey, PassWord);
		editor.commit();
	}

	public static String getPassWord(Context context) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		String mStrLoginName = sp.getString(passWordKey, "");
		return mStrLoginName;
	}

	public static void setisRefreshZYGC(Context context, String isrefresh1) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(isrefresh, isrefresh1);
		editor.commit();
	}

	public static String getisRefreshZYGC(Context context) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		String mStrLoginName = sp.getString(isrefresh, "");
		return mStrLoginName;
	}

	public static void setUserInfo(Context context, String userinfo) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(userInfoKey, userinfo);
		editor.commit();
	}

	public static String getUserInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		String mStrLoginName = sp.getString(userInfoKey, "");
		return mStrLoginName;
	}

	/**
	 * Clears the whole BiFuInfo file, not just userInfoKey. Login name, user id, flags, values
	 * written by the generic save methods, and the first-open marker all go, so getIsFirstOpen
	 * returns true again. The search_history files are separate and are not touched.
	 */
	public static void clearUserInfo(Context context) {
		// Mode 0 is MODE_PRIVATE, so this opens the same file as the methods that pass the
		// constant.
		SharedPreferences userInfo = context.getSharedPreferences(mStrDeviceConfig, 0);
		Editor edit = userInfo.edit();
		edit.clear();
		edit.commit();
	}

	public static String getUserSignature(Context context){
		return "";
	}

	public static void setSignatureDirect(Context context, String s) {
		SharedPreferences userInfo = context.getSharedPreferences(mStrDeviceConfig, 0);
		Editor edit = userInfo.edit();
		edit.putString(userSignature, s);
		edit.commit();
	}

	public static String getSignatureDirect(Context context) {
		SharedPreferences userInfo = context.getSharedPreferences(mStrDeviceConfig, 0);
		return userInfo.getString(userSignature, "");
	}

	public static void setUserId(Context context, String userId) {
		SharedPreferences userInfo = context.getSharedPreferences(mStrDeviceConfig, 0);
		Editor edit = userInfo.edit();
		edit.putString(UserId, userId);
		edit.commit();
	}

	public static String getNoticeCount(Context context) {
		SharedPreferences userInfo = context.getSharedPreferences(mStrDeviceConfig, 0);
		return userInfo.getString(NoticeCount, "");
	}

	public static void setNoticeCount(Context context, String ss) {
		SharedPreferences userInfo = context.getSharedPreferences(mStrDeviceConfig, 0);
		Editor edit = userInfo.edit();
		edit.putString(NoticeCount, ss);
		edit.commit();
	}

	public static String getselect_index(Context context) {
		SharedPreferences userInfo = context.getSharedPreferences(mStrDeviceConfig, 0);
		return userInfo.getString(select_index, "");
	}

	public static void setselect_index(Context context, String ss) {
		SharedPreferences userInfo = context.getSharedPreferences(mStrDeviceConfig, 0);
		Editor edit = userInfo.edit();
		edit.putString(select_index, ss);
		edit.commit();
	}

	public static String getUserId(Context context) {
		SharedPreferences userInfo = context.getSharedPreferences(mStrDeviceConfig, 0);
		return userInfo.getString(UserId, "");
	}

	/**
	 * The key is a literal here rather than one of the static key fields, so a rename must change
	 * both this method and getThreeLogin.
	 */
	public static void setThreeLogin(Context context, String ThreeLogin) {
		SharedPreferences userInfo = context.getSharedPreferences(mStrDeviceConfig, 0);
		Editor edit = userInfo.edit();
		edit.putString("ThreeLogin", ThreeLogin);
		edit.commit();
	}

	public static String getThreeLogin(Context context) {
		SharedPreferences userInfo = context.getSharedPreferences(mStrDeviceConfig, 0);
		return userInfo.getString("ThreeLogin", "");
	}

	/**
	 * Writes into the same BiFuInfo file as the named keys, so passing a key such as "loginName"
	 * overwrites what setLoginName stored. A null context is silently ignored.
	 */
	public static void saveString(Context context, String key, String value) {
		if (context == null) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns "" when the context is null or the key is missing. SharedPreferences throws
	 * ClassCastException if the key holds a non-String value, e.g. one written by saveInt.
	 */
	public static String getString(Context context, String key) {
		String result = "";
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig, Context.MODE_PRIVATE);
			result = sp.getString(key, "");
		}
		return result;
	}

	public static void saveInt(Context context, String key, int value) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig, Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putInt(key, value);
			editor.commit();
		}
	}

	/**
	 * A null context, a missing key and a stored 0 all yield 0. Use hasKey to tell them apart.
	 */
	public static int getInt(Context context, String key){
		int result = 0;
		if (context != null){
			SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig, Context.MODE_PRIVATE);
			result = sp.getInt(key, 0);
		}
		return result;
	}

	/**
	 * Unlike saveString and saveInt, there is no null check, so the context must be non-null here
	 * and in the methods below.
	 */
	public static void saveLong(Context context, String key, long value) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static long getLong(Context context, String key){
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig, Context.MODE_PRIVATE);
		return sp.getLong(key, 0);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Defaults to false when the key is absent.
	 */
	public static boolean getBoolean(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		return sp.getBoolean(key, false);
	}

	/**
	 * Returns true for a key of any type, including one stored with an empty or zero value.
	 */
	public static boolean hasKey(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		return sp.contains(key);
	}

	/**
	 * 设置已经不是第一次打开
	 */
	public static void setHasOpen(Context context) {
		// Pairs with getIsFirstOpen. Once this writes false, later calls there return false until
		// the file is cleared.
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean(isFirstOpenKey, false);
		editor.commit();
	}

	/**
	 * 应用是否第一次打开
	 */
	public static boolean getIsFirstOpen(Context context) {
		SharedPreferences sp = context.getSharedPreferences(mStrDeviceConfig,
				Context.MODE_PRIVATE);
		// The default of true is what makes a fresh install, or a file emptied by clearUserInfo,
		// read as a first open.
		return sp.getBoolean(isFirstOpenKey, true);
	}

	/**
	 * 保存搜索历史
	 */
	public static void save_search(Context context, String search ) {
		// History is one string of entries each followed by a comma, e.g. "a,b,", so a term
		// containing a comma would later split into two entries.
		SharedPreferences search_history = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
		String history =search_history.getString("history", "");
		StringBuilder sb = new StringBuilder(history);
		// Wrapping both sides in commas matches whole entries only. With history "abc,b," the text
		// checked is ",abc,b,". Searching "b" finds ",b," and is skipped, while "bc" is not found
		// and is appended.
		if (!("," + history).contains("," + search + ",")) {
			sb.append(search + ",");
			SharedPreferences.Editor edit = search_history.edit();
			edit.putString("history", sb.toString());
			// apply() updates memory at once and writes to disk in the background, unlike the
			// commit() calls elsewhere.
			edit.apply();
		}
	}
	/**
	 * Returns the ten most recent entries. With twelve stored it returns entries 3 to 12 in save
	 * order. An empty history gives a one-element list holding "", because "".split(",") yields
	 * [""]. The Arrays.asList result is fixed-size, so add or remove throws
	 * UnsupportedOperationException.
	 */
	public static List getHistoryList(Context context){
		SharedPreferences preferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
		String history = preferences.getString("history", "");
		String[] split = history.split(",");
		String[] strings =new String[10];  //固定显示内容搜索的十条记录
		List list;
		if(split.length>10){
			// Copies the last ten elements. For length 12 it starts at index 2.
			System.arraycopy(split, split.length - 10, strings, 0, 10);
			list=Arrays.asList(strings);
		}else{
			list= Arrays.asList(split);
		}
		return list;
	}

	/**
	 * 清除搜索历史
	 */
	public static void cleanHistory(Context context){
		// Empties only the search_history file, leaving histories 2 to 4 and BiFuInfo untouched.
		SharedPreferences preferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.clear();
		edit.apply();
	}


	/**
	 * Same scheme as save_search, but stored in its own file and key, so the four histories never
	 * see each other's entries.
	 */
	public static void save_search2(Context context, String search ) {
		SharedPreferences search_history = context.getSharedPreferences("search_history2", Context.MODE_PRIVATE);
		String history =search_history.getString("history2", "");
		StringBuilder sb = new StringBuilder(history);
		if (!("," + history).contains("," + search + ",")) {
			sb.append(search + ",");
			SharedPreferences.Editor edit = search_history.edit();
			edit.putString("history2", sb.toString());
			edit.apply();
		}
	}
	/**
	 * Unlike getHistoryList, this keeps the first ten entries, which are the oldest, not the most
	 * recent.
	 */
	public static List getHistoryList2(Context context){
		SharedPreferences preferences = context.getSharedPreferences("search_history2", Context.MODE_PRIVATE);
		String history = preferences.getString("history2", "");
		String[] split = history.split(",");
		String[] strings =new String[10];  //固定显示内容搜索的十条记录
		List list;
		if(split.length>10){
			// With twelve entries this copies indexes 0 to 9, so the two newest searches are not
			// returned.
			System.arraycopy(split, 0, strings, 0, 10);
			list=Arrays.asList(strings);
		}else{
			list= Arrays.asList(split);
		}
		return list;
	}
	public static void cleanHistory2(Context context){
		SharedPreferences preferences = context.getSharedPreferences("search_history2", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.clear();
		edit.apply();
	}

	/**
	 * Same append-if-absent scheme as save_search, using the search_history3 file.
	 */
	public static void save_search3(Context context, String search ) {
		SharedPreferences search_history = context.getSharedPreferences("search_history3", Context.MODE_PRIVATE);
		String history =search_history.getString("history3", "");
		StringBuilder sb = new StringBuilder(history);
		if (!("," + history).contains("," + search + ",")) {
			sb.append(search + ",");
			SharedPreferences.Editor edit = search_history.edit();
			edit.putString("history3", sb.toString());
			edit.apply();
		}
	}
	/**
	 * Like getHistoryList2, this returns the oldest ten entries when more than ten are stored.
	 */
	public static List getHistoryList3(Context context){
		SharedPreferences preferences = context.getSharedPreferences("search_history3", Context.MODE_PRIVATE);
		String history = preferences.getString("history3", "");
		String[] split = history.split(",");
		String[] strings =new String[10];  //固定显示内容搜索的十条记录
		List list;
		if(split.length>10){
			System.arraycopy(split, 0, strings, 0, 10);
			list=Arrays.asList(strings);
		}else{
			list= Arrays.asList(split);
		}
		return list;
	}
	public static void cleanHistory3(Context context){
		SharedPreferences preferences = context.getSharedPreferences("search_history3", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.clear();
		edit.apply();
	}

	/**
	 * Same append-if-absent scheme as save_search, using the search_history4 file.
	 */
	public static void save_search4(Context context, String search ) {
		SharedPreferences search_history = context.getSharedPreferences("search_history4", Context.MODE_PRIVATE);
		String history =search_history.getString("history4", "");
		StringBuilder sb = new StringBuilder(history);
		if (!("," + history).contains("," + search + ",")) {
			sb.append(search + ",");
			SharedPreferences.Editor edit = search_history.edit();
			edit.putString("history4", sb.toString());
			edit.apply();
		}
	}
	/**
	 * Like getHistoryList2, this returns the oldest ten entries when more than ten are stored.
	 */
	public static List getHistoryList4(Context context){
		SharedPreferences preferences = context.getSharedPreferences("search_history4", Context.MODE_PRIVATE);
		String history = preferences.getString("history4", "");
		String[] split = history.split(",");
		String[] strings =new String[10];  //固定显示内容搜索的十条记录
		List list;
		if(split.length>10){
			System.arraycopy(split, 0, strings, 0, 10);
			list=Arrays.asList(strings);
		}else{
			list= Arrays.asList(split);
		}
		return list;
	}
	public static void cleanHistory4(Context context){
		SharedPreferences preferences = context.getSharedPreferences("search_history4", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.clear();
		edit.apply();
	}

}

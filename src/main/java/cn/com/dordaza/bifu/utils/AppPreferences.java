/*
 * Persists app state in Android SharedPreferences through static helpers that reopen the private
 * file named by prefsName on every call, plus an instance wrapper bound to whatever file name its
 * constructor receives. Login name, password, user info, signature, id, notice count and the
 * string flags all share that one main file under the fixed keys below, so clearAllPreferences
 * wipes them together. Search histories live apart in six files, search_history through
 * search_history6, each holding one comma-terminated string that an add method appends to and a
 * get method splits back into at most ten entries. Most writes use commit, which blocks until the
 * value is on disk, while search history writes use apply, which returns at once.
 */
package cn.com.dordaza.bifu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

/**
 * 本地存储
 */
public class AppPreferences {
	/**
	 * Name of the main file used by every static method; the key strings below are the names under
	 * which values already sit on devices, so changing any of them leaves earlier saved values
	 * unreadable under the new name.
	 */
	private static String prefsName = "BiFuInfo";
	private static String firstAppKey = "fristApp";
	private static String isZsKey = "iszs";
	private static String isJoinYqKey = "isjoinyq";
	private static String isRefreshKey = "isrefresh";
	private static String loginNameKey = "loginName";
	private static String passwordKey = "passWord";
	private static String isFirstOpenKey = "isFirstOpen";
	private static String userInfoKey = "userInfoKey";
	private static String userSignatureKey = "userSignature";
	private static String userIdKey = "userId";
	private static String noticeCountKey = "NoticeCount";
	private static String selectIndexKey="select_index";
	/**
	 * Set by the constructor; preferences is the file the instance methods read and write, and the
	 * static methods ignore both fields and open their own handle on each call.
	 */
	private Context context;
	private SharedPreferences preferences;

	public static String getSelectIndex(Context context){
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Returns an empty string, not null, until setSelectIndex has stored a value, and again
		// after clearAllPreferences.
		String selectIndex = preferences.getString(selectIndexKey, "");
		return selectIndex;
	}
	/**
	 * 标记为非首次打开
	 */
	public static void clearFirstOpenFlag(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		// Writing false makes isFirstOpen, which defaults to true for an absent key, report false
		// from now on; clearAllPreferences removes the key and so brings the first-open state
		// back.
		edit.putBoolean(isFirstOpenKey, false);
		edit.commit();
	}


	/**
	 * 获取long型数据
	 */
	public static long getLongValue(Context context, String key) {
		long result = 0l;
		SharedPreferences preferences = context
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// 0 is both the default and a possible stored value, so use hasKey to tell a missing entry
		// from a saved zero; unlike getStringValue, a null context is not checked here.
		result = preferences.getLong(key, result);
		return result;
	}

	/**
	 * 获取String型数据
	 */
	public static String getStringValue(Context context, String key) {
		String result = "";
		// A null context skips the lookup and yields "", the same result as a missing key.
		if (context != null) {
			SharedPreferences preferences = context
					.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			result = preferences.getString(key, result);
		}
		return result;
	}

	public static boolean hasKey(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// True even when the stored value is "" or 0, which the typed getters cannot tell apart
		// from an absent key.
		return preferences.contains(key);
	}

	/**
	 * 保存搜索历史记录
	 */
	public static void addSearchHistory(Context context, String history) {
		// History is kept in its own file, so clearAllPreferences leaves it alone and
		// clearSearchHistory is needed to empty it.
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history", Context.MODE_PRIVATE);
		String searchHistory = searchHistoryPrefs.getString("history",
				"");
		StringBuilder builder = new StringBuilder(searchHistory);
		// Each entry is stored followed by a comma, e.g. adding "tea" then "milk" gives
		// "tea,milk,"; the write is skipped when the entry plus its comma already occurs in that
		// string, so an entry already present keeps its old position instead of moving to the end.
		if (!searchHistory.contains(history + ",")) {
			builder.append(history + ",");
			SharedPreferences.Editor editor = searchHistoryPrefs.edit();
			editor.putString("history", builder.toString());
			// apply updates the in-memory value at once and writes to disk later, so a following
			// getSearchHistory already sees the new entry.
			editor.apply();
		}

	}

	/**
	 * 清空所有
	 */
	public static void clearAllPreferences(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		// Removes every key in the main file, including login name, password, user data, flags,
		// the first-open flag and anything saved through the generic put methods; the search
		// history files are untouched.
		edit.clear();
		edit.commit();
	}

	/**
	 * 获取首次登陆标志
	 */
	public static String getFirstApp(Context context) {
		SharedPreferences preferences = context
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Unlike isFirstOpen this flag is a string, and it reads as "" until setFirstApp stores a
		// value.
		return preferences.getString(firstAppKey, "");
	}

	/**
	 * 获取搜索历史记录
	 */
	// 只获取最近10个
	public static List getSearchHistory(Context context) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history", Context.MODE_PRIVATE);
		String search = searchHistoryPrefs.getString("history", "");
		// split drops trailing empty strings, so "tea,milk," gives [tea, milk]; an empty history
		// gives a single empty string, so the list then has size 1, not 0.
		String[] split = search.split(",");
		String[] split2 = new String[10];
		List asList;
		// Entries are appended in order, so the last ten are the newest: with 12 stored the copy
		// starts at index 2 and returns entries 3 to 12.
		if (split.length > 10) {
			System.arraycopy(split, split.length - 10, split2, 0, 10);
			asList = Arrays.asList(split2);
		} else {
			// Arrays.asList wraps the array in a fixed-size list, so callers cannot add to or
			// remove from the result.
			asList = Arrays.asList(split);
		}

		return asList;
	}

	public static List getSearchHistory2(Context context) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history2", Context.MODE_PRIVATE);
		String search = searchHistoryPrefs.getString("history2", "");
		String[] split = search.split(",");
		String[] split2 = new String[10];
		List asList;
		// Unlike getSearchHistory this keeps the first ten, which are the oldest entries: with 12
		// stored, entries 1 to 10 come back.
		if (split.length > 10) {
			System.arraycopy(split, 0, split2, 0, 10);
			asList = Arrays.asList(split2);
		} else {
			asList = Arrays.asList(split);
		}

		return asList;
	}

	public static List getSearchHistory3(Context context) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history3", Context.MODE_PRIVATE);
		String search = searchHistoryPrefs.getString("history3", "");
		String[] split = search.split(",");
		String[] split2 = new String[10];
		List asList;
		// Same first-ten rule as getSearchHistory2, on file search_history3 under key history3.
		if (split.length > 10) {
			System.arraycopy(split, 0, split2, 0, 10);
			asList = Arrays.asList(split2);
		} else {
			asList = Arrays.asList(split);
		}

		return asList;
	}

	/**
	 * 保存首次登录标记
	 */
	public static void setFirstApp(Context context, String firstApp) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(firstAppKey, firstApp);
		// commit writes synchronously and returns a success flag that is ignored here; getFirstApp
		// can read the value straight after.
		editor.commit();
	}

	/**
	 * 保存登录帐号
	 */
	public static void setLoginName(Context context, String loginName) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(loginNameKey, loginName);
		editor.commit();
	}

	public static void setNoticeCount(Context context, String NoticeCount) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The count is kept as a string, so getNoticeCount returns "" rather than 0 when nothing
		// has been saved.
		editor.putString(noticeCountKey, NoticeCount);
		editor.commit();
	}

	/**
	 * 保存登录密码
	 */
	public static void setPassword(Context context, String password) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Stored as given in the main file and read back by getPassword; clearAllPreferences
		// removes it along with the login name.
		editor.putString(passwordKey, password);
		editor.commit();
	}

	/**
	 * 获取登录帐号
	 */
	public static String getLoginName(Context context) {
		SharedPreferences preferences = context
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return preferences.getString(loginNameKey, "");
	}

	public static String getNoticeCount(Context context) {
		SharedPreferences preferences = context
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return preferences.getString(noticeCountKey, "");
	}

	/**
	 * 获取登陆密码
	 */
	public static String getPassword(Context context) {
		SharedPreferences preferences = context
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return preferences.getString(passwordKey, "");
	}


	public static void setUserInfo(Context context, String userInfo) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Saved as one string; getUserInfo returns it unchanged, or "" when absent.
		editor.putString(userInfoKey, userInfo);
		editor.commit();
	}

	public static void setRefreshFlag(Context context, String refreshFlag) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(isRefreshKey, refreshFlag);
		editor.commit();
	}
	public static void setZsFlag(Context context, String zsFlag) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(isZsKey, zsFlag);
		editor.commit();
	}
	public static void setJoinYqFlag(Context context, String zsFlag) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The argument, named zsFlag, is stored under isJoinYqKey, not isZsKey, and getJoinYqFlag
		// reads it back from there.
		editor.putString(isJoinYqKey, zsFlag);
		editor.commit();
	}
	public static void setSelectIndex(Context context, String select_index) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Counterpart of getSelectIndex; the index is kept as a string.
		editor.putString(selectIndexKey, select_index);
		editor.commit();
	}

	/**
	 * 获取刷新标志
	 */
	public static String getRefreshFlag(Context context) {
		SharedPreferences preferences = context
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// This and the two flag getters below return "" when the matching setter has never run or
		// after clearAllPreferences.
		return preferences.getString(isRefreshKey, "");
	}
	public static String getZsFlag(Context context) {
		SharedPreferences preferences = context
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return preferences.getString(isZsKey, "");
	}
	public static String getJoinYqFlag(Context context) {
		SharedPreferences preferences = context
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return preferences.getString(isJoinYqKey, "");
	}

	public AppPreferences(Context context, String name) {
		this.context = context;
		// Opens the file given by name rather than prefsName, so an instance reads and writes data
		// apart from the static helpers unless name equals "BiFuInfo".
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}


	public String getString2(String key, String defValue) {
		// The methods with the 2 suffix act only on the file chosen in the constructor.
		return preferences.getString(key, defValue);
	}

	public void putString2(String key, String value) {
		// Each put opens a fresh editor and commits synchronously, so the value is on disk before
		// return and every put in a row costs its own disk write.
		preferences.edit().putString(key, value).commit();
	}

	public int getInt2(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void putInt2(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public static void clearSearchHistory(Context context) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history", Context.MODE_PRIVATE);
		SharedPreferences.Editor searchHistoryPrefsEdit = searchHistoryPrefs
				.edit();
		// clear then apply empties only the search_history file; the other history files and the
		// main file are unaffected.
		searchHistoryPrefsEdit.clear();
		searchHistoryPrefsEdit.apply();
	}

	public static void clearSearchHistory2(Context context) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history2", Context.MODE_PRIVATE);
		SharedPreferences.Editor searchHistoryPrefsEdit = searchHistoryPrefs
				.edit();
		searchHistoryPrefsEdit.clear();
		searchHistoryPrefsEdit.apply();

	}

	public static void clearSearchHistory3(Context context) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history3", Context.MODE_PRIVATE);
		SharedPreferences.Editor searchHistoryPrefsEdit = searchHistoryPrefs
				.edit();
		searchHistoryPrefsEdit.clear();
		searchHistoryPrefsEdit.apply();

	}

	public static void clearSearchHistory4(Context context) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history4", Context.MODE_PRIVATE);
		SharedPreferences.Editor searchHistoryPrefsEdit = searchHistoryPrefs
				.edit();
		searchHistoryPrefsEdit.clear();
		searchHistoryPrefsEdit.apply();
	}

	public static void clearSearchHistory5(Context context) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history5", Context.MODE_PRIVATE);
		SharedPreferences.Editor searchHistoryPrefsEdit = searchHistoryPrefs
				.edit();
		searchHistoryPrefsEdit.clear();
		searchHistoryPrefsEdit.apply();
	}

	public static void addSearchHistory3(Context context, String history) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history3", Context.MODE_PRIVATE);
		String searchHistory = searchHistoryPrefs.getString("history3",
				"");
		StringBuilder builder = new StringBuilder(searchHistory);
		// Same append-if-absent rule as addSearchHistory, on file search_history3 with key
		// history3, which getSearchHistory3 splits back.
		if (!searchHistory.contains(history + ",")) {
			builder.append(history + ",");
			SharedPreferences.Editor editor = searchHistoryPrefs.edit();
			editor.putString("history3", builder.toString());
			editor.apply();
		}

	}

	public static String getDefaultValue(Context context) {
		// Ignores context and always returns "", the same default the string getters use.
		return "";
	}

	public static void setUserSignature(Context context, String userSignature) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(userSignatureKey, userSignature);
		editor.commit();

	}

	public static void setThreeLogin(Context context, String ThreeLogin) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The key is the literal "ThreeLogin" rather than a field, and getThreeLogin must use the
		// same literal to find the value.
		editor.putString("ThreeLogin", ThreeLogin);
		editor.commit();
	}

	public static void setUserId(Context context, String userId) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(userIdKey, userId);
		editor.commit();
	}

	/**
	 * 保存long型数据
	 */
	public void putLong2(String key, long value) {
		// Synchronous commit to the instance file; getLong2 reads the value back.
		preferences.edit().putLong(key, value).commit();
	}

	public long getLong2(String key) {
		long result = 0l;
		// Returns 0 when the key is missing from the instance file.
		result = preferences.getLong(key, 0L);
		return result;
	}

	/**
	 * 获取int型数据
	 */
	public static int getIntValue(Context context, String key) {
		int result = 0;
		// A null context returns 0, the same as a missing key.
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(
					prefsName, Context.MODE_PRIVATE);
			result = preferences.getInt(key, result);
		}
		return result;
	}

	public void remove(String key) {
		SharedPreferences.Editor edit = preferences.edit();

		// Removes one key from the instance file only; the main file changes only if the instance
		// was built on it.
		edit.remove(key);
		edit.commit();

	}

	//保存搜索历史记录
	public static void addSearchHistory2(Context context, String msg) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history2", Context.MODE_PRIVATE);
		String searchHistory = searchHistoryPrefs.getString("history2",
				"");
		StringBuilder builder = new StringBuilder(searchHistory);
		// Same append-if-absent rule as addSearchHistory, on file search_history2 with key
		// history2.
		if (!searchHistory.contains(msg + ",")) {
			builder.append(msg + ",");
			SharedPreferences.Editor editor = searchHistoryPrefs.edit();
			editor.putString("history2", builder.toString());
			editor.apply();
		}
	}

	public static List getSearchHistory4(Context context) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history4", Context.MODE_PRIVATE);
		String search = searchHistoryPrefs.getString("history4", "");
		String[] split = search.split(",");
		String[] split2 = new String[10];
		List asList;
		// As in getSearchHistory2, only the first ten entries of search_history4 are kept.
		if (split.length > 10) {
			System.arraycopy(split, 0, split2, 0, 10);
			asList = Arrays.asList(split2);
		} else {

			asList = Arrays.asList(split);
		}
		return asList;
	}

	public static List getSearchHistory5(Context context) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history5", Context.MODE_PRIVATE);
		String search = searchHistoryPrefs.getString("history5", "");
		String[] split = search.split(",");
		String[] split2 = new String[10];
		List asList;
		if (split.length > 10) {
			System.arraycopy(split, 0, split2, 0, 10);
			asList = Arrays.asList(split2);
		} else {

			asList = Arrays.asList(split);
		}

		return asList;
	}

	public static List getSearchHistory6(Context context) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history6", Context.MODE_PRIVATE);
		String search = searchHistoryPrefs.getString("history6", "");
		String[] split = search.split(",");
		String[] split2 = new String[10];
		List asList;
		if (split.length > 10) {
			System.arraycopy(split, 0, split2, 0, 10);
			asList = Arrays.asList(split2);
		} else {

			asList = Arrays.asList(split);
		}
		return asList;
	}

	/**
	 * 是否首次打开, 默认为true
	 */
	public static boolean isFirstOpen(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install or a cleared main file reads as first open until
		// clearFirstOpenFlag writes false.
		return preferences.getBoolean(isFirstOpenKey, true);
	}

	public static String getUserSignature(Context context) {
		SharedPreferences preferences = context
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return preferences.getString(userSignatureKey, "");
	}

	public static String getThreeLogin(Context context) {
		SharedPreferences preferences = context
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Must use the same literal key as setThreeLogin; returns "" when unset.
		return preferences.getString("ThreeLogin", "");
	}

	public static String getUserId(Context context) {
		SharedPreferences preferences = context
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return preferences.getString(userIdKey, "");
	}

	public static String getUserInfo(Context context) {
		SharedPreferences preferences = context
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return preferences.getString(userInfoKey, "");
	}

	/*
	 * 清空当前存储文件的所有数据
	 */
	public void clearAll() {
		SharedPreferences.Editor edit = preferences.edit();
		// Clears every key in the file opened by the constructor, the instance counterpart of
		// clearAllPreferences.
		edit.clear();
		edit.commit();
	}

	//保存搜索历史记录
	public static void addSearchHistory4(Context context, String msg) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history4", Context.MODE_PRIVATE);
		String searchHistory = searchHistoryPrefs.getString("history4",
				"");
		StringBuilder builder = new StringBuilder(searchHistory);
		if (!searchHistory.contains(msg + ",")) {
			builder.append(msg + ",");
			SharedPreferences.Editor editor = searchHistoryPrefs.edit();
			editor.putString("history4", builder.toString());
			editor.apply();
		}

	}

	public static void addSearchHistory5(Context context, String msg) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history5", Context.MODE_PRIVATE);
		String searchHistory = searchHistoryPrefs.getString("history5",
				"");
		StringBuilder builder = new StringBuilder(searchHistory);
		if (!searchHistory.contains(msg + ",")) {
			builder.append(msg + ",");
			SharedPreferences.Editor editor = searchHistoryPrefs.edit();
			editor.putString("history5", builder.toString());
			editor.apply();
		}

	}

	public static void addSearchHistory6(Context context, String msg) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history6", Context.MODE_PRIVATE);
		String searchHistory = searchHistoryPrefs.getString("history6",
				"");
		StringBuilder builder = new StringBuilder(searchHistory);
		if (!searchHistory.contains(msg + ",")) {
			builder.append(msg + ",");
			SharedPreferences.Editor editor = searchHistoryPrefs.edit();
			editor.putString("history6", builder.toString());
			editor.apply();
		}

	}

	public static void clearSearchHistory6(Context context) {
		SharedPreferences searchHistoryPrefs = context.getSharedPreferences(
				"search_history6", Context.MODE_PRIVATE);
		SharedPreferences.Editor searchHistoryPrefsEdit = searchHistoryPrefs
				.edit();
		searchHistoryPrefsEdit.clear();
		searchHistoryPrefsEdit.apply();

	}

	/**
	 * 保存String型数据
	 */
	public static void putStringValue(Context context, String key, String value) {
		// A null context makes the put a silent no-op, while putLongValue and putBooleanValue
		// below have no such check.
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(
					prefsName, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString(key, value);
			edit.commit();
		}
	}

	/**
	 * 保存int型数据
	 */
	public static void putIntValue(Context context, String key, int value) {
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(
					prefsName, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putInt(key, value);
			edit.commit();
		}
	}

	/**
	 * 保存long型数据
	 */
	public static void putLongValue(Context context, String key, long value) {

		// context must be non-null here; there is no guard as in putStringValue.
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putLong(key, value);
		edit.commit();

	}

	public static void putBooleanValue(Context context, String key, boolean value) {

		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean(key, value);
		edit.commit();

	}

	/**
	 * 获取Boolean型数据
	 */
	public static boolean getBooleanValue(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Missing keys read as false, so use hasKey to tell an absent flag from a stored false.
		return preferences.getBoolean(key, false);
	}
}

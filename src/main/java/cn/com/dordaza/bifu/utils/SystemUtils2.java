/*
 * Small helpers for the status bar height and screen width, counting characters and brackets in
 * strings, and building an intent that opens a local file in another app.
 */
package cn.com.dordaza.bifu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import com.yanzhenjie.permission.FileProvider;

import java.io.File;
import java.lang.reflect.Field;

public class SystemUtils2 {
	/*获取系统状态栏高度*/
	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			// Reads the hidden status_bar_height resource id by reflection and converts it to
			// pixels for this device; any failure gives a fixed 38 pixels instead.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
			statusBarHeight = 38;
		}
		return statusBarHeight;

	}
	public static int countChar(String str,char c){
		int count = 0;
		for(int i=0;i<str.length();i++){
			if(str.charAt(i)==c){
				count++;
			}
		}
		// Returns -1, not 0, when c never occurs: countChar("a]b]", ']') is 2 but countChar("ab",
		// ']') is -1.
		if(count==0){
			return -1;
		}
		return count;
	}
	public static int findPositionAfterBracket(String str,int n){
		char[] chars = str.toCharArray();
		int bracketCount = 0;
		// Returns the index just past the n-th ']', e.g. "[a][b]" with n = 2 finds the second ']'
		// at index 5 and returns 6; with fewer than n brackets, an empty string, or n = 0 it
		// returns 1.
		for(int i=0;i<chars.length;i++){
			if(chars[i] == ']'){
				bracketCount++;
			}
			if(bracketCount==n){
				return i+1;
			}
		}
		return 1;
	}

	/*
获取屏幕宽度
*/
	public static int getScreenWidth(Activity activity){
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static Intent createViewIntent(String _filePath, final Context _context, String type){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK lets the intent be started from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		final Uri data = getFileUri(intent,_filePath,_context);

		intent.setDataAndType(data, type);

		return intent;
	}

	public static Uri getFileUri(Intent intent,String _filePath,Context _context){
		Uri uri;

		// From API 24 a content URI from FileProvider is used and the read-grant flag is added to
		// the given intent so the receiving app can open the file; older versions get a plain file
		// URI.
		if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
			uri = FileProvider.getUriForFile(_context, "cn.com.dordaza.bifu.fileProvider", new File(_filePath));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}else uri = Uri.fromFile(new File(_filePath));
		return uri;
	}

}

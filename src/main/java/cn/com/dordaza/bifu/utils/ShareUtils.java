/*
 * Shares plain text by finding every activity that accepts a text ACTION_SEND intent, building one
 * explicit intent per activity, and opening a system chooser seeded with those intents.
 */
package cn.com.dordaza.bifu.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

	private Context context;

	/**
	 * Adding Intent and Subject to Sharing
	 */
	public static void shareText(Context context, String strAttachText) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");

		PackageManager packageManager = context.getPackageManager();
		// 获取到所有支持SEND_ACTION的应用
		final List<ResolveInfo> activityList = packageManager.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
		if (!activityList.isEmpty()) {
			final List<Intent> targetShareIntents = new ArrayList<>();
			for (ResolveInfo resolveInfo : activityList) {
				Intent targetShareIntent = new Intent(Intent.ACTION_SEND);
				targetShareIntent.setType("text/plain");
				ActivityInfo activityInfo = resolveInfo.activityInfo;
				Log.v("logcat", "packageName=" + activityInfo.packageName + "Name=" + activityInfo.name);
				targetShareIntent.putExtra(Intent.EXTRA_TEXT, strAttachText);
				targetShareIntent.putExtra(Intent.EXTRA_SUBJECT, "主题");
				targetShareIntent.setPackage(activityInfo.packageName);
				// Setting package and class makes each intent target exactly one activity, so the
				// chooser lists each as its own entry.
				targetShareIntent.setClassName(activityInfo.packageName, resolveInfo.activityInfo.name);
				targetShareIntents.add(targetShareIntent);

			}
			// The first intent is removed to act as the chooser's base target and the rest go into
			// EXTRA_INITIAL_INTENTS, so each found activity is offered once.
			Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "选择分享");
			if (chooserIntent == null) {
				return;
			}
			// 将其他Intent封装到chooserIntent
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[0]));
			// ActivityNotFoundException is swallowed, so a failed start is silent to the caller.
			try {
				context.startActivity(chooserIntent);
			} catch (ActivityNotFoundException ex) {

			}
		}
	}
}

/*
 * Shares plain text through the system chooser. It asks the PackageManager which activities accept
 * a text/plain ACTION_SEND and builds one explicit intent per activity carrying the message. The
 * chooser then offers them all. When no activity matches, nothing is shown.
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

/**
 * 系统提供的分享功能
 */
public class SystemShare {

    private Context context;

    public static void shareText(Context context, String message) {
        Intent msgIntent = new Intent(Intent.ACTION_SEND);
        msgIntent.setType("text/plain");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> appsList = pm.queryIntentActivities(msgIntent, PackageManager.MATCH_DEFAULT_ONLY);

        if (!appsList.isEmpty()) {
            List<Intent> targets = new ArrayList<>();
            for (ResolveInfo ri : appsList) {
                // Each target gets its own intent with an explicit component, so the chooser lists
                // each matching activity separately.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                ActivityInfo ai = ri.activityInfo;
                Log.v("logcat","packageName="+ai.packageName +"Name="+ai.name);
                intent.putExtra(Intent.EXTRA_TEXT, message);
                intent.putExtra(Intent.EXTRA_SUBJECT, "主题");
                intent.setPackage(ai.packageName);
                intent.setClassName(ai.packageName,ri.activityInfo.name);
                targets.add(intent);
            }

            // The chooser needs one base intent, so the first target is removed and used as that
            // base. The remaining targets are added as initial intents, and the list is known to
            // be non-empty here.
            Intent chooser = Intent.createChooser(targets.remove(0),"选择分享");
            if (chooser == null) return;
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[]{}));
            try {
                // A missing activity is caught and ignored, so the share fails without any message
                // to the user.
                context.startActivity(chooser);
            } catch (ActivityNotFoundException ex) {
            }
        }
    }
}

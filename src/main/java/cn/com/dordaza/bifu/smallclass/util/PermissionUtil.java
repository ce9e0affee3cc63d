/*
 * Static pass-throughs to EasyPermissions. One returns true only when every permission in perms is
 * granted. The other requests the permissions, showing the rationale and tagging the result with
 * requestCode.
 */
package cn.com.dordaza.bifu.smallclass.util;

import android.app.Activity;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionUtil {

    public static boolean hasPermissions(Activity activity, String[] perms) {
        return EasyPermissions.hasPermissions((Context) activity, perms);
    }

    public static void requestPermissions(Activity activity, String rationale, int requestCode, String[] perms) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, perms);
    }

}

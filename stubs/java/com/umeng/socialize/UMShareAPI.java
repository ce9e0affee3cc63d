// Stand-in for the Umeng share SDK (not served by any registry here): only the members this app calls. Third-party
// sign-in is not rebuilt: getPlatformInfo always reports an error, never a signed-in user.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** Reports onStart, then onError(platform, ACTION_GET_PROFILE, "not available"). */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Exception("not available"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

// Stand-in for the Umeng share SDK (not served by any registry here): only the members this app calls. Keeps the keys.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinId, weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}

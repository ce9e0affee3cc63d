/*
 * Builds the whiteboard page addresses once, at class load, by inserting a version string into a
 * preview format and a production format. The preview address uses its own version constant, and
 * the production address uses VERSION.
 */
package com.aliyun.whiteboard.utils;

public class ConfigsUtils {

    public static final String VERSION = "0.0.24";

    //预览版
    private static final String PRE_URL_FORMAT = "https://pre-alidocs-cn-shanghai.aliyuncs.com/open/core/api/v1/docs/wb-sdk/%s/index.html";
    private static final String PRE_VERSION = "0.0.24";
    public static final String URL_BOARD_PRE = String.format(PRE_URL_FORMAT, PRE_VERSION);

    //正式地址
    private static final String URL_FORMAT = "https://alidocs-cn-shanghai.aliyuncs.com/open/core/api/v1/docs/wb-sdk/%s/index.html";
    public static final String URL_BOARD = String.format(URL_FORMAT, VERSION);


}

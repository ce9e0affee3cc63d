package cn.com.dordaza.bifu.utils;

/**
 * The older screens' server addresses (the current screens use ApiConstants). The host is the same
 * setting as ApiConstants: the system property "bifu.server". Each URL method names one path of
 * the server: the method's name.
 */
public class Constant {
    public static String IP_ADDRESS = ApiConstants.SERVER_HOST;
    private static String API_HOST = IP_ADDRESS + "api/";
    public static String SERVER_BASE = IP_ADDRESS;
    public static String SHARE_ADDRESS = IP_ADDRESS;
    public static String PAGE_ADDRESS = ApiConstants.PAGES_PATH_PREFIX;
    public static String H5_SERVER_URL = PAGE_ADDRESS;

    /** the logged-in user's id */
    public static String UserID = "";

    public static String HTTP_Business_TuiJian() {
        return API_HOST + "HTTP_Business_TuiJian";
    }

    public static String HTTP_zhaoTouBiao() {
        return API_HOST + "HTTP_zhaoTouBiao";
    }

    public static String POST_GARDEN_MY_FWLSITALL() {
        return API_HOST + "POST_GARDEN_MY_FWLSITALL";
    }

    public static String POST_GARDEN_QYSERVICE_DETAIL_NEW() {
        return API_HOST + "POST_GARDEN_QYSERVICE_DETAIL_NEW";
    }

    public static String POST_GARDEN_YQDT_new() {
        return API_HOST + "POST_GARDEN_YQDT_new";
    }

    public static String POST_MY_GXLSITALL() {
        return API_HOST + "POST_MY_GXLSITALL";
    }
}

package cn.com.dordaza.bifu.utils;

/**
 * The older screens' server addresses (the current screens use ApiConstants). The host is the same
 * setting as ApiConstants: the system property "bifu.server". Each URL method names one path of
 * the server: the method's name (without "Url" where it ends so).
 */
public class Constant {
    public static String IP_ADDRESS = ApiConstants.SERVER_HOST;
    private static String API_HOST = IP_ADDRESS + "api/";
    public static String SERVER_BASE = IP_ADDRESS;
    public static String WEBSITE_HOST = IP_ADDRESS;
    public static String SHARE_ADDRESS = IP_ADDRESS;
    public static String PAGE_ADDRESS = ApiConstants.PAGES_PATH_PREFIX;
    public static String H5_SERVER_URL = PAGE_ADDRESS;
    public static String WEB_PATH = PAGE_ADDRESS;

    /** the logged-in user's id */
    public static String UserID = "";
    public static String CLIENT_KEY = "";
    public static int CURRENT_STATE = 0;

    public static String ALL_SJQ() {
        return API_HOST + "ALL_SJQ";
    }

    public static String GET_GARDEN_INFO() {
        return API_HOST + "GET_GARDEN_INFO";
    }

    public static String HTTP_Business_TuiJian() {
        return API_HOST + "HTTP_Business_TuiJian";
    }

    public static String HTTP_qifu_activity() {
        return API_HOST + "HTTP_qifu_activity";
    }

    public static String HTTP_qifu_item() {
        return API_HOST + "HTTP_qifu_item";
    }

    public static String HTTP_robot_chanpin() {
        return API_HOST + "HTTP_robot_chanpin";
    }

    public static String HTTP_robot_zixun() {
        return API_HOST + "HTTP_robot_zixun";
    }

    public static String HTTP_zhaoTouBiao() {
        return API_HOST + "HTTP_zhaoTouBiao";
    }

    public static String HTTP_zhaozijin_fengtou() {
        return API_HOST + "HTTP_zhaozijin_fengtou";
    }

    public static String HTTP_zhaozijin_zixun() {
        return API_HOST + "HTTP_zhaozijin_zixun";
    }

    public static String POST_BANK_ORG_INDEX() {
        return API_HOST + "POST_BANK_ORG_INDEX";
    }

    public static String POST_BANK_PRODUCT() {
        return API_HOST + "POST_BANK_PRODUCT";
    }

    public static String POST_CLICKVIEDOLIST() {
        return API_HOST + "POST_CLICKVIEDOLIST";
    }

    public static String POST_EXIT_YQ() {
        return API_HOST + "POST_EXIT_YQ";
    }

    public static String POST_GARDEN_CANCELFOLLOW() {
        return API_HOST + "POST_GARDEN_CANCELFOLLOW";
    }

    public static String POST_GARDEN_FOLLOW() {
        return API_HOST + "POST_GARDEN_FOLLOW";
    }

    public static String POST_GARDEN_FW() {
        return API_HOST + "POST_GARDEN_FW";
    }

    public static String POST_GARDEN_GX() {
        return API_HOST + "POST_GARDEN_GX";
    }

    public static String POST_GARDEN_IS() {
        return API_HOST + "POST_GARDEN_IS";
    }

    public static String POST_GARDEN_JOINYQ() {
        return API_HOST + "POST_GARDEN_JOINYQ";
    }

    public static String POST_GARDEN_LIST() {
        return API_HOST + "POST_GARDEN_LIST";
    }

    public static String POST_GARDEN_MY_FWLSITALL() {
        return API_HOST + "POST_GARDEN_MY_FWLSITALL";
    }

    public static String POST_GARDEN_NOTICE() {
        return API_HOST + "POST_GARDEN_NOTICE";
    }

    public static String POST_GARDEN_QYSERVICE_DETAIL_NEW() {
        return API_HOST + "POST_GARDEN_QYSERVICE_DETAIL_NEW";
    }

    public static String POST_GARDEN_YQDT() {
        return API_HOST + "POST_GARDEN_YQDT";
    }

    public static String POST_GARDEN_YQDT_new() {
        return API_HOST + "POST_GARDEN_YQDT_new";
    }

    public static String POST_GARDEN_ZS_XW() {
        return API_HOST + "POST_GARDEN_ZS_XW";
    }

    public static String POST_GET_MYREADLISTALL() {
        return API_HOST + "POST_GET_MYREADLISTALL";
    }

    public static String POST_MYBUSSINESSINFO() {
        return API_HOST + "POST_MYBUSSINESSINFO";
    }

    public static String POST_MY_GXLSITALL() {
        return API_HOST + "POST_MY_GXLSITALL";
    }

    public static String POST_NoTICE_NUM() {
        return API_HOST + "POST_NoTICE_NUM";
    }

    public static String SJQ_CANCEL_CELLECT() {
        return API_HOST + "SJQ_CANCEL_CELLECT";
    }

    public static String SJQ_CELLECT() {
        return API_HOST + "SJQ_CELLECT";
    }

    public static String SJQ_NUM() {
        return API_HOST + "SJQ_NUM";
    }

    public static String SJQ_SAVE_LIKE() {
        return API_HOST + "SJQ_SAVE_LIKE";
    }

    public static String SJQ_SEND() {
        return API_HOST + "SJQ_SEND";
    }

    public static String SJQ_del() {
        return API_HOST + "SJQ_del";
    }

    public static String ZHAOQIYE_LIST_URL() {
        return API_HOST + "ZHAOQIYE_LIST_URL";
    }

    public static String deletePolicyUrl() {
        return API_HOST + "deletePolicy";
    }

    public static String getYqPolicyUrl() {
        return API_HOST + "getYqPolicy";
    }
}

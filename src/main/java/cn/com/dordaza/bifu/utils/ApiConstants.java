package cn.com.dordaza.bifu.utils;

/**
 * The app's server addresses and the values its screens share once a user is logged in.
 * The host is read from the system property "bifu.server" (default http://localhost:8080/),
 * so that runs and tests point the app at the stand-in server (stubs/server) on this machine.
 * Each URL method names one path of the server: the method name without "Url".
 */
public class ApiConstants {
    public static String SERVER_HOST = System.getProperty("bifu.server", "http://localhost:8080/");
    public static String API_HOST = SERVER_HOST + "api/";
    public static String PAGES_PATH_PREFIX = "pages/";

    /** the logged-in user's id, set at login */
    public static String CLIENT_KEY = "";
    /** the logged-in user's phone */
    public static String CACHED_TOKEN = "";
    public static int CURRENT_STATE = 0;

    public static String activityNoticeListUrl() {
        return API_HOST + "activityNoticeList";
    }

    public static String bankProductListUrl() {
        return API_HOST + "bankProductList";
    }

    public static String biddingsSubscribeUrl() {
        return API_HOST + "biddingsSubscribe";
    }

    public static String businessCountUrl() {
        return API_HOST + "businessCount";
    }

    public static String businessListUrl() {
        return API_HOST + "businessList";
    }

    public static String businessSearchUrl() {
        return API_HOST + "businessSearch";
    }

    public static String cancelSubjectFollowUrl() {
        return API_HOST + "cancelSubjectFollow";
    }

    public static String companyInfosDetailUrl() {
        return API_HOST + "companyInfosDetail";
    }

    public static String deleteBusinessCollectionUrl() {
        return API_HOST + "deleteBusinessCollection";
    }

    public static String deleteBusinessLinkUrl() {
        return API_HOST + "deleteBusinessLink";
    }

    public static String deleteBusinessUrl() {
        return API_HOST + "deleteBusiness";
    }

    public static String deleteFinanceProductUrl() {
        return API_HOST + "deleteFinanceProduct";
    }

    public static String deleteHouseUrl() {
        return API_HOST + "deleteHouse";
    }

    public static String deleteKeywordUrl() {
        return API_HOST + "deleteKeyword";
    }

    public static String deletePublisherUrl() {
        return API_HOST + "deletePublisher";
    }

    public static String deleteTenderKeywordUrl() {
        return API_HOST + "deleteTenderKeyword";
    }

    public static String deleteYqBusinessUrl() {
        return API_HOST + "deleteYqBusiness";
    }

    public static String doubleActivitiesListUrl() {
        return API_HOST + "doubleActivitiesList";
    }

    public static String enterprisePubInfoUrl() {
        return API_HOST + "enterprisePubInfo";
    }

    public static String enterprisePublishUrl() {
        return API_HOST + "enterprisePublish";
    }

    public static String exportListPageUrl() {
        return SERVER_HOST + PAGES_PATH_PREFIX + "exportList.html";
    }

    public static String financeBankAltUrl() {
        return API_HOST + "financeBankAlt";
    }

    public static String financeProductDetailUrl() {
        return API_HOST + "financeProductDetail";
    }

    public static String financeProductListUrl() {
        return API_HOST + "financeProductList";
    }

    public static String financialListUrl() {
        return API_HOST + "financialList";
    }

    public static String findMoneyRecommendUrl() {
        return API_HOST + "findMoneyRecommend";
    }

    public static String followCompanyListUrl() {
        return API_HOST + "followCompanyList";
    }

    public static String followKeyListUrl() {
        return API_HOST + "followKeyList";
    }

    /** sets a new password for a phone whose SMS code was checked (ForgetPasswordActivity) */
    public static String forgetPasswordUrl() {
        return API_HOST + "forgetPassword";
    }

    public static String getAllBusinessAltUrl() {
        return API_HOST + "getAllBusinessAlt";
    }

    public static String getAllBusinessListUrl() {
        return API_HOST + "getAllBusinessList";
    }

    public static String getAllBusinessUrl() {
        return API_HOST + "getAllBusiness";
    }

    public static String getAllFinanceProductsUrl() {
        return API_HOST + "getAllFinanceProducts";
    }

    public static String getAllHousesAltUrl() {
        return API_HOST + "getAllHousesAlt";
    }

    public static String getAllYqPolicyUrl() {
        return API_HOST + "getAllYqPolicy";
    }

    public static String getAllYqResourceUrl() {
        return API_HOST + "getAllYqResource";
    }

    public static String getCloudStatusUrl() {
        return API_HOST + "getCloudStatus";
    }

    public static String getCompanyUrl() {
        return API_HOST + "getCompany";
    }

    public static String getExitGardenUrl() {
        return API_HOST + "getExitGarden";
    }

    public static String getFwListUrl() {
        return API_HOST + "getFwList";
    }

    public static String getGardenListUrl() {
        return API_HOST + "getGardenList";
    }

    public static String getGxListUrl() {
        return API_HOST + "getGxList";
    }

    public static String getHouseUrl() {
        return API_HOST + "getHouse";
    }

    public static String getIntegralUrl() {
        return API_HOST + "getIntegral";
    }

    public static String getJoinGardenUrl() {
        return API_HOST + "getJoinGarden";
    }

    public static String getLectureClickUrl() {
        return API_HOST + "getLectureClick";
    }

    public static String getMyGXListUrl() {
        return API_HOST + "getMyGXList";
    }

    public static String getMyReadListUrl() {
        return API_HOST + "getMyReadList";
    }

    public static String getNewYqCompanyUrl() {
        return API_HOST + "getNewYqCompany";
    }

    public static String getNewsClickUrl() {
        return API_HOST + "getNewsClick";
    }

    public static String getNoticeCountUrl() {
        return API_HOST + "getNoticeCount";
    }

    public static String getNoticeListUrl() {
        return API_HOST + "getNoticeList";
    }

    public static String getReadStatusUrl() {
        return API_HOST + "getReadStatus";
    }

    public static String getServiceListUrl() {
        return API_HOST + "getServiceList";
    }

    public static String getUserYqInfosUrl() {
        return API_HOST + "getUserYqInfos";
    }

    public static String getUserYqUrl() {
        return API_HOST + "getUserYq";
    }

    public static String getYqDynamicListUrl() {
        return API_HOST + "getYqDynamicList";
    }

    public static String getYqInfosUrl() {
        return API_HOST + "getYqInfos";
    }

    public static String getYqLecturesUrl() {
        return API_HOST + "getYqLectures";
    }

    public static String getYqNoticeUrl() {
        return API_HOST + "getYqNotice";
    }

    public static String getYqPublisherUrl() {
        return API_HOST + "getYqPublisher";
    }

    public static String getYqPushInfoUrl() {
        return API_HOST + "getYqPushInfo";
    }

    public static String getZsNewsListUrl() {
        return API_HOST + "getZsNewsList";
    }

    public static String hotWorldUrl() {
        return API_HOST + "hotWorld";
    }

    public static String indexRecommendUrl() {
        return API_HOST + "indexRecommend";
    }

    public static String industrialUrl() {
        return API_HOST + "industrial";
    }

    public static String industryListUrl() {
        return API_HOST + "industryList";
    }

    public static String isMyApplyUrl() {
        return API_HOST + "isMyApply";
    }

    public static String lectureClicksSaveUrl() {
        return API_HOST + "lectureClicksSave";
    }

    public static String loginUrl() {
        return API_HOST + "login";
    }

    public static String loginValidationUrl() {
        return API_HOST + "loginValidation";
    }

    public static String markBusinessLinkReadUrl() {
        return API_HOST + "markBusinessLinkRead";
    }

    public static String myGxListUrl() {
        return API_HOST + "myGxList";
    }

    public static String myInformationListUrl() {
        return API_HOST + "myInformationList";
    }

    public static String myKeywordsUrl() {
        return API_HOST + "myKeywords";
    }

    public static String myOrderListUrl() {
        return API_HOST + "myOrderList";
    }

    public static String newBusinessLinkUrl() {
        return API_HOST + "newBusinessLink";
    }

    public static String newResourceDetailUrl() {
        return API_HOST + "newResourceDetail";
    }

    public static String oaNotifyUrl() {
        return API_HOST + "oaNotify";
    }

    public static String openDetailUrl() {
        return API_HOST + "openDetail";
    }

    public static String orgRecruitDetailUrl() {
        return API_HOST + "orgRecruitDetail";
    }

    public static String orgServiceListUrl() {
        return API_HOST + "orgServiceList";
    }

    public static String policyListUrl() {
        return API_HOST + "policyList";
    }

    public static String policySubscribeUrl() {
        return API_HOST + "policySubscribe";
    }

    public static String recommendProductsUrl() {
        return API_HOST + "recommendProducts";
    }

    public static String recommendSlideDownUrl() {
        return API_HOST + "recommendSlideDown";
    }

    public static String regRemarkListUrl() {
        return API_HOST + "regRemarkList";
    }

    public static String robotProductListUrl() {
        return API_HOST + "robotProductList";
    }

    public static String robotProductPubInfoUrl() {
        return API_HOST + "robotProductPubInfo";
    }

    public static String robotProductPublishUrl() {
        return API_HOST + "robotProductPublish";
    }

    public static String saveBusinessCollectionUrl() {
        return API_HOST + "saveBusinessCollection";
    }

    public static String saveBusinessLinkDetailUrl() {
        return API_HOST + "saveBusinessLinkDetail";
    }

    public static String saveFinanceApplyUrl() {
        return API_HOST + "saveFinanceApply";
    }

    public static String saveHouseDetailUrl() {
        return API_HOST + "saveHouseDetail";
    }

    public static String saveInformationUrl() {
        return API_HOST + "saveInformation";
    }

    public static String saveKeywordUrl() {
        return API_HOST + "saveKeyword";
    }

    public static String saveOrderUrl() {
        return API_HOST + "saveOrder";
    }

    public static String savePublisherUrl() {
        return API_HOST + "savePublisher";
    }

    public static String saveReadUrl() {
        return API_HOST + "saveRead";
    }

    public static String saveTenderKeywordUrl() {
        return API_HOST + "saveTenderKeyword";
    }

    public static String saveUserTypeUrl() {
        return API_HOST + "saveUserType";
    }

    public static String saveYqTopAndStepUrl() {
        return API_HOST + "saveYqTopAndStep";
    }

    public static String searchCompaniesUrl() {
        return API_HOST + "searchCompanies";
    }

    public static String secretAgreementPageUrl() {
        return SERVER_HOST + PAGES_PATH_PREFIX + "secretAgreement.html";
    }

    public static String serviceAgreementPageUrl() {
        return SERVER_HOST + PAGES_PATH_PREFIX + "serviceAgreement.html";
    }

    public static String smsUrl() {
        return API_HOST + "sms";
    }

    public static String tenderKeywordUrl() {
        return API_HOST + "tenderKeyword";
    }

    public static String userEndDateUrl() {
        return API_HOST + "userEndDate";
    }

    public static String userHotWorldUrl() {
        return API_HOST + "userHotWorld";
    }

    public static String userPortraitListUrl() {
        return API_HOST + "userPortraitList";
    }

    public static String userRegisterUrl() {
        return API_HOST + "userRegister";
    }

    public static String userTestUrl() {
        return API_HOST + "userTest";
    }

    public static String wxLoginUrl() {
        return API_HOST + "wxLogin";
    }

    /** an institution's user publishes one of its finance products (BankReleaseActivity) */
    public static String saveFinanceProductUrl() {
        return API_HOST + "saveFinanceProduct";
    }

    /** a user claims a finance institution (ClaimActivity) */
    public static String saveClaimUrl() {
        return API_HOST + "saveClaim";
    }

    /** saves a supply-and-demand post: id ("" for a new one), userid, title, content, lable, type */
    public static String saveGxUrl() {
        return API_HOST + "saveGx";
    }

    /** deletes a supply-and-demand post by id */
    public static String deleteGxUrl() {
        return API_HOST + "deleteGx";
    }

    /** publishes a business-circle post: userid, name, content, types, pictures as file0, file1, ... (ReleaseActivity) */
    public static String saveBusinessUrl() {
        return API_HOST + "saveBusiness";
    }
}

/*
 * Holds the app's shared constants: request URLs, web page URLs, key strings, Android permission
 * lists, a character filter pattern, and a few mutable values shared across the process. Most
 * request URLs are built in two steps. baseApiHost comes from ConfigurationUtil.serverHost,
 * apiBaseUrl adds "/api/" to it, and each endpoint constant adds its own path. A second set of
 * page URLs is built from tmHost. Static fields are initialized in the order they are written, so
 * every host field must stay above the fields that concatenate it. The non-final fields hold
 * shared state that any class can read or replace at run time.
 */
package cn.com.dordaza.bifu.smallclass.util;

import android.Manifest;
import android.os.Environment;

import java.io.File;

/**
 * Has only static members, so all values are fixed when the class is first loaded; the one
 * exception is that the non-final fields can be reassigned later.
 */
public class ApiConstants {

    /**
     * The host is read once, when the class initializes, by passing the literal default to
     * ConfigurationUtil.serverHost. Because the value comes from a method call, it is not a
     * compile-time constant, so every URL built from it is computed at run time. It must stay
     * declared before apiBaseUrl: a static initializer that uses a later-declared static field by
     * its simple name does not compile.
     */
    public static final String baseApiHost = ConfigurationUtil.serverHost("https://api.schoolapp.example");
    /**
     * Both parts are literals, so the joined string is a compile-time constant and javac copies
     * its text into each class that reads it. The result has no trailing slash. ConfigurationUtil
     * does not affect it.
     */
    public static final String ossCnBeijingUrl = "http://" + "oss-cn-beijing.aliyuncs.com";
    public static final String mediaBucketUrl = "http://" + "files.schoolapp.example";
    /**
     * This ends with a slash, so the constants below append their paths without one. For example,
     * userInfoUrl expands to baseApiHost + "/api/UserInfo/GetUserInfo". A path literal that itself
     * starts with a slash, as in the MicroClass constants, produces two slashes after "api".
     */
    public static final String apiBaseUrl = baseApiHost + "/api/";
    /**
     * This and zkzyToolUrl are complete literals that do not depend on baseApiHost, so a different
     * value from ConfigurationUtil leaves them unchanged. Both end with a slash, ready for a path
     * to be appended.
     */
    public static final String gkzyToolUrl = "https://tools.schoolapp.example/gkzy/";
    public static final String zkzyToolUrl = "https://tools.schoolapp.example/zkzy/";
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";

    /**
     * 接口url
     */

    public static final String studentBindClassUrl = apiBaseUrl + "KnowledgePay/StudentBindClass";

    /**
     * The five school detail endpoints differ only in their last path segment. For example,
     * universityDetailUrl expands to baseApiHost + "/api/SchoolData/GetUniDetail".
     */
    public static final String midSchoolDetailUrl = apiBaseUrl + "SchoolData/GetMidDetail";
    public static final String highSchoolDetailUrl = apiBaseUrl + "SchoolData/GetHigDetail";
    public static final String universityDetailUrl = apiBaseUrl + "SchoolData/GetUniDetail";
    public static final String overseasDetailUrl = apiBaseUrl + "SchoolData/GetOveDetail";
    public static final String otherSchoolDetailUrl = apiBaseUrl + "SchoolData/OtherSchooldetail";
    public static final String scoreLineListUrl = apiBaseUrl + "SchoolData/GetScoreLinelist";

    public static final String completeTaskIntegralUrl = apiBaseUrl + "UserInfo/CompleteTaskIntegral";
    public static final String newsListUrl = apiBaseUrl + "FirstNews/GetNewsList";
    public static final String newsDetailUrl = apiBaseUrl + "FirstNews/NewsDetail";
    public static final String schoolAndMasterDynamicUrl = apiBaseUrl + "FirstNews/SchoolAndMasterDynamic";
    public static final String honeWorkDetailUrl = apiBaseUrl + "HomeworkHelp/GetHoneWorkDetail";
    public static final String activityDetailUrl = apiBaseUrl + "Activity/ActivityDetail";
    public static final String userRechargeUrl = apiBaseUrl + "KnowledgePay/UserRecharge";
    public static final String accountDetailsUrl = apiBaseUrl + "KnowledgePay/AccountDetails";
    public static final String settlementPlatformUrl = apiBaseUrl + "KnowledgePay/SettlementPlatform";
    public static final String topicListUrl = apiBaseUrl + "FirstNews/GetTopicList";
    /**
     * This sits under UserInfo, not FirstNews, so it is a different endpoint from newsListUrl
     * despite the similar name; the same applies to newDetailUrl and newsDetailUrl.
     */
    public static final String newListUrl = apiBaseUrl + "UserInfo/GetNewList";
    public static final String newDetailUrl = apiBaseUrl + "UserInfo/GetNewDetail";
    public static final String videoPlayingUrl = apiBaseUrl + "KnowledgePay/VideoPlaying";
    public static final String authorDetailUrl = apiBaseUrl + "Author/GetAuthorDetail";
    public static final String authorSpecialColumListUrl = apiBaseUrl + "KnowledgePay/AuthorSpecialColumList";
    public static final String authorNewsListUrl = apiBaseUrl + "Author/GetAuthorNewsList";

    public static final String masterDetailUrl = apiBaseUrl + "MasterInfo/GetMasterDetail";
    public static final String courseDetailUrl = apiBaseUrl + "MasterInfo/GetCourseDetail";

    public static final String activityMasterListUrl = apiBaseUrl + "Activity/ActivityMasterList";
    public static final String courseListUrl = apiBaseUrl + "MasterInfo/GetCourselist";
    /**
     * The leading slash is kept after the slash that ends apiBaseUrl, so the result is baseApiHost
     * + "/api//MicroClass/GetDetail". Every constant whose path literal begins with a slash gets
     * the same double slash.
     */
    public static final String microClassDetailUrl = apiBaseUrl + "/MicroClass/GetDetail";

    public static final String editionUpdateUrl = apiBaseUrl + "UserInfo/EditionUpdate";
    public static final String dappNewListUrl = apiBaseUrl + "UserInfo/DappNewList";
    public static final String userInfoUrl = apiBaseUrl + "UserInfo/GetUserInfo";
    public static final String myMessageUrl = apiBaseUrl + "UserInfo/GetMyMessage";
    public static final String completeInfoUrl = apiBaseUrl + "Student/CompleteInfo";
    public static final String studentListUrl = apiBaseUrl + "Student/GetChilderInfolist";
    public static final String studentSchoolUrl = apiBaseUrl + "SchoolData/GetStudentSchool";
    public static final String studentAnalysisUrl = apiBaseUrl + "Student/GetSAnalysis";
    public static final String childInfoUrl = apiBaseUrl + "Student/GetMyChilderMsg";
    public static final String qrCodeUrl = apiBaseUrl + "UserInfo/GetQRCoder";
    public static final String indexPageListUrl = apiBaseUrl + "Member/GetIndexPageList";
    /**
     * This differs from indexPageListUrl only by the leading slash. The two strings are therefore
     * not equal, and code that compares URLs treats them as different addresses.
     */
    public static final String indexPageListAltUrl = apiBaseUrl + "/Member/GetIndexPageList";
    public static final String familySchoolTabListUrl = apiBaseUrl + "/Member/FamilySchoolTabList";
    public static final String familySchoolDataUrl = apiBaseUrl + "/Member/FamilySchoolData";
    public static final String showCourseListUrl = apiBaseUrl + "MasterInfo/GetShowCourseList";
    public static final String verifyIdUrl = apiBaseUrl + "MasterInfo/VerifyID";
    public static final String indexPageTabListUrl = apiBaseUrl + "Member/GetIndexPageTabList";
    public static final String masterListUrl = apiBaseUrl + "MasterInfo/GetMasterList";
    public static final String masterFirstUrl = apiBaseUrl + "MasterInfo/Masterfirst";
    public static final String bannerListUrl = apiBaseUrl + "AdventInfo/GetBannerlist";
    public static final String studentDetailUrl = apiBaseUrl + "Student/GetStudentDetail";
    public static final String scoreListUrl = apiBaseUrl + "Student/GetMyScoreListnew";
    public static final String deleteChildInfoUrl = apiBaseUrl + "Student/DeleteChilderInfo";
    public static final String childInfoDetailUrl = apiBaseUrl + "Student/GetChilderInfo";
    public static final String deleteSchoolUrl = apiBaseUrl + "Student/DeleteSchool";
    public static final String deleteStudentUrl = apiBaseUrl + "Student/Detele";
    public static final String addStudentUrl = apiBaseUrl + "Student/AddStudent";
    public static final String updateStudentUrl = apiBaseUrl + "Student/UpdateStudent";
    public static final String myStudentListUrl = apiBaseUrl + "Student/GetMyStuList";
    public static final String targetSchoolListUrl = apiBaseUrl + "Student/GetMyTargetSchoolList";
    public static final String schoolSearchResultUrl = apiBaseUrl + "SchoolData/GetSchoolSeachResul";
    public static final String searchListResultUrl = apiBaseUrl + "SchoolData/GetSeachListResult";
    public static final String searchSchoolListUrl = apiBaseUrl + "SchoolData/GetSeaschoolist";
    public static final String searchThinkResultUrl = apiBaseUrl + "SchoolData/GetSeachThinkResult";
    public static final String activityIndexListUrl = apiBaseUrl + "Activity/GetIndexList";
    public static final String inviteUrl = apiBaseUrl + "UserInfo/GetInvite";
    public static final String taskCenterUrl = apiBaseUrl + "UserInfo/GetTaskCenter";
    public static final String integralUrl = apiBaseUrl + "UserInfo/GetIntergal";
    public static final String signIntegralUrl = apiBaseUrl + "UserInfo/GetSignIntegral";
    public static final String msgStatusUrl = apiBaseUrl + "UserInfo/GetMsgStatus";
    public static final String deleteCollectionItemUrl = apiBaseUrl + "Collection/DeleteCotecio";

    public static final String collectionListUrl = apiBaseUrl + "Collection/GetMyCollection";
    public static final String deleteCollectionUrl = apiBaseUrl + "Collection/DeleteCollection";
    public static final String wechatLoginUrl = apiBaseUrl + "Login/LoginWeiXin";
    /**
     * Unlike the final keys around it, this field is not final. It is read from the field at run
     * time, and any class can replace it; the new value is then what every later reader gets. The
     * same holds for roleKey, userIdKey and studentSumKey.
     */
    public static String readKeyName = "readKey";
    public static String roleKey = "role";
    public static String userIdKey = "userid";
    /**
     * A final field initialized with a string literal is a compile-time constant, so javac copies
     * its text into each class that uses it. A changed value reaches only the classes that are
     * recompiled afterwards.
     */
    public static final String loginStatueKey = "login_statue";
    public static final String collectUpdateKey = "collect_update";
    public static final String selectMasterKey = "selectMasterKey";
    public static final String selectMasterAddressKey = "selectMasterAddressKey";
    public static final String selectMasterSortKey = "selectMasterSortKey";
    public static final String selectMasterStageKey = "selectMasterStageKey";
    public static final String schoolNatureAddressKey = "schoolNatureAddress";
    public static final String schoolNatureSortKey = "schoolNatureSort";
    public static final String isFirstKey = "isFirstKey";
    public static String studentSumKey = "stusum";
    public static final String actionSearchHotkey = "actionSearchHotkey";
    public static final String actionAttentionEdit = "actionattentionedit";
    public static final String actionCollectionEdit = "actioncollectionedit";
    public static final String actionGaodeLocationKey = "actiongaodelocationkey";

    /**
     * This is computed once at class initialization. The File returned by
     * Environment.getExternalStorageDirectory is converted to its path string and File.separator
     * is appended, so a file name can be appended directly. For example, a directory
     * "/storage/emulated/0" gives "/storage/emulated/0/". The value is not refreshed unless some
     * code reassigns it.
     */
    public static String storageRootPath = Environment.getExternalStorageDirectory() + File.separator;
    /**
     * This host for the web pages is separate from baseApiHost and does not go through
     * ConfigurationUtil. It has no trailing slash, so each page constant below starts its path
     * with one.
     */
    public static final String tmHost = "https://m.schoolapp.example";
    public static final String hpHomeUrl = "https://home.schoolapp.example/";
    public static final String middleSchoolPageUrl = tmHost + "/Middle-School-Detail";
    public static final String highSchoolPageUrl = tmHost + "/Height-School-Detail";
    public static final String universityPageUrl = tmHost + "/University-Detail";
    public static final String overseasSchoolPageUrl = tmHost + "/OverseasSchool-Detail";
    /**
     * This path uses underscores instead of hyphens, unlike the constants around it, so it cannot
     * be built from the same naming pattern as its neighbours.
     */
    public static final String otherCountrySchoolPageUrl = tmHost + "/OtherCountrysSchool_Detail";
    public static final String contrastMiddleUrl = tmHost + "/Contrast-Middle";
    public static final String contrastHighUrl = tmHost + "/Contrast-Height";
    public static final String contrastUniversityUrl = tmHost + "/Contrast-University";
    public static final String contrastOverseasSchoolUrl = tmHost + "/Contrast-OverseasSchool";
    /**
     * This shared int has no initializer, so it starts at 0. It then holds whatever value the last
     * writer stored, for the life of the process.
     */
    public static int selectedIndex;
    // Correction
    public static final String getCorrectMsgUrl = apiBaseUrl + "HomeworkHelp/GetCorrectMsg";
    public static final String addAnswerSheetUrl = apiBaseUrl + "HomeworkHelp/AddAnswerSheetNew";
    public static final String answerSheetResultUrl = apiBaseUrl + "HomeworkHelp/AnswerSheetResult";
    public static final String answerSheetDetailUrl = apiBaseUrl + "HomeworkHelp/AnswerSheetDetail";
    public static final String answerSheetStudentStatisticsUrl = apiBaseUrl + "HomeworkHelp/AnswerSheetStudentStatistics";
    public static final String answerSheetSubjectStatisticsUrl = apiBaseUrl + "HomeworkHelp/AnswerSheetSubjectStatistics";
    public static final String contentUrl = apiBaseUrl + "HomeworkHelp/GetContent";
    public static final String deleteCorrectInfoUrl = apiBaseUrl + "/HomeworkHelp/DeleteCorrectInfo";
    public static final String postilResultUrl = apiBaseUrl + "/HomeworkHelp/PostilResult";

    /**
     * This adds its own "/api/" to baseApiHost, which yields the same text as apiBaseUrl +
     * "Dict/GetAll". Every constant built directly on baseApiHost with "/api/" matches the
     * apiBaseUrl form in the same way.
     */
    public static final String dictAllUrl = baseApiHost + "/api/Dict/GetAll";
    public static final String specialColumDetailUrl = apiBaseUrl + "/KnowledgePay/SpecialColumDetail";
    public static final String specialColumHomePageUrl = apiBaseUrl + "KnowledgePay/SpecialColumHomePage";
    public static final String specialColumCommentListUrl = apiBaseUrl + "Comment/GetSpecialColumCommentList";
    public static final String specialColumListUrl = apiBaseUrl + "KnowledgePay/GetSpecialColumList";
    public static final String specialColumClassifyTagUrl = apiBaseUrl + "KnowledgePay/SpecialColumClassifyTag";
    public static final String outlineListUrl = apiBaseUrl + "KnowledgePay/OutLineList";
    public static final String boughtSpecialColumListUrl = apiBaseUrl + "KnowledgePay/HaveBoughtSpecialColumList";
    public static final String basicNewsUrl = apiBaseUrl + "/MicroClass/GetBasicNews";
    public static final String addVoiceUrl = apiBaseUrl + "/MicroClass/AddVoice";
    public static final String updateUserUrl = apiBaseUrl + "UserInfo/UpdateUser";
    public static final String addClassUrl = apiBaseUrl + "/MicroClass/AddClass";
    public static final String addClassContentUrl = apiBaseUrl + "/MicroClass/AddClassContent";
    public static final String courseSetUpUrl = apiBaseUrl + "/MicroClass/GetCourseSetUp";
    public static final String deleteMicroUrl = apiBaseUrl + "/MicroClass/DeleteUrl";
    public static final String updateMicroUrl = apiBaseUrl + "/MicroClass/Update";
    public static final String publishArticleUrl = apiBaseUrl + "/MicroClass/PublishArticle";
    public static final String deleteArticleUrl = apiBaseUrl + "/MicroClass/DeleteArcitle";
    public static final String movedPositionUrl = apiBaseUrl + "/MicroClass/MovedPosition";
    public static final String teacherListUrl = apiBaseUrl + "/MicroClass/GetTeacherList";
    public static final String studentInfoUrl = apiBaseUrl + "/Student/GetStudentInfo";
    public static final String courseOrNewsListUrl = apiBaseUrl + "Comment/GetCourseOrNewsList";
    /**
     * The content equals courseOrNewsListUrl, since both expand to baseApiHost +
     * "/api/Comment/GetCourseOrNewsList". They are separate String objects built at class load, so
     * compare them with equals, not ==.
     */
    public static final String courseOrNewsListAltUrl = baseApiHost + "/api/Comment/GetCourseOrNewsList";
    public static final String masterQuestionUrl = apiBaseUrl + "Comment/GetMasterQuestion";
    public static final String addCommentUrl = apiBaseUrl + "Comment/AddComment";
    public static final String commentReportUrl = apiBaseUrl + "Comment/CommentRepot";
    public static final String myQuestionListUrl = apiBaseUrl + "Comment/GetMyQuestion";
    public static final String myAllFollowListUrl = apiBaseUrl + "Collection/GetMyAllFollowList";
    public static final String addCollectionUrl = apiBaseUrl + "Collection/AddCollection";
    public static final String deleteAllCollectionUrl = apiBaseUrl + "Collection/DeleteAll";
    public static final String addTeacherCorrectUrl = apiBaseUrl + "HomeworkHelp/AddTecherCorrectOrRdeo";
    public static final String teacherHomeWorkDetailUrl = apiBaseUrl + "HomeworkHelp/GetTeacherHomeWorkDetail";
    public static final String uploadFileUrl = apiBaseUrl + "Upload/UpLoadFile";
    public static final String uploadFilesUrl = apiBaseUrl + "Upload/UpLoadFiles";
    public static final String addClickCourseUrl = apiBaseUrl + "MasterInfo/AddClickCour";
    public static final String updateHomeWorkUrl = apiBaseUrl + "/HomeworkHelp/UpdateHomeWork";
    public static final String deleteHomeWorkUrl = apiBaseUrl + "HomeworkHelp/DeleteHomeWork";
    public static final String getDomainUrl = apiBaseUrl + "Activity/GetDominUrl";
    public static final String deleteUserUrl = apiBaseUrl + "UserInfo/GetDelete";
    public static final String activityDetailNewUrl = apiBaseUrl + "Activity/GetActivityDetailNew";
    public static final String homeWorkDetailUrl = apiBaseUrl + "/HomeworkHelp/GetHomeWorkDetail";
    public static final String addHomeWorkUrl = apiBaseUrl + "/HomeworkHelp/AddHomeWork";
    public static final String stuSubmitHomeWorkNewUrl = apiBaseUrl + "HomeworkHelp/StuSubmitHomeWorkNew";
    public static final String masterJobListUrl = apiBaseUrl + "/HomeworkHelp/GetMasterJobList";
    public static final String studentJobListUrl = apiBaseUrl + "/HomeworkHelp/GetStudentJobList";
    public static final String studentHomeWorkStatusListUrl = apiBaseUrl + "HomeworkHelp/GetStudentHomeWorkStatusList";
    public static final String studentSubmitHomeWorkListUrl = apiBaseUrl + "HomeworkHelp/StudentSubmitHomeWorkList";
    public static final String studentSubmitAnswerSheetUrl = apiBaseUrl + "HomeworkHelp/StudentSubmitAnswerSheet";

    public static final String studentStatisticsCountUrl = apiBaseUrl + "HomeworkHelp/StudnetStatisticsCount";

    public static final String issueCampusClassUrl = apiBaseUrl + "HomeworkHelp/GetIssueCampusClass";

    public static final String teacherChooseClassUrl = apiBaseUrl + "HomeworkHelp/TeacherChooseClass";
    public static final String teacherHomeWorkListUrl = apiBaseUrl + "HomeworkHelp/GetTeacherHomeWorkList";

    public static final String submitHomeWorkDetailUrl = apiBaseUrl + "/HomeworkHelp/GetSubmitHomeWorkDetail";
    public static final String getTagPasterUrl = apiBaseUrl + "HomeworkHelp/GetTagPaster";
    public static final String recommendationUrl = apiBaseUrl + "FirstNews/Recommendation";
    /**
     * The concatenation only spans two source lines; it forms one path segment with no space or
     * slash added between the parts.
     */
    public static final String submitHomeWorkAnswerSheetUrl = apiBaseUrl +
            "HomeworkHelp/SubmitHomeWorkGetAnswerSheet";
    public static final String stuSubmitJobUrl = apiBaseUrl + "/HomeworkHelp/StuSubmitJob";
    public static final String sendMsgCodeUrl = apiBaseUrl + "Login/SendMsgCode";
    public static final String loginCodeUrl = apiBaseUrl + "Login/LogionCode";

    public static final String userInviteInfoUrl = apiBaseUrl + "UserInfo/GetInviteDetail";

    /**
     * The text equals deleteStudentUrl, because both expand to baseApiHost +
     * "/api/Student/Detele".
     */
    public static final String deleteStudentAltUrl = baseApiHost + "/api/Student/Detele";
    public static final String schoolMessageUrl = apiBaseUrl + "Student/GetSchoolMesg";
    /**
     * The text equals schoolMessageUrl; only the way the string is built differs.
     */
    public static final String schoolMessageAltUrl = baseApiHost + "/api/Student/GetSchoolMesg";

    /**
     * The text equals addStudentUrl, since both expand to baseApiHost + "/api/Student/AddStudent".
     */
    public static final String addStudentAltUrl = baseApiHost + "/api/Student/AddStudent";
    public static final String schoolListUrl = baseApiHost + "/api/SchoolData/GetSchoolList";
    public static final String midSearchListUrl = baseApiHost + "/api/Dict/GetMidSerchList";
    public static final String addOrUpdateStudentUrl = baseApiHost + "/api/Student/AddOrUpdateStudentInfo";
    public static final String adventStatisticsUrl = apiBaseUrl + "AdventInfo/AdventStatistics";
    public static final String loginUserAltUrl = baseApiHost + "/api/Login/LogionUser";
    public static final String consumptionRecordUrl = baseApiHost + "/api/Order/ConsumptionRecord";
    public static final String consumptionDetailUrl = baseApiHost + "/api/Order/ConsumptionDetailnew";

    public static final String addOrderUrl = baseApiHost + "/api/Order/Add_Order";
    public static final String myCouponListUrl = baseApiHost + "/api/Coupon/GetMyCouponList";
    public static final String masterDictUrl = baseApiHost + "/api/Dict/GetMasterDict";
    public static final String specialColumOrderUrl = apiBaseUrl + "Order/SpecialColumOrder";
    public static final String getActivityDetailUrl = apiBaseUrl + "Activity/GetActivityDetail";
    public static final String hotKeywordUrl = apiBaseUrl + "Dict/GetHotKeyWord";
    public static final String activitySendMsgCodeUrl = apiBaseUrl + "Activity/SendMsgCode";
    public static final String addMasterRewardUrl = apiBaseUrl + "Activity/AddMasterRewart";
    public static final String signEndPageUrl = apiBaseUrl + "Activity/SignEndPage";
    public static final String viewRecordUrl = apiBaseUrl + "UserInfo/GetMyViewRecord";
    public static final String myActivitySignUrl = apiBaseUrl + "Activity/MyActivitySign";
    public static final String newStudentDetailUrl = apiBaseUrl + "Activity/NewStudentDetail";
    public static final String chooseCampusClassUrl = apiBaseUrl + "KnowledgePay/ChooseCampusAndClass";
    public static final String teacherUpdateHomeWorkUrl = apiBaseUrl + "HomeworkHelp/TeacherUpdateHomeWork";

    /**
     * This array holds four permissions: camera, external storage read and write, and audio
     * recording. final fixes only the array reference, not its elements, and every caller shares
     * this one array. Code that needs a different set should copy the array, not write into it.
     */
    public static final String[] cameraStoragePermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * This is the same list as cameraStoragePermissions without CAMERA, with the remaining three
     * in the same order.
     */
    public static final String[] storageAudioPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * A one-element array, so it can be passed wherever a String array of permissions is expected;
     * callPhonePermissions is built the same way.
     */
    public static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public static final String[] callPhonePermissions = new String[]{
            Manifest.permission.CALL_PHONE
    };

    // startUpImg
    public static final String startUpImageUrl = apiBaseUrl + "AdventInfo/StartUpImg";

    /**
     * Each match is exactly one character, because the pattern is four bracket classes joined by
     * alternation. The first two pair a high surrogate with low-surrogate bounds. Java regex works
     * on code points, so each acts as a range of supplementary characters, not as separate char
     * units. The third is a range in the basic plane. The last lists ASCII and full-width
     * punctuation, with \\[, \\] and \\- escaped so they are literal; repeated characters in it
     * change nothing. ASCII letters, digits, whitespace, the period, the double quote, parentheses
     * and backslash match none of the classes.
     */
    public static final String emojiFilterPattern = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[`~!@#$%^&*+=|{}':;',\\[\\]\\-<>/?~\uff01@#\uffe5\u00a5%\u2026\u2026&*_\uff5e\u2014+|{}\u3010\u3011\u300a\u300b\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]"; //emoji & Punctuation, 过滤用

    public static final String firstNewsCssUrl = "https://api.schoolapp.example/html/firstNews.css";
    /**
     * This starts as the empty string, not null, so string methods can be called on it before
     * anything is assigned. The other cached text fields start the same way, and any class can
     * overwrite them.
     */
    public static String cachedToken = "";
    /**
     * Not final, so the value is read at run time and a reassignment changes it for every later
     * reader.
     */
    public static String signKey = "sign";
    public static String cachedLabelText = "";
    public static String cachedDraftText = "";
    public static String cachedFilterText = "";
    /**
     * Defaults to 10. Because the field is not final, a reassignment anywhere changes the value
     * for every code path that reads it afterwards.
     */
    public static int pageSize = 10;
    /**
     * Has no initializer, so it reads 0 until some code assigns it.
     */
    public static int maxRetryCount;
    public static String cachedStatusText = "";
    public static String cachedKeywordText = "";

    /** The host of the micro-class service (MicroClass, Collection, Comment, Upload paths). */
    public static final String serviceHost = ConfigurationUtil.serverHost("https://service.example");
}

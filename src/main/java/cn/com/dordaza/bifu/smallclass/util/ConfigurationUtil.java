/*
 * Holds the app's endpoint addresses and some shared settings as static fields, all fixed when the
 * class is first initialized. Most API addresses append a path to BASE_URL, which is built from
 * BASE_IP, and serverHost chooses BASE_IP exactly once. The "bifu.server" property therefore has
 * effect only if it is set before anything touches this class. Web page, tool and file addresses
 * use their own literal hosts and ignore that property. The non-final static fields such as role,
 * userid and sign are plain global state that any caller can read or overwrite, with no locking.
 */
package cn.com.dordaza.bifu.smallclass.util;

import android.Manifest;
import android.os.Environment;

import java.io.File;

/**
 * 配置文件
 */
public class ConfigurationUtil {

	//正式
	public static final String BASE_IP = serverHost("https://api.learnhub.example");
	/**
	 * BASE_IP never ends in "/" (serverHost strips it), so this join gives exactly one slash
	 * before "api/". The result ends in "/", so a path like "Collection/AddCollection" appends
	 * directly. Because BASE_IP comes from a method call, it is not a compile-time constant, and
	 * neither is anything built on it. Other classes read these values at run time instead of
	 * inlining them.
	 */
	public static final String BASE_URL = BASE_IP + "/api/";
	/**
	 * Host for the school detail and comparison web pages further down. It is a literal, so the
	 * server property does not move those pages.
	 */
	public static final String BASE_WEB_COLL_DETA = "https://m.learnhub.example";
	/**
	 * Each of these is built on BASE_URL, so the host setting (see serverHost) moves
	 * them all.
	 */
	public static final String ADDCOLLECTION_URL = BASE_URL + "Collection/AddCollection";
	public static final String DELETECOLLECTION_URL = BASE_URL + "Collection/DeleteCollection";
	public static final String GETMYCOLLECTION_URL = BASE_URL + "Collection/GetMyCollection";
	public static final String DELETECOTECIO_URL = BASE_URL + "Collection/DeleteCotecio";
	public static final String DELETEALL_URL = BASE_URL + "Collection/DeleteAll";
	public static final String GETMYALLFOLLOWLIST_URL = BASE_URL + "Collection/GetMyAllFollowList";

	public static final String LogionCode_URL = BASE_URL + "Login/LogionCode";
	public static final String SendMsgCode_URL = BASE_URL + "Login/SendMsgCode";
	public static final String LOGINWEIXIN_URL = BASE_URL + "Login/LoginWeiXin";
	public static final String LogionUser_URL = BASE_URL + "Login/LogionUser";

	public static final String GETUSERINFO_URL = BASE_URL + "UserInfo/GetUserInfo";
	public static final String BANNER_URL = BASE_URL + "AdventInfo/GetBannerlist";
	public static final String GETSIGNINTEGRAL_URL = BASE_URL + "UserInfo/GetSignIntegral";
	public static final String GETTASKLISTNEW_URL = BASE_URL + "UserInfo/GetTaskCenter";//任务中心
	public static final String GETNEWDETAIL_URL = BASE_URL + "UserInfo/GetNewDetail";//新手任务详情
	public static final String COMPLETETASKINTEGRAL_URL = BASE_URL + "UserInfo/CompleteTaskIntegral";//任务完成领取
	public static final String GETQRCODER_URL = BASE_URL + "UserInfo/GetQRCoder";
	public static final String DAPPNEWLIST_URL = BASE_URL + "UserInfo/DappNewList";
	public static final String EditionUpdate = BASE_URL + "UserInfo/EditionUpdate";//版本更新
	public static final String CHILD_DELETE_INFO = BASE_URL + "Student/DeleteChilderInfo"; //删除绑定的学生

	public static final String AddStudent = BASE_URL + "Student/AddStudent";  //关联
	/**
	 * Holds the same string as AddStudent above. Both names reach one endpoint, so editing only
	 * one would split callers between two addresses.
	 */
	public static final String AddStudent_URL = BASE_URL + "Student/AddStudent";
	public static final String DETELE_URL = BASE_URL + "Student/Detele"; //解除关联
	/**
	 * Resolves to the same address as DETELE_URL.
	 */
	public static final String STUDENT_DELETE_INFO = BASE_URL + "Student/Detele";
	public static final String UpdateStudent = BASE_URL + "Student/UpdateStudent";
	public static final String CHILD_LIST = BASE_URL + "Student/GetChilderInfolist";  //获取关联的学生列表
	public static final String GETCHILDERINFO_URL = BASE_URL + "Student/GetChilderInfo";
	/**
	 * This path starts with "/" while BASE_URL already ends in one, so the joined string holds two
	 * slashes before "Student". The MicroClass, several HomeworkHelp and Member entries, and
	 * SPECIALCOLUMDETAIL are built the same way.
	 */
	public static final String GETSTUDENTINFO_URL = BASE_URL + "/Student/GetStudentInfo";
	public static final String STUDENT_DETAILS = BASE_URL + "Student/GetMyChilderMsg";
	public static final String GetStudentDetail = BASE_URL + "Student/GetStudentDetail";
	public static final String GetSAnalysis = BASE_URL + "Student/GetSAnalysis"; //学情分析
	public static final String GET_DEL_SCHOOL = BASE_URL + "Student/DeleteSchool";
	/**
	 * Built on the web page host, not BASE_URL, so the comparison pages stay on the fixed host
	 * whatever the server property says.
	 */
	public static final String GetContrastUniversity = BASE_WEB_COLL_DETA + "/Contrast-University";
	public static final String GetContrastMiddle = BASE_WEB_COLL_DETA + "/Contrast-Middle";
	public static final String GetContrastOverseasSchool = BASE_WEB_COLL_DETA + "/Contrast-OverseasSchool";
	public static final String MASTER_INFO_USER = BASE_URL + "MasterInfo/VerifyID";
	public static final String AddClickCour = BASE_URL + "MasterInfo/AddClickCour";
	public static final String GETVIEWSRECORDLIST_URL = BASE_URL + "UserInfo/GetMyViewRecord";//我的浏览记录
	public static final String GETMYCOUPONLIST_URL = BASE_URL + "Coupon/GetMyCouponList";//我的优惠券列表
	public static final String GETMYSTULIST_URL = BASE_URL + "Student/GetMyStuList";//我的学生列表
	public static final String GETMYSCORELISTNEW_URL = BASE_URL + "Student/GetMyScoreListnew";  //我的成绩列表
	public static final String GET_MY_TARGET_SCHOOL_LIST = BASE_URL + "Student/GetMyTargetSchoolList";//获取我的目标院校
	public static final String POST_TARGET_SCHOOL = BASE_URL + "Student/GetSchoolMesg";//添加目标院校
	/**
	 * Holds the same address as POST_TARGET_SCHOOL on the line above.
	 */
	public static final String GET_SCHOOL_MESG = BASE_URL + "Student/GetSchoolMesg";//添加目标院校 弹框。

	public static final String GET_SCHOOL_SEARCH_RESULT = BASE_URL + "SchoolData/GetSchoolSeachResul";//院校搜索
	public static final String POST_COMPLETE_INFO = BASE_URL + "Student/CompleteInfo";//完善信息
	public static final String DELETE_HOME_WORK = BASE_URL + "HomeworkHelp/DeleteHomeWork";//删除作业


	public static final String GetMasterFirst = BASE_URL + "MasterInfo/Masterfirst";
	public static final String GetNewModel = BASE_URL + "FirstNews/NewsDetail"; //读家长详情
	public static final String GetCourselist = BASE_URL + "MasterInfo/GetCourselist";
	public static final String GetCourseDetail = BASE_URL + "MasterInfo/GetCourseDetail";
	public static final String GetMasterList = BASE_URL + "MasterInfo/GetMasterList";
	public static final String GetMasterDetail = BASE_URL + "MasterInfo/GetMasterDetail";
	public static final String GetCourseOrNewsList = BASE_URL + "Comment/GetCourseOrNewsList";
	public static final String GETMYQUESTION_URL = BASE_URL + "Comment/GetMyQuestion";
	public static final String ATT_URL = BASE_URL + "Activity/GetIndexList";
	public static final String ActivityMasterList = BASE_URL + "Activity/ActivityMasterList";
	public static final String ADDMASTERREWART_URL = BASE_URL + "Activity/AddMasterRewart";
	public static final String GETACTIVITYDETAIL_URL = BASE_URL + "Activity/GetActivityDetail";
	public static final String GetActivityDetailNew_URL = BASE_URL + "Activity/GetActivityDetailNew";
	public static final String GETDOMIN_URL = BASE_URL + "Activity/GetDominUrl";
	/**
	 * Differs from SendMsgCode_URL only in letter case but targets a different path:
	 * "Activity/SendMsgCode" here versus "Login/SendMsgCode" there.
	 */
	public static final String SENDMSGCODE_URL = BASE_URL + "Activity/SendMsgCode";
	public static final String SIGNENDPAGE_URL = BASE_URL + "Activity/SignEndPage";
	public static final String ADDORDER_URL = BASE_URL + "Order/Add_Order";
	public static final String AddComment = BASE_URL + "Comment/AddComment";
	public static final String CommentReport = BASE_URL + "Comment/CommentRepot";
	public static final String MYACTIVITYSIGN_URL = BASE_URL + "Activity/MyActivitySign";

	/**
	 * These detail pages sit on the fixed web host. The SchoolData detail calls just below
	 * (GetHigDetail and the rest) follow BASE_URL, so moving the server moves only the API half of
	 * each pair.
	 */
	public static final String GetHeightDetail = BASE_WEB_COLL_DETA + "/Height-School-Detail";
	public static final String GetMiddleDetail = BASE_WEB_COLL_DETA + "/Middle-School-Detail";
	public static final String GetUniversityDetail = BASE_WEB_COLL_DETA + "/University-Detail";
	public static final String GetOverseasSchoolDetail = BASE_WEB_COLL_DETA + "/OverseasSchool-Detail";
	public static final String GetOtherCountrysSchoolDetail = BASE_WEB_COLL_DETA + "/OtherCountrysSchool_Detail";

	public static final String GetContrastHeight = BASE_WEB_COLL_DETA + "/Contrast-Height";
	public static final String GetHigDetail = BASE_URL + "SchoolData/GetHigDetail";
	public static final String GetMidDetail = BASE_URL + "SchoolData/GetMidDetail";
	public static final String GetUniDetail = BASE_URL + "SchoolData/GetUniDetail";
	public static final String GetOveDetail = BASE_URL + "SchoolData/GetOveDetail";
	public static final String OtherSchooldetail = BASE_URL + "SchoolData/OtherSchooldetail";

	public static final String GETSEASCHOOLIST_URL = BASE_URL + "SchoolData/GetSeaschoolist";

	public static final String GetStudentSchool = BASE_URL + "SchoolData/GetStudentSchool";
	public static final String GetScoreLinelist = BASE_URL + "SchoolData/GetScoreLinelist"; //其他免试高职分数线

	public static final String UPLOADFILE_URL = BASE_URL + "Upload/UpLoadFile";
	public static final String UpLoadFiles = BASE_URL + "Upload/UpLoadFiles";

	public static final String AdventStatistics = BASE_URL + "AdventInfo/AdventStatistics";
	public static final String CONSUMPTIONRECORD_URL = BASE_URL + "Order/ConsumptionRecord";
	public static final String CONSUMPTIONDETAILNEW_URL = BASE_URL + "Order/ConsumptionDetailnew";

	public static final String GETALL_URL = BASE_URL + "Dict/GetAll";
	public static final String GETMASTERDICT_URL = BASE_URL + "Dict/GetMasterDict";

	//详情
	public static final String ACTIVITYDETAIL_URL = BASE_URL + "Activity/ActivityDetail";
	public static final String STARTUPIMG_URL = BASE_URL + "AdventInfo/StartUpImg";
	public static final String GETCOURSESETUP_URL = BASE_URL + "/MicroClass/GetCourseSetUp";
	public static final String GETTEACHERLIST_URL = BASE_URL + "/MicroClass/GetTeacherList";
	public static final String ADDCLASS_URL = BASE_URL + "/MicroClass/AddClass";
	public static final String ADDCLASSCONTENT_URL = BASE_URL + "/MicroClass/AddClassContent";
	public static final String GETDETAIL_URL = BASE_URL + "/MicroClass/GetDetail";
	public static final String UPDATE_URL = BASE_URL + "/MicroClass/Update";
	public static final String ADDVOICE_URL = BASE_URL + "/MicroClass/AddVoice";
	public static final String FIRSTNEWS_URL = BASE_URL + "FirstNews/GetNewsList";
	public static final String GETBASICNEWS_URL = BASE_URL + "/MicroClass/GetBasicNews";
	public static final String MOVEDPOSITION_URL = BASE_URL + "/MicroClass/MovedPosition";
	public static final String DELETEARCITLE_URL = BASE_URL + "/MicroClass/DeleteArcitle";
	public static final String DELETEURL_URL = BASE_URL + "/MicroClass/DeleteUrl";

	public static final String PUBLISHARTICLE_URL = BASE_URL + "/MicroClass/PublishArticle";
	public static final String UPDATEUSER_URL = BASE_URL + "UserInfo/UpdateUser";
	//家庭
	public static final String GETMYMESSAGE_URL = BASE_URL + "UserInfo/GetMyMessage";
	//积分记录
	public static final String GETINTERGAL_URL = BASE_URL + "UserInfo/GetIntergal";

	//积分规则
	public static final String GETINVITE_URL = BASE_URL + "UserInfo/GetInvite";
	public static final String GETINVITEDETAIL_URL = BASE_URL + "UserInfo/GetInviteDetail";
	public static final String NEWSTUDENTDETAIL_URL = BASE_URL + "Activity/NewStudentDetail";

	//通知
	public static final String GETNEWLIST_URL = BASE_URL + "UserInfo/GetNewList";
	public static final String GETDELETE_URL = BASE_URL + "UserInfo/GetDelete";
	public static final String UPDATEHOMEWORK_URL = BASE_URL + "/HomeworkHelp/UpdateHomeWork";
	public static final String GETSCHOOLLIST_URL = BASE_URL + "SchoolData/GetSchoolList";
	public static final String GETSEACHLISTRESULT_URL = BASE_URL + "SchoolData/GetSeachListResult";
	public static final String GETSEACHTHINKRESULT_URL = BASE_URL + "SchoolData/GetSeachThinkResult";
	public static final String GETSHOWCOURSELIST_URL = BASE_URL + "MasterInfo/GetShowCourseList";
	public static final String GETCONTENT = BASE_URL + "HomeworkHelp/GetContent";
	//家长会
	public static final String ADDHOMEWORK = BASE_URL + "/HomeworkHelp/AddHomeWork";
	public static final String GETAUTHORDETAIL = BASE_URL + "Author/GetAuthorDetail";
	public static final String GETAUTHORNEWSLIST = BASE_URL + "Author/GetAuthorNewsList";
	/**
	 * Same string as GetCourseOrNewsList, so both names hit one endpoint.
	 */
	public static final String GETUSERCOMMNETLIST = BASE_URL + "Comment/GetCourseOrNewsList";
	public static final String ADD_ANSWER_SHEET = BASE_URL + "HomeworkHelp/AddAnswerSheetNew";
	public static final String RESULT_ANSWER_SHEET = BASE_URL + "HomeworkHelp/AnswerSheetResult";
	public static final String DETAIL_ANSWER_SHEET = BASE_URL + "HomeworkHelp/AnswerSheetDetail";
	public static final String GET_STUDENT_HOMEWORK_STATUS_LIST = BASE_URL + "HomeworkHelp/GetStudentHomeWorkStatusList"; //采用此方法
	public static final String ADD_ANSWER_STUDENT = BASE_URL + "HomeworkHelp/AnswerSheetStudentStatistics";
	public static final String ADD_ANSWER_SUBJECT = BASE_URL + "HomeworkHelp/AnswerSheetSubjectStatistics";
	public static final String GETISSUECAMPUSCLASS = BASE_URL + "HomeworkHelp/GetIssueCampusClass";
	public static final String STUSUBMITJOB_URL = BASE_URL + "/HomeworkHelp/StuSubmitJob";
	public static final String GETSUBMITHOMEWORKDETAIL_URL = BASE_URL + "/HomeworkHelp/GetSubmitHomeWorkDetail";


	public static final String STUSUBMITJOB_URL_SHEET = BASE_URL + "HomeworkHelp/StuSubmitHomeWorkNew";
	public static final String STUDNET_STATISTICS_COUNT = BASE_URL + "HomeworkHelp/StudnetStatisticsCount";
	public static final String SUBMIT_HOMEWORK_GETANS_SHEET = BASE_URL + "HomeworkHelp/SubmitHomeWorkGetAnswerSheet";
	public static final String SUBMIT_ANSWER_SHEET = BASE_URL + "HomeworkHelp/StudentSubmitAnswerSheet";
	public static final String STUDENT_SUBMIT_HOMEWORK_LIST = BASE_URL + "HomeworkHelp/StudentSubmitHomeWorkList";//作业详情页面 作业人员列表
	public static final String TEACHER_CHOOSE_CLASS = BASE_URL + "HomeworkHelp/TeacherChooseClass"; //选择班级 接口

	public static final String GET_TEACHER_HOMEWORK_LIST = BASE_URL + "HomeworkHelp/GetTeacherHomeWorkList";
	public static final String GET_TEACHER_HOMEWORK_DETAIL = BASE_URL + "HomeworkHelp/GetTeacherHomeWorkDetail";
	public static final String TEACHERUPDATEHOMEWORK = BASE_URL + "HomeworkHelp/TeacherUpdateHomeWork";
	//首页新的接口--AddOrUpdateStudentInfo
	public static final String ADDORUPDATESTUDENTINFO_URL = BASE_URL + "Student/AddOrUpdateStudentInfo";
	public static final String GET_STUDENT_JOB_URL = BASE_URL + "/HomeworkHelp/GetStudentJobList";
	public static final String GET_MASTER_JOBLIST = BASE_URL + "/HomeworkHelp/GetMasterJobList";
	public static final String GETMIDSERCHLIST_URL = BASE_URL + "Dict/GetMidSerchList";
	public static final String DELETECORRECTINFO = BASE_URL + "/HomeworkHelp/DeleteCorrectInfo";
	//用于在线课堂调整到使用接口
	public static final String VIDEOPLAYING = BASE_URL + "KnowledgePay/VideoPlaying";//在线课堂
	/**
	 * A plain key string, not an address, and it does not depend on any host.
	 */
	public static final String LOGIN_STATUE = "login_statue";

	public static final String FAMILY_SCHOOL_DATA = BASE_URL + "/Member/FamilySchoolData"; //家校沟通
	public static final String FAMILY_SCHOOL_TABLIST = BASE_URL + "/Member/FamilySchoolTabList";//家校沟通类型列表
	public static final String NEW_HOME = BASE_URL + "Member/GetIndexPageTabList";//首页接口
	public static final String NEW_HOME_TOUTIAO = BASE_URL + "Member/GetIndexPageList";//头条首页获取接口
	public static final String BIND_CLASS_USER = BASE_URL + "KnowledgePay/StudentBindClass";
	public static final String PLAT_FORM_USER = BASE_URL + "KnowledgePay/SettlementPlatform";//接口3：家校结算接口
	public static final String KNOWLEDGE_PAY_USER = BASE_URL + "KnowledgePay/UserRecharge";//接口1：点击立即充值接口
	public static final String ACCOUNT_DETAILS_USER = BASE_URL + "KnowledgePay/AccountDetails";//查看详情和右侧流水账单接口
	public static final String ORDER_INFO_CREATE_USER = BASE_URL + "Order/SpecialColumOrder";
	public static final String CHOOSE_CAMPUS_CLASS_USER = BASE_URL + "KnowledgePay/ChooseCampusAndClass"; //选择校区和班级的接口
	public static final String GETHOMEWORKDETAIL = BASE_URL + "/HomeworkHelp/GetHomeWorkDetail";
	public static final String GETTAGPASTER_URL = BASE_URL + "HomeworkHelp/GetTagPaster";
	public static final String GETTEACHERHOMEWORKDETAIL = BASE_URL + "HomeworkHelp/AddTecherCorrectOrRdeo";
	public static final String POSTIL_RESULT = BASE_URL + "/HomeworkHelp/PostilResult";
	public static final String work_details = BASE_URL + "HomeworkHelp/GetHoneWorkDetail";
	/**
	 * Names the same path as NEW_HOME_TOUTIAO but with a leading "/". The two strings therefore
	 * differ ("api//Member" versus "api/Member") even though the path text matches.
	 */
	public static final String GET_INDEX_PAGE_LIST = BASE_URL + "/Member/GetIndexPageList";
	public static final String GETCORRECTMSG_URL = BASE_URL + "HomeworkHelp/GetCorrectMsg";
	public static final String GETMSGSTATUS_URL = BASE_URL + "UserInfo/GetMsgStatus"; //是否有未读的消息判断
	public static final String GETHOTKEYWORD_URL = BASE_URL + "Dict/GetHotKeyWord";//获取热门搜索
	/**
	 * Stylesheet path on the API host. It sits outside "/api/", so it is built from BASE_IP.
	 */
	public static final String HTTPCSS = BASE_IP + "/html/firstNews.css";

	/**
	 * Tool site addresses are full literals ending in "/", independent of BASE_IP and
	 * BASE_WEB_COLL_DETA. Moving the API host leaves them unchanged.
	 */
	public static final String GETGKTOOL = "https://tool.learnhub.example/gkzy/";
	public static final String GETZKTOOL = "https://tool.learnhub.example/zkzy/";
	public static final String GETHPTOOL = "https://hp.learnhub.example/";

	/**
	 * A plain string constant like LOGIN_STATUE, not built on any host.
	 */
	public static final String COLLECT_UPDATE = "collect_update"; //收藏和取消收藏刷新


	public static final String GETSPECIALCOLUMLIST = BASE_URL + "KnowledgePay/GetSpecialColumList";//获取特色课列表
	public static final String AUTHORSPECIALCOLUMLIST = BASE_URL + "KnowledgePay/AuthorSpecialColumList";//达人页面专栏课
	public static final String SPECIALCOLUMCLASSIFYTAG = BASE_URL + "KnowledgePay/SpecialColumClassifyTag";
	public static final String GETMASTERQUESTIONLIST = BASE_URL + "Comment/GetMasterQuestion";//讲师详情问答
	public static final String GETSPECIALCOLUMCOMMENTLIST = BASE_URL + "Comment/GetSpecialColumCommentList";//课程评论列表
	public static final String SPECIALCOLUMDETAIL = BASE_URL + "/KnowledgePay/SpecialColumDetail";//特色课详情
	public static final String OUTLINELIST = BASE_URL + "KnowledgePay/OutLineList";//播放列表大纲介绍接口
	public static final String SPECIALCOLUMHOMEPAGE = BASE_URL + "KnowledgePay/SpecialColumHomePage";//特色课首页获取

	public static final String HAVEBOUGHTSPECIALCOLUMLIST = BASE_URL + "KnowledgePay/HaveBoughtSpecialColumList";
	public static final String GETTOPICLIST = BASE_URL + "FirstNews/GetTopicList"; //话题列表接口
	public static final String SchoolAndMasterDynamic = BASE_URL + "FirstNews/SchoolAndMasterDynamic"; //读家长接口
	public static final String Recommendation = BASE_URL + "FirstNews/Recommendation";


	/**
	 * Has no initializer, so it reads 0 until some code assigns it. roleKey beside it holds the
	 * text "role" and can itself be reassigned, since it is not final.
	 */
	public static int role;
	public static String roleKey = "role";
	/**
	 * Starts as an empty string, not null.
	 */
	public static String versionname = "";
	/**
	 * Evaluated once during class initialization: the external storage directory's path text
	 * followed by the platform separator. It therefore ends in a separator, and file names can be
	 * appended directly. Later changes to storage are not reflected, because the string is not
	 * recomputed.
	 */
	public static String BaseFilePath = Environment.getExternalStorageDirectory() + File.separator;
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	/**
	 * One regular expression made of alternated bracket classes, each matching a single character.
	 * The last class lists ASCII and full-width punctuation. Inside it, "\\[", "\\]" and "\\-"
	 * reach the regex engine as escaped characters, so the brackets and the hyphen are taken
	 * literally instead of closing the class or forming a range. Several characters appear twice
	 * in that class, which changes nothing about what it matches.
	 */
	public static final String limitEx = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"
			+ "|[`~!@#$%^&*+=|{}':;',\\[\\]\\-<>/?~！@#￥¥%……&*_～—+|{}【】《》‘；：”“’。，、？]";
	public static final String actionSearchHot = "actionSearchHotkey";
	public static final String actionAttentionedit = "actionattentionedit";
	public static final String actionCollectionedit = "actioncollectionedit";
	public static final String actionGaoDeLocation = "actiongaodelocationkey";

	/**
	 * Also starts at 0 until assigned.
	 */
	public static int fromType;
	/**
	 * Not final despite its constant-style name, so any assignment changes it for every reader. It
	 * starts at 10.
	 */
	public static int PAGECOUNT = 10;
	/**
	 * userid and sign start as empty strings rather than null. Callers can call isEmpty() or
	 * concatenate them before any value has been stored, as long as nothing assigns null.
	 */
	public static String userid = "";
	public static String sign = "";
	public static final String isFirstKey = "isFirstKey";
	public static String useridKey = "userid";
	public static String stusumKey = "stusum";
	public static String signKey = "sign";
	public static String readKey = "readKey";
	/**
	 * inviteId, inviteUrl and orderno start as empty strings and are shared globally like the
	 * fields above.
	 */
	public static String inviteId = "";
	public static String inviteUrl = "";
	public static String orderno = "";
	/**
	 * File storage endpoints are fixed literals. Unlike the API addresses, they ignore the server
	 * property.
	 */
	public static final String ENDPOINT = "http://oss-cn-beijing.aliyuncs.com";
	public static final String ALLENDPOINT = "http://files.learnhub.example";
	public static final String selectAddressKey="schoolNatureAddress";
	public static final String selectSortKey="schoolNatureSort";

	public static final String selectMasterAddressKey="selectMasterAddressKey";
	public static final String selectMasterSortKey="selectMasterSortKey";
	public static final String selectMasterStageKey="selectMasterStageKey";
	public static final String selectMasterKey="selectMasterKey";

	/**
	 * Each array groups permission name strings from android.Manifest; cameraPer and recordPer
	 * differ only by CAMERA. The final modifier fixes each array reference, not the elements
	 * inside it.
	 */
	public static final String[] callPer={Manifest.permission.CALL_PHONE};
	public static final String[] cameraPer={Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO};
	public static final String[] recordPer={Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO};
	public static final String[] locationPer={Manifest.permission.ACCESS_FINE_LOCATION};

	/**
	 * The server named by the system property "bifu.server" (the setting that utils.ApiConstants
	 * reads; it ends in "/"), without its trailing "/", or fixedHost when the property is not set.
	 */
	public static String serverHost(String fixedHost) {
		// Reads the property with "" as its default, so an unset property and one set to the empty
		// string both fall back to fixedHost.
		String server = System.getProperty("bifu.server", "");
		// The regex "/+$" removes every trailing slash, not just one, so "h/" and "h//" both
		// become "h". A value made only of slashes, such as "/", is not empty before stripping. It
		// returns "", and BASE_URL then becomes "/api/".
		return server.isEmpty() ? fixedHost : server.replaceAll("/+$", "");
	}
}

/*
 * Builds and sends the app's backend requests. Each static method packs its arguments into a list
 * of key-value Parameter objects through addExistParameter, appends a fixed endpoint path to
 * Constant.URL_BASE, and hands both to the HttpManager singleton as a get, a post or a file
 * upload. The caller's requestCode and listener are passed through unchanged, so the response
 * reaches that listener tagged with the code the caller chose. Several methods read the student
 * number from the current user in ZhjxCugApplication instead of taking it as an argument, and list
 * requests add page and rows paging fields.
 */
package com.lanravo.cug.http;

import com.photoselector.model.PhotoModel;
import com.lanravo.cug.base.ZhjxCugApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;
import zuo.biao.library.util.StringUtil;

/**
 * Has no instance state: every member is static, so callers use the methods directly, and the only
 * shared state they touch is the HttpManager and ZhjxCugApplication singletons.
 */
public class HttpRequest {
	public static final String AUTH_CODE= "authCode";
	
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String SEX = "sex";
	public static final String USER_ID = "userId";
	public static final String PHONE = "phone";
	public static final String PASSWORD = "password";
	public static final String PAGE_NUM = "pageNum";
	public static final String RANGE = "range";

	/**
	 * Numeric sex codes: SEX_MAIL is 1, SEX_FEMAIL is 2 and SEX_ALL is 3, a value distinct from
	 * both single codes.
	 */
	public static final int SEX_ALL = 3;
	public static final int SEX_MAIL = 1;
	public static final int SEX_FEMAIL = 2;
	
	
	/**为parameterList添加某个key-value
	 * @param parameterList
	 * @param key
	 * @param value
	 */
	public static void addExistParameter(List<Parameter> parameterList, String key, Object value) {
		if (parameterList == null) {
			parameterList = new ArrayList<Parameter>();
		}
		// Only pairs whose key and value both pass StringUtil.isNotEmpty(..., true) are added; any
		// other pair is silently dropped, so an argument that fails the check is left out of the
		// request rather than sent blank. Values are typed Object, so int arguments such as page
		// and rows arrive boxed and go through the same check.
		if (StringUtil.isNotEmpty(key, true) && StringUtil.isNotEmpty(value, true)) {
			parameterList.add(new Parameter(key, value));
		}
	}

	/**登录
	 * @param name
	 * @param pwd
	 * @param logintype
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void login(String name, String pwd,String logintype, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		// Key spellings here (stuNo, passWord) differ from the stuno and pwd used by other
		// endpoints; each method's literals are exactly what its endpoint receives, so renaming
		// one key changes only that request.
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "stuNo", name);
		addExistParameter(parameter, "passWord", pwd);
		addExistParameter(parameter, "logintype", logintype);
		// Sent with post, while most lookups in this class use get. Endpoint paths carry no
		// leading slash, so Constant.URL_BASE must end with one for the concatenated URL to be
		// valid.
		HttpManager.getInstance().post(parameter, Constant.URL_BASE + "studentMobileLogin/studentLogin.dataInfc"  , requestCode, onHttpResponseListener);
	}
	
	/**获取学习进度
	 * @param userId
	 * @param page
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getStudyProces(String userId,int page, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "userId", userId);
		// page comes from the caller while rows is fixed at 10 for every call; for example
		// getStudyProces("u1", 2, ...) sends userId=u1, page=2, rows=10.
		addExistParameter(parameter, "page", page);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "dateInterface/StudyProces.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**获取用户学生信息
	 * @param userId
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getUser(String userId, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "userId", userId);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "dateInterface/studentInfo.dataInfc"  , requestCode, onHttpResponseListener);
	}


	/**修改密码
	 * @param userId
	 * @param pwd
	 * @param newPwd
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void passwordmod(String userId, String pwd, String newPwd, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		// The old and new password go out together in one post; if either fails the emptiness
		// check in addExistParameter, the request is still sent with the remaining keys.
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "userId", userId);
		addExistParameter(parameter, "pwd", pwd);
		addExistParameter(parameter, "newPwd", newPwd);
		HttpManager.getInstance().post(parameter, Constant.URL_BASE + "dateInterface/studentpwdMod.dataInfc"  , requestCode, onHttpResponseListener);
	}


	/**获取用户作业
	 * @param userId
	 * @param page
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getUserExam(String userId, int page, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "userId", userId);
		// Same paging as getStudyProces: the caller's page with a fixed rows value of 10.
		addExistParameter(parameter, "page", page);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "dateInterface/doscore.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**获取用户作业计划
	 * @param userId
	 * @param siteCode
	 * @param semsid
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getUserExamPlane(String userId,String siteCode,String semsid, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "userId", userId);
		addExistParameter(parameter, "siteCode", siteCode);
		addExistParameter(parameter, "semsid", semsid);
		// page is fixed at 1 here, so this method only ever requests the first page of ten rows,
		// however many plan entries exist.
		addExistParameter(parameter, "page", 1);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "dateInterface/doMyTest.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**获取用户计划
	 * @param userId
	 * @param gradeId
	 * @param realEdutype
	 * @param majorId
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getUserPlane(String userId,String gradeId,String realEdutype,String majorId, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// All four identifiers are sent as given; any that fails the emptiness check is simply not
		// sent.
		addExistParameter(parameter, "userId", userId);
		addExistParameter(parameter, "gradeId", gradeId);
		addExistParameter(parameter, "realEdutype", realEdutype);
		addExistParameter(parameter, "majorId", majorId);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "dateInterface/excetPlane.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**获取用户课程
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getUserCourseList( int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// stuno is not an argument: it is read from ZhjxCugApplication's current user phone at
		// call time, so the request reflects whichever user is current when the method runs, and
		// the key is dropped if that value fails the emptiness check.
		addExistParameter(parameter, "stuno", ZhjxCugApplication.getInstance().getCurrentUserPhone());
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "courseMobile/courseList.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**获取用户缴费
	 * @param userId
	 * @param page
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getFeeDetail(String userId, int page, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "userId", userId);
		// Same paging pattern: caller's page, rows fixed at 10.
		addExistParameter(parameter, "page", page);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "dateInterface/studentFeeDetail.dataInfc"  , requestCode, onHttpResponseListener);
	}


	/**获取我的群
	 * @param page
	 * @param rtype
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getMyGroupList(int page,int rtype,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// Shares the record/listdataInfc endpoint with getGroupList; this variant adds the current
		// user's stuno and takes rtype as an int, while getGroupList sends no stuno and takes
		// rtype as a String.
		addExistParameter(parameter, "stuno", ZhjxCugApplication.getInstance().getCurrentUserPhone());
		addExistParameter(parameter, "rtype", rtype);
		addExistParameter(parameter, "page", page);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "record/listdataInfc.dataInfc"  , requestCode, onHttpResponseListener);
	}


	/**获取我的动态
	 * @param page
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getMyMomoentGroup(int page,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// Same identity and paging pattern as getMyGroupList, but without rtype and against the
		// postcomment endpoint.
		addExistParameter(parameter, "stuno", ZhjxCugApplication.getInstance().getCurrentUserPhone());
		addExistParameter(parameter, "page", page);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "postcomment/mylistdataInfc.dataInfc"  , requestCode, onHttpResponseListener);
	}


	/**获取我的点赞
	 * @param page
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getMyDianGroup(int page,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// Same pattern again, against the postthumbsup listing endpoint.
		addExistParameter(parameter, "stuno", ZhjxCugApplication.getInstance().getCurrentUserPhone());
		addExistParameter(parameter, "page", page);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "postthumbsup/mylistdataInfc.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**获取试卷
	 * @param userId
	 * @param semsid
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getUserPaper(String userId,String semsid,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// No paging: only the user id and semester id are sent.
		addExistParameter(parameter, "userId", userId);
		addExistParameter(parameter, "semsid", semsid);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "dateInterface/studentPaper.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**获取课程章节信息
	 * @param coursecode
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getCourseInfo(String coursecode, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "coursecode", coursecode);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "courseMobile/courseStudyPro.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**获取课程xml信息
	 * @param xmlUrl
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getCourseRecMenu(String xmlUrl, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// The client does not request xmlUrl itself; it is passed as a plain parameter to the
		// courseXmlRead endpoint.
		addExistParameter(parameter, "xmlUrl", xmlUrl);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "courseMobile/courseXmlRead.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**上传学习记录
	 * @param message
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void upLoderRecoder(String message, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// message is a caller-built string (UpLoaderServer sends a JSON-serialised course record),
		// and type is always 1. The call is a post, and UpLoaderServer relies on requestCode
		// coming back unchanged to know which stored rows to delete.
		addExistParameter(parameter, "message", message);
		addExistParameter(parameter, "type", 1);
		HttpManager.getInstance().post(parameter, Constant.URL_BASE + "courseMobile/courseDetailUpload.dataInfc"  , requestCode, onHttpResponseListener);
	}




	
	/**获取测验列表
	 * @param page
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getcourserecordlist(int page,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "stuno", ZhjxCugApplication.getInstance().getCurrentUserPhone());
		// Same paging pattern keyed by the current user's stuno.
		addExistParameter(parameter, "page", page);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "peCourserecordTab/listInfc.dataInfc"  , requestCode, onHttpResponseListener);
	}


	
	/**获取测验详情
	 * @param page
	 * @param coursecode
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getcourserecordinfo(int page,String coursecode,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "stuno", ZhjxCugApplication.getInstance().getCurrentUserPhone());
		// The coursecode argument is sent under the key courseid, not coursecode; the page and
		// rows values are added after it as in the other list calls.
		addExistParameter(parameter, "courseid", coursecode);
		addExistParameter(parameter, "page", page);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "peCourseNuitTab/listxq.dataInfc"  , requestCode, onHttpResponseListener);
	}



	/**获取群列表
	 * @param rtype
	 * @param page
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getGroupList(String rtype, int page,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// Unlike getMyGroupList, this lists records by rtype alone with no stuno, so the result is
		// not narrowed to the current user by any parameter sent here.
		addExistParameter(parameter, "rtype", rtype);
		addExistParameter(parameter, "page", page);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "record/listdataInfc.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**获取群详细列表
	 * @param page
	 * @param recordid
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getGroupInfo(int page,String recordid, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "recordid", recordid);
		addExistParameter(parameter, "page", page);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "record/listdetails.dataInfc"  , requestCode, onHttpResponseListener);
	}



	/**发布朋友圈
	 * @param content
	 * @param image
	 * @param rtype
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void pubGroup(String  content,String image,String  rtype, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// image is a single string sent as a form field; the photo files themselves go through
		// upload separately, so a caller that attaches pictures must first call upload and then
		// pass whatever string it derives from that response here.
		addExistParameter(parameter, "content", content);
		addExistParameter(parameter, "image", image);
		addExistParameter(parameter, "rtype", rtype);
		addExistParameter(parameter, "stuno", ZhjxCugApplication.getInstance().getCurrentUserPhone());
		HttpManager.getInstance().post(parameter, Constant.URL_BASE + "record/listsave.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**上传
	 * @param photos
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void upload(List<PhotoModel> photos, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<File> files = new ArrayList<File>();
		// Each photo's original path becomes a File; the resulting list is handed to
		// HttpManager.upload rather than sent as key-value parameters. An empty photos list still
		// makes the upload call, with no files, while a null list throws before any request is
		// made.
		for(int i=0;i<photos.size();i++){
			File f=new File(photos.get(i).getOriginalPath());
			if(f!=null){
				files.add(f);
			}
		}
		HttpManager.getInstance().upload(files, Constant.URL_BASE + "record/toUpfile.dataInfc"  , requestCode, onHttpResponseListener);
	}


	/**评论
	 * @param content
	 * @param recordid
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void MomoentGroup(String  content,String  recordid,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// The comment is tied to the post by recordid and to the author by the current user's
		// stuno.
		addExistParameter(parameter, "content", content);
		addExistParameter(parameter, "recordid", recordid);
		addExistParameter(parameter, "stuno", ZhjxCugApplication.getInstance().getCurrentUserPhone());
		HttpManager.getInstance().post(parameter, Constant.URL_BASE + "postcomment/pinlunsave.dataInfc"  , requestCode, onHttpResponseListener);
	}


	/**点赞
	 * @param recordid
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void DianGroup(String  recordid,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "recordid", recordid);
		addExistParameter(parameter, "stuno", ZhjxCugApplication.getInstance().getCurrentUserPhone());
		// The like is sent with get, not post, carrying only recordid and the current user's
		// stuno.
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "postthumbsup/dianzansave.dataInfc"  , requestCode, onHttpResponseListener);
	}


	/**获取热门群组
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getHotGroup(int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// Paging is fixed at page 1 with 10 rows, so no caller can page further through this
		// method.
		addExistParameter(parameter, "page", 1);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "record/rmlist.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**获取首页数据
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void gethomelist(int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// Also fixed at page 1 with 10 rows.
		addExistParameter(parameter, "page", 1);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "lqzInterface/listCourseandTeacher.dataInfc"  , requestCode, onHttpResponseListener);
	}



	/**获取精品课程
	 * @param page
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getjpkclist(int page,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// Caller's page with rows fixed at 10.
		addExistParameter(parameter, "page", page);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "lqzInterface/listCourse.dataInfc"  , requestCode, onHttpResponseListener);
	}


	/**获取名师风采
	 * @param page
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getmsfclist(int page,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "page", page);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "lqzInterface/listTeacher.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**获取名师风采详情
	 * @param id
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getmsfcinfo(String id, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// The id argument is sent under the key pid, while getrmzyinfo sends its id under id; each
		// endpoint expects its own key.
		addExistParameter(parameter, "pid", id);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "lqzInterface/Teacherdetail.dataInfc"  , requestCode, onHttpResponseListener);
	}



	/**获取热门专业
	 * @param page
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getrmzylist(int page,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "page", page);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "lqzInterface/listMajor.dataInfc"  , requestCode, onHttpResponseListener);
	}


	/**获取热门专业详情
	 * @param id
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getrmzyinfo(String id, int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// Sent under the key id, unlike getmsfcinfo's pid.
		addExistParameter(parameter, "id", id);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "lqzInterface/Majordetail.dataInfc"  , requestCode, onHttpResponseListener);
	}



	/**获取首页列表(homezsjz)
	 * @param page
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getzsjzlist(int page,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "page", page);
		// rows is 12 here instead of the 10 used by most lists, so for page 2 this sends page=2,
		// rows=12.
		addExistParameter(parameter, "rows", 12);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "dateInterface/homezsjz.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**获取首页列表(homezdjj)
	 * @param page
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getzdjjlist(int page,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "page", page);
		addExistParameter(parameter, "rows", 12);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "dateInterface/homezdjj.dataInfc"  , requestCode, onHttpResponseListener);
	}


	/**获取banner
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void gethomebanner(int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// page starts at 0 here, whereas the other fixed-page calls in this class send 1; both
		// home endpoints using 0 follow the same convention, so the value must not be aligned with
		// the others blindly.
		addExistParameter(parameter, "page", 0);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "dateInterface/homebanner.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**获取首页列表(homezyts)
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void gethomezyts(int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// Same fixed page 0 with rows 10 as gethomebanner.
		addExistParameter(parameter, "page", 0);
		addExistParameter(parameter, "rows", 10);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "dateInterface/homezyts.dataInfc"  , requestCode, onHttpResponseListener);
	}


	/**获取散的课程列表
	 * @param page
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getNoteList(int page,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		addExistParameter(parameter, "page", page);
		// rows is 12, as for the other paged home lists.
		addExistParameter(parameter, "rows", 12);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "dateInterface/notelist.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**获取课程详情
	 * @param url
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getNoteInfo(String url,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// The url is passed as a parameter to the noteinfo endpoint, not fetched directly.
		addExistParameter(parameter, "url", url);
		HttpManager.getInstance().get(parameter, Constant.URL_BASE + "dateInterface/noteinfo.dataInfc"  , requestCode, onHttpResponseListener);
	}

	/**生成支付信息
	 * @param StuNo
	 * @param feeAmount
	 * @param ordername
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void toPayOrder(String  StuNo,String  feeAmount,String ordername,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// Unlike most calls, stuno comes from the caller here rather than from the current user,
		// and feeAmount is passed as a String as given.
		addExistParameter(parameter, "stuno", StuNo);
		addExistParameter(parameter, "feeAmount", feeAmount);
		addExistParameter(parameter, "ordername", ordername);
		HttpManager.getInstance().post(parameter, Constant.URL_BASE + "peFeeStupayDetail/toSaveorder.dataInfc"  , requestCode, onHttpResponseListener);
	}


	/**获取支付信息
	 * @param orderNo
	 * @param requestCode 
	 * @param onHttpResponseListener 
	 */
	public static void getOrderinfo(String  orderNo,int requestCode, HttpManager.OnHttpResponseListener onHttpResponseListener) {
		
		List<Parameter> parameter = new ArrayList<Parameter>();
		// Looks up an order by orderNo with post, the only key sent.
		addExistParameter(parameter, "orderNo", orderNo);
		HttpManager.getInstance().post(parameter, Constant.URL_BASE + "peFeeStupayDetail/getOrderInfo.dataInfc"  , requestCode, onHttpResponseListener);
	}




}

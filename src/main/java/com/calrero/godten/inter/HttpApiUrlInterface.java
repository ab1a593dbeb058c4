/*
 * Holds shared string constants for HTTP calls: one user-facing error message, one initial
 * identifier value, and a long list of endpoint URLs. Each URL is built once by appending a fixed
 * path to GlobalContants.API_END_POINT, so all endpoints follow that base value together.
 * Interface fields are implicitly static and final, so implementing classes or any caller read
 * them directly, with no instance and no call order. If API_END_POINT is a compile-time constant,
 * these URLs are constants too and get inlined into calling classes, which then need recompiling
 * after the base changes.
 */
package com.calrero.godten.inter;

import com.calrero.godten.core.common.GlobalContants;

/**
 * HTTP API URL 接口类
 * 
 */
public interface HttpApiUrlInterface {
	
	/**
	 * Fixed Chinese text saying the request hit an error and asking for a retry; the full-width
	 * exclamation mark is part of the string.
	 */
	public final String COMMONHTTPEXCEPTIONMSG = "请求异常,请重试！";

	/**
	 * Kept as the String "0" rather than an int, so comparing against it means string equality,
	 * not numeric comparison.
	 */
	public final String INIT_COMPORDER_ID = "0";
	
	/**
	 * Every URL here has the same shape, the base endpoint plus a path under /a/ ending in .json;
	 * a new entry follows the same concatenation.
	 */
	public final String API_VERSIONUPDATE_URL= GlobalContants.API_END_POINT+"/a/system/getNewVersion.json";

	/**
	 * This and the next constant differ only in the file name after /a/order/, so swapping them
	 * requests the other list route.
	 */
	public final String API_ORDERCOMPDOWN_URL = GlobalContants.API_END_POINT + "/a/order/getTopBussinessOrderList.json";
	
	public final String API_ORDERCOMPUP_URL = GlobalContants.API_END_POINT + "/a/order/getPreBussinessOrderList.json";
	
	/**
	 * The two detail URLs use different paths under /a/order/ and carry no query string of their
	 * own.
	 */
	public final String API_ORDERDETAILCOMP_URL = GlobalContants.API_END_POINT + "/a/order/getOrderDetail.json";
	
	public final String API_DETAILCOMP_URL = GlobalContants.API_END_POINT + "/a/order/getEcompDetail.json";
	
	public final String API_ORDERMY_URL = GlobalContants.API_END_POINT + "/a/order/getMyOrderList.json";

	/**
	 * Shares the /a/order/ prefix with the next constant; one path is applyEndOrder, the other
	 * isApplyEndOrder.
	 */
	public final String API_APPLYENDORDER_URL = GlobalContants.API_END_POINT + "/a/order/applyEndOrder.json";
	
	public final String API_APPLYENDORDERSTATUS_URL = GlobalContants.API_END_POINT + "/a/order/isApplyEndOrder.json";
	
	/**
	 * These /a/user/ paths spell Userh exactly as given; the string is used as written, so
	 * changing the spelling changes the route requested.
	 */
	public final String API_MYINFO_URL = GlobalContants.API_END_POINT + "/a/user/getUserhInfo.json";
	
	public final String API_SAVEMYINFO_URL = GlobalContants.API_END_POINT + "/a/user/saveUserhInfo.json";
	
	public final String API_GETUSERSCORE_URL = GlobalContants.API_END_POINT + "/a/user/getUserhScore.json";
	
	public final String API_GETUSERLOSSSCORE_URL = GlobalContants.API_END_POINT + "/a/user/getUserhLossScoreList.json";
	
	/**
	 * Grab and cancel use separate paths under /a/order/, grabOrder and cancelGrabOrder.
	 */
	public final String API_ADDORDER_URL = GlobalContants.API_END_POINT + "/a/order/grabOrder.json";

	public final String API_CANCELORDER_URL = GlobalContants.API_END_POINT + "/a/order/cancelGrabOrder.json";
	
	
	
	/**
	 * The constants from here to API_CANDIDATEPROCESS_URL all sit under /a/candidate/ and differ
	 * only in the final file name.
	 */
	public final String API_RECOMCONFIRM_URL = GlobalContants.API_END_POINT + "/a/candidate/getWait4ConfirmCandidateList.json";
	
	public final String API_RECOMINAPPROPRIATE_URL = GlobalContants.API_END_POINT + "/a/candidate/getUnfitCandidateList.json";

	public final String API_RECOMINTERVIEW_URL = GlobalContants.API_END_POINT + "/a/candidate/getInviteCandidateList.json";

	public final String API_RECOMING_URL = GlobalContants.API_END_POINT + "/a/candidate/getRecommendingCandidateList.json";
	
	public final String API_RECOMUNSHOW_URL = GlobalContants.API_END_POINT + "/a/candidate/getUnarrivedCandidateList.json";

	public final String API_RECOMSHOW_URL = GlobalContants.API_END_POINT + "/a/candidate/getArriveCandidateList.json";

	public final String API_CANDIDATEPROCESS_URL = GlobalContants.API_END_POINT + "/a/candidate/getCandidateProcessInfo.json";
	
	
	
	
	
	
	//用户登录
	public final String API_LOGIN_URL = GlobalContants.API_END_POINT + "/a/user/login.json";
	
	/**
	 * Sits beside the login URL under /a/user/, with autoLogin as the last path segment.
	 */
	public final String API_AUTOLOGIN_URL = GlobalContants.API_END_POINT + "/a/user/autoLogin.json";
	
	//测试
	public final String API_TESTBEAN_URL = GlobalContants.API_END_POINT + "/a/t/job/detail.json";
	
	/**
	 * Uses the /a/system/ prefix, the same one as the version-check and feedback URLs.
	 */
	public final String API_UUID_URL = GlobalContants.API_END_POINT + "/a/system/generateUUID.json";
	
	public final String API_NEWCOMPORDER_URL = GlobalContants.API_END_POINT + "/a/order/hasNewBussinessOrder.json";
	
	public final String API_NEWCOMPORDERREADED_URL = GlobalContants.API_END_POINT + "/a/order/changeOrderReaded.json";
	
	public final String API_RECOMENDPERSION_URL = GlobalContants.API_END_POINT + "/a/candidate/recommend.json";//推荐
	
	public final String API_CHECKPHONE_URL = GlobalContants.API_END_POINT + "/a/candidate/checkCompHasTel.json";//该公司有没有相同电话
	
	/**
	 * The four withdraw constants share the /a/withdraw/ prefix.
	 */
	public final String API_WITHDRAWRECORD_URL = GlobalContants.API_END_POINT + "/a/withdraw/withdrawMoneyRecord.json";
	
	public final String API_WITHDRAWACCOUNT_URL = GlobalContants.API_END_POINT + "/a/withdraw/getWithdrawMoneyAccount.json";
	
	public final String API_WITHDRAW_URL = GlobalContants.API_END_POINT + "/a/withdraw/withdrawMoney.json";
	
	public final String API_WITHDRAWSUCESS_URL = GlobalContants.API_END_POINT + "/a/withdraw/getLatestWithdrawMoneyRecord.json";
	
	public final String API_CANDIDATEWAIT_URL = GlobalContants.API_END_POINT + "/a/candidate/setCandidateWait4Confirm.json";
	
	public final String API_CANDIDATEUNARRIVED_URL = GlobalContants.API_END_POINT + "/a/candidate/setCandidateUnarrived.json";
	
	/**
	 * Only this one uses /a/industry/; the job-title and area URLs below use /a/public/.
	 */
	public final String API_GETINDUSTYS_URL = GlobalContants.API_END_POINT + "/a/industry/getIndustyandjobtitle.json";//获取行业-职能
	
	public final String API_GETJOBTITLE_URL = GlobalContants.API_END_POINT + "/a/public/getJobTitles.json";//获取职能
	
	public final String API_GETAREA_URL = GlobalContants.API_END_POINT + "/a/public/getAreas.json";//获取地区
	
	public final String API_BAIDUUSERID_URL = GlobalContants.API_END_POINT + "/a/system/saveOrUpdateBaiduId.json";
	
	public final String API_FEEBACK_URL = GlobalContants.API_END_POINT + "/a/system/feedBack.json";

	public final String API_SAVEMESSAGENOTICE_URL = GlobalContants.API_END_POINT + "/a/user/saveUserhAppSettings.json";
	
	public final String API_GETMESSAGENOTICE_URL = GlobalContants.API_END_POINT + "/a/user/getUserhAppSettings.json";
	
	public final String API_LOGOUT_URL = GlobalContants.API_END_POINT + "/a/user/logout.json";
	
	public final String API_SAVECDKUSERALIPAY_URL = GlobalContants.API_END_POINT + "/a/user/saveCdkUserhAlipay.json";
	
	public final String API_GETCDKUSERALIPAYANDMOBILE_URL = GlobalContants.API_END_POINT + "/a/user/getCdkUserhAlipayAndMobile.json";
	/**
	 * Unlike its camelCase neighbours this path is all lower case, and it is sent exactly as
	 * written.
	 */
	public final String API_SENDCDKUSERMOBILECAPTCHA_URL = GlobalContants.API_END_POINT + "/a/user/sendcdkusermobilecaptcha.json";
	
	public final String API_VERIFYMOBILE_URL = GlobalContants.API_END_POINT + "/a/user/verifyMobile.json";
	
	public final String API_UPDATEPASSWORD_URL = GlobalContants.API_END_POINT + "/a/user/updatePassword.json";
	
	public final String API_GETINDUSTYSFORUSER_URL = GlobalContants.API_END_POINT + "/a/user/getSmallIndustries.json";
	
	public final String API_GETRECOMMENDHISTORY_URL = GlobalContants.API_END_POINT + "/a/order/getRecommendHistory.json";
	
	public final String API_GETSESSION_URL = GlobalContants.API_END_POINT + "/a/message/getUserCMsgList.json";
	
	public final String API_GETMESSAGE_URL = GlobalContants.API_END_POINT + "/a/message/getUserCDialogList.json";
	
	public final String API_SENDMSG_URL = GlobalContants.API_END_POINT + "/a/message/publishMsg.json";
	
	/**
	 * The cvSearch group shares /a/cvSearch/ as its prefix.
	 */
	public final String API_FINDMATCHRESUME_URL = GlobalContants.API_END_POINT + "/a/cvSearch/matchResume.json";
	
	public final String API_SORESUME_URL = GlobalContants.API_END_POINT + "/a/cvSearch/soResume.json";
	
	public final String API_GETSOCHOOSER_URL = GlobalContants.API_END_POINT + "/a/cvSearch/getSoChooser.json";//找猎-获取筛选项
	
	/**
	 * Concatenates the same path as API_SORESUME_URL, so both constants produce identical strings.
	 */
	public final String API_GETSORESUME_URL = GlobalContants.API_END_POINT + "/a/cvSearch/soResume.json";
	
	/**
	 * The resume constants through API_GETRESUMETEL_URL share the /a/resume/ prefix.
	 */
	public final String API_RESUMEDETAIL_URL = GlobalContants.API_END_POINT + "/a/resume/showResumeDetail.json";
	
	public final String API_CANBUYRESUME_URL = GlobalContants.API_END_POINT + "/a/resume/canBuyResume.json";
	
	public final String API_BUYRESUME_URL = GlobalContants.API_END_POINT + "/a/resume/buyResume.json";//找猎-购买简历
	
	public final String API_RESUMECOMMENTLIST_URL = GlobalContants.API_END_POINT + "/a/resume/getResumeCommentList.json";//找猎-评论内容
	
	public final String API_GETRESUMETEL_URL = GlobalContants.API_END_POINT + "/a/resume/getResumeTel.json";//找猎-获取电话
	
	/**
	 * Both this and the next URL live under /a/validation/.
	 */
	public final String API_CREATECAPTCHAIMG_URL = GlobalContants.API_END_POINT + "/a/validation/createCaptchaImg.json";//图形验证码
	
	public final String API_VERIFYCAPTCHA_URL = GlobalContants.API_END_POINT + "/a/validation/verifyCaptcha.json";//图形验证码验证
	
	public final String API_CANRECOMMENDORDERLIST_URL = GlobalContants.API_END_POINT + "/a/order/getCanRecommendOrderList.json";//可推荐单子列表接口
	
	public final String API_SAVE_RECOMMENDRESUME_URL = GlobalContants.API_END_POINT + "/a/candidate/recommendResume.json";
	
	public final String API_GETCDKUSERHJOBTITLENEW_URL = GlobalContants.API_END_POINT + "/a/user/getCdkUserhJobTitleNew.json";
	
	/**
	 * This and the next constant share the /a/resumeManage/ prefix.
	 */
	public final String API_TALENTGROUPLIST_URL = GlobalContants.API_END_POINT + "/a/resumeManage/getTalentGroupList.json";//找猎-人才库
	
	public final String API_TALENTLIST_URL = GlobalContants.API_END_POINT + "/a/resumeManage/getTalentList.json";
	
	/**
	 * The path spells getRunnningJobList with three n's, matching the constant name RUNNNING.
	 */
	public final String API_RUNNNINGJOBLIST_URL = GlobalContants.API_END_POINT + "/a/job/getRunnningJobList.json";
	
	public final String API_JOBRECOMMENDMATCH_URL = GlobalContants.API_END_POINT + "/a/job/getHJobRecommendMatchResult.json";
	
	/**
	 * Last job endpoint, under /a/job/ like the two above it.
	 */
	public final String API_JOBDETAIL_URL = GlobalContants.API_END_POINT + "/a/job/showJobDetail.json";
	
	
}

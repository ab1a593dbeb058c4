/*
 * Static helpers that turn screen-level actions into calls on a caller-supplied BaseHttpClient.
 * Each method builds an HttpClientParam of request fields, picks an endpoint constant from
 * HttpApiUrlInterface and hands both to client.httpRequest. Results come back through the
 * HttpCallback the caller has already attached to that client, so the callback must be set before
 * calling. When the shared istest flag is true, most methods skip the network and call the
 * callback's onResponse at once with an object from TestCreate. Several methods replace blank
 * strings with "" and map isDBCache to a cache time of 10 or 0.
 */
package com.calrero.godten.util;

import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.inter.HttpApiUrlInterface;
import com.calrero.godten.test.TestCreate;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.BaseHttpClient;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class HttpRequestAPIUtil {
	/**
	 * Class-wide logger; in the code shown it is written only by requestSendMsgResult, to trace
	 * the user id, job id and message content.
	 */
	static Logger logger = new Logger(HttpRequestAPIUtil.class.getSimpleName());
	/**
	 * Read at the top of nearly every request method: true routes the result of TestCreate
	 * straight to the client's callback, false performs the HTTP request. It is static and not
	 * final, so one value governs every caller in the process.
	 */
	static boolean istest = false;
	/**
	 * Public flag that only changes the TestCreate result built by requestOrderMyResult in its
	 * test branch; live requests do not read it.
	 */
	public static boolean ispush = false;
	/**
	 * 版本更新检查
	 * @param paramMap
	 * @param client
	 * @return
	 */
	public static BaseHttpClient checkVersion(HashMap<String, Object> paramMap, BaseHttpClient client) {
		//版本更新
		if(client!=null){
			// paramMap is not read and istest is not checked; the request goes out with an empty
			// parameter object. The same client is returned so the caller can keep using it, and a
			// null client returns null without any request.
			client.httpRequest(HttpApiUrlInterface.API_VERSIONUPDATE_URL,new HttpClientParam());
		}
		return client;
	}
	/**
	 * 请求结果扩展
	 * @param callback
	 * @param data  //应答数据
	 * @param msg  	//请求参数
	 * @param url   //地址
	 * @param size  //大小
	 * @param time	//耗时
	 * @param error  //错误信息
	 */
	private static void handlerCallBackExt(HttpCallback callback,Object data,String msg,String url,int size,long time,HttpErrorProxy error){
		
	}
	/**
	 * 抓单接口 下层公司搜索
	 */
	public static void requestOrderCompanyResultDown(String smallIndustry,String dqs,String userhJobTitleNew,String jobname,BaseHttpClient client, boolean isDBCache) {
		// In this branch client must be non-null, because its callback is read directly; only the
		// live branch tolerates a null client.
		if (istest) {
			if(client.getCallback() != null) {
				// Start time for the elapsed value passed to handlerCallBackExt below; it spans
				// only the synchronous onResponse call.
				long startTime=System.currentTimeMillis();
				// The param object carries the same cachetime and initData settings the live
				// request would use, so the callback sees identical flags in both modes; the
				// second argument is 0.
				client.getCallback().onResponse(TestCreate.CreateOrderCompanyResult("北京", ""),0,new HttpClientParam().setCachetime(isDBCache ? 10 : 0).setInitData(true));
				// Rebuilds the live branch's parameter map and uses the JSON length of a freshly
				// built TestCreate result as the size, then passes these with the URL and elapsed
				// time to handlerCallBackExt.
				handlerCallBackExt(client.getCallback(), TestCreate.CreateOrderCompanyResult("北京", ""),
						(new HttpClientParam().addParam("smallIndustry",(StringUtils.isBlank(smallIndustry) ? "" : smallIndustry)).addParam("dqs",(StringUtils.isBlank(dqs) ? "" : dqs)).addParam("userhJobTitleNew",(StringUtils.isBlank(userhJobTitleNew) ? "" : userhJobTitleNew)).addParam("ejobTitle",(StringUtils.isBlank(jobname) ? "" : jobname))).getParam(),
						HttpApiUrlInterface.API_ORDERCOMPDOWN_URL,
						new Gson().toJson(TestCreate.CreateOrderCompanyResult("北京", "")).length(), System.currentTimeMillis()-startTime,null);
			}
		} else {
			// Every blank argument becomes "", so all four keys are always sent; jobname travels
			// under the key "ejobTitle". Example: smallIndustry null, dqs "bj" gives
			// smallIndustry="" and dqs="bj". isDBCache true sets cachetime 10, false sets 0;
			// initData is always true here.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_ORDERCOMPDOWN_URL,new HttpClientParam().
						addParam("smallIndustry",(StringUtils.isBlank(smallIndustry) ? "" : smallIndustry)).addParam("dqs",(StringUtils.isBlank(dqs) ? "" : dqs)).addParam("userhJobTitleNew",(StringUtils.isBlank(userhJobTitleNew) ? "" : userhJobTitleNew)).addParam("ejobTitle",(StringUtils.isBlank(jobname) ? "" : jobname))
						.setCachetime(isDBCache ? 10 : 0).setInitData(true));
		}
	}
	/**
	 * 抓单接口 上层条件筛选
	 */
	public static void requestOrderCompanyResultUp(int startCeId,String smallIndustry,String dqs,String userhJobTitleNew,String jobname,BaseHttpClient client, boolean isDBCache) { 
		// Differs from the Down variant by sending startCeId ahead of the same four normalized
		// filters and by using the ORDERCOMPUP endpoint; its test branch has no handlerCallBackExt
		// step.
		if (istest) {
			if(client.getCallback() != null) {
				client.getCallback().onResponse(TestCreate.CreateOrderCompanyResultUp("12"),0,new HttpClientParam().setCachetime(isDBCache ? 10 : 0).setInitData(true)); 
			}
		} else {
			// startCeId is sent as given, with no blank or range handling.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_ORDERCOMPUP_URL,(new HttpClientParam().addParam("startCeId",startCeId)).addParam("smallIndustry",(StringUtils.isBlank(smallIndustry) ? "" : smallIndustry)).addParam("dqs",(StringUtils.isBlank(dqs) ? "" : dqs)).addParam("userhJobTitleNew",(StringUtils.isBlank(userhJobTitleNew) ? "" : userhJobTitleNew)).addParam("ejobTitle",(StringUtils.isBlank(jobname) ? "" : jobname)).setCachetime(isDBCache ? 10 : 0).setInitData(true));
		}
	}
	/**
	 * 我的订单列表
	 */
	public static void requestOrderMyResult(BaseHttpClient client, boolean isDBCache) {
		// The test result depends on the public ispush flag.
		if (istest) {
			if(client.getCallback() != null) {
				client.getCallback().onResponse(TestCreate.CreateOrderMyResult(ispush),0,new HttpClientParam());
			}
		} else {
			// No parameters are sent; the server identifies the list by session rather than by any
			// field here.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_ORDERMY_URL,new HttpClientParam());
		}
	}
	/**
	 * 申请结单
	 */
	public static void requestApplyEndOrderResult(int ejobid,String reason,BaseHttpClient client) {
		// The test branch reuses the order-list result built with false rather than a result
		// specific to ending an order.
		if (istest) {
			if(client.getCallback() != null) {
				client.getCallback().onResponse(TestCreate.CreateOrderMyResult(false),0,new HttpClientParam());
			}
		} else {
			// ejobid goes out as "ejobId" and reason is sent exactly as passed, without the
			// blank-to-"" normalization other methods apply.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_APPLYENDORDER_URL,(new HttpClientParam().addParam("ejobId",ejobid)).addParam("reason",reason));
		}
	}
	/**
	 * 申请结单状态
	 */
	public static void requestApplyEndStatusResult(int ejobid,BaseHttpClient client) {
		// Shares the same TestCreate result as requestApplyEndOrderResult.
		if (istest) {
			if(client.getCallback() != null) {
				client.getCallback().onResponse(TestCreate.CreateOrderMyResult(false),0,new HttpClientParam());
			}
		} else {
			// Only the order id is sent, under "ejobId".
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_APPLYENDORDERSTATUS_URL,new HttpClientParam().addParam("ejobId",ejobid));
		}
	}
	/**
	 * 登录
	 */
	public static void requestLoginResult(String username,String passward,BaseHttpClient client) {
		// In test mode the login result is delivered without checking the credentials.
		if (istest) {
			if(client.getCallback() != null){
				client.getCallback().onResponse(TestCreate.CreateLoginMyResult(),0,new HttpClientParam());
			}
			
		} else {
			// username and passward are sent unchanged under "userName" and "password"; a null
			// value reaches addParam as null.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_LOGIN_URL,(new HttpClientParam().addParam("userName", username).addParam("password", passward)));
		}
	}
	/**
	 * 自动登录
	 */
	public static void requestAutoLoginResult(BaseHttpClient client) {
		// Unlike the other test branches, onResponse receives 1 as its second argument instead of
		// 0.
		if (istest) {
			if(client.getCallback() != null) {
				client.getCallback().onResponse(TestCreate.CreateLoginMyResult(),1,new HttpClientParam());
			}
		} else {
			// The token is read from CommonUtil.getSessionKey() at call time, so automatic login
			// depends on a session key having been stored earlier.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_AUTOLOGIN_URL,new HttpClientParam().addParam("userToken",CommonUtil.getSessionKey()));
		}
	}
	/**
	 * 订单详情列表
	 */
	public static void requestOrderDetailCompResult(int ceId,BaseHttpClient client) {
		// Test mode ignores ceId.
		if (istest) {
			if(client.getCallback() != null) {
				client.getCallback().onResponse(TestCreate.CreateOrderDetailCompResult(),0,new HttpClientParam());
			}
		} else {
			// ceId is explicitly boxed to Integer before being added as "ceId".
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_ORDERDETAILCOMP_URL,(new HttpClientParam()).addParam("ceId",(Integer) ceId));
		}
	}
	/**
	 * 公司详情
	 */
	public static void requestDetailCompResult(int compid,BaseHttpClient client) {
		// Test mode ignores compid.
		if (istest) {
			if(client.getCallback() != null) {
				client.getCallback().onResponse(TestCreate.CreateDetailCompResult(),0,new HttpClientParam());
			}
		} else {
			// The company id is sent under the key "ecompId", boxed to Integer.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_DETAILCOMP_URL,(new HttpClientParam()).addParam("ecompId",(Integer) compid));
		}
	}
	/**
	 * 完善资料
	 */
	public static void requestMyInfoResult(BaseHttpClient client) {
		// Fetches the user's profile data; in test mode the result comes from CreateMyInfoResult.
		if (istest) {
			if(client.getCallback() != null) {
				client.getCallback().onResponse(TestCreate.CreateMyInfoResult(),0,new HttpClientParam());
			}
		} else {
			// No parameters: the profile is selected by session.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_MYINFO_URL,new HttpClientParam());
		}
	}
	/**
	 * 保存完善资料
	 */
	public static void requestSaveMyInfoResult(String userhEName,String userhCompany,String userhIndustry,String userhTitle,int userhSalaryLow,int userhSalaryHigh,String userhAchievement,String userhDq,String userhMobile,String userhJobTitleNew,BaseHttpClient client) {
		// This test branch also checks client for null before reading its callback, and answers
		// with the result also used for adding an order.
		if (istest) {
			if(client != null && client.getCallback() != null) {
				client.getCallback().onResponse(TestCreate.addOrderCompanyResult(),0,new HttpClientParam());
			}
		} else {
			// The ten profile fields are sent as given with no blank normalization; the two salary
			// bounds are ints and no check keeps userhSalaryLow at or below userhSalaryHigh.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_SAVEMYINFO_URL,new HttpClientParam().addParam("userhEName",userhEName).addParam("userhCompany",userhCompany).addParam("userhIndustry",userhIndustry).addParam("userhTitle",userhTitle).addParam("userhSalaryLow",userhSalaryLow).addParam("userhSalaryHigh",userhSalaryHigh).addParam("userhDq",userhDq).addParam("userhMobile",userhMobile)
						.addParam("userhAchievement",userhAchievement)
						.addParam("userhJobTitleNew", userhJobTitleNew));
		}
	}
	/**
	 * 发起抓单
	 */
	public static void requestAddCompOrderResult(String resourceType,int ceId,BaseHttpClient client) {
		// Uses the two-argument onResponse, so no param object reaches the callback in this mode.
		if (istest) {
			if(client.getCallback() != null) {
				client.getCallback().onResponse(TestCreate.addOrderCompanyResult(),0);
			}
		} else {
			// Sends the order id as "ceId" and the caller's resourceType string unchanged.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_ADDORDER_URL,new HttpClientParam().addParam("ceId",ceId).addParam("resourceType", resourceType));
		}
	}
	/**
	 * 发起取消发起抓单
	 */
	public static void requestCancelCompOrderResult(int ceId,BaseHttpClient client) {
		// Also uses the two-argument onResponse with no param object.
		if (istest) {
			if(client.getCallback() != null) {
				client.getCallback().onResponse(TestCreate.cancelOrderCompanyResult(),0);
			}
		} else {
			// Only "ceId" is sent.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_CANCELORDER_URL,new HttpClientParam().addParam("ceId",ceId));
		}
	}
	/**
	 * 推荐确认
	 */
	public static void requestRecomConfirmResult(int ceId,BaseHttpClient client) {
		// The test param carries ceId and initData like the live request, so a callback that reads
		// ceId back from the params works the same in both modes.
		if (istest) {
			if(client.getCallback() != null) {
				client.getCallback().onResponse(TestCreate.addRecomConfirmResult(),0,new HttpClientParam().addParam("ceId",ceId).setInitData(true));
			}
		} else {
			// initData is set to true, alongside ceId.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_RECOMCONFIRM_URL,new HttpClientParam().addParam("ceId",ceId).setInitData(true));
		}
	}
	/**
	 * 不合适
	 */
	public static void requestRecomInappropriateResult(int ceId,BaseHttpClient client) {
		// The test result is built with false and carries the same ceId and initData params as the
		// live request.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.addRecomInappropriateResult(false),0,new HttpClientParam().addParam("ceId",ceId).setInitData(true));
				}
				
			}
		} else {
			// Same parameter pattern as the other recommendation-status calls: ceId plus initData
			// true.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_RECOMINAPPROPRIATE_URL,new HttpClientParam().addParam("ceId",ceId).setInitData(true));
		}
	}
	/**
	 * 面试状态 已面试
	 */
	public static void requestRecomingResult(int ceId,BaseHttpClient client) {
		// Test mode echoes ceId and initData back through the params.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.addRecomingResult(),0,new HttpClientParam().addParam("ceId",ceId).setInitData(true));
				}
			}
		} else {
			// Marks the recommendation for ceId on the RECOMING endpoint.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_RECOMING_URL,new HttpClientParam().addParam("ceId",ceId).setInitData(true));
		}
	}
	/**
	 * 待面试
	 */
	public static void requestRecomInterviewResult(int ceId,BaseHttpClient client) {
		// Test mode echoes ceId and initData back through the params.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.addRecomInterviewResult(),0,new HttpClientParam().addParam("ceId",ceId).setInitData(true));
				}
			}
		} else {
			// ceId with initData true, sent to the RECOMINTERVIEW endpoint.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_RECOMINTERVIEW_URL,new HttpClientParam().addParam("ceId",ceId).setInitData(true));
		}
	}
	/**
	 * 展示简历
	 */
	public static void requestRecomShowResult(int ceId,BaseHttpClient client) {
		// Test mode echoes ceId and initData back through the params.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.addRecomShowResult(),0,new HttpClientParam().addParam("ceId",ceId).setInitData(true));
				}
			}
		} else {
			// ceId with initData true, sent to the RECOMSHOW endpoint.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_RECOMSHOW_URL,new HttpClientParam().addParam("ceId",ceId).setInitData(true));
		}
	}
	/**
	 * 人才进展
	 */
	public static void requestCandidateProcessResult(int canid,BaseHttpClient client) {
		// The test param object is empty, so canid is not echoed back in this mode.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.addCandidateProcessResult(),0,new HttpClientParam());
				}
			}
		} else {
			// The candidate id is boxed to Integer and sent under "canId".
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_CANDIDATEPROCESS_URL,new HttpClientParam().addParam("canId",(Integer) canid));
		}
	}
	/**
	 * 未展示
	 */
	public static void requestRecomUnShowResult(int ceId,BaseHttpClient client) {
		// Test mode echoes ceId and initData back through the params.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.addRecomUnShowResult(),0,new HttpClientParam().addParam("ceId",ceId).setInitData(true));
				}
			}
		} else {
			// ceId with initData true, sent to the RECOMUNSHOW endpoint.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_RECOMUNSHOW_URL,new HttpClientParam().addParam("ceId",ceId).setInitData(true));
		}
	}
	/**
	 * 验证手机号码
	 */
	public static void requestCheckPhoneResult(String phone,int ceId,BaseHttpClient client) {
		// Test mode passes the phone and ceId back through the params.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.addCheckPhoneResult(),0,new HttpClientParam().addParam("telnum ",phone).addParam("ceId",ceId));
				}
			}
		} else {
			// The phone number is sent under "telnum" together with "ceId"; neither is normalized.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_CHECKPHONE_URL,new HttpClientParam().addParam("telnum",phone).addParam("ceId", ceId));
		}
	}
	/**
	 * 签到uuid
	 */
	public static void requestUuidResult(String imei,String wlanMac,String additionalId,BaseHttpClient client) {
		// Test mode does nothing here, so no callback ever fires for this request.
		if (istest) {
			
		} else {
			// Sends the three device identifiers as given; any of them may be null if the caller
			// could not read it.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_UUID_URL,(new HttpClientParam().addParam("wlanMac",wlanMac).addParam("imei",imei).addParam("additionalId",additionalId)));
		}
	}
	/**
	 * 新订单
	 */
	public static void requestNewCompOrderResult(int startCeId,BaseHttpClient client) {
		// Uses the two-argument onResponse, so no params reach the callback in test mode.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.addNewCompOrderResult(),0);
				}
				
			}
		} else {
			// startCeId is forwarded unchanged as the only parameter.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_NEWCOMPORDER_URL,new HttpClientParam().addParam("startCeId",startCeId));
		}
	}
	/**
	 * 新订单置已读
	 */
	public static void requestNewCompOrderReadedResult(int ceId,BaseHttpClient client) {
		// Test mode does nothing, so no callback fires.
		if (istest) {
			
		} else {
			// Marks one order as read by its boxed ceId.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_NEWCOMPORDERREADED_URL,new HttpClientParam().addParam("ceId",(Integer) ceId));
		}
	}
	/**
	 * 推荐人才
	 * @param ceId
	 * @param ejobId
	 * @param filename
	 * @param curtitle
	 * @param sex
	 * @param age
	 * @param comments
	 */
	public static void requestRecommendPersonResult(int ceId,int ejobId,String filename,String curtitle,String sex,String curCompany,String age,String edu,String comments,String resTel,String fileContent,String userName,BaseHttpClient client) {
		// fileContent is a file path: both branches read that file fully into memory,
		// Base64-encode it and send the text with its size and extension, but only the live branch
		// sets a timeout and disables retries first.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					// 1 KB buffer reused for each chunk copied from the file into out.
					byte[] body = new byte[1024];
					 FileInputStream in = null;  
					 ByteArrayOutputStream out = null;
					 String b64=null;
					 String conttype=null;
					 long size=0;
					 try { 
						 // A missing file raises FileNotFoundException here and is reported
						 // through onErrorResponse below.
						 File file = new File(fileContent);  
						 in = new FileInputStream(file);
						 // The type is the text after the last dot of the file name: "cv.pdf"
						 // gives "pdf"; a name without a dot gives lastIndexOf -1, so substring(0)
						 // returns the whole name.
						 conttype=file.getName().substring(file.getName().lastIndexOf(".")+1);
						 // Size is the file length in bytes, taken from the file system rather
						 // than counted while reading.
						 size=file.length();
						 int length = 0;  
						 out = new ByteArrayOutputStream();
						 // read returns the number of bytes filled, or -1 at end of stream, which
						 // ends the loop.
						 while ((length = in.read(body)) > 0) { 
							 out.write(body, 0, length);  //只要不为0，就一直不停的循环
						 }
						 // NO_WRAP yields one Base64 line with no line breaks, so the text can sit
						 // in a single parameter.
						 b64=Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
					 } catch (FileNotFoundException e){  
					     // The error goes to the callback with code -13 and the method returns, so
					     // onResponse is never called for a missing file.
					     client.getCallback().onErrorResponse(new HttpErrorProxy("文件未找到", -13), new HttpClientParam());
					     return;
					 } catch (IOException e){
					      // Any other read failure is reported the same way with the same code
					      // -13, differing only in its message.
					      client.getCallback().onErrorResponse(new HttpErrorProxy("文件读取有误", -13), new HttpClientParam());
					      return;
					 }finally{  
						  // The finally block still runs after the returns above, so both streams
						  // are closed on success and on failure; close errors are only printed.
						  if(in!=null){
							  try {
								in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						  }
						  if(out!=null){
							  try {
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						  }
					  }  
					 // Maps sex to one of two values: "先生" or "0" gives "男", "女士" or "1" gives
					 // "女", and blank or any other text falls back to "男". Example: "1" yields
					 // "女", "M" yields "男".
					 String sexstr="男";
					 if(StringUtils.isBlank(sex)){
						 sexstr="男";
					 }else{
						 if(sex.equals("先生") || sex.equals("0"))
							 sexstr="男";
						 else if(sex.equals("女士") || sex.equals("1"))
							 sexstr="女";
						 else
							 sexstr="男";
					 }
					 // Returns the same parameter set the live request would send, including the
					 // Base64 text, so the callback sees what would have been uploaded.
					 client.getCallback().onResponse(TestCreate.addRecommendPersonResult(),0,new HttpClientParam().addParam("ceId",ceId).addParam("ejobId",ejobId).addParam("fileName",filename).addParam("curtitle",curtitle).addParam("age",age).addParam("sex",sexstr).addParam("curCompany",curCompany).addParam("edu",edu).addParam("comments",comments).addParam("resTel",resTel).addParam("userName",userName).addParam("fileContent",b64).addParam("fileSize",String.valueOf(size)).addParam("contentType",conttype));
				}
			}
		} else {
			// Live branch repeats the same read, encode and sex mapping before sending.
			if(client != null){
				byte[] body = new byte[1024];
				 FileInputStream in = null;  
				 ByteArrayOutputStream out = null;
				 String b64=null;
				 String conttype=null;
				 long size=0;
				 try { 
					 File file = new File(fileContent);  
					 in = new FileInputStream(file);
					 conttype=file.getName().substring(file.getName().lastIndexOf(".")+1);
					 size=file.length();
					 int length = 0;  
					 out = new ByteArrayOutputStream();
					 // Loops until read reports -1 at the end of the file.
					 while ((length = in.read(body)) >= 0) { 
						 out.write(body, 0, length);  //未到流末尾就一直循环
					 }
					 b64=Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
				 } catch (FileNotFoundException e){  
				     // Same error handling as the test branch: code -13 via onErrorResponse and no
				     // request sent.
				     client.getCallback().onErrorResponse(new HttpErrorProxy("文件未找到", -13), new HttpClientParam());
				     return;
				 } catch (IOException e){
				      client.getCallback().onErrorResponse(new HttpErrorProxy("文件读取有误", -13), new HttpClientParam());
				      return;
				 }finally{  
					  // Streams are closed here on every path, including the early returns.
					  if(in!=null){
						  try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					  }
					  if(out!=null){
						  try {
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					  }
				  }  
				 // Same sex mapping as the test branch: blank or unknown values fall back to "男".
				 String sexstr="男";
				 if(StringUtils.isBlank(sex)){
					 sexstr="男";
				 }else{
					 if(sex.equals("先生") || sex.equals("0"))
						 sexstr="男";
					 else if(sex.equals("女士") || sex.equals("1"))
						 sexstr="女";
					 else
						 sexstr="男";
				 }
				 // 15*1000 = 15000 is set on the client object itself, as is the retry count of 0,
				 // not on this request's params.
				 client.setReqtimeout(15*1000);
				 client.setRetry(0);
				 // The file travels inline: fileContent holds the Base64 text, fileSize the byte
				 // count as a decimal string, contentType the extension found above.
				 client.httpRequest(HttpApiUrlInterface.API_RECOMENDPERSION_URL,new HttpClientParam().addParam("ceId",ceId).addParam("ejobId",ejobId).addParam("fileName",filename).addParam("curtitle",curtitle).addParam("age",age).addParam("sex",sexstr).addParam("curCompany",curCompany).addParam("edu",edu).addParam("comments",comments).addParam("resTel",resTel).addParam("userName",userName).addParam("fileContent",b64).addParam("fileSize",String.valueOf(size)).addParam("contentType",conttype));
			}
		}
	}
	/**
	 * 提现记录
	 */
	public static void requestWithDrawRecordResult(BaseHttpClient client) {
		// Test mode returns the withdrawal record list from TestCreate.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getWithDrawResultRecords(),0,new HttpClientParam());
				}
			}
		} else {
			// No parameters; the records are selected by session.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_WITHDRAWRECORD_URL,new HttpClientParam());
		}
	}
	/**
	 * 提现账户
	 */
	public static void requestWithDrawAccountResult(BaseHttpClient client) {
		// Test mode does nothing, so no callback fires.
		if (istest) {
			
		} else {
			// Fetches the withdrawal account with no parameters.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_WITHDRAWACCOUNT_URL,new HttpClientParam());
		}
	}
	/**
	 * 提现
	 */
	public static void requestWithDrawResult(int withdrawMoney,String withdrawMoneyAccount,BaseHttpClient client) {
		// Test mode ignores the amount and account.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getWithDrawResult(),0,new HttpClientParam());
				}
			}
		} else {
			// The amount is an int and is sent unchanged with the account string; no range check
			// is made here.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_WITHDRAW_URL,new HttpClientParam().addParam("withdrawMoney",withdrawMoney).addParam("withdrawMoneyAccount", withdrawMoneyAccount));
		}
	}
	/**
	 * 上传推送用户ID
	 */
	public static void requestBaiduUseridResult(String userid,BaseHttpClient client) {
		// Test mode reuses the withdrawal result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getWithDrawResult(),0,new HttpClientParam());
				}
			}
		} else {
			// The push user id is sent under the key "getuiId".
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_BAIDUUSERID_URL,new HttpClientParam().addParam("getuiId",userid));
		}
	}
	/**
	 * 查询提现 提现中
	 */
	public static void requestWithDrawingResult(BaseHttpClient client) {
		// Test mode returns the same withdrawal result as the other withdrawal queries.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getWithDrawResult(),0,new HttpClientParam());
				}
			}
		} else {
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_WITHDRAWSUCESS_URL,new HttpClientParam());
		}
	}
	/**
	 * 查询提现 已经成功提现
	 */
	public static void requestWithDrawSucessResult(BaseHttpClient client) {
		// Test mode returns the same withdrawal result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getWithDrawResult(),0,new HttpClientParam());
				}
			}
		} else {
			// No parameters; the server filters by session.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_WITHDRAWSUCESS_URL,new HttpClientParam());
		}
	}
	/**
	 * 人才到场
	 */
	public static void requestCandidateUnarrivedResult(int canId,BaseHttpClient client) {
		// Test mode returns the generic base result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getBaseResult(),0,new HttpClientParam());
				}
			}
		} else {
			// The candidate id is sent as "canId" to the CANDIDATEUNARRIVED endpoint.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_CANDIDATEUNARRIVED_URL,new HttpClientParam().addParam("canId",canId));
		}
	}
	/**
	 * 人才到场 已到
	 */
	public static void requestCandidateArrivedResult(int canId,BaseHttpClient client) {
		// Test mode returns the generic base result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getBaseResult(),0,new HttpClientParam());
				}
			}
		} else {
			// The candidate id is sent as "canId" to the CANDIDATEWAIT endpoint.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_CANDIDATEWAIT_URL,new HttpClientParam().addParam("canId",canId));
		}
	}
	/**
	 * 积分
	 */
	public static void requestGetUserScoreResult(BaseHttpClient client) {
		// Test mode returns the score result from TestCreate.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getGetUserScoreResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Fetches the score with no parameters.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_GETUSERSCORE_URL,new HttpClientParam());
		}
	}
	/**
	 * 积分扣减记录
	 */
	public static void requestGetUserLossScoreResult(BaseHttpClient client) {
		// Test mode returns the score deduction records.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getGetUserLossScoreResult(),0,new HttpClientParam());
				}
			}
		} else {
			// No parameters; records are selected by session.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_GETUSERLOSSSCORE_URL,new HttpClientParam());
		}
	}
	/**
	 * 获取行业
	 */
	public static void requestGetIndustysResult(BaseHttpClient client) {
		// Test mode returns the industry list.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getGetIndustysResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Fetches the full industry list with no parameters.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_GETINDUSTYS_URL,new HttpClientParam());
		}
	}
	/**
	 * 获取所有一级职位分类
	 */
	public static void requestGetJobTitleResult(BaseHttpClient client) {
		// Test mode returns the top-level job title list.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getGetJobTitleResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Fetches all top-level job titles with no parameters.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_GETJOBTITLE_URL,new HttpClientParam());
		}
	}
	/**
	 * 获取所有地区 
	 */
	public static void requestGetAreaResult(BaseHttpClient client) {
		// Test mode returns the area list.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getGetAreaResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Fetches all areas with no parameters.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_GETAREA_URL,new HttpClientParam());
		}
	}
	/**
	 * 意见反馈
	 */
	public static void requestFeeBackResult(String context,BaseHttpClient client) {
		// Test mode reuses the area result for feedback.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getGetAreaResult(),0,new HttpClientParam());
				}
			}
		} else {
			// "os" is GlobalContants.OS followed directly by the Android release string,
			// "devModel" is the device model, and "context" carries the feedback text.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_FEEBACK_URL,new HttpClientParam().addParam("os",GlobalContants.OS+Build.VERSION.RELEASE).addParam("devModel",Build.MODEL).addParam("context",context));
		}
	}
	/**
	 * 用户消息通知设置
	 */
	public static void requestSaveMessageNoticeResult(int pushFlag,BaseHttpClient client) {
		// Test mode reuses the area result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getGetAreaResult(),0,new HttpClientParam());
				}
			}
		} else {
			// pushFlag is sent unchanged as an int.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_SAVEMESSAGENOTICE_URL,new HttpClientParam().addParam("pushFlag",pushFlag));
		}
	}
	/**
	 * 用户消息通知状态
	 */
	public static void requestGetMessageNoticeResult(BaseHttpClient client) {
		// The inner block is empty, so in test mode no callback fires.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
				}
			}
		} else {
			// Fetches the notification setting with no parameters.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_GETMESSAGENOTICE_URL,new HttpClientParam());
		}
	}
	/**
	 * 退出登录
	 */
	public static void requestLogoutResult(BaseHttpClient client) {
		// Test mode returns the generic base result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getBaseResult(),0,new HttpClientParam());
				}
			}
		} else {
			if(client != null){
				// 5*1000 = 5000 is set on the client together with 0 retries before logging out.
				client.setReqtimeout(5*1000);
				client.setRetry(0);
				// The current session key is sent as "oldToken", read at call time.
				client.httpRequest(HttpApiUrlInterface.API_LOGOUT_URL,new HttpClientParam().addParam("baiduId","YOUR_BAIDU_PUSH_ID").addParam("oldToken",CommonUtil.getSessionKey()));
			}
		}
	}
	/**
	 * 三方支付保存帐户信息
	 */
	public static void requestSaveCdkUserhAlipayResult(String alipayName,String oldAlipayAccount,String newAlipayAccount,BaseHttpClient client) {
		// Test mode returns the generic base result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getBaseResult(),0,new HttpClientParam());
				}
			}
		} else {
			// All three account fields are blank-normalized, so the request always carries all
			// three keys, even when a value is missing.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_SAVECDKUSERALIPAY_URL,new HttpClientParam().addParam("alipayName",(StringUtils.isBlank(alipayName) ? "" : alipayName)).addParam("oldAlipayAccount",(StringUtils.isBlank(oldAlipayAccount) ? "" : oldAlipayAccount)).addParam("newAlipayAccount",(StringUtils.isBlank(newAlipayAccount) ? "" : newAlipayAccount)));
		}
	}
	/**
	 * 三方支付获取帐户信息
	 */
	public static void requestGetCdkUserhAlipayAndMobileResult(BaseHttpClient client) {
		// Test mode returns the account and mobile result from TestCreate.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestGetCdkUserhAlipayAndMobileResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Fetches account and mobile details with no parameters.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_GETCDKUSERALIPAYANDMOBILE_URL,new HttpClientParam());
		}
	}
	/**
	 * 三方支付 重置电话 发送验证码
	 */
	public static void requestSendcdkusermobilecaptchaResult(String mobile,BaseHttpClient client) {
		// Test mode returns the generic base result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getBaseResult(),0,new HttpClientParam());
				}
			}
		} else {
			// A blank mobile is sent as "" instead of being rejected here.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_SENDCDKUSERMOBILECAPTCHA_URL,new HttpClientParam().addParam("mobile",(StringUtils.isBlank(mobile) ? "" : mobile)));
		}
	}
	/**
	 *三方支付校验验证码是否有效
	 */
	public static void requestVerifyMobileResult(String mobile,String code,BaseHttpClient client) {
		// Test mode accepts any mobile and code.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getBaseResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Both mobile and code are blank-normalized before sending.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_VERIFYMOBILE_URL,new HttpClientParam().addParam("mobile",(StringUtils.isBlank(mobile) ? "" : mobile)).addParam("code",(StringUtils.isBlank(code) ? "" : code)));
		}
	}
	/**
	 * 三方支付修改用户登录密码
	 */
	public static void requestUpdatePasswordResult(String userLogin,String userOldPassword,String userNewPassword,BaseHttpClient client) {
		// Test mode returns the generic base result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.getBaseResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Login name, old and new password are each sent, with blanks turned into ""; no
			// comparison between old and new is made here.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_UPDATEPASSWORD_URL,new HttpClientParam().addParam("userLogin",(StringUtils.isBlank(userLogin) ? "" : userLogin)).addParam("userOldPassword",(StringUtils.isBlank(userOldPassword) ? "" : userOldPassword)).addParam("userNewPassword", (StringUtils.isBlank(userNewPassword) ? "" : userNewPassword)));
		}
	}
	/**
	 * 获取专家行业
	 */
	public static void requestGetIndustysForUserResult(BaseHttpClient client) {
		// Test mode returns the CreateGetZnResult object.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.CreateGetZnResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Fetches the expert's industries with no parameters.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_GETINDUSTYSFORUSER_URL,new HttpClientParam());
		}
	}
	/**
	 * 最近一个抓单推荐人才
	 */
	public static void requestGetRecommendHistoryResult(int ejobId,int startCeId,BaseHttpClient client,boolean lastRequestIsFailed) {
		// Test mode reuses the inappropriate-recommendation result built with false.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.addRecomInappropriateResult(false),0,new HttpClientParam());
				}
			}
		} else {
			// Sends ejobId and startCeId only.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_GETRECOMMENDHISTORY_URL,new HttpClientParam().addParam("ejobId",ejobId).addParam("startCeId", startCeId));
		}
	}
	/**
	 * 新人求职
	 */
	public static void requestGetLookingPeopleResult(BaseHttpClient client,int curPage,boolean isDBCache) {
		// Test mode returns the job-seeker list.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestGetLookingPeopleResult(),0,new HttpClientParam());
				}
			}
		} else {
			// curPage is the page to fetch; isDBCache sets cachetime 10, otherwise 0.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_FINDMATCHRESUME_URL,new HttpClientParam().addParam("curPage", curPage).setCachetime(isDBCache ? 10 : 0));
		}
	}
	/**
	 * 搜索简历
	 */
	public static void requestGetsoResumeResult(BaseHttpClient client,HashMap<String, String> keyCodes,int curPage,boolean isDBCache) {
		// Test mode reuses the job-seeker list result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestGetLookingPeopleResult(),0,new HttpClientParam());
				}
			}
		} else {
			if(client != null){
				// curPage and the cache time are set first, then the caller's filters are
				// appended.
				HttpClientParam params=new HttpClientParam().addParam("curPage", curPage).setCachetime(isDBCache ? 10 : 0);
				// Each key/value of keyCodes becomes its own request parameter, so the filter
				// names come entirely from the caller; an empty map sends only curPage.
				for (Map.Entry<String, String> entry : keyCodes.entrySet()) {  
				    params.addParam(entry.getKey(), entry.getValue());
				}
				client.httpRequest(HttpApiUrlInterface.API_SORESUME_URL,params);
			}
		}
	}
	/**
	 * 抓简历选择器
	 */
	public static void requestGetSoChooserResult(BaseHttpClient client,boolean isDBCache) {
		// Test mode returns the chooser data from TestCreate.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestGetSoChooserResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Only the cache time is set; no request fields are sent.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_GETSOCHOOSER_URL,new HttpClientParam().setCachetime(isDBCache ? 10 : 0));
		}
	}
	/**
	 * 简历详情
	 */
	public static void requestResumeDetailResult(BaseHttpClient client,String resIdEncode,boolean isDBCache) {
		// Test mode returns the resume detail result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestResumeDetailResult(),0,new HttpClientParam());
				}
			}
		} else {
			// resIdEncode is sent as given, with cache time 10 or 0.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_RESUMEDETAIL_URL,new HttpClientParam().addParam("resIdEncode", resIdEncode).setCachetime(isDBCache ? 10 : 0));
		}
	}
	/**
	 * 购买简历 判断
	 */
	public static void requestCanBuyResumeResult(BaseHttpClient client,String resIdEncode,boolean isDBCache) {
		// Test mode returns the can-buy result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestCanBuyResumeResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Same parameters as the detail request, sent to the CANBUYRESUME endpoint.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_CANBUYRESUME_URL,new HttpClientParam().addParam("resIdEncode", resIdEncode).setCachetime(isDBCache ? 10 : 0));
		}
	}
	/**
	 * 购买简历
	 */
	public static void requestbuyResume(BaseHttpClient client,String resIdEncode, String buyType,boolean isDBCache) {
		// No istest branch here: a non-null client always sends the purchase request.
		if (client != null){
			client.httpRequest(HttpApiUrlInterface.API_BUYRESUME_URL,new HttpClientParam().addParam("resIdEncode", resIdEncode).addParam("buyType", buyType).setCachetime(isDBCache ? 10 : 0));
		}
	}
	/**
	 * 获取简历联系方式
	 */
	public static void requestResumeTel(BaseHttpClient client,String resIdEncode,boolean isDBCache) {
		// Test mode returns the buy-resume result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestBuyResumeResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Uses the same endpoint as requestGetResumeTelResult but with a cache time.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_GETRESUMETEL_URL,new HttpClientParam().addParam("resIdEncode", resIdEncode).setCachetime(isDBCache ? 10 : 0));
		}
	}
	/**
	 * 点评列表
	 */
	public static void requestResumeCommentList(BaseHttpClient client,int curPage, String resIdEncode,int usercId,boolean isDBCache) {
		// Test mode returns the comment list result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestResumeCommentListResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Sends resume id, page and usercId with the cache time.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_RESUMECOMMENTLIST_URL,new HttpClientParam().addParam("resIdEncode", resIdEncode).addParam("curPage", curPage).addParam("usercId", usercId).setCachetime(isDBCache ? 10 : 0));
		}
	}
	/**
	 * 推荐职位
	 */
	public static void requestCanRecommendOrderList(BaseHttpClient client,int usercId,boolean isDBCache) {
		// Test mode returns the recommendable order list.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestCanRecommendOrderList(),0,new HttpClientParam());
				}
			}
		} else {
			// Only usercId is sent, plus the cache time.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_CANRECOMMENDORDERLIST_URL,new HttpClientParam().addParam("usercId", usercId).setCachetime(isDBCache ? 10 : 0));
		}
	}
	/**
	 * 保存推荐简历
	 */
	public static void requestSaveRecommendResume(BaseHttpClient client,int ceId,int jobId,int usercId,String resIdEncode,String comments) {
		// Test mode returns the save-recommendation result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.saveRecommendOrde(),0,new HttpClientParam());
				}
			}
		} else {
			// Sends usercId, ceId, jobId, resume id and comments unchanged; no blank
			// normalization.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_SAVE_RECOMMENDRESUME_URL,new HttpClientParam().addParam("usercId", usercId).addParam("ceId", ceId).addParam("jobId", jobId).addParam("resIdEncode", resIdEncode).addParam("comments", comments));
		}
	}
	/**
	 * 获取消息列表
	 */
	public static void requestGetSessionResult(int currentpage,BaseHttpClient client,boolean initData) {
		// Test mode returns the session list result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestGetSessionResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Only curPage is sent; no cache time is set.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_GETSESSION_URL,new HttpClientParam().addParam("curPage", currentpage));
		}
	}
	/**
	 * 获取简历消息
	 */
	public static void requestGetMessageResult(int currentpage,int usercId,BaseHttpClient client) {
		// Test mode returns the message list result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestGetMessageResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Sends curPage and usercId.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_GETMESSAGE_URL,new HttpClientParam().addParam("curPage", currentpage).addParam("usercId", usercId));
		}
	}
	/**
	 * 发送消息
	 */
	public static void requestSendMsgResult(int userid,int jobid,String content,BaseHttpClient client) {
		// Test mode returns the send-message result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.setMsgResult(),0,new HttpClientParam());
				}
			}
		} else {
			if(client != null){
				// Logs user id, job id and content joined by "==" before sending.
				logger.d(userid+"=="+jobid+"=="+content);
				// jobId is added only when jobid > 0: jobid 7 sends usercId, msgContent and jobId,
				// while jobid 0 sends just usercId and msgContent.
				client.httpRequest(HttpApiUrlInterface.API_SENDMSG_URL,(jobid > 0 ? new HttpClientParam().addParam("usercId", userid).addParam("msgContent", content).addParam("jobId", jobid):new HttpClientParam().addParam("usercId", userid).addParam("msgContent", content)));
			}
		}
	}
	/**
	 * 获取简历电话号码
	 */
	public static void requestGetResumeTelResult(String resIdEncode,BaseHttpClient client) {
		// Test mode reuses the send-message result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.setMsgResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Same endpoint as requestResumeTel but with no cache time.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_GETRESUMETEL_URL,new HttpClientParam().addParam("resIdEncode", resIdEncode));
		}
	}
	/**
	 * 获取验证码图片
	 */
	public static void requestCreateCaptchaImgResult(BaseHttpClient client) {
		// Test mode reuses the send-message result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.setMsgResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Requests a captcha image with no parameters.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_CREATECAPTCHAIMG_URL,new HttpClientParam());
		}
	}
	/**
	 * 验证验证码
	 */
	public static void requestVerifyCaptchaResult(String verifyKey,String verifyValue,BaseHttpClient client) {
		// Test mode reuses the send-message result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.setMsgResult(),0,new HttpClientParam());
				}
			}
		} else {
			// verifyKey and verifyValue are sent unchanged.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_VERIFYCAPTCHA_URL,new HttpClientParam().addParam("verifyKey", verifyKey).addParam("verifyValue", verifyValue));
		}
	}
	/**
	 * 请求列表
	 */
	public static void requestTalentGroupListResult(BaseHttpClient client,boolean isDBCache) {
		// Test mode returns the talent group list.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestTalentGroupsResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Only the cache time is set.
			if(client != null)
				client.httpRequest(HttpApiUrlInterface.API_TALENTGROUPLIST_URL,new HttpClientParam().setCachetime(isDBCache ? 10 : 0));
		}
	}
	/**
	 * 请求简历列表 
	 */
	public static void requestTalentListResult(BaseHttpClient client,int groupId,int startUtgmId,boolean isDBCache) {
		// Test mode reuses the job-seeker list result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestGetLookingPeopleResult(),0,new HttpClientParam());
				}
			}
		} else {
			if(client != null){
				// Cache time is set first; groupId is always sent.
				HttpClientParam params=new HttpClientParam().setCachetime(isDBCache ? 10 : 0);
				params.addParam("groupId", groupId);
				// -1 means no start id: startUtgmId -1 sends only groupId, while 25 also sends
				// "startUtgmId"=25.
				if(startUtgmId!=-1)
					params.addParam("startUtgmId", startUtgmId);
				client.httpRequest(HttpApiUrlInterface.API_TALENTLIST_URL,params);
			}
		}
	}
	/**
	 * 请求在招列表
	 */
	public static void requestRunningJobListResult(BaseHttpClient client,int curPage,boolean isDBCache) {
		// Test mode returns the running job list.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestRunnningJobListResult(),0,new HttpClientParam());
				}
			}
		} else {
			if(client != null){
				// curPage is the only field, alongside the cache time.
				HttpClientParam params=new HttpClientParam().setCachetime(isDBCache ? 10 : 0);
				params.addParam("curPage", curPage);
				client.httpRequest(HttpApiUrlInterface.API_RUNNNINGJOBLIST_URL,params);
			}
		}
	}
	/**
	 * 智能匹配
	 * @param client
	 * @param usercId
	 * @param hjobId
	 */
	public static void requestJobRecommendMatchResult(BaseHttpClient client,int usercId,int hjobId) {
		// Test mode returns the match result from TestCreate.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestJobRecommendMatchResult(),0,new HttpClientParam());
				}
			}
		} else {
			if(client != null){
				// Sends usercId and hjobId, without cache time.
				HttpClientParam params=new HttpClientParam();
				params.addParam("usercId", usercId);
				params.addParam("hjobId", hjobId);
				client.httpRequest(HttpApiUrlInterface.API_JOBRECOMMENDMATCH_URL,params);
			}
		}
	}
	/**
	 * 教练任务
	 * @param client
	 * @param hjobId
	 */
	public static void requestJobDetailResult(BaseHttpClient client,int hjobId) {
		// Test mode returns the job detail result.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.requestJobDetailResult(),0,new HttpClientParam());
				}
			}
		} else {
			if(client != null){
				// Only hjobId is sent.
				HttpClientParam params=new HttpClientParam();
				params.addParam("hjobId", hjobId);
				client.httpRequest(HttpApiUrlInterface.API_JOBDETAIL_URL,params);
			}
		}
	}
	/**
	 * 获取专家职位
	 * @param client
	 */
	public static void requestGetCdkUserhJobTitleNewResult(BaseHttpClient client) {
		// Test mode returns the same CreateGetZnResult object as requestGetIndustysForUserResult.
		if (istest) {
			if(client.getCallback() != null){
				if(client.getCallback() != null) {
					client.getCallback().onResponse(TestCreate.CreateGetZnResult(),0,new HttpClientParam());
				}
			}
		} else {
			// Fetches the expert's job titles with no parameters.
			if(client != null){
				client.httpRequest(HttpApiUrlInterface.API_GETCDKUSERHJOBTITLENEW_URL,new HttpClientParam());
			}
		}
	}
}

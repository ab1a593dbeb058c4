/*
 * Builds fully populated result objects for the app's request types in memory, each public static
 * factory filling one result with hard-coded records and returning it without any I/O. Many
 * methods share static counters (OrderCompanyResultID, OrderDetailCompanyResultID, refreshmyorder,
 * selfOrderCounter, flag, adcount, readStatusCounter, count, myordernum), so consecutive calls
 * yield different ids, name suffixes or list shapes. Output therefore depends on the order of
 * calls across methods, not just on the method called. CreateOrderCompanyResult restarts the
 * company-order numbering that CreateOrderCompanyResultUp continues, and CreateMyInfoResult and
 * CreateOrderMyResult both advance refreshmyorder.
 */
package com.calrero.godten.test;

import com.calrero.godten.core.log.Logger;
import com.calrero.godten.modle.AccountPayPo;
import com.calrero.godten.modle.AdBannerPo;
import com.calrero.godten.modle.BuyResumePo;
import com.calrero.godten.modle.CanBuyResumePo;
import com.calrero.godten.modle.CanRecommendOrderPo;
import com.calrero.godten.modle.CodePo;
import com.calrero.godten.modle.CodesPo;
import com.calrero.godten.modle.CompanyPo;
import com.calrero.godten.modle.DownCompOrder;
import com.calrero.godten.modle.FindresumeChooserPo;
import com.calrero.godten.modle.FindresumePo;
import com.calrero.godten.modle.HandlerPo;
import com.calrero.godten.modle.HunterUserPo;
import com.calrero.godten.modle.IndustyPo;
import com.calrero.godten.modle.JobDetailPo;
import com.calrero.godten.modle.JobRecommendMatchPo;
import com.calrero.godten.modle.LoginPo;
import com.calrero.godten.modle.MessagePo;
import com.calrero.godten.modle.MessageResPo;
import com.calrero.godten.modle.NewCompPo;
import com.calrero.godten.modle.OrderCompPo;
import com.calrero.godten.modle.OrderSelfPo;
import com.calrero.godten.modle.ProvincesCodePo;
import com.calrero.godten.modle.RecomConfirmPo;
import com.calrero.godten.modle.RecomInappropriatePo;
import com.calrero.godten.modle.RecomInterviewPo;
import com.calrero.godten.modle.RecomShowPo;
import com.calrero.godten.modle.RecomUnShowPo;
import com.calrero.godten.modle.RecomingPo;
import com.calrero.godten.modle.ResumeCommentPo;
import com.calrero.godten.modle.ResumeDetailPo;
import com.calrero.godten.modle.RunnningJobPo;
import com.calrero.godten.modle.RunnningJobPos;
import com.calrero.godten.modle.SendMessagePo;
import com.calrero.godten.modle.SessionPo;
import com.calrero.godten.modle.SessionResPo;
import com.calrero.godten.modle.TalentGroupPo;
import com.calrero.godten.modle.TalentGroupPos;
import com.calrero.godten.modle.UserScoreLossPo;
import com.calrero.godten.modle.UserScorePo;
import com.calrero.godten.modle.WithDrawPo;
import com.calrero.godten.modle.YzmPo;
import com.calrero.godten.modle.ZnPo;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.request.result.BuyResumeResult;
import com.calrero.godten.request.result.CanBuyResumeResult;
import com.calrero.godten.request.result.CanRecommendOrderListResult;
import com.calrero.godten.request.result.CandidateProcessResult;
import com.calrero.godten.request.result.CheckPhoneResult;
import com.calrero.godten.request.result.DetailCompanyResult;
import com.calrero.godten.request.result.FindResumeChooserResult;
import com.calrero.godten.request.result.GetAreaResult;
import com.calrero.godten.request.result.GetCdkUserhAlipayAndMobileResult;
import com.calrero.godten.request.result.GetIndustysResult;
import com.calrero.godten.request.result.GetJobTitleResult;
import com.calrero.godten.request.result.GetMessageResult;
import com.calrero.godten.request.result.GetSessionResult;
import com.calrero.godten.request.result.GetUserLossScoreResult;
import com.calrero.godten.request.result.GetUserScoreResult;
import com.calrero.godten.request.result.GetYzmResult;
import com.calrero.godten.request.result.GetZnResult;
import com.calrero.godten.request.result.JobDetailResult;
import com.calrero.godten.request.result.JobRecommendMatchResult;
import com.calrero.godten.request.result.LoginResult;
import com.calrero.godten.request.result.MyInfoResult;
import com.calrero.godten.request.result.NewCompOrderResult;
import com.calrero.godten.request.result.OrderCompanyResultDown;
import com.calrero.godten.request.result.OrderCompanyResultUp;
import com.calrero.godten.request.result.OrderDetailCompanyResult;
import com.calrero.godten.request.result.OrderMyResult;
import com.calrero.godten.request.result.RecomConfirmResult;
import com.calrero.godten.request.result.RecomInappropriateResult;
import com.calrero.godten.request.result.RecomInterviewResult;
import com.calrero.godten.request.result.RecomShowResult;
import com.calrero.godten.request.result.RecomUnShowResult;
import com.calrero.godten.request.result.RecomingResult;
import com.calrero.godten.request.result.RecommendPersonResult;
import com.calrero.godten.request.result.ResumeCommentListResult;
import com.calrero.godten.request.result.ResumeDetailResult;
import com.calrero.godten.request.result.RunnningJobListResult;
import com.calrero.godten.request.result.SearchPeopleResult;
import com.calrero.godten.request.result.SendMessageResult;
import com.calrero.godten.request.result.TalentGroupsResult;
import com.calrero.godten.request.result.WithDrawRecordResult;
import com.calrero.godten.request.result.WithDrawResult;

import java.util.ArrayList;
import java.util.List;

public class TestCreate {
	/**
	 * Shared logger; in the code shown only CreateOrderMyResult writes to it, logging the flag
	 * argument it receives.
	 */
	static Logger log = new Logger(TestCreate.class.getName());
	/**
	 * Running company-order number. CreateOrderCompanyResult resets it to 0 and advances it five
	 * times, CreateOrderCompanyResultUp keeps advancing it two per call, and
	 * CreateOrderDetailCompResult reads it to choose the New flag, so its value links all three.
	 */
	static int OrderCompanyResultID = 0;
	/**
	 * Advanced once per CreateOrderDetailCompResult call and read by CreateDetailCompResult, so
	 * the company detail id follows however many order details were produced before.
	 */
	static int OrderDetailCompanyResultID = 0;
	static int OrderSelfResultID = 0;
	static int ADD = 0;
	/** 自己订单计数器 **/
	static int myordernum = 3;
	public static String status = "1";
	/** 已读状态计数器 **/
	static int readStatusCounter = 0;
	/** 广告开关 **/
	static int adcount = 0;
	/** 刷新的订单 **/
	static int refreshmyorder = 1;
	/** 不合适的基数 **/
	static int unfitBase = 1;

	/**
	 * Image addresses that CreateOrderCompanyResult uses as banner pictures. Banners take entries
	 * 0 to adcount-1 in order, so adcount must stay no larger than the list size, seven; it only
	 * ever alternates between 0 and 5.
	 */
	public static ArrayList<String> urls = new ArrayList<String>();
	static {
		urls.add("http://img.example/user/photo/tiny/default_c_1.gif");
		urls.add("http://img.example/user/photo/tiny/55080ecf0cf2200a8cde9ce402c.jpg");
		urls.add("http://img.example/user/photo/tiny/70/temp/700930.jpg?1419692043097");
		urls.add("http://img.example/user/photo/tiny/54ffd6380cf2541b7c97e00501a.jpg");
		urls.add("http://img.example/user/photo/tiny/70/temp/700930.jpg?1419692043097");
		urls.add("http://img.example/user/photo/tiny/54fe76e30cf2541b7c95b4c901a.jpg");
		urls.add("http://img.example/user/photo/tiny/1686/temp/16863502.jpg?1418027183180");
	}

	/**
	 * Copied into both the int flag and the string flag1 of every CreateOrderCompanyResult result;
	 * public, so other code can change what that list reports without touching this class.
	 */
	public static int code = 0;

	/**
	 * Id and name counter for self orders. CreateOrderMyResult advances it ten times per call, so
	 * ids continue across calls: the first call yields ids 1 to 10, the second 11 to 20.
	 */
	static int selfOrderCounter = 1;

	/**
	 * Returns the first page of company orders: five orders numbered from zero plus a banner list
	 * whose size alternates between calls. Because OrderCompanyResultID is reset here, calling it
	 * again restarts numbering for later CreateOrderCompanyResultUp pages.
	 */
	public static OrderCompanyResultDown CreateOrderCompanyResult(String city, String industry) {
		OrderCompanyResultID = 0;
		OrderCompanyResultDown result = new OrderCompanyResultDown();
		DownCompOrder downCompOrder = new DownCompOrder();

		List<OrderCompPo> data = new ArrayList<OrderCompPo>();
		for (int i = 0; i < 5; i++) {
			OrderCompPo po = new OrderCompPo();
			// The id takes the counter before it advances, while the name suffix uses the same
			// value and then post-increments, so the title on the next line already shows the
			// advanced number (id "0", name suffix 0, title suffix 1).
			po.set_id(String.valueOf(OrderCompanyResultID));

			po.setEcompName("星才网星才网史蒂夫空间啊浪费看电视" + (OrderCompanyResultID++));
			po.setEcomDqName("北京-海淀");
			po.setEjobTitle("高级经理" + OrderCompanyResultID);
			po.setEcompFeedbackRate(50);
			// Tested after the increment. Trace: first order leaves the counter at 1, second at 2,
			// third at 3, so only the first two orders are marked new and the remaining three are
			// not.
			if (OrderCompanyResultID > 2) {
				po.setNew(false);
			} else {
				po.setNew(true);
			}
			// With i running 0 to 4 this gives each of the status codes 0 to 4 exactly once, one
			// per order in list order.
			po.setStatusCode(i % 5);
			// Orders at positions 1 and 2 carry the raised price 1500 with highlighting; the other
			// three carry 1000 without it.
			if (i == 1 || i == 2) {
				po.setPrice(1000 + 500);
				po.setPirceHighLight(true);
			} else {
				po.setPrice(1000);
				po.setPirceHighLight(false);
			}
			po.setSalaryInfo("20-35万");
			po.setEcompLogo("54d1eaa2712e7147fd82105c01a.png");
			data.add(po);
		}
		List<AdBannerPo> banners = new ArrayList<AdBannerPo>();
		// Builds adcount banners, each using the image at the same index in urls and one shared
		// content address.
		for (int i = 0; i < adcount; i++) {
			AdBannerPo po = new AdBannerPo();
			po.setPicUrl(urls.get(i));
			po.setContentUrl("http://www.baidu.com");
			banners.add(po);
		}
		// Flips adcount after building, so calls alternate: the first returns no banners, the
		// second five, the third none again.
		if (adcount == 0) {
			adcount = 5;
		} else {
			adcount = 0;
		}
		downCompOrder.setCdkEJobDtoList(data);
		downCompOrder.setAdBannerDtoList(banners);
		result.setData(downCompOrder);
		// The same code value is reported twice, once as an int flag and once as its decimal
		// string; the code string is fixed at 1016.
		result.setFlag(code);
		result.setFlag1(code + "");
		result.setCode("1016");
		return result;

	}

	/**
	 * Returns a further page of two company orders continuing from the current
	 * OrderCompanyResultID. After one CreateOrderCompanyResult the counter is 5, so this yields
	 * ids "5" and "6" with name and title suffixes 6 and 7, both not new. If called before any
	 * reset the counter starts at 0, giving ids "0" and "1", both new.
	 */
	public static OrderCompanyResultUp CreateOrderCompanyResultUp(String id) {
		OrderCompanyResultUp result = new OrderCompanyResultUp();
		List<OrderCompPo> data = new ArrayList<OrderCompPo>();
		for (int i = 0; i < 2; i++) {
			OrderCompPo po = new OrderCompPo();
			// Post-increment: the id is the old counter value while the name and title below
			// already use the new one, offsetting them by one.
			po.set_id(String.valueOf((OrderCompanyResultID++)));

			po.setEcompName("星才网星才网史蒂夫空间啊浪费看电视" + OrderCompanyResultID);
			po.setEcomDqName("北京-海淀");
			po.setEcompFeedbackRate(61.5f);
			po.setEjobTitle("高级经理" + OrderCompanyResultID);
			if (OrderCompanyResultID > 2) {
				po.setNew(false);
			} else {
				po.setNew(true);
			}
			// With only two iterations this yields status codes 0 and 1, unlike the five codes of
			// the first page.
			po.setStatusCode(i % 5);
			po.setPrice(1000);
			po.setSalaryInfo("20-35万");
			po.setEcompLogo("54d1eaa2712e7147fd82105c01a.png");
			data.add(po);
		}
		result.setFlag(1);
		result.setFlag1("1");
		result.setData(data);
		return result;

	}

	/**
	 * Reports success for adding an order with flag set both as the string "1" and the int 1. Each
	 * call advances myordernum, shared with cancelOrderCompanyResult, although the final code
	 * string returned is the fixed value 1014.
	 */
	public static BaseResult addOrderCompanyResult() {
		BaseResult result = new BaseResult();
		result.setFlag("1");
		result.setFlag(1);
		result.setCode(((myordernum++) % 8) + "");
		result.setCode("1014");
		return result;
	}

	/**
	 * Reports cancelling an order; the code is myordernum modulo 5 taken before the increment.
	 * From the starting value 3 and with no adds in between, successive calls return "3", "4",
	 * "0", "1"; each add call also advances the counter and shifts this sequence.
	 */
	public static BaseResult cancelOrderCompanyResult() {
		BaseResult result = new BaseResult();
		result.setFlag("1");
		result.setCode(((myordernum++) % 5) + "");
		return result;
	}

	/**
	 * Returns ten self orders whose ids come from selfOrderCounter and whose names carry both that
	 * counter and refreshmyorder. Counts are derived from the counter c: waiting 2c, invited 2c+1,
	 * recommended 2c+2, arrived c+3, unarrived c+4. For c = 1 that is 2, 3, 4, 4 and 5.
	 */
	public static OrderMyResult CreateOrderMyResult(boolean flag) {

		OrderMyResult result = new OrderMyResult();
		List<OrderSelfPo> data = new ArrayList<OrderSelfPo>();
		int id = 1;
		if (refreshmyorder > 6) {
			id = refreshmyorder % 6;
		} else {
			id = refreshmyorder;
		}
		for (int i = 0; i < 10; i++) {
			OrderSelfPo po = new OrderSelfPo();
			// Ids continue across calls because selfOrderCounter is advanced at the end of each
			// iteration and never reset in this class.
			po.set_id(String.valueOf(selfOrderCounter));

			// The name shows "counter-refresh", e.g. suffix "1-1" for the first order of the first
			// call; refresh is also moved by CreateMyInfoResult, so suffixes jump by 6 after a
			// profile request.
			po.setEcompName("星才网" + selfOrderCounter + "-" + refreshmyorder);
			po.setTips("未在24小时拨打，扣两分");
			po.setEcomDqName("北京-海淀");
			po.setEjobTitle("高级产品经理" + selfOrderCounter + "-");
			po.setWaiting4Confirm(selfOrderCounter + selfOrderCounter);
			po.setCeId(12);
			po.setInviteTotal(selfOrderCounter + 1 + selfOrderCounter);
			po.setPrice(1000);
			po.setServiceTypeName("到场面试");
			po.setRecommendTotal(selfOrderCounter + 2 + selfOrderCounter);
			po.setArrivedTotal(selfOrderCounter + 3);
			po.setUnarrivedTotal(selfOrderCounter + 4);
			po.setSalaryInfo("20-35w");
			// unfitBase is only read in this class, so every order reports 6 unfit candidates.
			po.setUnfitTotal(unfitBase + 5);
			po.setHr400BigTel("4000000000");
			po.setHr400SmallTel("4545");

			data.add(po);
			selfOrderCounter++;

		}
		// Advancing after the loop keeps one refresh number for all ten orders of a call and gives
		// the next call the next number.
		refreshmyorder++;
		// The flag argument is only logged here; it does not change the orders that are returned.
		log.d(flag + "==" + "flag");
		result.setData(data);
		result.setFlag(1);
		return result;
	}

	/**
	 * Returns a successful login with a fixed token, user status 1, and both the has-order and
	 * unread-message indicators set to true.
	 */
	public static LoginResult CreateLoginMyResult() {
		LoginResult result = new LoginResult();
		LoginPo data = new LoginPo();
		data.setHasMyOrder(true);
		data.setToken("adsfaaaaaaaaaaaaaaa");
		result.setData(data);
		data.setUserhStatus(1);
		data.setHasMyOrder(true);
		data.setHasUnreadMsg(true);
		result.setFlag(1);
		return result;
	}

	/**
	 * Returns one company-order detail whose id is the current OrderDetailCompanyResultID; the
	 * status code then post-increments it modulo 7. Trace: first call id "0" status 0, second id
	 * "1" status 1, seventh status 6, eighth wraps to 0.
	 */
	public static OrderDetailCompanyResult CreateOrderDetailCompResult() {
		OrderDetailCompanyResult result = new OrderDetailCompanyResult();

		OrderCompPo po = new OrderCompPo();
		po.set_id(String.valueOf(OrderDetailCompanyResultID));

		po.setEcompName("星才网史蒂夫空间啊浪费看电视");
		po.setEcomDqName("北京-海淀");
		po.setEcompFeedbackRate(50);
		po.setEjobTitle("高级经理");
		po.setServiceTypeName("到场面试");
		po.setEcompLogo("http://img.example/user/photo/tiny/default_c_1.gif");
		// Five highlight tags and, below, three requirement tags are attached as plain string
		// lists.
		List<String> jobBspot = new ArrayList<String>();
		jobBspot.add("互联网");
		jobBspot.add("带薪年假");
		jobBspot.add("充分授权");
		jobBspot.add("五险一金");
		jobBspot.add("团队建设");
		po.setBrightSpot(jobBspot);
		List<String> JobReq = new ArrayList<String>();
		JobReq.add("3年以上");
		JobReq.add("20-30");
		JobReq.add("普通话");
		po.setJobRequirements(JobReq);

		// Six numbered description items joined into one string with newline separators, so
		// display code can break them into lines.
		po.setJobDesc("1.有求职体验产品的相关经验；\n" + "2.对注册、简历、求职体验的各项转化率负责；\n" + "3.对数据敏感，以结果为导向组织项目；\n" + "4.抗压能力强，可以独立负责整条产品线，激发相关人员的工作积极性，有领导力；\n"
				+ "5.计算机专业优先，逻辑清晰，有很好的语言表达能力；\n" + "6.有招聘相关经验优先，从事过交互设计工作的优先；");
		// Reads the company-order counter, not this method's own: after any
		// CreateOrderCompanyResult it is at least 5, so the detail shows as not new.
		if (OrderCompanyResultID > 2) {
			po.setNew(false);
		} else {
			po.setNew(true);
		}
		po.setStatusCode(OrderDetailCompanyResultID++ % 7);
		po.setPrice(1000);
		po.setSalaryInfo("20-35万");

		result.setData(po);
		result.setFlag(1);
		return result;

	}

	/**
	 * Returns company information whose id is the current OrderDetailCompanyResultID. Since
	 * CreateOrderDetailCompResult has already advanced that counter, a detail fetched after the
	 * first order detail (id "0") reports id "1". The id is set twice with the same value and no
	 * flag is set.
	 */
	public static DetailCompanyResult CreateDetailCompResult() {
		DetailCompanyResult result = new DetailCompanyResult();

		CompanyPo po = new CompanyPo();
		po.set_id(OrderDetailCompanyResultID + "");
		po.setEcompDesc(
				"星才网（原名星才招聘网 ），现任CEO王明，成立于2000年，隶属于星河（北京）管理咨询有限公司，是国内最大最专业的高端人才招聘网站。总部位于北京，在上海、广州和深圳设立分公司，目前已成为国内覆盖行业范围最广、覆盖区域最大的高端人才互动型的求职网站。凭借其创新的产品模型及独有的服务模式，为企业、猎头和职场精英之间打造了一个高端人才的互动招聘平台。数万名专业猎头顾问，为企业和求职者之间架起沟通桥梁，加速企业招聘进程，为职场精英推荐高薪职位、规划职业发展。16项隐私保护规避求职者求职风险，数百万高端精英会员库，助力企业发展需求");
		po.set_id("" + OrderDetailCompanyResultID);
		po.setEcompLogo("http://img.example/user/photo/tiny/default_c_1.gif");
		po.setEcompAddress("星才网");
		po.setEcompIndustryName("互联网/移动互联网/电子商务");
		po.setEcompName("远航网络信息技术有限公司");
		po.setEcompKindName("上市公司");
		po.setEcompScale("1000-2000人");
		result.setData(po);
		return result;

	}

	/**
	 * Returns the user's profile; six fields each post-increment refreshmyorder, so they take
	 * consecutive values. Trace from 1: name suffix 1, company suffix 2, title word suffix 3,
	 * total income 4004, withdrawn total 4005, withdraw limit 3006, leaving the counter at 7 for
	 * the next CreateOrderMyResult.
	 */
	public static MyInfoResult CreateMyInfoResult() {
		MyInfoResult result = new MyInfoResult();

		HunterUserPo data = new HunterUserPo();

		data.set_id("liming");
		data.setUserhEName("lming");
		data.setUserhName("李明" + (refreshmyorder++));
		data.setUserhCompany("星才网" + (refreshmyorder++));
		data.setUserhSex("先生" + (refreshmyorder++));
		data.setUserhTotalIncome((refreshmyorder++) + 4000);
		data.setWithdrawTotalMoney((refreshmyorder++) + 4000);
		data.setLimitationWithdraw((refreshmyorder++) + 3000);
		data.setUserhIndustryName("计算机软件");
		data.setUserhIndustry("1");
		data.setUserhDqName("北京-海淀");
		data.setUserhDq("12");
		data.setUserhCellphone("123213312321");
		data.setUserhLogo("http://img.example/user/photo/tiny/54fe76e30cf2541b7c95b4c901a.jpg");
		data.setUserhSalaryHigh("50");
		data.setUserhSalaryLow("20");
		data.setUserhTitle("1");
		data.setUserhTitleName("产品");
		data.setUserhAchievement("不错的业绩");
		result.setData(data);
		result.setFlag(1);
		return result;

	}

	/**
	 * Returns four function categories with codes 31 to 34 and flag 1.
	 */
	public static GetZnResult CreateGetZnResult() {
		GetZnResult result = new GetZnResult();

		result.setFlag(1);
		List<CodePo> list = new ArrayList<CodePo>();
		CodePo dto = new CodePo();
		dto.setName("技术设计");
		dto.setCode("31");
		list.add(dto);
		CodePo dto3 = new CodePo();
		dto3.setName("产品设计");
		dto3.setCode("32");
		list.add(dto3);
		CodePo dto6 = new CodePo();
		dto6.setName("设计3");
		dto6.setCode("33");
		list.add(dto6);
		CodePo dto4 = new CodePo();
		dto4.setName("设计4");
		dto4.setCode("34");
		list.add(dto4);
		result.setData(list);
		return result;

	}

	/**
	 * Returns fifteen records that each carry only the same overdue text; no flag is set on the
	 * result.
	 */
	public static RecomConfirmResult addRecomConfirmResult() {
		RecomConfirmResult result = new RecomConfirmResult();
		List<RecomConfirmPo> po = new ArrayList<RecomConfirmPo>();

		for (int i = 0; i < 15; i++) {
			RecomConfirmPo p = new RecomConfirmPo();
			p.setOverdate("超过1天");
			HandlerPo p1 = new HandlerPo();
			p1.setStatusUpdateTime("2012-08-12 9:21");
			p1.setFirstName("小李");
			p1.setCurCompany("星才");
			p1.setCurTitle("工程师");
			p1.setEdu("本科");
			p1.setAge("20");
			po.add(p);
		}
		result.setData(po);
		return result;

	}

	/**
	 * Returns fifteen interview records that all share one contact name, one phone number, one
	 * interview suggestion and one location; no flag is set.
	 */
	public static RecomInterviewResult addRecomInterviewResult() {
		RecomInterviewResult result = new RecomInterviewResult();
		List<RecomInterviewPo> po = new ArrayList<RecomInterviewPo>();

		for (int i = 0; i < 15; i++) {
			RecomInterviewPo p = new RecomInterviewPo();
			HandlerPo p1 = new HandlerPo();
			p1.setStatusUpdateTime("2012-08-12 9:21");
			p1.setFirstName("小李" + i);
			p1.setCurCompany("星才");
			p1.setCurTitle("工程师");
			p1.setEdu("本科");
			p1.setAge("20");
			p.setHrName("赵刚");
			p.setHr400Tel("123123213123");
			p.setInteviewSuggestion("注意着装，自带简历");
			p.setInteviewLocation("红领巾桥附近");
			po.add(p);
		}
		result.setData(po);
		return result;

	}

	/**
	 * Returns fifteen in-progress records whose read status alternates 0 and 1 from
	 * readStatusCounter, which persists. Fifteen is odd, so the first call starts at 0 and the
	 * second starts at 1, flipping the pattern on each call.
	 */
	public static RecomingResult addRecomingResult() {
		RecomingResult result = new RecomingResult();
		List<RecomingPo> po = new ArrayList<RecomingPo>();

		for (int i = 0; i < 15; i++) {
			RecomingPo p = new RecomingPo();
			HandlerPo p1 = new HandlerPo();
			p1.setStatusUpdateTime("2012-08-12 9:21");
			p1.setFirstName("小李");
			p1.setCurCompany("星才");
			p1.setCurTitle("工程师");
			p1.setEdu("本科");
			p1.setAge("20");
			p.setReadStatus((readStatusCounter++) % 2);
			po.add(p);
		}
		result.setData(po);
		return result;

	}

	/**
	 * Item counter for addRecomInappropriateResult; it is reset when that method receives true.
	 */
	private static int inappropriateCount = 0;

	/**
	 * Passing true resets inappropriateCount before the list is built. The loop bound is zero, so
	 * the list returned is empty and the counter stays unchanged; flag is 1.
	 */
	public static RecomInappropriateResult addRecomInappropriateResult(boolean flag) {
		if (flag) {
			inappropriateCount = 0;
		}
		RecomInappropriateResult result = new RecomInappropriateResult();
		List<RecomInappropriatePo> po = new ArrayList<RecomInappropriatePo>();
		if (inappropriateCount <= 50) {
			for (int i = 0; i < 0; i++) {
				RecomInappropriatePo p1 = new RecomInappropriatePo();
				HandlerPo p12 = new HandlerPo();
				p1.setStatusUpdateTime("2012-08-12 9:21");
				p1.setFirstName("小李");
				p1.setSex("男");
				p1.setCurCompany("星才缩短了附件阿斯利康发生");
				p1.setCurTitle("软件工程师");
				p1.setEdu("本科");
				p1.setAge("20");
				p1.setUnfitReason(
						"工作经验不符合是打发法律考试地方卢卡斯法拉盛等级分卢卡斯放假了阿首都法律界阿里斯顿附件阿三闾大夫叫阿说；老地方见了解阿萨德发");
				po.add(p1);
				inappropriateCount++;
			}
		}
		result.setFlag(1);
		result.setData(po);

		return result;

	}

	/**
	 * Returns fifteen shown-recommendation records; the fee text alternates by index, "+1000元" at
	 * even positions and "+1500元" at odd ones, and every record is highlighted with "1".
	 */
	public static RecomShowResult addRecomShowResult() {
		RecomShowResult result = new RecomShowResult();
		List<RecomShowPo> po = new ArrayList<RecomShowPo>();

		for (int i = 0; i < 15; i++) {
			RecomShowPo p = new RecomShowPo();
			HandlerPo p1 = new HandlerPo();
			p1.setStatusUpdateTime("2012-08-12 9:21");
			p1.setFirstName("小李");
			p1.setCurCompany("星才");
			p1.setCurTitle("工程师");
			p1.setEdu("本科");
			p1.setAge("20");
			p.setFee(i % 2 == 0 ? "+1000元" : "+1500元");
			p.setHighlight("1");
			po.add(p);
		}
		result.setData(po);
		return result;

	}

	/**
	 * Returns four process steps, each a label and a second part joined by "|"; the first two
	 * carry a date, the last two carry -1. Any reader must split on "|".
	 */
	public static CandidateProcessResult addCandidateProcessResult() {
		CandidateProcessResult result = new CandidateProcessResult();

		List<String> po = new ArrayList<String>();
		po.add("成功推荐人选|2012-3-12");
		po.add("hr查看|2012-3-14");
		po.add("等待面试|-1");
		po.add("确认到场|-1");
		result.setData(po);
		return result;

	}

	/**
	 * Returns fifteen records created with no fields set and no flag.
	 */
	public static RecomUnShowResult addRecomUnShowResult() {
		RecomUnShowResult result = new RecomUnShowResult();
		List<RecomUnShowPo> po = new ArrayList<RecomUnShowPo>();

		for (int i = 0; i < 15; i++) {
			RecomUnShowPo p = new RecomUnShowPo();
			HandlerPo p1 = new HandlerPo();
			p1.setStatusUpdateTime("2012-08-12 9:21");
			p1.setFirstName("小李");
			p1.setCurCompany("星才");
			p1.setCurTitle("工程师");
			p1.setEdu("本科");
			p1.setAge("20");

			po.add(p);
		}
		result.setData(po);
		return result;

	}

	/**
	 * Reports the phone check with only the string flag "1" set.
	 */
	public static CheckPhoneResult addCheckPhoneResult() {
		CheckPhoneResult result = new CheckPhoneResult();
		result.setFlag("1");
		return result;

	}

	/**
	 * Reports a new company order as accepted: result true, flag 1.
	 */
	public static NewCompOrderResult addNewCompOrderResult() {
		NewCompOrderResult result = new NewCompOrderResult();
		NewCompPo po = new NewCompPo();
		po.setRes(true);
		result.setData(po);
		result.setFlag(1);
		return result;

	}

	/**
	 * Returns four recommendation steps in the same "label|value" form; only the first carries a
	 * timestamp, the others -1, and flag is set as the string "1".
	 */
	public static RecommendPersonResult addRecommendPersonResult() {
		RecommendPersonResult result = new RecommendPersonResult();
		ArrayList<String> data = new ArrayList<String>();
		data.add("成功推荐人选|2015-04-06 12:21");
		data.add("等待HR查看简历|-1");
		data.add("等待企业HR约面试|-1");
		data.add("等待企业确认到场|-1");
		result.setData(data);
		result.setFlag("1");
		return result;
	}

	/**
	 * Returns one withdrawal quote: 4000 requested and 3200 actually paid out, a masked account
	 * and an expected date; no flag is set.
	 */
	public static WithDrawResult getWithDrawResult() {
		WithDrawResult result = new WithDrawResult();
		WithDrawPo dto = new WithDrawPo();
		dto.setExpectDate("2015-06-09");
		dto.setRealMoney(3200);
		dto.setWithdrawMoney(4000);
		dto.setZfbAccount("dfd***fdf");
		result.setData(dto);
		return result;

	}

	/**
	 * Returns five withdrawal records in the order of statuses "1", "-1", "2", "3", "3". Only the
	 * first has an expected date; the rest have finish dates. The two status "3" records carry an
	 * info text, the second one very long, which exercises long text in the list.
	 */
	public static WithDrawRecordResult getWithDrawResultRecords() {
		WithDrawRecordResult dto = new WithDrawRecordResult();
		List<WithDrawPo> list = new ArrayList<WithDrawPo>();

		WithDrawPo dto1 = new WithDrawPo();
		dto1.setExpectDate("2015-06-09");
		dto1.setWithdrawMoney(4000);
		dto1.setWithdrawStatus("1");
		list.add(dto1);
		WithDrawPo dto2 = new WithDrawPo();
		dto2.setFinishDate("2015-06-01");
		dto2.setWithdrawMoney(5000);
		dto2.setWithdrawStatus("-1");
		list.add(dto2);
		WithDrawPo dto3 = new WithDrawPo();
		dto3.setFinishDate("2015-06-01");
		dto3.setWithdrawMoney(5000);
		dto3.setWithdrawStatus("2");
		list.add(dto3);
		WithDrawPo dto4 = new WithDrawPo();
		dto4.setFinishDate("2015-06-01");
		dto4.setWithdrawMoney(5000);
		dto4.setWithdrawStatus("3");
		dto4.setCuprInfo("sadfasfdasfas了对空射击啊福利时间");
		list.add(dto4);
		WithDrawPo dto5 = new WithDrawPo();
		dto5.setFinishDate("2015-06-01");
		dto5.setWithdrawMoney(5000);
		dto5.setWithdrawStatus("3");
		dto5.setCuprInfo(
				"dafasfafsa看见斯洛伐克江东父老撒到解放路撒酒疯看见斯洛伐克江东父老撒到解放路撒酒疯看见斯洛伐克江东父老撒到解放路撒酒疯看见斯洛伐克江东父老撒到解放路撒酒疯看见斯洛伐克江东父老撒到解放路撒酒疯"
						+ "asdfsadfsadfvsadfsadffffffffffffaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa拉萨分");
		list.add(dto5);

		dto.setData(list);
		dto.setFlag(1);
		return dto;

	}

	/**
	 * Returns a credit score of 12 with its validity date; no flag is set.
	 */
	public static GetUserScoreResult getGetUserScoreResult() {
		GetUserScoreResult result = new GetUserScoreResult();
		UserScorePo dto = new UserScorePo();
		dto.setCreditScore(12);
		dto.setValidityDate("2015-12-30");
		result.setData(dto);
		return result;

	}

	/**
	 * Returns two score-loss entries, -2 and -6, for different overdue call reasons; no flag is
	 * set.
	 */
	public static GetUserLossScoreResult getGetUserLossScoreResult() {
		GetUserLossScoreResult result = new GetUserLossScoreResult();
		List<UserScoreLossPo> list = new ArrayList<UserScoreLossPo>();
		UserScoreLossPo dto1 = new UserScoreLossPo();
		dto1.setEcompName("星才网");
		dto1.setEjobTitle("高级产品经理");
		dto1.setLoseScore(-2);
		dto1.setLossScoreTime("2015-03-22 12:20:22");
		dto1.setLossScoreTypeName("24小时未拨打电话");
		list.add(dto1);
		UserScoreLossPo dto2 = new UserScoreLossPo();
		dto2.setEcompName("星才网");
		dto2.setEjobTitle("高级产品经理");
		dto2.setLoseScore(-6);
		dto2.setLossScoreTime("2015-03-22 12:20:22");
		dto2.setLossScoreTypeName("72小时未拨打电话");
		list.add(dto2);
		result.setData(list);
		return result;

	}

	/**
	 * Returns five industries built in a loop where the index is prefixed by string concatenation.
	 * For i = 1 the industry code is "190", its six sub-industries have codes "11" to "16" with
	 * parent code "190", and its one job-title group has code "12". For i = 0 the industry code is
	 * "090".
	 */
	public static GetIndustysResult getGetIndustysResult() {
		GetIndustysResult result = new GetIndustysResult();

		List<IndustyPo> lindus = new ArrayList<IndustyPo>();
		for (int i = 0; i < 5; i++) {
			IndustyPo po = new IndustyPo();
			// The int is concatenated before "90", so codes keep the leading digit, e.g. "090";
			// they are strings, not sums.
			po.setCode(i + "90");

			List<CodePo> list = new ArrayList<CodePo>();
			CodePo dto = new CodePo();
			dto.setName(i + "计算机软件");
			dto.setCode(i + "1");
			dto.setPcode(i + "90");
			list.add(dto);
			CodePo dto6 = new CodePo();
			dto6.setName(i + "计算机硬件/网络设备");
			dto6.setCode(i + "2");
			dto6.setPcode(i + "90");
			list.add(dto6);
			CodePo dto2 = new CodePo();
			dto2.setName(i + "IT服务/系统集成");
			dto2.setCode(i + "3");
			dto2.setPcode(i + "90");
			list.add(dto2);
			CodePo dto3 = new CodePo();
			dto3.setName(i + "银行");
			dto3.setCode(i + "4");
			dto3.setPcode(i + "90");
			list.add(dto3);
			CodePo dto4 = new CodePo();
			dto4.setName(i + "会计");
			dto4.setPcode(i + "90");
			dto4.setCode(i + "5");
			list.add(dto4);
			CodePo dto5 = new CodePo();
			dto5.setName(i + "中介服务");
			dto5.setPcode(i + "90");
			dto5.setCode(i + "6");
			list.add(dto5);
			po.setSmallIndustryList(list);

			// Each industry gets a single job-title group with three children; the first child's
			// code is the constant "21" while the other two are index-prefixed, e.g. "122" and
			// "123" for i = 1.
			List<ZnPo> data = new ArrayList<ZnPo>();
			ZnPo prin = new ZnPo();
			prin.setName(i + "技术");
			prin.setCode(i + "2");
			List<CodePo> list1 = new ArrayList<CodePo>();
			CodePo dto21 = new CodePo();
			dto21.setName(i + "总监");
			dto21.setCode("21");
			list1.add(dto21);
			CodePo dto26 = new CodePo();
			dto26.setName(i + "经理");
			dto26.setCode(i + "22");
			list1.add(dto26);
			CodePo dto22 = new CodePo();
			dto22.setName(i + "主管");
			dto22.setCode(i + "23");
			list1.add(dto22);
			prin.setSmallJobTitleNew(list1);
			data.add(prin);
			po.setJobTitleNewList(data);

			lindus.add(po);
		}

		result.setData(lindus);
		result.setFlag(1);
		return result;

	}

	/**
	 * Returns six job titles with codes "1" to "6" in list order; no flag is set.
	 */
	public static GetJobTitleResult getGetJobTitleResult() {
		GetJobTitleResult result = new GetJobTitleResult();

		List<CodePo> list = new ArrayList<CodePo>();
		CodePo dto = new CodePo();
		dto.setName("产品");
		dto.setCode("1");
		list.add(dto);
		CodePo dto6 = new CodePo();
		dto6.setName("android研发");
		dto6.setCode("2");
		list.add(dto6);
		CodePo dto2 = new CodePo();
		dto2.setName("java开发");
		dto2.setCode("3");
		list.add(dto2);
		CodePo dto3 = new CodePo();
		dto3.setName("ios开发");
		dto3.setCode("4");
		list.add(dto3);
		CodePo dto4 = new CodePo();
		dto4.setName("项目经理");
		dto4.setCode("5");
		list.add(dto4);
		CodePo dto5 = new CodePo();
		dto5.setName("测试");
		dto5.setCode("6");
		list.add(dto5);

		result.setData(list);
		return result;

	}

	/**
	 * Returns eleven provinces with flag 1. The first two have no cities set, the next two have
	 * four cities each, and the last seven each have four districts. Those seven use province
	 * codes stepping by 5 from 111 to 141, with district codes at the province code plus 1 to 4,
	 * e.g. province 116 has districts 117 to 120. Several of them share the same display name.
	 */
	public static GetAreaResult getGetAreaResult() {
		GetAreaResult result = new GetAreaResult();
		result.setFlag(1);

		List<ProvincesCodePo> data = new ArrayList<ProvincesCodePo>();
		ProvincesCodePo prin = new ProvincesCodePo();
		prin.setName("北京");
		prin.setCode("1");
		data.add(prin);
		ProvincesCodePo prin23 = new ProvincesCodePo();
		prin23.setName("上海");
		prin23.setCode("100");
		data.add(prin23);
		ProvincesCodePo prin1 = new ProvincesCodePo();
		prin1.setName("河北");
		prin1.setCode("2");
		List<CodePo> list1 = new ArrayList<CodePo>();
		CodePo dto21 = new CodePo();
		dto21.setName("衡水");
		dto21.setCode("21");
		list1.add(dto21);
		CodePo dto26 = new CodePo();
		dto26.setName("沧州");
		dto26.setCode("22");
		list1.add(dto26);
		CodePo dto22 = new CodePo();
		dto22.setName("石家庄");
		dto22.setCode("23");
		list1.add(dto22);
		CodePo dto23 = new CodePo();
		dto23.setName("保定");
		dto23.setCode("24");
		list1.add(dto23);
		prin1.setCities(list1);
		data.add(prin1);
		ProvincesCodePo prin2 = new ProvincesCodePo();
		prin2.setName("山东");
		prin2.setCode("3");
		List<CodePo> list2 = new ArrayList<CodePo>();
		CodePo dto31 = new CodePo();
		dto31.setName("青岛");
		dto31.setCode("31");
		list2.add(dto31);
		CodePo dto36 = new CodePo();
		dto36.setName("济南");
		dto36.setCode("32");
		list2.add(dto36);
		CodePo dto32 = new CodePo();
		dto32.setName("威海");
		dto32.setCode("33");
		list2.add(dto32);
		CodePo dto33 = new CodePo();
		dto33.setName("烟台");
		dto33.setCode("34");
		list2.add(dto33);
		prin2.setCities(list2);
		data.add(prin2);

		ProvincesCodePo prin5 = new ProvincesCodePo();
		prin5.setName("北京1");
		prin5.setCode("111");
		List<CodePo> list5 = new ArrayList<CodePo>();
		CodePo dto111 = new CodePo();
		dto111.setName("朝阳");
		dto111.setCode("112");
		list5.add(dto111);
		CodePo dto17 = new CodePo();
		dto17.setName("海淀");
		dto17.setCode("113");
		list5.add(dto17);
		CodePo dto121 = new CodePo();
		dto121.setName("昌平");
		dto121.setCode("114");
		list5.add(dto121);
		CodePo dto131 = new CodePo();
		dto131.setName("通州");
		dto131.setCode("115");
		list5.add(dto131);
		prin5.setCities(list5);
		data.add(prin5);

		ProvincesCodePo prin6 = new ProvincesCodePo();
		prin6.setName("北京");
		prin6.setCode("116");
		List<CodePo> list6 = new ArrayList<CodePo>();
		CodePo dto1111 = new CodePo();
		dto1111.setName("朝阳");
		dto1111.setCode("117");
		list6.add(dto1111);
		CodePo dto171 = new CodePo();
		dto171.setName("海淀");
		dto171.setCode("118");
		list6.add(dto171);
		CodePo dto1211 = new CodePo();
		dto1211.setName("昌平");
		dto1211.setCode("119");
		list6.add(dto1211);
		CodePo dto1311 = new CodePo();
		dto1311.setName("通州");
		dto1311.setCode("120");
		list6.add(dto1311);
		prin6.setCities(list6);
		data.add(prin6);

		ProvincesCodePo prin7 = new ProvincesCodePo();
		prin7.setName("北京");
		prin7.setCode("121");
		List<CodePo> list7 = new ArrayList<CodePo>();
		CodePo dto11111 = new CodePo();
		dto11111.setName("朝阳");
		dto11111.setCode("122");
		list7.add(dto11111);
		CodePo dto1711 = new CodePo();
		dto1711.setName("海淀");
		dto1711.setCode("123");
		list7.add(dto1711);
		CodePo dto12111 = new CodePo();
		dto12111.setName("昌平");
		dto12111.setCode("124");
		list7.add(dto12111);
		CodePo dto13111 = new CodePo();
		dto13111.setName("通州");
		dto13111.setCode("125");
		list7.add(dto13111);
		prin7.setCities(list7);
		data.add(prin7);

		ProvincesCodePo prin8 = new ProvincesCodePo();
		prin8.setName("北京");
		prin8.setCode("126");
		List<CodePo> list8 = new ArrayList<CodePo>();
		CodePo dto111111 = new CodePo();
		dto111111.setName("朝阳");
		dto111111.setCode("127");
		list8.add(dto111111);
		CodePo dto17111 = new CodePo();
		dto17111.setName("海淀");
		dto17111.setCode("128");
		list8.add(dto17111);
		CodePo dto121111 = new CodePo();
		dto121111.setName("昌平");
		dto121111.setCode("129");
		list8.add(dto121111);
		CodePo dto131111 = new CodePo();
		dto131111.setName("通州");
		dto131111.setCode("130");
		list8.add(dto131111);
		prin8.setCities(list8);
		data.add(prin8);

		ProvincesCodePo prin9 = new ProvincesCodePo();
		prin9.setName("北京");
		prin9.setCode("131");
		List<CodePo> list9 = new ArrayList<CodePo>();
		CodePo dto1111111 = new CodePo();
		dto1111111.setName("朝阳");
		dto1111111.setCode("132");
		list9.add(dto1111111);
		CodePo dto171111 = new CodePo();
		dto171111.setName("海淀");
		dto171111.setCode("133");
		list9.add(dto171111);
		CodePo dto1211111 = new CodePo();
		dto1211111.setName("昌平");
		dto1211111.setCode("134");
		list9.add(dto1211111);
		CodePo dto1311111 = new CodePo();
		dto1311111.setName("通州");
		dto1311111.setCode("135");
		list9.add(dto1311111);
		prin9.setCities(list9);
		data.add(prin9);

		ProvincesCodePo prin10 = new ProvincesCodePo();
		prin10.setName("北京");
		prin10.setCode("136");
		List<CodePo> list10 = new ArrayList<CodePo>();
		CodePo dto11111111 = new CodePo();
		dto11111111.setName("朝阳");
		dto11111111.setCode("137");
		list10.add(dto11111111);
		CodePo dto1711111 = new CodePo();
		dto1711111.setName("海淀");
		dto1711111.setCode("138");
		list10.add(dto1711111);
		CodePo dto12111111 = new CodePo();
		dto12111111.setName("昌平");
		dto12111111.setCode("139");
		list10.add(dto12111111);
		CodePo dto13111111 = new CodePo();
		dto13111111.setName("通州");
		dto13111111.setCode("140");
		list10.add(dto13111111);
		prin10.setCities(list10);
		data.add(prin10);

		ProvincesCodePo prin11 = new ProvincesCodePo();
		prin11.setName("北京");
		prin11.setCode("141");
		List<CodePo> list12 = new ArrayList<CodePo>();
		CodePo dto111111111 = new CodePo();
		dto111111111.setName("朝阳");
		dto111111111.setCode("142");
		list12.add(dto111111111);
		CodePo dto17111111 = new CodePo();
		dto17111111.setName("海淀");
		dto17111111.setCode("143");
		list12.add(dto17111111);
		CodePo dto121111111 = new CodePo();
		dto121111111.setName("昌平");
		dto121111111.setCode("144");
		list12.add(dto121111111);
		CodePo dto131111111 = new CodePo();
		dto131111111.setName("通州");
		dto131111111.setCode("145");
		list12.add(dto131111111);
		prin11.setCities(list12);
		data.add(prin11);

		result.setData(data);
		return result;

	}

	/**
	 * Returns a result object with none of its fields set, so callers see only the defaults of
	 * BaseResult.
	 */
	public static BaseResult getBaseResult() {
		BaseResult result = new BaseResult();
		return result;

	}

	/**
	 * Returns account details: a contact address, a mobile number with mobile status "0", and flag
	 * 1. The method is declared to return BaseResult, so callers must cast to
	 * GetCdkUserhAlipayAndMobileResult to reach the typed data.
	 */
	public static BaseResult requestGetCdkUserhAlipayAndMobileResult() {
		GetCdkUserhAlipayAndMobileResult result = new GetCdkUserhAlipayAndMobileResult();
		result.setFlag(1);
		AccountPayPo po = new AccountPayPo();
		po.setAlipayAccount("user@mail.example");
		po.setMobile("123312321312");
		po.setMobileStatus("0");
		result.setData(po);

		return result;
	}

	/**
	 * Returns fifteen chat sessions with the unread indicator on.
	 */
	public static GetSessionResult requestGetSessionResult() {
		GetSessionResult result = new GetSessionResult();
		SessionResPo p1 = new SessionResPo();
		p1.setHasUnreadMsg(true);

		List<SessionPo> po = new ArrayList<SessionPo>();
		for (int i = 0; i < 15; i++) {
			SessionPo p = new SessionPo();
			// The time is the current time in whole seconds minus i*9000, so each session is 2.5
			// hours older than the one before and entry 0 is the newest.
			p.setLastMsgTime((System.currentTimeMillis() / 1000 - i * 9000) + "");
			p.setUserName("小李" + i);
			p.setJobTitle("产品经理" + i);
			p.setUsercId(i);
			p.setLastContent("你好，想想您咨询些事情");
			// i*8 + i equals 9i, giving unread counts 0, 9, 18 up to 126.
			p.setUnReadCnt(i * 8 + i);
			p.setUserPhoto("");
			po.add(p);
		}
		p1.setMsgList(po);

		result.setFlag(1);
		result.setData(p1);
		return result;
	}

	/**
	 * Offset counter for message timestamps; requestGetMessageResult advances it fifteen times per
	 * call and never resets it, so later calls produce older times.
	 */
	static int count = 0;

	/**
	 * Returns fifteen dialog messages with flag 1. Content, job title and time are each set twice
	 * and the later value wins. User type alternates "0"/"1" and message type cycles "0", "1", "2"
	 * by index.
	 */
	public static GetMessageResult requestGetMessageResult() {
		GetMessageResult result = new GetMessageResult();
		MessageResPo p1 = new MessageResPo();
		List<MessagePo> po = new ArrayList<MessagePo>();
		for (int i = 0; i < 15; i++) {
			MessagePo p = new MessagePo();
			p.setLastContent("真tmdfunksdfasdfadasd 发神经阿萨德发啊是否大是大非－－" + i);
			p.setLastMsgTime(System.currentTimeMillis() + "");
			p.setUserName("小李" + i);
			p.setJobTitle("产品经理" + i);
			p.setLastContent("你好，想想您咨询些事情");
			p.setJobTitle("工程师");
			p.setUserType((i % 2) + "");
			p.setMsgType((i % 3) + "");
			p.setUserPhoto("http://pics.sc.chinaz.com/Files/pic/icons128/5658/1.png");
			p.setJobSalary("22-24w");
			p.setJobDqName("北京");
			// Current seconds minus count*100, with count advancing per message. On the first call
			// the message built first has the current time and the fifteenth is 1400 seconds
			// older.
			p.setLastMsgTime((System.currentTimeMillis() / 1000 - (count++) * 100) + "");
			;
			p.setResname("小简历");
			// Inserting at index 0 reverses build order, so the list starts with the last-built,
			// oldest message and ends with the newest.
			po.add(0, p);
		}
		p1.setUserCDialogList(po);

		result.setFlag(1);
		result.setData(p1);
		return result;
	}

	/**
	 * Reports a sent message as accepted: result true, flag 1.
	 */
	public static BaseResult setMsgResult() {
		SendMessageResult result = new SendMessageResult();
		SendMessagePo po = new SendMessagePo();
		po.setRes(true);
		result.setData(po);
		result.setFlag(1);
		return result;
	}

	/**
	 * Returns flag 1 with a verification-code object that has no fields set.
	 */
	public static BaseResult setYzmResult() {
		GetYzmResult result = new GetYzmResult();
		YzmPo po = new YzmPo();
		result.setData(po);
		result.setFlag(1);
		return result;
	}

	/**
	 * Counter shared by five methods. The people search advances it 6 per call, and comments,
	 * recommendable orders and talent groups each advance it 10 per call, while the running-job
	 * list only reads it. Numbers in one list therefore depend on which of these ran before.
	 */
	static int flag = 1;

	/**
	 * Returns six people whose job title, company and utgmId take consecutive flag values; on a
	 * fresh start the ids are 1 to 6. Only the search list is set on the result, not a flag.
	 */
	public static BaseResult requestGetLookingPeopleResult() {
		SearchPeopleResult result = new SearchPeopleResult();
		List<FindresumePo> searchPo = new ArrayList<FindresumePo>();

		for (int i = 0; i < 6; i++) {
			FindresumePo sp = new FindresumePo();
			sp.setJobTitle("高级产品经理" + flag);
			sp.setCompany("远航网络（北京）信息技术有限公司" + flag);
			sp.setDqName("北京");
			sp.setEduLevel("本科");
			sp.setAge("117");
			sp.setLastLoginTime("2015-07-16");
			sp.setPhoto("http://img.example/user/photo/tiny/55080ecf0cf2200a8cde9ce402c.jpg");
			sp.setName("zhangsan");
			sp.setUtgmId(flag);
			searchPo.add(sp);
			flag++;
		}
		result.setSearchPoList(searchPo);
		return result;
	}

	/**
	 * Returns the filter options: 14 region groups of 6 entries, 6 industry groups of 9, 6
	 * function groups of 3, and five flat lists of 6 entries for education, work years, sex and
	 * age. Every group has code "66" and every entry code "1", so entries are told apart only by
	 * name, e.g. "石家庄2-5" for entry 2 of group 5.
	 */
	public static FindResumeChooserResult requestGetSoChooserResult() {
		FindResumeChooserResult result = new FindResumeChooserResult();
		FindresumeChooserPo po = new FindresumeChooserPo();

		List<CodesPo> dqChooser = new ArrayList<CodesPo>();
		for (int i = 0; i < 14; i++) {
			CodesPo po1 = new CodesPo();
			po1.setName("河北" + i);
			po1.setCode("66");
			List<CodePo> list = new ArrayList<CodePo>();
			for (int j = 0; j < 6; j++) {
				CodePo po2 = new CodePo();
				po2.setName("石家庄" + j + "-" + i);
				po2.setCode("1");
				list.add(po2);
			}
			po1.setValues(list);
			dqChooser.add(po1);
		}
		po.setDqChooser(dqChooser);

		List<CodesPo> industryChooser = new ArrayList<CodesPo>();
		for (int i = 0; i < 6; i++) {
			CodesPo po1 = new CodesPo();
			po1.setName("所属行业" + i);
			po1.setCode("66");
			List<CodePo> list = new ArrayList<CodePo>();
			for (int j = 0; j < 9; j++) {
				CodePo po2 = new CodePo();
				po2.setName("互联网" + j + "-" + i);
				po2.setCode("1");
				list.add(po2);
			}
			po1.setValues(list);
			industryChooser.add(po1);
		}
		po.setIndustryChooser(industryChooser);

		List<CodesPo> jobTitlesChooser = new ArrayList<CodesPo>();
		for (int i = 0; i < 6; i++) {
			CodesPo po1 = new CodesPo();
			po1.setName("职能" + i);
			po1.setCode("66");
			List<CodePo> list = new ArrayList<CodePo>();
			for (int j = 0; j < 3; j++) {
				CodePo po2 = new CodePo();
				po2.setName("经理" + j + "-" + i);
				po2.setCode("1");
				list.add(po2);
			}
			po1.setValues(list);
			jobTitlesChooser.add(po1);
		}
		po.setJobTitlesChooser(jobTitlesChooser);

		List<CodePo> other = new ArrayList<CodePo>();
		for (int j = 0; j < 6; j++) {
			CodePo po2 = new CodePo();
			po2.setName("本科" + j);
			po2.setCode("1");
			other.add(po2);
		}
		po.setEduLevelChooser(other);

		List<CodePo> other2 = new ArrayList<CodePo>();
		for (int j = 0; j < 6; j++) {
			CodePo po2 = new CodePo();
			po2.setName("6年" + j);
			po2.setCode("1");
			other2.add(po2);
		}
		po.setWorkYearChooser(other2);

		List<CodePo> other3 = new ArrayList<CodePo>();
		for (int j = 0; j < 6; j++) {
			CodePo po2 = new CodePo();
			po2.setName("男" + j);
			po2.setCode("1");
			other3.add(po2);
		}
		po.setSexChooser(other3);

		List<CodePo> other4 = new ArrayList<CodePo>();
		for (int j = 0; j < 6; j++) {
			CodePo po2 = new CodePo();
			po2.setName("20岁" + j);
			po2.setCode("1");
			other4.add(po2);
		}
		po.setAgeChooser(other4);
		result.setData(po);
		return result;
	}

	/**
	 * Returns a resume detail with all three action buttons shown and user id 675; no flag is set.
	 */
	public static ResumeDetailResult requestResumeDetailResult() {
		ResumeDetailPo po = new ResumeDetailPo();
		po.setResDetailUrl("http://www.baidu.com/");
		po.setShowBuyResumeBtn(true);
		po.setShowRecommendBtn(true);
		po.setShowTelBtn(true);
		po.setUsercId(675);
		ResumeDetailResult result = new ResumeDetailResult();
		result.setData(po);
		return result;
	}

	/**
	 * Returns flag 4002 together with an empty data object, so callers take the branch for that
	 * flag value.
	 */
	public static CanBuyResumeResult requestCanBuyResumeResult() {
		CanBuyResumePo po = new CanBuyResumePo();
		CanBuyResumeResult result = new CanBuyResumeResult();
		result.setFlag(4002);
		result.setData(po);
		return result;
	}

	/**
	 * Returns ten comments whose text, author and time each end with the current flag, advancing
	 * it once per comment.
	 */
	public static ResumeCommentListResult requestResumeCommentListResult() {
		ResumeCommentListResult result = new ResumeCommentListResult();
		List<ResumeCommentPo> list = new ArrayList<ResumeCommentPo>();

		for (int i = 0; i < 10; i++) {
			ResumeCommentPo po = new ResumeCommentPo();
			po.setContext("测试备注测试备注测试备注测试备注测试备注测注测注注测注测注测测注测注测试备注测试备注测注测注测注测注测注测试备注" + flag);
			po.setPerson("张三" + flag);
			po.setCommentTime("2015 8-12" + flag);
			flag++;
			list.add(po);
		}
		result.setData(list);
		return result;
	}

	/**
	 * Returns ten recommendable orders numbered by flag, advancing it per order, with flag 1.
	 */
	public static CanRecommendOrderListResult requestCanRecommendOrderList() {
		CanRecommendOrderListResult result = new CanRecommendOrderListResult();
		List<CanRecommendOrderPo> list = new ArrayList<CanRecommendOrderPo>();
		for (int i = 0; i < 10; i++) {
			CanRecommendOrderPo po = new CanRecommendOrderPo();
			po.setEjobTitle("职位名" + flag);
			po.setEcompName("公司名" + flag);
			po.setEcomDqName("北京" + flag);
			po.setSalaryInfo("100-200万");
			po.setEcompLogo("http://img.example/user/photo/tiny/55080ecf0cf2200a8cde9ce402c.jpg");
			flag++;
			list.add(po);
		}
		result.setData(list);
		result.setFlag(1);
		return result;
	}

	/**
	 * Reports the save with flag 0 and nothing else set.
	 */
	public static BaseResult saveRecommendOrde() {
		BaseResult result = new BaseResult();
		result.setFlag(0);
		return result;
	}

	/**
	 * Returns ten groups. Each group's id, parent id and resume count all equal the current flag,
	 * and so do the id and parent of its five children. Child counts add the child index: with
	 * flag 5 the children report 5 to 9. flag advances once per group, not per child.
	 */
	public static TalentGroupsResult requestTalentGroupsResult() {
		TalentGroupsResult result = new TalentGroupsResult();
		List<TalentGroupPos> listPos = new ArrayList<TalentGroupPos>();

		for (int i = 0; i < 10; i++) {
			TalentGroupPos pos = new TalentGroupPos();
			pos.setGroupId(flag);
			pos.setGroupName("grorp" + flag);
			pos.setParentGroupId(flag);
			pos.setResCnt(flag);
			List<TalentGroupPo> children = new ArrayList<TalentGroupPo>();
			for (int j = 0; j < 5; j++) {
				TalentGroupPo po = new TalentGroupPo();
				po.setGroupId(flag);
				po.setGroupName("child" + flag + "-" + j);
				po.setParentGroupId(flag);
				po.setResCnt(flag + j);
				children.add(po);
			}
			pos.setChildren(children);
			flag++;
			listPos.add(pos);
		}
		result.setData(listPos);
		return result;
	}

	/**
	 * Returns ten running jobs. flag is read but not advanced here, so all ten rows carry the same
	 * number; no flag is set on the result.
	 */
	public static RunnningJobListResult requestRunnningJobListResult() {
		RunnningJobListResult result = new RunnningJobListResult();
		RunnningJobPos pos = new RunnningJobPos();

		List<RunnningJobPo> list = new ArrayList<RunnningJobPo>();
		for (int i = 0; i < 10; i++) {
			RunnningJobPo po = new RunnningJobPo();
			po.setJobCompany("公司名" + flag);
			po.setJobDqName("公司地区" + flag);
			po.setJobSalary("100万-190万");
			po.setJobTitle("工作名" + flag);
			list.add(po);
		}
		pos.setList(list);
		result.setData(pos);
		return result;
	}

	/**
	 * Returns match result "0" with no flag set; requestJobDetailMatchResult builds the same
	 * result.
	 */
	public static JobRecommendMatchResult requestJobRecommendMatchResult() {
		JobRecommendMatchResult result = new JobRecommendMatchResult();
		JobRecommendMatchPo pos = new JobRecommendMatchPo();
		pos.setMatchResult("0");
		result.setData(pos);
		return result;

	}

	/**
	 * Returns purchased resume contact details with flag 1.
	 */
	public static BuyResumeResult requestBuyResumeResult() {

		BuyResumeResult result = new BuyResumeResult();
		BuyResumePo po = new BuyResumePo();
		po.setResName("name");
		po.setResTel("100086");
		po.setVresTelChild("1");
		result.setData(po);
		result.setFlag(1);
		return result;
	}

	/**
	 * Builds the same "0" match result as requestJobRecommendMatchResult, for the job-detail
	 * screen.
	 */
	public static JobRecommendMatchResult requestJobDetailMatchResult() {
		JobRecommendMatchResult result = new JobRecommendMatchResult();
		JobRecommendMatchPo pos = new JobRecommendMatchPo();
		pos.setMatchResult("0");
		result.setData(pos);
		return result;

	}

	/**
	 * Returns a job detail that holds only a page address, with flag 1.
	 */
	public static JobDetailResult requestJobDetailResult() {
		JobDetailResult result = new JobDetailResult();
		JobDetailPo pos = new JobDetailPo();
		pos.setUrl("http://www.baidu.com");
		result.setData(pos);
		result.setFlag(1);
		return result;
	}
}

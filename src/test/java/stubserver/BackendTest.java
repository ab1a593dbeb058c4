/*
 * Exercises the backend replacement that AppDriver.startBackend starts before each test. Requests
 * go through HttpRequestAPIUtil's methods with a Call as callback, so every reply is parsed into
 * the app's result classes. The token from a login is kept in CommonUtil's session key, which
 * later requests carry, so loggedIn must run before any call that needs a session. The Backend
 * reference is used only for distribute, which the grab test needs to move an order into the
 * user's list.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrero.godten.AppDriver;
import com.calrero.godten.modle.OrderBasePo;
import com.calrero.godten.modle.RecomBasePo;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.request.result.CompanyOrderResult;
import com.calrero.godten.request.result.LoginResult;
import com.calrero.godten.request.result.MyInfoResult;
import com.calrero.godten.request.result.OrderCompanyResultDown;
import com.calrero.godten.request.result.OrderMyResult;
import com.calrero.godten.request.result.RecomingResult;
import com.calrero.godten.request.result.WithDrawResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpCodeEmun;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.swift.httpclient.inters.impl.Call;
import com.calrero.swift.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The backend replacement's rules, each through the app's own request code and the framework's client. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppDriver.startBackend();
	}

	private static LoginResult login(String name, String password) {
		Call<LoginResult> call = new Call<LoginResult>();
		// The password is sent as MD5Util.toMd5 of the plain text.
		HttpRequestAPIUtil.requestLoginResult(name, MD5Util.toMd5(password), call.client(LoginResult.class));
		return call.get();
	}

	/** Logs in as the seeded user and keeps the token where the app keeps it. */
	private static String loggedIn() {
		String token = login("lieshou01", "123456").getData().getToken();
		// Storing the token in CommonUtil makes every later request in the test carry it.
		CommonUtil.setSessionKey(token);
		return token;
	}

	private static MyInfoResult myInfo() {
		Call<MyInfoResult> call = new Call<MyInfoResult>();
		HttpRequestAPIUtil.requestMyInfoResult(call.client(MyInfoResult.class));
		return call.get();
	}

	/**
	 * Keeps each order's ceId in reply order, so the assertions also check ordering.
	 */
	private static List<Integer> ceIds(List<? extends OrderBasePo> orders) {
		List<Integer> ids = new ArrayList<Integer>();
		for (OrderBasePo o : orders) {
			ids.add(o.getCeId());
		}
		return ids;
	}

	private static List<Integer> myOrders() {
		Call<OrderMyResult> call = new Call<OrderMyResult>();
		HttpRequestAPIUtil.requestOrderMyResult(call.client(OrderMyResult.class), false);
		return ceIds(call.get().getData());
	}

	@Test
	public void loginChecksNameAndPasswordAndIssuesAToken() {
		LoginResult ok = login("lieshou01", "123456");
		assertTrue(CommonUtil.isSucces(ok));
		assertFalse(ok.getData().getToken().isEmpty());

		LoginResult wrong = login("lieshou01", "654321");
		assertTrue(CommonUtil.isError(wrong));
		assertEquals(HttpCodeEmun.LOGIN_ERROR_NAMEORPASSWORD_ERROR, HttpCodeEmun.getCodeEmun(wrong.getCode()));
		assertTrue(wrong.getError().contains("密码"));
	}

	@Test
	public void aTokenReplacedByALoginElsewhereEndsTheSession() {
		String first = loggedIn();
		assertTrue(CommonUtil.isSucces(myInfo()));
		// The second login gets a new token from the backend, but the test does not store it. The
		// key still held is the first token, which has now been replaced.
		login("lieshou01", "123456");
		assertEquals(first, CommonUtil.getSessionKey());
		MyInfoResult replaced = myInfo();
		assertEquals(HttpCodeEmun.LOGIN_ERROR_REPEAT, HttpCodeEmun.getCodeEmun(replaced.getCode()));
		// LOGIN_ERROR_REPEAT is one of the codes isFilter treats as ending the session.
		assertTrue(CommonUtil.isFilter(replaced.getCode()));

		CommonUtil.setSessionKey("");
		// With no token at all, the backend answers "not logged in" rather than "replaced".
		assertEquals(HttpCodeEmun.LOGIN_ERROR_NOLOGIN, HttpCodeEmun.getCodeEmun(myInfo().getCode()));
	}

	@Test
	public void theOrderListKeepsOnlyOrdersOfTheChosenIndustryAndCity() {
		loggedIn();
		Call<OrderCompanyResultDown> call = new Call<OrderCompanyResultDown>();
		// The expected ids come from the seeded orders, in the order the backend returns them.
		HttpRequestAPIUtil.requestOrderCompanyResultDown("1002", "020020", "", "", call.client(OrderCompanyResultDown.class), false);
		assertEquals(Arrays.asList(1007, 1005), ceIds(call.get().getData().getCdkEJobDtoList()));

		call = new Call<OrderCompanyResultDown>();
		// Only the fourth argument is given this time, and it selects a different pair of orders.
		HttpRequestAPIUtil.requestOrderCompanyResultDown("", "", "", "Android", call.client(OrderCompanyResultDown.class), false);
		assertEquals(Arrays.asList(1009, 1002), ceIds(call.get().getData().getCdkEJobDtoList()));
	}

	@Test
	public void aGrabbedOrderBecomesMineOnceDistributed() {
		loggedIn();
		Call<CompanyOrderResult> grab = new Call<CompanyOrderResult>();
		// The grab succeeds at once, yet the order appears in the user's orders only after
		// backend.distribute runs.
		HttpRequestAPIUtil.requestAddCompOrderResult("1", 1003, grab.client(CompanyOrderResult.class));
		assertTrue(CommonUtil.isSucces(grab.get()));
		assertFalse(myOrders().contains(1003));
		backend.distribute();
		assertTrue(myOrders().contains(1003));
	}

	@Test
	public void aRecommendedResumeShowsInTheOrdersCandidateList() {
		loggedIn();
		Call<BaseResult> recommend = new Call<BaseResult>();
		HttpRequestAPIUtil.requestSaveRecommendResume(recommend.client(BaseResult.class), 1002, 0, 8001, "Rk7Qm2Xa9", "五年安卓经验，很合适");
		assertTrue(CommonUtil.isSucces(recommend.get()));

		Call<RecomingResult> list = new Call<RecomingResult>();
		// Afterwards the candidate list of order 1002 holds exactly these two names, in this
		// order.
		HttpRequestAPIUtil.requestRecomingResult(1002, list.client(RecomingResult.class));
		List<String> names = new ArrayList<String>();
		for (RecomBasePo p : list.get().getData()) {
			names.add(p.getFirstName());
		}
		assertEquals(Arrays.asList("张伟", "郑浩"), names);
	}

	@Test
	public void aWithdrawalLowersTheBalance() {
		loggedIn();
		int before = myInfo().getData().getWithdrawTotalMoney();
		Call<WithDrawResult> call = new Call<WithDrawResult>();
		HttpRequestAPIUtil.requestWithDrawResult(500, "13800138000", call.client(WithDrawResult.class));
		assertTrue(CommonUtil.isSucces(call.get()));
		// The balance drops by exactly the 500 withdrawn, in the units getWithdrawTotalMoney
		// reports.
		assertEquals(before - 500, myInfo().getData().getWithdrawTotalMoney());
	}
}

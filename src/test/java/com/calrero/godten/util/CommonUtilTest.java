/*
 * Feeds Gson-built replies to CommonUtil.handlerReqFilter on a plain Activity. For each reply it
 * checks the return value, whether the activity finishes, which screen starts next and what
 * happens to the session key. The emoji test runs hasBiaoqing on ASCII text, on Chinese text with
 * full-width punctuation, and on symbols both inside and outside the supplementary planes.
 */
package com.calrero.godten.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calrero.godten.activity.LoginActivity;
import com.calrero.godten.request.result.BaseResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The request filter every screen runs on a reply, and the input check for emoji. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

	private static BaseResult reply(String json) {
		return new Gson().fromJson(json, BaseResult.class);
	}

	/** Runs the filter on a screen while logged in; gives the screen it would open next, or null. */
	private static Intent filter(BaseResult reply, boolean expected) {
		// A known key is set first so the test can tell whether the filter cleared it.
		CommonUtil.setSessionKey("tok");
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals(expected, CommonUtil.handlerReqFilter(reply, screen, null));
		// The return value and finishing the screen must agree: true here means the screen was
		// closed.
		assertEquals(expected, screen.isFinishing());
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void theFilterEndsTheSessionOnlyForTheSessionCodes() {
		BaseResult ok = reply("{\"flag\":1,\"code\":\"0\",\"msg\":\"\",\"data\":{}}");
		assertTrue(CommonUtil.isSucces(ok));
		// A success reply passes straight through: the filter returns false, no next screen opens
		// and the token is kept.
		assertNull(filter(ok, false));
		assertEquals("tok", CommonUtil.getSessionKey());

		BaseResult wrongPassword = reply("{\"flag\":0,\"code\":\"1001\",\"msg\":\"用户名或密码错误\"}");
		assertTrue(CommonUtil.isError(wrongPassword));
		// An ordinary error such as a wrong password is not a session code, so it is left for the
		// screen to show.
		assertNull(filter(wrongPassword, false));
		assertEquals("tok", CommonUtil.getSessionKey());

		// Both session codes end the session the same way: the login screen opens, the key becomes
		// empty and the reply's msg is shown as a toast.
		for (String code : new String[] {"1007", "1008"}) {
			Intent next = filter(reply("{\"flag\":0,\"code\":\"" + code + "\",\"msg\":\"请重新登录\"}"), true);
			assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
			assertEquals("", CommonUtil.getSessionKey());
			assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void hasBiaoqingFindsEmojiButNotPlainOrChineseText() {
		assertFalse(CommonUtil.hasBiaoqing("lieshou01 Abc-123_@.com"));
		assertFalse(CommonUtil.hasBiaoqing("北京某某科技有限公司（研发部），销售总监！"));
		assertTrue(CommonUtil.hasBiaoqing("好的😀"));
		// Symbols from the Basic Multilingual Plane count as emoji too, so the check is not
		// limited to surrogate pairs.
		assertTrue(CommonUtil.hasBiaoqing("❤"));
		assertTrue(CommonUtil.hasBiaoqing("ok\u2600"));
	}
}

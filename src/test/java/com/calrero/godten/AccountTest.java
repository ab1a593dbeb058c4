/*
 * Robolectric tests that drive the app's credit, withdrawal and account screens against a stub
 * backend that is started fresh before every test. Each test signs in through MyPageTest.toMyPage,
 * taps views by id on whichever screen AppDriver has in front, and checks the visible texts or the
 * latest toast. Every wait goes through app.until, which idles the main looper until no Volley
 * request is in flight and the condition holds. The tests share no state, because each one gets a
 * new backend.
 */
package com.calrero.godten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.calrero.godten.activity.AccountPassSetActivity;
import com.calrero.godten.activity.AccountPhoneSetActivity;
import com.calrero.godten.activity.AccountSetActivity;
import com.calrero.godten.activity.AccountZfbSetActivity;
import com.calrero.godten.activity.ApplyWithdrawalFirstActivity;
import com.calrero.godten.activity.ApplyWithdrawalSecondActivity;
import com.calrero.godten.activity.ApplyWithdrawalSucessActivity;
import com.calrero.godten.activity.LoginActivity;
import com.calrero.godten.activity.MyCreditActivity;
import com.calrero.godten.activity.MyCreditRecordsActivity;
import com.calrero.godten.activity.TabHomeFragmentActivity;
import com.calrero.godten.activity.WithdrawalRecordsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Backend;

/** Issue 20: credit, withdrawals and the account settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Company names shown on the my page of the two seeded users; myPageReloaded waits for them as
	 * the sign that the page has its data.
	 */
	private static final String L01 = "北京英才猎头顾问有限公司", L04 = "深圳优才猎头有限公司";
	private final AppDriver app = new AppDriver();
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		// startBackend stops the previous backend, so withdrawals and password changes made in one
		// test are gone in the next.
		backend = AppDriver.startBackend();
	}

	/**
	 * Sets the text directly, with no key events; a missing id fails with a NullPointerException.
	 */
	private void type(int id, String text) {
		app.front().<EditText>findViewById(id).setText(text);
	}

	private void toast(String text) {
		// String.valueOf turns "no toast yet" into "null", so the check is false rather than
		// throwing.
		app.until(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}

	private void shows(String... texts) {
		// Each text must equal a whole visible TextView text; part of a longer label does not
		// count.
		app.until(() -> app.texts().containsAll(Arrays.asList(texts)));
	}

	/** Back on the my page, reloaded from the backend. */
	private void myPageReloaded(String company) {
		// The my tab loads its data when it is selected; pump(1000) lets that request go out
		// before the company name is awaited.
		app.until(TabHomeFragmentActivity.class);
		app.click(R.id.rb_my);
		app.pump(1000);
		shows(company);
	}

	@Test
	public void withdrawalFromTheMyPageShowsAsPendingInTheRecordsAndLowersTheBalance() {
		MyPageTest.toMyPage(app, "lieshou01", L01);
		app.click(R.id.fragment_my_withdrawal_ral);
		app.until(ApplyWithdrawalSecondActivity.class);
		// lieshou01 already has a phone and an account, so the entry goes straight to the second
		// step with the masked phone and amount.
		shows("138***000", "4000");
		app.click(R.id.applywithdrawal_send);
		app.until(ApplyWithdrawalSucessActivity.class);
		// In both tests the success page pairs an amount with four fifths of it: 4000 with 3200
		// here, 800 with 640 later.
		shows("提现申请已提交", "4000", "3200");
		app.click(R.id.actionbar_title_right);
		app.until(WithdrawalRecordsActivity.class);
		shows("等待打款中", "4000");
		// The new pending record must be listed above the earlier completed one; if the completed
		// record were missing, indexOf would return -1 and the assertion would fail.
		assertTrue(app.texts().indexOf("等待打款中") < app.texts().indexOf("已成功提现"));
		app.back();
		myPageReloaded(L01);
		// Checked once without waiting, because myPageReloaded has already waited for the reload.
		assertTrue(app.texts().containsAll(Arrays.asList("18600", "0")));

		// Signed in again, the pending withdrawal opens its state page, not a second withdrawal.
		app.click(R.id.fragment_my_signout);
		// Sign-out asks for confirmation in an AlertDialog; the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.until(LoginActivity.class);
		StartTest.login(app, "lieshou01", "123456");
		myPageReloaded(L01);
		app.click(R.id.fragment_my_withdrawal_ral);
		// The pending withdrawal is kept by the backend, so after a fresh sign-in the entry opens
		// the state page again.
		app.until(ApplyWithdrawalSucessActivity.class);
		shows("提现申请已提交", "4000", "3200");
		app.back();
		// While it is pending the account cannot be changed.
		app.click(R.id.fragment_account_set);
		app.until(AccountSetActivity.class);
		shows("您有一笔提现正在处理中，暂不能修改账户信息");
	}

	@Test
	public void alipayAccountAndPhoneSetFromTheWithdrawalEntryThenTheWithdrawalOpens() {
		// lieshou04 has no account and no phone, so the entry opens the first step.
		MyPageTest.toMyPage(app, "lieshou04", L04);
		app.click(R.id.fragment_my_withdrawal_ral);
		app.until(ApplyWithdrawalFirstActivity.class);
		app.click(R.id.set);
		app.until(AccountSetActivity.class);
		shows("未设置");
		app.click(R.id.addaccount);
		app.until(AccountZfbSetActivity.class);
		type(R.id.nzfb, "gary@example.com");
		type(R.id.name, "陈刚");
		app.click(R.id.save);
		app.until(AccountSetActivity.class);
		// The account is shown masked: its first three and last three characters around "***".
		shows("gar***com");

		app.click(R.id.addphone);
		app.until(AccountPhoneSetActivity.class);
		type(R.id.phone, "13600136000");
		app.click(R.id.send);
		// The backend records the code it would send by SMS; the test reads it there.
		app.until(() -> backend.smsCode("13600136000") != null);
		String code = backend.smsCode("13600136000");
		// A code sure to differ from the real one, so the wrong-code toast is certain.
		type(R.id.yzm, code.equals("123456") ? "654321" : "123456");
		app.click(R.id.save);
		toast("验证码错误或已过期");
		app.front(AccountPhoneSetActivity.class);
		type(R.id.yzm, code);
		app.click(R.id.save);
		app.until(AccountSetActivity.class);
		shows("gar***com", "13600136000");

		// Changing the account needs the old one.
		app.click(R.id.addaccount);
		app.until(AccountZfbSetActivity.class);
		// Once an account is set, the screen shows the field for the old account, and a wrong
		// value there is refused.
		assertEquals(View.VISIBLE, app.front().findViewById(R.id.l1_).getVisibility());
		type(R.id.ozfb, "other@example.com");
		type(R.id.nzfb, "13600136000");
		type(R.id.name, "陈刚");
		app.click(R.id.save);
		toast("原支付宝账户不正确");
		app.back();
		app.back();

		myPageReloaded(L04);
		app.click(R.id.fragment_my_withdrawal_ral);
		app.until(ApplyWithdrawalSecondActivity.class);
		// With both account and phone set, the entry now opens the second step directly.
		shows("gar***com", "800");
		app.click(R.id.applywithdrawal_send);
		app.until(ApplyWithdrawalSucessActivity.class);
		shows("800", "640");
	}

	@Test
	public void passwordChangeLogsOutAndOnlyTheNewPasswordLogsIn() {
		MyPageTest.toMyPage(app, "lieshou01", L01);
		app.click(R.id.fragment_account_set);
		app.until(AccountSetActivity.class);
		app.click(R.id.addpass);
		app.until(AccountPassSetActivity.class);
		type(R.id.opass, "123456");
		type(R.id.npass, "abc123");
		type(R.id.nnpass, "abc124");
		app.click(R.id.save);
		toast("两次输入的新密码不一致");
		type(R.id.opass, "111111");
		type(R.id.nnpass, "abc123");
		app.click(R.id.save);
		toast("原密码错误");
		type(R.id.opass, "123456");
		app.click(R.id.save);
		app.until(LoginActivity.class);
		toast("密码修改成功，请重新登录");

		// Clears earlier toasts, so toast() waits for the reply to this login.
		ShadowToast.reset();
		StartTest.login(app, "lieshou01", "123456");
		toast("用户名或密码错误");
		app.front(LoginActivity.class);
		StartTest.login(app, "lieshou01", "abc123");
		app.until(TabHomeFragmentActivity.class);
	}

	@Test
	public void creditPagesShowTheScoreItsValidityAndTheDeductions() {
		MyPageTest.toMyPage(app, "lieshou01", L01);
		app.click(R.id.fragment_my_credit);
		app.until(MyCreditActivity.class);
		// The score and its validity line on the credit page.
		shows("12", "有效期至2027-12-31");
		app.click(R.id.actionbar_title_right);
		app.until(MyCreditRecordsActivity.class);
		// Each deduction record shows its reason next to its points.
		shows("24小时未拨打电话", "-2", "72小时未拨打电话", "-6");
	}

	@Test
	public void aCompanyUserIsShownTheCompanyPageInsteadOfTheWithdrawal() {
		MyPageTest.toMyPage(app, "lieshou05", "杭州博纳人才服务有限公司");
		app.click(R.id.fragment_my_withdrawal_ral);
		app.until(ApplyWithdrawalFirstActivity.class);
		shows("企业用户暂不支持提现");
		// A company user gets a notice instead, and the records link is not shown.
		assertFalse(app.texts().contains("提现记录"));
	}
}

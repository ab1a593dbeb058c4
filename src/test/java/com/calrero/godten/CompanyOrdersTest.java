/*
 * Robolectric tests for the company orders tab: its first page and load-more, the search with
 * industry, city, job function and keyword choosers, the new-order mark, and the pages shown
 * instead of the list to users without a credit score or without job functions. companyOrders
 * signs in, turns the pager to the orders page and returns the ListView inside the
 * PullToRefreshListView. titles reads order titles from that list's adapter, skipping non-order
 * rows. Choosers are driven through performItemClick, with a search returning to the home screen
 * and its reloaded list. Some tests start the backend on an edited seed through
 * AppDriver.backendWith.
 */
package com.calrero.godten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.godten.activity.HotCitiesChooseSearchActivity;
import com.calrero.godten.activity.IndustryChooseSearchActivity;
import com.calrero.godten.activity.OrderSearchActivity;
import com.calrero.godten.activity.TabHomeFragmentActivity;
import com.calrero.godten.activity.ZnChooseActivity;
import com.calrero.godten.modle.OrderCompPo;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Backend;

/** Issue 12: the company orders page, its load-more, and the order search. */
@RunWith(RobolectricTestRunner.class)
public class CompanyOrdersTest {
	private final AppDriver app = new AppDriver();
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		// A new backend for every test, so refreshes and new-order marks start from the seed data.
		backend = AppDriver.startBackend();
		// Resets OrderSearchActivity before each test, so every search starts from its cleared
		// state.
		OrderSearchActivity.clear();
	}

	/** Logs in and turns the order tab to its first page, the company orders, once they are loaded. */
	static ListView companyOrders(AppDriver app, String user, String password) {
		StartTest.toLoginScreen(app);
		StartTest.login(app, user, password);
		TabHomeFragmentActivity home = app.until(TabHomeFragmentActivity.class);
		// Page 0 of the order pager is the company orders list.
		home.<ViewPager>findViewById(R.id.tab_order_pager).setCurrentItem(0);
		// 1500 ms of app clock lets the first page request go out and its reply reach the list.
		app.pump(1500);
		// The inner ListView is returned because the adapter and the scrolling live there, not on
		// the pull-to-refresh wrapper.
		return app.front().<PullToRefreshListView>findViewById(R.id.companyorder_list).getRefreshableView();
	}

	/** The job titles of the order rows in the list, in order. */
	static List<String> titles(ListView list) {
		List<String> out = new ArrayList<>();
		// The adapter also holds non-order rows; the instanceof check skips them. For example, the
		// first order title is read at adapter position 2, so two other rows come before it.
		for (int k = 0; k < list.getAdapter().getCount(); k++) {
			if (list.getAdapter().getItem(k) instanceof OrderCompPo) {
				out.add(((OrderCompPo) list.getAdapter().getItem(k)).getEjobTitle());
			}
		}
		return out;
	}

	private OrderSearchActivity openSearch() {
		app.click(R.id.leftClick);
		return app.until(OrderSearchActivity.class);
	}

	/** Taps the row at the given position of a chooser's pull-to-refresh list (its header is row 0). */
	private void pick(int listId, int position) {
		// The view argument is null and the position counts the header, so 2 picks the second
		// entry.
		app.front().<PullToRefreshListView>findViewById(listId).getRefreshableView().performItemClick(null, position, 0);
		app.pump(200);
	}

	private ListView search() {
		// The search button returns to the home screen, and the list reloads with the chosen
		// filters; pump gives that reload time to finish.
		app.click(R.id.search);
		app.until(TabHomeFragmentActivity.class);
		app.pump(1500);
		return app.front().<PullToRefreshListView>findViewById(R.id.companyorder_list).getRefreshableView();
	}

	@Test
	public void browsingShowsTheSeededOrdersAndScrollingDownLoadsTheNextPage() {
		ListView list = companyOrders(app, "lieshou01", "123456");
		List<String> first = titles(list);
		// The first page holds 20 orders.
		assertEquals(20, first.size());
		assertEquals("医疗器械注册专员", first.get(0));
		// Scrolls 300 px at a time, at most 30 times, until the load-more changes the count.
		for (int k = 0; k < 30 && titles(list).size() == 20; k++) {
			list.scrollListBy(300);
			app.pump(100);
		}
		List<String> all = titles(list);
		// 25 in all means the next page added 5, and the first 20 kept their order.
		assertEquals(25, all.size());
		assertEquals(first, all.subList(0, 20));
		assertEquals("高级Java开发工程师", all.get(24));
		assertTrue(app.texts().contains("NEW"));
	}

	@Test
	public void searchingByIndustryAndCityNarrowsTheListAndClearingBringsAllBack() {
		companyOrders(app, "lieshou01", "123456");
		openSearch();
		app.click(R.id.industry);
		app.until(IndustryChooseSearchActivity.class);
		app.pump(500);
		pick(R.id.industry, 2); // 互联网/电子商务
		app.until(OrderSearchActivity.class);
		app.click(R.id.cities);
		app.until(HotCitiesChooseSearchActivity.class);
		app.pump(500);
		app.front().<ListView>findViewById(R.id.left_list).performItemClick(null, 0, 0); // 北京
		app.front().<ListView>findViewById(R.id.right_list).performItemClick(null, 1, 0); // 朝阳 (row 0: all of 北京)
		app.click(R.id.actionbar_title_right);
		app.until(OrderSearchActivity.class);
		assertTrue(app.texts().containsAll(Arrays.asList("互联网/电子商务", "朝阳")));
		// Industry and district together leave exactly one order.
		assertEquals(Arrays.asList("产品经理（电商方向）"), titles(search()));

		openSearch();
		app.click(R.id.actionbar_title_right); // 清空
		// After clearing, the search gives back the full first page of 20.
		assertEquals(20, titles(search()).size());
	}

	@Test
	public void jobFunctionAndKeywordNarrowTheList() {
		companyOrders(app, "lieshou01", "123456");
		openSearch();
		app.click(R.id.zn);
		app.until(ZnChooseActivity.class);
		app.pump(500);
		pick(R.id.industry, 2); // 技术研发
		app.until(OrderSearchActivity.class);
		// The whole list is compared, so order matters as well as membership.
		assertEquals(Arrays.asList("Java架构师", "游戏客户端开发（Android）", "测试工程师", "大数据开发工程师", "Android开发工程师",
				"高级Java开发工程师"), titles(search()));

		openSearch();
		app.front().<EditText>findViewById(R.id.zwname).setText("架构");
		// The typed keyword leaves only the one title that contains it.
		assertEquals(Arrays.asList("Java架构师"), titles(search()));
	}

	/** The number badge of a province row in the city chooser, or "" when none shows. */
	private String provinceBadge(int row) {
		ListView left = app.front().findViewById(R.id.left_list);
		// A row view built fresh from the adapter with no convertView reflects the adapter's
		// current data, not a row already drawn on screen.
		View badge = left.getAdapter().getView(row, null, left).findViewById(R.id.left_num);
		return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
	}

	@Test
	public void aPickedCityCountsOnItsProvinceUntilItsChipIsTapped() {
		companyOrders(app, "lieshou01", "123456");
		openSearch();
		app.click(R.id.cities);
		app.until(HotCitiesChooseSearchActivity.class);
		app.pump(500);
		app.front().<ListView>findViewById(R.id.left_list).performItemClick(null, 2, 0); // 广东
		app.front().<ListView>findViewById(R.id.right_list).performItemClick(null, 1, 0); // 广州
		// Picking a city in a province shows a count badge on that province's row: one city gives
		// "1".
		assertEquals("1", provinceBadge(2));
		app.front().<ListView>findViewById(R.id.left_list).performItemClick(null, 0, 0); // 北京
		((android.view.ViewGroup) app.front().findViewById(R.id.l1)).getChildAt(0).performClick(); // 广州 x
		// Tapping the picked city's chip (the first child of l1) removes it, and the badge goes
		// away.
		assertEquals("", provinceBadge(2));
		app.click(R.id.actionbar_title_right);
		app.until(OrderSearchActivity.class);
		// With no city left, the search gives back all 20.
		assertEquals(20, titles(search()).size());
	}

	@Test
	public void openingANewOrderClearsItsMarkAlsoAfterARefresh() {
		ListView list = companyOrders(app, "lieshou01", "123456");
		// Position 2 is the first order (see titles); it starts with the new mark.
		OrderCompPo first = (OrderCompPo) list.getAdapter().getItem(2);
		assertTrue(first.isNew());
		list.performItemClick(null, 2, 0);
		app.until(com.calrero.godten.activity.CompanyOrderDetailActivity.class);
		app.back();
		app.until(TabHomeFragmentActivity.class);
		// The mark is cleared on the same object the list holds, without a reload.
		assertFalse(first.isNew());
		app.front().<PullToRefreshListView>findViewById(R.id.companyorder_list).setRefreshing(true);
		// A pull-to-refresh replaces the row objects, so the test waits until position 2 holds a
		// new one.
		app.until(() -> list.getAdapter().getItem(2) != first);
		assertEquals("医疗器械注册专员", ((OrderCompPo) list.getAdapter().getItem(2)).getEjobTitle());
		// The cleared mark survives the refresh for that order, while the next order is still new.
		assertFalse(((OrderCompPo) list.getAdapter().getItem(2)).isNew());
		assertTrue(((OrderCompPo) list.getAdapter().getItem(3)).isNew());
	}

	@Test
	public void aUserWithoutCreditScoreSeesItsPageInsteadOfTheList() {
		// lieshou02 in the seed has no credit score, so a notice replaces the list, which is
		// hidden and has no order rows.
		ListView list = companyOrders(app, "lieshou02", "654321");
		assertTrue(app.texts().contains("信用积分不足，无法查看"));
		assertEquals(View.GONE, app.front().findViewById(R.id.companyorder_list).getVisibility());
		assertEquals(0, titles(list).size());
	}

	/** From the no-job-function page: 互联网/电子商务, its group 技术研发, saved. */
	private void setTechFunctions() {
		// The industry chooser is a plain ListView, so row 0 is its first entry; the job function
		// chooser uses pick, where row 1 is its first entry.
		app.click(R.id.setinfo);
		app.until(com.calrero.godten.activity.IndustryChooseActivity.class);
		app.until(() -> app.texts().contains("互联网/电子商务"));
		app.front().<ListView>findViewById(R.id.industry).performItemClick(null, 0, 0);
		app.until(com.calrero.godten.activity.ZnChooseSearchActivity.class);
		app.until(() -> app.texts().contains("技术研发"));
		pick(R.id.left_list, 1); // 技术研发
		app.click(R.id.actionbar_title_right);
	}

	@Test
	public void aUserWithoutJobFunctionsSetsThemFromItsPageAndThenSeesTheOrders() throws Exception {
		// the seed with lieshou02 holding a credit score but no job functions
		AppDriver.backendWith(seed -> {
			// Entry 1 of the seed's users is lieshou02.
			com.google.gson.JsonObject user = seed.getAsJsonArray("users").get(1).getAsJsonObject();
			user.addProperty("userhJobTitleNew", "");
			user.addProperty("creditScore", 5);
		});
		companyOrders(app, "lieshou02", "654321");
		assertTrue(app.texts().contains("请先设置您擅长的职能"));
		setTechFunctions();
		app.until(TabHomeFragmentActivity.class);
		// Once the functions are saved the home screen reloads, and the test waits for the full
		// first page.
		app.until(() -> titles(app.front().<PullToRefreshListView>findViewById(R.id.companyorder_list).getRefreshableView()).size() == 20);
		assertFalse(app.texts().contains("请先设置您擅长的职能"));
	}

	@Test
	public void aUserWithoutSalarySettingJobFunctionsIsToldTheBackendsAnswer() throws Exception {
		// the seed with lieshou02 holding a credit score but no job functions and no salary
		AppDriver.backendWith(seed -> {
			com.google.gson.JsonObject user = seed.getAsJsonArray("users").get(1).getAsJsonObject();
			user.addProperty("userhJobTitleNew", "");
			user.addProperty("creditScore", 5);
			// With the salary range also emptied, the backend refuses to save the functions.
			user.addProperty("userhSalaryLow", "");
			user.addProperty("userhSalaryHigh", "");
		});
		companyOrders(app, "lieshou02", "654321");
		setTechFunctions();
		app.until(() -> "期望薪资范围不正确".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// After the refusal the function chooser stays in front.
		app.front(com.calrero.godten.activity.ZnChooseSearchActivity.class);
	}

	@Test
	public void withoutNetworkTheCachedListStays() {
		companyOrders(app, "lieshou01", "123456");
		// With the backend stopped, every request from the relaunched app fails.
		backend.stop();
		AppDriver again = new AppDriver().launch();
		// A second driver launches the app from its launcher screen, as a restart would.
		again.until(TabHomeFragmentActivity.class).<ViewPager>findViewById(R.id.tab_order_pager).setCurrentItem(0);
		again.pump(3000);
		ListView list = again.front().<PullToRefreshListView>findViewById(R.id.companyorder_list).getRefreshableView();
		// The list still shows the 20 orders loaded earlier, and a toast, whose text is not
		// checked, reports the failure.
		assertEquals(20, titles(list).size());
		assertTrue(ShadowToast.getTextOfLatestToast() != null);
	}
}

/*
 * UI tests drive the company order detail screen against a stub backend that setUp starts for each
 * test. A test reaches the company order list through CompanyOrdersTest.companyOrders and taps a
 * row with openOrder, which returns the detail screen once its action button has a label. grab
 * then taps through the confirm popup and the follow-up panel. Afterwards the tests check the
 * result panel, the button's label and enabled state, or what the home tabs, company, map and
 * recommend history screens show. The one AppDriver field carries the running app from step to
 * step.
 */
package com.calrero.godten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.godten.activity.CompanyDetailActivity;
import com.calrero.godten.activity.CompanyOrderDetailActivity;
import com.calrero.godten.activity.NavigationActivity;
import com.calrero.godten.activity.OrderSearchActivity;
import com.calrero.godten.activity.RecommendHistoryDetailActivity;
import com.calrero.godten.activity.TabHomeFragmentActivity;
import com.calrero.godten.widget.PullToRefreshViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Backend;

/** Issue 13: an order's detail, grabbing and cancelling it, its company, address and recommend history. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
	private final AppDriver app = new AppDriver();
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		// The limit tests count from the grabs present in the seed data, so they rely on each test
		// getting a fresh backend here rather than one carrying grabs from an earlier test.
		backend = AppDriver.startBackend();
		OrderSearchActivity.clear();
	}

	/** The content of the popup the order screen shows last. */
	private static View popup() {
		// This reads whichever popup the shadow application recorded last, so callers fetch it
		// anew after each tap instead of holding an older view, as grab does before each of its
		// steps.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Taps the order row at the given index of the company orders (after the refresh header and the banner). */
	private CompanyOrderDetailActivity openOrder(ListView list, int row) {
		// Adding 2 skips the two leading rows, the refresh header and the banner: row 0 is adapter
		// position 2, the first order.
		list.performItemClick(null, row + 2, 0);
		CompanyOrderDetailActivity detail = app.until(CompanyOrderDetailActivity.class);
		// The label is empty until the order's data has arrived, so waiting for any text ensures
		// the button's state is settled before grab or the label checks use it.
		app.until(() -> text(detail.getWindow().getDecorView(), R.id.companyorder_detail_btn).length() > 0);
		return detail;
	}

	/** Taps the grab button, confirms, and picks the first choice of the follow-up panel. */
	private void grab() {
		app.click(R.id.companyorder_detail_btn);
		popup().findViewById(R.id.orderadd).findViewById(R.id.confrim).performClick();
		popup().findViewById(R.id.window_myorder_call_cinfirm).performClick();
		// Both the confirm panel and the follow-up panel must be gone, which leaves a result panel
		// such as ordersucess or orderstatus for the caller to inspect.
		app.until(() -> popup().findViewById(R.id.orderadd).getVisibility() == View.GONE
				&& popup().findViewById(R.id.orderrenxuan).getVisibility() == View.GONE);
	}

	@Test
	public void aGrabbedOrderShowsInMyOrdersOnceDistributed() {
		CompanyOrderDetailActivity detail = openOrder(CompanyOrdersTest.companyOrders(app, "lieshou01", "123456"), 0);
		assertTrue(app.texts().containsAll(java.util.Arrays.asList("医疗器械注册专员", "南京博医医疗器械有限公司", "3500元/人", "股票期权")));
		assertEquals("抢单", text(detail.getWindow().getDecorView(), R.id.companyorder_detail_btn));
		grab();
		View done = popup().findViewById(R.id.ordersucess);
		assertEquals(View.VISIBLE, done.getVisibility());
		assertTrue(text(done, R.id.window_order_sucess_message).contains("进行分单"));
		// The same button now reads 取消抢单, so the order detail offers to cancel the grab it has
		// just made.
		assertEquals("取消抢单", text(detail.getWindow().getDecorView(), R.id.companyorder_detail_btn));
		done.findViewById(R.id.confrim).performClick();
		TabHomeFragmentActivity home = app.until(TabHomeFragmentActivity.class);

		// The grabbed order shows in my orders only after the backend distributes it; page 1 of
		// the order pager is then refreshed so the list is fetched again.
		backend.distribute();
		home.<ViewPager>findViewById(R.id.tab_order_pager).setCurrentItem(1);
		home.<PullToRefreshViewPager>findViewById(R.id.rel).setRefreshing(true);
		app.until(() -> app.texts().contains("医疗器械注册专员"));
	}

	@Test
	public void aGrabBeyondSixWaitingOnesShowsTheLimitPanel() {
		ListView list = CompanyOrdersTest.companyOrders(app, "lieshou01", "123456");
		// two grabs of the seed wait for distribution; four more reach the limit of six
		for (int row = 0; row < 4; row++) {
			openOrder(list, row);
			grab();
			app.back();
			app.until(TabHomeFragmentActivity.class);
		}
		// Rows 0 to 3 were grabbed above, so with the two seeded waiting grabs this grab of row 4
		// is the seventh waiting one and gets the limit panel.
		CompanyOrderDetailActivity detail = openOrder(list, 4);
		grab();
		View panel = popup().findViewById(R.id.orderstatus);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertTrue(text(panel, R.id.text).contains("6个"));
		assertEquals("关闭", text(panel, R.id.confrim));
		panel.findViewById(R.id.confrim).performClick();
		// After the limit panel is closed, the detail's button keeps the limit label and stays
		// disabled, so no further grab can be tried from this screen.
		TextView button = detail.findViewById(R.id.companyorder_detail_btn);
		assertEquals("抢单已达上限", button.getText().toString());
		assertFalse(button.isEnabled());
	}

	@Test
	public void aGrabBeyondTenRunningOrdersLeadsToMyOrders() {
		ListView list = CompanyOrdersTest.companyOrders(app, "lieshou01", "123456");
		// five orders run or wait in the seed; five more, each distributed at once, reach ten
		for (int row = 0; row < 5; row++) {
			openOrder(list, row);
			grab();
			// Distributing each grab at once turns it into a running order instead of leaving it
			// waiting, so the ten-order limit is what stops the grab of row 5.
			backend.distribute();
			app.back();
			app.until(TabHomeFragmentActivity.class);
		}
		openOrder(list, 5);
		grab();
		View panel = popup().findViewById(R.id.orderstatus);
		assertTrue(text(panel, R.id.text).contains("10个"));
		assertEquals("查看我的订单", text(panel, R.id.confrim));
		panel.findViewById(R.id.confrim).performClick();
		TabHomeFragmentActivity home = app.until(TabHomeFragmentActivity.class);
		// The panel's button leads back to the home tabs with the order pager on page 1, the same
		// page the first test refreshes to find a distributed order.
		assertEquals(1, home.<ViewPager>findViewById(R.id.tab_order_pager).getCurrentItem());
	}

	@Test
	public void aWaitingGrabCanBeCancelledAndTheOrderIsFreeAgain() {
		ListView list = CompanyOrdersTest.companyOrders(app, "lieshou01", "123456");
		CompanyOrderDetailActivity detail = openOrder(list, 17); // 游戏客户端开发（Android）, waiting in the seed
		assertEquals("游戏客户端开发（Android）", text(detail.getWindow().getDecorView(), R.id.companyorder_detail_title));
		assertEquals("取消抢单", text(detail.getWindow().getDecorView(), R.id.companyorder_detail_btn));
		app.click(R.id.companyorder_detail_btn);
		// Cancelling takes two confirms: the ordercancle panel first, then the ordercanclesucess
		// panel once the backend has answered.
		popup().findViewById(R.id.ordercancle).findViewById(R.id.confrim).performClick();
		app.until(() -> popup().findViewById(R.id.ordercanclesucess).getVisibility() == View.VISIBLE);
		popup().findViewById(R.id.ordercanclesucess).findViewById(R.id.confrim).performClick();
		app.until(TabHomeFragmentActivity.class);

		// Reopening the same row shows that the grab was dropped on the backend, since its button
		// offers 抢单 again.
		detail = openOrder(list, 17);
		assertEquals("抢单", text(detail.getWindow().getDecorView(), R.id.companyorder_detail_btn));
	}

	/** Logged in as lieshou01, the order found by searching 大数据 opens. */
	private void openBigDataOrder() {
		CompanyOrdersTest.companyOrders(app, "lieshou01", "123456");
		app.click(R.id.leftClick);
		app.until(OrderSearchActivity.class).<EditText>findViewById(R.id.zwname).setText("大数据");
		app.click(R.id.search);
		app.until(TabHomeFragmentActivity.class);
		// The search brings back the home tabs; the 1500 ms pump gives the result list time to
		// fill before its first order row is tapped, using openOrder's offset of 2.
		app.pump(1500);
		openOrder(app.front().<com.calrero.swift.pulltorefresh.library.PullToRefreshListView>findViewById(R.id.companyorder_list)
				.getRefreshableView(), 0);
	}

	@Test
	public void theCompanyItsAddressAndTheRecommendHistoryOpenFromTheOrder() {
		openBigDataOrder();

		app.click(R.id.companyorder_detail_companydetail);
		app.until(CompanyDetailActivity.class);
		app.until(() -> app.texts().contains("上海蓝鲸数据技术有限公司"));
		app.click(R.id.company_see_location);
		app.until(NavigationActivity.class);
		String address = "上海市徐汇区漕河泾开发区宜山路700号";
		assertTrue(app.texts().contains(address));
		app.click(R.id.navigation_open);
		// The navigation button starts an activity outside the app; its intent is the last one
		// recorded in app.external, and its URI is decoded before the comparison because the
		// address is encoded inside it.
		Intent map = app.external.get(app.external.size() - 1);
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		assertEquals("geo:0,0?q=" + address, android.net.Uri.decode(map.getDataString()));
		app.back();
		app.until(CompanyDetailActivity.class);
		app.back();

		app.until(CompanyOrderDetailActivity.class);
		// The right-hand action bar button of the order detail opens the recommend history for
		// this order.
		app.click(R.id.actionbar_title_right);
		app.until(RecommendHistoryDetailActivity.class);
		app.until(() -> app.texts().containsAll(java.util.Arrays.asList("大数据开发", "女士｜30｜硕士", "期望薪资过高")));
	}

	/** The recommend history: a failed next page ends the pull and keeps the rows; a failed refresh leaves none shown. */
	@Test
	public void theRecommendHistoryEndsAFailedPullAndDropsItsRowsOnARefresh() {
		openBigDataOrder();
		app.click(R.id.actionbar_title_right);
		app.until(RecommendHistoryDetailActivity.class);
		app.until(() -> app.texts().contains("期望薪资过高"));
		com.calrero.swift.pulltorefresh.library.PullToRefreshListView pull = app.front().findViewById(R.id.recommend_detail_listview);
		// With the network off, a swipe of -300 pulls up for the next page, which fails: the toast
		// shows, the rows already loaded stay, and no loading row is left behind.
		AppDriver.network(false);
		MessagesTest.swipe(app, pull, -300);
		assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("请连接网络"));
		assertTrue(app.texts().contains("期望薪资过高"));
		assertFalse(app.texts().contains("正在加载…"));

		AppDriver.network(true);
		MessagesTest.swipe(app, pull, -300); // no further page: only pull-down is left
		AppDriver.network(false);
		// The last pull-up ended at the list's bottom, so the list is scrolled back to the top
		// first; only from there does a swipe of +300 count as pull-down.
		pull.getRefreshableView().scrollListBy(-300); // back at the top
		app.pump(100);
		MessagesTest.swipe(app, pull, 300);
		app.until(() -> app.texts().contains("网络不给力，请检查网络后重试"));
		// The offline refresh shows the error text instead of the list, and the history row loaded
		// before is no longer among the texts.
		assertFalse(app.texts().contains("期望薪资过高"));
	}
}

/*
 * Exercises the my orders tab against the stub backend, using its seeded orders and candidates. It
 * covers finding an order's page in the vertical pager, each state's counts and candidate lists, a
 * candidate's progress, the call confirmation, arrival answers, applying to end an order, and
 * refreshing a state's list. The helpers chain: orderPage() logs in and pages through the pager
 * until a page's order has the wanted ceId. cell() and count() read that page's state grid, and
 * openState() taps a cell and returns the candidate list of the screen it opens. names() and
 * column() read rows through the adapter, so they see every row, not only the drawn ones.
 */
package com.calrero.godten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrero.godten.activity.LoginActivity;
import com.calrero.godten.activity.OrderApplyEndActivity;
import com.calrero.godten.activity.PersonDetailActivity;
import com.calrero.godten.activity.RecommendDetailActivity;
import com.calrero.godten.activity.TabHomeFragmentActivity;
import com.calrero.godten.fragment.MyOrderDetailFragment;
import com.calrero.godten.fragment.MyOrderFragment;
import com.calrero.godten.modle.RecomBasePo;
import com.calrero.godten.widget.DirectionalViewPager;
import com.calrero.godten.widget.PullToRefreshViewPager;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 14: my orders, each order's candidates by state, a candidate's progress, arrival answers, calls, ending an order. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
	private final AppDriver app = new AppDriver();

	@Before
	public void setUp() throws Exception {
		// The handle is not kept, since no test here stops the backend.
		AppDriver.startBackend();
	}

	/** Logs in (the seeded user has serving orders, so home opens on "my orders") and pages down to the order of ceId. */
	static MyOrderDetailFragment orderPage(AppDriver app, int ceId) {
		TabHomeFragmentActivity home = StartTest.loggedIn(app);
		// The pager exists only once MyOrderFragment has a view, and its adapter is only set after
		// that, so both are waited for.
		app.until(() -> pager(home) != null && pager(home).getAdapter() != null);
		DirectionalViewPager vp = pager(home);
		// Each page is made current and given 2.5 s to load before its fragment is looked up; the
		// loop returns at the first page whose order matches.
		for (int i = 0; i < vp.getAdapter().getCount(); i++) {
			vp.setCurrentItem(i);
			app.pump(2500);
			// The tag "android:switcher:<pager id>:<position>" is the one FragmentPagerAdapter
			// gives its fragments, so it finds the child fragment at the current position.
			MyOrderDetailFragment f = (MyOrderDetailFragment) myOrders(home).getChildFragmentManager()
					.findFragmentByTag("android:switcher:" + vp.getId() + ":" + vp.getCurrentItem());
			if (f.getPo().getCeId() == ceId) {
				return f;
			}
		}
		// Reached only when no page of the pager holds ceId.
		throw new AssertionError("no page for order " + ceId);
	}

	static MyOrderFragment myOrders(TabHomeFragmentActivity home) {
		// Returns the first MyOrderFragment among the home activity's fragments, or null before
		// the tab has made one.
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (f instanceof MyOrderFragment) {
				return (MyOrderFragment) f;
			}
		}
		return null;
	}

	static DirectionalViewPager pager(TabHomeFragmentActivity home) {
		MyOrderFragment f = myOrders(home);
		// Null until the fragment has a view; the pager is the refreshable view inside the
		// pull-to-refresh wrapper.
		return f == null || f.getView() == null ? null
				: ((PullToRefreshViewPager) f.getView().findViewById(R.id.rel)).getRefreshableView();
	}

	/** The state's cell (0 recommending .. 5 arrived) as the page's grid draws it. */
	static View cell(MyOrderDetailFragment page, int state) {
		GridView gv = page.getView().findViewById(R.id.myorder_detail_gv);
		// A drawn child is used when the grid has laid out that index; otherwise a fresh,
		// unattached view from the adapter stands in for reading.
		View cell = gv.getChildAt(state);
		return cell != null ? cell : gv.getAdapter().getView(state, null, gv);
	}

	static String count(MyOrderDetailFragment page, int state) {
		return ((TextView) cell(page, state).findViewById(R.id.myorder_detail_item_num)).getText().toString();
	}

	/** Taps a state's cell on an order page and waits for its candidate list (every state opened here has candidates). */
	static ListView openState(AppDriver app, MyOrderDetailFragment page, int state) {
		cell(page, state).performClick();
		app.until(RecommendDetailActivity.class);
		ListView list = ((PullToRefreshListView) app.front().findViewById(R.id.recommend_detail_listview)).getRefreshableView();
		// Because of this wait on a non-empty name list, only states that have candidates can be
		// opened this way.
		app.until(() -> !names(list).isEmpty());
		return list;
	}

	/** The candidate names (with 先生/女士) the list shows. */
	static List<String> names(ListView lv) {
		return column(lv, R.id.recommend_detail_item_name);
	}

	/** One text of each row the list's adapter draws. */
	static List<String> column(ListView lv, int id) {
		// Rows whose view lacks the id, such as a header, are skipped, so only data rows are
		// listed.
		List<String> out = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			TextView text = lv.getAdapter().getView(i, null, lv).findViewById(id);
			if (text != null) {
				out.add(text.getText().toString());
			}
		}
		return out;
	}

	@Test
	public void myOrdersShowEachStatesCandidatesAProgressAndCallTheHr() {
		MyOrderDetailFragment page = orderPage(app, 1001);
		assertEquals("高级Java开发工程师", ((TextView) page.getView().findViewById(R.id.myorder_detail_jobtitle)).getText().toString());
		// Expected names by state, indexed 0 to 5 like the grid cells; each cell's count must
		// equal the length of its list.
		String[][] expected = {{"刘伟先生", "陈晨女士"}, {"杨帆先生"}, {"赵雪女士", "黄磊先生"}, {"孙强先生"}, {"周婷女士"}, {"吴昊先生"}};
		for (int state = 0; state < 6; state++) {
			assertEquals(String.valueOf(expected[state].length), count(page, state));
			assertEquals(Arrays.asList(expected[state]), names(openState(app, page, state)));
			app.back();
		}
		ListView invited = openState(app, page, 2);
		// Position 2 is the second invited candidate, because the pull-to-refresh list has its
		// header at 0.
		invited.performItemClick(null, 2, 2);
		PersonDetailActivity person = app.until(PersonDetailActivity.class);
		ListView progress = person.findViewById(R.id.person_detail_progress_list);
		// The progress has four steps. The last one, not yet reached, hides its time as INVISIBLE
		// rather than GONE, so the row keeps that space.
		app.until(() -> progress.getAdapter().getCount() == 4);
		assertTrue(app.texts().contains("黄磊先生"));
		assertEquals(Arrays.asList("成功推荐人选", "等待企业HR查看简历", "等待企业HR约面试", "等待企业确认到场"), column(progress, R.id.persondetail_progress_info));
		assertEquals(View.INVISIBLE, progress.getAdapter().getView(3, null, progress).findViewById(R.id.persondetail_progress_time).getVisibility());
		app.back();
		// Two backs: one leaves the progress, one leaves the state list, which returns to the
		// order page.
		app.back();

		// The permission is granted on the shadow application so the app's permission check passes
		// before the call button is tapped.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		page.getView().findViewById(R.id.myorder_detail_call).performClick();
		// The latest popup the shadow application recorded is the call confirmation the button
		// opened.
		PopupWindow call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(call.isShowing());
		call.getContentView().findViewById(R.id.window_myorder_call_cinfirm).performClick();
		app.pump(100);
		// The last intent in app.external must be ACTION_CALL with the exact tel: URI of the
		// seeded order.
		Intent dial = app.external.get(app.external.size() - 1);
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:4006001000,8101", dial.getData().toString());
	}

	/** Answers for two invited candidates: the rows leave, the counts move, and each shows in its new state's list. */
	@Test
	public void anArrivalAnswerMovesTheCandidate() {
		MyOrderDetailFragment page = orderPage(app, 1001);
		ListView invited = openState(app, page, 2);
		// A no-show answer removes the first invited candidate; a present answer for the one left
		// then empties the list.
		answer(invited, 0, R.id.recommend_detail_item_nopresent);
		assertEquals(Arrays.asList("黄磊先生"), names(invited));
		answer(invited, 0, R.id.recommend_detail_item_present);
		assertEquals(Arrays.asList(), names(invited));
		app.back();
		// Invited goes from 2 to 0, while states 3 and 4 each go from 1 to 2. The present
		// candidate lands in state 3 and the no-show one in state 4, as the two lists below show.
		assertEquals("0", count(page, 2));
		assertEquals("2", count(page, 3));
		assertEquals("2", count(page, 4));
		assertEquals(Arrays.asList("黄磊先生", "孙强先生"), names(openState(app, page, 3)));
		app.back();
		assertEquals(Arrays.asList("赵雪女士", "周婷女士"), names(openState(app, page, 4)));
	}

	private void answer(ListView list, int row, int button) {
		app.pump(100);
		// The pump lets the list lay out first. The child index is header rows + row − first
		// visible position, so with one header and no scroll, row 0 is child 1.
		list.getChildAt(list.getHeaderViewsCount() + row - list.getFirstVisiblePosition()).findViewById(button).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Tapping OK confirms the answer; the popup closing marks the end of that step.
		pop.getContentView().findViewById(R.id.window_recommend_interview_ok).performClick();
		app.until(() -> !pop.isShowing());
	}

	/** Logging out at once after login, while the orders' reply waits to be shown: nothing runs on the closed screen. */
	@Test
	public void loggingOutBeforeTheOrdersShowLeavesNothingQueued() {
		StartTest.loggedIn(app);
		app.click(R.id.rb_my_l);
		app.click(R.id.fragment_my_signout);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.until(LoginActivity.class);
		// Pumping 1.5 s with the login screen still in front shows that no late orders reply
		// brought the home screen back.
		app.pump(1500);
		app.front(LoginActivity.class);
	}

	@Test
	public void applyingToEndAnOrderIsKeptAndShownAsApplied() {
		MyOrderDetailFragment page = orderPage(app, 1002);
		page.getView().findViewById(R.id.myorder_detail_applyend).performClick();
		OrderApplyEndActivity end = app.until(OrderApplyEndActivity.class);
		app.until(() -> end.findViewById(R.id.order_applyend_scroll).getVisibility() == View.VISIBLE);
		// Reason rg_07 with the short text gets the length toast. The same text is then accepted
		// with rg_02, so the length rule holds only for that reason.
		end.<android.widget.RadioButton>findViewById(R.id.order_applyend_rg_07).setChecked(true);
		end.<android.widget.EditText>findViewById(R.id.order_applyend_reson).setText("太短");
		app.click(R.id.order_applyend_send);
		assertEquals(end.getString(R.string.act_orderapplyend_reasonlengthd10_t), ShadowToast.getTextOfLatestToast());
		end.<android.widget.RadioButton>findViewById(R.id.order_applyend_rg_02).setChecked(true);
		app.click(R.id.order_applyend_send);
		// Once the success view shows, another tap on the send button closes the screen and
		// returns to home.
		app.until(() -> end.findViewById(R.id.order_applyend_sucess).getVisibility() == View.VISIBLE);
		app.click(R.id.order_applyend_send);
		app.until(TabHomeFragmentActivity.class);

		// Reopening the same order shows the success view with the form gone, so the application
		// outlived the screen.
		page.getView().findViewById(R.id.myorder_detail_applyend).performClick();
		OrderApplyEndActivity again = app.until(OrderApplyEndActivity.class);
		app.until(() -> again.findViewById(R.id.order_applyend_sucess).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, again.findViewById(R.id.order_applyend_scroll).getVisibility());
	}

	/** Refreshing a state's list: a failed refresh keeps the rows and ends the pull; once the rows left, it empties. */
	@Test
	public void aRefreshOfAStatesCandidatesEndsItsPullAndShowsWhatIsLeft() throws Exception {
		ListView invited = openState(app, orderPage(app, 1001), 2);
		// The swipe goes to the pull-to-refresh wrapper, not to the inner list, so the pull
		// gesture is seen.
		View pull = app.front().findViewById(R.id.recommend_detail_listview);
		// With the network off the refresh fails: a toast asks for a connection, the rows stay,
		// and the refreshing label is gone, so the pull has ended.
		AppDriver.network(false);
		MessagesTest.swipe(app, pull, 300);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("请连接网络"));
		assertEquals(Arrays.asList("赵雪女士", "黄磊先生"), names(invited));
		assertFalse(app.texts().contains("正在刷新…"));

		// Each invited candidate is then moved by a direct backend call, using the canId read past
		// the header rows, which leaves the app's list stale until it is refreshed.
		AppDriver.network(true);
		// both answered from elsewhere
		for (int row = 0; row < 2; row++)
			ResumeDetailTest.call("/a/candidate/setCandidateWait4Confirm.json", "{\"canId\":"
					+ ((RecomBasePo) invited.getAdapter().getItem(invited.getHeaderViewsCount() + row)).getCanId() + "}");
		invited.scrollListBy(-300); // back at the top
		app.pump(100);
		MessagesTest.swipe(app, pull, 300);
		// After the refresh no rows are left, so the empty-state text shows and no refreshing
		// label remains.
		app.until(() -> app.texts().contains("暂时没有人选信息"));
		assertFalse(app.texts().contains("赵雪女士"));
		assertFalse(app.texts().contains("正在刷新…"));
	}
}

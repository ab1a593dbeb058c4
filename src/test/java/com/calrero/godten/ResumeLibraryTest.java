/*
 * Robolectric tests that drive the app with an AppDriver against a stub backend, which is started
 * fresh before each test. The tests cover the resume library's groups and a group's paged resume
 * list, the matched-resume list, and the people search with its keyword, area and education
 * filters and its row marks. They also cover pages that failed while the network was off. Helpers
 * run in a fixed chain: matchedList logs in and opens the matched list, searchScreen waits for
 * that list to fill before opening search, and search types a keyword and waits for the reply.
 * tapText reaches tabs that have no id by their shown label.
 */
package com.calrero.godten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.godten.activity.SearchPeopleActivity;
import com.calrero.godten.activity.TabHomeFragmentActivity;
import com.calrero.godten.activity.TalentListActivity;
import com.calrero.godten.fragment.LookingPeopleFragment;
import com.calrero.godten.fragment.ResumeLibraryFragment;
import com.calrero.godten.modle.FindresumePo;
import com.calrero.swift.pulltorefresh.library.PullToRefreshExpandableListView;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resume library (talent groups and a group's resumes) and finding people (matched list, search). */
@RunWith(RobolectricTestRunner.class)
public class ResumeLibraryTest {
	/**
	 * JUnit makes a new test instance for each test, so every test gets its own driver.
	 */
	private final AppDriver app = new AppDriver();

	@Before
	public void setUp() throws Exception {
		// Touch mode is set so that clicks behave as finger taps rather than as key navigation.
		AppDriver.startBackend();
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
	}

	/**
	 * Depth-first search that checks a view before its children and returns the first shown
	 * TextView whose text equals the given text, or null. The isShown check skips views on hidden
	 * pages that carry the same label.
	 */
	private static View withText(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown())
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = withText(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	/** Taps the shown text (or its clickable parent), as a page tab in the action bar. */
	private void tapText(String text) {
		// Searching from the decor view includes the action bar, where the page tabs sit.
		View v = withText(app.front().getWindow().getDecorView(), text);
		if (v == null)
			throw new AssertionError("no " + text + " in " + app.texts());
		// The matched text view may not be clickable itself, so this climbs to the nearest
		// clickable ancestor, such as the tab that holds the label.
		while (!v.isClickable())
			v = (View) v.getParent();
		v.performClick();
		// The pump gives the page switch time to run before the caller looks for the fragment.
		app.pump(300);
	}

	/**
	 * The adapter also returns header and footer rows whose items are not FindresumePo, so only
	 * resume rows are kept, in list order.
	 */
	private static List<String> companies(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) instanceof FindresumePo)
				out.add(((FindresumePo) list.getAdapter().getItem(i)).getCompany());
		return out;
	}

	/** Logs in and opens the 找人选 tab's matched list. */
	private PullToRefreshListView matchedList() {
		StartTest.loggedIn(app);
		app.click(R.id.rb_contacts_l);
		tapText("找人选");
		// The tab switch finishes asynchronously, so the test waits for the fragment before
		// reading its view.
		app.until(() -> MessagesTest.fragment(app, LookingPeopleFragment.class) != null);
		return MessagesTest.fragment(app, LookingPeopleFragment.class).getView().findViewById(R.id.fsearch_people_list);
	}

	private SearchPeopleActivity searchScreen() {
		ListView matched = matchedList().getRefreshableView();
		// pull header + search row + the résumés in the user's industries (IT) or job functions
		app.until(() -> matched.getAdapter().getCount() == 1 + 1 + 8 + 1);
		// Confirms that a known matched row is on screen before the test leaves for the search
		// screen.
		assertTrue(app.texts().contains("北京智远科技有限公司"));
		app.front().findViewById(R.id.looking_search).performClick();
		return app.until(SearchPeopleActivity.class);
	}

	private void search(SearchPeopleActivity s, String keyword) {
		// The keyword box and the search button are in the action bar's custom view, not in the
		// activity layout.
		View bar = s.getSupportActionBar().getCustomView();
		((TextView) bar.findViewById(R.id.actionbar_middle_search)).setText(keyword);
		bar.findViewById(R.id.actionbar_title_right).performClick();
		// The 1500 ms pump lets the search reply arrive and fill the result list.
		app.pump(1500);
	}

	@Test
	public void aGroupsResumesOpenFromTheLibraryAndLoadMoreByTheLastRow() {
		StartTest.loggedIn(app);
		app.click(R.id.rb_contacts_l);
		tapText("简历库");
		app.until(() -> MessagesTest.fragment(app, ResumeLibraryFragment.class) != null);
		ExpandableListView groups = ((PullToRefreshExpandableListView) MessagesTest.fragment(app, ResumeLibraryFragment.class)
				.getView().findViewById(R.id.resume_library_list)).getRefreshableView();
		// Four groups come from the default seed. The counts in brackets are shown beside the
		// group names.
		app.until(() -> groups.getExpandableListAdapter().getGroupCount() == 4);
		assertTrue(app.texts().containsAll(List.of("技术人才", "(4)", "金融人才", "(16)")));
		// Flat position 0 is the pull header, so position 1 is the first group, and clicking it
		// expands that group to show its children.
		groups.performItemClick(null, 1, 1);
		app.pump(300);
		assertTrue(app.texts().containsAll(List.of("Java方向", "(3)", "移动开发", "(1)")));

		// With the first group expanded, its children shift the flat positions, so position 5
		// opens the list titled 金融人才.
		groups.performItemClick(null, 5, 5);
		TalentListActivity talents = app.until(TalentListActivity.class);
		assertTrue(app.texts().contains("金融人才"));
		ListView list = ((PullToRefreshListView) talents.findViewById(R.id.resume_notes_list)).getRefreshableView();
		// The first page holds 15 rows, so the test waits until exactly 15 companies are listed.
		app.until(() -> companies(list).size() == 15);
		assertEquals("上海太平洋保险有限公司", companies(list).get(0));
		// The test swipes up at most 8 times, stopping once the second page arrives. The bound
		// keeps a missing load from looping forever.
		for (int k = 0; k < 8 && companies(list).size() == 15; k++)
			MessagesTest.swipe(app, list, -300);
		// The group holds 16 resumes: a first page of 15 plus 1 row on the second page.
		assertEquals(16, companies(list).size());
		assertEquals("杭州银泰证券有限公司", companies(list).get(15));
	}

	/** A user whose library holds no group pulls it down: the spinner stops on the empty reply. */
	@Test
	public void pullingDownAnEmptyLibraryEndsItsSpinner() {
		StartTest.toLoginScreen(app);
		// A second seeded account, whose library holds no group.
		StartTest.login(app, "lieshou05", "123456");
		app.until(TabHomeFragmentActivity.class);
		app.click(R.id.rb_contacts_l);
		tapText("简历库");
		app.until(() -> MessagesTest.fragment(app, ResumeLibraryFragment.class) != null);
		PullToRefreshExpandableListView library = MessagesTest.fragment(app, ResumeLibraryFragment.class)
				.getView().findViewById(R.id.resume_library_list);
		app.until(() -> app.texts().contains("暂时没有简历库数据"));
		// A positive swipe pulls down to refresh. The scroll offset returns to 0 only once the
		// refresh has ended on the empty reply.
		MessagesTest.swipe(app, library, 300);
		app.until(() -> library.getScrollY() == 0);
	}

	@Test
	public void aKeywordAndChoosersNarrowTheSearchToTheResumesThatFit() {
		SearchPeopleActivity s = searchScreen();
		ListView results = ((PullToRefreshListView) s.findViewById(R.id.search_people_list)).getRefreshableView();
		// The keyword alone matches these five companies, in this order.
		search(s, "研究员");
		assertEquals(List.of("杭州银泰证券有限公司", "上海东方证券研究所", "南京金陵证券有限公司", "上海汇金研究院", "深圳招商证券研究所"),
				companies(results));

		app.click(R.id.search_people_choose_t1);
		ListView left = s.findViewById(R.id.search_people_left_list), right = s.findViewById(R.id.search_people_right_list);
		// The left list picks the province and the right list picks within it. The area filter
		// then combines with the keyword, which leaves only the two Shanghai rows.
		left.performItemClick(null, 2, 2); // 上海
		right.performItemClick(null, 0, 0); // 全部 (the whole province)
		app.pump(1500);
		assertTrue(app.texts().contains("上海"));
		assertEquals(List.of("上海东方证券研究所", "上海汇金研究院"), companies(results));

		app.click(R.id.search_people_choose_more);
		((ListView) s.findViewById(R.id.search_people_right_list_more)).performItemClick(null, 1, 1); // 学历: 博士
		app.pump(1500);
		// The education choice narrows the same keyword and area results down to one row.
		assertEquals(List.of("上海汇金研究院"), companies(results));
	}

	@Test
	public void anEmptyKeywordListsEveryResumeWithItsViewedAndDownloadedMarks() {
		SearchPeopleActivity s = searchScreen();
		ListView results = ((PullToRefreshListView) s.findViewById(R.id.search_people_list)).getRefreshableView();
		// An empty keyword lists every resume, 15 to a page.
		search(s, "");
		assertEquals(15, companies(results).size());
		assertEquals("上海浦江投资管理有限公司", companies(results).get(6));
		assertEquals(R.drawable.item_read, mark(results, 6));
		assertEquals("北京华信银行股份有限公司", companies(results).get(7));
		assertEquals(R.drawable.item_download, mark(results, 7));
		// Row 5 has neither mark, so its flag view is not visible.
		assertEquals(0, mark(results, 5));
		for (int k = 0; k < 8 && companies(results).size() == 15; k++)
			MessagesTest.swipe(app, results, -300);
		// The second page adds 10 rows, for 25 in all.
		assertEquals(25, companies(results).size());
	}

	/** The mark the result row at index shows: its drawable's resource, or 0 when none shows. */
	private static int mark(ListView results, int index) {
		// Adapter positions count the header rows, so the index is offset by them. A row view is
		// built fresh, with no view to recycle.
		View row = results.getAdapter().getView(index + results.getHeaderViewsCount(), null, results);
		ImageView flag = row.findViewById(R.id.search_list_item_flag);
		// The drawable's resource id identifies which mark is shown.
		return flag.getVisibility() == View.VISIBLE ? shadowOf(flag.getDrawable()).getCreatedFromResId() : 0;
	}

	@Test
	public void withoutItsFilterOptionsAKeywordStillNarrowsTheSearch() throws Exception {
		// a province without its cities list: the backend fails the filter options
		AppDriver.backendWith(seed -> seed.getAsJsonArray("areas").add(com.google.gson.JsonParser.parseString("{\"code\":\"990\",\"name\":\"海外\"}")));
		SearchPeopleActivity s = searchScreen();
		ListView results = ((PullToRefreshListView) s.findViewById(R.id.search_people_list)).getRefreshableView();
		search(s, "研究员");
		assertEquals(List.of("杭州银泰证券有限公司", "上海东方证券研究所", "南京金陵证券有限公司", "上海汇金研究院", "深圳招商证券研究所"),
				companies(results));
	}

	@Test
	public void aPageOfResultsThatFailedLoadsOnTheNextPullUp() {
		SearchPeopleActivity s = searchScreen();
		PullToRefreshListView pull = s.findViewById(R.id.search_people_list);
		ListView results = pull.getRefreshableView();
		search(s, "");
		assertEquals(15, companies(results).size());
		AppDriver.network(false);
		// Two swipes with the network off reach the failed load and its toast, and the list stays
		// at 15 rows.
		MessagesTest.swipe(app, results, -300);
		MessagesTest.swipe(app, results, -300);
		assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("请连接网络"));
		assertEquals(15, companies(results).size());
		AppDriver.network(true);
		// The swipe goes to the pull widget itself this time. The next pull-up then loads the page
		// that failed, which brings the list to 25 rows.
		MessagesTest.swipe(app, pull, -300);
		app.pump(1500);
		assertEquals(25, companies(results).size());
	}

	@Test
	public void aPageOfMatchedResumesThatFailedLoadsOnTheNextPullUp() throws Exception {
		// 38 résumés match the user: pages of 15, 15 and 8
		AppDriver.backendWith(seed -> {
			// The 30 copies of the first resume get distinct ids and company names, so with the 8
			// original matches, 38 resumes match the user.
			for (int k = 1; k <= 30; k++) {
				com.google.gson.JsonObject more = seed.getAsJsonArray("resumes").get(0).getAsJsonObject().deepCopy();
				more.addProperty("usercId", 8100 + k);
				more.addProperty("resEncodeId", "Rx" + k);
				more.addProperty("company", "储备科技" + k);
				seed.getAsJsonArray("resumes").add(more);
			}
		});
		PullToRefreshListView pull = matchedList();
		ListView matched = pull.getRefreshableView();
		// pull header + search row + the first two pages + footer
		app.until(() -> {
			// Scrolling inside each wait reaches the last row, and reaching it loads the next
			// page. 33 rows is 1 + 1 + 30 + 1.
			matched.scrollListBy(300);
			return matched.getAdapter().getCount() == 1 + 1 + 30 + 1;
		});
		AppDriver.network(false);
		app.until(() -> {
			matched.scrollListBy(300);
			// String.valueOf turns a missing toast text into "null", so the check does not throw
			// before any toast has appeared.
			return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).contains("请连接网络");
		});
		// The failed third page adds no rows.
		assertEquals(1 + 1 + 30 + 1, matched.getAdapter().getCount());
		AppDriver.network(true);
		app.until(() -> {
			MessagesTest.swipe(app, pull, -300);
			// The third page of 8 brings the count to 41 rows.
			return matched.getAdapter().getCount() == 1 + 1 + 38 + 1;
		});
		// The last added resume is now shown.
		assertTrue(app.texts().contains("储备科技30"));
	}
}

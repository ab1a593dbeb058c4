/*
 * Tests of recommending a person to one of my orders, all starting from order 1002's page reached
 * through MyOrdersTest.orderPage. checkPhone submits a phone number on the check screen; a new
 * number leads to the detail form, which type, choose and pickResume fill. Sending it leads to the
 * success screen, whose steps are checked along with the order's recommending list.
 * storageWithResume puts a resume file on the shadowed external storage for the file screen to
 * list. Other tests cover numbers the company or the order already has, a send refused for an
 * empty resume file or failed with the backend stopped, and the file screen when no storage card
 * is present.
 */
package com.calrero.godten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.godten.activity.RecommendPersonDetailActivity;
import com.calrero.godten.activity.RecommendPersonFileActivity;
import com.calrero.godten.activity.RecommendPersonSexEducationActivity;
import com.calrero.godten.activity.RecommendPersonTestPhoneActivity;
import com.calrero.godten.activity.RecommendSucessActivity;
import com.calrero.godten.activity.TabHomeFragmentActivity;
import com.calrero.godten.fragment.MyOrderDetailFragment;
import com.calrero.godten.widget.PublishPosItemView;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.Backend;

/** Issue 15: recommending a person to an order of mine. */
@RunWith(RobolectricTestRunner.class)
public class RecommendPersonTest {
	private final AppDriver app = new AppDriver();
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppDriver.startBackend();
	}

	/** From the order page's "recommend" button, checks a phone number against the company. */
	private RecommendPersonTestPhoneActivity checkPhone(MyOrderDetailFragment page, String phone) {
		page.getView().findViewById(R.id.myorder_detail_recommend).performClick();
		RecommendPersonTestPhoneActivity check = app.until(RecommendPersonTestPhoneActivity.class);
		check.<EditText>findViewById(R.id.recommend_person_phonenum).setText(phone);
		app.click(R.id.recommend_person_confrim);
		// The check screen is returned rather than the next one, because after a refused number it
		// stays in front and the caller reads its messages from it.
		return check;
	}

	/**
	 * The form's text rows are PublishPosItemView widgets, so the text goes into their contentEt
	 * field rather than into the row view.
	 */
	private static void type(RecommendPersonDetailActivity form, int id, String text) {
		((PublishPosItemView) form.findViewById(id)).contentEt.setText(text);
	}

	/** Picks a row of the sex/education chooser (PullToRefreshListView: one header row). */
	private void choose(int field, int row) {
		app.click(field);
		RecommendPersonSexEducationActivity chooser = app.until(RecommendPersonSexEducationActivity.class);
		ListView lv = ((PullToRefreshListView) chooser.findViewById(R.id.recommend_detail_listview)).getRefreshableView();
		// Adding 1 skips the header row; the same number is passed as the item id.
		lv.performItemClick(null, row + 1, row + 1);
		app.until(RecommendPersonDetailActivity.class);
	}

	/** A storage card holding the resume 张三简历.docx. */
	private static void storageWithResume() throws Exception {
		// The storage state must be mounted before the file is written, and mkdirs creates the
		// storage directory if it does not exist yet.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File resume = new File(Environment.getExternalStorageDirectory(), "张三简历.docx");
		resume.getParentFile().mkdirs();
		Files.write(resume.toPath(), "resume of 张三".getBytes("UTF-8"));
	}

	/** Picks the file of this name in the file screen the form's resume row opens. */
	private void pickResume(String name) {
		app.click(R.id.recommendperson_detail_resume_lin);
		RecommendPersonFileActivity files = app.until(RecommendPersonFileActivity.class);
		ListView lv = files.findViewById(R.id.recommendperson_file_lv);
		// The wait ends at more than one row, since the file list holds a single row when no
		// storage card is present, as the last test shows.
		app.until(() -> lv.getAdapter().getCount() > 1);
		int row = -1;
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Each row's view is built from the adapter to read its shown name; when names repeat,
			// the last match is taken.
			if (name.equals(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.file_item_name)).getText().toString())) {
				row = i;
			}
		}
		lv.performItemClick(null, row, row);
		app.until(RecommendPersonDetailActivity.class);
	}

	/** From order 1002's page, the form for a new phone with every field but the resume filled in. */
	private RecommendPersonDetailActivity filledForm() {
		// 13912345678 is not known to the backend, so the check passes and the form opens.
		checkPhone(MyOrdersTest.orderPage(app, 1002), "13912345678");
		RecommendPersonDetailActivity form = app.until(RecommendPersonDetailActivity.class);
		type(form, R.id.recommendperson_detail_name, "张");
		type(form, R.id.recommendperson_detail_age, "31");
		type(form, R.id.recommendperson_detail_position, "Android工程师");
		type(form, R.id.recommendperson_detail_company, "星光科技有限公司");
		form.<EditText>findViewById(R.id.recommendperson_detail_reson).setText("五年Android经验，熟悉性能优化。");
		choose(R.id.recommendperson_detail_sex, 1);
		choose(R.id.recommendperson_detail_education, 4);
		return form;
	}

	@Test
	public void aFullRecommendationShowsInTheOrdersRecommendingList() throws Exception {
		storageWithResume();
		MyOrderDetailFragment page = MyOrdersTest.orderPage(app, 1002);
		// The recommending count of order 1002 starts at 1 and is 2 after this recommendation.
		assertEquals("1", MyOrdersTest.count(page, 0));
		checkPhone(page, "13912345678");
		RecommendPersonDetailActivity form = app.until(RecommendPersonDetailActivity.class);
		type(form, R.id.recommendperson_detail_name, "张");
		type(form, R.id.recommendperson_detail_age, "31");
		type(form, R.id.recommendperson_detail_position, "Android工程师");
		type(form, R.id.recommendperson_detail_company, "星光科技有限公司");
		form.<EditText>findViewById(R.id.recommendperson_detail_reson).setText("五年Android经验，熟悉性能优化。");
		app.click(R.id.recommendperson_detail_send);
		// Sending without sex, education and resume is refused with the required-fields toast, and
		// the form stays open for the remaining steps.
		assertEquals("所有选项都是必填项", ShadowToast.getTextOfLatestToast());

		choose(R.id.recommendperson_detail_sex, 1);
		choose(R.id.recommendperson_detail_education, 4);
		pickResume("张三简历.docx");
		assertEquals("张三简历.docx", form.<TextView>findViewById(R.id.recommendperson_detail_resume).getText().toString());
		app.click(R.id.recommendperson_detail_send);

		RecommendSucessActivity done = app.until(RecommendSucessActivity.class);
		ListView steps = done.findViewById(R.id.recommend_sucess_progress_list);
		assertEquals(Arrays.asList("成功推荐人选", "等待企业HR查看简历", "等待企业HR约面试", "等待企业确认到场"),
				MyOrdersTest.column(steps, R.id.persondetail_progress_info));
		app.click(R.id.recommend_sucess_progress_back);
		app.until(TabHomeFragmentActivity.class);
		assertEquals("2", MyOrdersTest.count(page, 0));
		ListView recommending = MyOrdersTest.openState(app, page, 0);
		// The new person comes first: the name 张 with sex row 1 shows as 张女士, ahead of the seeded
		// 郑浩先生, and education row 4 shows as 本科.
		assertEquals(Arrays.asList("张女士", "郑浩先生"), MyOrdersTest.names(recommending));
		assertEquals(Arrays.asList("本科", "31", "Android工程师", "星光科技有限公司"), Arrays.asList(
				MyOrdersTest.column(recommending, R.id.recommend_detail_item_education).get(0),
				MyOrdersTest.column(recommending, R.id.recommend_detail_item_age).get(0),
				MyOrdersTest.column(recommending, R.id.recommend_detail_item_position).get(0),
				MyOrdersTest.column(recommending, R.id.recommend_detail_item_company).get(0)));
	}

	@Test
	public void aPhoneTheCompanyAlreadyHasIsRefused() {
		MyOrderDetailFragment page = MyOrdersTest.orderPage(app, 1002);
		// 13511110001 is a number the company already has, so the check screen shows message2 and
		// stays in front.
		RecommendPersonTestPhoneActivity check = checkPhone(page, "13511110001");
		app.until(() -> check.findViewById(R.id.recommend_person_message2_rel).getVisibility() == View.VISIBLE);
		assertEquals("该人选已被推荐到此企业，请勿重复推荐",
				check.<TextView>findViewById(R.id.recommend_person_message2).getText().toString());
		// 13511110009 was already recommended to this order, so the other message row shows
		// instead, and the screen still does not move on.
		check.<EditText>findViewById(R.id.recommend_person_phonenum).setText("13511110009");
		app.click(R.id.recommend_person_confrim);
		app.until(() -> check.findViewById(R.id.recommend_person_message).getVisibility() == View.VISIBLE);
		assertEquals("您已推荐过该人选到此订单", check.<TextView>findViewById(R.id.recommend_person_message).getText().toString());
		assertTrue(app.front() == check);
	}

	@Test
	public void aRefusedOrFailedSendLeavesTheSendButtonForAnotherTry() throws Exception {
		storageWithResume();
		// A zero-byte resume file is refused: the send button shows again and the toast asks for a
		// resume attachment.
		Files.write(new File(Environment.getExternalStorageDirectory(), "空简历.docx").toPath(), new byte[0]);
		RecommendPersonDetailActivity form = filledForm();
		View send = form.findViewById(R.id.recommendperson_detail_send);
		pickResume("空简历.docx");
		app.click(R.id.recommendperson_detail_send);
		app.until(() -> send.getVisibility() == View.VISIBLE);
		assertEquals("请上传人选简历附件", ShadowToast.getTextOfLatestToast());

		pickResume("张三简历.docx");
		// With the backend stopped, the send fails; the button is visible and enabled again, and
		// the form stays in front for a retry.
		backend.stop();
		app.click(R.id.recommendperson_detail_send);
		app.until(() -> send.getVisibility() == View.VISIBLE);
		assertTrue(send.isEnabled());
		assertTrue(app.front() == form);
	}

	@Test
	public void withoutAStorageCardTheFileScreenSaysSo() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		filledForm();
		app.click(R.id.recommendperson_detail_resume_lin);
		RecommendPersonFileActivity files = app.until(RecommendPersonFileActivity.class);
		assertEquals("没有sdcard", ShadowToast.getTextOfLatestToast());
		ListView lv = files.findViewById(R.id.recommendperson_file_lv);
		// Without a storage card the file screen shows its toast and a list of exactly one row,
		// and back returns to the form.
		app.until(() -> lv.getAdapter().getCount() == 1);
		app.back();
		app.until(RecommendPersonDetailActivity.class);
	}
}

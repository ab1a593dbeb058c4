/*
 * Shows one candidate, passed in the launching intent as a serializable "person" extra, then
 * fetches that candidate's progress entries and lists them. initUI fills the header fields and
 * binds the adapter to the shared progress list. initData and the retry hook onGetData both send
 * the same request through client 0. That client's callback, set up in setClient, appends the
 * results to the list and refreshes the adapter, or shows the NetNotView retry view when the reply
 * reports failure.
 */
package com.calrero.godten.activity;

import android.view.KeyEvent;
import android.widget.ListView;

import com.calrero.godten.R;
import com.calrero.godten.adapter.PersonDetailProgressAdapter;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.modle.RecomBasePo;
import com.calrero.godten.request.result.CandidateProcessResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonDetailActivity extends BaseActivity implements NetNotView.GetDataListener {

	Logger log = new Logger(PersonDetailActivity.class.getName());
	NetNotView nonet;
	private RecomBasePo person = null;
	private ListView lv;
	/**
	 * This is the same list instance handed to the adapter in initUI, so appending here and then
	 * calling notifyDataSetChanged is how new rows appear.
	 */
	List<String> progress = new ArrayList<String>();
	private PersonDetailProgressAdapter adapter;
	@Override
	public void initData() {
		godtenDialogShowOrCancle(true);
		// When no person extra was given, the request is sent with candidate id 0.
		HttpRequestAPIUtil.requestCandidateProcessResult(person != null ? person.getCanId() : 0,getClient(0) );
	}

	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(), "人选详情", true, false, false, "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onGetData() {
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestCandidateProcessResult(person != null ? person.getCanId() : 0,getClient(0) );
	}
	@Override
	public void setClient() {	
		getClient(0).init(new HttpCallback<CandidateProcessResult>() {
			@Override
			public void onResponse(CandidateProcessResult result,
					int statuscode, HttpClientParam... params) {
				log.d("CandidateProcessResult=" + result);
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				// On success the retry view is hidden and the entries are appended. On a
				// server-side failure the retry view is shown, and a toast gives the server's
				// error, or a default message when that error is blank.
				if (isSucces(result)) {
					nonet.cancel();
					progress.addAll(result.getData());
					adapter.notifyDataSetChanged();
				} else {
					nonet.show();
					showNoRepeatToast(StringUtils.isBlank(
							result.getError()) ? "请求异常,请重试！" : result
									.getError());
				}
			}
			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				log.d("CandidateProcessResult=" + error);
				godtenDialogShowOrCancle(false);
				showNoRepeatToast(StringUtils.isBlank(
						error.getMessage()) ? "请求异常,请重试！" : error
								.getMessage());
			}
		}, CandidateProcessResult.class);
	}
	@Override
	public int initResource() {
		return R.layout.activity_person_detail_main;
	}

	@Override
	public void initUI() {
		person = (RecomBasePo) getIntent().getSerializableExtra("person");
		nonet = (NetNotView)findViewById(R.id.not_empty);
		nonet.setGetDataListener(this);
		// The name is the first name plus a title chosen from the sex field. Every field falls
		// back to an empty string when no person extra was given.
		aq.id(R.id.person_detail_name).text(person != null ?  person.getFirstName() + (person.getSex().equals("男") ? "先生" : "女士") : "");
		aq.id(R.id.person_detail_education).text(person != null ?  person.getEdu(): "");
		aq.id(R.id.person_detail_age).text(person != null ?  person.getAge() : "");
		aq.id(R.id.person_detail_position).text(person != null ?  person.getCurTitle() : "");
		aq.id(R.id.person_detail_company).text(person != null ?  person.getCurCompany(): "");
		lv = (ListView)view.findViewById(R.id.person_detail_progress_list);
		adapter = new PersonDetailProgressAdapter(this, progress);
		lv.setAdapter(adapter);
	}

}

/*
 * Shows a one-choice list of either sexes or education levels and returns the picked entry to the
 * caller. The "isSex" extra (default true) picks the list and the title set in onResume. Each
 * entry is stored as "label-code". A tap splits it into "data" and "code" extras, sets result 100
 * for sex or 200 for education, and finishes.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrero.godten.R;
import com.calrero.godten.adapter.RecommendPersonSexEducationAdapter;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RecommendPersonSexEducationActivity extends BaseActivity {

	private PullToRefreshListView listView;
	private List<String> list;
	private RecommendPersonSexEducationAdapter adapter;

	// 判断是否是性别选则
	private boolean isSex = true;

	@Override
	public void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isSex) {
			Global.setActionBarLayout(RecommendPersonSexEducationActivity.this,
					getSupportActionBar(), "性别", true, false, false, "");
		} else {
			Global.setActionBarLayout(RecommendPersonSexEducationActivity.this,
					getSupportActionBar(), "学历", true, false, false, "");
		}
	}

	@Override
	public void setClient() {

	}

	@Override
	public int initResource() {
		return R.layout.activity_recommend_detail_main;
	}

	@Override
	public void initUI() {
		isSex = getIntent().getBooleanExtra("isSex", true);
		list = new ArrayList<String>();
		if (isSex) {
			// Entries are "label-code"; the text after the hyphen is returned as the code, here
			// "0" or "1".
			list.add("先生-0");
			list.add("女士-1");
		} else {
			list.add("博士后-005");
			list.add("博士-010");
			// The slash stays inside the label, since only the hyphen is split on: "MBA/EMBA" with
			// code "020".
			list.add("MBA/EMBA-020");
			list.add("硕士-030");
			list.add("本科-040");
			list.add("大专-050");
			list.add("中专-060");
			list.add("中技-070");
			list.add("高中-080");
			list.add("初中-090");
		}
		listView = (PullToRefreshListView) findViewById(R.id.recommend_detail_listview);
		listView.setRefreshing(false);
		adapter = new RecommendPersonSexEducationAdapter(
				RecommendPersonSexEducationActivity.this, list);
		listView.setAdapter(adapter);
		// Pull-to-refresh is switched off, so the view acts as a plain list.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position is taken as one above the list index, so the first entry
				// arrives as position 1. Without the -1, a tap would return the next entry or
				// overrun the list.
				String item = list.get(position - 1);
				adapter.setSelect(position - 1);
				// This intent is only the result payload; it is never started, so the target class
				// does not affect the outcome.
				Intent intent = new Intent(RecommendPersonSexEducationActivity.this,
						RecommendPersonDetailActivity.class);
				// For example, "硕士-030" gives data "硕士" and code "030". An entry without a hyphen
				// would put the whole text into both extras.
				intent.putExtra("data", item.contains("-") ? item.split("-")[0]
						: item);
				intent.putExtra("code", item.contains("-") ? item.split("-")[1]
						: item);
				if (isSex) {
					setResult(100, intent);
				} else {
					setResult(200, intent);
				}

				finish();

			}
		});

	}

}

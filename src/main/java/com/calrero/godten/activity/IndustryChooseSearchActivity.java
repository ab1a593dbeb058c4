/*
 * Shows industries fetched for the current user with an extra "不限" row on top, and returns the
 * tapped one to the caller as result OrderSearchActivity.INDUSTRYREQCODE. initData requests the
 * list on every call, and the callback in setClient passes the response data to initViews, which
 * builds the display list and the adapter. The code field, read from the "industryname" extra in
 * initUI, is handed to the adapter.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.calrero.godten.R;
import com.calrero.godten.adapter.IndustryDataSearchAdapter;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.modle.CodePo;
import com.calrero.godten.request.result.GetZnResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class IndustryChooseSearchActivity extends BaseActivity implements NetNotView.GetDataListener{
	Logger log = new Logger(IndustryChooseSearchActivity.class.getName());

	private String mIndustry;

	private String mIndustryName;

	private IndustryDataSearchAdapter adapter;

	private List<CodePo> list;

	private String code;
	 
	private PullToRefreshListView mListView;
	private NetNotView notnet;
	
	@Override
	public void initData() {
			getData();
	}

	private final int index=-1;
	/**
	 * Unlike IndustryChooseActivity, nothing is read from DataCache; each call is a new request.
	 */
	private void getData() {
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestGetIndustysForUserResult(getClient(0));
	}
	private void initViews(List<CodePo> result) {

		// A null result leaves the list untouched.
		if (result != null){
			try {
				list = result;
				// The listener is attached before this list is filled, but it reads displayList
				// only when a row is tapped, so it sees the filled list.
				final List<CodePo> displayList = new ArrayList<CodePo>();
				mListView.getRefreshableView().setOnItemClickListener(
						new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								// Positions from the refreshable view are shifted down by one:
								// tapping position 1 gives index 0, the "不限" row, and position 2
								// gives index 1, the first fetched industry.
								position=position<0?0:position-1;
								Intent intent = new Intent();
								
								// A blank code or the "0" of the "不限" row returns an empty
								// "industry" extra; any other row returns code and name joined by
								// a dash, so code 12 and name Retail give "12-Retail".
								if (StringUtils.isBlank(displayList.get(position).getCode())||displayList.get(position).getCode().equals("0"))
									intent.putExtra("industry", "");
								else
									intent.putExtra(
											"industry",
											displayList.get(position).getCode() + "-"
													+ displayList.get(position).getName());
								IndustryChooseSearchActivity.this.setResult(OrderSearchActivity.INDUSTRYREQCODE,
										intent);

								IndustryChooseSearchActivity.this.finish();
							}
						});
				if (list != null) {
					displayList.addAll(list);
					// 列表首项为“不限”
					CodePo anyIndustry = new CodePo();
					anyIndustry.setCode("0");
					anyIndustry.setName("不限");
					// Inserted at index 0 after the fetched items are added, so each fetched item
					// moves down one place.
					displayList.add(0, anyIndustry);

				}
				adapter = new IndustryDataSearchAdapter(
						IndustryChooseSearchActivity.this, displayList, code);
				mListView.setAdapter(adapter);

			} catch (Exception e) {

			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(),ResUtil.s(this,R.string.act_industrychoose_bar_t),
				true, false, false, "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			IndustryChooseSearchActivity.this.finish();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onGetData() {
		getData();
	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<GetZnResult>() {

			@Override
			public void onResponse(final GetZnResult result, int code,
					HttpClientParam... params) {
				log.d(result+"=res");
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				if (isSucces(result)) {
					notnet.cancel();
					// Success hides the retry view and builds the list; failure shows it with the
					// server error or a default message.
					initViews(result.getData());
				} else {
					notnet.show();
					ToastUtils.show(IndustryChooseSearchActivity.this,
							StringUtils.isBlank(result.getError()) ? "请求异常,请重试！"
									: result.getError());
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				notnet.show();
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
						: error.getMessage());

			}
		}, GetZnResult.class);

	}

	@Override
	public int initResource() {
		return R.layout.activity_detailinfo_search_industry;
	}

	@Override
	public void initUI() {
		notnet = (NetNotView) view.findViewById(R.id.not_empty);
		notnet.setGetDataListener(this);
		mListView = (PullToRefreshListView) view.findViewById(R.id.industry);
		// Pull gestures are allowed only from the end of the list.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		Global.setNoLoadingLayout(mListView, false, true);
		code = getIntent().getStringExtra(
				"industryname");
		
		// A missing or blank extra becomes "0", the same code as the "不限" row.
		code=StringUtils.isBlank(code)?"0":code;

	}

}

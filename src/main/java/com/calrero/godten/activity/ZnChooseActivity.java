/*
 * Lets the user pick a job function from a server-supplied list and returns the choice to the
 * caller. initData and the retry hook onGetData show the loading dialog and request the list
 * through client 0; a successful response goes to initViews. The adapter is built in initUI over
 * the same list object that initViews fills, so notifyDataSetChanged is enough to redraw it. A row
 * tap returns "code,name" under the "zn" extra with OrderSearchActivity.ZNREQCODE, or an empty
 * string for the top entry.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.calrero.godten.R;
import com.calrero.godten.adapter.ZnDataAdapter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 职能选择
 */
public class ZnChooseActivity extends BaseActivity implements
		NetNotView.GetDataListener {

	Logger log = new Logger(ZnChooseActivity.class.getName());
	private PullToRefreshListView mListView;
	private ZnDataAdapter adapter;
	private final int index = -1;
	/**
	 * Final and shared with the adapter, so it is only ever changed in place and never reassigned.
	 */
	private final List<CodePo> list = new ArrayList<CodePo>();
	private String mIndustryName, mIndustry, code;

	private NetNotView notnet;
	
	@Override
	public void initData() {
		getData();
	}

	private void getData() {
		godtenDialogShowOrCancle(true);
		// 请求最新职能
		HttpRequestAPIUtil
				.requestGetCdkUserhJobTitleNewResult(getClient(0));
	}

	private void initViews(GetZnResult result) {
		try {
			// A null response, null data or an empty list shows the empty-state layout instead of
			// the list.
			if (result == null || result.getData() == null
					|| result.getData().size() == 0) {
				
				Global.showNoSetZnLayout(aq,
						"暂无职能数据", false, null,false);
				
			} else {
				if (list != null) {
					list.addAll(result.getData());
					// Wraps the server items with a code "0" entry at the front and a code "-1"
					// entry at the end; for example, 3 server items give 5 rows, with the server
					// items at indices 1 to 3.
					CodePo po = new CodePo();
					po.setCode("0");
					po.setName("擅长职能");
					list.add(0, po);
					po = new CodePo();
					po.setCode("-1");
					po.setName("其他职能");
					list.add(po);
				}
				log.d(list + "=123");
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			log.d(e.getMessage());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(),
				ResUtil.s(this,R.string.act_znchoose_bar_t), true, false, false, "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity but still falls through to the superclass handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onGetData() {
		godtenDialogShowOrCancle(true);
		// 请求最新职能
		HttpRequestAPIUtil
				.requestGetCdkUserhJobTitleNewResult(getClient(0));
	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<GetZnResult>() {

			@Override
			public void onResponse(GetZnResult result, int statuscode,
					HttpClientParam... param) {
				log.d(result + "=123");
				godtenDialogShowOrCancle(false);

				if (handlerReqFilter(result)) {
					return;
				}
				if (isSucces(result)) {
					notnet.cancel();
					initViews(result);
				} else {
					notnet.show();
					showNoRepeatToast(StringUtils.isBlank(result.getError()) ? "请求异常,请重试！"
							: result.getError());
				}

			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... param) {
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
		 
		code = getIntent().getStringExtra("zncode");
		// A missing or blank "zncode" extra defaults to "0", which is handed to the adapter.
		code = StringUtils.isBlank(code) ? "0" : code;
		mListView = (PullToRefreshListView) view.findViewById(R.id.industry);
		// 设置刷新是只允许上拉刷新
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		Global.setNoLoadingLayout(mListView, false, true);
		adapter = new ZnDataAdapter(this, list, code);
		mListView.setAdapter(adapter);
		mListView.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent();
						// The refreshable list puts a header row at position 0, so positions are
						// shifted down by one to index the list: tapping position 1 selects list
						// entry 0, the code "0" row.
						int i = position < 0 ? 0 : position - 1;
						// The code "0" row and blank codes return an empty string; the code "-1"
						// row returns "-1" joined with its name like any other entry.
						if (!StringUtils.isBlank(list.get(i).getCode())
								&& !list.get(i).getCode().equals("0")) {
							intent.putExtra("zn", list.get(i).getCode() + ","
									+ list.get(i).getName());
						} else {
							intent.putExtra("zn", "");
						}
						// Every tap ends the screen, reporting the choice under
						// OrderSearchActivity's request code.
						setResult(OrderSearchActivity.ZNREQCODE, intent);
						finish();
					}
				});
	}
}

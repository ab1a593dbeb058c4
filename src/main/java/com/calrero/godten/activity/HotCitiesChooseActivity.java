/*
 * Lets the user pick a region from a two-level list, with provinces on the left and their cities
 * on the right. Province data comes from DataCache when it is already filled, otherwise from an
 * area request on client 0. A successful reply stores the data in DataCache and builds both lists.
 * A failure shows the NetNotView, whose retry calls onGetData to request again. The incoming
 * "citycode" extra decides which entries start selected, and picking a city, or a province without
 * cities, returns its code and name with result code 400 and closes the screen.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrero.godten.R;
import com.calrero.godten.adapter.CommonLeftListAdapter;
import com.calrero.godten.adapter.CommonRightListAdapter;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.Global;
import com.calrero.godten.modle.CodePo;
import com.calrero.godten.modle.ProvincesCodePo;
import com.calrero.godten.request.result.GetAreaResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区列表界面
 * 
 * <p>
 * 依照服务端返回的地区信息显示</p>
 */
public class HotCitiesChooseActivity extends BaseActivity implements NetNotView.GetDataListener {
	private ListView mLeftList, mRightList;

	private CommonLeftListAdapter leftAdapter;
	private CommonRightListAdapter rightAdapter;
	public static final int REQUEST_MORE_PROVINCE = 1;
	/**
	 * Index of the province to highlight and scroll to. ReSetSelect sets it, and every left click
	 * updates it.
	 */
	private int startLeftPosition;
	/**
	 * Index of the preselected city in the right list. It is left unchanged when the code matches
	 * a province directly.
	 */
	private int startRightPosition;
	/**
	 * initUI replaces this from the intent only when the extra is present, and ReSetSelect
	 * compares every code against it.
	 */
	private String mCityCode = "";
	private String mCityName = "";
	private List<ProvincesCodePo> list;
	/**
	 * Backing list of the right adapter. Left clicks refill this same instance in place, so
	 * notifyDataSetChanged shows the new cities.
	 */
	private List<CodePo> childrenList;
	private NetNotView notnet;
	private String url;

	@Override
	public void initData() {
		// A non-empty cache skips the request. Otherwise initViews runs only once a successful
		// response arrives.
		if (DataCache.getmProvinces() != null && DataCache.getmProvinces().size() > 0) {
			initViews();
		} else {
			getCityData();
		}
	}

	/**
	 * 获取服务端返回的信息初始化界面
	 */
	private void getCityData() {
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestGetAreaResult(getClient(0));
	}

	private void initViews() {
		try {
			list = DataCache.getmProvinces();
			ReSetSelect(list);
			// When the right index is 0, either because the first city matched or a province
			// matched directly, the left adapter gets the start index; otherwise it gets -1.
			if (startRightPosition == 0) {
				leftAdapter = new CommonLeftListAdapter(this, list, startLeftPosition);
			} else {
				leftAdapter = new CommonLeftListAdapter(this, list, -1);
			}
			mLeftList.setAdapter(leftAdapter);
			mLeftList.setSelection(startLeftPosition);
			leftAdapter.setPosition(startLeftPosition);
			mLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					startLeftPosition = position;
					// A province with cities swaps the right list to them. One without cities is
					// itself the choice and is returned at once.
					if (list.get(position).getCities() != null && list.get(position).getCities().size() > 0) {
						childrenList.clear();
						childrenList.addAll(list.get(position).getCities());
						leftAdapter.setPosition(position);
						leftAdapter.notifyDataSetChanged();
						rightAdapter.notifyDataSetChanged();
					} else {
						leftAdapter.setSelect(position);
						Intent intent = new Intent();
						intent.putExtra("citycode", list.get(position).getCode());
						// startLeftPosition was set to position at the top of this click, so this
						// is the clicked province's name.
						intent.putExtra("mRegionText", list.get(startLeftPosition).getName());
						setResult(400, intent);
						finish();
					}
				}
			});

			// This list is created after the left listener is set. The listener reads the field
			// only on a click, and the field exists by then. It stays empty when the starting
			// province has no cities.
			childrenList = new ArrayList<>();
			if (list.get(startLeftPosition).getCities() != null)
				childrenList.addAll(list.get(startLeftPosition).getCities());
			rightAdapter = new CommonRightListAdapter(getApplicationContext(), childrenList, startRightPosition);
			mRightList.setAdapter(rightAdapter);
			mRightList.setSelection(startRightPosition);
			mRightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The chosen city's code and name go back under the same keys that initUI
					// reads from the incoming intent.
					rightAdapter.setSelect(position);
					Intent intent = new Intent();
					intent.putExtra("citycode", childrenList.get(position).getCode());
					intent.putExtra("mRegionText", childrenList.get(position).getName());
					setResult(400, intent);
					finish();
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * 设置默认选中项
	 * 
	 * @param list
	 *            数据源信息
	 */
	public void ReSetSelect(List<ProvincesCodePo> list) {
		// Matching is skipped only when both fields are null. Otherwise each province's selected
		// flag, and each city's flag in provinces without a direct match, is rewritten by
		// comparing codes with mCityCode.
		if (mCityCode == null && mCityName == null) {
			startLeftPosition = 0;
			startRightPosition = 0;
		} else {
			for (int i = 0; i < list.size(); i++) {
				ProvincesCodePo province = list.get(i);
				// A direct province match marks that province and sets the left index, and its
				// cities are not scanned.
				if (province.getCode().equals(mCityCode)) {
					province.setSelected(true);
					startLeftPosition = i;
				} else {
					province.setSelected(false);
					List<CodePo> childList = province.getCities();
					// A province also matches through one of its cities. In that case the
					// right-list position is set as well. A province without cities has none to scan.
					for (int j = 0; childList != null && j < childList.size(); j++) {
						CodePo child = childList.get(j);
						if (child.getCode().equals(mCityCode)) {
							province.setSelected(true);
							child.setSelected(true);
							startLeftPosition = i;
							startRightPosition = j;
						} else {
							province.setSelected(false);
							child.setSelected(false);
						}
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(), ResUtil.s(this, R.string.act_hotcitieschoose_bar_t), true, false, false, "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onGetData() {
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestGetAreaResult(getClient(0));
	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<GetAreaResult>() {

			@Override
			public void onResponse(GetAreaResult response, int statuscode, HttpClientParam... clientParam) {
				godtenDialogShowOrCancle(false);
				// handlerReqFilter may consume the response, and then neither the lists nor the
				// error view change.
				if (handlerReqFilter(response))
					return;
				if (isSucces(response)) {
					// Success hides the error view and caches the provinces, so a later initData
					// finds them without a request, then builds the lists.
					notnet.cancel();
					DataCache.setmProvinces(response.getData());
					initViews();
				} else {
					notnet.show();
					showNoRepeatToast(StringUtils.isBlank(response.getError()) ? "请求异常,请重试！" : response.getError());
				}

			}

			@Override
			public void onErrorResponse(HttpErrorProxy error, HttpClientParam... clientParam) {
				godtenDialogShowOrCancle(false);
				// Network failures show the error view so its retry can call onGetData.
				notnet.show();
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
			}
		}, GetAreaResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.activity_detailinfo_city;
	}

	@Override
	public void initUI() {
		// These views must be found before initViews or the request callbacks run, since both use
		// them.
		notnet = (NetNotView) view.findViewById(R.id.not_empty);
		notnet.setGetDataListener(this);
		// Each extra is read only when present, so the fields keep their empty-string defaults
		// otherwise.
		if (getIntent() != null && getIntent().getExtras() != null && getIntent().getStringExtra("citycode") != null)
			mCityCode = getIntent().getStringExtra("citycode");
		if (getIntent() != null && getIntent().getExtras() != null && getIntent().getStringExtra("mRegionText") != null)
			mCityName = getIntent().getStringExtra("mRegionText");

		mLeftList = (ListView) view.findViewById(R.id.left_list);
		mRightList = (ListView) view.findViewById(R.id.right_list);
	}

}

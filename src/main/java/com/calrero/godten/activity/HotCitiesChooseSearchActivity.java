/*
 * Lets the user pick up to three areas from a two-pane chooser: the left list shows provinces, the
 * right list shows the cities of the current province, and each chosen item appears as a removable
 * tag in a flow layout. Province data comes from DataCache, or from a network request whose
 * callback normalizes it, caches it and then builds the lists. The list `cities` holds the current
 * selection, while each province's count and each city's opt (its province index) are kept in step
 * with it by every add and remove path. Codes passed in as "citiescode" are preselected, and the
 * save button returns the chosen codes and names through setResult.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.modle.CodePo;
import com.calrero.godten.modle.ProvincesCodePo;
import com.calrero.godten.request.result.GetAreaResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.view.BaseTextView;
import com.calrero.godten.widget.FlowLayout2;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.DimensionPixelUtils;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotCitiesChooseSearchActivity extends BaseActivity implements  NetNotView.GetDataListener{

	private ListView mLeftList;
	private ListView mRightList;
	private CommonLeftListAdapter leftAdapter;
	private CommonRightListAdapter rightAdapter;
	/**
	 * Backing list of the right adapter; it is refilled in place on left clicks, so the adapter
	 * keeps seeing the same list object.
	 */
	private List<CodePo> childrenList;
	/**
	 * Provinces taken from DataCache; their selected flags and counts live on the cached objects.
	 */
	private List<ProvincesCodePo> list;
	private String url;
	Logger log = new Logger(HotCitiesChooseSearchActivity.class.getName());
	private String mCityCode = "";
	private String mCityName = "";
	/**
	 * Index of the province whose cities the right list currently shows; right-side picks are
	 * counted against this province.
	 */
	private int startLeftPosition;
	private int startRightPosition;
	FlowLayout2 flow;
	/**
	 * Current selection, holding CodePo cities or ProvincesCodePo provinces in the order they were
	 * chosen; the flow tags are always rebuilt from it.
	 */
	List<Object> cities = new ArrayList<Object>();
	/**
	 * Full-width-comma-separated codes to preselect, read from the intent in initUI.
	 */
	String citiescode;
	public static final int REQUEST_MORE_PROVINCE = 0X01;
	private NetNotView notnet;

	@Override
	public void initData() {
		// initViews binds adapters to views found in initUI, so initUI must have run first.
		if (DataCache.getmProvinces() != null
				&& DataCache.getmProvinces().size() > 0) {
			initViews();
		} else {
			getCityData();
		}
	}

	/**
	 * Rebuilds every tag from scratch on each call instead of patching the flow, so tag order
	 * always matches the order in cities. Each tag carries its object as the view tag, which is
	 * how clickCannel finds what to remove.
	 */
	private  void addView(FlowLayout2 flow,final List<Object> cities){
		flow.removeAllViews();
		for(final Object city : cities){
			BaseTextView tv = new BaseTextView(HotCitiesChooseSearchActivity.this);
			FlowLayout2.LayoutParams lp = new FlowLayout2.LayoutParams(
					FlowLayout2.LayoutParams.WRAP_CONTENT , FlowLayout2.LayoutParams.WRAP_CONTENT);
			tv.setLayoutParams(lp);
			 tv.setBackgroundResource(R.drawable.shape_city_sel);
			 tv.setTextColor(Color.parseColor("#499BF4"));
			 if(city instanceof CodePo){
				 tv.setText(((CodePo)city).getName() + " x");
			 }else if(city  instanceof ProvincesCodePo){
				  tv.setText(((ProvincesCodePo)city).getName() + " x");	 
			 }
			 tv.setTextSize(15);
			tv.setCompoundDrawables(null, null, getResources().getDrawable(R.drawable.choose_bg_yes), null);
			tv.setCompoundDrawablePadding((int) DimensionPixelUtils.dip2px(HotCitiesChooseSearchActivity.this, 8));
			tv.setPadding((int) DimensionPixelUtils.dip2px(HotCitiesChooseSearchActivity.this, 15),
					(int) DimensionPixelUtils.dip2px(HotCitiesChooseSearchActivity.this, 5),
					(int) DimensionPixelUtils.dip2px(HotCitiesChooseSearchActivity.this, 5),
					(int) DimensionPixelUtils.dip2px(HotCitiesChooseSearchActivity.this, 5));
			tv.setTag(city);
			tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				// The listener gets the list passed to addView, which is always the activity's
				// cities list in the shown calls.
				clickCannel(v , cities);
				}
			});
			flow.addView(tv);
		}
	}

	/**
	 * Undoes one selection: it clears the item's flag, drops it from cities, redraws the tags and
	 * lowers the owning province's count.
	 */
	private void clickCannel(View v,final List<Object> cities){
		Object object = v.getTag();
		if (object instanceof CodePo) {
			((CodePo) object).setSelected(false);
			cities.remove(object);
			addView(flow , cities);
			rightAdapter.notifyDataSetChanged();
			// getOpt() holds the left-list index saved when the city was picked
			// (startLeftPosition) or preselected, so the count is taken off the province it was
			// added under.
			ProvincesCodePo provincesCodePo = list.get(((CodePo) object).getOpt());
			// The count is clamped at zero, so a count of 1 becomes 0 and a count of 0 stays 0.
			int count = provincesCodePo.getCount()-1<0 ? 0:provincesCodePo.getCount()-1 ;
			provincesCodePo.setCount(count);
		}else if(object instanceof ProvincesCodePo){
			((ProvincesCodePo) object).setSelected(false);
			cities.remove(object);
			addView(flow , cities);
			leftAdapter.notifyDataSetChanged();
			((ProvincesCodePo) object).setCount(((ProvincesCodePo) object).getCount()-1>=0? ((ProvincesCodePo) object).getCount()-1:0);
		}
		 // The left list is refreshed on both branches, so province badges driven by the count
		 // follow the change.
		 leftAdapter.notifyDataSetChanged();
	}

	/**
	 * The dialog is closed and the data handled in the callback registered in setClient for client
	 * 0.
	 */
	private void getCityData() {
		this.godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestGetAreaResult(this.getClient(0));
	}

	/**
	 * Provinces with no cities get one child that copies the province's code and name, so the
	 * right list has an entry to show for them.
	 */
	private void handlerPro(GetAreaResult result) {
		List<ProvincesCodePo> pros = null;
		if (null != result && null != result.getData()) {
			pros = result.getData();
			for(ProvincesCodePo pro:pros){
				if(pro!=null&&(pro.getCities()==null||pro.getCities().size()==0)){
					ArrayList<CodePo> children = new ArrayList<CodePo>();
					CodePo child = new CodePo();
					child.setCode(pro.getCode());
					child.setName(pro.getName());
					children.add(child);
					pro.setCities(children);
				}
			}
		}
		// Stores null when the response or its data is null; initData then sees no cached
		// provinces and requests again next time.
		DataCache.setmProvinces(pros);
	}

	

	private void initViews() {
		try {
			list = DataCache.getmProvinces();
			if (null != list && list.size() > 0) {
				for(ProvincesCodePo pro :list){
					// Counts are rebuilt below from the preselected codes, so any counts left on
					// the cached objects are cleared first.
					pro.setCount(0);
				}
			}
			if (startRightPosition == 0) {
				leftAdapter = new CommonLeftListAdapter(this, list, -1, true);
			} else {
				leftAdapter = new CommonLeftListAdapter(this, list, -1, true);
			}
			mLeftList.setAdapter(leftAdapter);
			// Scrolls to and highlights the province whose cities the right list will show.
			mLeftList.setSelection(startLeftPosition);
			leftAdapter.setPosition(startLeftPosition);
			mLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Tapping a province with cities swaps the right list to them; tapping one
					// without cities selects the province itself.
					startLeftPosition = position;
					if (null != list.get(position).getCities()
							&& list.get(position).getCities().size() > 0) {
						startLeftPosition = position;
						childrenList.clear();
						childrenList.addAll(list.get(position).getCities());
						leftAdapter.setPosition(position);
						leftAdapter.notifyDataSetChanged();
						rightAdapter.notifyDataSetChanged();// 刷新数据
					}else{
						if(cities.size() < 3 &&  !cities.contains(list.get(position))){
							// startLeftPosition was just set to position, so the item added here
							// is the same one checked with contains.
							cities.add(list.get(startLeftPosition));
							addView(flow , cities);
							list.get(startLeftPosition).setOpt(position);
							list.get(startLeftPosition).setCount(1);
							leftAdapter.notifyDataSetChanged();
						}else {
							// Reached both at the three-item cap and when the province is already
							// chosen, with the same message ("at most 3 cities").
							showNoRepeatToast("最多只能选择3个城市");
						}
					}

				}

			});
			childrenList = new ArrayList<CodePo>();
			// The right list starts with the children of the province at startLeftPosition. The
			// profile's city chooser caches provinces without cities as they came, so cities may
			// be null here.
			if (list.get(startLeftPosition).getCities() != null)
				childrenList.addAll(list.get(startLeftPosition).getCities());
			// startRightPosition is passed to the adapter as its starting position; it stays 0
			// unless ReSetSelect set it.
			rightAdapter = new CommonRightListAdapter(
					getApplicationContext(), childrenList, startRightPosition);

			mRightList.setAdapter(rightAdapter);

			mRightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					handlerRightItemClick(position);
				}


			});
			
			
			// With nothing to preselect, stale selected flags left on cached cities from an
			// earlier use are cleared, and setup ends here.
			if(StringUtils.isBlank( citiescode)){
				for( ProvincesCodePo pro:list){
					if(pro!=null){
						List<CodePo> coders = pro.getCities();
							if(coders!=null&&coders.size()>0){
								for(CodePo code:coders){
									code.setSelected(false);
								}
								
							}
					}
				}
				rightAdapter.notifyDataSetChanged();
				leftAdapter.notifyDataSetChanged();
				return;
			}
			// The full-width comma is the same separator backData writes between codes.
			String[] codes = citiescode.split("，");
			List<String> codelist = Arrays.asList(codes);
			
			if(codes!=null&&codes.length>=0){

				for( ProvincesCodePo pro:list){
					if(pro!=null){
						List<CodePo> coders = pro.getCities();
							if(coders!=null&&coders.size()>0){
								for(CodePo code:coders){
									// For example, with citiescode "X，Y" and city X under the
									// province at index 2, X is added to cities and marked
									// selected, that province's count goes to 1 and X's opt
									// becomes 2. No three-item cap is applied here.
									if(codelist.contains(code.getCode())){
										cities.add(code);
										code.setSelected(true);
										pro.setCount(pro.getCount()+1);
										code.setOpt(list.indexOf(pro));
									}else{
										code.setSelected(false);
									}
								}
								
							}else{
								// A province without cities is matched by its own code and
								// selected as a whole.
								if(codelist.contains(pro.getCode())){
									cities.add(pro);
									pro.setSelected(true);
									pro.setCount(pro.getCount()+1);
								}
							}
					}
				}
				addView(flow , cities);
				rightAdapter.notifyDataSetChanged();
				leftAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * A right-side tap on a selected city deselects it; otherwise it adds the city if fewer than
	 * three items are chosen.
	 */
	private void handlerRightItemClick(int position){
		Object city = childrenList.get(position);
		if(city instanceof CodePo && ((CodePo)city).isSelected()){
			if(flow.getChildCount() > 0){
				for(int i = 0 ; i < flow.getChildCount() ;i++){
					View v  = flow.getChildAt(i);
					Object o = v.getTag();
					// Tags are matched by code rather than by object, so the tag is found even if
					// it holds a different CodePo instance with the same code.
					if(o instanceof CodePo && ((CodePo)o).getCode().equals(((CodePo) city).getCode()) ){	
						clickCannel(v, cities);
					}
				}
			}
		}else {
			if (cities.size() < 3) {
				CodePo codepo = childrenList.get(position);
				// A code ending in ':' marks an entry for the whole province. Choosing it first
				// cancels any other chosen cities of this province, and then adds the entry.
				if (codepo.getCode().endsWith(":")) {
					CodePo c ;
					for (int i = 0 ;i< childrenList.size();i++){
						c = childrenList.get(i);
						if(!c.getCode().endsWith(":") && c.isSelected() &&  flow.getChildCount() > 0){
							for (int j = 0; j < flow.getChildCount(); j++) {
								View v = flow.getChildAt(j);
								Object o = v.getTag();
								if (o instanceof CodePo && ((CodePo) o).getCode().equals(c.getCode())) {
									clickCannel(v, cities);
								}
							}
						}
					}
					cities.add(childrenList.get(position));
					rightAdapter.setSelect(position);
					list.get(startLeftPosition).setCount(
							list.get(startLeftPosition).getCount() + 1);
					addView(flow, cities);
					// Recording the province index lets clickCannel lower the right province's
					// count later, even after the left list has moved on.
					childrenList.get(position).setOpt(startLeftPosition);
					leftAdapter.notifyDataSetChanged();
				}else {
					// Only the first child is checked for a whole-province entry. If that entry is
					// chosen, single cities of the province are refused ("all cities of this
					// province already chosen").
					CodePo c = childrenList.get(0);
					if(c.getCode().endsWith(":") && c.isSelected()) {
						showNoRepeatToast("已经选择该省份所有城市");
					}else {
						cities.add(childrenList.get(position));
						rightAdapter.setSelect(position);
						list.get(startLeftPosition).setCount(
								list.get(startLeftPosition).getCount() + 1);
						addView(flow, cities);
						childrenList.get(position).setOpt(startLeftPosition);
						leftAdapter.notifyDataSetChanged();
					}
				}
			} else {
				// Message: "at most 3 items".
				showNoRepeatToast("最多只能选择3项");
			}
		}

	}

	
	
	
	/**
	 * 选择后刷新选择状态
	 * 
	 * @param list
	 */
	public void ReSetSelect(List<ProvincesCodePo> list) {
		// Marks the province or city whose code equals mCityCode and records its positions as the
		// start positions. A matching city is also added to the selection and counted, but a
		// province matched by its own code is only flagged.
		if (mCityCode != null || mCityName != null) {
			for (int i = 0; i < list.size(); i++) {
				ProvincesCodePo node = list.get(i);
				if (node.getCode().equals(mCityCode)) {
					node.setSelected(true);
					startLeftPosition = i;
				} else {
					node.setSelected(false);
					List<CodePo> childList = node.getCities();
					for (int j = 0; childList != null && j < childList.size(); j++) {
						CodePo cnode = childList.get(j);
						if (cnode.getCode().equals(mCityCode)) {
							node.setSelected(true);
							cnode.setSelected(true);
							cities.add(cnode);
							addView(flow , cities);
							startLeftPosition = i;
							startRightPosition = j;
							node.setCount(node.getCount()+1);
							cnode.setOpt(i);
						} else {
							node.setSelected(false);
							cnode.setSelected(false);
						}
					}
				}
			}
		}else{
			startLeftPosition = 0;
			startRightPosition = 0;
		}
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		// The action bar is set up on every resume; its save button calls backData.
		Global.setActionBarLayout(HotCitiesChooseSearchActivity.this,
				getSupportActionBar(),
				ResUtil.s(HotCitiesChooseSearchActivity.this, R.string.act_hotcitieschoose_bar_t),
				true,
				false,
				true,
				ResUtil.s(HotCitiesChooseSearchActivity.this, R.string.save),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						backData();
	
					}
				});
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Finishes without calling setResult, so the caller gets the default canceled result
			// and the selection is dropped.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onGetData() {
		this.godtenDialogShowOrCancle(true);
		 HttpRequestAPIUtil.requestGetAreaResult(this.getClient(0));
	}

	/**
	 * Joins codes and names with full-width commas and returns them as "codes-names". For example,
	 * a city X named P and a province Y named Q give "X，Y-P，Q".
	 */
	private void backData(){
		if(cities!=null && cities.size()>0){
			StringBuffer sbname=new StringBuffer();
			StringBuffer sbcode = new StringBuffer();
			for(Object city:cities){
				if(city instanceof CodePo){
					sbcode.append(((CodePo) city).getCode()).append("，");
					sbname.append(((CodePo) city).getName()).append("，");
				}else if(city instanceof ProvincesCodePo){
					sbcode.append(((ProvincesCodePo) city).getCode()).append("，");
					sbname.append(((ProvincesCodePo) city).getName()).append("，");
				}
			}
			// Removes the trailing separator; cities is non-empty here, so at least one separator
			// was written.
			sbcode.deleteCharAt(sbcode.length()-1);
			sbname.deleteCharAt(sbname.length()-1);
			sbcode.append("-").append(sbname);
			Intent intent = new Intent();
			intent.putExtra("cities", sbcode.toString());
			setResult(OrderSearchActivity.CITIESREQCODE, intent);
			finish();
		}else{
			// An empty selection still returns the same result code, but with no "cities" extra.
			Intent intent = new Intent();
			setResult(OrderSearchActivity.CITIESREQCODE, intent);
			finish();
		}
	}
	@Override
	protected boolean onHandleBackPressed() {
		return true;
	}
	@Override
	public void setClient() { 	this.getClient(0).init(new HttpCallback<GetAreaResult>() {

		@Override
		public void onResponse(GetAreaResult result, int arg1,
				HttpClientParam... arg2) {
			godtenDialogShowOrCancle(false);
			log.d("result=" + result);
			// When handlerReqFilter returns true, the response is dropped before any view is
			// built.
			if (handlerReqFilter(result)) {
				return;
			}
			if (isSucces(result)) {
				notnet.cancel();
				// On success the data is normalized and cached first, and initViews then reads it
				// back from DataCache.
				handlerPro(result);
				initViews();
			} else {
				notnet.show();
				ToastUtils.show(HotCitiesChooseSearchActivity.this,
						StringUtils.isBlank(result.getError()) ? "请求异常,请重试！" :
								result.getError());
			}
		}

		@Override
		public void onErrorResponse(HttpErrorProxy error,
				HttpClientParam... arg1) {
			godtenDialogShowOrCancle(false);
			notnet.show();
			showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ?
					"请求异常,请重试！" : error.getMessage());
		}
	}, GetAreaResult.class);}
	@Override
	public int initResource() { 	return R.layout.activity_detailinfo_search_city;}
	@Override
	public void initUI() { 	 
		// Reads the initial code, region text and preselected codes from the intent, and binds the
		// lists and the flow layout that the other methods use.
		notnet = (NetNotView) view.findViewById(R.id.not_empty);
		 notnet.setGetDataListener(this);
		if (getIntent() != null && getIntent().getExtras() != null
				&& getIntent().getStringExtra("citycode") != null) {
			mCityCode = getIntent().getStringExtra("citycode");
		}
		if (getIntent() != null && getIntent().getExtras() != null
				&& getIntent().getStringExtra("mRegionText") != null) {
			mCityName = getIntent().getStringExtra("mRegionText");
		}
		mLeftList = (ListView) view.findViewById(R.id.left_list);
		mRightList = (ListView) view.findViewById(R.id.right_list);
		flow = (FlowLayout2) aq.id(R.id.l1).getView();
		citiescode=getIntent().getStringExtra("citiescode");

	}


	
}

/*
 * Lets the user pick one industry from a list and then opens ZnChooseSearchActivity, returns the
 * pick to the caller, or only marks it, depending on the "source" extra. initUI reads the
 * preselected code and the source and finds the views. initData uses the industry list already
 * held in DataCache or requests it, and the callback registered in setClient caches the response
 * before calling initViews. select keeps each row's selected flag and the index field in step with
 * mIndustry.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrero.godten.R;
import com.calrero.godten.adapter.IndustryDataAdapter;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.modle.CodePo;
import com.calrero.godten.request.result.GetIndustysResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;

import java.util.List;

public class IndustryChooseActivity extends BaseActivity implements NetNotView.GetDataListener{

	
	Logger log = new Logger(IndustryChooseActivity.class.getSimpleName());
	
	/**
	 * Code of the chosen industry, seeded from the "industry" extra and overwritten on each tap;
	 * select marks the row whose code equals it.
	 */
	private String mIndustry;
	
	private String mIndustryName;

	
	private IndustryDataAdapter adapter;
	
	private List<CodePo> list;
	/**
	 * Position of the last row that matched in select; it is -1 until a match is found and is not
	 * reset when a later call finds none.
	 */
	private int index = -1;
	
	 String source=null;
	 String hycode;
	 boolean noznselect=false;
	 
	private ListView mListView;
	private NetNotView notnet;
	
	

	@Override
	public void initData() {;
		if (DataCache.getIndustry() != null && DataCache.getIndustry().size() > 0
 )
			initViews();
		else
			getData();
	}
	private void getData() {
		// Shows the loading dialog; both callbacks in setClient hide it again.
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestGetIndustysResult(getClient(0));
	}
	private void initViews() {
		
		try {
			log.d(source+"==");
			// Because && binds tighter than ||, taps are enabled when the cached user may change
			// the industry, or when any non-blank source was passed whatever the user's rights.
			if(DataCache.getUser()!=null&&DataCache.getUser().isCanModifyIndustry()||!StringUtils.isBlank(source))
			{
				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					  
					 @Override
					 public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
						 CodePo code=list.get(position);
						 if(code!=null)
						 mIndustry=code.getCode();
						 // The tapped row becomes the selection and the adapter refreshes before
						 // any navigation, so a source matching none of the cases below leaves
						 // this screen open with the new row marked.
						 select(mIndustry,true);
					     // For these two sources the pick goes on to ZnChooseSearchActivity with
					     // code, parent code, name and the same source, and this screen closes.
					     if((("source_companyorder".equals(source)||"source_myinfo_modify".equals(source)))){
							IntentUtil.openActivityAnim(IndustryChooseActivity.this);
							startActivity(new Intent(IndustryChooseActivity.this,ZnChooseSearchActivity.class).putExtra("hypcode", code!=null?code.getPcode():"").putExtra("hycode", code!=null?code.getCode():"").putExtra("source",source).putExtra("hyname", code!=null?code.getName():""));
							 IndustryChooseActivity.this.finish();
					     }else if("source_znchoose".equals(source))
						 {
							 // Picks made for ZnChooseSearchActivity go back to it as result code
							 // 15 with the same three extras, instead of opening a new screen.
							 Intent intent=new Intent();
							 intent.putExtra("hypcode",code!=null?code.getPcode():"").putExtra("hycode", code!=null?code.getCode():"").putExtra("hyname", code!=null?code.getName():"");
							 IndustryChooseActivity.this.setResult(15,intent);
							
							 IndustryChooseActivity.this.finish();
						 }
						
					 }
				});
				aq.id(R.id.industry_message).visibility(View.VISIBLE);
			}
			else
			{
				aq.id(R.id.industry_message).visibility(View.VISIBLE);
				// Without permission or a source the list is read-only.
				mListView.setOnItemClickListener(null);
				
			}
			// The shown list is derived from the cached industries; select runs only on a
			// non-empty list, and passes false because the adapter is created just after.
			list=DataCache.getSMallIndustry(DataCache.getIndustry());
			if(list!=null&&list.size()>0)
				select(mIndustry,false);
			// The adapter receives index, and when it is above zero the chosen row is scrolled
			// into view.
			adapter=new IndustryDataAdapter(IndustryChooseActivity.this, list, index);
			aq.id(R.id.industry).adapter(adapter);
			if(index>0)
			mListView.setSelection(index);
		}catch(Exception e)
		{
			// Any failure while building the list is only logged, leaving the screen without an
			// adapter.
			log.d(e+"="+e.getMessage());
		}

		
	}

	/**
	 * Selects only rows whose code equals a non-blank mIndustry and clears the rest; for example
	 * with codes A, B, C and mIndustry B, row 1 is selected and index becomes 1, while a blank
	 * code clears every row and keeps the old index.
	 */
	private void select(String mIndustry,boolean isfresh) {
		log.d(mIndustry+"==mIndustry");
		for(int i=0;i<list.size();i++)
		{
			CodePo item=list.get(i);
			if(!StringUtils.isBlank(mIndustry)&&mIndustry.equals(item.getCode()))
			{
			    item.setSelected(true);
			    index=i;
			}
			else
			{
				 item.setSelected(false);
			}
		}
		if(isfresh)
		 if(adapter!=null)
		  adapter.notifyDataSetChanged();
	}
	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this,getSupportActionBar(),ResUtil.s(this,R.string.act_industrychoose_bar_t), true,false,false,"");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK)
			IndustryChooseActivity.this.finish();
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onGetData() {
		getData();
	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<GetIndustysResult>(){

			@Override
			public void onResponse(final GetIndustysResult result,int code, HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				// A filtered response stops here after the dialog is hidden; success hides the
				// retry view, caches the data for later visits and builds the list, and failure
				// shows the retry view with the server error or a default message.
				if(handlerReqFilter(result))
				{
					return;
				}
				if (isSucces(result)) {
					notnet.cancel();
					DataCache.setIndustry(result.getData());
					initViews();
				} else {
					notnet.show();
					showNoRepeatToast(StringUtils.isBlank(result.getError())?"请求异常,请重试！":result.getError());
				}
			}
			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				notnet.show();
				showNoRepeatToast(StringUtils.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
				
			}}, GetIndustysResult.class);
		
	}

	@Override
	public int initResource() {
		return  R.layout.activity_detailinfo_industry;
	}

	@Override
	public void initUI() {
		notnet = (NetNotView) view.findViewById(R.id.not_empty);
		// The retry view calls onGetData, which repeats the request.
		notnet.setGetDataListener(this);
		if (getIntent() != null && getIntent().getExtras() != null
				&& getIntent().getExtras().getString("industry") != null) {
			mIndustry = getIntent().getExtras().getString("industry");
		}
		if (getIntent() != null && getIntent().getExtras() != null
				&& getIntent().getExtras().getString("industryname") != null) {
			mIndustryName = getIntent().getExtras().getString(
					"industryname");
		}
		
		// source decides in initViews whether rows can be tapped and where a pick goes.
		source= getIntent().getStringExtra("source"); 
		
		
		mListView = (ListView)view.findViewById(R.id.industry);
		
	}


}

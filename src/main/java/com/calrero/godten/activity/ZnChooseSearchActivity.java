/*
 * Lets the user pick job functions (ZnPo) for an industry. The left list shows the industry's
 * functions and the right list shows the children of the tapped one. Each pick goes into
 * selectedZns and shows as a chip in the flow layout. initData builds the lists from the cached
 * industry list, or first fetches it through client 0. The action bar button runs backData. It
 * either opens MyDetailInfoActivity with the joined codes and names, or, for the company-order
 * source, fetches the user (client 1), saves it with the new codes (client 2), posts events and
 * finishes. The SOURCE_ extra picks read-only, company-order or default behaviour.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.adapter.ZnLeftListAdapter;
import com.calrero.godten.adapter.ZnRightListAdapter;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.MyDetailEvent;
import com.calrero.godten.event.SearchEvent;
import com.calrero.godten.modle.CodePo;
import com.calrero.godten.modle.HunterUserPo;
import com.calrero.godten.modle.IndustyPo;
import com.calrero.godten.modle.ZnPo;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.request.result.GetIndustysResult;
import com.calrero.godten.request.result.MyInfoResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.view.BaseTextView;
import com.calrero.godten.widget.FlowLayout2;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;
import com.calrero.swift.util.DimensionPixelUtils;
import com.calrero.swift.util.JSONUtils;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 职能选择
 */
public class ZnChooseSearchActivity extends BaseActivity implements NetNotView.GetDataListener{
	public static final int REQUEST_MORE_PROVINCE = 1;
	private PullToRefreshListView mLeftList;
	private ListView mRightList;
	/**
	 * Functions under the current parent industry, loaded from DataCache in initViews; left-list
	 * positions index into it after removing the header offset.
	 */
	private List<ZnPo> list;
	private ZnLeftListAdapter leftAdapter;
	private ZnRightListAdapter rightAdapter;
	/**
	 * Backs the right adapter and is refilled in place by addZns, so a notifyDataSetChanged is
	 * enough to show new children.
	 */
	private List<CodePo> childrenList;
	private String url;
	private NetNotView notnet;
	/**
	 * Industry name, code and parent code stay "" when the intent lacks them and are replaced by
	 * the industry picker's result.
	 */
	private String hyname="";
	private String hycode="";
	private String znname="";
	/**
	 * Starts as the comma-separated codes to preselect, and later holds the joined codes sent on
	 * save.
	 */
	private String zncode="";
	/**
	 * Left position kept across initViews rebuilds; it selects the left row and picks whose
	 * children fill the right list first.
	 */
	private int startLeftPosition=0;
	private int startRightPosition=0;
	/**
	 * Parent industry code given to DataCache.getmZn; when blank, initViews derives it from
	 * hycode.
	 */
	private String hypcode="";
	/**
	 * 当前已选中的职能
	 */
	List<Object> selectedZns =new ArrayList<Object>();
	/**
	 * User loaded by client 1, kept so the client 2 callback can update the cache and publish it.
	 */
	HunterUserPo po;
	public static final String SOURCE_="source";
	public static final String SOURCE_ZNCHOOSE="source_znchoose";
	public static final String SOURCE_MYINFOMODIFY="source_myinfo_modify";
	/**
	 * 不接受修改
	 */
	public static final String SOURCE_MYINFONOMODIFY = "source_myinfo_nomofify";
	public static final String SOURCE_COMPANYORDER = "source_companyorder";
	/**
	 * Read in initUI; SOURCE_MYINFONOMODIFY makes the screen read-only and SOURCE_COMPANYORDER
	 * makes backData save on the server.
	 */
	String  source ;
	TextView sshy;
	TextView lt;
	FlowLayout2 flow;
	Logger log=new Logger(ZnChooseSearchActivity.class.getName());

	/**
	 * 获取数据
	 */
	private void getZnData(){
		// 显示进度条
		godtenDialogShowOrCancle(true);
		// The client 0 callback registered in setClient hides the dialog and, on success, builds
		// the lists.
		HttpRequestAPIUtil.requestGetIndustysResult(getClient(0));
	}
	
	@Override
	protected boolean onHandleBackPressed() {
		return true;
	}


	/**
	 * Registers one callback per client: 0 loads industries, 1 loads the user, 2 saves the user.
	 * On the save path, client 1's success starts the client 2 request.
	 */
	@Override
	public void setClient() {
		// 行业数据
		getClient(0).init(new HttpCallback<GetIndustysResult>() {
			@Override
			public void onResponse(GetIndustysResult pResponse,
					int pStatusCode, HttpClientParam... pParams) {
				// 隐藏进度条
				godtenDialogShowOrCancle(false);
				log.d("result="+pResponse);
				// 统一判断请求响应对象
				if (handlerReqFilter(pResponse))
					return;
				// A non-empty list is cached; an empty one is not, yet initViews still runs with
				// the current hypcode.
				if (isSucces(pResponse)) {
					aq.id(R.id.l).visible();
					if(pResponse.getData()!=null&&pResponse.getData().size()>0)
						DataCache.setIndustry(pResponse.getData());// 缓存行业列表
					notnet.cancel();
					initViews(ZnChooseSearchActivity.this.hypcode);
				}else{
					// Shows the retry view, whose retry calls onGetData and so getZnData again.
					aq.id(R.id.l).gone();
					notnet.show();
					ToastUtils.show(ZnChooseSearchActivity.this,StringUtils.isBlank(pResponse.getError())?"\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01":pResponse.getError());
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy pError,
					HttpClientParam... pParams) {
				godtenDialogShowOrCancle(false);
				// Network failure also shows the retry view so the user can request again.
				notnet.show();
				ToastUtils.show(ZnChooseSearchActivity.this,StringUtils.isBlank(pError.getMessage())?"\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01":pError.getMessage());
			}
		}, GetIndustysResult.class);
		
		// userinfo
		getClient(1).init(
				new HttpCallback<MyInfoResult>() {
					@Override
					public void onResponse(MyInfoResult pResponse,
							int pStatusCode, HttpClientParam... pParams) {
						// 统一判断请求响应对象
						if (handlerReqFilter(pResponse)) {
							// 隐藏进度条
							godtenDialogShowOrCancle(false);
							return;
						}
						// On success this callback keeps the progress dialog open because the save
						// request follows; the client 2 callback hides it.
						if (isSucces(pResponse)) {
							DataCache.setUser(pResponse.getData());// 设置用户本地缓存
							// Stored in the field so the client 2 callback can mark and republish
							// this same object.
							po = pResponse.getData();
							if(po!=null){
								// Blank hycode or zncode falls back to the user's stored industry
								// or job titles. A salary that is null or not numeric is sent as 0.
								HttpRequestAPIUtil.requestSaveMyInfoResult(po.getUserhEName(), po.getUserhCompany(), StringUtils.isBlank(hycode)?po.getUserhIndustry():hycode, po.getUserhTitle(), CommonUtil.getInt(po.getUserhSalaryLow()), CommonUtil.getInt(po.getUserhSalaryHigh()), JSONUtils.procSpecialChar(po.getUserhAchievement()), po.getUserhDq(), po.getUserhCellphone(), StringUtils.isBlank(zncode)?po.getUserhJobTitleNew():zncode,getClient(2));
							}
						} else {
							// 隐藏进度条
							godtenDialogShowOrCancle(false);
							ToastUtils.show(
									ZnChooseSearchActivity.this,
									StringUtils.isBlank(pResponse.getError()) ? "\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01"
											: pResponse.getError());
						}
					}
					@Override
					public void onErrorResponse(HttpErrorProxy pError,
							HttpClientParam... pParams) {
						godtenDialogShowOrCancle(false);
						ToastUtils.show(ZnChooseSearchActivity.this,StringUtils.isBlank(pError.getMessage())?"\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01":pError.getMessage());
					}
				}, MyInfoResult.class);
		

		
		getClient(2).init(
				new HttpCallback<BaseResult>() {
					@Override
					public void onResponse(BaseResult pResponse,
							int pStatusCode, HttpClientParam... pParams) {
						// 隐藏进度条
						godtenDialogShowOrCancle(false);
						// 统一判断请求响应对象
						if (handlerReqFilter(pResponse))
							return;
						// Success marks the user as no longer allowed to change industry, caches
						// it, posts a SearchEvent of type 1, posts a MyDetailEvent carrying the
						// user when there is one, then closes the screen.
						if (isSucces(pResponse)) {
							showNoRepeatToast(ResUtil.s(ZnChooseSearchActivity.this, R.string.savesuc));
							if(po!=null){
								po.setCanModifyIndustry(false);
								DataCache.setUser(po);
							}
							SearchEvent searchEvent = DaggerBaseEventInter.create().makeSearchEvent();	
							searchEvent.type = 1;
							
							EventBus.getDefault().post(searchEvent);
							if(po!=null){
								MyDetailEvent event = DaggerBaseEventInter.create().makeMyDetailEvent();
								event.setDto(po);
								EventBus.getDefault().post(event);
							}
							finish();
						} else {
							// A null response gets the generic message rather than calling
							// getError on it.
							if(pResponse==null){
								showNoRepeatToast("\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01");
								return;
							}
								showNoRepeatToast(StringUtils.isBlank(pResponse.getError()) ? "\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01"
									: pResponse.getError());
						}
					}
					@Override
					public void onErrorResponse(HttpErrorProxy pError,
							HttpClientParam... pParams) {
						godtenDialogShowOrCancle(false);
						ToastUtils.show(ZnChooseSearchActivity.this,StringUtils.isBlank(pError.getMessage())?"\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01":pError.getMessage());
					}
				}, BaseResult.class);
		
	}
	
	@Override
	public int initResource() {
		return R.layout.activity_detailinfo_search_zn;
	}
	
	@Override
	public void initUI() {
		// The three extras keep their "" defaults when absent, while zncode and source below are
		// read directly and may be null.
		notnet =  (NetNotView) view.findViewById(R.id.not_empty);
		notnet.setGetDataListener(this);
		if(getIntent()!=null&&getIntent().getExtras()!=null&&getIntent().getStringExtra("hyname")!=null)
			hyname = getIntent().getStringExtra("hyname");
		if(getIntent()!=null&&getIntent().getExtras()!=null&&getIntent().getStringExtra("hycode")!=null)
			hycode = getIntent().getStringExtra("hycode");
		if(getIntent()!=null&&getIntent().getExtras()!=null&&getIntent().getStringExtra("hypcode")!=null)
			hypcode = getIntent().getStringExtra("hypcode");
		mLeftList = (PullToRefreshListView) view.findViewById(R.id.left_list);
		mLeftList.setMode(PullToRefreshBase.Mode.BOTH);
		Global.setNoLoadingLayout(mLeftList, true, true);
		mRightList = (ListView) view.findViewById(R.id.right_list);
		lt = (TextView) view.findViewById(R.id.lt);
		sshy = (TextView) view.findViewById(R.id.sshy);
		// Holds one chip per entry of selectedZns, rebuilt by addView.
		flow = (FlowLayout2) aq.id(R.id.l1).getView();
		zncode=getIntent().getStringExtra("zncode");
		source = getIntent().getStringExtra(SOURCE_);
		sshy.setText(hyname);
		sshy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The industry picker opens only outside read-only mode and gets the current code
				// and name; its answer arrives in onActivityResult.
				if(StringUtils.isBlank(source)||!source.equals(SOURCE_MYINFONOMODIFY)){
					IntentUtil.openActivityAnim(ZnChooseSearchActivity.this);
					startActivityForResult(new Intent(
							ZnChooseSearchActivity.this,
							IndustryChooseActivity.class)
							.putExtra(SOURCE_, SOURCE_ZNCHOOSE).putExtra("industry",hycode).putExtra("industryname",hyname), 15);
				}
			}
		});
		// In read-only mode lt is visible from the start, which stops left-list taps from adding
		// selections.
		if(!StringUtils.isBlank(source)&&(source.equals(SOURCE_MYINFONOMODIFY))){
			lt.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 是否满足指定的帅选条件
	 * @param nowSource
	 * @param source
	 * @return
	 */
	private boolean sourceFlag(String nowSource,String source){
		// True only when both values are non-blank and equal, so a null or blank source never
		// matches.
		boolean flag = false;
		if(!StringUtils.isBlank(nowSource)&&!StringUtils.isBlank(source)){
			if(nowSource.equals(source)){
				flag=true;
			}
		}
		return flag;
	}

	/**
	 * Rebuilds every chip from data on each call; null or empty data leaves the flow empty. Each
	 * chip carries its ZnPo as tag and passes the same list to clickCannel. Read-only chips are
	 * grey and show the name; others are blue with a removal mark appended.
	 */
	private void addView(FlowLayout2 flow,final List<Object> data){
		flow.removeAllViews();
		if(data!=null&&data.size()>0){
			for (Object object : data) {
				final TextView tv =  new BaseTextView(this);
				FlowLayout2.LayoutParams lp = new FlowLayout2.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
				tv.setLayoutParams(lp);
				if(sourceFlag(source,SOURCE_MYINFONOMODIFY)){
					tv.setBackgroundResource(R.drawable.shape_city_nosel);
					tv.setTextColor(Color.parseColor("#a2a2a2"));
					if(object instanceof ZnPo){
						tv.setText(((ZnPo)object).getName());
					}
				}else{
					tv.setBackgroundResource(R.drawable.shape_city_sel);
					tv.setTextColor(Color.parseColor("#499BF4"));
					if(object instanceof ZnPo){
						tv.setText(((ZnPo)object).getName()+" x");
					}
				}
				tv.setTextSize(15);
				tv.setCompoundDrawables(null, null, getResources().getDrawable(R.drawable.choose_bg_yes), null);
				tv.setCompoundDrawablePadding((int) DimensionPixelUtils.dip2px(this, 8));
				tv.setPadding((int) DimensionPixelUtils.dip2px(this, 15),
						(int) DimensionPixelUtils.dip2px(this, 5), (int) DimensionPixelUtils.dip2px(this, 5),
						(int) DimensionPixelUtils.dip2px(this, 5));
				tv.setTag(object);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					clickCannel(v,data);
					}
				});
				flow.addView(tv);
			}
		}
		// Counts selectedZns, not data: at exactly three selections lt appears, which blocks
		// further additions in onItemClick.
		if(selectedZns.size()==3)
			lt.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 取消选中
	 * @param v
	 */
	private void clickCannel(View v, List<Object> data){
		// Removal is ignored in read-only mode.
		if(StringUtils.isBlank(source)||!source.equals(SOURCE_MYINFONOMODIFY)){
			Object chosen = v.getTag();
			if(chosen instanceof ZnPo){
				((ZnPo)chosen).setSelected(false);
				// data is the selectedZns list when called from the flow panel, so removing here
				// shrinks the selection that the size checks below read.
				data.remove(chosen);
				addView(flow,data);
			}
			// Refreshes the left list so the cleared selected flag is drawn.
			leftAdapter.notifyDataSetChanged();
			// Dropping below three hides lt and re-enables the left list, so taps can add
			// functions again.
			if(selectedZns.size()<3){
				lt.setVisibility(View.GONE);
				mLeftList.getRefreshableView().setEnabled(true);
			}
		}
	}
	/**
	 * 添加
	 * @param position
	 */
	private void addZn(int position){
		// position is already the list index, with the header offset removed by the caller.
		ZnPo po=list.get(position);
		boolean alreadyChosen=false;
		for (Object z : selectedZns) {
			if(z instanceof ZnPo){
				// Duplicates are matched by code, not by object, so the same function is not added
				// twice even if it is a different instance.
				if(((ZnPo)z).getCode().equals(po.getCode())){
					alreadyChosen=true;
					break;
				}
			}
		}
		if(!alreadyChosen){
			selectedZns.add(po);
			po.setSelected(true);
			addView(flow,selectedZns);
			leftAdapter.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * Rebuilds both adapters from DataCache for pcode, or for the parent of hycode when pcode is
	 * blank. Each loaded function has its count reset to 0, and a null list becomes empty.
	 */
	private void initViews(String pcode){
		try {
			list = DataCache.getmZn(StringUtils.isBlank(pcode)?DataCache.getPIndustryCode(hycode):pcode);
			if(list!=null&&list.size()>0){
				for (ZnPo po : list) {
					po.setCount(0);
				}
			}else if(list==null){
				// An industry without functions shows an empty list.
				list=new ArrayList<ZnPo>();
			}
			leftAdapter = new ZnLeftListAdapter(this, list, -1, true);
			mLeftList.setAdapter(leftAdapter);
			// Restores the remembered left row in both the ListView and the adapter.
			mLeftList.getRefreshableView().setSelection(startLeftPosition);
			leftAdapter.setPosition(startLeftPosition);
			mLeftList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// 列表头占一个位置
					int id;
					// The list header takes position 0: a tap at position 3 maps to index 2, and a
					// tap on the header maps to index 0.
					if (position > 0) {
						id = position - 1;
					} else {
						id = 0;
					}
					startLeftPosition=id;
					// Only a function with children reacts: it fills the right list and is
					// highlighted. One with null or empty children ignores the tap and is not
					// selected.
					if(list.get(id).getSmallJobTitleNew()!=null&&list.get(id).getSmallJobTitleNew().size()>0){
						//记住当前左边List中位置
						startLeftPosition=id;
						addZns(list.get(id).getSmallJobTitleNew());
						leftAdapter.setPosition(id);
						leftAdapter.notifyDataSetChanged();
						rightAdapter.notifyDataSetChanged();
						// Adds to the selection only while lt is hidden, meaning fewer than three
						// are selected and the screen is not read-only.
						if(lt.getVisibility()!=View.VISIBLE){
							//添加至已选择面板
							addZn(id);
						}
					}
				}
			});
			childrenList = new ArrayList<CodePo>();
			// The right list starts with the children of the remembered left position, or with the
			// header alone when the list has no item there.
			addZns(list.size()>startLeftPosition?list.get(startLeftPosition).getSmallJobTitleNew():null);
			// The adapter keeps this childrenList instance, which later addZns calls refill.
			rightAdapter = new ZnRightListAdapter(getApplicationContext(), childrenList, startRightPosition);
			mRightList.setAdapter(rightAdapter);
			
			mRightList.setEnabled(true);
		
			// No preset codes: every flag and chip is cleared.
			if(StringUtils.isBlank(zncode)){
				for (ZnPo po : list) {
					if(po!=null)
						po.setSelected(false);
				}
				selectedZns.clear();
				addView(flow,null);
				rightAdapter.notifyDataSetChanged();
				leftAdapter.notifyDataSetChanged();
			}else{
				String [] codes=null;
				int i=0;
				// For example, zncode "12,15" gives ["12","15"]. Matching functions are selected
				// in list order, the right list shows the first match's children, and codes not in
				// the list are ignored.
				codes=zncode.split(",");
				List<String> codeList=	Arrays.asList(codes);
				if(codes!=null&&codes.length>=i){
					//记录第一个的子
					boolean childrenShown=false;
					for (ZnPo po : list) {
						//有则选中
						if(codeList.contains(po.getCode())){
							log.d(po.getCode()+"===="+zncode);
							selectedZns.add(po);
							po.setSelected(true);
							if(!childrenShown){
								addZns(po.getSmallJobTitleNew());
								childrenShown=true;
							}
						}
					}
					
					// Chips are rebuilt from the matches; three matches also show lt.
					addView(flow,selectedZns);
					rightAdapter.notifyDataSetChanged();
					leftAdapter.notifyDataSetChanged();
				}
			}
		
		} catch (Exception e) {
		}
	}
	
	/**
	 * 添加职能
	 */
	private void addZns(List<CodePo> pos){
		// The right list always begins with a fixed header entry with code "-2", so it holds one
		// more row than pos. A null pos leaves the header alone.
		childrenList.clear();
		CodePo po = new CodePo();
		po.setCode("-2");
		po.setName("\u8be5\u804c\u80fd\u4e0b\u6240\u6709\u804c\u4f4d\u5c55\u793a\uff1a");
		childrenList.add(po);
		if(pos!=null)
			childrenList.addAll(pos);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The action button shows unless read-only. Its label is sure with no source, save for
		// company order, and sureit otherwise; a tap runs backData.
		Global.setActionBarLayout(this, getSupportActionBar(),
				ResUtil.s(this,R.string.act_znchoose_bar_t),
				true,
				false,
				StringUtils.isBlank(source)||!source.equals(SOURCE_MYINFONOMODIFY),
				StringUtils.isBlank(source)?ResUtil.s(this,R.string.sure):source.equals(SOURCE_COMPANYORDER)?ResUtil.s(this,R.string.save):ResUtil.s(this,R.string.sureit),
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//保存数据
						backData();
					}
				});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back closes the screen directly, without returning a selection.
			finish();
			break;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onGetData() {
		getZnData();
	}
	
	/**
	 * 返回数据
	 */
	private void backData(){
		// While the retry view is visible there is nothing to return, so the screen just closes.
		if(notnet!=null&&notnet.getVisibility()==View.VISIBLE){
			finish();
			return;
		}
		// Joins codes and names with commas: codes 12 and 15 give "12,15,", trimmed to "12,15". A
		// single code 7 gives "7," (length 2), trimmed to "7".
		if(selectedZns!=null&&selectedZns.size()>0){
			Intent in = null;
			StringBuffer sbname = new StringBuffer();
			StringBuffer sbcode = new StringBuffer();
			for (Object z : selectedZns) {
				if(z instanceof ZnPo){
					sbcode.append(((ZnPo)z).getCode()).append(",");
					sbname.append(((ZnPo)z).getName()).append(",");
				}
			}
			if(sbcode.length()>1){
				sbcode.deleteCharAt(sbcode.length()-1);
				sbname.deleteCharAt(sbname.length()-1);
			}
			// Company-order path: the joined values are stored, then the user is fetched; the
			// client 1 callback saves with them and the client 2 callback finishes the screen.
			if(!StringUtils.isBlank(source)&&source.equals(SOURCE_COMPANYORDER)){
				godtenDialogShowOrCancle(true);
				znname=sbname.toString();
				zncode=sbcode.toString();
				HttpRequestAPIUtil.requestMyInfoResult(getClient(1));
			}else{
				IntentUtil.openActivityAnim(ZnChooseSearchActivity.this);
				in = new Intent(this,MyDetailInfoActivity.class);
				in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if(!StringUtils.isBlank(source)&&source.equals(SOURCE_COMPANYORDER))
					in.putExtra(SOURCE_, SOURCE_COMPANYORDER);
				else
					in.putExtra(SOURCE_, SOURCE_ZNCHOOSE);
				in.putExtra("hyname", hyname);
				in.putExtra("hycode", hycode);
				// znname and zncode are set while the extras are written, so the fields hold what
				// was sent.
				in.putExtra("znname", znname=sbname.toString());
				in.putExtra("zncode", zncode=sbcode.toString());
				in.putExtra("hypcode", hypcode.toString());
				startActivity(in);
			
				finish();
			}
		}else{
			showNoRepeatToast("\u8bf7\u9009\u62e9\u804c\u80fd\uff01");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reacts to resultCode 15 whatever the request code. Name and code are always taken, but
		// the lists rebuild only when a non-blank parent code differs from the current one.
		if(resultCode==15){
			hyname = data.getStringExtra("hyname");
			hycode = data.getStringExtra("hycode");
			// This local shadows the field; the check below compares it with this.hypcode.
			String hypcode = data.getStringExtra("hypcode");
			sshy.setText(hyname);
			log.d("hypcode="+hypcode+"=="+this.hypcode);
			if(!StringUtils.isBlank(hypcode)&&(StringUtils.isBlank(this.hypcode)||!this.hypcode.equals(hypcode))){
				this.hypcode = hypcode;
				// Clearing zncode makes initViews take its blank branch and reset all selection
				// flags.
				zncode=null;
				selectedZns.clear();
				// The visible lt is the marker for a full selection, so lt and the enabled state are
				// reset together.
				if(lt.getVisibility()==View.VISIBLE){
					lt.setVisibility(View.GONE);
					mLeftList.getRefreshableView().setEnabled(true);
				}
				initViews(hypcode);
			}
			
		}
	}


	@Override
	public void initData() {
		// With cached industries the lists are built at once; otherwise getZnData fetches them and
		// its callback builds them.
		List<IndustyPo> list= DataCache.getIndustry();
		if(list!=null&&list.size()>0){
			initViews(hypcode);
		}else{
		getZnData();
		}
	}
}

/*
 * Screen for sending a job recommendation reason for one user and job, with an up-front check of
 * whether the recommendation fits. initUI reads the ids and display texts from the intent, and
 * initData asks the server for the match result. The send button checks the text length, then
 * posts the reason. Two HTTP clients registered in setClient handle the two requests. A successful
 * send either posts a message event and closes, when source is "msg", or swaps the form for a
 * success view. A failed send opens a popup, and dismissing it closes the screen.
 */
package com.calrero.godten.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.Global;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.MessageEvent;
import com.calrero.godten.modle.MessagePo;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.request.result.JobRecommendMatchResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.godten.widget.SelectAddPopupWindow;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.JSONUtils;
import com.calrero.swift.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SendJobRecommendActivity extends BaseActivity implements
		NetNotView.GetDataListener,View.OnClickListener {
	/**
	 * Index of the HTTP client that posts the reason; its response is handled in the first
	 * callback of setClient.
	 */
	private final int SEND_JOBRECOMMEND_TO_SAVE_NUM=0;
	/**
	 * Index of the HTTP client that fetches the match result shown in the flag text.
	 */
	private final int SEND_JOBRECOMMEND_TO_JOB_NUM=1;

	private TextView mFalgTextView;
	private TextView mTitleView;
	private EditText mEditView;
	private TextView mSendView;
	private View successView;
	private int usercId;
	/**
	 * Only the exact value "msg" makes a successful send post a message event instead of showing
	 * the success view.
	 */
	private String source=null;
	private String jobdqname;
	private String salary;
	private int	hjobId;
	private int ceId;
	private String jobtitle;
	private String name;
	private String resIdEncode;
	private String 	ecompName;
	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(), "推荐理由", true,
				false, false, "");
	}

	private void setListener() {
		mSendView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_recommendresume_button:
			// The raw text's length is checked before sending; for example, four characters show
			// the toast and no request is sent.
			if (mEditView.getText().toString().length() < 5) {
				showNoRepeatToast("推荐理由不能小于5个字");
			} else {
				// Both callbacks of the send client hide this loading dialog.
				godtenDialogShowOrCancle(true);
				// The reason passes through JSONUtils.procSpecialChar before it is sent with the
				// user and job ids.
				HttpRequestAPIUtil.requestSendMsgResult(usercId,hjobId, JSONUtils.procSpecialChar(mEditView.getText().toString()), getClient(SEND_JOBRECOMMEND_TO_SAVE_NUM));
			}
			break;
		case R.id.success_back:
			// The back button on the success view posts the jump event before closing, as the
			// error popup's dismiss does.
			EventBus.getDefault().post(DaggerBaseEventInter.create().makeJumpResumeDetailEvent());
			finish();
			break;
		}

	}
	
	@Override
	public void onGetData() {
	}

	@Override
	public void initData() {
		// Both callbacks of the match client hide this dialog.
		godtenDialogShowOrCancle(true);
		
		HttpRequestAPIUtil.requestJobRecommendMatchResult(getClient(SEND_JOBRECOMMEND_TO_JOB_NUM),usercId,hjobId);
	}

	private void showSendView(){
		// The isBlank check comes first so that a null source never reaches equals.
		if(!StringUtils.isBlank(source)  && source.equals("msg")){		
			MessageEvent message = DaggerBaseEventInter.create().makeMessageEvent();
			MessagePo messagePo = new MessagePo();
			messagePo.setUserType("1");
			messagePo.setMsgType("1");
			// The user id goes on the event itself, while the job details go on the MessagePo.
			message.setUsercId(usercId);
			messagePo.setJobId(hjobId);
			messagePo.setJobDqName(jobdqname);
			messagePo.setJobSalary(salary);
			messagePo.setUserPhoto(DataCache.getUserhLogo());
			messagePo.setJobTitle(jobtitle);
			messagePo.setLastContent(mEditView.getText().toString());			
			// The last message time is the current epoch time in milliseconds, as a string.
			messagePo.setLastMsgTime(String.valueOf(System.currentTimeMillis()));

			message.setMessage(messagePo);
			EventBus.getDefault().post(message);
			// The screen closes without showing the success view.
			finish();
		}else{
			// The form views are hidden and the success view is shown in their place on the same
			// screen.
			successView.setVisibility(View.VISIBLE);
			mFalgTextView.setVisibility(View.GONE);
			mTitleView.setVisibility(View.GONE);
			mEditView.setVisibility(View.GONE);
			mSendView.setVisibility(View.GONE);
		}
	}
	
	private void showData(JobRecommendMatchResult response){
		// The match code picks the notice text: "0" can be recommended, "1" to "4" share one
		// warning, "5" means already recommended and "6" means already applied. Any other code
		// leaves result null.
		String code=response.getData().getMatchResult();
		String result=null;
		if(code.equals("0")){
			result="可以成功推荐";
		}else if(code.equals("1")){
			result="推荐职位不符合经理人求职意愿,有可能被经理人屏蔽";
		}else if(code.equals("2")){
			result="推荐职位不符合经理人求职意愿,有可能被经理人屏蔽";
		}else if(code.equals("3")){
			result="推荐职位不符合经理人求职意愿,有可能被经理人屏蔽";
		}else if(code.equals("4")){
			result="推荐职位不符合经理人求职意愿,有可能被经理人屏蔽";
		}else if(code.equals("5")){
			result="本职位已向该经理人推荐过,请不要重复推荐";
		}else if(code.equals("6")){
			result="经理人已成功应聘过该职位,请不要重复推荐";
		}
		// When no text was chosen, for example for code "7", the flag view is hidden rather than
		// left empty.
		if (StringUtils.isBlank(result)) {
			mFalgTextView.setVisibility(View.GONE);
		} else {
			mFalgTextView.setText(result);
		}
	
	}

	/**
	 * A new formatter is built on each call, giving minute precision with the year-month-day
	 * hour:minute pattern.
	 */
	private String dateToString(Date time) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return formatter.format(time);
	}

	/**
	 * Kept as a field so the anonymous click listener can dismiss the popup it belongs to.
	 */
	SelectAddPopupWindow menuWindow;

	/**
	 * Returns false for a null result or a normal one. It returns true after showing a popup when
	 * the flag is not 1 or the code is "4016". Either button only dismisses the popup, and the
	 * dismiss listener then posts the jump event and finishes, so acknowledging the error always
	 * leaves this screen.
	 */
	private boolean showErrorData(BaseResult result) {
		if (result == null) {
			return false;
		} else	if (result.getFlag() != 1 || result.getCode().equals("4016")) {
			// 设置弹窗View
			menuWindow = new SelectAddPopupWindow(
					SendJobRecommendActivity.this, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							switch (v.getId()) {
							case R.id.confrim:
								menuWindow.dismiss();
								break;
							case R.id.cancel:
								menuWindow.dismiss();
								break;
							default:
								break;
							}

						}
					}, R.layout.window_order_state);

			
			// The popup body shows the server's message text.
			menuWindow.setTextView(R.id.text, result.getMsg());
			

			menuWindow.setTextView(R.id.confrim, getString(R.string.canbuyresume_know));
			menuWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							EventBus.getDefault().post(DaggerBaseEventInter.create().makeJumpResumeDetailEvent());
							finish();
						}
					});
			// 显示窗口
			menuWindow.showAtLocation(
					aq.id(R.id.save_recommendresume_layout).getView(),
					Gravity.BOTTOM, 0, 0); // 设置布局显示的位置
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 发送推荐理由及获取职位匹配结果
	 */
	@Override
	public void setClient() {
		// The send callback: on success it shows the result, on a failure response it shows the
		// error popup, and on a network error it shows a toast.
		getClient(SEND_JOBRECOMMEND_TO_SAVE_NUM).init(new HttpCallback<BaseResult>() {

			@Override
			public void onResponse(BaseResult response, int statusCode,
					HttpClientParam... params) {
				// The dialog is hidden before any branch, so it closes on every response.
				godtenDialogShowOrCancle(false);
				// A true from handlerReqFilter means the response was already handled, so nothing
				// more happens here.
				if (!handlerReqFilter(response)) {
					if (isSucces(response)) {
						showSendView();
					} else {
						showErrorData(response);
					}
					
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,HttpClientParam... params) {
				godtenDialogShowOrCancle(false);				
				// A blank error message falls back to a generic retry text.
				showNoRepeatToast(StringUtils.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
			}

		},BaseResult.class);
		

		//应聘情况---获取职位是不适宜推荐或已推荐	
		getClient(SEND_JOBRECOMMEND_TO_JOB_NUM).init(new HttpCallback<JobRecommendMatchResult>() {
			@Override
			public void onResponse(JobRecommendMatchResult response,
					int statusCode, HttpClientParam... params) {
				// The match callback only fills the flag text; it never blocks sending.
				godtenDialogShowOrCancle(false);
				if (!handlerReqFilter(response)) {
					// showData runs only when data is present; otherwise the response's error
					// text, or the generic text, is shown as a toast.
					if(response!=null && response.getData()!=null){
						
						showData(response);		
					}else{						
						showNoRepeatToast(StringUtils.isBlank(response.getError())?"请求异常,请重试！":response.getError());
					}
					
				}
			}
			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				showNoRepeatToast(StringUtils.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
			}
		}, JobRecommendMatchResult.class);
	
	}

	@Override
	public int initResource() {
		return R.layout.activity_send_jobrecommend;
	}

	@Override
	public void initUI() {
		aq.id(R.id.success_back).clicked(this);
		mFalgTextView = (TextView) view.findViewById(R.id.send_jobrecommend_flag);
		mTitleView = (TextView) view.findViewById(R.id.save_recommendresume_title);
		mEditView = (EditText) view.findViewById(R.id.save_recommendresume_edit);
		mSendView = (TextView) view.findViewById(R.id.save_recommendresume_button);
		successView =  view.findViewById(R.id.sucess);
		// Absent int extras default to 0.
		usercId = getIntent().getIntExtra("usercId", 0);
		source=getIntent().getStringExtra("source");
		jobdqname=getIntent().getStringExtra("jobdqname");
		salary=getIntent().getStringExtra("salary");
		
		hjobId=getIntent().getIntExtra("hjobId", 0);
		ceId=getIntent().getIntExtra("ceId", 0);
		jobtitle=getIntent().getStringExtra("jobtitle");
		name=getIntent().getStringExtra("name");
		ecompName=getIntent().getStringExtra("ecompName");
		resIdEncode=getIntent().getStringExtra("resIdEncode");		
		// The title string resource is formatted with the name and ecompName extras.
		mTitleView.setText(getString(R.string.resume_tjzw_ly, name, ecompName));
		setListener();
	}
}

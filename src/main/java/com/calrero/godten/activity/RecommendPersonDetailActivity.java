/*
 * Collects the details of a person being recommended for a job and uploads them through
 * HttpRequestAPIUtil with client 0. These details are surname, sex, age, position, company,
 * education, reason and a resume file. Text watchers and picker results all call isComplete, which
 * turns the send button blue and enables it once every field holds text and a file path is set.
 * The send click validates further, then hides the button, sets isOver and shows a dialog; the
 * callback registered in setClient then either opens the success screen or restores the button.
 * Size changes of the HeightChangedLayout post messages to mHandler that hide or show the send
 * button unless a request is in flight. The back key and the left action-bar title both return to
 * RecommendPersonTestPhoneActivity with the same ceId and ejobId.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.request.result.RecommendPersonResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.HeightChangedLayout;
import com.calrero.godten.widget.HeightChangedLayout.LayoutSizeChangedListener;
import com.calrero.godten.widget.PublishPosItemView;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.JSONUtils;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.ToastUtils;

import java.io.File;

/**
 * 推荐他人界面
 * 
 */
public class RecommendPersonDetailActivity extends BaseActivity implements
		OnClickListener, LayoutSizeChangedListener {

	Logger log = new Logger(RecommendPersonDetailActivity.class.getName());

	private TextView send;
	private EditText reason;

	private PublishPosItemView name, sex, age, position, company, education;

	/**
	 * Path of the chosen resume. It stays empty until a file result arrives, and isHave treats the
	 * empty string as unfilled, so the form cannot be complete without a file.
	 */
	private String filepath = "";
	/**
	 * Ids and phone come from the launching intent; the ids are passed on to the request and to
	 * every screen this one opens.
	 */
	private int ceId;
	private int ejobId;
	private String tephone = null;
	private String sexcode;
	private String educationcode;

	/**
	 * Age bounds applied while typing by the age watcher; the send check repeats the same 20 and
	 * 60 as literals.
	 */
	private final int MIN_MARK = 20;
	private final int MAX_MARK = 60;

	Handler handler = new Handler();

	@Override
	public void initData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatch goes by the result code the returning screen sets, not by the request code: 18
		// carries a file path, 100 a sex label and code, and 200 an education label and code.
		if (18 == resultCode) {
			if (null != data && null != data.getExtras()) {
				String path = data.getStringExtra("file");
				filepath = path;
				// The path is stored even when no file exists there; only the displayed name
				// depends on exists().
				File f = new File(path);
				if (f.exists()) {
					aq.id(R.id.recommendperson_detail_resume).text(f.getName());
				}
				aq.id(R.id.recommendperson_detail_resume_prompt).visibility(View.INVISIBLE);
				isComplete();
			}
		} else if (100 == resultCode) {
			sex.contentTv.setText(data.getStringExtra("data"));
			sexcode = data.getStringExtra("code");
			isComplete();
		} else if (200 == resultCode) {
			education.contentTv.setText(data.getStringExtra("data"));
			educationcode = data.getStringExtra("code");
			isComplete();
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Checks the fields in a fixed order and stops at the first empty one. Only when all are
	 * filled does it turn the button blue and enable it. The returned value is also what the send
	 * click uses to reject an unfilled form.
	 */
	private boolean isComplete() {
		boolean isComplete = true;
		if (!isHave(name.contentEt.getText().toString())) {
			isComplete = false;
		}else if (!isHave(sex.contentTv.getText().toString())) {
			isComplete = false;
		}else if (!isHave(age.contentEt.getText().toString())) {
			isComplete = false;
		}else if (!isHave(position.contentEt.getText().toString())) {
			isComplete = false;
		}else if (!isHave(company.contentEt.getText().toString())) {
			isComplete = false;
		}else if (!isHave(education.contentTv.getText().toString())) {
			isComplete = false;
		}else if (!isHave(reason.getText().toString())) {
			isComplete = false;
		}else if (!isHave(filepath)) {
			isComplete = false;
		}
		if (isComplete) {
			send.setBackgroundResource(R.drawable.selector_btn_blue);
			send.setEnabled(true);
		}
		return isComplete;
	}

	/**
	 * True for any non-null, non-empty string, so whitespace such as "  " counts as filled.
	 */
	private boolean isHave(String data) {
		boolean isHase = false;
		if (null != data && data.length() > 0) {
			isHase = true;
		}
		return isHase;
	}

	// 软键盘出现的最小高度
	private static final int SOFT_KEY_BOARD_MIN_HEIGHT = 300;

	private HeightChangedLayout heightChangedLinearLayout;

	/**
	 * Set while an upload is running. mHandler ignores keyboard messages while it is set, and both
	 * failure paths in the callback clear it.
	 */
	private boolean isOver = false;

	@Override
	public void onLayoutSizeChanged(int w, int h, int oldw, int oldh) {
		// A growth of more than 300 means the keyboard closed, so the button is shown. A shrink of
		// more than 200 (300*2/3 in integer math) means it opened, so the button is hidden.
		// Example: a height change from 1800 to 1100 gives -700, so MSG_EXPANSIOIN is sent;
		// changes between -200 and 300 send nothing.
		int off = h - oldh;
		if (off > RecommendPersonDetailActivity.SOFT_KEY_BOARD_MIN_HEIGHT) {
			mHandler.sendEmptyMessage(MSG_COLLAPSE);
		} else if (off < -RecommendPersonDetailActivity.SOFT_KEY_BOARD_MIN_HEIGHT * 2 / 3) {
			mHandler.sendEmptyMessage(MSG_EXPANSIOIN);
		}
	}
	
	private static final int MSG_EXPANSIOIN = 1;
	private static final int MSG_COLLAPSE = 2;
	
	/**
	 * Created during activity construction, so its messages are delivered on that thread's looper,
	 * where the send button's visibility can be changed.
	 */
	private final Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// While a request is in flight the send button stays hidden, so keyboard changes must
			// not show it again.
			if(isOver){
				return ;
			}
			switch (msg.what) {
			case MSG_EXPANSIOIN:
				send.setVisibility(View.GONE);
				break;
				
			case MSG_COLLAPSE:
				send.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume; the left title is wired to the same return path as the back
		// key.
		Global.setActionBarLayout(this, getSupportActionBar(), "推荐人选", true, false,
				false, "");
		TextView leftTitle = (TextView) getSupportActionBar().getCustomView()
				.findViewById(R.id.actionbar_title_left);
		leftTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(RecommendPersonDetailActivity.this,
						RecommendPersonTestPhoneActivity.class)
						.putExtra("id", ceId).putExtra("ejobId", ejobId));
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Instead of popping the stack, the back key reopens the phone check
		// screen with the same ids.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(RecommendPersonDetailActivity.this,
					RecommendPersonTestPhoneActivity.class).putExtra("id", ceId)
					.putExtra("ejobId", ejobId));
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<RecommendPersonResult>() {
			@Override
			public void onResponse(RecommendPersonResult result, int statuscode, HttpClientParam... params) {
				log.d("RecommendPersonResult=" + result);
				// The dialog shown by the send click is dismissed before any outcome is handled,
				// including when handlerReqFilter consumes the result.
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				if (isSucces(result)) {
					// On success, the list from result.getData() and ceId go to the success screen
					// and this form closes, so isOver is not cleared on this path.
					startActivity(new Intent(
							RecommendPersonDetailActivity.this,
							RecommendSucessActivity.class)
							.putStringArrayListExtra("process", result.getData())
							.putExtra("ceId", ceId));
					finish();
				} else {
					godtenDialogShowOrCancle(false);
					// A blank server error falls back to the generic retry message. Clearing
					// isOver and showing the button lets the user submit again.
					ToastUtils.show(RecommendPersonDetailActivity.this, StringUtils.isBlank(result.getError()) ? "请求异常,请重试！" : result.getError());
					isOver = false;
					send.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
				log.d("RecommendPersonResult=" + error);
				godtenDialogShowOrCancle(false);
				// Network failures get the same reset as an unsuccessful result, but the message
				// goes through showNoRepeatToast.
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
				isOver = false;
				send.setVisibility(View.VISIBLE);
			}

		}, RecommendPersonResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.activity_recommendperson_detail;
	}

	@Override
	public void initUI() {
		// Ids default to 0 when the extras are absent. The phone number is shown in the message
		// and also sent with the request.
		ceId = getIntent().getIntExtra("id", 0);
		ejobId = getIntent().getIntExtra("ejobId", 0);
		tephone = getIntent().getStringExtra("phone");
		aq.id(R.id.recommendperson_detail_message).text("该企业没有" + tephone + "人选简历，可放心推荐。");
		send = (TextView) view
				.findViewById(R.id.recommendperson_detail_send);
		name = (PublishPosItemView) view
				.findViewById(R.id.recommendperson_detail_name);
		sex = (PublishPosItemView) view
				.findViewById(R.id.recommendperson_detail_sex);
		age = (PublishPosItemView) view
				.findViewById(R.id.recommendperson_detail_age);
		position = (PublishPosItemView) view
				.findViewById(R.id.recommendperson_detail_position);
		company = (PublishPosItemView) view
				.findViewById(R.id.recommendperson_detail_company);
		education = (PublishPosItemView) view
				.findViewById(R.id.recommendperson_detail_education);

		// Surname is capped at 10 characters by the filter. Because the filter keeps the length
		// from passing 10, the watcher below warns exactly when the cap is reached.
		name.setItemView("姓氏", null, "", -1);
		name.contentEt.setHintTextColor(Color.parseColor("#cccccc"));
		name.contentEt.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		name.contentEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10)});
		Global.setEditHint("HR无法看到该项信息", name.contentEt);
		name.contentEt.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus){
				if (hasFocus) {
					name.contentEt.setHint("");
				}
			}
		});
		name.contentEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				int strLength=s.length();
				if(strLength>=10){
					showNoRepeatToast("姓氏长度最多10个字符");
					
				}
				isComplete();
				
			
			}
		});
		
		// Sex and education are read from contentTv and filled only by onActivityResult, while the
		// other items are read from contentEt.
		sex.setItemView("性别", "", null, 0);
		age.setItemView("年龄", null, "", -1);
		age.contentEt.setInputType(InputType.TYPE_CLASS_NUMBER);
		age.contentEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2)});
		age.contentEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Completeness is checked before clamping, and clamping calls setText, which fires
				// this watcher again with the new value. Values above 60 become 60 at once, e.g.
				// 75 becomes 60. Values below 20 are raised only once two digits are present, so a
				// first digit such as 3 can still be typed, while 15 becomes 20.
				isComplete();
				if (s != null && !s.equals("")) {
					int mark = 0;
					try {
						mark = Integer.parseInt(s.toString());
					} catch (NumberFormatException e) {
						
					}
					if (mark > MAX_MARK) {
						age.contentEt.setText(String.valueOf(MAX_MARK));
						// Moving the cursor to the end keeps further typing after the replaced
						// text.
						age.contentEt.setSelection(age.contentEt.length());
					}
					if (s.toString().length() == 2) {
						if (mark < MIN_MARK) {
							age.contentEt.setText(String.valueOf(MIN_MARK));
							age.contentEt.setSelection(age.contentEt.length());
						}
					}
				}
			}
		});
		position.setItemView("职位", null, "", -1);
		// Position is capped at 20 characters and company at 50. Each watcher warns on reaching
		// its cap and rechecks completeness.
		position.contentEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20)});
		position.contentEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				int strLength=s.length();
				if(strLength>=20){
					showNoRepeatToast("职位长度最多20个字符");
					
				}
				isComplete();
				
			}
		});
		company.setItemView("公司", null, "", -1);		
		company.contentEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50)});
		company.contentEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				int strLength=s.length();
				if(strLength>=50){
					showNoRepeatToast("公司名称长度最多50个字符");
				}
				isComplete();
			}
		});
		education.setItemView("学历", "", null, 0);

		reason = aq.id(R.id.recommendperson_detail_reson).getEditText();
		reason.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500)});
		reason.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The counter shows the characters left out of 500; for example, 120 typed shows
				// 380.
				aq.id(R.id.recommendperson_detail_reason_prompt).text(
						String.valueOf(500 - s.length()));
				int strLength=s.length();
				if(strLength>=500){
					showNoRepeatToast("推荐理由长度最多500个字符");
				}
				
				isComplete();
			}
		});

		// Size changes of this layout drive onLayoutSizeChanged, which is how the screen reacts to
		// the keyboard.
		heightChangedLinearLayout = (HeightChangedLayout) findViewById(R.id.changed_linear_layout);
		heightChangedLinearLayout
				.setLayoutSizeChangedListener(RecommendPersonDetailActivity.this);

		aq.id(R.id.recommendperson_detail_resume_lin).clickable(true)
				.clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The chosen file comes back through onActivityResult, where a file path
						// is expected under result code 18.
						startActivityForResult(
								new Intent(RecommendPersonDetailActivity.this,
										RecommendPersonFileActivity.class), 100);
					}
				});
		aq.id(R.id.recommendperson_detail_send).clickable(true)
				.clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
								// Checks run in order and stop at the first failure. First every
								// field must be filled, then surname, position, company and reason
								// must contain nothing flagged by CommonUtil.hasBiaoqing, then age
								// must be within 20 to 60 inclusive. By this point age is
								// non-empty, so parseInt sees the typed digits.
								if (!isComplete()) {
									showNoRepeatToast("所有选项都是必填项");
								} else if(CommonUtil.hasBiaoqing(name.contentEt.getText().toString())){
									showNoRepeatToast("输入有特殊字符，请输入正确的内容");
								}else if(CommonUtil.hasBiaoqing(position.contentEt.getText().toString())){
									showNoRepeatToast("输入有特殊字符，请输入正确的内容");
								}else if(CommonUtil.hasBiaoqing(company.contentEt.getText().toString())){
									showNoRepeatToast("输入有特殊字符，请输入正确的内容");
								}else if(CommonUtil.hasBiaoqing(aq.id(R.id.recommendperson_detail_reson).getText().toString())){
									showNoRepeatToast("输入有特殊字符，请输入正确的内容");
								}else if(Integer.parseInt(age.contentEt.getText().toString())<20||Integer.parseInt(age.contentEt.getText().toString())>60){
									showNoRepeatToast("年龄不能小于20或者大于60");
								} else 
									{
									// Files over 1024*1024 = 1,048,576 bytes are refused; a path
									// that does not exist passes this check and is sent as it is.
									File mFile=new File(filepath);
									if(mFile.exists()&&mFile.length()>1024*1024){
										showNoRepeatToast(ResUtil.s(RecommendPersonDetailActivity.this, R.string.file_lenght_msg));
									}else{
									// Hiding the button and setting isOver keeps the form from
									// sending twice and stops the keyboard handler from showing it
									// again until the request fails.
									aq.id(R.id.recommendperson_detail_send)
											.visibility(View.GONE);
									isOver = true;
									godtenDialogShowOrCancle(true);
									// The resume's displayed file name goes as the third argument,
									// and filepath is sent separately. For sex and education, the
									// picker's code is used when present, otherwise the shown
									// text. The reason passes through JSONUtils.procSpecialChar
									// first.
									HttpRequestAPIUtil
											.requestRecommendPersonResult(
													ceId,
													ejobId,
													aq.id(
															R.id.recommendperson_detail_resume)
															.getText()
															.toString(),
													position.contentEt
															.getText()
															.toString(),
													StringUtils
															.isBlank(sexcode) ? 
															sex.contentTv
															.getText()
															.toString() : 
															sexcode,
													company.contentEt
															.getText()
															.toString(),
													age.contentEt.getText()
															.toString(),
													StringUtils.isBlank(educationcode) ? education.contentTv
															.getText()
															.toString() :	educationcode ,
													JSONUtils.procSpecialChar(aq
															.id(R.id.recommendperson_detail_reson)
															.getText()
															.toString()),
													tephone,
													filepath,
													name.contentEt
															.getText()
															.toString(),
													getClient(0));
									}
								}
					}
				});
		// Both pickers open the same screen and differ only in the isSex extra. Sex uses request
		// code 100 and education 200, while onActivityResult dispatches on the result code.
		aq.id(R.id.recommendperson_detail_sex).clickable(true)
				.clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(
								RecommendPersonDetailActivity.this,
								RecommendPersonSexEducationActivity.class);
						intent.putExtra("isSex", true);
						startActivityForResult(intent, 100);
					}
				});
		aq.id(R.id.recommendperson_detail_education).clickable(true)
				.clicked(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(
								RecommendPersonDetailActivity.this,
								RecommendPersonSexEducationActivity.class);
						intent.putExtra("isSex", false);
						startActivityForResult(intent, 200);
					}
				});
	}

}

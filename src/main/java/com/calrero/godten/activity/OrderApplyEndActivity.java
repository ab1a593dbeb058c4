/*
 * Lets the user pick a reason for ending a job and submit it, after first asking the server
 * whether an end request already exists. The status query goes through client 1, and its callback
 * either shows the success panel or calls showData to build the reason form. The form keeps the
 * send button disabled until a radio is chosen, and the seventh radio switches getReson to the
 * free-text field. Submission goes through client 0, whose success callback turns the same button
 * into a back button through the shared isSucess flag.
 */
package com.calrero.godten.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.request.result.ApplyendResult;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.JSONUtils;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.ToastUtils;

/**
 * 申请结束职位
 **/
public class OrderApplyEndActivity extends BaseActivity {

	/**
	 * Set once the first radio selection has enabled the send button, so later selections skip
	 * re-styling it.
	 */
	private boolean isCheck = false;
	/**
	 * True once the server reports the request as submitted; the send button then finishes the
	 * screen instead of posting again.
	 */
	private boolean isSucess = false;
	/**
	 * Mirrors the checked state of the seventh radio; when true, the typed text is validated and
	 * sent instead of a radio label.
	 */
	private boolean isOther = false;
	/**
	 * Last text read from the reason field by getReson; onClick reads the field into its own local
	 * copy instead.
	 */
	private String reson;

	/**
	 * Job id from the intent extra "id", defaulting to 0, sent with both the status query and the
	 * submission.
	 */
	private int ejobid;

	@SuppressWarnings("unused")
	private int ceId;
	 private EditText reasonEt;
	  RadioButton reasonRadio1;
	  RadioButton reasonRadio2;
	  RadioButton reasonRadio3;
	  RadioButton reasonRadio4;
	  RadioButton reasonRadio5;
	  RadioButton reasonRadio6;
	  RadioButton reasonRadio7;
	
	/**
	 * Returns the typed text when isOther is set, otherwise the label of the first checked radio
	 * in order 01 to 07, or an empty string when none is checked. The field reson is refreshed on
	 * every call either way.
	 */
	private String getReson() {
		reson = aq.id(R.id.order_applyend_reson).getText().toString();
		return isOther ? reson : 	( aq.id(R.id.order_applyend_rg_01).isChecked() ? aq.id(R.id.order_applyend_rg_01).getText().toString()
				:aq.id(R.id.order_applyend_rg_02).isChecked() ? aq.id(R.id.order_applyend_rg_02).getText().toString()
				:aq.id(R.id.order_applyend_rg_03).isChecked() ? aq.id(R.id.order_applyend_rg_03).getText().toString()
				:aq.id(R.id.order_applyend_rg_04).isChecked() ?aq.id(R.id.order_applyend_rg_04).getText().toString()
				:aq.id(R.id.order_applyend_rg_05).isChecked() ? aq.id(R.id.order_applyend_rg_05).getText().toString()
				:aq.id(R.id.order_applyend_rg_06).isChecked() ? aq.id(R.id.order_applyend_rg_06).getText().toString()
				: aq.id(R.id.order_applyend_rg_07).isChecked() ? aq.id(R.id.order_applyend_rg_07).getText().toString():"");
	}

	@Override
	public void initData() {
		// The loading dialog opened here is closed by either callback of client 1.
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestApplyEndStatusResult(
				ejobid, getClient(1));
	}
	
	/**
	 * Resets the screen to the editable form: send button grey and disabled, success panel hidden,
	 * and listeners attached to the reason field and the radio group.
	 */
	private void showData(){
		aq.id(R.id.order_applyend_scroll).visibility(View.VISIBLE);
		aq.id(R.id.order_applyend_sucess).visibility(View.GONE);
		aq.id(R.id.order_applyend_send)
				.text(ResUtil.s(this, R.string.act_orderapplyend_submit_t))
				.background(R.color.color_cccccc).enabled(false)
				.visibility(View.VISIBLE);
		isSucess = false;
		reasonEt =aq.id(R.id.order_applyend_reson).getEditText();
		// Caps the reason at 100 characters, which also keeps the counter below from going
		// negative.
		reasonEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });

		reasonEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable e) {
				// Shows the characters left, e.g. 37 typed gives "63".
				aq.id(R.id.order_applyend_reason_prompt)
						.text(100 - e.length() + "");
				// Reached only at the cap, since the filter blocks longer text, and the length
				// toast is shown.
				if (e.length() >= 100) {
					showNoRepeatToast
					(ResUtil.s(OrderApplyEndActivity.this, R.string.act_orderapplyend_reasonlenghtu100_t));
				}
			}
		});

		RadioGroup rg=(RadioGroup)view.findViewById(R.id.order_applyend_rg);
		
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// Enables the button only on the first change; any radio counts, including the
				// seventh with an empty text field, because the text rules are checked on click.
				if (!isCheck) {
					aq.id(R.id.order_applyend_send)
							.background(R.drawable.selector_btn_blue).enabled(true);
				}
				isCheck = true;
			}
		});
		RadioButton rb = (RadioButton) view.findViewById(R.id.order_applyend_rg_07);
		
		rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				// Keeps getReson and the click validation in step with this radio; unchecking it
				// disables the field.
				isOther=isChecked;
				aq.id(R.id.order_applyend_reson).enabled(isChecked)
				 .getEditText().setHint(ResUtil.s(OrderApplyEndActivity.this, R.string.act_orderapplyend_reasonmsg_t));
				 // This second setHint overrides the first, so the hint shows only while the radio
				 // is checked.
				 aq.id(R.id.order_applyend_reson)
				 	.getEditText().setHint(isChecked ? ResUtil.s(OrderApplyEndActivity.this, R.string.act_orderapplyend_reasonmsg_t) : "");
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this,
				getSupportActionBar(),
				ResUtil.s(this, R.string.act_orderapplyend_bar_t),
				true, false, false, "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always closes this screen and consumes the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public void setClient() {
		// Client 0 handles the submit response; success hides the form, shows the success panel
		// and relabels the button, which then finishes the screen on click via isSucess.
		getClient(0).init(
				new HttpCallback<BaseResult>() {
					@Override
					public void onResponse(BaseResult result,
							int statusCode, HttpClientParam... httpParams) {

						// The dialog opened in onClick is closed before any result handling, on
						// both success and error.
						godtenDialogShowOrCancle(false);
						if (!handlerReqFilter(result)) {
							if (isSucces(result)) {
								aq.id(R.id.order_applyend_scroll).visibility(View.GONE);
								aq.id(R.id.order_applyend_sucess).visibility(View.VISIBLE);
								aq.id(R.id.order_applyend_send).text(ResUtil.s(OrderApplyEndActivity.this, R.string.back));
								isSucess = true;
							} else {
								// Falls back to a fixed retry message when the server error text
								// is blank.
								showNoRepeatToast(StringUtils.isBlank(result.getError()) ? "请求异常,请重试！" : result.getError());
							}
						}
					}

					@Override
					public void onErrorResponse(HttpErrorProxy error,
							HttpClientParam... httpParams) {
						godtenDialogShowOrCancle(false);
						showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
					}
				}, BaseResult.class);

		// 查询申请结束状态的网络请求回调
				getClient(1).init(
						new HttpCallback<ApplyendResult>() {
							@Override
							public void onResponse(ApplyendResult result,
									int statusCode, HttpClientParam... httpParams) {

								godtenDialogShowOrCancle(false);
								if (!handlerReqFilter(result)) {
									if (isSucces(result)) {
										// isRes true means an end request already exists, so the
										// form is skipped and the button is enabled here directly,
										// because showData never runs.
										if (result.getData().isRes()) {
										aq.id(R.id.order_applyend_scroll).visibility(View.GONE);
										aq.id(R.id.order_applyend_sucess).visibility(View.VISIBLE);
										aq.id(R.id.order_applyend_send).text(ResUtil.s(OrderApplyEndActivity.this, R.string.back)).background(R.drawable.selector_btn_blue).enabled(true).visibility(View.VISIBLE);
										isSucess = true;
										}else{
											// No request exists yet, so the reason form is built.
											showData();
										}
									} else {
										showNoRepeatToast(StringUtils.isBlank(result.getError()) ? "请求异常,请重试！" : result.getError());
									}
								}
							}

							@Override
							public void onErrorResponse(HttpErrorProxy error,
									HttpClientParam... httpParams) {
								godtenDialogShowOrCancle(false);
								showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
							}
						}, ApplyendResult.class);

	}

	@Override
	public int initResource() {
		return R.layout.activity_order_applyend;
	}

	@Override
	public void initUI() {

		// Both extras default to 0 when absent.
		ejobid = getIntent().getIntExtra("id", 0);
		ceId = getIntent().getIntExtra("ceId", 0);

		// The initial counter matches the 100-character cap on an empty field.
		aq.id(R.id.order_applyend_reason_prompt).text("100");

		aq.id(R.id.order_applyend_send).clickable(true)
				.clicked(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Text rules apply only to the other reason; radio labels are sent without
						// checks. Example: 8 typed characters fail the minimum of 10 and nothing
						// is sent.
						if (isOther) {
							
							String reson = aq.id(R.id.order_applyend_reson).getText().toString();
							if (reson.length() > 100) {
								ToastUtils.show(OrderApplyEndActivity.this,
										ResUtil.s(OrderApplyEndActivity.this, R.string.act_orderapplyend_reasonlenghtu100_t));
								return;
							}

							if (reson.length() < 10) {
								ToastUtils.show(OrderApplyEndActivity.this,
										ResUtil.s(OrderApplyEndActivity.this, R.string.act_orderapplyend_reasonlengthd10_t));
								return;
							}
							
							// The text is rejected when CommonUtil.hasBiaoqing reports true for
							// it.
							if (CommonUtil.hasBiaoqing(reson)) {
								showNoRepeatToast("输入有特殊字符，请输入正确的内容");
								return;
							}
						}
						
						// After success the button acts as back; this check comes after the text
						// checks, so with isOther set the text must still pass them.
						if (isSucess) {
							finish();
							return;
						}

						// 发请求
						godtenDialogShowOrCancle(true);
						// The reason passes through JSONUtils.procSpecialChar before being sent
						// with ejobid on client 0.
						HttpRequestAPIUtil
								.requestApplyEndOrderResult(
										ejobid,
										JSONUtils.procSpecialChar(getReson()),
										getClient(0));
					}
				});

	}

}

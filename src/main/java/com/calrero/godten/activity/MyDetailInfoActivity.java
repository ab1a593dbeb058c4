/*
 * Shows the cached user's profile for editing: English name, company, an industry/function label,
 * a salary range, achievement text and city. The profile object dto may arrive as an Intent extra
 * in initUI; when initData finds it still null it falls back to DataCache and then to a fetch
 * through client 1, whose callback caches the result and calls setData to fill the views. save
 * checks the inputs in a fixed order and posts them through client 0; that callback copies any
 * pending industry/function choice into dto, caches it, broadcasts a search event and a profile
 * event, and finishes the activity. Child screens for achievement text and city report back
 * through onActivityResult, keyed by result code, and layout height changes show or hide the
 * bottom save button.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.MyDetailEvent;
import com.calrero.godten.event.SearchEvent;
import com.calrero.godten.modle.CodePo;
import com.calrero.godten.modle.HunterUserPo;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.request.result.MyInfoResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.HeightChangedLayout;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.pulltorefresh.library.PullToRefreshScrollView;
import com.calrero.swift.util.ImageUtils;
import com.calrero.swift.util.JSONUtils;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.ToastUtils;

public class MyDetailInfoActivity extends BaseActivity implements HeightChangedLayout.LayoutSizeChangedListener {

	/**
	 * Placeholder label for an unset industry/function; setData colours it red, save refuses to
	 * submit while the label equals it, and gotoIndustry sends an empty preselection when it is
	 * shown.
	 */
	private static final String DEFAULTIN = "未填写";

	private EditText english;// 我的英文名
	private EditText company;// 公司名称
	private EditText salaryLow;// 期望薪资
	private EditText salaryHigh;// 期望薪资
	private Button save;// 保存按钮

    /**
     * Minimum height change, in the units onLayoutSizeChanged receives, that counts as the soft
     * keyboard opening or closing.
     */
    private static final int SOFT_KEY_BOARD_MIN_HEIGHT = 300;
	private static final int MSG_EXPANSIOIN = 1;
    private static final int MSG_COLLAPSE = 2;
	private HeightChangedLayout heightChangedLinearLayout;

    @Override
    public void onLayoutSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: a shrink from 1800 to 1000 gives -800, below -200, so the button is hidden;
        // growing back gives +800, above 300, so it is shown again. Changes from -200 to 300 send
        // nothing.
        int heightChange = h - oldh;
        if (heightChange > SOFT_KEY_BOARD_MIN_HEIGHT) {
            mHandler.sendEmptyMessage(MSG_COLLAPSE);
        } else if (heightChange < -SOFT_KEY_BOARD_MIN_HEIGHT + 100) {
            mHandler.sendEmptyMessage(MSG_EXPANSIOIN);
        }
    }

	/**
	 * Built during construction, so its messages run on the thread that created the activity; save
	 * must already be assigned by initUI before any message arrives.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case MSG_EXPANSIOIN:
				save.setVisibility(View.GONE);
				break;
			case MSG_COLLAPSE:
				save.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	Logger log = new Logger(MyDetailInfoActivity.class.getSimpleName());

	String compid = null;
	String filename = "head.jpg";
	String filename_ = "head_.jpg";
	String fileuplod = "head";
	private HunterUserPo dto;

	/**
	 * Industry and function picked on another screen, passed in as Intent extras in initUI; save
	 * prefers them over dto's stored codes and the submit callback copies them into dto.
	 */
	private String hycode;// 行业code
	private String hyname;// 行业名称
	private String hypcode;// 行业父类code

	private final String zn = null;
	private String zncode;// 职能code
	private String znname;// 职能名称

	/**
	 * Non-blank when the screen was opened carrying a fresh industry/function choice; it decides
	 * which label setData shows, where the industry row navigates, and whether a successful save
	 * writes the choice into dto.
	 */
	private String source = null;

	@Override
	public void initData() {
		// A dto from the Intent wins; otherwise try the cache, and only when both are empty show
		// the progress dialog and fetch, leaving setData to the client 1 callback.
		if (null == dto) {
			log.d(dto + "===");
			dto = DataCache.getUser();
			log.d(dto + "===");
			if (null == dto) {
				godtenDialogShowOrCancle(true);
				HttpRequestAPIUtil.requestMyInfoResult(getClient(1));
			} else {
				setData();
			}
		} else {
			setData();
		}
	}

	/**
	 * 空值
	 */
	private boolean isEmpty(String str) {
		// Whitespace-only text counts as empty, so "   " is rejected like a blank field.
		return str.trim().equals("");
	}

	/**
	 * 保存
	 */
	private void save() {

		// Until the profile has loaded (or when its request failed) there is nothing to save.
		if (dto == null)
			return;
		// Checks run in order: English name, company (blank and hasBiaoqing), low salary present
		// and at least 10, low below high, high present and at most 999, then the industry label.
		// The first failure shows one toast and returns.
		if (!isEmpty(english.getText().toString())) {
			dto.setUserhEName(english.getText().toString());

			if (!isEmpty(company.getText().toString())) {

				if(CommonUtil.hasBiaoqing(company.getText().toString())){
					showNoRepeatToast("输入有特殊字符，请输入正确的内容");
					return;
				}
				
				dto.setUserhCompany(company.getText().toString());
				if (!isEmpty(aq.id(R.id.my_detailinfo_salery_low).getText()
						.toString())) {
					// With the two-character filter from setData, a low value that passes this
					// check lies between 10 and 99.
					if (Integer.parseInt(aq.id(R.id.my_detailinfo_salery_low)
							.getText().toString()) < 10) {
						showNoRepeatToast(ResUtil.s(this,
								R.string.act_mydetailinfo_sdsmaller10_t));
						return;
					} else {

						// A blank high value is let through here and rejected further down with
						// the "not null" message.
						if (!isEmpty(aq.id(R.id.my_detailinfo_salery_high)
								.getText().toString())
								&& Integer.parseInt(aq
										.id(R.id.my_detailinfo_salery_low)
										.getText().toString()) >= Integer
										.parseInt(aq
												.id(R.id.my_detailinfo_salery_high)
												.getText().toString())) {
							showNoRepeatToast(ResUtil.s(this,
									R.string.act_mydetailinfo_sdbiggersu_t));
							return;
						}

					}
					// dto is updated field by field as each check passes, so a later rejection
					// leaves these earlier values already written into dto.
					dto.setUserhSalaryLow(aq.id(
							R.id.my_detailinfo_salery_low).getText()
							.toString());
					log.d(aq.id(R.id.my_detailinfo_salery_high).getText()
							.toString()
							+ "==========");
					if (!isEmpty(aq.id(R.id.my_detailinfo_salery_high)
							.getText().toString())) {

						// 大于999提示
						if (Integer.parseInt(aq
								.id(R.id.my_detailinfo_salery_high).getText()
								.toString()) > 999) {
							// Example: low 15 with high 12 or 15 was already stopped by the low >=
							// high check; low 15 with high 1000 stops here.
							showNoRepeatToast(ResUtil.s(this,
									R.string.act_mydetailinfo_subigger999_t));
							return;
						}

						dto.setUserhSalaryHigh(aq.id(
								R.id.my_detailinfo_salery_high).getText()
								.toString());

						// Passes when the label is blank or shows a real selection; only the exact
						// placeholder text blocks the submit.
						if (StringUtils.isBlank(aq
								.id(R.id.my_detailinfo_industry).getText()
								.toString())
								|| !aq.id(R.id.my_detailinfo_industry)
										.getText().toString()
										.equals(DEFAULTIN)) {
							godtenDialogShowOrCancle(true);
							// Sends hycode and zncode when a new choice is pending, else dto's
							// stored industry and job title; the salaries are parsed back from the
							// strings just stored in dto, and the reply goes to the client 0
							// callback built in setClient.
							HttpRequestAPIUtil.requestSaveMyInfoResult(
									dto.getUserhEName(),
									dto.getUserhCompany(),
									StringUtils.isBlank(hycode) ? dto
											.getUserhIndustry() : hycode,
									dto.getUserhTitle(), Integer
											.parseInt(dto.getUserhSalaryLow()),
									Integer.parseInt(dto.getUserhSalaryHigh()),
									JSONUtils.procSpecialChar(dto
											.getUserhAchievement()), dto
											.getUserhDq(), dto
											.getUserhCellphone(), StringUtils
											.isBlank(zncode) ? dto
											.getUserhJobTitleNew() : zncode,
									getClient(0));
						} else {

							showNoRepeatToast(ResUtil.s(this,
									R.string.act_mydetailinfo_zn_t));
							return;
						}
					} else {
						showNoRepeatToast(ResUtil.s(this,
								R.string.act_mydetailinfo_sunotnull_t));
						return;
					}
				} else {
					showNoRepeatToast(ResUtil.s(this,
							R.string.act_mydetailinfo_sdnotnull_t));
					return;
				}
			} else {
				showNoRepeatToast(ResUtil.s(this,
						R.string.act_mydetailinfo_compnotnull_t));
				return;
			}
		} else {
			showNoRepeatToast(ResUtil.s(this,
					R.string.act_mydetailinfo_enamenotnull_t));
			return;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The action bar is rebuilt on every resume, and its right-hand title gets a fresh
		// listener that runs the same save as the bottom button.
		Global.setActionBarLayout(this, getSupportActionBar(),
				ResUtil.s(this, R.string.act_mydetailinfo_bar_t), true, false,
				true, ResUtil.s(this, R.string.save));
		TextView save = (TextView) getSupportActionBar().getCustomView()
				.findViewById(R.id.actionbar_title_right);
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				save();
			}
		});

	}

	/**
	 * 数据
	 */
	private void setData() {

		// Expects dto to be non-null; callers are initData and the client 1 success callback.
		ImageUtils
				.loadPhoto(
						this,
						dto.getUserhLogo(),
						aq.id(R.id.my_detailinfo_icon)
								.getImageView(),
						R.drawable.fragmeng_my_defual_icon);// 头像

		aq.id(R.id.my_detailinfo_name).text(dto.getUserhName());// 名称

		// 我的英文名
		english = aq.id(R.id.my_detailinfo_enlish).getEditText();
		english.setText(dto.getUserhEName());
        //设置最大字符为25
        InputFilter[] filters={new InputFilter.LengthFilter(25)};

        english.setFilters(filters);
        // The filter caps the name at 25 characters, and this watcher warns once the text reaches
        // 20, so the toast appears for lengths 20 to 25.
        english.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(s.length()>=20){
                    showNoRepeatToast(ResUtil.s(MyDetailInfoActivity.this,
                            R.string.act_mydetailinfo_enamelength_t));
                }
            }
        });

		// 公司
		company = aq.id(R.id.my_detailinfo_currentcompany)
				.text(dto.getUserhCompany()).getEditText();


        //设置最大字符为30
        InputFilter[] comp={new InputFilter.LengthFilter(30)};

        company.setFilters(comp);
        company.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Here the warning threshold equals the 30-character filter, so the toast appears
                // only when the limit is reached.
                if(s.length()>=30){
                    showNoRepeatToast(ResUtil.s(MyDetailInfoActivity.this,
                            R.string.act_mydetailinfo_complength_t));
                }
            }
        });

		// 行业／职能

        String text;
        // Without a pending choice the label comes from dto; with one it is built locally from
        // hyname and znname.
        if (StringUtils.isBlank(source)) {
            text = dto.getUserhIndustryNameG();
        } else {
            text = getUserhIndustryNameG();
        }

        // Placeholder text is drawn in red (#ff6555), any real label in gray (#666666).
        if (text.equals(DEFAULTIN)) {
            aq.id(R.id.my_detailinfo_industry)
                    .text(text)
                    .textColor(Color.parseColor("#ff6555"));
        } else {
            aq.id(R.id.my_detailinfo_industry)
                    .text(text)
                    .textColor(Color.parseColor("#666666"));
        }

		salaryLow = aq.id(R.id.my_detailinfo_salery_low)
				.text(dto.getUserhSalaryLow()).getEditText();

        //设置最大字符长度为2
        InputFilter[] low={new InputFilter.LengthFilter(2)};

        salaryLow.setFilters(low);

		salaryHigh = aq.id(R.id.my_detailinfo_salery_high)
				.text(dto.getUserhSalaryHigh()).getEditText();

        //设置最大字符长度为3
        InputFilter[] high={new InputFilter.LengthFilter(3)};

        salaryHigh.setFilters(high);

		aq.id(R.id.my_detailinfo_performance).text(dto
				.getUserhAchievement());// 成绩

		aq.id(R.id.my_detailinfo_city).text(dto
				.getUserhDqName());// 城市

	}

	/**
	 * 获得行业、职能字符处理
	 */
    public String getUserhIndustryNameG() {
		String ret = "";
		// Example: hyname "Finance" and znname "Sales,Marketing" give "Fina.../Sales、Marke...":
		// industry cut to 4 characters, each function to 5, joined by "、". No function name, or no
		// industry name, yields the placeholder.
		if (StringUtils.isBlank(znname)) {
			ret = DEFAULTIN;
		} else {
			if (!StringUtils.isBlank(hyname)) {
				// 逗号分割职能名称
				String[] zns = znname.split(",");
				StringBuffer sb = new StringBuffer();
				for (String zn : zns) {
					sb.append(ellipsize(zn, 5)).append("、");
				}
				// Strips the trailing "、" added after the last function; the buffer must hold more
				// than one character for this to run.
				if (sb.length() > 1) {
					sb.deleteCharAt(sb.length() - 1);
				}
				ret = ellipsize(hyname, 4) + "/" + sb.toString();
			} else { // 如果没有行业，职能也不显示
				ret = DEFAULTIN;
			}

		}
		return ret;
	}

	/**
	 * 字符处理，超过num位用...代替
	 */
	private String ellipsize(String str, int num) {
		// Blank input returns "" rather than null. Length counts UTF-16 chars, so ("Marketing", 5)
		// gives "Marke..." while ("Sales", 5) is unchanged.
		if (!StringUtils.isBlank(str)) {
			if (str.length() > num) {
				str = str.substring(0, num) + "...";
			}
		} else {
			str = "";
		}
		return str;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Dispatches on resultCode, not requestCode: 100 carries achievement text, 200 a CodePo
		// under "industry", 400 a city code and name. Each branch writes into dto, so dto must be
		// set; the achievement and city launchers return early when it is null.
		if (resultCode == 100) {
			if (!isEmpty(data.getStringExtra("content"))) {
				// Escaped "\n" sequences in the returned text become real line breaks in both the
				// view and dto.
				aq.id(R.id.my_detailinfo_performance).text(data
						.getStringExtra("content").replace("\\n", "\n"));
				dto.setUserhAchievement(data.getStringExtra("content").replace(
						"\\n", "\n"));
			}

		} else if (resultCode == 200) {
			// 行业
			CodePo po = (CodePo) data.getSerializableExtra("industry");
			aq.id(R.id.my_detailinfo_industry).text(po.getName());
			dto.setUserhIndustry(po.getCode());
			dto.setUserhIndustryName(po.getName());
		} else if (resultCode == 400) { // 城市返回
			String code = data.getStringExtra("citycode");
			String city = data.getStringExtra("mRegionText");
			aq.id(R.id.my_detailinfo_city).text(city);
			dto.setUserhDq(code);
			dto.setUserhDqName(city);
		}

	}

	@Override
	public void setClient() {
		// 提交
		getClient(0).init(new HttpCallback<BaseResult>() {

			@Override
			public void onResponse(BaseResult result, int statuscode,
					HttpClientParam... arg2) {
				godtenDialogShowOrCancle(false);
				if (!handlerReqFilter(result)) {

					if (isSucces(result)) {
						showNoRepeatToast(ResUtil.s(
								MyDetailInfoActivity.this, R.string.savesuc));
						// 改变数据
						if (!StringUtils.isBlank(source)) {
							dto.setUserhIndustry(hycode);
							dto.setUserhIndustryName(hyname);
							dto.setUserhJobTitleNew(zncode);
							dto.setUserhJobTitleNewName(znname);
							dto.setUserhBigIndustry(hypcode);
							dto.setCanModifyIndustry(false);
						}
						DataCache.setUser(dto);
						source = null;
						// 更新搜索界面
		                SearchEvent searchEvent = DaggerBaseEventInter.create().makeSearchEvent();
		                searchEvent.type=1;
		                EventBus.getDefault().post(searchEvent);
						
						// 通知我的界面刷新
						MyDetailEvent event = DaggerBaseEventInter.create().makeMyDetailEvent();
	                    event.setDto(dto);
	                    EventBus.getDefault().post(event);
						
						// 关闭页面
						MyDetailInfoActivity.this.finish();

					} else {
						ToastUtils.show(MyDetailInfoActivity.this, StringUtils
								.isBlank(result.getError()) ? "请求异常,请重试！" : result
								.getError());
					}

				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... arg1) {
				godtenDialogShowOrCancle(false);
				ToastUtils.show(MyDetailInfoActivity.this, StringUtils
						.isBlank(error.getMessage()) ? "请求异常,请重试！" : error
						.getMessage());
			}
		}, BaseResult.class);

		// 读取
		getClient(1).init(new HttpCallback<MyInfoResult>() {

			@Override
			public void onResponse(MyInfoResult result, int statuscode,
					HttpClientParam... arg2) {
				godtenDialogShowOrCancle(false);
				if (!handlerReqFilter(result)) {

					if (isSucces(result)) {
						// Caches the fetched profile and adopts it as dto before filling the
						// views.
						DataCache.setUser(result.getData());
						dto = result.getData();
						setData();
					} else {
						showNoRepeatToast(StringUtils
								.isBlank(result.getError()) ? "请求异常,请重试！" : result.getError());
					}

				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... arg1) {
				godtenDialogShowOrCancle(false);
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error
						.getMessage());
			}

		}, MyInfoResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.activity_my_detailinfo;
	}

	@Override
	public void initUI() {
		PullToRefreshScrollView mPullRefreshScrollView = ((PullToRefreshScrollView) aq.id(R.id.pull)
				.getView());
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

        Global.setNoLoadingLayout(mPullRefreshScrollView,true,true);

		// Must be assigned before the layout reports a size change, since the handler toggles this
		// button.
		save = aq.id(R.id.my_detailinfo_btn_save).getButton();

		heightChangedLinearLayout = (HeightChangedLayout) findViewById(R.id.changed_linear_layout);
		heightChangedLinearLayout.setLayoutSizeChangedListener(this);

		// Any of these extras may be absent; dto then stays null until initData fills it.
		dto = (HunterUserPo) getIntent().getSerializableExtra("dto");
		source = getIntent().getStringExtra("source");
		hyname = getIntent().getStringExtra("hyname");
		hycode = getIntent().getStringExtra("hycode");
		znname = getIntent().getStringExtra("znname");
		zncode = getIntent().getStringExtra("zncode");
		hypcode = getIntent().getStringExtra("hypcode");

		// 头像
		aq.id(R.id.my_detailinfo_icon).clickable(true)
				.clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});

		// 行业／职能
		aq.id(R.id.my_detailinfo_industry_rlayout)
				.clickable(true).clicked(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// With a pending choice, go straight to the function chooser when a function code
				// exists, else to the industry chooser. Without one, a stored job title opens the
				// function chooser in modify or no-modify mode depending on canModifyIndustry.
				if (!StringUtils.isBlank(source)) {
					// 当第一次直接选择职能
					if (!StringUtils.isBlank(zncode)) {
						gotoChoose("source_myinfo_modify", hycode, hyname, zncode,
								hypcode);
					} else {
						gotoIndustry();
					}

				} else {
					if (dto != null
							&& !StringUtils.isBlank(dto.getUserhJobTitleNew())) {
						// 核心职能
						gotoChoose(dto != null ? (dto.isCanModifyIndustry() ? "source_myinfo_modify" : "source_myinfo_nomofify") : "source_myinfo_modify", dto != null ? dto.getUserhIndustry() : "", dto != null ? dto.getUserhIndustryName() : "", dto != null ? dto
								.getUserhJobTitleNew() : "",dto != null ? dto.getUserhBigIndustry(): "");

					} else {
						gotoIndustry();
					}

				}
			}

		});

		//编辑成绩
		aq.id(R.id.my_detailinfo_performance_lin)
				.clickable(true).clicked(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The prefill below reads dto, so taps before the profile loads do nothing.
				if (dto == null)
					return;

				IntentUtil
						.openActivityAnim(MyDetailInfoActivity.this);
				Intent intent = new Intent(MyDetailInfoActivity.this,
						FeedBackActivity.class);
				intent.putExtra("isFeedBack", false);
				intent.putExtra("content", dto.getUserhAchievement() == null ? "" : dto.getUserhAchievement());
				// Request code 100 matches the result code that onActivityResult treats as
				// achievement text.
				startActivityForResult(intent, 100);
			}
		});

		//城市
        aq.id(R.id.my_detailinfo_city_rlayout)
                .clickable(true).clicked(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The prefill reads dto, so taps do nothing until it is loaded.
                if (dto == null)
                    return;
                IntentUtil
                        .openActivityAnim(MyDetailInfoActivity.this);
                Intent intent = new Intent(MyDetailInfoActivity.this,
                        HotCitiesChooseActivity.class);
                intent.putExtra("citycode", dto.getUserhDq());
                intent.putExtra("mRegionText", dto.getUserhDqName());
                // Request code 400 matches the result code onActivityResult treats as a city
                // choice.
                startActivityForResult(intent, 400);
            }
        });

        //保存
        aq.id(R.id.my_detailinfo_btn_save)
                .clickable(true).clicked(new OnClickListener() {

            @Override
            public void onClick(View v) {
                save();
            }
        });

		// Only a launch with source exactly "source_znchoose" shows this reminder to save the
		// chosen industry/function.
		if (!StringUtils.isBlank(source)
				&& source.equals("source_znchoose")) {
			showNoRepeatToast("行业／职能已选择，请保存");
		}

	}

    private void gotoIndustry() {

        IntentUtil
                .openActivityAnim(MyDetailInfoActivity.this);
        Intent intent = new Intent(MyDetailInfoActivity.this,
                IndustryChooseActivity.class);
        // When the label shows the placeholder, the chooser gets empty industry extras instead of
        // dto's stored values, so nothing is preselected.
        boolean isDefaultIndu = false;
        String label = aq.id(R.id.my_detailinfo_industry).getText().toString();
        if (!StringUtils.isBlank(label) && label.equals(DEFAULTIN)) {
            isDefaultIndu = true;
        }
        intent.putExtra("industry", dto != null ? (isDefaultIndu ? ""
                : dto.getUserhIndustry()) : "");
        intent.putExtra("industryname", dto != null ? (isDefaultIndu ? ""
                : dto.getUserhIndustryName()) : "");
        intent.putExtra("source", "source_myinfo_modify");
        startActivity(intent);
    }

	/**
	 * Every argument is forwarded unchanged as an Intent extra; the source parameter hides the
	 * field of the same name.
	 */
	private void gotoChoose(String source, String hycode, String hyname,
			String zncode, String pcode) {
		IntentUtil
				.openActivityAnim(MyDetailInfoActivity.this);
		Intent intent = new Intent(MyDetailInfoActivity.this,
				ZnChooseSearchActivity.class);
		intent.putExtra("hycode", hycode);
		intent.putExtra("hyname", hyname);
		intent.putExtra("zncode", zncode);
		intent.putExtra("hypcode", pcode);
		intent.putExtra("source", source);
		startActivity(intent);

	}

	Bitmap currentbitmap;

	/**
	 * On message 15 it puts currentbitmap into the avatar view, so the bitmap must be set before
	 * that message is sent.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 15) {
				aq.id(R.id.my_detailinfo_icon)
						.getImageView().setImageBitmap(
								currentbitmap);
			}
		}
	};
}

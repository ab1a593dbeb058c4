/*
 * Shows one resume as a web page and offers the actions the loaded detail allows: recommending to
 * a job or order, messaging the owner, and buying or viewing contact details. initUI reads the
 * encoded resume id and prepares the WebView cookies; initData then asks client 0 for the detail,
 * and its callback either shows an error state or toggles the bottom actions and loads the page
 * URL. The contact actions go through client 1 (the can-buy check) and client 2 (buying, or
 * fetching the phone number directly), and both end in popups anchored to the bottom layout. The
 * detail object, the popup field and the action bar button are shared by these callbacks.
 */
package com.calrero.godten.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.SearchPeopleItemDownLoadEvent;
import com.calrero.godten.modle.BuyResumePo;
import com.calrero.godten.modle.CanBuyResumePo;
import com.calrero.godten.modle.ResumeDetailPo;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.request.result.BuyResumeResult;
import com.calrero.godten.request.result.CanBuyResumeResult;
import com.calrero.godten.request.result.ResumeDetailResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.godten.widget.NetNotView.GetDataListener;
import com.calrero.godten.widget.SelectAddPopupWindow;
import com.calrero.swift.aq.AQuery;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.UserStoreUtil;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

/**
 * 简历详情
 *
 */
public class ResumeDetailActivity extends BaseActivity implements GetDataListener,OnClickListener {

    Logger log = new Logger(ResumeDetailActivity.class.getSimpleName());
    private WebView webView;
    /**
     * Encoded resume id taken from the launching intent in initUI; every request and every screen
     * opened from here passes it on unchanged, and it is null if the extra was absent.
     */
    private String resIdEncode;
    /**
     * Starts as an empty object and is replaced in the client 0 callback once a detail arrives, so
     * clicks that read usercId or name before the first load see the empty object's values.
     */
    private ResumeDetailPo mResumeDetailPo = new ResumeDetailPo();
    /**
     * Retry view shown when the detail cannot be loaded; its retry reaches onGetData, which
     * reloads through initData.
     */
    NetNotView nonet;
    /**
     * Holds whichever bottom popup was built last, the purchase confirmation or the failure
     * notice; their click handlers dismiss through this field, so they always act on the most
     * recent popup.
     */
    SelectAddPopupWindow menuWindow;
    /**
     * Right-hand action bar text, captured in onResume so setActionRightState can hide it on
     * errors; it stays null until the first onResume.
     */
    private TextView right = null;
    
    @Override
    protected void onResume() {
        super.onResume();
        // The action bar is rebuilt on every resume; the right button opens the notes screen and
        // reads usercId from mResumeDetailPo when tapped, not when the bar is built.
        Global.setActionBarLayout(this, getSupportActionBar(), ResUtil.s(this, R.string.resume_detail), true, false, true, ResUtil.s(this, R.string.people_notes), new OnClickListener() {
        
            @Override
            public void onClick(View v) {
                IntentUtil.openActivityAnim(ResumeDetailActivity.this);
                startActivity(new Intent(ResumeDetailActivity.this, ResumeNotesActivity.class).putExtra("resIdEncode", resIdEncode)
                        .putExtra("usercId", mResumeDetailPo.getUsercId()));
            }
        });
        right = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.actionbar_title_right);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 119 is the request code used when showErrorMsgData opens the verification screen for
        // server code "0119"; success reloads the detail, and any other result, including back,
        // closes this screen.
        if (requestCode == 119) {
            if (resultCode == YzmActivity.resulSucCode) {
                initData();
            } else {
                finish();
            }
        }
    }
    
    @Override
    public void onClick(View v) {
    
    }
    
    /**
     * Analytics events are sent only when UMENG_RELEASE is set; navigation happens either way.
     */
    private void goCanRecommendOrder() {
        IntentUtil.openActivityAnim(ResumeDetailActivity.this);
        if (GlobalContants.UMENG_RELEASE) {
            MobclickAgent.onEvent(this, "canrecommendorder", getResources().getString(R.string.umeng_canrecommendorder));// 代表可推荐的订单
        }
        startActivity(new Intent(ResumeDetailActivity.this, RecommendOrderListActivity.class).putExtra("usercId", mResumeDetailPo.getUsercId()).putExtra("resIdEncode", resIdEncode));
    }
    
    /**
     * Fetches the phone number directly on client 2, so the reply is parsed as a BuyResumeResult
     * and ends in the same call popup as a completed purchase.
     */
    private void watchTel() {
        godtenDialogShowOrCancle(true);
        if (GlobalContants.UMENG_RELEASE) {
            MobclickAgent.onEvent(this, "watchtel", getResources().getString(R.string.umeng_watchtel));
        }
        HttpRequestAPIUtil.requestResumeTel(getClient(2), resIdEncode, true);
    }
    
    /**
     * Starts the purchase flow: client 1 answers whether and how the resume can be bought, and
     * showCanBuyResumeData then asks for confirmation.
     */
    private void watchContact() {
        godtenDialogShowOrCancle(true);
        if (GlobalContants.UMENG_RELEASE) {
            MobclickAgent.onEvent(this, "watchcontact", getResources().getString(R.string.umeng_watchcontact));
        }
        HttpRequestAPIUtil.requestCanBuyResumeResult(getClient(1), resIdEncode, true);
    }
    
    private void goMessageDetail() {
        if (GlobalContants.UMENG_RELEASE) {
            MobclickAgent.onEvent(this, "message_user", getResources().getString(R.string.message_user));
        }
        // usercId is turned into a String for the message screen; layout2, which calls this, is
        // hidden by showData whenever usercId is null.
        startActivity(new Intent(ResumeDetailActivity.this, NewMessageDetailActivity.class).putExtra("userchId", Integer.toString(mResumeDetailPo.getUsercId())).putExtra("userchname",
                mResumeDetailPo.getUsercName()));
    }
    
    private void goRunningJodList() {
        IntentUtil.openActivityAnim(ResumeDetailActivity.this);
        if (GlobalContants.UMENG_RELEASE) {
            MobclickAgent.onEvent(this, "runningjodlist", getResources().getString(R.string.umeng_runningjodlist));// 可以推荐的职位列表
        }
        startActivity(new Intent(ResumeDetailActivity.this, RunnningJobListActivity.class).putExtra("usercId", mResumeDetailPo.getUsercId()).putExtra("name", mResumeDetailPo.getUsercName()));
    }
    
    /**
     * Retry hook from the no-network view; it simply repeats the initial load.
     */
    @Override
    public void onGetData() {
        initData();
    }
    
    @Override
    public void initData() {
        godtenDialogShowOrCancle(true);
        HttpRequestAPIUtil.requestResumeDetailResult(getClient(0), resIdEncode, false);
    }
    
    private void showData(ResumeDetailPo resumeDetailPo) {
        // The bottom bar and web view become visible only after a detail arrives; each action
        // layout is then shown or hidden from the detail's flags.
        aq.id(R.id.resume_detail_bottom_layout).visible();
        aq.id(R.id.resume_detail_webView).visible();
        // Recommending to a job and messaging both need the owner's user id, so both layouts hide
        // together when it is missing.
        if (resumeDetailPo.getUsercId() == null) {
            aq.id(R.id.resume_detail_layout1).gone();
            aq.id(R.id.resume_detail_layout2).gone();
        } else {
            aq.id(R.id.resume_detail_layout1).visible();
            aq.id(R.id.resume_detail_layout2).visible();
        }
        if (!resumeDetailPo.isShowBuyResumeBtn()) {
            aq.id(R.id.resume_detail_layout3).gone();
        } else {
            aq.id(R.id.resume_detail_layout3).visible();
        }
        if (!resumeDetailPo.isShowTelBtn()) {
            aq.id(R.id.resume_detail_layout4).gone();
        } else {
            aq.id(R.id.resume_detail_layout4).visible();
        }
        if (!resumeDetailPo.isShowRecommendBtn()) {
            aq.id(R.id.resume_detail_layout5).gone();
        } else {
            aq.id(R.id.resume_detail_layout5).visible();
        }
        // The page URL comes from the detail and gets an extra client id query parameter through
        // CommonUtil.addUrlParam; the cookies set in setWebViewSetting go with this request.
        webView.loadUrl(CommonUtil.addUrlParam(resumeDetailPo.getResDetailUrl(), "clientId=90005"));
    }
    
    private void showCanBuyResumeData(final CanBuyResumeResult result) {
        // The outer listener does nothing; the cancel and confirm buttons get their own listeners
        // below.
        menuWindow = new SelectAddPopupWindow(ResumeDetailActivity.this, new OnClickListener() {
        
            @Override
            public void onClick(View v) {
            }
        }, R.layout.window_canbuyresume);
        menuWindow.getContentView().findViewById(R.id.window_canbuyresume_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });
        menuWindow.getContentView().findViewById(R.id.window_canbuyresume_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends the buy request on client 2 with the buyType from the can-buy
                // answer, so the server is told which kind of purchase the user accepted.
                menuWindow.dismiss();
                godtenDialogShowOrCancle(true);
                HttpRequestAPIUtil.requestbuyResume(getClient(2), resIdEncode, result.getData().getBuyType(), true);
            }
        });
        String title = "";
        // Tests run in this order and the first suffix that matches picks the title, so a buyType
        // ending in more than one constant gets the earliest; anything unmatched uses the generic
        // title.
        if (result.getData().getBuyType().endsWith(CanBuyResumePo.BUYTYPECLT)) {
            title = getString(R.string.canbuyresume_title_clt);
        } else if (result.getData().getBuyType().endsWith(CanBuyResumePo.BUYTYPEFREE)) {
            title = getString(R.string.canbuyresume_title_mf);
        } else if (result.getData().getBuyType().endsWith(CanBuyResumePo.BUYTYPETQFREE)) {
            title = getString(R.string.canbuyresume_title_zero);
        } else if (result.getData().getBuyType().endsWith(CanBuyResumePo.BUYTYPETQHALF)) {
            title = getString(R.string.canbuyresume_title_zhe);
        } else {
            title = getString(R.string.canbuyresume_title);
        }
        menuWindow.setTextView(R.id.window_canbuyresume_title, title);
        // The extra message line is made visible only when the server sent a non-blank message.
        if (!StringUtils.isBlank(result.getData().getMsg())) {
            menuWindow.getCurrentView().findViewById(R.id.window_canbuyresume_content2).setVisibility(View.VISIBLE);
            menuWindow.setTextView(R.id.window_canbuyresume_content2, result.getData().getMsg());
        }
        
        TextView content = (TextView) menuWindow.getCurrentView().findViewById(R.id.window_canbuyresume_content);
        // Builds grey and dark text around the gold coin cost, e.g. a cost of 5 reads as "将花费 5 金币
        // 查看联系方式！".
        content.setText(Html.fromHtml("<font  color='#666666'>将花费</font>" + "<font  color='#333333'> " + result.getData().getGoldCoin() + " </font>" + "<font  color='#666666'>金币 查看联系方式！</font>"));
        menuWindow.showAtLocation(aq.id(R.id.resume_detail_bottom_layout).getView(), Gravity.BOTTOM, 0, 0);
    }
    
    private void showBuyResumeData(BuyResumeResult result) {
        final BuyResumePo po = result.getData();
        // If the buy button was showing, the purchase changes what the detail offers, so the
        // detail is reloaded and an event carrying resIdEncode is posted on the default EventBus;
        // a direct phone lookup from layout4 skips this when that flag is off.
        if (mResumeDetailPo.isShowBuyResumeBtn()) {
            initData();
            SearchPeopleItemDownLoadEvent event = DaggerBaseEventInter.create().makeSearchPeopleItemDownLoadEvent();
            event.setResEncodeId(resIdEncode);
            EventBus.getDefault().post(event);
        }
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        final View view = inflater.inflate(R.layout.window_myorder_call, null);
        final AQuery aqu = new AQuery(view);
        // The popup fills the screen with a transparent background and takes focus, so touches
        // outside the call panel reach the content view's touch listener below.
        final PopupWindow pop = new PopupWindow(view);
        int h = this.getWindowManager().getDefaultDisplay().getHeight();
        int w = this.getWindowManager().getDefaultDisplay().getWidth();
        pop.setContentView(view);
        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x0);
        // 设置弹出窗体的背景
        pop.setBackgroundDrawable(dw);
        // 点击外部隐藏  
        view.setOnTouchListener(new OnTouchListener() {
        
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The call panel's top edge marks the outside area: with a top of 800 px, lifting
                // a finger at y 300 dismisses the popup, while y 900 leaves it open; the listener
                // returns true so every touch is consumed.
                int height = view.findViewById(R.id.window_myorder_call_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        pop.dismiss();
                    }
                }
                return true;
            }
        });
        aqu.id(R.id.window_myorder_call_name).text(Html.fromHtml("<font  color='#666666'>您确认拨打经理人</font>" + "<font  color='#333333'> " + po.getResName() + " </font>" + "<font  color='#666666'>的电话吗？</font>"));
        // Without an extension only the number is shown, highlighted; with one, the number reads
        // "010-1234 转 56" and the extension is highlighted.
        if (StringUtils.isBlank(po.getResTelChild())) {
            aqu.id(R.id.window_myorder_call_phone).text(Html.fromHtml("<font  color='#ff6555'>" + po.getResTel() + " </font>"));
        } else {
            aqu.id(R.id.window_myorder_call_phone).text(Html.fromHtml("<font  color='#333333'>" + po.getResTel() + " 转 </font>" + "<font  color='#ff6555'>" + po.getResTelChild() + " </font>"));
        }
        
        aqu.id(R.id.window_myorder_call_cancle).clickable(true).clicked(new OnClickListener() {
        
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        aqu.id(R.id.window_myorder_call_cinfirm).clickable(true).clicked(new OnClickListener() {
        
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // The CALL_PHONE permission is checked when confirm is tapped; if denied, a toast
                // asks the user to grant it and no call is made.
                if (getApplicationContext()
                        .checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
                    showNoRepeatToast("没有打电话权限，请设置");
                }else if (getApplicationContext()
                        .checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED && po != null) {
                    Intent intent;
                    if (StringUtils.isBlank(po.getResTelChild())) {
                        intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + po.getResTel()));
                    } else {
                        // The extension follows a comma in the tel URI, e.g. number 010-1234 and
                        // extension 56 give "tel:010-1234,56".
                        intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + po.getResTel() + "," + po.getResTelChild()));
                    }
                    startActivity(intent);
                }
            }
        });
        pop.showAtLocation(aq.id(R.id.resume_detail_bottom_layout).getView(), Gravity.BOTTOM, 0, 0);
    }
    
    /**
     * Returns true when the response code needs its own screen, which tells the client 0 callback
     * to stop: "4001" and "4015" hide the right button and show a no-data layout, and "0119" opens
     * verification with request code 119. A null result or any other code returns false.
     */
    private boolean showErrorMsgData(ResumeDetailResult r) {
        boolean isError = false;
        if (r != null) {
            String code = r.getCode();
            if (code.equals("4001")) {// 简历审核中
                setActionRightState(View.GONE);
                Global.showNoDataLayout(aq, ResUtil.s(this, R.string.resume_detail_shenhe), R.drawable.login_failure_noapproval, false, null);
                isError = true;
            } else if (code.equals("0119")) {// 需要验证
                IntentUtil.openActivityAnim(ResumeDetailActivity.this);
                startActivityForResult(new Intent(ResumeDetailActivity.this, YzmActivity.class), 119);
                isError = true;
            } else if (code.equals("4015")) {// 简历不存在
                setActionRightState(View.GONE);
                Global.showNoDataLayout(aq, ResUtil.s(this, R.string.resume_detail_noexit), R.drawable.login_failure_noapproval, false, null);
                isError = true;
            }
        }
        return isError;
    }
    
    /**
     * Null-safe because right is set only in onResume, while a response can arrive before that.
     */
    private void setActionRightState(int viewState) {
        if (right != null) {
            right.setVisibility(viewState);
        }
    }
    
    /**
     * Shared by clients 1 and 2; it returns true only when it has shown a failure popup, so the
     * caller should stop.
     */
    private boolean showErrorCanBuyResumeResult(BaseResult result) {
        boolean isError = true;
        
        // A null result counts as no error here, so the caller reaches its own null check and
        // shows a toast.
        if (result == null) {
            isError = false;
        } else if (result.getFlag() != 1) {
            menuWindow = new SelectAddPopupWindow(ResumeDetailActivity.this, new OnClickListener() {
            
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.cancel:
                            menuWindow.dismiss();
                            break;
                        case R.id.confrim:
                            menuWindow.dismiss();
                            break;
                    }
                }
            }, R.layout.window_order_state);
            String msg = result.getMsg();
            if (StringUtils.isBlank(msg)) {
                msg = "请求异常,请重试！";
            }
            menuWindow.setTextView(R.id.text, msg);
            menuWindow.setTextView(R.id.confrim, getString(R.string.canbuyresume_know));
            menuWindow.showAtLocation(aq.id(R.id.resume_detail_bottom_layout).getView(), Gravity.BOTTOM, 0, 0);
        } else {
            isError = false;
        }
        return isError;
    }
    
    private void setListener() {
        // Touch listeners are used instead of click listeners so each icon can switch to its
        // pressed image while the finger is down.
        aq.id(R.id.resume_detail_layout1).getView().setOnTouchListener(touchListener);
        aq.id(R.id.resume_detail_layout2).getView().setOnTouchListener(touchListener);
        aq.id(R.id.resume_detail_layout3).getView().setOnTouchListener(touchListener);
        aq.id(R.id.resume_detail_layout4).getView().setOnTouchListener(touchListener);
        aq.id(R.id.resume_detail_layout5).getView().setOnTouchListener(touchListener);
    }
    
    OnTouchListener touchListener = new OnTouchListener() {
    
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int id = v.getId();
            switch (id) {
                case R.id.resume_detail_layout1:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        aq.id(R.id.resume_detail_img1).getImageView().setImageResource(R.drawable.tjzw_pressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        aq.id(R.id.resume_detail_img1).getImageView().setImageResource(R.drawable.tjzw);
                        goRunningJodList();// 可以推荐的职位列表
                    }
                    break;
                case R.id.resume_detail_layout2:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        aq.id(R.id.resume_detail_img2).getImageView().setImageResource(R.drawable.sx_pressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        aq.id(R.id.resume_detail_img2).getImageView().setImageResource(R.drawable.sx);
                        goMessageDetail();
                    }
                    break;
                case R.id.resume_detail_layout3:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        aq.id(R.id.resume_detail_img3).getImageView().setImageResource(R.drawable.tel_pressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        aq.id(R.id.resume_detail_img3).getImageView().setImageResource(R.drawable.tel);
                        watchContact();
                    }
                    break;
                case R.id.resume_detail_layout4:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        aq.id(R.id.resume_detail_img4).getImageView().setImageResource(R.drawable.tel_pressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        aq.id(R.id.resume_detail_img4).getImageView().setImageResource(R.drawable.tel);
                        watchTel();
                    }
                    break;
                case R.id.resume_detail_layout5:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        aq.id(R.id.resume_detail_img5).getImageView().setImageResource(R.drawable.tjrx_pressed);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        aq.id(R.id.resume_detail_img5).getImageView().setImageResource(R.drawable.tjrx);
                        goCanRecommendOrder();// 可推荐的订单
                    }
                    break;
            }
            return true;
        }
    };
    
    /**
     * Must run before showData loads the page, because the page relies on the cookies set here.
     */
    private void setWebViewSetting(WebView webView) {
        // CookieSyncManager must be created before CookieManager is used on older Android
        // versions, and its sync call pushes the cookies to storage.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        try {
            // Session key, URL-encoded login name, user id and user kind are sent to the resume
            // host as secure cookies across the parent domain, so the web page sees the same
            // signed-in user as the app.
            cookieManager.setCookie("https://mh.jobsite.example/resume/", "lt_auth=" + CommonUtil.getSessionKey() + ";path=/;domain=.jobsite.example;sessionOnly=false;secure");
            log.d("session cookie set");
            cookieManager.setCookie("https://mh.jobsite.example/resume/", "user_login=" + URLEncoder.encode(CommonUtil.getUserLoginName(), "utf-8") + ";path=/;domain=.jobsite.example;sessionOnly=false;secure");
            log.d("name=" + URLEncoder.encode(CommonUtil.getUserLoginName(), "utf-8"));
            cookieManager.setCookie("https://mh.jobsite.example/resume/", "user_id=" + CommonUtil.getUserId() + ";path=/;domain=.jobsite.example;sessionOnly=false;secure");
            log.d("userid=" + CommonUtil.getUserId());
            cookieManager.setCookie("https://mh.jobsite.example/resume/", "user_kind=" + UserStoreUtil.getUserKind(this) + ";path=/;domain=.jobsite.example;sessionOnly=false;secure");
            log.d("kind=" + UserStoreUtil.getUserKind(this));
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {// 重定向
                // Every link and redirect loads inside this WebView rather than opening another
                // app.
                view.loadUrl(url);
                return true;
            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // 当加载网页发生错误的时候返回的错误码，description 错误的描述信息，failingUrl 发生错误的时候正在访问的url
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading dialog shown by initData once the page itself has finished
                // loading.
                godtenDialogShowOrCancle(false);
            }
        });
        // SINGLE_COLUMN reflows page content to the screen width.
        webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);// 自适应手机屏幕
    }
    
    /**
     * Entry point for other screens: it passes the encoded id under the "resIdEncode" extra that
     * initUI reads back.
     */
    public static void goToResumeDetail(Activity activity, String resIdEncode) {
        IntentUtil.openActivityAnim(activity);
        if (GlobalContants.UMENG_RELEASE) {
            MobclickAgent.onEvent(activity, "resumedetail", activity.getResources().getString(R.string.umeng_resume_detail));
        }
        activity.startActivity(new Intent(activity, ResumeDetailActivity.class).putExtra("resIdEncode", resIdEncode));
    }
    
    @Override
    public void setClient() {
        // Client 0 carries the detail request from initData; clients 1 and 2 below carry the
        // can-buy check and the buy or phone requests.
        getClient(0).init(new HttpCallback<ResumeDetailResult>() {
        
            @Override
            public void onResponse(ResumeDetailResult result, int statuscode, HttpClientParam... params) {
                godtenDialogShowOrCancle(false);
                // handlerReqFilter gets the first look at the result; if it or showErrorMsgData
                // handles it, nothing else changes, so the right button keeps its current state.
                if (handlerReqFilter(result) || showErrorMsgData(result)) {
                    return;
                }
                setActionRightState(View.VISIBLE);
                // A successful reply replaces mResumeDetailPo before showData, so later actions
                // read the new owner id and flags.
                if (result != null && result.getData() != null) {
                    nonet.cancel();
                    mResumeDetailPo = result.getData();
                    showData(result.getData());
                } else {
                    godtenDialogShowOrCancle(false);
                    nonet.show();
                }
            }
        
            @Override
            public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
                // A network failure hides the notes button, since there is no detail for it to
                // use, and offers a retry.
                setActionRightState(View.GONE);
                godtenDialogShowOrCancle(false);
                nonet.show();
            }
        }, ResumeDetailResult.class);
        getClient(1).init(new HttpCallback<CanBuyResumeResult>() {
        
            @Override
            public void onResponse(CanBuyResumeResult result, int statuscode, HttpClientParam... params) {
                godtenDialogShowOrCancle(false);
                // Both filters run before the null check, so a failure popup and the generic toast
                // never appear together.
                if (handlerReqFilter(result) || showErrorCanBuyResumeResult(result)) {
                    return;
                }
                // Only a result with data can drive the confirmation popup, which reads buyType,
                // msg and goldCoin from it.
                if (result != null && result.getData() != null) {
                    nonet.cancel();
                    showCanBuyResumeData(result);
                } else {
                    showNoRepeatToast("接口返回错误");
                }
            }
        
            @Override
            public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
                godtenDialogShowOrCancle(false);
                showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
            }
        }, CanBuyResumeResult.class);
        // Serves both the confirmed purchase and the direct phone lookup; on success it shows the
        // call popup.
        getClient(2).init(new HttpCallback<BuyResumeResult>() {
        
            @Override
            public void onResponse(BuyResumeResult result, int statuscode, HttpClientParam... params) {
                godtenDialogShowOrCancle(false);
                if (handlerReqFilter(result) || showErrorCanBuyResumeResult(result)) {
                    return;
                }
                if (result != null && result.getData() != null) {
                    nonet.cancel();
                    showBuyResumeData(result);
                } else {
                    showNoRepeatToast("请求异常,请重试！");
                }
            }
        
            @Override
            public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
                godtenDialogShowOrCancle(false);
                showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
            }
        }, BuyResumeResult.class);
    }
    
    /**
     * Layout that BaseActivity inflates for this screen; initUI looks up its views.
     */
    @Override
    public int initResource() {
        return R.layout.activity_resumedetail_main;
    }
    
    @Override
    public void initUI() {
        // The web view is found first so setWebViewSetting below can configure it.
        webView = (WebView) view.findViewById(R.id.resume_detail_webView);
        
        nonet = (NetNotView) aq.id(R.id.not_empty).getView();
        nonet.setGetDataListener(this);
        // Read before setListener and setWebViewSetting so that any request or screen started
        // afterwards already has the id.
        resIdEncode = getIntent().getStringExtra("resIdEncode");
        setListener();
        setWebViewSetting(webView);
    }
    
}

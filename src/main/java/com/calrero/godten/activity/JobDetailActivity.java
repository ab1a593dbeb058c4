/*
 * Shows a job's detail page in a WebView. initData requests the job by the "jobid" extra, and the
 * callback from setClient loads the URL returned by the server, with a client id parameter added,
 * into a WebView that setWebViewSetting prepared with login cookies. The loading dialog opened by
 * initData stays up through the page load and is closed by the WebViewClient when the page
 * finishes, or by the callback on failure. The retry view and a result of 100 from the resume
 * detail screen both rerun initData.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.modle.ResumeDetailPo;
import com.calrero.godten.request.result.JobDetailResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.godten.widget.SelectAddPopupWindow;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.UserStoreUtil;

import java.net.URLEncoder;

public class JobDetailActivity extends BaseActivity implements NetNotView.GetDataListener{

	Logger log = new Logger("ResumeDetailActivity");

	private ResumeDetailPo mResumeDetailPo;

	SelectAddPopupWindow menuWindow;

	NetNotView nonet;

	private String resIdEncode;
	private int jobid;
	private WebView webView;

	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(),
				ResUtil.s(this, R.string.job_detail),
				true, false, false, "", null);
	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for this request code are handled: 100 reloads the detail, and any other
		// result code shows the no-data layout with the resume_detail_yzm text and icon.
		if (requestCode == R.layout.activity_resumedetail_main) {
			if (resultCode == 100) {
				initData();
			} else {
				Global.showNoDataLayout(aq, ResUtil.s(this, R.string.resume_detail_yzm),
						R.drawable.icon_companyorder_noscore, false, null);
			}
		}

	}

	@Override
	public void onGetData() {
		initData();
	}
	
	@Override
	public void initData() {
		// Not closed on success in setClient; onPageFinished closes it once the page has loaded.
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestJobDetailResult(getClient(0),jobid);
	}

	private void setWebViewSetting(WebView webView)
	{
		// The WebView session is built from the app's login: session key, URL-encoded login name,
		// user id and user kind are each written as a secure, domain-wide cookie and then synced,
		// so the loaded page sees the same user.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
	    cookieManager.setAcceptCookie(true);
			//将app中已登录的会话信息写入webview的cookie，使webview无需用户手动登录。
			  
			   try{ 
				
			     cookieManager.setCookie("https://mh.jobsite.example/resume/", "lt_auth="+CommonUtil.getSessionKey()+";path=/;domain=.jobsite.example;sessionOnly=false;secure");
			     
			     // A failure in any step here, such as encoding the login name, skips the cookies
			     // after it and the sync, but the WebViewClient below is still installed.
			     cookieManager.setCookie("https://mh.jobsite.example/resume/", "user_login="+URLEncoder.encode(CommonUtil.getUserLoginName(),"utf-8")+";path=/;domain=.jobsite.example;sessionOnly=false;secure");
			     log.d("name="+URLEncoder.encode(CommonUtil.getUserLoginName(),"utf-8"));
			     
			     cookieManager.setCookie("https://mh.jobsite.example/resume/", "user_id="+CommonUtil.getUserId()+";path=/;domain=.jobsite.example;sessionOnly=false;secure");
			     log.d("userid="+CommonUtil.getUserId());

			     cookieManager.setCookie("https://mh.jobsite.example/resume/", "user_kind="+UserStoreUtil.getUserKind(this)+";path=/;domain=.jobsite.example;sessionOnly=false;secure");
			     log.d("kind="+UserStoreUtil.getUserKind(this));
			     CookieSyncManager.getInstance().sync();


			   }catch(Exception e){
			    e.printStackTrace();
			   }
		// 设置模式webviewClient
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Each link is loaded inside this WebView, and returning true keeps the system
				// from handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Closes the dialog opened in initData, for the first page and for any later link.
				godtenDialogShowOrCancle(false);
			}

		});

		// 支持内容重新布局
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<JobDetailResult>() {

			@Override
			public void onResponse(final JobDetailResult result, int code, HttpClientParam... params) {
				// A filtered response ends handling without closing the dialog here.
				if (!handlerReqFilter(result)) {
					// Success needs non-null data; the WebView is made visible and loaded, and the
					// dialog stays until onPageFinished.
					if (isSucces(result) && result.getData() != null) {
						nonet.cancel();
						webView.setVisibility(View.VISIBLE);
						webView.loadUrl(CommonUtil.addUrlParam(result.getData()
								.getUrl(), "clientId=CLIENT_ID_PLACEHOLDER"));
					} else {
						godtenDialogShowOrCancle(false);
						nonet.show();
						showNoRepeatToast(StringUtils.isBlank(result.getError()) ? "请求异常,请重试！" : result.getError());
					}
				}
				
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				// Network failures show the retry view but no toast.
				godtenDialogShowOrCancle(false);
				nonet.show();
			}
		}, JobDetailResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.activity_jobdetail_main;
	}

	@Override
	public void initUI() {
		webView = (WebView) view.findViewById(R.id.resume_detail_webView);
		nonet = (NetNotView) aq.id(R.id.not_empty).getView();
		nonet.setGetDataListener(this);
		// A missing extra gives job id 0, which is still sent to the server.
		jobid = getIntent().getIntExtra("jobid",0);
		// The loadUrl in the response callback relies on the cookies and WebViewClient set up
		// here.
		setWebViewSetting(webView);
	}
}

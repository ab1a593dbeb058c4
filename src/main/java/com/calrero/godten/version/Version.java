/*
 * Asks the server about app updates and shows the dialogs that can start an APK download.
 * checkVersion stores its context in a static field and sends the request. Its callback caches the
 * server's update code in shared preferences and branches on it: 0 shows an optional update
 * dialog, 1 shows a non-cancelable one, and -1 shows a latest-version notice only when
 * showIfLatest is set. The update buttons call initProgressBar, which builds the static
 * progressDialog from the stored context, then start a NotificationDownloader with that dialog. So
 * checkVersion must have run before initProgressBar.
 */
package com.calrero.godten.version;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.calrero.godten.R;
import com.calrero.godten.app.LpCoreApplication;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.modle.VersionPo;
import com.calrero.godten.request.result.UpdateVersionResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.BaseHttpClient;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.httpclient.inters.impl.HttpClientFactory;
import com.calrero.swift.util.NetUtil;
import com.calrero.swift.util.SharedPreferencesManager;
import com.calrero.swift.util.ToastUtils;

import java.util.HashMap;

public class Version {
    static Logger logger = new Logger(Version.class.getSimpleName());
    /**
     * Set by checkVersion and read by initProgressBar, even when updateDialog is given its own
     * context.
     */
    private static Context ctx; 
    /**
     * Preference file and key under which the last update code is cached.
     */
    private static final String VERSION_FILE ="version_file";
    private static final String VERSION_UPDATEKEY ="update";

    /**
     * Cleared by every button handler and on request error, and read and written only through the
     * synchronized accessors below.
     */
    private static boolean isClick;
    /**
     * Replaced on each initProgressBar call. The running downloader holds its own reference to the
     * instance it was given.
     */
    public static ProgressDialog progressDialog;
    public synchronized static boolean isClick() {
        return isClick;
    }

    public synchronized static void setClick(boolean isClick) {
        Version.isClick = isClick;
    }

    public static void checkVersion(final Context context,final boolean showIfLatest) {
    	ctx=context;
        // The version request is sent with an empty parameter map.
        HashMap<String, Object> params = new HashMap<String, Object>();
        BaseHttpClient client = HttpClientFactory.getInstance().buildHttpClient(new HttpCallback<UpdateVersionResult>() {
            @Override
            public void onResponse(UpdateVersionResult result,int statuscode, HttpClientParam... params) {
                if (result != null && result.getData()!=null) {
                    final VersionPo version = result.getData();
                    logger.i("Version=============onResponse====" + version);
                    //缓存版本更新
                    SharedPreferencesManager.putInt(VERSION_FILE, VERSION_UPDATEKEY, version.getUpdate());
                    if (version.getUpdate() == 0) {
                        updateDialog(context, version);
                    }else if(version.getUpdate() == -1 && showIfLatest) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(context.getResources().getString(R.string.tips_update, version.getVersionName()));
						builder.setMessage(
								"您使用的已经是最新版本" + version.getVersionName() + "版");
                        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setClick(false);
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else if (version.getUpdate() == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(context.getResources().getString(R.string.tips_update, version.getVersionName()));
                        builder.setMessage(version.getChangeLog());
                        builder.setPositiveButton(R.string.txt_update_immediately, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setClick(false);
                                initProgressBar();
                                new NotificationDownloader(
                                		version.getUrl(), null,
                						context, progressDialog).start();
                            }
                        });
                        Dialog dg = builder.create();
                        // Non-cancelable, so back presses and outside taps cannot dismiss it.
                        dg.setCancelable(false);
                        dg.show();
                    }
                }
            }

            @Override
            public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
                // On error, only a log line is written and isClick is cleared. The user sees no
                // dialog.
                logger.i("Version=============onErrorResponse=" + error.getMessage());
                setClick(false);
            }
        }, UpdateVersionResult.class);

        // Sends the request. The result arrives later through the callback built above.
        HttpRequestAPIUtil.checkVersion(params, client);
    }
    
	/**
	 * Optional update dialog with update and skip buttons.
	 */
	static void updateDialog(final Context ctx,final VersionPo version){

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(ctx.getResources().getString(R.string.tips_update, version.getVersionName()));
        builder.setMessage(version.getChangeLog());
        builder.setPositiveButton(R.string.txt_update_immediately, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	setClick(false);
				// The network check uses the application context, not the dialog's context.
				if (!NetUtil.checkNet(LpCoreApplication
						.getAppContext())) {
					ToastUtils.show(ctx,
							"网络不给力！");
				} else {
					// The GlobalContants flag is set before the downloader starts, so a second tap
					// while a download is running does nothing.
					if (!GlobalContants.isDownloading()) {
						GlobalContants.setDownloading(true);
						initProgressBar();
						new NotificationDownloader(version.getUrl(),
								null , ctx,progressDialog).start();
					}
	            }
            }
        });
        // Skipping only dismisses the dialog. The cached update code stays as stored.
        builder.setNegativeButton(R.string.txt_noupdate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	setClick(false);
                dialog.dismiss();
            }
        });
        builder.create().show();
		
	}
	
	/**
	 * Shown at once as a horizontal, non-cancelable bar. The downloader sets its maximum and
	 * progress later.
	 */
	public static void initProgressBar() {
		progressDialog = new ProgressDialog(ctx);
		progressDialog.setIcon(R.drawable.ic_launcher);
		progressDialog.setMessage("正在下载:示例应用");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}

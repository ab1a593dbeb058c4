/*
 * Application subclass whose onCreate records itself as the global context, then sets up crash
 * capture, the map SDK and base libraries, configuration constants, the local database and the
 * image loader. Order matters here. mContext is set first because init(), initDB() and
 * initImageLoader read it. Configuration values are loaded before the HTTP client timeout is set
 * from them.
 */
package com.calrero.godten.app;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.SDKInitializer;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.ConfigUtil;
import com.calrero.godten.util.CrashHandler;
import com.calrero.swift.application.SwiftApplication;
import com.calrero.swift.httpclient.inters.impl.BaseHttpClient;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import se.emilsjolander.sprinkles.Migration;
import se.emilsjolander.sprinkles.Sprinkles;

/**
 * app全局application
 * 
 */
public class LpCoreApplication extends Application {
	/**
	 * Application name passed to BaseLibrary.init.
	 */
	private static final String appname = "android_godten_app";

	@Override
	public void onCreate() {
		super.onCreate();
		// Writes the static context under the class lock; getAppContext returns null if called
		// before this runs.
		synchronized(LpCoreApplication.class) {
			mContext = this;
		}
		// 全局异常捕捉
		CrashHandler.getInstance().start();
		/**
		 * 基础框架初始化
		 */
		init(appname);
		/**
		 * 初始化全局配置参数
		 */
		initGlobalConstants();
		/**
		 * 初始化数据库访问相关的配置
		 */
		initDB();

		/**
		 * 图片异步下载
		 */
		initImageLoader(mContext);

	}

	/**
	 * Schema version passed to Sprinkles along with the single migration below.
	 */
	private static final int DA_VERSION = 0;
	private static Context mContext;

	public static Context getAppContext() {
		return mContext;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();

	}

	protected void init(String appName) {
		// 初始化百度地图
		SDKInitializer.initialize(this);
		/**
		 * 基础框架初始化
		 */
		BaseLibrary.init(this, appName);
		/**
		 * 基础组件初始化
		 */
		SwiftApplication.initApplication(mContext, GlobalContants.CLIENTID, 2);
	}

	/**
	 * 图片使用配置
	 * 
	 * @param context
	 */

	public static void initImageLoader(Context context) {
		// Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2). Memory-cached bitmaps are
		// decoded to at most 720x1400, and only one size per image is kept in memory. Disk files
		// are named by the MD5 of the URI, and the most recently queued task runs first (LIFO).
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.memoryCacheExtraOptions(720, 1400).diskCacheFileNameGenerator(new Md5FileNameGenerator())
				// 将保存的时候的URI名称用MD5 加密
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);

	}

	// 初始化数据库
	private void initDB() {
		Sprinkles sprinkles = Sprinkles.init(getAppContext(), "calrero_godten.db", DA_VERSION);
		sprinkles.addMigration(new Migration() {

			@Override
			protected void onPreMigrate() {

			}

			@Override
			protected void doMigration(SQLiteDatabase db) {
				// Creates json_data with an autoincrement integer key plus text id_, integer type_
				// and text json_ columns.
				db.execSQL("CREATE TABLE json_data (id INTEGER PRIMARY KEY AUTOINCREMENT,id_ TEXT,type_ INTEGER,json_ TEXT)");

			}

			@Override
			protected void onPostMigrate() {

			}
		});
	}

	/**
	 * 系统类全局初始化方法
	 */
	private void initGlobalConstants() {

		ConfigUtil config = ConfigUtil.getInstance();
		GlobalContants.API_END_POINT = config.getProperty("API_END_POINT");
		// This timeout number is cast to int when it is handed to BaseHttpClient below.
		GlobalContants.HTTPTIMEOUT = config.getNumber("TIMEOUT");

		GlobalContants.IMAGE_CACHE_DIR = config.getProperty("IMAGE_CACHE_DIR");
		GlobalContants.FILE_LOGGER_PATH = config.getProperty("FILE_LOGGER_PATH");
		GlobalContants.CRASH_PATH = config.getProperty("CRASH_PATH");

		// Caches the screen height and width in CommonUtil statics for later layout code.
		CommonUtil.ScreenHeight = CommonUtil.getHeight();
		CommonUtil.ScreenWidth = CommonUtil.getWidth();
		// 设置请求的默认超时时间
		BaseHttpClient.setTIMEOUT((int)GlobalContants.HTTPTIMEOUT);

	}
}

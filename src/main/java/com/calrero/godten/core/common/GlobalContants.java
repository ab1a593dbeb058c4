/*
 * Holds app-wide static settings and builds the storage paths for the image cache and crash logs.
 * init takes a non-blank app name and then creates the image and crash folders under the working
 * path. getGlobalWorkingPath uses the external storage root when it is mounted and caches it;
 * otherwise it returns the app's internal files directory. A lazily loaded holder class builds the
 * two image cache File objects on first use, so their paths reflect the app name set at that
 * moment. The remaining fields are string keys, numeric limits and mutable flags shared across the
 * process.
 */
package com.calrero.godten.core.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.calrero.godten.app.LpCoreApplication;
import com.calrero.godten.core.log.Level;
import com.calrero.swift.util.StringUtils;

import java.io.File;

/**
 * 全局常量
 * 
 */
public final class GlobalContants {

    /** 日志级别 */
    public static int HY_BASE_LOG_LEVEL = Level.INFO;

    /** app name */
    private static String sAppName = "godten";

    /** 全局var 获取 app name */
    public static String getsAppName() {
        return sAppName;
    }

    /** app version name */
    public static String versionName = "1.0.1";

    /** app version code */
    public static final int versionCode = 101;

    public static final int CLIENTID = 90005;

    /** 是否正在下载 */
    public static boolean isDownloading = false;

    /** 调式日志存放路径 */
    public static String FILE_LOGGER_PATH = "/log/";

    /** 错误日志存放路径 */
    public static String CRASH_PATH = "/crashlog/";

    /** 全部工作路径 */
    public static String sWorkingPath = null;

    public static boolean isDownloading() {
        return isDownloading;
    }

    /**
     * The flag is a plain static field with no synchronization, and because the field itself is
     * public it can also be written directly without going through this setter.
     */
    public static void setDownloading(boolean isDownloading) {
        GlobalContants.isDownloading = isDownloading;
    }

    /**
     * 
     * 初始化全局配置变量
     * 
     * @param appName
     *            app name
     */
    public static void init(String appName) {

        // A null or blank name leaves the default "godten" in place and skips directory creation
        // entirely, so init then has no visible effect.
        if (!StringUtils.isBlank(appName)) {

            sAppName = appName;

            // Directories are created only after sAppName is replaced, because both paths embed
            // the name; swapping these two steps would create folders under the previous name.
            initAllDir();
        }
    }

    /**
     * 
     * init all working destinations.
     */
    private static void initAllDir() {

        // Only the image cache and crash log folders are created here; FILE_LOGGER_PATH is not
        // part of this list, so no debug log folder is made by init.
        String[] allDir = { getImageCachePath(), getCrashLogPath() };

        for (int i = 0; i < allDir.length; i++) {

            // Each path string is rebuilt from the current working path, so the folders land on
            // external storage when it is mounted and in internal storage otherwise.
            File dir = new File(allDir[i]);

            if (null != dir && !dir.exists()) {

                // mkdirs also builds any missing parents, such as the app-name folder above
                // .image, and a folder that already exists is skipped by the check above.
                dir.mkdirs();
            }
        }
    }

    /**
     * 
     * 获取图片缓存目录
     * 
     * @return String 例如: SDcard/app/.image
     */
    public static String getImageCachePath() {

        // With an external root of /sdcard and the default name, this gives "/sdcard/" + "godten"
        // + "/.image/" = "/sdcard/godten/.image/".
        return new StringBuilder(getGlobalWorkingPath()).append(sAppName).append(IMAGE_CACHE_DIR).toString();
    }

    /**
     * 
     * 获取错误日志存放目录
     * 
     * @return String
     */
    public static String getCrashLogPath() {

        // Same layout as the image path: an external root of /sdcard gives
        // "/sdcard/godten/crashlog/", because CRASH_PATH supplies both slashes.
        return new StringBuilder(getGlobalWorkingPath()).append(sAppName).append(CRASH_PATH).toString();
    }

    /**
     * 
     * 获取app 工作路径
     * 
     * @return String 例如 : mnt/sdcard/
     */
    public static String getGlobalWorkingPath() {

        // Only an external storage path is ever cached; when storage is not mounted, the internal
        // fallback is returned without being stored, so each later call checks the storage state
        // again.
        if (null == sWorkingPath) {

            String sdPath = getSDPath();

            if (null == sdPath) {

                // The fallback depends on LpCoreApplication supplying a context, so this branch
                // can only run once the application object has been created.
                return getNoSdCardPath(LpCoreApplication.getAppContext());
            }

            // After this assignment every call returns the cached root without checking the mount
            // state again, even if the storage is later removed.
            sWorkingPath = sdPath;
        }

        return sWorkingPath;
    }

    /**
     * 
     * 获取SD卡路径
     * 
     * @return String SD卡路径
     */
    public static String getSDPath() {

        File sdDir = null;

        // The external directory is read only when the state string equals MEDIA_MOUNTED; any
        // other state, such as read-only or removed, leaves sdDir null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            sdDir = Environment.getExternalStorageDirectory();
        }

        // A trailing slash is added so callers can append the app name directly; for example,
        // /sdcard becomes /sdcard/, and a null result sends the caller to the internal fallback.
        return null == sdDir ? null : new StringBuilder(sdDir.toString()).append("/").toString();
    }

    /**
     * 
     * Gets the path if the phone does not have a SD card.
     * 
     * @return String
     */
    @SuppressLint("SdCardPath")
    public static String getNoSdCardPath(Context context) {

        // getApplicationContext lets any Context, such as an Activity, resolve to the same private
        // files directory; a files dir of /data/x/files yields /data/x/files/.
        return new StringBuilder(context.getApplicationContext().getFilesDir().toString()).append(File.separator).toString();
    }

    /**
     * 
     * 获取图片缓存于sdcard的文件对象
     * 
     * @return File 图片于sdcard的缓存文件对象
     */
    public static File getImgCacheSDCardFileInstance() {

        // The first call to either getter loads ImgCacheFileHolder and fixes both File paths for
        // the life of the process; later changes to sAppName or to the storage state do not update
        // them, so init should run before this.
        return ImgCacheFileHolder.imgCacheSDCardFile;
    }

    /**
     * 
     * 获取图片缓存于内存的文件对象
     * 
     * @return File 图片于内存的缓存文件对象
     */
    public static File getImgCacheMemoryFileInstance() {

        // Built from the internal files path plus IMAGE_CACHE_DIR, without the app name;
        // "/data/x/files/" + "/.image/" has a double slash, which java.io.File normalizes to
        // /data/x/files/.image.
        return ImgCacheFileHolder.imgCacheMemoryFile;
    }

    /**
     * img cache hoder.
     * 
     */
    private static class ImgCacheFileHolder {

        // sdcard 图片缓存路径 例如: sdcard/app/.image
        private static File imgCacheSDCardFile = new File(GlobalContants.getImageCachePath());

        // 内存 图片缓存路径 例如: data/../app/.image
        private static File imgCacheMemoryFile = new File(new StringBuilder(getNoSdCardPath(LpCoreApplication.getAppContext())).append(IMAGE_CACHE_DIR).toString());
    }

    /**
     * inner contructor.
     */
    private GlobalContants() {
    }

    /************************* 参数定义类 *********************************/
    /** 不提示消息 */
    public static final String ISMESSAGENOTICE = "IsMessaageNotice";

    /** 提示方式-声音 */
    public static final String MESSAGENOTICEVOICE = "MessaageNoticeVoice";

    /** 提示方式-震动 */
    public static final String MESSAGENOTICEVIBRATION = "MessaageNoticeVibration";

    /** 勿扰模式 */
    public static final String ISMESSAGEDISTURB = "IsMessaageDisturb";

    /** 勿扰-开始时间 */
    public static final String MESSAGEDISTURBSTART = "MessaageDisturbStart";

    /** 勿扰-结束时间 */
    public static final String MESSAGEDISTURBEND = "MessaageDisturbEnd";

    /** 图片优化显示质量 */
    public static final int IMAGE_QUALITY = 90;

    /** 内存中缓存图片的最大数量 */
    public static final int DEFAULT_MEMORY_MAX_IMG_COUNTS = 2000;

    /** sdcard中缓存图片的最大数量 */
    public static final int DEFAULT_SDCARD_MAX_IMG_COUNTS = 3000;

    /** 内存图片缓存空间大小 */
    public static final double DEFAULT_MEMORY_AVILABLE_SPACE = 100 * 1024 * 1024;

    /** sdcard图片缓存空间大小 */
    public static final double DEFAULT_SDCARD_AVILABLE_SPACE = 200 * 1024 * 1024;

    /** 图片缓存路径 */
    public static String IMAGE_CACHE_DIR = "/.image/";

    /** OS */
    public static String OS = "android";

    /** 公司端订单数据更新 */
    public static boolean isCompOrderNew = false;

    /** 我的订单数据更新 */
    public static boolean isMyOrderNew = false;

    /** 验证message输入合法性 */
    public static final String VAILDMESSAGE = "输入有特殊字符，请输入正确的内容";
    
    /** API URL */
    public static String API_END_POINT = "http://10.10.91.32:7255";

    /************************* umeng统计代码 ******************************/
    public static boolean UMENG_RELEASE = true;

    /********** 登陆 **********/
    public static final String UMENG_LOGIN = "login_";

    /********** 推送 **********/
    /** 推送接收到 **/
    public static final String UMENG_PUSH_RECEIVED = "push_received";
    
    /********** 首页 **********/
    /** 抢订单 **/
    public static final String UMENG_SEARCHLIST_UP = "searchorder_list";
    /** 搜索人选 **/
    public static final String UMENG_SEARCHPEOPLE = "searchpeople";
    /** 人选库 **/
    public static final String UMENG_RESUMEELIBRARY = "resumelibrary";
    /** 正在招聘的职位 **/
    public static final String UMENG_RUNNINGJODLIST = "runningjodlist";
    /**向上滚动动作 **/
    public static final String UMENG_SEARCHLIST_SCROLL = "searchorder_list_scroll";
    /**发现**/
    /** 搜人选搜索（input） **/
    public static final String UMENG_SEARCHPEOPLE_SEARCH = "searchpeople_search";
    /** 搜人选列表向下刷新(初次请求算作一次向下刷新) **/
    public static final String UMENG_SEARCHPEOPLE_LIST_DOWN = "searchpeople_list_down";
    /** 搜人选列表向上刷新 **/
    public static final String UMENG_SEARCHPEOPLE_LIST_UP = "searchpeople_list_up";
    /** 找人选列表向下刷新(初次请求算作一次向下刷新) **/
    public static final String UMENG_LOOKPEOPLE_LIST_DOWN = "lookpeople_list_down";
    /** 找人选列表向下刷新 **/
    public static final String UMENG_LOOKINGPEOPLE_LIST_DOWN = "lookingpeople_list_down";
    /** 找人选列表向上刷新(初次请求算作一次向下刷新) **/
    public static final String UMENG_LOOKINGPEOPLE_LIST_UP = "lookingpeople_list_up";

    /** 人选详情 **/
    public static final String UMENG_RESUME_DETAIL = "resumedetail";
    /** 公司详情 **/
    public static final String UMENG_COMPANY_DETAIL = "company_detail";
    /** 职位详情 **/
    public static final String UMENG_COMPANYORDER_DETAIL = "companyorder_detail";
    /** 申请邀请面试 **/
    public static final String UMENG_COMPANYADDORDER_DETAIL = "companyorderdetaile_addorder";
    /** 消息取消或拒绝邀请面试 **/
    public static final String UMENG_COMPANYCANNELORDER_DETAIL = "companyorderdetaile_cannelorder";
    /** 专属订单项推荐 **/
    public static final String UMENG_CANRECOMMENDORDER = "canrecommendorder";
    /** 候选人联系方式查看 **/
    public static final String UMENG_WATCHCONTACT = "watchcontact";
    /** 400查看 **/
    public static final String UMENG_WATCHTEL = "watchtel";

    /********** 职位*********/
    /** 猎搜列表刷新--向下刷新(初次请求算作一次向下刷新) **/
    public static final String UMENG_COMPANYORDER_LIST_DOWN = "companyorder_list_down";
    /** 猎搜列表向上拉取(初始化没下拉不算刷新) **/
    public static final String UMENG_COMPANYORDER_LIST_UP = "companyorder_list_up";
    /** 职位提醒动作列表 **/
    public static final String UMENG_COMPANYORDERACTIONS_LIST = "companyorder_actions_list";
    /********** 消息 **********/
    /** 消息列表向下刷新(初次请求算作一次向下刷新) **/
    public static final String UMENG_MESSAGE_LIST_DOWN = "message_list_down";
    /** 消息列表向上拉取(初始化没下拉不算刷新) **/
    public static final String UMENG_MESSAGE_LIST_UP = "message_list_up";
    /** 消息详情 **/
    public static final String UMENG_MESSAGEDETAIL = "messagedetail";
    /** 消息谁查看了我的联系人 **/
    public static final String UMENG_MESSAGE_USER = "message_user";
    /********** 消息 **********/

    /********** 我的 **********/
    /** 我的收入、中介费用页向上拉取(初始化没下拉不算刷新) **/
    public static final String UMENG_MONEY_UP = "myinfo_money_list";
    /********** 我的 **********/
    
    /********** 我的订单之我的推荐 **********/
    /** 状态为处理中列表刷新: 向下刷新(初次请求算作一次向下刷新) **/
    public static final String UMENG_MYORDER_RECOMING_LIST = "myorder_recoming_list";
    
    /** 状态为等待人选确认列表刷新: 向下刷新(初次请求算作一次向下刷新) **/
    public static final String UMENG_MYORDER_RECOMCONFIRM_LIST = "myorder_recomconfirm_list";
    
    /** 状态为等待面试列表刷新: 向下刷新(初次请求算作一次向下刷新) **/
    public static final String UMENG_MYORDER_RECOMINTERVIEW_LIST = "myorder_recominterview_list";
    
    /** 状态为面试结果不合适列表刷新: 向下刷新(初次请求算作一次向下刷新) **/
    public static final String UMENG_MYORDER_RECOMINAPPROPRIATE_LIST = "myorder_recominappropriate_list";
    
    /** 状态为已确认与客户列表刷新: 向下刷新(初次请求算作一次向下刷新) **/
    public static final String UMENG_MYORDER_RECOMSHOW_LIST = "myorder_recomshow_list";
    
    /** 状态为客户未确认列表刷新: 向下刷新(初次请求算作一次向下刷新) **/
    public static final String UMENG_MYORDER_RECOMUNSHOW_LIST = "myorder_recomunshow_list";
    
    /** 状态为拒绝人选列表刷新: 向下刷新(初次请求算作一次向下刷新) **/
    public static final String UMENG_MYORDER_RECOMPEOPLE_LIST = "myorder_recompeople_list";
    
    /** 状态为取消单列表刷新: 向下刷新(初次请求算作一次向下刷新) **/
    public static final String UMENG_MYORDER_CALL400_LIST = "myorder_call400_list";
    
    /** 状态为取消单申请列表刷新: 向下刷新(初次请求算作一次向下刷新) **/
    public static final String UMENG_MYORDER_APPLYENDORDER_LIST = "myorder_applyendorder_list";
    /********** 我的订单之我的推荐 **********/
    
    /********** 没有猎搜 ********/
    public static final String UMENG_MYORDER_LIST = "myorder_list";
    
    /** android HTTP TIMEOUT */
    public static long HTTPTIMEOUT = 15 * 1000;
}

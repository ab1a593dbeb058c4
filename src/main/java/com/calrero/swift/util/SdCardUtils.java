/*
 * Reports whether external storage is mounted, gives its root path ending in a separator, and
 * prefixes relative paths with that root; each call re-reads the mount state through Environment.
 */
package com.calrero.swift.util;

import android.os.Environment;

import java.io.File;

public class SdCardUtils {
    /**
     * 判断SdCard是否存在 [当没有外接的SdCard时，返回false，也可以验证手机是否有SdCard]
     */
    public static boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);

    }

    /**
     * 获取SD卡根目录路径，SD卡不存在时返回null
     */
    public static String getSdCardPath() {
        boolean exist = isSdCardExist();
        String sdPath = null;
        if (exist) {
            sdPath = Environment.getExternalStorageDirectory().toString() + File.separator;
        }
        return sdPath;
    }
    
    /**
     * 格式化Sd卡中的路径
     * @param parentPath 路径，不以SD卡根目录开头时在前面拼接根目录
     * @return 格式化后的路径
     */
    public static String foarmatSdCardPath(String parentPath){
    	   boolean exist = isSdCardExist();
    	   if(exist) {
    		   String sdPath = SdCardUtils.getSdCardPath();
    		   // A path already under the root comes back as is, and when storage is unmounted the
    		   // input is returned unchanged; parentPath must be non-null here since startsWith is
    		   // called on it.
    		   if(StringUtils.isEmpty(sdPath)||!parentPath.startsWith(sdPath)) {
    			   parentPath = StringUtils.concat(sdPath,parentPath);
    		   }
    	   }
    	   return parentPath;
    }

}

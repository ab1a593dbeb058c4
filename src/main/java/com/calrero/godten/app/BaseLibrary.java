/*
 * Startup helper that passes the app name to GlobalContants and creates the
 * SharedPreferencesManager instance from the context and that name.
 */
package com.calrero.godten.app;

import android.content.Context;

import com.calrero.godten.core.common.GlobalContants;
import com.calrero.swift.util.SharedPreferencesManager;

public final class BaseLibrary {
    public static void init(Context _context, String _appName) {
        GlobalContants.init(_appName);
        /**
         * 初始化 SharedPreferencesManager
         */
        SharedPreferencesManager.createInstance(_context, _appName);
    }

    /**
     * Private constructor blocks instances, so only the static init is used.
     */
    private BaseLibrary() {
    }
}

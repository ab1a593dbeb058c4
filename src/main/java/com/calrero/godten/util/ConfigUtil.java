package com.calrero.godten.util;

import com.calrero.godten.app.LpCoreApplication;
import com.calrero.godten.core.common.GlobalContants;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings that ship with the app: assets/config.properties. A key missing there keeps the
 * default that GlobalContants holds before the settings are read.
 */
public class ConfigUtil {

	private static final String CONFIG_FILE = "config.properties";

	private static ConfigUtil instance;

	private final Properties defaults = new Properties();

	private final Properties properties;

	private ConfigUtil() {
		defaults.setProperty("API_END_POINT", GlobalContants.API_END_POINT);
		defaults.setProperty("TIMEOUT", String.valueOf(GlobalContants.HTTPTIMEOUT));
		defaults.setProperty("IMAGE_CACHE_DIR", GlobalContants.IMAGE_CACHE_DIR);
		defaults.setProperty("FILE_LOGGER_PATH", GlobalContants.FILE_LOGGER_PATH);
		defaults.setProperty("CRASH_PATH", GlobalContants.CRASH_PATH);
		properties = new Properties(defaults);
		InputStream in = null;
		try {
			in = LpCoreApplication.getAppContext().getAssets().open(CONFIG_FILE);
			properties.load(in);
		} catch (IOException e) {
			// no settings file: the defaults stay
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing
				}
			}
		}
	}

	public static synchronized ConfigUtil getInstance() {
		if (instance == null) {
			instance = new ConfigUtil();
		}
		return instance;
	}

	public String getProperty(String key) {
		String value = properties.getProperty(key);
		return value == null ? null : value.trim();
	}

	/**
	 * The value as a number; the default when it is not one.
	 */
	public long getNumber(String key) {
		try {
			return Long.parseLong(getProperty(key));
		} catch (NumberFormatException e) {
			return Long.parseLong(defaults.getProperty(key, "0"));
		}
	}
}

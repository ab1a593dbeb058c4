package com.calrero.godten;

public final class BuildConfig {
	
    public final static boolean DEBUG = false;
    
}

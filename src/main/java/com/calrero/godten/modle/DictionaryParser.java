/*
 * Keeps lookup data as static fields in five pairs, each with a plain and an "En" variant:
 * provinces, string-keyed regions, industries, positions and string-keyed positions. Each setter
 * stores the reference it is given and the matching getter returns it. All code in the process
 * therefore shares one copy, and every getter returns null until its setter has run. No parsing
 * happens in these methods.
 */
package com.calrero.godten.modle;

import java.util.List;
import java.util.Map;

public class DictionaryParser {
	private static final String KEY_ITEMS = "items";
	private static final String KEY_DATA = "data";
	/**
	 * Holds the caller's own list object, so later changes to that list show through getProvinces.
	 */
	private static List<Property> mProvinces;
	private static List<Property> mEnProvinces;
	/**
	 * Maps a string key to a list of Property entries; the keys are whatever the caller of
	 * setRegions put in.
	 */
	private static Map<String, List<Property>> mRegions;
	private static Map<String, List<Property>> mEnRegions;
	private static List<Property> mIndustry;
	private static List<Property> mIndustryEn;
	private static List<Property> mPositions;
	private static List<Property> mPositionsEn;
	/**
	 * Same shape as mRegions. It is stored apart from mPositions, so setting one does not fill the
	 * other.
	 */
	private static Map<String, List<Property>> mMapPosition;
	private static Map<String, List<Property>> mMapPositionEn;

	public static List<Property> getProvinces() {
		return mProvinces;
	}

	/**
	 * Replaces whatever was stored before, and null is accepted.
	 */
	public static void setProvinces(List<Property> mProvinces) {
		DictionaryParser.mProvinces = mProvinces;
	}

	public static List<Property> getEnProvinces() {
	    return mEnProvinces;
    }
	
	public static void setEnProvinces(List<Property> mEnProvinces) {
	    DictionaryParser.mEnProvinces = mEnProvinces;
    }

	public static Map<String, List<Property>> getRegions() {
		return mRegions;
	}

	public static void setRegions(Map<String, List<Property>> mRegions) {
		DictionaryParser.mRegions = mRegions;
	}

	public static Map<String, List<Property>> getEnRegions() {
		return mEnRegions;
	}

	public static void setEnRegions(Map<String, List<Property>> mEnRegions) {
		DictionaryParser.mEnRegions = mEnRegions;
	}

	public static void setIndustry(List<Property> mIndustry) {
		DictionaryParser.mIndustry = mIndustry;
	}

	public static List<Property> getIndustry() {
		return mIndustry;
	}

	public static void setIndustryEn(List<Property> mIndustryEn) {
		DictionaryParser.mIndustryEn = mIndustryEn;
	}

	public static List<Property> getIndustryEn() {
		return mIndustryEn;
	}

	public static List<Property> getPositions() {
	    return mPositions;
    }

	public static void setPositions(List<Property> mPositions) {
	    DictionaryParser.mPositions = mPositions;
    }

	public static Map<String, List<Property>> getMapPosition() {
	    return mMapPosition;
    }

	public static void setMapPosition(Map<String, List<Property>> mMapPosition) {
	    DictionaryParser.mMapPosition = mMapPosition;
    }

	public static List<Property> getPositionsEn() {
	    return mPositionsEn;
    }

	public static void setPositionsEn(List<Property> mPositionsEn) {
	    DictionaryParser.mPositionsEn = mPositionsEn;
    }

	public static Map<String, List<Property>> getMapPositionEn() {
	    return mMapPositionEn;
    }

	public static void setMapPositionEn(Map<String, List<Property>> mMapPositionEn) {
	    DictionaryParser.mMapPositionEn = mMapPositionEn;
    }

	
	
}

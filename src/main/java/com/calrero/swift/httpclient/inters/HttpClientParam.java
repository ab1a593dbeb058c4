/*
 * Request parameters held in one of two modes: a raw string, or a key/value map that getParam
 * wraps into a JSON envelope through ParamHandler.getParamsString. The isStr flag picks the mode,
 * and each addParam overload switches it, so the latest kind of call wins. A string set earlier
 * stays stored but is ignored once map mode is on. The map is created lazily by whichever method
 * needs it first, and most setters return this for chaining.
 */
package com.calrero.swift.httpclient.inters;

import java.util.HashMap;
import java.util.Map;

public class HttpClientParam {
    boolean isInitData = false;
    long cachetime;
    HashMap<String, Object> mapParam;
    /**
     * When true, getParam returns param as given and mapParam is ignored.
     */
    boolean isStr = false;
    String param;

    public boolean isInitData() {
        return isInitData;
    }

    public HttpClientParam setInitData(boolean initData) {
        this.isInitData = initData;
        return this;
    }

    public long getCachetime() {
        return cachetime;
    }

    public HttpClientParam setCachetime(long cachetime) {
        this.cachetime = cachetime;
        return this;
    }

    public HashMap<String, Object> getMapParam() {
        return mapParam;
    }


    public boolean isStr() {
        return isStr;
    }

    public void setStr(boolean str) {
        isStr = str;
    }

    public HttpClientParam addParam(String param) {
        if (!isStr) {
            isStr = true;
        }
        this.param = param;
        return this;
    }

    public String getParam() {

        // In map mode an empty or never-filled map still yields the full envelope with the common
        // fields and an empty or token-only data object.
        if (isStr) {
            return param;
        }
        if (mapParam == null) {
            mapParam = new HashMap<>();
        }
        return ParamHandler.getParamsString(mapParam);
    }

    public HttpClientParam addParam(Map<String, Object> params) {
        if (isStr) {
            isStr = false;
        }
        if (mapParam == null) {
            mapParam = new HashMap<>();
        }
        // A null or empty map adds nothing, but map mode has already been switched on above.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> v : params.entrySet()) {
                mapParam.put(v.getKey(), v.getValue());
            }
        } else {
            return this;
        }

        return this;
    }

    public HttpClientParam addParam(String param, Object value) {
        if (isStr) {
            isStr = false;
        }
        if (mapParam == null) {
            mapParam = new HashMap<>();
        }
        mapParam.put(param, value);

        return this;
    }

    /**
     * Switches to map mode without adding entries, so getParam then builds the envelope around
     * empty data.
     */
    public HttpClientParam addNUllParam() {
        if (isStr) {
            isStr = false;
        }
        if (mapParam == null) {
            mapParam = new HashMap<>();
        }

        return this;
    }

    /**
     * Neither clearParam nor removeParam changes the mode.
     */
    public HttpClientParam clearParam() {
        if (mapParam == null) {
            mapParam = new HashMap<>();
        }
        mapParam.clear();
        return this;
    }

    public HttpClientParam removeParam(String key) {
        if (mapParam == null) {
            mapParam = new HashMap<>();
        }
        if (mapParam.containsKey(key))
            mapParam.remove(key);
        return this;
    }


}

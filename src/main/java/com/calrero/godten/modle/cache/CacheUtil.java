/*
 * Stores and loads an OrderCompanyResultDown as JSON in the json_data table through Sprinkles,
 * keyed by an id and the HOME_COMP_ORDER type value. saveOrGetOrderCache does both jobs, chosen by
 * its isSave flag, and always queries for the existing row first.
 */
package com.calrero.godten.modle.cache;

import com.google.gson.Gson;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.request.result.OrderCompanyResultDown;
import com.calrero.swift.util.StringUtils;

import se.emilsjolander.sprinkles.Query;

public class CacheUtil {
    static Logger log = new Logger(CacheUtil.class.getName());

    public static OrderCompanyResultDown saveOrGetOrderCache(String id,
            boolean isSave, OrderCompanyResultDown dataObj) {
        // The lookup runs before the branch, so a save fills in the row object it found and saves
        // that, instead of always building a new one.
        JsonDto dto = Query
                .one(JsonDto.class,
                        "select * from json_data where id_=? and type_=?",
                        id, JsonTypeEmun.HOME_COMP_ORDER.getResource()).get();
        log.d(dto + "=dto");
        if (isSave) {
            // A save with no object writes nothing and returns null.
            if (dataObj == null) {
                return null;
            }
            Gson gson = new Gson();
            if (dto == null || !dto.exists()) {
                dto = new JsonDto();
            }

            dto.id_ = id;
            dto.type = JsonTypeEmun.HOME_COMP_ORDER.getResource();
            dto.json = gson.toJson(dataObj);
            dto.save();
            log.d("CacheUtil=" + dataObj);
            return dataObj;
        } else {
            // A missing row or blank json yields null, so callers read null as no cached value.
            if (dto == null || StringUtils.isBlank(dto.json)) {
                return null;
            } else {
                Gson gson = new Gson();
                OrderCompanyResultDown res = gson.fromJson(dto.json,
                        OrderCompanyResultDown.class);
                log.d("CacheUtil-get=" + res);
                return res;
            }
        }

    }

    public enum JsonTypeEmun {
        HOME_COMP_ORDER(0);
        private JsonTypeEmun(int value) {
            this.value = value;
        }

        public int getResource() {
            return value;
        }

        private final int value;
    }

}

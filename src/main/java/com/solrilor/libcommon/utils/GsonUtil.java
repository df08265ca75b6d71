/*
 * Serializes objects to JSON with a shared Gson instance and parses JSON with fastjson. The shared
 * Gson instance is built once with a fixed date pattern.
 */
package com.solrilor.libcommon.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtil {

    private static GsonUtil gsonUtil = new GsonUtil();
    /**
     * Date fields are written in this pattern when serialized.
     */
    private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private GsonUtil() {
    }

    public static GsonUtil getInstance() {
        return gsonUtil;
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * If Gson throws, fastjson serializes the object instead. If that also throws, the result is
     * the literal "{}", so callers always get a string.
     */
    public String toJsonStr(Object o) {
        try {
            return getGson().toJson(o);
        } catch (Exception e) {
            try {
                return JSON.toJSONString(o);
            } catch (Exception ee) {
                return "{}";
            }
        }
    }

    public Map jsonToMap(String jsonStr) {
        // Unlike jsonToObj, this catches nothing, so malformed input throws to the caller.
        return JSON.parseObject(jsonStr, Map.class);
    }


    public <T> T jsonToObj(String jsonStr, Class<T> cls) {
        try {
            return JSON.parseObject(jsonStr, cls);
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure, List and Map targets get an empty collection. Any other class
            // gets null.
            if (cls == List.class) {
                return (T) new ArrayList<>();
            } else if (cls == Map.class) {
                return (T) new HashMap<>();
            }
            return null;
        }
    }


}

/*
 * Static helpers with no state: the private constructor stops instances, and each method hands its
 * arguments straight to fastjson's JSON class and returns what it gives back.
 */
package com.ixletro.app;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON to and from objects, through fastjson.
 */
public class JsonParser {

    private JsonParser() {
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * Only forwards to parseObject, so the two names always give the same result for the same
     * input.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return parseObject(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}

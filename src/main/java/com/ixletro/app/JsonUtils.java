package com.ixletro.app;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * JSON to and from objects and streams, through fastjson (UTF-8).
 */
public class JsonUtils {

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    /**
     * Writes the object's JSON to the stream (the stream stays open).
     */
    public static void writeJson(OutputStream stream, Object object) throws IOException {
        stream.write(toJson(object).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads the whole stream as a JSON array of the class.
     */
    public static <T> List<T> readList(InputStream stream, Class<T> clazz) throws IOException {
        return fromJsonArray(IOUtils.toString(stream, "UTF-8"), clazz);
    }
}

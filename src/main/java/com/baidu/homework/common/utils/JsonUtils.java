package com.baidu.homework.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON text to Java values.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    /**
     * A JSON array as a list of that type; null for empty or broken text.
     */
    public static <T> List<T> parseArray(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            List<T> list = new ArrayList<T>();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, type));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> parseObject(String json, Class<T> type) {
        return parseArray(json, type);
    }
}

package com.baidu.homework.common.net.core.imagecodec;

/**
 * JSON text to objects and back with the app's converter.
 */
public class JsonHelper {
    private static final JsonHelper INSTANCE = new JsonHelper();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return JsonConverterProvider.getConverter().fromJson(json, type);
    }

    public String toJson(Object value) {
        return JsonConverterProvider.getConverter().toJson(value);
    }
}

package com.baidu.homework.common.net.core.convert;

import com.baidu.homework.common.net.core.imagecodec.JsonConverterProvider;

/**
 * Turns objects into JSON text and back with the app's converter (preferences store objects so).
 */
public class ObjectConverter {
    private static final ObjectConverter INSTANCE = new ObjectConverter();

    public static ObjectConverter getInstance() {
        return INSTANCE;
    }

    public String serialize(Object value) {
        return JsonConverterProvider.getConverter().toJson(value);
    }

    public <T> T deserialize(String json, Class<T> type) {
        return JsonConverterProvider.getConverter().fromJson(json, type);
    }
}

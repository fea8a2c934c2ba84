package com.baidu.homework.livecommon.stat.performance;

import com.baidu.homework.common.stat.StatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A timing statistic of a live page, built field by field and sent through StatManager under its
 * name; fields left empty are not sent.
 */
public class PerformanceLogger {

    private String name = "";
    private final List<String> params = new ArrayList<String>();

    public static PerformanceLogger getInstance() {
        return new PerformanceLogger();
    }

    public PerformanceLogger setEventName(String name) {
        this.name = name;
        return this;
    }

    public PerformanceLogger setExtra(String value) {
        return put("extra", value);
    }

    public PerformanceLogger setTag(String value) {
        return put("tag", value);
    }

    public PerformanceLogger setCost(long millis) {
        return put("duration", String.valueOf(millis));
    }

    public PerformanceLogger setApi(String value) {
        return put("url", value);
    }

    private PerformanceLogger put(String key, String value) {
        if (value != null && value.length() > 0) {
            params.add(key);
            params.add(value);
        }
        return this;
    }

    public PerformanceLogger build() {
        return this;
    }

    public void send() {
        StatManager.trackEventWithParams(name, params.toArray(new String[params.size()]));
    }
}

/*
 * Gathers key/value pairs in one flat list through chained setters and sends them with the name in
 * a single StatManager call. put skips null or empty values, and a repeated setter adds its key
 * again instead of replacing it; build changes nothing and returns the same object.
 */
package com.baidu.homework.livecommon.stat.perf;

import com.baidu.homework.common.stat.StatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A timing statistic of a live page, built field by field and sent through StatManager under its
 * name; fields left empty are not sent.
 */
public class AlarmReporter {

    private String name = "";
    private final List<String> params = new ArrayList<String>();

    public static AlarmReporter create() {
        return new AlarmReporter();
    }

    public AlarmReporter setName(String name) {
        this.name = name;
        return this;
    }

    public AlarmReporter setTag(String value) {
        return put("tag", value);
    }

    public AlarmReporter setModule(String value) {
        return put("module", value);
    }

    public AlarmReporter setDuration(long millis) {
        // Always added, since the text of a long is never empty, zero included.
        return put("duration", String.valueOf(millis));
    }

    public AlarmReporter setUrl(String value) {
        return put("url", value);
    }

    private AlarmReporter put(String key, String value) {
        if (value != null && value.length() > 0) {
            params.add(key);
            params.add(value);
        }
        return this;
    }

    public AlarmReporter build() {
        return this;
    }

    public void send() {
        StatManager.trackEventWithParams(name, params.toArray(new String[params.size()]));
    }
}

/*
 * Gathers pairs in a flat list through chained setters, then send passes them with the event name
 * to StatManager in one call. put skips null or empty values, so fields that are never set are not
 * sent, and a second call to a setter adds its key again instead of replacing it. build returns
 * the same object unchanged. The name stays "" unless setEvent is called.
 */
package com.baidu.homework.livecommon.stat.perf;

import com.baidu.homework.common.stat.StatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A timing statistic of a live page, built field by field and sent through StatManager under its
 * name; fields left empty are not sent.
 */
public class PerformanceStat {

    private String name = "";
    private final List<String> params = new ArrayList<String>();

    public static PerformanceStat create() {
        return new PerformanceStat();
    }

    public PerformanceStat setEvent(String name) {
        this.name = name;
        return this;
    }

    public PerformanceStat setExtra(String value) {
        return put("extra", value);
    }

    public PerformanceStat setTag(String value) {
        return put("tag", value);
    }

    /**
     * Always adds duration, because the text of a long is never empty.
     */
    public PerformanceStat setCostTime(long millis) {
        return put("duration", String.valueOf(millis));
    }

    public PerformanceStat setFromPage(String value) {
        return put("from", value);
    }

    public PerformanceStat setLastFrom(String value) {
        return put("lastfrom", value);
    }

    public PerformanceStat setLogPath(String value) {
        return put("logpath", value);
    }

    public PerformanceStat setType(String value) {
        return put("type", value);
    }

    public PerformanceStat setCategory(String value) {
        return put("category", value);
    }

    /**
     * setDuration and setCostTime both add the "duration" key, and setFrom and setFromPage both
     * add "from", so calling both names of a pair sends that key twice.
     */
    public PerformanceStat setDuration(long millis) {
        return setCostTime(millis);
    }

    public PerformanceStat setFrom(String value) {
        return setFromPage(value);
    }

    public PerformanceStat setUrl(String value) {
        return put("url", value);
    }

    private PerformanceStat put(String key, String value) {
        if (value != null && value.length() > 0) {
            params.add(key);
            params.add(value);
        }
        return this;
    }

    public PerformanceStat build() {
        return this;
    }

    public void send() {
        StatManager.trackEventWithParams(name, params.toArray(new String[params.size()]));
    }
}

/*
 * Gathers pairs in a flat list through chained setters, then report sends them with the name in
 * one StatManager call. put skips null or empty values, so fields that are never set are not sent;
 * calling a setter twice adds its key twice. finish only returns the same object, and report can
 * be called more than once, each time sending the list as it stands.
 */
package com.baidu.homework.livecommon.stat.perf;

import com.baidu.homework.common.stat.StatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A timing statistic of a live page, built field by field and sent through StatManager under its
 * name; fields left empty are not sent.
 */
public class PerfTracker {

    private String name = "";
    private final List<String> params = new ArrayList<String>();

    public static PerfTracker create() {
        return new PerfTracker();
    }

    public PerfTracker setName(String name) {
        this.name = name;
        return this;
    }

    public PerfTracker setExtra(String value) {
        return put("extra", value);
    }

    public PerfTracker setLabel(String value) {
        return put("label", value);
    }

    public PerfTracker setDuration(long millis) {
        // The text of a long is never empty, so duration is added for every call, zero and
        // negative values included.
        return put("duration", String.valueOf(millis));
    }

    public PerfTracker setFrom(String value) {
        return put("from", value);
    }

    public PerfTracker setLastFrom(String value) {
        return put("lastfrom", value);
    }

    public PerfTracker setLogPath(String value) {
        return put("logpath", value);
    }

    public PerfTracker setUrl(String value) {
        return put("url", value);
    }

    private PerfTracker put(String key, String value) {
        if (value != null && value.length() > 0) {
            params.add(key);
            params.add(value);
        }
        return this;
    }

    public PerfTracker finish() {
        return this;
    }

    public void report() {
        StatManager.trackEventWithParams(name, params.toArray(new String[params.size()]));
    }
}

/*
 * Collects key/value pairs in one flat list through chained setters, then sends them with the
 * event name in a single StatManager call. put skips null or empty values, so a field that is
 * never set is never sent; setting a field twice adds its key twice instead of replacing it. build
 * returns the same object and changes nothing, so send can also be called without it, and each
 * send reports the list as it stands.
 */
package com.baidu.homework.livecommon.stat.event;

import com.baidu.homework.common.stat.StatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A timing statistic of a live page, built field by field and sent through StatManager under its
 * name; fields left empty are not sent.
 */
public class StatEvent {

    /**
     * The name stays "" if eventName is never called, and is sent that way.
     */
    private String name = "";
    private final List<String> params = new ArrayList<String>();

    public static StatEvent create() {
        return new StatEvent();
    }

    public StatEvent eventName(String name) {
        this.name = name;
        return this;
    }

    public StatEvent label(String value) {
        return put("label", value);
    }

    public StatEvent duration(long millis) {
        // The text of a long is never empty, so duration is always added, zero and negative values
        // included.
        return put("duration", String.valueOf(millis));
    }

    public StatEvent from(String value) {
        return put("from", value);
    }

    public StatEvent lastFrom(String value) {
        return put("lastfrom", value);
    }

    public StatEvent logPath(String value) {
        return put("logpath", value);
    }

    public StatEvent extra(String value) {
        return put("extra", value);
    }

    public StatEvent path(String value) {
        return put("url", value);
    }

    private StatEvent put(String key, String value) {
        if (value != null && value.length() > 0) {
            params.add(key);
            params.add(value);
        }
        return this;
    }

    public StatEvent build() {
        return this;
    }

    public void send() {
        StatManager.trackEventWithParams(name, params.toArray(new String[params.size()]));
    }
}

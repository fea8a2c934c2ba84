/*
 * Fluent builder whose setters each return the builder for chaining; build passes it to the
 * LogcatConfig constructor, which copies all six fields.
 */
package com.syronix.common.logger.logcat;

import com.syronix.common.logger.upload.LogUploader;

import java.util.HashMap;

public class LogcatConfigBuilder {
    public LogUploader store;
    public LogcatFilter filter;
    public LogcatParams params;
    public String name;
    public boolean plainText = true;
    /**
     * No setter fills extras, so a built config starts with this empty map, and the config holds
     * this same map object by plain assignment.
     */
    public HashMap<String, String> extras = new HashMap<>();

    public LogcatConfigBuilder setStore(LogUploader store) {
        this.store = store;
        return this;
    }

    public LogcatConfigBuilder setFilter(LogcatFilter filter) {
        this.filter = filter;
        return this;
    }

    public LogcatConfigBuilder setParams(LogcatParams params) {
        this.params = params;
        return this;
    }

    public LogcatConfigBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public LogcatConfigBuilder setPlainText(boolean plainText) {
        this.plainText = plainText;
        return this;
    }

    public LogcatConfig build() {
        return new LogcatConfig(this);
    }
}

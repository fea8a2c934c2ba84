/*
 * One log entry: a business id, an event name and a string map of content, stamped at creation
 * with a time and an id. Equality and hashing use only the id.
 */
package com.baidu.homework.livecommon.logreport.logcat.model;

import com.baidu.homework.common.utils.TimeUtils;

import java.util.HashMap;
import java.util.Random;

public class LogCatModel {
    private static Random random = new Random();
    /**
     * Shared by all instances; only touched while holding the class lock in init.
     */
    private static StringBuilder builder = new StringBuilder();
    private String logId;   // logId
    private long t;         // 发送日志时间
    private String pid = ""; // 业务Id
    private String event = "";// 日志Id
    private HashMap<String, String> data = new HashMap<>(); // 日志内容

    public LogCatModel(String pid, String event) {
        this.pid = pid;
        this.event = event;
        init();
    }

    public LogCatModel(String pid, String event, HashMap data) {
        this.pid = pid;
        this.event = event;
        this.data = data;
        init();
    }

    private void init() {
        synchronized (LogCatModel.class) {
            // Clears the shared builder left from the previous id.
            builder.replace(0, builder.length(), "");
            // The id is the current time followed by a random number 0..99 with no separator, e.g.
            // time 12345 and 7 give 123457.
            logId = builder.append(String.valueOf(TimeUtils.currentTime())).append(String.valueOf(random.nextInt(100))).toString();
        }
        // Read separately, so t may differ from the time inside logId.
        t = TimeUtils.currentTime();
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public HashMap getData() {
        return data;
    }

    public void setData(HashMap data) {
        this.data = data;
    }

    public long getT() {
        return t;
    }

    public String getId() {
        return logId;
    }

    @Override
    public String toString(){
        return "LogCatModel{logId="+logId+", t="+t+", pid='"+pid+"'"+", event='"+event+"'"+", data='"+data+"'"+"}";
    }

    @Override
    public boolean equals(Object object) {
        // Only logId is compared, so entries with the same id are equal whatever their content.
        return object != null
                && object instanceof LogCatModel
                && ((LogCatModel) object).logId.equals(this.logId);
    }

    @Override
    public int hashCode() {
        return logId != null ? logId.hashCode() : 0;
    }
}

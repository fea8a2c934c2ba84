/*
 * Builds the request for /flipped-classin/room/addnotice, which has eight String fields covering
 * the live id, type, times, role, uids, action and report. buildInput calls the private
 * constructor, which links the request to the FlippedClassInAddNotice response class. getParams
 * returns the eight values as a map, and toString renders them as a query-style string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class FlippedClassInAddNotice$Input extends InputBase
{
    public static final String URL = "/flipped-classin/room/addnotice";
    public String liveId;
    public String type;
    public String actionTime;
    public String timeStamp;
    public String role;
    public String uids;
    public String action;
    public String report;
    
    @Override
    public Map<String, Object> getParams() {
        // The map holds exactly eight entries, all Strings as passed in. Null values are kept as
        // null entries.
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("liveId", this.liveId);
        hashMap.put("type", this.type);
        hashMap.put("actionTime", this.actionTime);
        hashMap.put("timeStamp", this.timeStamp);
        hashMap.put("uids", this.uids);
        hashMap.put("role", this.role);
        hashMap.put("action", this.action);
        hashMap.put("report", this.report);
        return hashMap;
    }
    
    /**
     * The parameter order is liveId, type, actionTime, timeStamp, role, uids, action, report. All
     * eight are Strings, so a swapped argument still compiles.
     */
    private FlippedClassInAddNotice$Input(final String liveId, final String type, final String actionTime, final String timeStamp, final String role, final String uids, final String action, final String report) {
        this.__aClass = FlippedClassInAddNotice.class;
        this.__url = "/flipped-classin/room/addnotice";
        this.__method = 1;
        this.liveId = liveId;
        this.type = type;
        this.actionTime = actionTime;
        this.timeStamp = timeStamp;
        this.role = role;
        this.uids = uids;
        this.action = action;
        this.report = report;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append("/flipped-classin/room/addnotice");
        sb.append("?");
        // The strings are appended as given, in the order liveId, type, actionTime, timeStamp,
        // uids, role, action, report. Note that uids comes before role, which differs from the
        // constructor order.
        sb.append("&liveId=").append(this.liveId);
        sb.append("&type=").append(this.type);
        sb.append("&actionTime=").append(this.actionTime);
        sb.append("&timeStamp=").append(this.timeStamp);
        sb.append("&uids=").append(this.uids);
        sb.append("&role=").append(this.role);
        sb.append("&action=").append(this.action);
        sb.append("&report=").append(this.report);
        return sb.toString();
    }
    
    public static FlippedClassInAddNotice$Input buildInput(final String liveId, final String type, final String actionTime, final String timeStamp, final String role, final String uids, final String action, final String report) {
        return new FlippedClassInAddNotice$Input(liveId, type, actionTime, timeStamp, role, uids, action, report);
    }
}

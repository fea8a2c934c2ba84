/*
 * Builds the request for /course/student/fanslist from a teacher uid and two ints, pn and rn.
 * buildInput and buildWebSocketInput both call the private constructor, so they yield identical
 * objects. The constructor links the request to the Fanslist response model. getParams and
 * toString then present the same three values.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Fanslist$Input extends InputBase
{
    public static final String URL = "/course/student/fanslist";
    public long teacherUid;
    public int pn;
    public int rn;
    
    @Override
    public Map<String, Object> getParams() {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // teacherUid is boxed as a Long; pn and rn are boxed as Integer.
        hashMap.put("teacherUid", this.teacherUid);
        hashMap.put("pn", this.pn);
        hashMap.put("rn", this.rn);
        return hashMap;
    }
    
    private Fanslist$Input(final long teacherUid, final int pn, final int rn) {
        this.__aClass = Fanslist.class;
        this.__url = "/course/student/fanslist";
        // __method is 0 here, unlike the other request classes alongside, which all set 1.
        this.__method = 0;
        this.teacherUid = teacherUid;
        this.pn = pn;
        this.rn = rn;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append("/course/student/fanslist");
        sb.append("?");
        // Example: teacherUid 9, pn 0 and rn 20 give "?&teacherUid=9&pn=0&rn=20" after the path.
        sb.append("&teacherUid=").append(this.teacherUid);
        sb.append("&pn=").append(this.pn);
        sb.append("&rn=").append(this.rn);
        return sb.toString();
    }
    
    public static Fanslist$Input buildInput(final long teacherUid, final int pn, final int rn) {
        return new Fanslist$Input(teacherUid, pn, rn);
    }
    
    public static Fanslist$Input buildWebSocketInput(final long teacherUid, final int pn, final int rn) {
        return new Fanslist$Input(teacherUid, pn, rn);
    }
}

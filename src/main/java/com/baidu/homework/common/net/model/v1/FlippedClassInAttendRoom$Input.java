/*
 * Builds the request for /flipped-classin/room/attendroom from three ints: a live id, a role and a
 * group id. buildInput calls the private constructor, which links the request to the
 * FlippedClassInAttendRoom response class. getParams and toString present the same three values.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class FlippedClassInAttendRoom$Input extends InputBase
{
    public static final String URL = "/flipped-classin/room/attendroom";
    public int liveId;
    public int role;
    public int groupId;
    
    @Override
    public Map<String, Object> getParams() {
        // Each int is boxed as an Integer map value under its field name.
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("liveId", this.liveId);
        hashMap.put("role", this.role);
        hashMap.put("groupId", this.groupId);
        return hashMap;
    }
    
    private FlippedClassInAttendRoom$Input(final int liveId, final int role, final int groupId) {
        this.__aClass = FlippedClassInAttendRoom.class;
        this.__url = "/flipped-classin/room/attendroom";
        this.__method = 1;
        this.liveId = liveId;
        this.role = role;
        this.groupId = groupId;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append("/flipped-classin/room/attendroom");
        sb.append("?");
        // Example: liveId 100, role 1 and groupId 2 give "?&liveId=100&role=1&groupId=2" after the
        // path.
        sb.append("&liveId=").append(this.liveId);
        sb.append("&role=").append(this.role);
        sb.append("&groupId=").append(this.groupId);
        return sb.toString();
    }
    
    public static FlippedClassInAttendRoom$Input buildInput(final int liveId, final int role, final int groupId) {
        return new FlippedClassInAttendRoom$Input(liveId, role, groupId);
    }
}

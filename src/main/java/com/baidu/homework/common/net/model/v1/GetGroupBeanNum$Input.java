/*
 * Describes a request for the per-member bean counts of one group in one live class. The private
 * constructor fills the InputBase fields and the two ids, getParams exposes those ids as a
 * parameter map, and toString renders them as a query-style string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * "查询组内各成员课堂表现量"
 */
public class GetGroupBeanNum$Input extends InputBase {


    public static final String URL = "/flipped-classin/room/getgroupbeannum";
    /**
     * 课堂id
     */
    public String liveId;
    /**
     * 组id
     */
    public String groupId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap();
        map.put("liveId", liveId);
        map.put("groupId", groupId);
        return map;
    }
    /**
     * Reached only through buildInput; it sets __aClass to GetGroupBeanNum and __url to URL before
     * storing the two ids.
     */
    private GetGroupBeanNum$Input(String liveId, String groupId) {
        __aClass = GetGroupBeanNum.class;
        __url = URL;
        __method = 1;
        this.liveId = liveId;
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        // Produces app name, URL and "?", then each pair with a leading "&", so liveId "5" and
        // groupId "9" give <app name>/flipped-classin/room/getgroupbeannum?&liveId=5&groupId=9
        // when encoding leaves the digits unchanged.
        StringBuilder _sb = new StringBuilder();
        _sb.append(LiveCommon.getAppName());
        _sb.append(URL).append("?");
        //liveId
        _sb.append("&liveId=").append(StringUtils.encode(this.liveId));
        //groupId
        _sb.append("&groupId=").append(StringUtils.encode(this.groupId));
        return _sb.toString();
    }

    public static GetGroupBeanNum$Input buildInput(String liveId, String groupId) {
        return new GetGroupBeanNum$Input(liveId, groupId);
    }
}

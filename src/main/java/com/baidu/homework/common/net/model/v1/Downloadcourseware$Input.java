/*
 * Builds the courseware-address request for /flipped-classin/room/downloadcourseware from an int
 * role, with Downloadcourseware as the response class. Unlike the other inputs here, it offers
 * only buildInput and no WebSocket factory.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取下载课件地址列表接口
 *
 */
public class Downloadcourseware$Input extends InputBase {

    public static final String URL = "/flipped-classin/room/downloadcourseware";

    @Override
    public Map<String,Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        // The int role is autoboxed to an Integer in the map.
        params.put("role", role);
        return params;
    }

    public int role;

    private Downloadcourseware$Input(int role) {
        __aClass = Downloadcourseware.class;
        __url = URL;
        __method = 1;

        this.role = role;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(LiveCommon.getAppName());
        ret.append(URL).append("?");

        // The int is appended without encoding; for role 2 the result ends in
        // "/flipped-classin/room/downloadcourseware?&role=2".
        ret.append("&role=").append(role);

        return ret.toString();
    }

    /**
     * 获取下载课件地址列表接口
     * @param role 角色
     */
    public static Downloadcourseware$Input buildInput(int role) {
        Downloadcourseware$Input input = new Downloadcourseware$Input(role);
        return input;
    }
}

/*
 * Request for the course category list of one school stage. A factory passes the stage id to the
 * private constructor, which sets __aClass to Getcoursecate, and getParams and toString expose
 * that id.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取课程分类列表
 */
public class Getcoursecate$Input extends InputBase {


    public static final String URL = "/course/course/getcoursecate";
    /**
     * 学段编号
     */
    public int typeId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap();
        // The key typeId matches the field name, and the value is the boxed int.
        map.put("typeId", typeId);

        return map;
    }
    private Getcoursecate$Input(int typeId) {
        __aClass = Getcoursecate.class;
        __url = URL;
        __method = 1;
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        StringBuilder _sb = new StringBuilder();
        _sb.append(LiveCommon.getAppName());
        _sb.append(URL).append("?");
        //typeId
        _sb.append("&typeId=").append(this.typeId);

        return _sb.toString();
    }

    public static Getcoursecate$Input buildInput(int typeId) {
        return new Getcoursecate$Input(typeId);
    }

    /**
     * Identical to buildInput.
     */
    public static Getcoursecate$Input buildWebSocketInput(int typeId) {
        return new Getcoursecate$Input(typeId);
    }
}

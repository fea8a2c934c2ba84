/*
 * Models the request to /course/dayi/agreequestion, which carries one long question id. The
 * constructor binds the response class, path and method code. getParams and toString expose qid as
 * a map entry and as a query string after the app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Agreequestion$Input extends InputBase {
    public static final String URL = "/course/dayi/agreequestion";

    public long qid;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("qid", qid);

        return map;
    }

    private Agreequestion$Input(long qid) {
        this.__aClass = Agreequestion.class;
        this.__url = URL;
        this.__method = 1;

        this.qid = qid;

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
        // A qid of 9001 renders as /course/dayi/agreequestion?&qid=9001 after the app name.
        sb.append("&qid=").append(qid);

        return sb.toString();
    }

    public static Agreequestion$Input buildInput(long qid) {
        return new Agreequestion$Input(qid);
    }

    /**
     * Same object as buildInput.
     */
    public static Agreequestion$Input buildWebSocketInput(long qid) {
        return new Agreequestion$Input(qid);
    }

}

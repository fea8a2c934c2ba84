/*
 * Builds the request that reports a status for an update task, with PlutoUpdateReport as the reply
 * class. buildInput is the only way to create one, and getParams and toString both read the public
 * taskId and status fields when called.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PlutoUpdateReport$Input extends InputBase {
    public static final String URL = "/pluto/app/updatereport";

    /**
     * Declared long, so the int taskId of a PlutoCheckAppUpdate reply can be passed straight to
     * buildInput by widening.
     */
    public long taskId;
    public int status;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("taskId", taskId);
        __params.put("status", status);
        return __params;
    }

    private PlutoUpdateReport$Input(long taskId, int status) {
        __aClass = PlutoUpdateReport.class;
        __url = URL;
        __method = 1;
        this.taskId = taskId;
        this.status = status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        // With taskId 3 and status 1, the query ends in ?&taskId=3&status=1.
        sb.append("&taskId=").append(taskId);
        sb.append("&status=").append(status);
        return sb.toString();
    }

    public static PlutoUpdateReport$Input buildInput(long taskId, int status) {
        return new PlutoUpdateReport$Input(taskId, status);
    }
}

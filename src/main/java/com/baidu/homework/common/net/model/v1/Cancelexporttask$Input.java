/*
 * Builds the /course/exercise/cancelexporttask request for one int taskId, with Cancelexporttask
 * as the result type and __method 1; buildInput is the only factory.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Cancelexporttask$Input extends InputBase {
    public static final String URL = "/course/exercise/cancelexporttask";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        // taskId goes into the map boxed as an Integer, while toString appends its decimal text.
        __params.put("taskId", taskId);
        return __params;
    }

    public int taskId;

    private Cancelexporttask$Input(int taskId) {
        __aClass = Cancelexporttask.class;
        __url = URL;
        __method = 1;
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Unlike the inputs that start with Config.getHost(), this URL string starts with
        // LiveCommon.getAppName().
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");

        // Example: taskId 42 gives getAppName() + '/course/exercise/cancelexporttask?&taskId=42'.
        sb.append("&taskId=").append(taskId);

        return sb.toString();
    }

    public static Cancelexporttask$Input buildInput(int taskId) {
        return new Cancelexporttask$Input(taskId);
    }
}

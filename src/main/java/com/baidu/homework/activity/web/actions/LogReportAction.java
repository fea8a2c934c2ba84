/*
 * Reports a custom statistics event from H5. It reads pid and event, flattens the optional data
 * object into an alternating key, value string array, and passes all three to
 * LiveStatLogger.logCustom. Null arguments return early, and any exception is printed and
 * swallowed, so the JS call never fails.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 日志上报的统一接口
 * obj 示例：
 * {pid: "mypageid", event:"click", data: {"version" : "1.0"} }
 * pid: 页面名称
 * event: 事件名称
 * data: json 对象，用于上报事件内容，可以不写
 */
public class LogReportAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) {
        if (args == null) {
            return;
        }
        try {
            String pid = args.optString("pid");
            String event = args.optString("event");

            List<String> paramsList = new ArrayList<String>();
            JSONObject data = args.optJSONObject("data");
            // Stays null when data is absent, so logCustom receives null rather than an empty
            // array. With data {"version":"1.0"} it becomes ["version", "1.0"].
            String[] params = null;
            if (data != null) {
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = data.optString(key);
                    if (key != null && value != null) {
                        paramsList.add(key);
                        paramsList.add(value);
                    }
                }
                params = paramsList.toArray(new String[paramsList.size()]);
            }
            LiveStatLogger.logCustom(pid, event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Records an in-page tracking event through StatManager. name is required. An optional data object
 * is flattened into an alternating key, value array for trackEventWithParams, while an event
 * without data goes to trackEvent.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.widget.JsCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 页面内埋点
 * 字段：
    key: "name" //value类型: "String" //说明："埋点名称，必传"
    key: "data" //value类型: "JsonObject " //说明："参数Json对象，可选"
 */
public class NLogAction extends WebAction {

    String INPUT_NAME = "name";
    String INPUT_DATA = "data";

    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) {
        String name = args.optString(INPUT_NAME);
        // A missing or empty name (optString returns "") means nothing is tracked.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        JSONObject data = args.optJSONObject(INPUT_DATA);
        if (data == null) {
            StatManager.trackEvent(name);
            return;
        }
        List<String> paramsList = new ArrayList<String>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = data.optString(key);
            if (key != null && value != null) {
                paramsList.add(key);
                paramsList.add(value);
            }
        }
        // For data {"a":"1","b":"2"} the array is [a, 1, b, 2] in key iteration order. An empty
        // data object still takes this path, with a zero-length array.
        String[] params = paramsList.toArray(new String[paramsList.size()]);
        StatManager.trackEventWithParams(name, params);
    }
}

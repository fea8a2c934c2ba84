package com.baidu.homework.common.ui.widget;

import org.json.JSONObject;

/**
 * Gets each bridge call of the page: the action name, its JSON params and the answer's callback.
 */
public interface JsActionListener {
    void onAction(String action, JSONObject params, JsCallback callback);
}

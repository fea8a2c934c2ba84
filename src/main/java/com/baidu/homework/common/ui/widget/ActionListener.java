/*
 * Each bridge call's JsCallback is wrapped in a new ReturnCallback and handed to the abstract
 * overload that subclasses implement.
 */
package com.baidu.homework.common.ui.widget;

import org.json.JSONObject;

/**
 * A JsActionListener whose callback is a ReturnCallback.
 */
public abstract class ActionListener implements JsActionListener {
    public abstract void onAction(String action, JSONObject params, ReturnCallback callback);

    @Override
    public void onAction(String action, JSONObject params, JsCallback callback) {
        this.onAction(action, params, new ReturnCallback(callback));
    }
}

/*
 * Contract for a web-action handler, given the web view, action name, JSON data and reply
 * callback.
 */
package com.syronix.plugin.action;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;

public interface WebActionHandler {

    void handle(CacheHybridWebView webView, String action, JSONObject data, JsCallback callback);
}

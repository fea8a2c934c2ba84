/*
 * Handles the summary-page call from the web page by only logging its parameters; it changes no
 * state and sends no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONObject;

public class LiveHxOnJsTotalPageAction extends WebAction {//总结页
    @Override
    public void onAction(Activity topActivity, JSONObject reqParams, JsCallback jsCallback) {
        LiveLogger.logDebug("LiveHxOnJsTotalPageAction params " + reqParams);

    }
}

/*
 * Closes the hosting activity when the page asks, logging the exit and sending no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.log.LiveLogger;

import org.json.JSONObject;

public class CheckNewHomeworkAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        LiveLogger.debug("CheckNewHomeworkAction exit homework");
        activity.finish();
    }
}

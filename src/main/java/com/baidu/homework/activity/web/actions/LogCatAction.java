/*
 * Forwards the "content" string from a JS call to LiveLogger.log. Null arguments are ignored, and
 * any exception thrown while logging is printed rather than passed on; a missing field logs an
 * empty string.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.log.LiveLogger;

import org.json.JSONObject;

/**
 * 将js中的内容打印到logcat中
 */
public class LogCatAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) {
        if (args != null){
            try {
                LiveLogger.log(args.optString("content"));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
}

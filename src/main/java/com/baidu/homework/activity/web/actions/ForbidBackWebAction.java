/*
 * Lets the page's script set the WebActivity's back-override flag; calls from other activities are
 * ignored.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

/**
 * 用于 通过 js  传入禁止back的过程
 * 当前禁止使用 webview 内部的 back
 */
public class ForbidBackWebAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) {
            // The "param" key defaults to true, so a call with no arguments turns the override on,
            // and only an explicit false turns it off.
            if (activity instanceof WebActivity) {
                //不需要参数只需要配置是否支持即可
                boolean shouldForbid = params.optBoolean("param" , true);
                ((WebActivity)activity).setBackOverridden(shouldForbid);
            }
    }
}

/*
 * Opens an app deep link that a web page asks for, through DeepLinkHelper, and reports back to the
 * page whether it opened.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.DeepLinkHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class APPJumpProtocolAction extends WebAction {
    /**
     * 打开app协议
     */
    private static final String PARAM = "protocolString";

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        try {
            // The reply is true only when the activity is non-null, the "protocolString" key
            // exists, and DeepLinkHelper.open returns true; the && short-circuits, so open is
            // never tried without a target string. If reading the string or building the reply
            // throws JSONException, the exception is only printed and the page gets no reply.
            if (activity != null && params.has(PARAM)
                    && com.baidu.homework.common.utils.DeepLinkHelper.open(activity, params.getString(PARAM))) {
                returnCallback.respond(new JSONObject().put("result", true));
            } else {
                returnCallback.respond(new JSONObject().put("result", false));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

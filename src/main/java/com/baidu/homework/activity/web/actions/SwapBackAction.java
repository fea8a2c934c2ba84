/*
 * Lets a web page turn the swipe-back gesture of a TitleActivity on or off, then answers the page
 * with an empty string.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SwapBackAction extends WebAction {
    private static final String ACTION_PARAM_ENABLED = "enabled";

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) throws JSONException {
        if (activity instanceof TitleActivity) {
            // Without an "enabled" key, or in any other activity, nothing changes and the page
            // gets no reply.
            if (params.has(ACTION_PARAM_ENABLED)) {
                boolean enabled = params.getBoolean(ACTION_PARAM_ENABLED);
                ((TitleActivity) activity).setSwapBackEnabled(enabled);
                callback.callString("");
            }
        }
    }
}

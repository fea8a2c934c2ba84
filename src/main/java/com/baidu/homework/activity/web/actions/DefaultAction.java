/*
 * Answers every call with {"callResult": false} when a callback is present and does nothing
 * otherwise; a JSONException from put propagates to the caller.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject input,
            JsCallback callback) throws JSONException {
        if (callback != null) {
            callback.call(new JSONObject().put("callResult", false));
        }
    }
}

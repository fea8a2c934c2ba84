/*
 * Saves a user type sent by the page into live preferences and replies with the stored value, in
 * the form {"usertype": n}.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveUpdateUserTypeAction extends WebAction {
    private static final String INPUT_USERTYPE = "usertype";

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback jsCallback) {
        int usertype = params.optInt(INPUT_USERTYPE);
        // A value of 0 keeps the stored role, and a missing or non-numeric usertype also reads as
        // 0. For example, {} replies with whatever was saved before, while {"usertype":3} saves 3
        // and replies 3.
        if(usertype != 0){
            PreferenceUtil.putInt(LiveCommonPreference.KEY_LIVE_USER_ROLE, usertype);
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(INPUT_USERTYPE, PreferenceUtil.getInt(LiveCommonPreference.KEY_LIVE_USER_ROLE));
            jsCallback.respond(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Passes contact details from a pay-success page to LivePaySuccessWebActivity, which then owns the
 * reply. The params supply a number under "version", a name, an avatar URL and a phone list.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.live.pay.LivePaySuccessWebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveSavePhoneToContactAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback jsCallback) throws JSONException {
        int orderId = params.optInt("version", 0);
        String backName = params.optString("name", "");
        String avatarUrl = params.optString("avatar", "");
        ArrayList<String> phoneList = new ArrayList<String>();
        // A missing phoneList leaves the list empty, and getString turns each entry into a string.
        JSONArray phoneArray = params.optJSONArray("phoneList");
        if (phoneArray != null) {
            for (int i = 0; i < phoneArray.length(); i++) {
                phoneList.add(phoneArray.getString(i));
            }
        }

        // All three conditions must hold: a non-empty name, at least one phone, and that activity
        // type. For example, name "A" with an empty phoneList goes to the else branch.
        if (!TextUtils.isEmpty(backName) && phoneList.size() > 0 && activity instanceof LivePaySuccessWebActivity) {
            ((LivePaySuccessWebActivity) activity).onPaySuccessEvent(orderId, backName, avatarUrl, phoneList, jsCallback);
        } else {
            // respond with an empty object so the callback still gets a result
            jsCallback.respond(new JSONObject());
        }
    }
}

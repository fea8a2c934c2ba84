/*
 * Opens the phone dialer prefilled with the digits found in the "phone" input; a missing or empty
 * value does nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class DialAction extends WebAction {

    @Override
    public void onAction(final Activity activity, JSONObject input,
            JsCallback callback) {
        String phone = input.optString("phone");
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Drops every non-digit, so "+86 (010) 123-45" becomes "8601012345" and the plus sign is
        // lost.
        String content = phone.replaceAll("[^\\d]", "");
        try {
            // The DIAL action only prefills the dialer without placing a call; a failure such as
            // no app handling it is silently ignored.
            Intent intent = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:" + content));
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

}

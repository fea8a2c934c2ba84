/*
 * Hands the url argument to the system as an ACTION_VIEW intent, so any app registered for that
 * URI scheme may open it.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenPhoneWebPagerAction extends WebAction {

    private static final String OPEN_URL = "url";

    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) throws JSONException {
        if (activity == null) return;
        // getString throws JSONException for a missing url. An empty url does nothing.
        if (!TextUtils.isEmpty(args.getString(OPEN_URL))){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(args.getString(OPEN_URL)));
            try {
                // Starting can fail, for example when no app handles the scheme. The exception is
                // swallowed, so the JS call ends quietly.
                activity.startActivity(intent);
            } catch (Exception e) {
                return;
            }
        }
    }
}

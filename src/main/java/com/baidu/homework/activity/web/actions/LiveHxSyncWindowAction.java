/*
 * Forwards the data field of a sync message from the web page to the live presenter's syncData.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveHxSyncWindowAction extends WebAction {
    @Override
    public void onAction(Activity topActivity, JSONObject reqParams, JsCallback jsCallback) throws JSONException {
        LiveLogger.logDebug("onSynchMessage " + reqParams);
        if (topActivity instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) topActivity;
            // getString throws JSONException when data is missing, and the throws clause passes it
            // on; a non-string value is coerced to its string form.
            liveActivity.getPresenter().syncData(reqParams.getString("data"));
        }

    }
}

/*
 * Dispatches generic web-to-native calls by their handler name. setVolumeWatchState is the only
 * handler with an effect: it sets the shared volume report interval in LiveConstants.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.util.LiveConstants;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONObject;

public class LiveHxWebCallNativeAction extends WebAction {
    @Override
    public void onAction(Activity topActivity, JSONObject reqParams, JsCallback jsCallback) {
        LiveLogger.logDebug("webCallNative " + reqParams);
        if (topActivity instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) topActivity;

            liveActivity.getPresenter().getVideoPresenter();


            // A null request or an empty handler ends the call before any dispatch.
            if (reqParams == null) return;
            String handler = reqParams.optString("handler", "");
            JSONObject data = reqParams.optJSONObject("data");
            reqParams.optString("callback");

            if (TextUtils.isEmpty(handler)) return;
            if (handler.equals("setVolumeWatchState")) {
                if (data != null) {
                    // state defaults to -1, so any state other than 1, a missing one included,
                    // sets the interval to 0.
                    int currentState = data.optInt("state", -1);
                    if (currentState == 1) {
                        int timeInterval = data.optInt("timeInterval", -1);
                        // Only positive intervals are stored; for example, state 1 with a
                        // timeInterval of 0 or none leaves the previous interval unchanged.
                        if (timeInterval > 0) {
                            LiveConstants.volumeReportInterval.set(timeInterval);
                        }
                    } else {
                        LiveConstants.volumeReportInterval.set(0);
                    }
                }
            } else if (handler.equals("interactiveClosed")){
            }
        }
    }
}

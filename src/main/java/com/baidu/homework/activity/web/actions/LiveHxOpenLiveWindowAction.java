/*
 * Opens a live class from a web call by passing a nonzero liveId, together with the request's
 * extData string, to the entry helper.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.LiveEntryHelper;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONObject;

public class LiveHxOpenLiveWindowAction extends WebAction {
    /**
     * Request code handed to enterClass; it is not final, so other code can change it.
     */
    public static int REQUEST_RECORD_RELOAD = 200;
    public static final String LiveHxOpenLiveWindowActionTAG = "hxOpenLiveWindow";

    @Override
    public void onAction(Activity topActivity, JSONObject reqParams, JsCallback jsCallback) {
        LiveLogger.logDebug(LiveHxOpenLiveWindowActionTAG + " ：" + reqParams);

        int liveId = reqParams.optInt("liveId");
        String devicedata = reqParams.optString("extData");

        // optInt yields 0 for a missing or non-numeric liveId, so such requests open nothing.
        if (liveId != 0) {
            LiveEntryHelper.getInstance().enterClass(topActivity, liveId, LiveHxOpenLiveWindowActionTAG, REQUEST_RECORD_RELOAD, 2, devicedata);
        }
    }
}

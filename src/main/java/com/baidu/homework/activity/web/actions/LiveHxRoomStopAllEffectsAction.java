/*
 * Stops every sound effect on the live room's video presenter when the web page asks. The call is
 * ignored unless the top activity is a LiveActivity, and the request parameters are only logged.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONObject;

public class LiveHxRoomStopAllEffectsAction extends WebAction {
    @Override
    public void onAction(Activity topActivity, JSONObject reqParams, JsCallback jsCallback) {
        LiveLogger.logDebug("hxRoomStopAllEffects " + reqParams);
        if (topActivity instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) topActivity;
            liveActivity.getPresenter().getVideoPresenter().stopAllEffects();
        }
    }
}

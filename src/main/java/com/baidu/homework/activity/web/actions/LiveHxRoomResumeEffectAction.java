/*
 * Resumes one sound effect, identified by soundId, on the live room's video presenter.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveHxRoomResumeEffectAction extends WebAction {
    @Override
    public void onAction(Activity topActivity, JSONObject reqParams, JsCallback jsCallback) throws JSONException {
        LiveLogger.logDebug("hxRoomResumeEffect " + reqParams);
        if (topActivity instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) topActivity;
            // getInt throws JSONException when soundId is missing or not numeric; the throws
            // clause passes it to the caller and nothing is resumed.
            int soundId = reqParams.getInt("soundId");
            liveActivity.getPresenter().getVideoPresenter().resumeEffect(soundId);
        }
    }
}

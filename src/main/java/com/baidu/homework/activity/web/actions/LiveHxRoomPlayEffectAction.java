/*
 * Starts a sound effect on the live room's video presenter, using playback options read from the
 * web request.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONObject;

public class LiveHxRoomPlayEffectAction extends WebAction {
    @Override
    public void onAction(Activity topActivity, JSONObject reqParams, JsCallback jsCallback) {
        LiveLogger.logDebug("hxRoomPlayEffect " + reqParams);
        if (topActivity instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) topActivity;
            int soundId = reqParams.optInt("soundId");
            String filePath = reqParams.optString("filePath");
            // Missing options get defaults: loopCount 0, pitch 1, pan 0, gain 100 and publish
            // false. A request with only soundId and filePath plays with exactly these values, and
            // soundId itself falls back to 0 and filePath to an empty string.
            int loopCount = reqParams.optInt("loopCount", 0);
            double pitch = reqParams.optDouble("pitch", 1);
            double pan = reqParams.optDouble("pan", 0);
            double gain = reqParams.optDouble("gain", 100);
            boolean publish = reqParams.optBoolean("publish", false);
            liveActivity.getPresenter().getVideoPresenter().playEffect(soundId, filePath, loopCount, pitch, pan, gain, publish);
        }
    }
}

package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.audio.AudioPlayer;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

/**
 * "closeWebAudio": stops every sound the page started with LivePlayAudioAction; the page hears
 * {"status":0}.
 */
public class LiveCloseWebAudioAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback jsCallback) {
        AudioPlayer.getInstance().closeAll(jsCallback);
    }
}

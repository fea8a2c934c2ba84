/*
 * Plays audio for the page through the shared AudioPlayer2, with a PlayAudioAction bound to the
 * caller's JsCallback receiving player events. Failures known at once are answered with code "4".
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.airclass.live.h5.voicebridge.AudioPlayer2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音播放
 */
public class ZybPlayAudio extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject data, JsCallback callback) throws JSONException {

        // A missing remote reads as 0, which plays from assets. -1 is rejected, and every other
        // value is treated as a path or URL for setDataSource.
        int remote = data.optInt("remote");
        String audioPath = data.optString("audio");

        if (remote == -1 || TextUtils.isEmpty(audioPath)) {
            JSONObject backJson = new JSONObject();
            backJson.put("code", "4");
            backJson.put("errMsg", "找不到文件");
            callback.call(backJson.toString());
        } else {
            AudioPlayer2 player = AudioPlayer2.getInstance();
            boolean inAssets = (remote == 0);
            try {
                // AudioPlayer2 reaches the PlayAudioAction only through a weak reference in
                // PlayerCallback, so events stop once nothing else holds the action.
                player.play(inAssets, audioPath, new PlayAudioAction(callback));
            } catch (IOException e) {
                e.printStackTrace();
                JSONObject backJson = new JSONObject();
                backJson.put("code", "4");
                backJson.put("errMsg", "打开播放器失败");
                callback.call(backJson.toString());
            }
        }
    }
}

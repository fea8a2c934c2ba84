/*
 * Listener whose methods all have empty bodies, so a subclass overrides only the engine events it
 * needs: lifecycle, results, errors, progress, JSON messages and token ids.
 */
package com.telvonia.flip.lib.plugin.video;

import com.baidu.homework.livecommon.voice.SingEngineResultModel;

import org.json.JSONObject;

public class VideoCallbackAdapter {
    public void onStart() {
    }

    public void onResult(int code, SingEngineResultModel result) {
    }

    public void onError(int code) {
    }

    public void onStop() {
    }

    public void onProgress(int progress) {

    }

    public void onJsonMessage(JSONObject json) {

    }

    public void onTokenId(String tokenId) {
    }
}

/*
 * Handles the end of room login by marking the engine logged in, publishing the local stream and
 * playing every view queued in pendingViews.
 */
package com.telvonia.flip.lib.plugin.video.room;

import android.view.View;

import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.Map;
import java.util.Set;

class LoginCompletionCallback implements IZegoLoginCompletionCallback {
    final AgoraVideoEngine engine;

    LoginCompletionCallback(AgoraVideoEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
        engine.logger.debug("zego-onLoginCompletion", "code:" + errorCode);
        // errorCode is only logged; any completion takes the logged-in path.
        engine.loginPending = false;
        engine.loggedIn = true;

        engine.publishStream();

        if (engine.pendingViews.size() > 0) {
            Set<Map.Entry<Integer, View>> set = engine.pendingViews.entrySet();
            for (Map.Entry<Integer, View> item : set) {
                int key = item.getKey();
                View value = item.getValue();
                engine.doPlayStream(false, "" + key, value);
            }
            // Cleared after the loop so views attached later play at once through attachView().
            engine.pendingViews.clear();
        }
    }
}

/*
 * Turns numbered messages posted by a player into calls on every listener registered with the
 * owning controller, on the handler's Looper thread. Message 1 calls onPrepared, 2 calls
 * onPlayError with OTHER, 3 calls onComplete, 4 calls onStatusChanged with arg1 as the status, and
 * 5 calls onFocusLost. Players post these codes instead of calling listeners directly, so the
 * callbacks always arrive on one thread.
 */
package com.baidu.homework.livecommon.voice.controller;

import android.os.Handler;
import android.os.Message;

public class VoicePlayHandler extends Handler {

    /**
     * Shared with the controller: the handler reads its listeners field directly at each dispatch,
     * so listeners added after a message is posted still receive it.
     */
    final VoicePlayController controller;

    public VoicePlayHandler(VoicePlayController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (controller.listeners != null) {
                    if (controller.listeners.size() > 0) {
                        // The size is read again on every pass, so the loop follows the list's
                        // current length rather than a snapshot taken before the loop.
                        for (int i = 0; i < controller.listeners.size(); i++) {
                            controller.listeners.get(i).onPrepared();
                        }
                    }
                }
                break;
            case 2:
                if (controller.listeners != null) {
                    if (controller.listeners.size() > 0) {
                        for (int i = 0; i < controller.listeners.size(); i++) {
                            controller.listeners.get(i).onPlayError(VoicePlayChangedListener.ErrorType.OTHER);
                        }
                    }
                }
                break;
            case 3:
                if (controller.listeners != null) {
                    if (controller.listeners.size() > 0) {
                        for (int i = 0; i < controller.listeners.size(); i++) {
                            controller.listeners.get(i).onComplete();
                        }
                    }
                }
                break;
            case 4: {
                if (controller.listeners != null) {
                    if (controller.listeners.size() > 0) {
                        // arg1 carries the playState set by the player, for example 1 after the
                        // proximity sensor reports a near object and 0 for the speaker.
                        int status = msg.arg1;
                        for (int i = 0; i < controller.listeners.size(); i++) {
                            controller.listeners.get(i).onStatusChanged(status);
                        }
                    }
                }
            }
            break;
            case 5:
                if (controller.listeners != null) {
                    if (controller.listeners.size() > 0) {
                        for (int i = 0; i < controller.listeners.size(); i++) {
                            controller.listeners.get(i).onFocusLost();
                        }
                    }
                }
                break;
            // Any other message code is dropped without notifying anyone.
            default:
                break;
        }
    }
}

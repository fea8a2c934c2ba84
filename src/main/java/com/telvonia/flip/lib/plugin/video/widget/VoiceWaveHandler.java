/*
 * Runs the wave animation loop. Each 1118209 message makes the view push a new level and redraw,
 * then re-queues itself 100 ms later. stop clears the flag and drops any queued messages, and the
 * weak view reference ends the loop once the view is gone.
 */
package com.telvonia.flip.lib.plugin.video.widget;

import android.os.Handler;
import android.os.Message;

import com.baidu.homework.imsdk.common.ImLogger;

import java.lang.ref.WeakReference;

class VoiceWaveHandler extends Handler {
    private boolean running;
    private WeakReference<VoiceWaveView> view;
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        VoiceWaveView view = this.view.get();
        if (view == null || !running) return;
        switch (msg.what) {
            case 1118209:
                view.pushLevel();
                // Re-posting here is what keeps the 100 ms cycle going.
                this.sendEmptyMessageDelayed(1118209, 100);
                break;
            default:
                break;
        }
        view.invalidate();
    }

    public void stop() {
        ImLogger.log("rep 移除录音消息handle....");
        this.running = false;
        this.removeMessages(1118209);
    }
}

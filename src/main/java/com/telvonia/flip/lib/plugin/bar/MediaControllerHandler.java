/*
 * Drives the control bar's timers through Android messages: one message hides the bar, and the
 * other refreshes the countdown and reschedules itself every second. The plugin is held only
 * weakly, and each message first checks that it still exists.
 */
package com.telvonia.flip.lib.plugin.bar;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MediaControllerHandler extends Handler {
    static final int MEDIA_CONTROLLER_DISMISS = 101;
    static final int MEDIA_CONTROLLER_REFRESH_COUNTDOWN = 102;
    private WeakReference<MediaControllerPlugin> pluginRef;

    MediaControllerHandler(MediaControllerPlugin plugin) {
        this.pluginRef = new WeakReference<MediaControllerPlugin>(plugin);
    }

    @Override
    public void handleMessage(Message msg) {
        MediaControllerPlugin plugin = pluginRef.get();
        // If the plugin was collected, returning here also ends the countdown loop, because
        // nothing is rescheduled.
        if (plugin == null) return;
        switch (msg.what) {
            case MEDIA_CONTROLLER_DISMISS:
                plugin.hideBar();
                break;
            case MEDIA_CONTROLLER_REFRESH_COUNTDOWN:
                plugin.refreshCountDown();
                // The message reposts itself, so the loop runs until something removes it, as
                // showBar and onDestroy do.
                sendEmptyMessageDelayed(MEDIA_CONTROLLER_REFRESH_COUNTDOWN, 1000);
                break;
        }
    }
}

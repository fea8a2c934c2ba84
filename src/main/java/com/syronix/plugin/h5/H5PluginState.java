/*
 * Shared mutable state for the H5 helpers: a weak reference to the host activity, the open pages
 * keyed by url and id in insertion order, the handler for delayed work, the page last shown, and
 * the listener that routes close requests.
 */
package com.syronix.plugin.h5;

import android.app.Activity;
import android.os.Handler;

import com.syronix.plugin.PluginConfig;
import com.syronix.plugin.listener2.PluginListener;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

public class H5PluginState {

    /**
     * Weak, so the state does not keep the activity alive; getActivity then returns null.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Insertion order matters, because HideH5PluginImpl takes the last entry as the new current
     * page.
     */
    public LinkedHashMap<String, PluginConfig> webViewMap;

    public Handler handler;

    public PluginConfig currentConfig;

    public PluginListener callback;

    public H5PluginState(Activity activity, Handler handler, PluginListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.handler = handler;
        this.callback = listener;
        webViewMap = new LinkedHashMap<>();
    }

    public Activity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        return null;
    }

    /**
     * After clear the map is null rather than empty, and getActivity returns null; the handler
     * itself is kept.
     */
    public void clear() {
        if (webViewMap != null) {
            webViewMap.clear();
            webViewMap = null;
        }
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, including
            // delayed closes.
            handler.removeCallbacksAndMessages(null);
        }
        if (activityRef != null) {
            activityRef = null;
        }
        if (currentConfig != null) {
            currentConfig = null;
        }
        if (callback != null) {
            callback = null;
        }
    }
}

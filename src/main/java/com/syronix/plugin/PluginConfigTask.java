/*
 * Runnable that reports a plugin config to a listener, holding the listener, config and handler
 * only through weak references; if the listener or config has been collected, running it does
 * nothing.
 */
package com.syronix.plugin;

import android.os.Handler;

import com.syronix.plugin.listener2.PluginListener;

import java.lang.ref.WeakReference;

public class PluginConfigTask implements Runnable {
    WeakReference<PluginConfig> configRef;
    WeakReference<PluginListener> listenerRef;
    WeakReference<Handler> handlerRef;

    public PluginConfigTask(PluginListener lis, PluginConfig config, Handler actionsHandler) {
        listenerRef = new WeakReference<>(lis);
        configRef = new WeakReference<>(config);
        handlerRef = new WeakReference<>(actionsHandler);
    }

    @Override
    public void run() {
        PluginListener listener = listenerRef.get();
        PluginConfig config = configRef.get();
        if(listener != null && config != null) {
            Handler handler = handlerRef.get();
            if(handler != null) {
                // Cancels the config's removeTask before notifying, so a still-queued posting of
                // it does not run later.
                handler.removeCallbacks(config.removeTask);
            }
            listener.onPlugin(config);
        }
    }
}

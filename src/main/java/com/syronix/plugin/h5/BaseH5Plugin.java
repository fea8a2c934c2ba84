/*
 * Base for the H5 helper classes, giving each subclass null-tolerant access to one shared
 * H5PluginState that holds the activity, the open pages, the handler, the listener and the current
 * page.
 */
package com.syronix.plugin.h5;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.syronix.plugin.PluginConfig;
import com.syronix.plugin.listener2.PluginListener;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseH5Plugin {
    protected H5PluginState state;

    public BaseH5Plugin(H5PluginState state) {
        this.state = state;
    }

    protected Activity getActivity() {
        if (state != null) {
            return state.getActivity();
        }
        return null;
    }

    /**
     * Without state this returns a fresh empty map on each call, so entries put into it are not
     * kept anywhere.
     */
    protected Map<String, PluginConfig> getWebViewMap() {
        if (state == null) {
            return new HashMap<String, PluginConfig>();
        }
        return state.webViewMap;
    }

    protected PluginListener getCallback() {
        if (state == null) {
            return null;
        }
        return state.callback;
    }

    protected Handler getHandler() {
        if (state == null) {
            // Without state a new Handler on the calling thread's looper is returned each time, so
            // a post and a later removal through it do not meet.
            return new Handler(Looper.myLooper());
        }
        return state.handler;
    }

    protected PluginConfig getCurrentConfig() {
        if (state != null) {
            return state.currentConfig;
        }
        return null;
    }

    protected void setCurrentConfig(PluginConfig config) {
        if (state != null) {
            state.currentConfig = config;
        }
    }

    /**
     * Clears the shared state, so it affects every helper built on the same state, not just this
     * one.
     */
    protected void release() {
        if (state != null) {
            state.clear();
        }
    }
}

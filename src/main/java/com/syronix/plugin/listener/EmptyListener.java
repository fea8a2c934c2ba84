/*
 * A JsBridgeHandler whose request, response and message callbacks all ignore their arguments and
 * do nothing.
 */
package com.syronix.plugin.listener;

import com.syronix.plugin.PluginConfig;
import com.syronix.plugin.bridge.JsBridgeHandler;

public class EmptyListener implements JsBridgeHandler {

    @Override
    public void onRequest(PluginConfig config) {

    }

    @Override
    public void onResponse(PluginConfig config) {

    }

    @Override
    public void onMessage(String action, String data) {

    }
}

/*
 * Bridge handler receiving plugin requests, named event messages with string data, and responses.
 */
package com.syronix.plugin.bridge;

import com.syronix.plugin.PluginConfig;

public interface JsBridgeHandler {

    void onRequest(PluginConfig config);

    void onMessage(String event, String data);

    void onResponse(PluginConfig data);
}

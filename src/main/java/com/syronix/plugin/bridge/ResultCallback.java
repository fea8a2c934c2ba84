/*
 * Callback that delivers a PluginConfig as the result of an operation.
 */
package com.syronix.plugin.bridge;

import com.syronix.plugin.PluginConfig;

public interface ResultCallback {
    void onResult(PluginConfig config);
}

/*
 * Callback with a single method that receives a PluginConfig.
 */
package com.syronix.plugin.listener2;

import com.syronix.plugin.PluginConfig;

public interface PluginCallback {

    void onPlugin(PluginConfig pluginConfig);
}

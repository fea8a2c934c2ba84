/*
 * Adds no methods, so any PluginListener can be passed where a PluginCallback is expected.
 */
package com.syronix.plugin.listener2;

public interface PluginListener extends PluginCallback {
}

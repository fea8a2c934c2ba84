/*
 * Adds nothing to BaseH5Plugin; it only holds the shared state.
 */
package com.syronix.plugin.h5;

public class H5DefaultPlugin extends BaseH5Plugin {

    public H5DefaultPlugin(H5PluginState state) {
        super(state);
    }

}

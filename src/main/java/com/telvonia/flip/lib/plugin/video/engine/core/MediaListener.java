/*
 * Declares no methods or constants.
 */
package com.telvonia.flip.lib.plugin.video.engine.core;

public interface MediaListener {
}

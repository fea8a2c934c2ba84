package com.telvonia.flip.lib.plugin.video.engine.reserved;

/**
 * Kept by AudioEngineThread for its recorded audio; it holds nothing yet.
 */
public class Reserved {
}

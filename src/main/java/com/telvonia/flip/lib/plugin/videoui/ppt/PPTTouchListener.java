package com.telvonia.flip.lib.plugin.videoui.ppt;

/**
 * Called on each touch-down on the video web view.
 */
public interface PPTTouchListener {
    void onPptTouched();
}

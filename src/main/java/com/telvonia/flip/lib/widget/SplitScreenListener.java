/*
 * Callback that receives a new layout size along with the previously reported size.
 */
package com.telvonia.flip.lib.widget;

public interface SplitScreenListener {
    void onScreenSizeChanged(int width, int height, int prewidth, int preheight);
}

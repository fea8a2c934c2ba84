/*
 * Callback the UI plugin uses to toggle its controls on a tap.
 */
package com.telvonia.flip.lib.plugin.videoui.input;

import com.telvonia.flip.lib.base.BaseRequester;

public interface HxLiveUiRequest extends BaseRequester{
    void showAndHide();
}

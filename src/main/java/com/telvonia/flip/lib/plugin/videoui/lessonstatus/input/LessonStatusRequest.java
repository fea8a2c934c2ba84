/*
 * Extends BaseRequester with callbacks that take no arguments, plus one that takes a boolean to
 * show the control bar in front or not.
 */
package com.telvonia.flip.lib.plugin.videoui.lessonstatus.input;

import com.telvonia.flip.lib.base.BaseRequester;

public interface LessonStatusRequest extends BaseRequester {
    void exitRoom();
    void continueLive();
    void stopLive();
    void retryLoad();
    void showControllBarToFront(boolean isShow);

    void outOfClass();
}

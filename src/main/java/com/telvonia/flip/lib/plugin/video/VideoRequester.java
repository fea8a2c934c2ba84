/*
 * Callbacks the video plugin uses to reach its host beyond BaseRequester. They invoke front-end
 * methods by FeAction, report users going online or offline by long uid, join the class, reload
 * the image and check logout state.
 */
package com.telvonia.flip.lib.plugin.video;

import com.telvonia.flip.lib.base.BaseRequester;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.FeAction;

public abstract interface VideoRequester extends BaseRequester {
    public abstract void invokeFeMethod(FeAction action, String data);

    public abstract void invokeNaCallWebMethod(FeAction action, String json);

    public abstract boolean isLogout();

    public abstract void joinClassed();

    public abstract void onUserOffline(long uid);

    public abstract void onUserOnline(long uid);

    public abstract void reloadImage();
}

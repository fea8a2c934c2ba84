/*
 * Stand-in for the Zego LiveRoom SDK (not served by any registry; a device and renderer SDK).
 * Only the members the app calls; no audio or video leaves the device.
 */
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList);
}

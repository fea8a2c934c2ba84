/*
 * Stand-in for the Zego LiveRoom SDK (not served by any registry; a device and renderer SDK).
 * Only the members the app calls; no audio or video leaves the device.
 */
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {
    private int captureWidth = 640, captureHeight = 360, encodeWidth = 640, encodeHeight = 360;

    public void setVideoCaptureResolution(int width, int height) {
        this.captureWidth = width;
        this.captureHeight = height;
    }

    public void setVideoEncodeResolution(int width, int height) {
        this.encodeWidth = width;
        this.encodeHeight = height;
    }

    public int getVideoCaptureResolutionWidth() {
        return captureWidth;
    }

    public int getVideoCaptureResolutionHeight() {
        return captureHeight;
    }
}

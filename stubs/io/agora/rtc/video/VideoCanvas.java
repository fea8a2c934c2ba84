/*
 * Stand-in for the Agora RTC SDK 2.x/3.x (io.agora.rtc; the served 4.x has another API). A device
 * and renderer SDK: only the members the app calls. Joining and leaving report back to the event
 * handler on the main thread, as the SDK does; no audio or video leaves the device.
 */
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}

/*
 * Stand-in for the Agora RTC SDK 2.x/3.x (io.agora.rtc; the served 4.x has another API). A device
 * and renderer SDK: only the members the app calls. Joining and leaving report back to the event
 * handler on the main thread, as the SDK does; no audio or video leaves the device.
 */
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int AUDIO_PROFILE_DEFAULT = 0;
    public static final int AUDIO_SCENARIO_GAME_STREAMING = 3;
}

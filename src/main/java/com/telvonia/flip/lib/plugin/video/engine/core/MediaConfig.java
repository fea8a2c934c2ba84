package com.telvonia.flip.lib.plugin.video.engine.core;

/**
 * Process-wide mutable settings; every reader and writer shares one copy. Volume bounds default to
 * 0 and 100.
 */
public class MediaConfig {
    public static String appId;
    public static String token;
    public static String roomName;
    public static String sessionId;

    public static int bitrate;

    public static int frameRate;

    public static int retryCount;

    public static long startTimeMillis;
    public static long durationMillis;
    public static long bytesSent;
    public static int maxVolume = 100;
    public static int minVolume = 0;
    // Room values that LiveActivity copies from roominit.
    public static String subChannelKey, channelKey, appSign;
    public static int picPackRate, cMRTime;
}

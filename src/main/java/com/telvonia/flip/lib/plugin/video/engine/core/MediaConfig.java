package com.telvonia.flip.lib.plugin.video.engine.core;

/**
 * Process-wide mutable settings; every reader and writer shares one copy. The mic timeout defaults
 * to 0 (none) and the screenshot quality to 100.
 */
public class MediaConfig {
    public static String appId;
    public static String token;
    public static String coursewareUrl;
    public static String sessionId;

    public static int curGroupNum;

    public static int courseId;

    public static int liveId;

    public static long teacherUid;
    public static long enterTimeSeconds;
    public static long allTime;
    public static int screenshotQuality = 100;
    public static int micTimeoutSeconds = 0;
    // Room values that LiveActivity copies from roominit.
    public static String subChannelKey, channelKey, appSign;
    public static int picPackRate, cMRTime;
}

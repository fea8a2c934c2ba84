/*
 * Session-wide mutable state held in static fields: the delay and the volume interval are atomics,
 * and the two connection flags are volatile. The key methods build identifiers for each live
 * session from MediaConfig.liveId.
 */
package com.telvonia.flip.lib.util;

import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class LiveConstants {
    public static String micChannelKey;
    public static String micSubChannelKey;
    /**
     * LiveJsonBuilder.buildNetworkJson reads this as streamNetworkDelay when it builds network
     * reports.
     */
    public static AtomicLong streamDelay = new AtomicLong(0);
    public static AtomicInteger volumeReportInterval = new AtomicInteger(0);
    public static int voiceType = 0;
    public static volatile boolean micConnected = false;
    public static String smallStreamId = "";
    public static volatile boolean inMicChannel = false;
    public static double cpuUsage = 0.0;
    public static boolean speedEnabled = false;
    public static boolean videoEnabled = false;

    /**
     * Keys are prefixed with MediaConfig.liveId, e.g. 3 gives 3_barrage. The extreme-speed key
     * has no underscore, e.g. 3extremeSpeed.
     */
    public static String getBarrageKey() {
        return MediaConfig.liveId + "_barrage";
    }

    public static String getExtremeSpeedKey() {
        return MediaConfig.liveId + "extremeSpeed";
    }
}

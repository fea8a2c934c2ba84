package com.telvonia.flip.lib.util;

import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Process-wide mutable state. Only the Atomic and volatile fields give cross-thread visibility.
 */
public class LiveConstants {
    public static String sessionId;
    public static String sessionToken;
    public static AtomicLong streamDelay = new AtomicLong(0);
    public static AtomicInteger counter = new AtomicInteger(0);
    public static int state = 0;
    public static volatile boolean released = false;
    public static String lastMessage = "";
    public static volatile boolean paused = false;
    public static double ratio = 0.0;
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

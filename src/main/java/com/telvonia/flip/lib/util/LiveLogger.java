/*
 * Static logging front end over one TagLogger tagged hx. Every method writes at error level
 * through logger.e, and all except logThrottled check the enabled flag first.
 */
package com.telvonia.flip.lib.util;

import com.syronix.common.logger.TagLogger;

public class LiveLogger {
    private static TagLogger logger;
    private static boolean enabled = true;

    static {
        logger = new TagLogger("hx", enabled);
    }

    static long lastLogTime = System.currentTimeMillis();

    public static void logThrottled(String message) {
        // After a write at time t, a call at t+1500 ms is dropped and one at t+2100 ms is written.
        // The window starts at class load, so calls in the first 2 s are dropped too.
        if (System.currentTimeMillis() - lastLogTime >= 2000) {
            logger.e("", message);
            lastLogTime = System.currentTimeMillis();
        }
    }

    public static void logDebug(String message) {
        if (enabled) {
            logger.e("", message);
        }
    }

    public static void logError(String message, Throwable throwable) {
        if (enabled) {
            // Here the message goes in as the first argument, beside the throwable.
            logger.e(message, throwable);
        }
    }

    public static void logWithTag(String tag, String message) {
        if (enabled) {
            logger.e(tag, message);
        }
    }

    public static void logInfo(String message) {
        if (enabled) {
            logger.e("", message);
        }
    }
}

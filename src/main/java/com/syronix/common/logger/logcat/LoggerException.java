package com.syronix.common.logger.logcat;

/**
 * A logcat session that cannot be started, stopped or read.
 */
public class LoggerException extends RuntimeException {
    public LoggerException(String message) {
        super(message);
    }
}

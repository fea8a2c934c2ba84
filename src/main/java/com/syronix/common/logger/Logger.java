package com.syronix.common.logger;

/**
 * A TagLogger with the names the live room code logs by.
 */
public class Logger extends TagLogger {

    public Logger(String page, boolean useNative) {
        super(page, useNative);
    }

    public void logWithTag(String action, String content) {
        debug(action, content);
    }

    public void logErrorMessage(String action, String content) {
        error(action, content);
    }
}

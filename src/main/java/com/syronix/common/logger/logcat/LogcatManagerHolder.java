package com.syronix.common.logger.logcat;

/**
 * Lazy holder: the JVM creates INSTANCE once, on first access from getInstance.
 */
class LogcatManagerHolder {
    final static LogcatManager INSTANCE = new LogcatManager();
}

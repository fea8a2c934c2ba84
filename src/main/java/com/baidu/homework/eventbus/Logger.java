package com.baidu.homework.eventbus;

import java.util.logging.Level;

/**
 * Where the bus reports a failing handler.
 */
public interface Logger {
    void log(Level level, String msg);

    void log(Level level, String msg, Throwable th);
}

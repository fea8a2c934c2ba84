/*
 * Contract for a message printer that reports whether it is enabled.
 */
package com.syronix.common.logger.logcat;

/**
 * 自定义的Log打印器接口
 */

public interface LogPrinter {

    void print(String message);

    boolean isEnabled();

}

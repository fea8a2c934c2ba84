/*
 * Forwards lines to a single sink, which LogcatManager.init sets to the manager; writeType is a
 * process-wide mode that LogcatReader flips.
 */
package com.syronix.common.logger.logcat;

public class LogcatWriter {
    public static WriteType writeType = WriteType.PRINTER;

    public enum WriteType {
        PRINTER,
        CONSOLE
    }

    private LogPrinter sink;

    public static LogcatWriter getInstance() {
        return WriterHolder.writer;
    }

    public static LogcatWriter getWriter(WriteType type) {
        // Returns the shared writer only when the requested type matches the current mode,
        // otherwise null.
        if (writeType == type) {
            return getInstance();
        }
        return null;
    }

    public void write(String content) {
        if (sink != null) {
            sink.print(content);
        }
    }

    /**
     * 设置日志写入目标
     */
    public void setSink(LogPrinter sink) {
        this.sink = sink;
    }

    /**
     * 判断当前是否可写数据
     */
    public boolean isEnabled() {
        return sink != null && sink.isEnabled();
    }
}

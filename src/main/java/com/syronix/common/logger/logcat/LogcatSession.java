/*
 * Writes filtered log lines into one LogFileWriter, opened in the constructor and marked started;
 * close rotates the file and, for registered sessions, hands it to the config's uploader. After
 * close the writer is gone, so the next log call marks the session not started and print stops
 * sending it lines.
 */
package com.syronix.common.logger.logcat;

import android.content.Context;

import com.syronix.common.logger.logfile.LogFileWriter;

public class LogcatSession {
    private Context context;
    private LogFileWriter logger;
    private LogcatConfig config;
    private boolean registered;
    private String tag;
    private LogcatFilter filter;

    private boolean started = false;

    public LogcatSession(Context context, String tag, LogcatConfig config, boolean register) {
        this.context = context;
        this.tag = tag;
        this.registered = register;
        this.config = config;

        // The config's filter is the initial choice; setFilter replaces it, including with null.
        if (this.config != null && this.config.filter != null) {
            this.filter = this.config.filter;
        }
        //创建日志文件写入器
        logger = new LogFileWriter(context, tag, register, this.config);
        started = true;
    }

    /**
     * 设置过滤器
     */
    public void setFilter(LogcatFilter filter) {
        this.filter = filter;
    }

    /**
     * 采集logcat日志写入目标文件
     *
     * @param logcat 日志行
     */
    public void log(String logcat) {
        // The field is read once into a local, so a concurrent close that clears it does not
        // change the writer used by this call.
        LogFileWriter logger = this.logger;
        if (logger == null) {
            started = false;
            return;
        }
        // Without a filter the shared default is used, so a session never writes unfiltered lines.
        if (filter == null) {
            filter = LogcatFilter.getDefault();
        }

        if (filter != null) {
            if (filter.accepts(logcat) && logger != null) {
                logger.write(logcat);
            }
        } else if (logger != null) {
            logger.write(logcat);
        }
    }

    /**
     * 关闭日志采集
     */
    public void close() {
        if (logger != null) {
            logger.rotate();

            //注册的key上传日志
            if (registered && config != null && config.store != null) {
                config.store.uploadPendingLogs(logger);
            }
        }
        context = null;
        logger = null;
        started = false;
    }

    public void release() {
        close();
    }

    public boolean isStarted() {
        return started;
    }
}

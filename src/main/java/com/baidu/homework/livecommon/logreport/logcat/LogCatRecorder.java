/*
 * Process-wide front end for log recording: its single instance, built at class load, starts one
 * logcat worker thread and forwards every call to it. There each call becomes a queued message, so
 * callers never wait for storage work.
 */
package com.baidu.homework.livecommon.logreport.logcat;

import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;

public class LogCatRecorder implements LogCatSink {
    private LogCatThread thread;
    private static LogCatRecorder instance = new LogCatRecorder();

    private LogCatRecorder() {
        if (thread == null || !thread.isAlive()) {
            thread = new LogCatThread("logcat_thread");
            thread.start();
        }
    }

    public static LogCatRecorder getInstance() {
        return instance;
    }

    /*---------------------------------------------------------------------------------
     * 接口部分，Thread拉起后所有方法不能阻塞
     *---------------------------------------------------------------------------------
     */

    public void setCallback(LogCatUploadCallback callback) {
        // Each call also queues an upload request; a null callback is ignored and queues nothing.
        thread.requestUpload(callback);
    }

    public void addLog(LogCatModel log) {
        thread.addLog(log);
    }

    public void saveToLocal() {
        thread.saveToLocal();
    }

    public void clearLocal() {
        thread.clearLocal();
    }

    public void resetLocal() {
        thread.resetLocal();
    }
}

/*
 * Handles stop, destroy and uncaught-exception events by saving the recorder's log locally,
 * requesting an upload tagged with the event, and then stopping the periodic upload loop. The stop
 * and destroy handlers do nothing for audit classes, while the uncaught-exception handler runs in
 * every case. The upload is requested before stop, which resets the LogReportUtils singleton.
 */
package com.baidu.homework.livecommon.logreport;

import com.baidu.homework.livecommon.logreport.logcat.LogCatRecorder;

public class LogExceptionReporter {
    /**
     * Empty body; calling it has no effect.
     */
    public static void init() {
    }

    public static void handleStop(boolean isAuditClass) {
        if (isAuditClass) {
            return;
        }
        LogCatRecorder.getInstance().saveToLocal();
        LogReportUtils.getInstance().uploadLog("log_exception_stop");
        LogReportEntrance.getEntrance().stop();
    }

    public static void handleDestroy(boolean isAuditClass) {
        if (isAuditClass) {
            return;
        }
        LogCatRecorder.getInstance().saveToLocal();
        LogReportUtils.getInstance().uploadLog("log_exception_destroy");
        LogReportEntrance.getEntrance().stop();
    }

    public static void handleUncaughtException(final Thread t, final Throwable e) {
        LogCatRecorder.getInstance().saveToLocal();
        LogReportUtils.getInstance().uploadLog("log_exception_caught");
        LogReportEntrance.getEntrance().stop();
    }
}

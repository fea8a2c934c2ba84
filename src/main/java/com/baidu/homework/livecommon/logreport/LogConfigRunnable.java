/*
 * Runs one pass of the periodic upload loop: logs the clock time, asks LogReportUtils to upload
 * with source "loop", then reposts the entrance's runnable 3 * 60000 ms (three minutes) later, so
 * the loop continues until stop clears the handler.
 */
package com.baidu.homework.livecommon.logreport;

import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.TimeFormatUtil;

class LogConfigRunnable implements Runnable {
    final LogReportEntrance entrance;

    LogConfigRunnable(LogReportEntrance entrance) {
        this.entrance = entrance;
    }

    @Override
    public void run() {
        LiveLogger.log("logreport LogReportEntrance.MyLogConfigRunnable.run time=[" + TimeFormatUtil.formatClock(System.currentTimeMillis()) + "]");
        LogReportUtils.getInstance().uploadLog("loop");
        entrance.handler.postDelayed(entrance.configRunnable, 3 * 60000);
    }
}

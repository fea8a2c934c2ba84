/*
 * Singleton that starts and stops the periodic log upload loop. initLogConfig initializes the log
 * cache once and posts configRunnable, which reposts itself every three minutes. stop removes
 * every pending message from the handler, lets initLogConfig run again and resets LogReportUtils.
 */
package com.baidu.homework.livecommon.logreport;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.logreport.logcat.cache.LogCacheManager;

public class LogReportEntrance {
    private static LogReportEntrance sInstance;
    /**
     * Bound to the looper of the thread that first calls getEntrance, so the loop runs on that
     * thread.
     */
    Handler handler = new Handler(Looper.myLooper());
    LogConfigRunnable configRunnable = null;
    public boolean isInitialized = false;

    private LogReportEntrance() {
        configRunnable = new LogConfigRunnable(this);
    }

    public static LogReportEntrance getEntrance() {
        if (sInstance == null) {
            sInstance = new LogReportEntrance();
        }
        return sInstance;
    }

    public void initLogConfig() {
        if (isInitialized) {
            return;
        }
        LiveLogger.log("logreport LogReportEntrance.initLogConfigInfo");
        LogCacheManager.getInstance().init();
        // The isInitialized guard keeps a second copy from being posted, which would double the
        // upload rate.
        handler.post(configRunnable);
        isInitialized = true;
    }

    public void stop() {
        isInitialized = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        LogReportUtils.getInstance().reset();
    }

}

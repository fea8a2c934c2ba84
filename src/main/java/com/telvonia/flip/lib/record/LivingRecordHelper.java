/*
 * Reports time spent in a live lesson as consecutive segments. startRecord opens a segment, and a
 * self-reposting runnable logs one every three minutes and advances the start. stopRecord cancels
 * the timer and logs the last partial segment. The effective flag gates all three, so clearing it
 * stops the periodic chain at its next run and turns stopRecord into a no-op.
 */
package com.telvonia.flip.lib.record;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.logreport.LogReportUtils;
import com.telvonia.flip.lib.util.LiveLogger;

public class LivingRecordHelper {

    private static final LivingRecordHelper INSTANCE = new LivingRecordHelper();
    long startTime;
    long endTime;
    int liveLessonId;
    /**
     * INSTANCE is created at class load, so the handler is bound to the looper of whichever thread
     * first touches the class.
     */
    Handler handler = new Handler(Looper.myLooper());
    boolean effective = true;
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            if(effective) {
                endTime = TimeUtils.getCurrentTime();
                LiveLogger.logDebug("LivingRecordHelper.mRecordLivingRunnable start=[" + startTime + "] end=[" + endTime + "]");
                LiveStatLogger.logCustom("zhibo", "inclass", "lessonId", liveLessonId + "", "bt", startTime + "", "et", endTime + "");
                // Moving the start to the end keeps segments back to back. For example, a start at
                // 1000 logs about bt 1000 and et 181000, and the next segment begins at that end.
                startTime = endTime;
                handler.postDelayed(recordRunnable, 180000L);
            }
        }
    };

    public static LivingRecordHelper getInstance() {
        return INSTANCE;
    }

    private LivingRecordHelper() {
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public void stopRecord() {
        LiveLogger.logDebug("LivingRecordHelper.stopRecord effective=[" + effective+"]");
        if(effective) {
            if (handler != null) {
                // Removing all callbacks and messages cancels the pending periodic run before the
                // final segment is logged.
                handler.removeCallbacksAndMessages(null);
            }

            endTime = TimeUtils.getCurrentTime();
            LiveStatLogger.logCustom("zhibo", "inclass", "lessonId", liveLessonId + "", "bt", startTime + "", "et", endTime + "");
            LiveLogger.logDebug("LivingRecordHelper.stopRecord end=[" + endTime + "] start=[" + startTime + "]");
            LogReportUtils.getInstance().uploadLog("liveActivity stopRecord");
        }
    }

    public void startRecord(int liveLessonId) {
        LiveLogger.logDebug("LivingRecordHelper.startRecord effective=[" + effective+"]");
        if(effective) {
            this.liveLessonId = liveLessonId;
            startTime = TimeUtils.getCurrentTime();
            endTime = TimeUtils.getCurrentTime();
            LiveLogger.logDebug("LivingRecordHelper.startRecord start=[" + startTime + "]");
            handler.postDelayed(recordRunnable, 180000L);
        }
    }

}

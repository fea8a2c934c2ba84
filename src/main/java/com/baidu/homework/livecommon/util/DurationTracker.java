/*
 * Keeps named stopwatches in a single shared instance. start records the current wall-clock time
 * under a name, and stop returns the milliseconds since then plus any carried-over elapsed time,
 * then forgets the name. Each name's state lives in a TimingRecord.
 */
package com.baidu.homework.livecommon.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DurationTracker {
    private Map<String, TimingRecord> timers = new HashMap();;
    private static DurationTracker instance;

    private DurationTracker() {
    }

    public static DurationTracker getInstance() {
        if (instance == null) {
            instance = new DurationTracker();
        }

        return instance;
    }

    /**
     * Calling start again on a running name resets startTime, so the time since the earlier start
     * is lost unless stop is called first.
     */
    public void start(String timerName) {
        TimingRecord timer = this.timers.get(timerName);
        if (timer == null) {
            timer = new TimingRecord();
            timer.elapsedMillis = 0L;
        }
        timer.paused = false;
        timer.startTime = System.currentTimeMillis();
        this.timers.put(timerName, timer);
    }

    public long stop(String timerName) {
        // Empty or null names, and names never started, yield 0.
        if (TextUtils.isEmpty(timerName)) {
            return 0L;
        } else {
            TimingRecord timer = this.timers.get(timerName);
            if (timer == null) {
                return 0L;
            } else {
                long res;
                if (timer.paused) {
                    res = timer.elapsedMillis;
                } else {
                    res = timer.elapsedMillis + System.currentTimeMillis() - timer.startTime;
                }

                this.timers.remove(timerName);
                return res;
            }
        }
    }
}

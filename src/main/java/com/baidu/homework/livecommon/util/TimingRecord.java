/*
 * Mutable state of one named timer kept by DurationTracker.
 */
package com.baidu.homework.livecommon.util;

public final class TimingRecord {
    public long elapsedMillis = 0;
    public boolean paused = false;
    public long startTime = System.currentTimeMillis();
}

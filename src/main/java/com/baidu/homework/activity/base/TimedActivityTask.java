/*
 * Plain holder pairing a time window, a weakly held activity and a Runnable; two tasks are
 * compared and hashed by their task id alone.
 */
package com.baidu.homework.activity.base;

import java.lang.ref.WeakReference;

public class TimedActivityTask {
    long startTime;
    long endTime;
    /**
     * Held weakly so a pending task does not by itself keep the activity alive.
     */
    WeakReference<BaseActivity> activityRef;
    Runnable callback;

    private int taskId;

    @Override
    public boolean equals(Object o) {
        // Tasks with the same taskId are equal even when their times, activity or callback differ,
        // matching hashCode.
        return o instanceof TimedActivityTask && this.taskId == ((TimedActivityTask) o).taskId ? true : false;
    }

    @Override
    public int hashCode() {
        return taskId;
    }
}

/*
 * Collects incoming logs in memory and hands them out in one batch.
 */
package com.baidu.homework.livecommon.logreport.logcat.data;

import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;

import java.util.ArrayList;
import java.util.List;

/*
缓存信息控制类
 */
public class LogCatBuffer {
    private ArrayList<LogCatModel> pending = new ArrayList(10);
    private ArrayList<LogCatModel> drained = new ArrayList(10);

    /**
     * Returns the same reused list each time, so a returned batch is emptied by the next drain.
     */
    public List<LogCatModel> drain() {
        drained.clear();
        if (pending.size() > 0) {
            drained.addAll(pending);
        }
        pending.clear();
        return drained;
    }

    public void add(LogCatModel log) {
        if (log != null) {
            pending.add(log);
        }
    }
}

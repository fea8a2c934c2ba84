package com.syronix.stat;

import com.syronix.data.LiveDataAgent;

/**
 * The course and lesson a statistic belongs to, taken when it is built.
 */
public class StatParam {
    public long courseId;
    public long lessonId;

    public static StatParam buildStatParam() {
        StatParam param = new StatParam();
        param.courseId = LiveDataAgent.getInstance().courseId;
        param.lessonId = LiveDataAgent.getInstance().lessonId;
        return param;
    }
}

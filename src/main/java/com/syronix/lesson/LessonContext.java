package com.syronix.lesson;

/**
 * 当前打开的课程和课时(-1表示没有)
 */
public class LessonContext {

    private static final LessonContext instance = new LessonContext();

    public long courseId = -1L;
    public long lessonId = -1L;

    public static LessonContext getInstance() {
        return instance;
    }
}

package com.syronix.data;

/**
 * The course and lesson the user is working in now (-1: none), for the web pages' statistics.
 */
public class LiveDataAgent {

    private static final LiveDataAgent instance = new LiveDataAgent();

    public long courseId = -1L;
    public long lessonId = -1L;

    public static LiveDataAgent getInstance() {
        return instance;
    }
}

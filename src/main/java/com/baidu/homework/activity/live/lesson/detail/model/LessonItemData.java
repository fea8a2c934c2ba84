/*
 * Holds one lesson row's title, score, duration, subtitle and pass flag, read through getters
 * only. The four-argument constructor leaves isPassed false. The constructor overwrites the ""
 * default of subtitle with its argument, so a null subtitle is kept as null.
 */
package com.baidu.homework.activity.live.lesson.detail.model;

public class LessonItemData {
    private String title;
    private int score;
    private int duration;
    private boolean isPassed;
    private String subtitle = "";

    public LessonItemData(String title, int score, int duration, String subtitle) {
        this.title = title;
        this.score = score;
        this.duration = duration;
        this.subtitle = subtitle;
    }

    public LessonItemData(String title, int score, int duration, String subtitle, boolean isPassed) {
        this(title, score, duration, subtitle);
        this.isPassed = isPassed;
    }

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isPassed() {
        return isPassed;
    }

    public String getSubtitle() {
        return subtitle;
    }
}

package com.baidu.homework.livecommon.model;

/**
 * What a lesson video is played with: the course and lesson, the play key, the page's title and
 * URL, and the screen and avatar settings.
 */
public class PlayInfo {
    public int courseId;
    public String lessonId;
    public String videoPlayKey;
    public String title;
    public String url;
    public int screenSwitch;
    public int avatarWidth;
    public int avatarHeight;

    public PlayInfo(int courseId, int lessonId, String videoPlayKey, String title, String url,
                    int screenSwitch, int avatarWidth, int avatarHeight) {
        this.courseId = courseId;
        this.lessonId = String.valueOf(lessonId);
        this.videoPlayKey = videoPlayKey;
        this.title = title;
        this.url = url;
        this.screenSwitch = screenSwitch;
        this.avatarWidth = avatarWidth;
        this.avatarHeight = avatarHeight;
    }
}

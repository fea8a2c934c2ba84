package com.baidu.homework.activity.live.main.teachercard.holder;

/**
 * Data carrier posted on the EventBus when a video card is tapped. It copies the video's url,
 * title and ids so subscribers can act on them.
 */
public class VideoClickEvent {
    public String videoUrl;
    public int tagId;
    public int blockId;
    public String skuIdStr;
    public String videoTitle;

    public VideoClickEvent(String videoUrl, int tagId, int blockId, String skuIdStr, String videoTitle) {
        this.videoUrl = videoUrl;
        this.tagId = tagId;
        this.blockId = blockId;
        this.skuIdStr = skuIdStr;
        this.videoTitle = videoTitle;
    }
}

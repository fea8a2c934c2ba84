package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class FlippedClassInGetImage$VideoInfo implements Serializable {
    private int isPlaying = 0;

    public int getIsPlaying() {
        return isPlaying;
    }
    private String videoUrl = "";

    public String getVideoUrl() {
        return videoUrl;
    }
}

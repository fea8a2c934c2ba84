package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class CloudTestBean implements Serializable {
    private String audioUrl = "";

    public String getAudioUrl() {
        return audioUrl;
    }
    private String params = "";

    public String getParams() {
        return params;
    }
    private int result = 0;

    public int getResult() {
        return result;
    }
}

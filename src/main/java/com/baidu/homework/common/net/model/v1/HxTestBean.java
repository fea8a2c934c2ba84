package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class HxTestBean implements Serializable {
    private String text = "";

    public String getText() {
        return text;
    }
    private int type = 0;

    public int getType() {
        return type;
    }
    private String extraParams = "";

    public String getExtraParams() {
        return extraParams;
    }
    private int feedback = 0;

    public int getFeedback() {
        return feedback;
    }
    private long volumeRate = 0;

    public long getVolumeRate() {
        return volumeRate;
    }
}

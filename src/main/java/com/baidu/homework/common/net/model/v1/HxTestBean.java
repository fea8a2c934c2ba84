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
    private String feedback = "";

    public String getFeedback() {
        return feedback;
    }
    private String volumeRate = "";

    public String getVolumeRate() {
        return volumeRate;
    }
}

package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class FlippedClassInRecomend$RecommendList implements Serializable {
    private String courseName = "";

    public String getCourseName() {
        return courseName;
    }
    private String onlineTime = "";

    public String getOnlineTime() {
        return onlineTime;
    }
    private String payUrl = "";

    public String getPayUrl() {
        return payUrl;
    }
}

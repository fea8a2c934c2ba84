package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class FlippedClassInRecomend implements Serializable {
    private List<FlippedClassInRecomend$RecommendList> recommendList = new ArrayList<FlippedClassInRecomend$RecommendList>();

    public List<FlippedClassInRecomend$RecommendList> getRecommendList() {
        return recommendList;
    }
    private String suspensionButton = "";

    public String getSuspensionButton() {
        return suspensionButton;
    }
}

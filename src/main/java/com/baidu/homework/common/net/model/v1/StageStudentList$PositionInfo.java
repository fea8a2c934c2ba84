package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class StageStudentList$PositionInfo implements Serializable {
    private long userId = 0;

    public long getUserId() {
        return userId;
    }
    private int height = 0;

    public int getHeight() {
        return height;
    }
    private List<Integer> position = new ArrayList<Integer>();

    public List<Integer> getPosition() {
        return position;
    }
    private int width = 0;

    public int getWidth() {
        return width;
    }
}

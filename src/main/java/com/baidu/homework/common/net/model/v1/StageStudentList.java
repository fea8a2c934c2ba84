package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class StageStudentList implements Serializable {
    private List<StageStudentList$PositionInfo> list = new ArrayList<StageStudentList$PositionInfo>();

    public List<StageStudentList$PositionInfo> getList() {
        return list;
    }
}

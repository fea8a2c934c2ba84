package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.MyCourseList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Mainmycourselistnew implements Serializable {
    public MyCourseList myCourseList = new MyCourseList();
}

package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Lesson_lessonwordlist implements Serializable {
    public List<Lesson_lessonwordlist$ListItem> list = new ArrayList<Lesson_lessonwordlist$ListItem>();
}

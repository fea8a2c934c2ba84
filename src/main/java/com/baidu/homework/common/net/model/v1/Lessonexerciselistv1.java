/*
 * Top-level data for the exercise list request: a list of ListItem entries that starts empty
 * rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题数据(新版v1)
 */
public class Lessonexerciselistv1 implements java.io.Serializable {

    public List<Lessonexerciselistv1$ListItem> list = new ArrayList<Lessonexerciselistv1$ListItem>();

}

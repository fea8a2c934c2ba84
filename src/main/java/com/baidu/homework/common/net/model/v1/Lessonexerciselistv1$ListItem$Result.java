/*
 * Review outcome for one exercise, pairing a list of RemarkItem entries with a single Answer. Both
 * start non-null: the list is empty and the answer holds its own empty defaults.
 */
package com.baidu.homework.common.net.model.v1;

import java.util.ArrayList;
import java.util.List;

public class Lessonexerciselistv1$ListItem$Result implements java.io.Serializable {

            public List<Lessonexerciselistv1$ListItem$Result$RemarkItem> remark = new ArrayList<Lessonexerciselistv1$ListItem$Result$RemarkItem>();

            public Lessonexerciselistv1$ListItem$Result$Answer answer = new Lessonexerciselistv1$ListItem$Result$Answer();    //参考答案

        }

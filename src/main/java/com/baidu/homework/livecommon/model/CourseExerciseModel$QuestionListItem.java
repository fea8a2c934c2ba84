/*
 * Serializable exercise question entry with a picture string and a description, both empty by
 * default.
 */
package com.baidu.homework.livecommon.model;

import java.io.Serializable;

public class CourseExerciseModel$QuestionListItem implements Serializable {
        public String pic = "";
        public String desc = "";
    }

/*
 * Serializable exercise option with a picture string and word text, both empty by default.
 */
package com.baidu.homework.livecommon.model;

import java.io.Serializable;

public class CourseExerciseModel$OptionListItem implements Serializable {
        public String pic = "";
        public String word = "";
    }

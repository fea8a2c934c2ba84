/*
 * Serializable container for per-exercise result items; the list starts empty, so items can be
 * added at once.
 */
package com.baidu.homework.livecommon.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseExerciseResultModel implements Serializable {

    public List<CourseExerciseResultModel$ResultItem> items = new ArrayList<CourseExerciseResultModel$ResultItem>();

}

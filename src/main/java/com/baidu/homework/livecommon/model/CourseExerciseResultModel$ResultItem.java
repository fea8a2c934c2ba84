/*
 * Serializable pair of an exercise id and its result string. The no-argument constructor leaves
 * the id at 0 and the result empty, and the two-argument constructor sets both.
 */
package com.baidu.homework.livecommon.model;

import java.io.Serializable;

public class CourseExerciseResultModel$ResultItem implements Serializable {
        public int exerciseId = 0;
        public String result = "";

        public CourseExerciseResultModel$ResultItem() {

        }

        public CourseExerciseResultModel$ResultItem(int record_id, String result) {
            this.exerciseId = record_id;
            this.result = result;
        }
    }

/*
 * Response model for the record-exercise list request: a finish status, a score and the list of
 * ListItem entries.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExerciseGetRecordExerciseList implements Serializable
{
    public int finishStatus;
    public int score;
    public List<ExerciseGetRecordExerciseList$ListItem> list;

    public ExerciseGetRecordExerciseList()
    {
        this.finishStatus = 0;
        this.score = 0;
        // The list starts empty, so a new instance can be iterated without a null check.
        this.list = new ArrayList<ExerciseGetRecordExerciseList$ListItem>();
    }
}

/*
 * Holds one entry of the ExerciseGetRecordExerciseList list as Serializable public fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class ExerciseGetRecordExerciseList$ListItem implements Serializable
{
    public int exerciseId;
    public int exerciseType;
    public String pic;
    public String word;
    public String desc;
    public String orgRecord;
    public int wordType;
    public int passScore;
    
    /**
     * Every string starts empty and every number starts at 0, so a new item has no null fields.
     */
    public ExerciseGetRecordExerciseList$ListItem() {
        this.exerciseId = 0;
        this.exerciseType = 0;
        this.pic = "";
        this.word = "";
        this.desc = "";
        this.orgRecord = "";
        this.wordType = 0;
        this.passScore = 0;
    }
}

/*
 * Serializable exercise record holding an id, a type, a title, question and option lists, an
 * answer string and a score. Every field starts non-null, so a fresh instance shows empty values
 * rather than null.
 */
package com.baidu.homework.livecommon.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseExerciseModel implements Serializable{

	public int exerciseId = 0;
	public int exerciseType = 0;

    /*预习测试*/
    public static final int EXERCISE_PURPOSE_PREVIEW = 3;

    /*课堂练习*/
    public static final int EXERCISE_PURPOSE_LESSSON = 4;

    /*课下练习*/
    public static final int EXERCISE_PURSE_AFTERCLASS = 5;

    /**
     * Type constants run from 5 to 8 and purpose constants from 3 to 5, so the value 5 means drag
     * or after-class depending on which set the caller compares against.
     */
    public static final int EXERCISE_DRAG = 5;

    /*连句*/
    public static final int EXERCISE_SENTENCE = 6;

    /*连词*/
    public static final int EXERCISE_WORD = 7;

    /*连线*/
    public static final int EXERCISE_LINE = 8;

    public String questionTitle = "";

	public List<CourseExerciseModel$QuestionListItem> questionList = new ArrayList<CourseExerciseModel$QuestionListItem>();

	public List<CourseExerciseModel$OptionListItem> optionList = new ArrayList<CourseExerciseModel$OptionListItem>();

    public String answer = "";

	public int score = 0;

}

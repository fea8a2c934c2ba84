/*
 * Response root named by the exercise-list Input as its __aClass. It holds a finish status, a
 * score, answer tallies and the exercise entries, all with non-null defaults.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseexercisegetengexerciselist implements Serializable {
    public int finishStatus = 0;
    public int score = 0;
    public Courseexercisegetengexerciselist$AnswerRes answerRes = new Courseexercisegetengexerciselist$AnswerRes();
    public List<Courseexercisegetengexerciselist$ListItem> list = new ArrayList<Courseexercisegetengexerciselist$ListItem>();
}

/*
 * One exercise entry with an id, a type, a title and an answer string, plus lists of question
 * parts and options. Strings start empty and lists start as empty ArrayLists, so fields the
 * payload leaves out read as empty, not null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseexercisegetengexerciselist$ListItem implements Serializable {
    public int exerciseId = 0;
    public int exerciseType = 0;
    public String questionTitle = "";
    public List<Courseexercisegetengexerciselist$ListItem$QuestionListItem> questionList = new ArrayList<Courseexercisegetengexerciselist$ListItem$QuestionListItem>();
    public List<Courseexercisegetengexerciselist$ListItem$OptionListItem> optionList = new ArrayList<Courseexercisegetengexerciselist$ListItem$OptionListItem>();
    public String answer = "";
}

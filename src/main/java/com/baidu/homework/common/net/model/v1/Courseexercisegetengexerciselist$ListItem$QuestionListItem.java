/*
 * Serializable question part holding a picture string and a description, both empty by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseexercisegetengexerciselist$ListItem$QuestionListItem implements Serializable {
    public String pic = "";
    public String desc = "";
}

/*
 * Serializable answer option holding a picture string and a word, both empty by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseexercisegetengexerciselist$ListItem$OptionListItem implements Serializable {
    public String pic = "";
    public String word = "";
}

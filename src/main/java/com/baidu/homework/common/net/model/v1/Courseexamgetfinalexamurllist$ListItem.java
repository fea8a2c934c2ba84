/*
 * Serializable entry of Courseexamgetfinalexamurllist.list with a url string, an int
 * hasQuestionUrl and a questionUrl list that starts empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseexamgetfinalexamurllist$ListItem implements Serializable {
    public String url = "";
    public int hasQuestionUrl = 0;
    public List<String> questionUrl = new ArrayList<>();
}

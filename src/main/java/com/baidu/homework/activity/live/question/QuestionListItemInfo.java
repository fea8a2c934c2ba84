/*
 * Holds one list item with its position and text; NEXT_INDEX is fixed at 1 when the class loads.
 */
package com.baidu.homework.activity.live.question;

import com.baidu.homework.common.net.model.v1.Coursedayigetquestionlist$ListItem;

public class QuestionListItemInfo {

    public static int BASE_INDEX = 0;

    public static int NEXT_INDEX = BASE_INDEX + 1;

    public int position;
    public Coursedayigetquestionlist$ListItem listItem;
    public String text;
}

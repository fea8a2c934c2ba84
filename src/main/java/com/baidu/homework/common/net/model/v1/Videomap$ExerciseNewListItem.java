/*
 * Serializable exercise entry of the newer list in the video map reply; besides timing and error
 * fields it adds a type code and its display text, all starting at zero or empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Videomap$ExerciseNewListItem implements Serializable{
    public long startTime = 0;//开始时间
    public long endTime = 0;//结束时间
    public int errorRed = 0;//试题错误标识
    public long exerciseId = 0;//试题ID
    public String exerciseString = "";//试题信息json-string
    public String exerciseTypeName = "";//试题类型显示文案
    public int exerciseType = 0;//试题类型
}

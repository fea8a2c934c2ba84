/*
 * Serializable exercise entry in the video map reply; every field starts at zero or an empty
 * string, so a fresh item holds no nulls.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Videomap$ExerciseListItem implements Serializable{
    public long exerciseId = 0;//试题ID
    public String options = "";//试题信息json-string
    public String answer = "";//答案
    public int courseCredit = 0;//试题分值
    public long startTime = 0;//开始时间
    public long endTime = 0;//结束时间
    public int errorRed = 0;//试题错误标识
}

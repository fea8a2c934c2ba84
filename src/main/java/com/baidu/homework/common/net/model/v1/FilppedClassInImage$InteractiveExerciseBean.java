/*
 * Holds a state int and an examId int. With no constructor, both start at 0.
 */
package com.baidu.homework.common.net.model.v1;

public class FilppedClassInImage$InteractiveExerciseBean
{
    public int state;
    public int examId;
}

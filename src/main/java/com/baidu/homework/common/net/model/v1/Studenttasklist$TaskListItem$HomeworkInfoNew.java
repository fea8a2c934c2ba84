/*
 * Homework entry for a task: an int type and its URL, both zero or empty by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Studenttasklist$TaskListItem$HomeworkInfoNew implements Serializable {
    public int homeworkType = 0;//作业类型
    public String homeworkUrl = "";//url
}

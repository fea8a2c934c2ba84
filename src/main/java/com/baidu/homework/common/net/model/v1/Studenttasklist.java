/*
 * Task-list response: the student name, a top notice and the task list, which starts empty, not
 * null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Studenttasklist implements Serializable {
    public String studentName = "";//学生名称
    public String topDes = "";//课表置顶提示
    public List<Studenttasklist$TaskListItem> taskList = new ArrayList<Studenttasklist$TaskListItem>();//任务列表
}

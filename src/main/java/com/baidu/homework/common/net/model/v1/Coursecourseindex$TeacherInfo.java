/*
 * Serializable holder of two int counts and a desc string list, which starts as an empty
 * ArrayList.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursecourseindex$TeacherInfo implements Serializable {
    public int teacherNum = 0;
    public int courseNum = 0;
    public List<String> desc = new ArrayList<>();
}

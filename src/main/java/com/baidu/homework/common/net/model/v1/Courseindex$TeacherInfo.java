/*
 * Teacher and course counts plus a list of description strings, which starts empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseindex$TeacherInfo implements Serializable {
    public int teacherNum = 0;
    public int courseNum = 0;
    public List<String> desc = new ArrayList<String>();
}

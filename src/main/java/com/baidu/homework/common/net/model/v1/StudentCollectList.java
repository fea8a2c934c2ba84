/*
 * A page of collected courses, starting with an empty mutable list and hasMore at zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudentCollectList implements Serializable {
    public List<StudentCollectList$CourseListItem> courseList = new ArrayList<>();
    public int hasMore = 0;
}

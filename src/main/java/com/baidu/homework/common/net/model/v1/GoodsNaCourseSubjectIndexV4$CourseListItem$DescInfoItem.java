/*
 * Serializable pair of an integer status code and its display text.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class GoodsNaCourseSubjectIndexV4$CourseListItem$DescInfoItem implements Serializable {
    public int status = 0;
    public String statusText = "";
}

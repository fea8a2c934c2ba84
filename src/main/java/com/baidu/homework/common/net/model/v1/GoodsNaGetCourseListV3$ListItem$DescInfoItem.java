/*
 * Serializable pair of an integer status and its display text.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class GoodsNaGetCourseListV3$ListItem$DescInfoItem implements Serializable {
    public int status = 0;
    public String statusText = "";
}

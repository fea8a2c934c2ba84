/*
 * Serializable pair of a sort display name and an integer sort type.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class GoodsNaCourseSubjectIndexV4$SortTagListItem implements Serializable {
    public String sortName = "";
    public int sortType = 0;
}

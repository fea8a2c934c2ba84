/*
 * Serializable V2 course list response: an integer hasMore, the item list and a toolbar, each
 * non-null at the start.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsNaGetCourseListV2 implements Serializable {
    public int hasMore = 0;
    public List<GoodsNaGetCourseListV2$ListItem> list = new ArrayList<GoodsNaGetCourseListV2$ListItem>();
    public GoodsNaGetCourseListV2$QuickToolBar quickToolBar = new GoodsNaGetCourseListV2$QuickToolBar();
}

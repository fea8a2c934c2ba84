/*
 * Serializable V3 course list response: an integer hasMore, teacher and sku detail URLs, the item
 * list and a toolbar. The list and the toolbar are created up front.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsNaGetCourseListV3 implements Serializable {
    public int hasMore = 0;
    public String teacherDetailUrl = "";
    public String skuDetailUrl = "";
    public List<GoodsNaGetCourseListV3$ListItem> list = new ArrayList<GoodsNaGetCourseListV3$ListItem>();
    public GoodsNaGetCourseListV3$QuickToolBar quickToolBar = new GoodsNaGetCourseListV3$QuickToolBar();
}

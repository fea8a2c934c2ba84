/*
 * Serializable response for the subject course index, and the class that its Input names for the
 * result. It carries detail and jump URLs, an integer hasMore, a style code, the category, sort
 * and bottom sort tag lists, cards, courses and a toolbar block. Every list and the toolbar are
 * created at construction, so none of them starts null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsNaCourseSubjectIndexV4 implements Serializable {
    public String teacherDetailUrl = "";
    public String skuDetailUrl = "";
    public int hasMore = 0;
    public int styleType = 0;
    public String jumpUrl = "";
    public List<GoodsNaCourseSubjectIndexV4$CateTagListItem> cateTagList = new ArrayList<GoodsNaCourseSubjectIndexV4$CateTagListItem>();
    public List<GoodsNaCourseSubjectIndexV4$SortTagListItem> sortTagList = new ArrayList<GoodsNaCourseSubjectIndexV4$SortTagListItem>();
    public List<GoodsNaCourseSubjectIndexV4$BottomSortTagListItem> bottomSortTagList = new ArrayList<GoodsNaCourseSubjectIndexV4$BottomSortTagListItem>();
    public List<GoodsNaCourseSubjectIndexV4$CardListItem> cardList = new ArrayList<GoodsNaCourseSubjectIndexV4$CardListItem>();
    public List<GoodsNaCourseSubjectIndexV4$CourseListItem> courseList = new ArrayList<GoodsNaCourseSubjectIndexV4$CourseListItem>();
    public GoodsNaCourseSubjectIndexV4$QuickToolBar quickToolBar = new GoodsNaCourseSubjectIndexV4$QuickToolBar();
}

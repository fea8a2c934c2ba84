/*
 * Response root named by Courseindexforsubject$Input. It holds a hasMore flag for paging, the
 * category tree, cate tags, cards, courses, an isNewCard flag and four title strings. Every list
 * and nested object is created at construction.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseindexforsubject implements Serializable {
    /**
     * An int flag, not a boolean; the caller decides from it whether to request the next pn.
     */
    public int hasMore = 0;
    public Courseindexforsubject$CateList cateList = new Courseindexforsubject$CateList();
    public List<Courseindexforsubject$CateTagListItem> cateTagList = new ArrayList<Courseindexforsubject$CateTagListItem>();
    public List<Courseindexforsubject$CardListItem> cardList = new ArrayList<Courseindexforsubject$CardListItem>();
    public List<Courseindexforsubject$CourseListItem> courseList = new ArrayList<Courseindexforsubject$CourseListItem>();
    public int isNewCard = 0;
    public String longTitle = "";
    public String longSubTitle = "";
    public String shortTitle = "";
    public String shortSubTitle = "";
}

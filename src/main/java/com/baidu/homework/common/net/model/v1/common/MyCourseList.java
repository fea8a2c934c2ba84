/*
 * Carries one page of course entries with an int list type, an int more-results flag and the
 * filter groups, defaulting to an empty list and an empty TagList.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCourseList implements Serializable {

    /**
     * 列表类型
     */
    public int listType = 0;
    
    /**
     * 列表
     */
    public List<MyCourseList$ListItem> list = new ArrayList<MyCourseList$ListItem>();
    
    /**
     * 是否还有更多
     */
    public int hasMore = 0;
    
    /**
     * 筛选项列表
     */
    public MyCourseList$TagList tagList = new MyCourseList$TagList();
}

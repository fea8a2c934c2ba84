/*
 * Response body read for Coursereviewlist$Input, which names this class as its result type. Both
 * lists start empty and the scalars start at an empty string or 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursereviewlist implements Serializable{

    public List<Coursereviewlist$ReviewListItem> reviewList = new ArrayList<Coursereviewlist$ReviewListItem>();
    public List<Coursereviewlist$TagListItem> tagList = new ArrayList<Coursereviewlist$TagListItem>();
    public String classTime = "";
    public String favRate = "";
    /**
     * hasMore is an int flag, not a boolean.
     */
    public int hasMore = 0;

}

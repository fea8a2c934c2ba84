/*
 * Response page of fans: the item list, which starts empty, and an int hasMore, which starts at 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Fanslist implements Serializable
{
    public List<Fanslist$FansListItem> fansList;
    public int hasMore;
    
    public Fanslist() {
        this.fansList = new ArrayList<Fanslist$FansListItem>();
        this.hasMore = 0;
    }
}

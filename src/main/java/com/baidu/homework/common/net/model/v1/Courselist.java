/*
 * Serializable course list page: a banner image and link, a hasMore paging flag, and the entries,
 * which start as an empty list.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courselist implements Serializable {
    public String bannerImg = "";
    public String bannerUrl = "";
    public int hasMore = 0;

    public List<Courselist$ListItem> list = new ArrayList<>();
}

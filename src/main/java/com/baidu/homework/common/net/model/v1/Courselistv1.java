/*
 * Serializable v1 course list page with the same four top-level fields as Courselist: banner
 * image, banner link, hasMore flag and an initially empty entry list.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courselistv1 implements Serializable {
    public String bannerImg = "";
    public String bannerUrl = "";
    public int hasMore = 0;

    public List<Courselistv1$ListItem> list = new ArrayList<>();
}

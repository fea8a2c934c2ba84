/*
 * Serializable clarity option that groups a key and a display title with the title-and-URL entries
 * serving it.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courselessoncontent$ClarityCdnListItem implements Serializable {
    /**
     * 清晰度key,当期有标清、高清
     */
    public String clarity = "";
    /**
     * 清晰度标题,当期有标清、高清
     */
    public String title = "";

    /**
     * Starts as an empty list, so a newly built instance can be iterated without a null check.
     */
    public List<Courselessoncontent$ClarityCdnListItem$UrlsItem> urls = new ArrayList<>();
}

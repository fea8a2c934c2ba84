/*
 * Serializable record for one Coursecourseindex.bannerList entry; its strings start empty and its
 * ints start at 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecourseindex$BannerListItem implements Serializable {
    public String bannerImage = "";
    public int urlType = 0;
    public String bannerUrl = "";
    public int courseId = 0;
}

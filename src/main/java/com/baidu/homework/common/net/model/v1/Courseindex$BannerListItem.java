/*
 * Serializable banner entry with an image string, an integer url type, a url string and a course
 * id.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseindex$BannerListItem implements Serializable {
    public String bannerImage = "";
    public int urlType = 0;
    public String bannerUrl = "";
    public int courseId = 0;
}

/*
 * One banner: an image, a link, a link type code and a course id, all defaulting to empty or zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecategory$BannerListItem implements Serializable {
    public String bannerImage = "";

    public int urlType = 0;

    public String bannerUrl = "";

    public int courseId = 0;
}

package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * banner图列表
 */
public class Getcoursecate$BannerListItem implements Serializable {
    /**
     * banner图片链接
     */
    public String bannerImage = "";
    /**
     * banner点击关联url类型 1 课程导购页、2 课程详情
     */
    public int urlType = 0;
    /**
     * banner链接
     */
    public String bannerUrl = "";
    /**
     * 课程id，必须是可售卖的课程
     */
    public int courseId = 0;
}

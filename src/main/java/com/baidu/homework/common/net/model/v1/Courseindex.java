/*
 * Response root named by Courseindex$Input. It holds the banners, teacher summary, ban and zhuan
 * course lists, a near-course pointer and bar labels. Every member is created at construction, so
 * a missing section reads as an empty object or empty list.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseindex implements Serializable {
    public List<Courseindex$BannerListItem> bannerList = new ArrayList<Courseindex$BannerListItem>();
    public Courseindex$TeacherInfo teacherInfo = new Courseindex$TeacherInfo();
    public List<Courseindex$BanListItem> banList = new ArrayList<Courseindex$BanListItem>();
    public List<Courseindex$ZhuanListItem> zhuanList = new ArrayList<Courseindex$ZhuanListItem>();
    public Courseindex$NearCourse nearCourse = new Courseindex$NearCourse();
    public Courseindex$BarText barText = new Courseindex$BarText();
}

/*
 * Serializable response type that Coursecourseindex$Input names in __aClass. It gathers the int
 * hasMore, three lists and three nested objects, all created up front so that a new instance has
 * no null members.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursecourseindex implements Serializable {
    public int hasMore = 0;
    public List<Coursecourseindex$BannerListItem> bannerList = new ArrayList<>();
    public Coursecourseindex$NearCourse nearCourse =new Coursecourseindex$NearCourse();
    public Coursecourseindex$TeacherInfo teacherInfo =new Coursecourseindex$TeacherInfo();
    public List<Coursecourseindex$BanListItem> banList = new ArrayList<>();
    public List<Coursecourseindex$ZhuanListItem> zhuanList = new ArrayList<>();
    public Coursecourseindex$AdInfo adInfo =new Coursecourseindex$AdInfo();
}

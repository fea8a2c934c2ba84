/*
 * One course entry in the index's zhuan list, mirroring the ban-list entry field for field under a
 * zhuan prefix. Ids, counts and price are numeric, and the teacher id is a long. Every field has a
 * default, so none reads as null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseindex$ZhuanListItem implements Serializable {
    public int zhuanCourseId = 0;
    public int zhuanIsHighquality = 0;
    public String zhuanCourseName = "";
    public String zhuanGrade = "";
    public String zhuanSubject = "";
    public String zhuanOnlineTime = "";
    public long zhuanTeacherId = 0;
    public String zhuanTeacherName = "";
    public String zhuanTeacherAvatar = "";
    public String zhuanTeacherHalfavatar = "";
    public String zhuanTeacherExt = "";
    public int zhuanPrice = 0;
    public int zhuanRegisterStudentNum = 0;
    public int zhuanCourseType = 0;
    public String zhuanFeature = "";
    /**
     * Starts empty, so code can loop over discounts without a null check.
     */
    public List<Courseindex$ZhuanListItem$ZhuanDiscountItem> zhuanDiscount = new ArrayList<Courseindex$ZhuanListItem$ZhuanDiscountItem>();
}

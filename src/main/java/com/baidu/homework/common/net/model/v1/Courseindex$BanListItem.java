/*
 * One course entry in the index's ban list. It mixes integer ids, counts and price with string
 * display fields, and carries a list of discount badges. Every field has a non-null default, and
 * the list starts empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseindex$BanListItem implements Serializable {
    public int banCourseId = 0;
    public int banIsHighquality = 0;
    public String banCourseName = "";
    public String banGrade = "";
    public String banSubject = "";
    public String banOnlineTime = "";
    /**
     * The teacher id is a long, unlike the int course id, so values wider than int fit here.
     */
    public long banTeacherId = 0;
    public String banTeacherName = "";
    public String banTeacherAvatar = "";
    public String banTeacherHalfavatar = "";
    public String banTeacherExt = "";
    public int banPrice = 0;
    public int banRegisterStudentNum = 0;
    public int banCourseType = 0;
    public String banFeature = "";
    /**
     * Starts as an empty ArrayList, so iterating over it is fine when no discounts arrive.
     */
    public List<Courseindex$BanListItem$BanDiscountItem> banDiscount = new ArrayList<Courseindex$BanListItem$BanDiscountItem>();
}

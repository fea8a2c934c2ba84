/*
 * Cart response made of a list of entries, one cart-wide DiscountInfo and a list of per-course
 * discount prices, each tagged with a courseId. All three start empty or freshly built rather than
 * null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursestudentcartlist implements Serializable{

    public List<Coursestudentcartlist$ListItem> list = new ArrayList<Coursestudentcartlist$ListItem>();
    public Coursestudentcartlist$DiscountInfo discountInfo = new Coursestudentcartlist$DiscountInfo();
    public List<Coursestudentcartlist$CourseDiscountInfoItem> courseDiscountInfo = new ArrayList<Coursestudentcartlist$CourseDiscountInfoItem>();

}

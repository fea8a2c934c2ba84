/*
 * Pairs a course id with its DiscountPrice. The price object is created eagerly, so a new item
 * never holds null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursestudentcartlist$CourseDiscountInfoItem implements Serializable {

	public long courseId = 0;
	public Coursestudentcartlist$CourseDiscountInfoItem$DiscountPrice discountPrice = new Coursestudentcartlist$CourseDiscountInfoItem$DiscountPrice();

}

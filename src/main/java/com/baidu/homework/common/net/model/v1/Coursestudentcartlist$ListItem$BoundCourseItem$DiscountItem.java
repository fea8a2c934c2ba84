/*
 * One discount badge: icon text with its text and background colors, plus a description, all
 * strings.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursestudentcartlist$ListItem$BoundCourseItem$DiscountItem implements Serializable {

	public String iconTextColor = "";
	public String iconbgColor = "";
	public String iconText = "";
	public String desc = "";

}

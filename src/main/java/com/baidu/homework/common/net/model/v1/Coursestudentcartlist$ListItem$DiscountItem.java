/*
 * Discount badge for a cart entry, with the same four string fields as the bound-course version.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursestudentcartlist$ListItem$DiscountItem implements Serializable {

	public String iconTextColor = "";
	public String iconbgColor = "";
	public String iconText = "";
	public String desc = "";

}

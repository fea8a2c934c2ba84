/*
 * Three text descriptions, basic, further and furtherMore, each defaulting to an empty string.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursestudentcartlist$DiscountInfo$DiscountDesc implements Serializable {

	public String basic = "";
	public String further = "";
	public String furtherMore = "";

}

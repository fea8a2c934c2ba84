/*
 * Cart-wide discount block with a tag and a summerUrl string, plus a description object and a
 * price object. Both nested objects are built eagerly, so neither is null on a new instance.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursestudentcartlist$DiscountInfo implements Serializable {

	public String tag = "";
	public String summerUrl = "";
	public Coursestudentcartlist$DiscountInfo$DiscountDesc discountDesc = new Coursestudentcartlist$DiscountInfo$DiscountDesc();
	public Coursestudentcartlist$DiscountInfo$DiscountPrice discountPrice = new Coursestudentcartlist$DiscountInfo$DiscountPrice();

}

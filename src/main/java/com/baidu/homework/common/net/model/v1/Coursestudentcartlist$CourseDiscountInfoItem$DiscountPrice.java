/*
 * Two int price tiers, basic and further, both defaulting to 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursestudentcartlist$CourseDiscountInfoItem$DiscountPrice implements Serializable {

	public int basic = 0;
	public int further = 0;

}

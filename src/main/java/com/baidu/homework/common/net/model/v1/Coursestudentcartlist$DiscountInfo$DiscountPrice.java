/*
 * Holds the same two int tiers as the per-course DiscountPrice, but is a separate class.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursestudentcartlist$DiscountInfo$DiscountPrice implements Serializable {

	public int basic = 0;
	public int further = 0;

}

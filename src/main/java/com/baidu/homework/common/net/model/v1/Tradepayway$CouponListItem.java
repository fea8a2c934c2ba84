/*
 * One coupon entry in a payway response: id, creation time, discount with its text and unit, type,
 * description, rules, end time and status. Every field starts out non-null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Tradepayway$CouponListItem implements Serializable{

	public String couponId = "";
	public long createTime = 0;
	public int discount = 0;
	public String discountText = "";
	public String unit = "";
	public String type = "";
	public String desc = "";
	public List<String> rules = new ArrayList<String>();
	public String endTime = "";
	public int status = 0;
	public String statusText = "";
	public Tradepayway$CouponListItem() {

}

}

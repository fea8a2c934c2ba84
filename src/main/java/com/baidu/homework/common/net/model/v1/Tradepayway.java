/*
 * Response model for the payway call. It holds course, payment and order numbers, one string per
 * pay channel, a wxPayImgUrl, and coupon details with a list of Tradepayway$CouponListItem. Each
 * field starts at 0, an empty string or an empty list.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Tradepayway implements Serializable {

	public int courseId = 0;
	public String courseName = "";
	public int payment = 0;
	public int orderId = 0;
	public int wxPayOrderId = 0;
	public String wxpay = "";
	public String alipay = "";
	public String wxPayImgUrl = "";
	public String qqpay = "";
	public String couponId = "";
	public int couponDiscount = 0;
	public int couponSwitch = 0;
	public List<Tradepayway$CouponListItem> couponList = new ArrayList<Tradepayway$CouponListItem>();

	public Tradepayway() {

	}

}

/*
 * Builds the payment-method request for /course/trade/payway from five values: a course id, an
 * assistant uid, a coupon id, a pay type and a jumpFrom string. The private constructor stores
 * them and sets the inherited request fields, and buildInput and buildWebSocketInput both reach it
 * with the same five arguments. getParams presents the values as a map, and toString presents them
 * as a query string after Config.getHost().
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Tradepayway$Input extends InputBase {

	public static final String URL = "/course/trade/payway";

	public int courseId;
	/**
	 * assistantUid is a long, so getParams boxes it to Long rather than Integer.
	 */
	public long assistantUid;
	public String couponId;
	public int payType;
	public String jumpFrom;

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("courseId", courseId);
		params.put("assistantUid", assistantUid);
		params.put("couponId", couponId);
		params.put("payType", payType);
		params.put("jumpFrom", jumpFrom);
		return params;
	}

	private Tradepayway$Input(int courseId, long assistantUid, String couponId, int payType, String jumpFrom) {
		__aClass = Tradepayway.class;
		__url = URL;
		__method = 1;
		this.courseId = courseId;
		this.assistantUid = assistantUid;
		this.couponId = couponId;
		this.payType = payType;
		this.jumpFrom = jumpFrom;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(Config.getHost());
		sb.append(URL).append("?");
		sb.append("&courseId=" + courseId);
		sb.append("&assistantUid=" + assistantUid);
		// Only the two strings are encoded. With courseId 5 and payType 2, the ints appear as
		// &courseId=5 and &payType=2.
		sb.append("&couponId=" + StringUtils.encode(couponId));
		sb.append("&payType=" + payType);
		sb.append("&jumpFrom=" + StringUtils.encode(jumpFrom));
		return sb.toString();
	}

	public static Tradepayway$Input buildInput(int courseId, long assistantUid, String couponId, int payType, String jumpFrom) {
		return new Tradepayway$Input(courseId, assistantUid, couponId, payType, jumpFrom);
	}

	public static Tradepayway$Input buildWebSocketInput(int courseId, long assistantUid, String couponId, int payType,
			String jumpFrom) {
		return new Tradepayway$Input(courseId, assistantUid, couponId, payType, jumpFrom);
	}

}

/*
 * Holds the purchase page data for a course: whether it is free, the order id, course texts, the
 * teaching services, the assistant choice with its list, the payment amount in yuan, and the
 * coupon state with the coupon list. All fields start at zero, empty strings or empty lists.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CoursePurchase implements Serializable{

	/**
	 * 是否为免费课1：免费课，0：收费课
	 */
	public int isFree = 0;

	/**
	 * 课程id
	 */
	public int courseId = 0;

	/**
	 * 自动创建订单ID
	 */
	public String orderId = "";

	/**
	 * 课程名称
	 */
	public String courseName = "";

	/**
	 * 上课时间，多个时间用逗号分隔
	 */
	public String onlineTime = "";

	/**
	 * 老师名称
	 */
	public String teacherName = "";

	/**
	 * 如何上课，例如：语音，视频，白板
	 */
	public List<String> service = new ArrayList<String>();

	/**
	 * 是否需要选择助教：1：需要选择；0：无需选择
	 */
	public int needChooseAssistant = 0;

	/**
	 * The assistants to choose from when needChooseAssistant is 1; starts empty.
	 */
	public List<CoursePurchase$AssistantListItem> assistantList = new ArrayList<CoursePurchase$AssistantListItem>();

	/**
	 * 需要支付的钱，单位：元
	 */
	public int payment = 0;

	/**
	 * 优惠券ID（外部控制key:默认为0）
	 */
	public String couponId = "";

	/**
	 * 抵扣金额
	 */
	public int couponDiscount = 0;

	/**
	 * 抵扣说明
	 */
	public String couponDesc = "";

	/**
	 * 开关，是否可以使用优惠券:1：可以使用；0：不可使用
	 */
	public int couponSwitch = 0;

	/**
	 * 优惠券列表
	 */
	public List<CoursePurchase$CouponListItem> couponList = new ArrayList<CoursePurchase$CouponListItem>();

}

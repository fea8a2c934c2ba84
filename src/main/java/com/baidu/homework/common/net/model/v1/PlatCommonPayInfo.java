package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共支付信息
 */
public class PlatCommonPayInfo implements Serializable {

	/**
	 * 用户信息
	 */
	public List<PlatCommonPayInfo$UinfoItem> uinfo = new ArrayList<>();

	/**
	 * 商品信息
	 */
	public List<PlatCommonPayInfo$ProductsItem> products = new ArrayList<>();

	/**
	 * 优惠券信息
	 */
	public List<PlatCommonPayInfo$CouponsItem> coupons = new ArrayList<>();

	/*
	* 支付方式
	*/
	public int paymentType = 0;

	/*
	* 是否允许学币支付
	*/
	public int hasCoinPay = 0;

	/*
	* 学币数
	*/
	public int coin = 0;
}

/*
 * Response body for the course add request, carrying only an order id.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseaddv1 implements Serializable {
	/**
	 * 订单id
	 */
    public int orderId;
}

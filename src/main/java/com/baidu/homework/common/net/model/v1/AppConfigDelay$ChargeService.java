/*
 * Serializable charge-service section of the delayed app config response.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class AppConfigDelay$ChargeService implements Serializable {

    /*优惠券更新时间戳*/
    public long lastCouponTime = 0;

}

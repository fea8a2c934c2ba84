/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.baidu.homework.activity.live.pay.coupon.expired;

public class CouponExpiredPlaceholder {
}

/*
 * Loads coupons of a given status and releases loader resources when the screen ends.
 */
package com.baidu.homework.activity.live.pay.coupon.expired;

public interface CouponPresenter {
    void release();

    void loadCoupons(int status, boolean isRefresh);
}

/*
 * Callbacks through which the presenter hands coupon results, paging state and load errors to the
 * screen.
 */
package com.baidu.homework.activity.live.pay.coupon.expired;

import com.baidu.homework.common.net.model.v1.CouponList;

public interface CouponListView {
    void showCoupons(CouponList result);

    void updateListState(CouponList result);

    void showLoadError();
}

/*
 * Gives every coupon action a no-op default so a subclass overrides only the callbacks it needs.
 */
package com.baidu.homework.activity.live.pay.coupon.adapter;

public abstract class CouponActionListener {
    public void onCouponClick(String coupon) {
    }

    public void onRulesClick() {

    }

    public void onDetailClick(String url) {

    }

    public void onHelpClick() {

    }
}

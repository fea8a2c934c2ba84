/*
 * Sets the coupon adapter's append mode from outside and gives the first row an 11 dp top margin
 * and later rows none.
 */
package com.baidu.homework.activity.live.pay.coupon.adapter;

import android.content.Context;

public class SelectableCouponAdapter extends CouponAdapter {
    private boolean expanded;

    public SelectableCouponAdapter(Context context) {
        super(context);
    }

    /**
     * Call before setCoupons, because setCoupons reads this flag to choose between appending and
     * replacing.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getLayoutType() {
        // Used by CouponAdapter as the first row's top margin in dp.
        return 11;
    }

    @Override
    public int getTopSpacing() {
        return 0;
    }
}

package com.baidu.homework.activity.live.pay.coupon;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.live.pay.coupon.expired.CouponExpiredActivity;

/**
 * The coupon list that the H5 coupon action opens: the coupon screen with its used and expired tabs.
 */
public class CouponListActivity extends CouponExpiredActivity {

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, CouponListActivity.class);
    }
}

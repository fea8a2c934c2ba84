/*
 * Caches the child views of one coupon row so CouponAdapter binds without repeated lookups.
 * CouponAdapter.createViewHolder fills the fields, which are package-private.
 */
package com.baidu.homework.activity.live.pay.coupon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.pay.coupon.expired.ui.ExpandableTextView;
import com.baidu.homework.base.BaseMarker;

public class CouponViewHolder implements BaseMarker {
    /**
     * Set once at construction to the adapter that created this holder.
     */
    final CouponAdapter adapter;
    View container;
    RelativeLayout layout;
    TextView discountView;
    TextView unitView;
    TextView descView;
    TextView expiryView;
    ExpandableTextView rulesView;
    TextView priceRuleView;
    ImageView arrowView;

    public CouponViewHolder(CouponAdapter adapter) {
        this.adapter = adapter;
    }
}

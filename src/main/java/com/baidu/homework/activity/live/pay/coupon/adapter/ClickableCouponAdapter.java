/*
 * Extends the coupon adapter so a click on a selectable coupon runs the base expand action and
 * then forwards a typed callback to an optional CouponActionListener. Statistics are logged on
 * every click, whatever the type.
 */
package com.baidu.homework.activity.live.pay.coupon.adapter;

import android.content.Context;
import android.view.View;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.stat.LiveStatHelper;

public class ClickableCouponAdapter extends CouponAdapter {
    /**
     * May be null; each callback call checks it first, so clicks still expand rules and log stats
     * with no listener set.
     */
    CouponActionListener listener;

    public ClickableCouponAdapter(Context context) {
        super(context);
    }

    public void setActionListener(CouponActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindClickListener(View target, final int type, final String url, final View.OnClickListener listener) {
        super.bindClickListener(target, type, url, listener);
        // Replaces any click listener on the target; the parameter named listener shadows the
        // field, hence the qualified field access inside.
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                // dispatch by the coupon's target type
                if (type > 0 && type < 3) {
                    if (ClickableCouponAdapter.this.listener != null) {
                        ClickableCouponAdapter.this.listener.onCouponClick(url);
                    }
                } else if (type == 3) {
                    if (ClickableCouponAdapter.this.listener != null) {
                        ClickableCouponAdapter.this.listener.onRulesClick();
                    }
                } else if (type == 4) {
                    if (ClickableCouponAdapter.this.listener != null) {
                        ClickableCouponAdapter.this.listener.onDetailClick(url);
                    }
                } else if (type == 5) {
                    if (ClickableCouponAdapter.this.listener != null) {
                        ClickableCouponAdapter.this.listener.onHelpClick();
                    }
                }
                LiveStatHelper.log("", "", "", "", "", new String[0]);
                StatManager.trackEvent("LIVE_COUPON_INSTRUCTION_CLICKED");
            }
        });
    }
}

/*
 * Checks that a row view first bound to a selectable coupon with a URL and then reused for an
 * expired coupon with no URL reports no click; the listener records every URL it is given, and the
 * list must end up empty.
 */
package com.baidu.homework.activity.live.pay.coupon.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.CouponList$DataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The coupon list's rows: a row view recycled from a selectable coupon for an expired one. */
@RunWith(RobolectricTestRunner.class)
public class CouponAdapterTest {

    @Test
    public void aRowRecycledForAnExpiredCouponNoLongerOpensTheSelectableOnesUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> opened = new ArrayList<String>();
        ClickableCouponAdapter adapter = new ClickableCouponAdapter(activity);
        adapter.setActionListener(new CouponActionListener() {
            @Override
            public void onCouponClick(String url) {
                opened.add(url);
            }
        });
        adapter.setCoupons(Arrays.asList(coupon(1, "http://coupon.example/use"), coupon(3, "")));
        FrameLayout parent = new FrameLayout(activity);
        View row = LayoutInflater.from(activity).inflate(R.layout.activity_mine_coupon_expired_item, parent, false);
        // The marker from createMarker is set as the tag, so getView accepts this row as a view it
        // can reuse.
        row.setTag(adapter.createMarker(row, 0));
        // The first binding is to the status 1 coupon with a URL.
        adapter.getView(0, row, parent);
        // The same view comes back, so the row was rebound, not inflated again.
        assertEquals(row, adapter.getView(1, row, parent));
        row.findViewById(R.id.container).performClick();
        // Any callback at all, even one with an empty URL, makes this list non-empty and fails the
        // test.
        assertEquals(new ArrayList<String>(), opened);
    }

    /**
     * Every coupon gets target 1; only status and URL differ between them.
     */
    private static CouponList$DataItem coupon(int status, String url) {
        CouponList$DataItem coupon = new CouponList$DataItem();
        coupon.status = status;
        coupon.target = 1;
        coupon.url = url;
        return coupon;
    }
}

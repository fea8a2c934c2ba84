package com.baidu.homework.activity.live.pay.coupon.expired;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;

import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.live.pay.coupon.expired.adapter.CouponPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A coupon list page (F9) that the fragment manager makes again, as on rotation. */
@RunWith(RobolectricTestRunner.class)
public class CouponExpiredItemFragmentTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("store/data");
        TestBackend.logIn("t-1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aPageMadeAgainOnRotationHasItsPresenter() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        CouponPagerAdapter adapter = new CouponPagerAdapter(activity.getSupportFragmentManager(), activity);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, adapter.getItem(0), "coupons").commitNow();

        controller.recreate();

        CouponExpiredItemFragment page = (CouponExpiredItemFragment) controller.get()
                .getSupportFragmentManager().findFragmentByTag("coupons");
        assertNotNull(page.getPresenter());
    }
}

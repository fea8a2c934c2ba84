package com.baidu.homework.activity.live.main.banner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The course home's banners: the video banner they open on is the one that pause and resume find. */
@RunWith(RobolectricTestRunner.class)
public class HomePageBannerViewTest {

    @Test
    public void theVideoBannerTheyOpenOnIsTheCurrentOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomePageBannerView view = new HomePageBannerView(activity);
        activity.setContentView(view);
        List<GoodsCourseindexv4.BannerListItem> banners = new ArrayList<GoodsCourseindexv4.BannerListItem>();
        for (int i = 0; i < 2; i++) {
            GoodsCourseindexv4.BannerListItem banner = new GoodsCourseindexv4.BannerListItem();
            banner.skipType = i == 0 ? 4 : 1;
            banners.add(banner);
        }

        view.setBanners(banners, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(view.viewPager.findViewWithTag(view.currentPosition) instanceof VideoBannerView);
    }
}

/*
 * Builds a HomePageBannerView in a plain Activity, feeds it banner lists with setBanners, and
 * reads its viewPager and currentPosition fields directly. One test checks that the page tagged
 * with the current position is a VideoBannerView when the first banner has skipType 4. Another
 * checks that a second setBanners still leaves a single page-change listener. A third checks that
 * a cancelled touch still lets the auto-scroll advance a page. Each test idles the main looper
 * after setBanners so posted paging work has run before the asserts.
 */
package com.baidu.homework.activity.live.main.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
            // Banner 0 has skipType 4 and banner 1 has skipType 1; the assert expects the view
            // opened on to be the video kind.
            banner.skipType = i == 0 ? 4 : 1;
            banners.add(banner);
        }

        view.setBanners(banners, false);
        shadowOf(Looper.getMainLooper()).idle();

        // Pages are looked up by a tag equal to their position, so the page tagged currentPosition
        // is the one shown.
        assertTrue(view.viewPager.findViewWithTag(view.currentPosition) instanceof VideoBannerView);
    }

    /**
     * Builds count banners, all with skipType 1, so none of them is a video banner.
     */
    private static List<GoodsCourseindexv4.BannerListItem> banners(int count) {
        List<GoodsCourseindexv4.BannerListItem> banners = new ArrayList<GoodsCourseindexv4.BannerListItem>();
        for (int i = 0; i < count; i++) {
            GoodsCourseindexv4.BannerListItem banner = new GoodsCourseindexv4.BannerListItem();
            banner.skipType = 1;
            banners.add(banner);
        }
        return banners;
    }

    @Test
    public void refreshedBannersListenToPageChangesOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomePageBannerView view = new HomePageBannerView(activity);
        activity.setContentView(view);

        view.setBanners(banners(2), true);
        view.setBanners(banners(3), false);
        shadowOf(Looper.getMainLooper()).idle();

        // Reflection reads ViewPager's private listener list. One entry after two setBanners calls
        // means the refresh did not add a second listener.
        Field listeners = ViewPager.class.getDeclaredField("mOnPageChangeListeners");
        listeners.setAccessible(true);
        assertEquals(1, ((List<?>) listeners.get(view.viewPager)).size());
    }

    @Test
    public void aTouchTakenOverByTheParentResumesTheAutoScroll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomePageBannerView view = new HomePageBannerView(activity);
        activity.setContentView(view);
        view.setBanners(banners(2), false);
        shadowOf(Looper.getMainLooper()).idle();
        int shown = view.viewPager.getCurrentItem();

        long now = SystemClock.uptimeMillis();
        view.viewPager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A DOWN followed by a CANCEL at the same point is what the pager gets when a parent takes
        // over the touch.
        view.viewPager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        // Six seconds of looper time covers the auto-scroll delay, which must move the pager
        // exactly one page, from shown to shown + 1.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);

        assertEquals(shown + 1, view.viewPager.getCurrentItem());
    }
}

/*
 * Places a real tab strip above a ViewPager in an activity, with a three-page adapter titled by
 * position, and checks how the strip tracks the pager. setViewPager is called after the adapter is
 * set, so the tabs are built from its count and titles. The index listener and the page-change
 * delegate both write to one events list, which makes the order of their calls visible. The second
 * test calls TabPageChangeListener directly to check that doubleOffset scales only the strip's own
 * offset and not the value passed on to the delegate.
 */
package com.baidu.homework.livecommon.widget;

import android.app.Application;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab strip follows its pager through TabPageChangeListener: tabs from the page titles, the
 * selected tab and index listener on page change, and the delegate told with the raw values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagerSlidingTabStripTest {
    private ViewPager pager;
    private PagerSlidingTabStrip strip;
    /**
     * Scroll events are mixed in with the other entries, so the tests look entries up instead of
     * comparing the whole list.
     */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        strip = new PagerSlidingTabStrip(activity);
        pager = new ViewPager(activity);
        // A generated id, since this pager is not inflated from a layout.
        pager.setId(View.generateViewId());
        root.addView(strip);
        // A fixed 400 by 400 size gives the pager room to lay out its pages.
        root.addView(pager, new LinearLayout.LayoutParams(400, 400));
        activity.setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "科目" + position;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages act as their own keys, because instantiateItem returns the view it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // By this point the adapter exists, so the strip can read a count of 3 and the titles "科目"
        // + 0 through 2.
        strip.setViewPager(pager);
        strip.setOnIndexChangedListener(new IndexChangedListener() {
            @Override
            public void onIndexChanged(int index) {
                events.add("index " + index);
            }
        });
        strip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                events.add("selected " + position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                events.add("scrolled " + position + " " + positionOffset);
            }
        });
    }

    @Test
    public void tabsFollowThePager() {
        // The strip's first child holds the tabs, one TextView per page in page order.
        LinearLayout tabs = (LinearLayout) strip.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("科目1", ((TextView) tabs.getChildAt(1)).getText().toString());

        // Jumps without smooth scrolling, so the selection is reported right away.
        pager.setCurrentItem(2, false);

        assertEquals(2, strip.getSelectedPosition());
        // The index listener must fire just before the delegate's onPageSelected for page 2; if it
        // doesn't, the failure message shows the whole list.
        assertEquals(events.toString(), "index 2", events.get(events.indexOf("selected 2") - 1));

        // Clicking tab 0 moves the pager back, and the strip follows.
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, strip.getSelectedPosition());
    }

    @Test
    public void scrollOffsetIsDoubledOnlyForTheIndicator() {
        // Built on its own and called directly, without going through the pager.
        TabPageChangeListener listener = new TabPageChangeListener(strip);
        // The strip's fields are set and read directly, which works because the test is in the
        // strip's package.
        strip.doubleOffset = true;

        listener.onPageScrolled(1, 0.3f, 120);

        assertEquals(1, strip.currentPosition);
        // With doubleOffset set, the offset of 0.3 is stored as 0.6.
        assertEquals(0.6f, strip.currentPositionOffset, 0.0001f);
        // The delegate still receives the raw 0.3.
        assertEquals("scrolled 1 0.3", events.get(events.size() - 1));
    }
}

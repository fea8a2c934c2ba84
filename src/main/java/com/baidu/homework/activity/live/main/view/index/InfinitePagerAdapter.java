/*
 * Wraps another PagerAdapter so a ViewPager can loop. When the delegate has more than one page it
 * reports a fixed large count, and it maps every position back to a real page with a modulo before
 * forwarding instantiate and destroy calls.
 */
package com.baidu.homework.activity.live.main.view.index;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class InfinitePagerAdapter extends PagerAdapter {
    private PagerAdapter delegate;

    public InfinitePagerAdapter(PagerAdapter delegate) {
        this.delegate = delegate;
    }

    // More than one real page is exposed as a large fake count so the pager can loop
    @Override
    public int getCount() {
        return delegate == null ? 0 : delegate.getCount() > 1 ? 2000 : delegate.getCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on a data change, because fake
        // positions cannot be matched back to page objects.
        return POSITION_NONE;
    }

    public int getRealPosition(int position) {
        // Example: with 3 real pages, position 1000 maps to 1000 % 3 = 1. A zero count returns 0
        // instead of dividing by zero.
        return delegate.getCount() == 0 ? 0 : position % delegate.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return delegate.instantiateItem(container, getRealPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        delegate.destroyItem(container, getRealPosition(position), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return delegate.isViewFromObject(view, object);
    }
}

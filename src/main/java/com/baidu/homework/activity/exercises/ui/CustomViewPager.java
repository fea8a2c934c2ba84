/*
 * A ViewPager that watches its current adapter for data changes and adapts listeners of its own
 * PageChangeListener type to the platform listener. setAdapter moves a single observer from the
 * old adapter to the new one. dataSetChanged pulls the current page back inside the adapter's
 * range after the data shrinks.
 */
package com.baidu.homework.activity.exercises.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that reports page changes through PageChangeListener and keeps the current page
 * inside the adapter's range when its data changes.
 */
public class CustomViewPager extends ViewPager {

    private PagerDataObserver dataObserver;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = getAdapter();
        // Unregistering first stops the old adapter from reaching this pager after it is replaced.
        if (old != null && dataObserver != null) {
            old.unregisterDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            // One observer is created lazily and reused for every adapter.
            if (dataObserver == null) {
                dataObserver = new PagerDataObserver(this);
            }
            adapter.registerDataSetObserver(dataObserver);
        }
    }

    public void addOnPageChangeListener(final PageChangeListener listener) {
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onScrollStateChanged(state);
            }
        });
    }

    void dataSetChanged() {
        PagerAdapter adapter = getAdapter();
        // Example: the count drops from 5 to 3 while on page 4, so the pager jumps to page 2
        // without animation; an empty adapter is left alone.
        if (adapter != null && adapter.getCount() > 0 && getCurrentItem() >= adapter.getCount()) {
            setCurrentItem(adapter.getCount() - 1, false);
        }
    }
}

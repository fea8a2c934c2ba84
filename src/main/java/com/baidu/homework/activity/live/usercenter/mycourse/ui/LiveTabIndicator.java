/*
 * Adds one bar of fixed width and slides it as the ViewPager scrolls, unlike the parent, which
 * adds one block per page. setIndicatorWidth and the inherited margin setters must be called
 * before setViewPager, because the bar's layout params are built from them at that moment. Page
 * events are still forwarded to the optional caller listener.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.homework.lib_lessondetail.R;

/**
 * 我的页面tab 有指示线
 */
public class LiveTabIndicator extends TabIndicator{
    private int indicatorWidth;

    public LiveTabIndicator(Context context) {
        super(context);
    }

    public LiveTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 指示线的宽度
     */
    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    @Override
    public void setViewPager(final ViewPager pager, final ViewPager.OnPageChangeListener listener) {
        // super.setViewPager is not called, so only this one bar is added and it becomes
        // selectedView.
        View v = new View(getContext());
        LayoutParams lp = new LayoutParams(indicatorWidth, LayoutParams.MATCH_PARENT);
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        v.setLayoutParams(lp);
        v.setBackgroundResource(R.drawable.live_tab_indicator_view_bg);
        selectedView = v;
        addView(v);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 按页面滑动的偏移量移动指示线
                int p = getWidth() / pager.getAdapter().getCount();
                // A negative scroll moves the bar right: with width 600 and 3 pages, p is 200, and
                // at position 1 with offset 0.5 it scrolls to -300, shifting the bar 300px right.
                scrollTo((int) (-p * positionOffset) - p * position, 0);
                if (null != listener) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int i) {
                if (null != listener) {
                    listener.onPageSelected(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                if (null != listener) {
                    listener.onPageScrollStateChanged(i);
                }
            }
        });
    }
}

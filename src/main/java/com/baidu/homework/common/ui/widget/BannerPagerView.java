/*
 * Finds its indicator, auto-scrolling pager and an optional extra child once the layout is
 * inflated, and hides that extra child if it exists.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.live.main.view.index.AutoScrollViewPager;

/**
 * 带指示器的滑动栏
 */
public class BannerPagerView extends RelativeLayout {
    private AutoScrollViewPager pager;
    private IndicatorView indicatorView;
    private boolean enabled = true;

    public BannerPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View hiddenView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups assume the inflated children carry these ids and types; a missing or
        // mismatched child leaves the field null or fails the cast.
        indicatorView = (IndicatorView) findViewById(R.id.view_indicator);
        pager = (AutoScrollViewPager) findViewById(R.id.banner_viewpager);
        hiddenView = findViewById(R.id.wait_to_hidden_view);
        // The view is hidden only when the layout provides a child with this id.
        if (hiddenView != null) hiddenView.setVisibility(View.GONE);
    }

}

/*
 * Draws one dot per page of the attached ViewPager's adapter and redraws when the selected page
 * changes.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots under a ViewPager, one a page; the current page's dot is dark.
 */
public class IndicatorView extends View {
    private ViewPager viewPager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                IndicatorView.this.invalidate();
            }
        });
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No pager or no adapter draws nothing, and so does an adapter with zero pages, because
        // the loop never runs.
        if (this.viewPager == null || this.viewPager.getAdapter() == null) {
            return;
        }
        int count = this.viewPager.getAdapter().getCount();
        // With height 40, width 200 and 3 pages: radius 10, step 40, first x = (200 - 80) / 2 =
        // 60, giving centres at 60, 100 and 140, symmetric about the middle.
        float radius = this.getHeight() / 4f;
        float step = radius * 4;
        float x = (this.getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            this.paint.setColor(i == this.viewPager.getCurrentItem() ? 0xFF555555 : 0xFFCCCCCC);
            canvas.drawCircle(x + step * i, this.getHeight() / 2f, radius, this.paint);
        }
    }
}

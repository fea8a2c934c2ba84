/*
 * A horizontal strip of equal-width blocks, one per ViewPager page, that follows page scrolling to
 * show the current tab. setViewPager builds the blocks from the adapter's page count, colours only
 * the first and keeps it as selectedView. It then registers a page listener that scrolls the whole
 * strip and forwards every event to the optional caller listener. Margins must be set before
 * setViewPager, since they are copied into each block's layout params there.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.homework.lib_lessondetail.R;

/**
 * 我的页面tab的指示,无指示线
 */
public class TabIndicator extends LinearLayout{

    /**
     * 左边距
     */
    int leftMargin = 0;

    /**
     * 右边距
     */
    int rightMargin = 0;

    /**
     * 选中的指示视图
     */
    protected View selectedView;

    /**
     * 指示块的颜色
     */
    int normalColor = 0;

    public TabIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // The block colour is read from resources once, at construction, and both constructors do
        // the same setup.
        normalColor = getResources().getColor(R.color.live_base_common_normal);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        normalColor = getResources().getColor(R.color.live_base_common_normal);
    }

    /**
     * 左边距
     */
    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    /**
     * 右边距
     */
    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    /**
     * 绑定viewpager
     */
    public void setViewPager(final ViewPager pager, final ViewPager.OnPageChangeListener listener) {
        for(int i = 0; i < pager.getAdapter().getCount(); i++) {
            View v = new View(getContext());
            // Width 0 with weight 1 splits the strip evenly across all pages.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            lp.leftMargin = leftMargin;
            lp.rightMargin = rightMargin;
            v.setLayoutParams(lp);
            // Only the first block is painted; the current page is shown by scrolling that block,
            // not by recolouring blocks.
            if (i == 0) {
                v.setBackgroundColor(normalColor);
                selectedView = v;
            } else {
                v.setBackgroundColor(Color.TRANSPARENT);
            }
            addView(v);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 按页面滑动的偏移量移动指示块
                int p = getWidth() / getChildCount();
                // With width 900 and 3 blocks, p is 300, so at position 2 with offset 0 it scrolls
                // to -600 and moves the painted first block onto the third slot.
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

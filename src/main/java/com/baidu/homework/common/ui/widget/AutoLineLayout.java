/*
 * Places its children left to right and wraps them onto a new row whenever a row would exceed the
 * width, counting the wraps while measuring. onMeasure must run before onLayout, because it stores
 * the width from the measure spec in screenWidth and onLayout applies the same wrap test to it.
 * Callers set the spacing and the collapsed flag, then read isOverflow after a measure pass.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.log.LiveLogger;

public class AutoLineLayout extends ViewGroup {

    private int horizontalSpacing;
    private int verticalSpacing;
    private int screenWidth;
    private int lineCount = 0;
    /**
     * When true, measuring stops adding height once the second wrap is reached.
     */
    private boolean collapsed = false;
    /**
     * Reset to true on each measure and set to false once a third wrap is seen, so true means the
     * measured children needed at most three rows.
     */
    private boolean overflow = false;

    public AutoLineLayout(Context context) {
        super(context);
        initScreenWidth();
    }

    public AutoLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenWidth();
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        requestLayout();
    }

    /**
     * Does not request a layout itself; the new spacing applies from the next measure and layout
     * pass.
     */
    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    private void initScreenWidth() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    public boolean isOverflow() {
        return overflow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        lineCount = 0;
        overflow = true;
        int measuredWidth = screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        LiveLogger.log("study onMeasure.....");

        int childCount = getChildCount();
        int layoutHeight = 0;
        int totalLineWidth = 0;
        int maxChildHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            int childHeight = view.getMeasuredHeight();
            int childWidth = view.getMeasuredWidth();

            // Keeps childHeight at least as tall as the height carried over from the previous
            // child, so a row's height grows with its tallest member.
            if (childHeight <= maxChildHeight) {
                childHeight = maxChildHeight;
            }
            // The first row starts the total height
            if (i == 0) {
                layoutHeight = childHeight;
            }

            // A child wraps when its width plus the running row width plus one spacing exceeds the
            // width. Example: width 100, spacing 10, children 40 wide: the first two bring the
            // running width to 100, and the third needs 150, so it starts row two.
            if (childWidth + totalLineWidth + horizontalSpacing > screenWidth) {
                layoutHeight += childHeight + verticalSpacing;
                lineCount++;
                LiveLogger.log("study 有折行..mTotalHeight: " + layoutHeight);
                if (lineCount > 2) {
                    LiveLogger.log("study 标签大于两行...显示");
                    overflow = false;
                }
                // By the time the loop stops here, the height of the row this child begins has
                // already been added.
                if (lineCount >= 2 && collapsed) {
                    LiveLogger.log("study onMeasure...大于2行收起..");
                    break;
                }
                // Clearing both lets the next row track its width and height from zero.
                childHeight = 0;
                totalLineWidth = 0;
            }
            totalLineWidth += childWidth + horizontalSpacing;
            maxChildHeight = childHeight;
        }
        setMeasuredDimension(measuredWidth, layoutHeight);
        if (overflow) {
            LiveLogger.log("study 标签小于两行...隐藏");
        }
        LiveLogger.log("study mTotalHeight :" + layoutHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int top = 0;
        int childCount = getChildCount();
        int maxChildHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            int h = view.getMeasuredHeight();
            int w = view.getMeasuredWidth();
            if (h > maxChildHeight) {
                maxChildHeight = h;
            }
            if ((w + left + horizontalSpacing) > screenWidth) {
                top += maxChildHeight + verticalSpacing;
                maxChildHeight = 0;
                left = 0;
            }
            // Each child is shifted right by one spacing, so the first child of every row sits
            // horizontalSpacing from the left edge.
            view.layout(left + horizontalSpacing, top, left + w + horizontalSpacing, top + h);
            left += w + horizontalSpacing;
        }
    }
}

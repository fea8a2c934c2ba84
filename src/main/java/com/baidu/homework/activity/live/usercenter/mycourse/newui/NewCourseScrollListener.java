/*
 * Reacts to scrolling of the course list in NewCourseChangeFragment. It toggles the sticky
 * navigation, shows the sticky header container once the first row scrolls away, and switches a
 * header panel between expanded and collapsed. It reads and changes the fragment's fields
 * directly, and passes scroll state and scroll events on to the fragment's consult button helper
 * when one exists.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.baidu.homework.livecommon.widget.StickyNavLayoutCopy;

public class NewCourseScrollListener implements AbsListView.OnScrollListener {

    /**
     * The last state applied by setHeaderProgress, either 0 or 1. It starts at 0, so an initial
     * request to collapse changes nothing.
     */
    private float lastAlpha;

    final NewCourseChangeFragment f;

    public NewCourseScrollListener(final NewCourseChangeFragment f) {
        this.f = f;
    }

    /**
     * 滑动状态改变时回调
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (f.consultButtonHelper != null) {
            f.consultButtonHelper.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * 滑动时回调
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Sticky scrolling is enabled only when the first row's top is exactly 0, which means the
        // list is at its very top.
        if (firstVisibleItem == 0) {
            View child = f.courseListView.getListView().getChildAt(0);
            if (child != null && child.getTop() == 0) {
                StickyNavLayoutCopy.setStickyEnabled(true);
            } else {
                StickyNavLayoutCopy.setStickyEnabled(false);
            }
        }

        if (firstVisibleItem < 1) {
            if (f.mStickyViewContainer.getVisibility() != RelativeLayout.GONE) {
                f.mStickyViewContainer.setVisibility(RelativeLayout.GONE);
                setHeaderProgress(1.0f);
            }
        } else {
            if (f.mStickyViewContainer.getVisibility() != RelativeLayout.VISIBLE) {
                f.mStickyViewContainer.setVisibility(RelativeLayout.VISIBLE);
                setHeaderProgress(0.0f);
            }
        }

        // The section header's top as a share of the threshold, clamped to 0..1, after which
        // setHeaderProgress treats anything under 1 as 0. Example: a top of 120 with a threshold
        // of 100 gives 1.2, clamped to 1, so the panel is expanded; a top of 50 gives 0.5, so it
        // is collapsed.
        float offset = (float) f.mSectionHeader.getTop() / f.mThreshHold;
        if (offset < 0) {
            offset = 0;
        }
        if (offset > 1.0f) {
            offset = 1.0f;
        }
        setHeaderProgress(offset);

        if (f.consultButtonHelper != null) {
            f.consultButtonHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * At 1 the panel width is mDpToPx and the header alpha is 1. At 0 the width grows by
     * mTotalTransformAble and the alpha is max(0, -1) = 0. A repeated call with the same state
     * returns early.
     */
    void setHeaderProgress(float offset) {
        // 只区分完全展开(1)与收起(0)两种状态
        if (offset != 1.0f) {
            offset = 0.0f;
        }
        if (lastAlpha == offset) {
            return;
        }
        lastAlpha = offset;
        float revertOffset = 1.0f - offset;

        float targetWidth = revertOffset * f.mTotalTransformAble + f.mDpToPx;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) f.mSpecialPannel.getLayoutParams();
        layoutParams.width = (int) targetWidth;
        f.mSpecialPannel.setLayoutParams(layoutParams);

        float alpha = offset * 2 - 1;
        alpha = Math.max(0, alpha);
        f.mInterceptHeader.setAlpha(alpha);
    }
}

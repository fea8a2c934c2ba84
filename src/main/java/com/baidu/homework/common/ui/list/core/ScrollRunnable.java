/*
 * Animates a PullDownView by a fixed offset: smoothScroll starts a Scroller and posts this
 * runnable on the view, and each run feeds the distance moved since the previous frame to
 * scrollBy, refreshes the view state and reposts itself until the Scroller reports it is finished.
 * pullView.animating stays true from the start of a scroll until its last frame has been applied.
 */
package com.baidu.homework.common.ui.list.core;

import android.widget.Scroller;

/**
 * 处理平滑滚动的runnable
 */
class ScrollRunnable implements Runnable {

    private Scroller scroller;
    /**
     * Scroller x from the previous frame, so each run applies only the change since then.
     */
    private int lastOffset;

    final PullDownView pullView;

    public ScrollRunnable(PullDownView view) {
        pullView = view;
        scroller = new Scroller(pullView.getContext());
    }

    private void cancelScroll() {
        pullView.removeCallbacks(this);
    }

    public void smoothScroll(int offset, int duration) {
        if (offset == 0) {
            // A zero request becomes -1, so the view still moves one pixel instead of animating
            // over no distance.
            offset--;
        }
        // Removes any pending frame of an earlier scroll before lastOffset is reset, so two
        // scrolls never feed scrollBy at once.
        cancelScroll();
        lastOffset = 0;
        // x runs from 0 to -offset. For offset 100 with x at -30, run computes 0 - (-30) = 30, and
        // the diffs add up to 100 by the end.
        scroller.startScroll(0, 0, -offset, 0, duration);
        pullView.animating = true;
        pullView.post(this);
    }

    @Override
    public void run() {
        Scroller sc = scroller;
        boolean more = sc.computeScrollOffset();
        int offset = sc.getCurrX();

        int diff = lastOffset - offset;
        pullView.scrollBy(diff, false);
        pullView.updateViewState();

        // animating is cleared only after the final frame's step has been applied.
        if (more) {
            lastOffset = offset;
            pullView.post(this);
        } else {
            pullView.animating = false;
            pullView.removeCallbacks(this);
        }
    }
}

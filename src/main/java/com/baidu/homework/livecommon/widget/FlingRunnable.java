/*
 * Animates an image fling: fling seeds a Scroller with the velocity and posts this runnable to the
 * view; each run moves the image by the scroller's change since the last frame and reposts until
 * the scroller finishes or view.shouldStopFling() is true. stop drops the posted frame and
 * finishes the scroller.
 */
package com.baidu.homework.livecommon.widget;

import android.widget.Scroller;

class FlingRunnable implements Runnable {
    final TouchImageView view;
    private int lastX;
    private int lastY;
    private Scroller scroller;

    public FlingRunnable(TouchImageView view) {
        this.view = view;
        scroller = new Scroller(view.getContext());
    }

    private void cancelCallbacks() {
        view.removeCallbacks(this);
    }

    /**
     * Fling the image with the given velocity.
     */
    public void fling(int vx, int vy) {
        // Nothing to fling without velocity
        if (vx == 0 && vy == 0) {
            return;
        }

        cancelCallbacks();

        // Scroller bounds are 0 to Integer.MAX_VALUE, so a negative velocity starts at the top and
        // a positive one at 0, leaving room to travel either way.
        lastX = (vx < 0 ? Integer.MAX_VALUE : 0);
        lastY = (vy < 0 ? Integer.MAX_VALUE : 0);
        scroller.fling(lastX, lastY, vx, vy, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
        view.post(this);
    }

    /**
     * Stop any pending fling animations
     */
    public void stop() {
        view.removeCallbacks(this);
        stopScroller();
    }

    private void stopScroller() {
        scroller.forceFinished(true);
    }

    @Override
    public void run() {
        if (view.shouldStopFling()) {
            stopScroller();
            return;
        }

        final Scroller scroller = this.scroller;
        boolean moreScroll = scroller.computeScrollOffset();
        final int newX = scroller.getCurrX();
        final int newY = scroller.getCurrY();

        // Each frame's step is capped at one view width or height in either direction, e.g. dx 900
        // on a 600 px wide view moves the image 600.
        int dx = newX - lastX;
        int dy = newY - lastY;

        if (dx > 0) {
            dx = Math.min(view.getWidth(), dx);
        } else {
            dx = Math.max(-view.getWidth(), dx);
        }

        if (dy > 0) {
            dy = Math.min(view.getHeight(), dy);
        } else {
            dy = Math.max(-view.getHeight(), dy);
        }

        view.moveImageBy(dx, dy);

        // Last positions advance only while frames remain, so the next delta is measured from this
        // frame.
        if (moreScroll) {
            lastX = newX;
            lastY = newY;

            // Post On animation
            view.post(this);
        } else {
            stopScroller();
        }
    }
}

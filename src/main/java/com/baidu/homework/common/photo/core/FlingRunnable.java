/*
 * Drives a fling for a TouchImageView by stepping a Scroller on the view's message queue. fling
 * starts the scroller and posts this runnable. Each run advances the scroller, turns the change
 * since the previous step into a clamped delta, moves the image by it, and reposts until the
 * scroller ends or the view asks to stop. stopFling drops pending posts and halts the scroller.
 */
package com.baidu.homework.common.photo.core;

import android.widget.Scroller;

class FlingRunnable implements Runnable {
    final TouchImageView view;
    private Scroller scroller;
    private int lastX;
    private int lastY;

    public FlingRunnable(TouchImageView view) {
        this.view = view;
        scroller = new Scroller(view.getContext());
    }

    private void cancelCallbacks() {
        view.removeCallbacks(this);
    }

    public void fling(int velocityX, int velocityY) {
        if(velocityX ==0 && velocityY ==0){
            return;
        }
        // Removes any earlier post so two flings never step the image at once.
        cancelCallbacks();
        // A negative velocity starts at MAX_VALUE so positions can fall within the 0..MAX_VALUE
        // bounds given to fling.
        lastX = (velocityX < 0 ? Integer.MAX_VALUE : 0);
        lastY = (velocityY < 0 ? Integer.MAX_VALUE : 0);
        scroller.fling(lastX, lastY, velocityX, velocityY, 0, Integer.MAX_VALUE, 0,
                Integer.MAX_VALUE);
        view.post(this);
    }

    public void stopFling() {
        view.removeCallbacks(this);
        forceStop();
    }

    private void forceStop(){
        scroller.forceFinished(true);
    }

    @Override
    public void run() {
        if(view.shouldStopFling()){
            forceStop();
            return;
        }
        boolean more = scroller.computeScrollOffset();
        int newX = scroller.getCurrX();
        int newY = scroller.getCurrY();
        // Each step is capped at one view width (height below). For example, a jump of 3000 on a
        // 1080-wide view moves 1080.
        int dx = (newX - lastX) > 0 ? Math.min(view.getWidth(), (newX - lastX)) : Math.max(-view.getWidth(), (newX - lastX));
        int dy = (newY - lastY) > 0 ? Math.min(view.getHeight(), (newY - lastY)) :Math.max(-view.getHeight(), (newY - lastY));
        view.moveImageBy(dx, dy);
        if (more) {
            lastX = newX;
            lastY = newY;
            view.post(this);
        }else {
            forceStop();
        }
    }
}

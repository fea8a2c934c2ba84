/*
 * onInterceptTouchEvent and onTouchEvent both feed each event to handleTouch. handleTouch records
 * the down point, tracks velocity, and sets swiping once the finger has moved right past the touch
 * slop by more than it moved vertically. Once swiping is set, interception takes the rest of the
 * gesture from the children. On release the listener is told if the drag passed a third of the
 * width or went right faster than 1000 pixels per second. Release and cancel both end the gesture.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout that its listener dismisses with a swipe to the right: a gesture is tracked from its
 * down event (trackTouch, updateSwipe decides whether it is a swipe); a swipe released after a
 * third of the width, or flung to the right, calls onSwiped.
 */
public class SwipeDismissLayout extends FrameLayout {
    /**
     * Set once per gesture and kept until resetState; only a rightward start can set it.
     */
    protected boolean swiping;
    protected float downX;
    protected float downY;
    /**
     * Null outside a gesture; move and up events count only while it is present.
     */
    protected VelocityTracker velocityTracker;
    protected float minSwipeRatio = 0.05f;
    protected int touchSlop;
    private SwipeDismissListener listener;
    private boolean swipeEnabled = true;

    public SwipeDismissLayout(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeDismissLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeDismissListener(SwipeDismissListener listener) {
        this.listener = listener;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!this.swipeEnabled) {
            return false;
        }
        this.handleTouch(ev);
        // False until the swipe starts, so children keep getting events; true takes the gesture
        // from them.
        return this.swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!this.swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        this.handleTouch(ev);
        // Returning true keeps the events coming here when no child took the down event.
        return true;
    }

    private void handleTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.resetState();
                this.downX = ev.getRawX();
                this.downY = ev.getRawY();
                this.velocityTracker = VelocityTracker.obtain();
                this.trackTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.velocityTracker != null) {
                    this.trackTouch(ev);
                    this.updateSwipe(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.velocityTracker != null) {
                    this.trackTouch(ev);
                    this.updateSwipe(ev);
                    // Example: with a width of 900, a release 320 pixels right of the down point
                    // passes 300. A shorter drag still counts if it is flung faster than 1000
                    // px/s.
                    float deltaX = ev.getRawX() - this.downX;
                    if (this.swiping && this.listener != null
                            && (deltaX > this.getWidth() / 3f || this.velocityTracker.getXVelocity() > 1000)) {
                        this.listener.onSwiped(this);
                    }
                }
                this.resetState();
                break;
            case MotionEvent.ACTION_CANCEL:
                this.resetState();
                break;
            default:
                break;
        }
    }

    protected void trackTouch(MotionEvent event) {
    }

    protected void updateSwipe(MotionEvent event) {
        float deltaX = event.getRawX() - this.downX;
        float deltaY = event.getRawY() - this.downY;
        this.velocityTracker.addMovement(event);
        // Units of 1000 give pixels per second, the scale of the 1000 threshold. On release
        // updateSwipe runs before the check, so the up event is included.
        this.velocityTracker.computeCurrentVelocity(1000);
        // Example with a slop of 16: a move of 20 right and 5 down starts the swipe; 20 left, or
        // 15 right, does not.
        if (!this.swiping && deltaX > this.touchSlop && Math.abs(deltaY) < Math.abs(deltaX)) {
            this.swiping = true;
        }
    }

    protected void resetState() {
        this.swiping = false;
        if (this.velocityTracker != null) {
            // Recycled back to the platform pool; on release the velocity must be read before this
            // runs.
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }
}

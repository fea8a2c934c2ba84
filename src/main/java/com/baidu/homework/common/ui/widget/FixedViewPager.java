/*
 * A view pager that reports a quick horizontal swipe past its first or last page to a listener and
 * can be locked against scrolling. dispatchTouchEvent records the down position and starts
 * velocity tracking, but only while an enabled edge page is showing. onTouchEvent then tests each
 * move against distance, vertical drift and speed thresholds derived from screen density. Two
 * kinds of exception thrown by the base pager's touch handling are caught, and the event is then
 * reported as not handled.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class FixedViewPager extends SecureViewPager {

    private VelocityTracker velocityTracker;

    /**
     * init replaces these defaults with density-scaled values.
     */
    private int touchSlop = 16;
    private float downX;
    private float downY;
    private boolean endEdgeEnabled = false;
    private boolean startEdgeEnabled = false;
    private EdgeSwipeListener edgeListener;

    private float minSwipeDistance = 30.0f;
    private float maxVerticalDrift = 45.0f;
    private float minFlingVelocity = 500.0f;
    private float edgeFlingVelocity = 500.0f;

    private boolean scrollLocked = false;

    public FixedViewPager(Context context) {
        super(context);
        init(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Scales the thresholds by density. With density 2, the vertical drift limit is 60 pixels, the
     * fling minimum 600 pixels per second and the start-edge fling minimum 2000 pixels per second.
     */
    private void init(Context context) {
        scrollLocked = false;

        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledPagingTouchSlop();

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final float density = metrics.density;
        minSwipeDistance = touchSlop * density;
        maxVerticalDrift = 30f * density;
        minFlingVelocity = 300f * density;
        edgeFlingVelocity = 1000f * density;
    }

    /**
     * 是否最右页
     *
     * @return 是否最右页
     */
    private boolean isAtLastPage() {
        return getAdapter() != null
                && getAdapter().getCount() > 0
                && getCurrentItem() == getAdapter().getCount() - 1;
    }

    /**
     * 是否最左页
     *
     * @return 是否最左页
     */
    private boolean isAtFirstPage() {
        return getAdapter() != null
                && getAdapter().getCount() > 0
                && getCurrentItem() == 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Tracking begins only on a down event at an enabled edge page; a tracker left from an
        // earlier gesture is cleared and reused rather than obtained again.
        if (((endEdgeEnabled && isAtLastPage())
                || (startEdgeEnabled && isAtFirstPage()))
                && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }

            // Raw screen coordinates measure the swipe independently of where the pager sits.
            downX = ev.getRawX();
            downY = ev.getRawY();
            velocityTracker.addMovement(ev);
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While locked, touches are reported as unhandled, so the pager neither scrolls nor
        // detects edge swipes.
        if (!scrollLocked) {
            if ((endEdgeEnabled && isAtLastPage())
                    || (startEdgeEnabled && isAtFirstPage())) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(ev);
                            // The argument 1000 gives velocities in pixels per second, matching
                            // the fling thresholds.
                            velocityTracker.computeCurrentVelocity(1000);

                            // A finger moving left, so that raw X falls below the down point,
                            // counts as a left swipe toward the end edge.
                            final boolean leftSwipe = downX
                                    - ev.getRawX() > 0;
                            final boolean validDistance = leftSwipe ? downX
                                    - ev.getRawX() > minSwipeDistance
                                    : ev.getRawX() - downX > minSwipeDistance;
                            // A swipe toward the start edge must also beat edgeFlingVelocity,
                            // which is stricter than minFlingVelocity.
                            final boolean rightSwipeAtStart = !leftSwipe
                                    && validDistance
                                    && Math.abs(velocityTracker.getXVelocity()) > edgeFlingVelocity;
                            final boolean validVDrift = Math.abs(ev.getRawY()
                                    - downY) < maxVerticalDrift;
                            final boolean validFling = Math
                                    .abs(velocityTracker.getXVelocity()) > minFlingVelocity;

                            // Once all three checks pass, the move is consumed and tracking ends,
                            // even when no listener call matches. Later moves in the same gesture
                            // then go to the base pager until the next down event re-arms
                            // tracking.
                            if (validDistance && validVDrift && validFling) {
                                if (endEdgeEnabled && leftSwipe && isAtLastPage()) {
                                    if (edgeListener != null) {
                                        edgeListener.onEndEdgeSwipe();
                                    }
                                } else if (startEdgeEnabled && rightSwipeAtStart && isAtFirstPage()) {
                                    if (edgeListener != null) {
                                        edgeListener.onStartEdgeSwipe();
                                    }
                                }

                                if (velocityTracker != null) {
                                    velocityTracker.recycle();
                                    velocityTracker = null;
                                }

                                return true;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Locking also stops the pager from intercepting, which leaves touches to its children.
        if (!scrollLocked) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public void setScrollLocked(boolean scrollLocked) {
        this.scrollLocked = scrollLocked;
    }
}

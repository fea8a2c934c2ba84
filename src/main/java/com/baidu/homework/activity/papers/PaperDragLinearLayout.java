/*
 * Lets the user resize one child view by dragging another child that acts as a handle. Touches
 * that start inside the handle are taken in dispatchTouchEvent, and each move sets the child's
 * height to its height at touch-down plus the vertical distance the finger has travelled. Every
 * new height goes through resizeDragView, which clamps it and reports it to an optional listener.
 * A height stored with setPendingHeight before the first draw is applied once, just before that
 * draw.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.screen.ScreenUtils;

public class PaperDragLinearLayout extends LinearLayout {
    View handleView;
    View dragView;

    private boolean dragging;
    /**
     * Reused on every ACTION_DOWN to hold the handle's bounds in this layout's coordinates.
     */
    private Rect handleRect = new Rect();
    /**
     * Id of the finger that started the drag, or -1 after UP or CANCEL. Move events look up this
     * finger's current index, because indices can shift as other fingers go down or up.
     */
    private int activePointerId;
    private float touchStartY;
    private int startHeight;

    /**
     * Lower bound: the drag view never gets shorter than this value plus the handle's height.
     */
    private int minTopOffset = ScreenUtils.dpToPx(30.0F);
    /**
     * Space kept below the drag view: its height is capped at this layout's height minus this
     * value.
     */
    private int bottomReserve = ScreenUtils.dpToPx(105.0F);
    private OnPositionSelectedListener heightListener;

    /**
     * Height to apply before the first draw. A value of 0 or less, such as the initial -1, means
     * none is applied.
     */
    int pendingHeight = -1;

    public PaperDragLinearLayout(Context context) {
        super(context);
    }

    public PaperDragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both children are looked up here, so the touch and resize code needs these ids to be
        // present among the descendants by the time the view is attached.
        handleView = findViewById(R.id.draglayout);
        dragView = findViewById(R.id.page_content);
        // Apply a preset height once, right before the first draw
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener is removed first so the preset height is applied once and not on
                // every later frame.
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (pendingHeight > 0) {
                    resizeDragView(dragView, pendingHeight);
                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (MotionEventCompat.getActionMasked(event)) {

            case MotionEvent.ACTION_DOWN: {
                // A drag can only start with the first pointer of the gesture.
                activePointerId = event.getPointerId(0);
                touchStartY = MotionEventCompat.getY(event, 0);
                float touchStartX = MotionEventCompat.getX(event, 0);
                handleRect.set(0, 0, handleView.getWidth(), handleView.getHeight());
                // Converts the handle's local bounds into this layout's coordinates so they can be
                // compared with the event's coordinates.
                offsetDescendantRectToMyCoords(handleView, handleRect);
                if (handleRect.contains((int) touchStartX, (int) touchStartY)) {
                    dragging = true;
                    startHeight = dragView.getHeight();
                    // The down event is consumed here, so children never see it, and later move
                    // events find dragging set.
                    return true;
                }

                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // This case falls through to super, so children still receive the up or cancel of
                // gestures that did not start on the handle.
                dragging = false;
                activePointerId = -1;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
                    if (pointerIndex < 0) {
                        // The tracked finger is not in this event, but the event is still consumed
                        // while dragging.
                        return true;
                    }
                    float currY = MotionEventCompat.getY(event, pointerIndex);
                    float dY = currY - touchStartY;
                    // Example: with a height of 400 at touch-down and the finger now 120 px lower,
                    // the target is 520; with the finger 120 px higher, it is 280, before
                    // clamping.
                    int targetH = (int) (startHeight + dY);
                    resizeDragView(dragView, targetH);
                    return true;
                }
                break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    void resizeDragView(View dragView, int targetHeight) {
        // The lower bound is applied first and the upper bound last, so the upper bound wins when
        // the layout is too short for both. Example with minTopOffset 60, handle 40, layout 1000
        // and bottomReserve 210: 50 becomes 100, 900 becomes 790, and 500 stays 500.
        targetHeight = Math.max(targetHeight, minTopOffset + handleView.getHeight());
        targetHeight = Math.min(targetHeight, getHeight() - bottomReserve);
        LayoutParams lp = (LayoutParams) dragView.getLayoutParams();
        lp.height = targetHeight;
        // Zero weight makes the explicit height take effect instead of a share of the leftover
        // space.
        lp.weight = 0;
        dragView.requestLayout();
        if (heightListener != null) {
            // Reports the layout's total height and the clamped height on every resize, including
            // the preset one.
            heightListener.onPositionSelected(getHeight(), targetHeight);
        }
    }

    public void setPendingHeight(int pendingHeight) {
        this.pendingHeight = pendingHeight;
    }

    public void setHeightListener(OnPositionSelectedListener heightListener) {
        this.heightListener = heightListener;
    }
}

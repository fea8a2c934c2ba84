/*
 * Lets the user resize a material panel by dragging on its image. Once the image is first
 * measured, a pre-draw listener sets the size limits from the mode and gives the panel its
 * starting height. Touch dispatch then turns a drag that begins inside the image into new heights.
 * Every height goes through setMaterialHeight, which clamps it and notifies the listener. A large
 * drop in this layout's own height posts a delayed re-fit. setMode only affects the limits if it
 * is called before that first measured pass.
 */
package com.baidu.homework.activity.live.lesson.homework.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.baidu.homework.livecommon.util.DisplayUtils;
import com.homework.lib_lessondetail.R;

public class PaperDragLinearLayout extends LinearLayout {

    private Rect hitRect = new Rect();
    private float downY;
    private int initialHeight;
    private int activePointerId;
    private boolean isDragging;
    private int minHeight = DisplayUtils.dpToPx(30.0F);
    private int maxOffset = DisplayUtils.dpToPx(105.0F);

    private HeightChangeListener listener;


    public PaperDragLinearLayout(Context context) {
        super(context);
    }

    public PaperDragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);


    }



    View materialImage;
    View materialLayout;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        materialImage = findViewById(R.id.live_base_homework_material_img);
        materialLayout = findViewById(R.id.flyt_live_base_homework_material);

        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Returning false cancels the draw pass while the image is still zero-sized, so
                // the listener keeps waiting. Once the image is measured, the listener removes
                // itself, so the limits are set only once.
                if (materialImage.getHeight() > 0 && materialImage.getWidth() > 0) {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    // Mode 1 sets both the lower bound and the upper offset from the image height,
                    // mode 2 changes only the offset, and any other mode keeps the 30 dp and 105
                    // dp defaults.
                    if (mode == 0x01) {
                        minHeight = materialImage.getHeight();
                    }
                    if (mode == 0x01 || mode == 0x02) {
                        maxOffset = materialImage.getHeight();
                    }
                    // In mode 1 with a 40 px image, minHeight becomes 40, the clamp raises the
                    // request to 80, and the result is then capped at getHeight() minus 40.
                    if (mode == 0) {
                        setMaterialHeight(materialLayout, DisplayUtils.dpToPx(300) + materialImage.getHeight());
                    } else {
                        setMaterialHeight(materialLayout, minHeight);
                    }
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                downY = MotionEventCompat.getY(event, 0);
                float downX = MotionEventCompat.getX(event, 0);

                // The image bounds are mapped into this layout's coordinates so they can be
                // compared with the touch point. Only a down inside the image starts a drag and is
                // consumed; any other down reaches the children as usual.
                hitRect.set(0, 0, materialImage.getWidth(), materialImage.getHeight());
                PaperDragLinearLayout.this.offsetDescendantRectToMyCoords(materialImage, hitRect);

                if (hitRect.contains((int) downX, (int) downY)) {
                    isDragging = true;
                    initialHeight = materialLayout.getHeight();
                } else {
                    break;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    // The pointer from the down event is looked up by id because indexes can
                    // shift. If that pointer is gone, the move is swallowed. Example: a down at y
                    // 200 with height 500, then a move to y 260, requests 560.
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    if (pointerIndex < 0) {
                        return true;
                    }
                    float moveY = MotionEventCompat.getY(event, pointerIndex);
                    int newHeight = (int) (moveY - downY + initialHeight);
                    setMaterialHeight(materialLayout, newHeight);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The lower clamp is minHeight plus the image height; the upper clamp is this layout's height
     * minus maxOffset. The upper cap is applied last, so it wins when the range is empty. Weight
     * is zeroed so the fixed height is used instead of weighted sharing.
     */
    void setMaterialHeight(View view, int height) {
        int newHeight = Math.max(height, minHeight + materialImage.getHeight());
        newHeight = Math.min(newHeight, getHeight() - maxOffset);
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.height = newHeight;
        lp.weight = 0;
        view.requestLayout();
        if (listener != null) {
            listener.onHeightChanged(getHeight(), newHeight);
        }
    }

    int mode = -1;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(HeightChangeListener listener) {
        this.listener = listener;
    }

    /**
     * If the layout is still taller than the panel, the panel is re-fitted to the largest allowed
     * height. Otherwise only a new layout pass is requested.
     */
    private Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            int height = PaperDragLinearLayout.this.getHeight();
            int delta = PaperDragLinearLayout.this.getHeight() - materialLayout.getHeight();
            if (delta > 0) {
                setMaterialHeight(materialLayout, height - maxOffset);
            } else {
                // 模拟强制刷新
                materialLayout.requestLayout();
                materialImage.forceLayout();
            }
        }
    };

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On a 2000 px screen, a shrink from 1800 to 1300 passes the 400 px threshold but 1800 to
        // 1500 does not. A pending run is removed first, so changes that arrive within 200 ms lead
        // to one re-fit.
        if (oldh - h > DisplayUtils.getScreenHeight() * 0.2f) {
            removeCallbacks(layoutRunnable);
            postDelayed(layoutRunnable, 200);
        }
    }
}

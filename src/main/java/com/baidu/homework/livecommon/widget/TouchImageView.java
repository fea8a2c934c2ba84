/*
 * Draws a bitmap through one image matrix inside a display rect and lets gestures pan, fling and
 * zoom it. show() builds the starting matrix: a scale that fits the bitmap into the rect (capped
 * at 1 when not fitting), centred, and that scale becomes minScale. If the view has no size yet,
 * show() parks the request and onSizeChanged replays it. onTouchEvent feeds both the two-finger
 * detector and the GestureDetector; scrolls translate the matrix, while double taps and pinches
 * scale it between minScale and four times minScale. Every change passes through keepInBounds
 * before setImageMatrix, and imageMatrix is the only state these paths share.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap inside a display rect (the whole view until setDisplayRect) and lets the user
 * drag, fling, pinch and double-tap it. Touch events go to the MotionEventListener too when
 * setTouchEventEnabled(true).
 */
public class TouchImageView extends ImageView implements ScaleGestureListener {
    /**
     * Upper zoom limit as a multiple of minScale: with minScale 0.5 the image can grow to scale 2.
     */
    private static final float MAX_SCALE_TIMES = 4f;

    private final Matrix imageMatrix = new Matrix();
    /**
     * Copy of imageMatrix taken in onScaleBegin; onScale rebuilds from it on every event.
     */
    private final Matrix scaleStartMatrix = new Matrix();
    /**
     * Null means the whole view, as getDisplayRect returns it.
     */
    private RectF displayRect;
    private Bitmap bitmap;
    /**
     * Scale chosen by the last show(); it is the zoom floor and the reference for the double-tap
     * test.
     */
    private float minScale = 1f;
    /**
     * Set when show() ran before the rect had a size; onSizeChanged replays show() with
     * pendingFit.
     */
    private boolean pendingShow;
    private boolean pendingFit;
    private boolean touchEnabled;
    private boolean touchEventEnabled;
    private MotionEventListener motionEventListener;
    private final FlingRunnable flingRunnable;
    private final TwoFingerGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is what makes setImageMatrix take effect.
        setScaleType(ScaleType.MATRIX);
        flingRunnable = new FlingRunnable(this);
        scaleDetector = new TwoFingerGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch halts any running fling so the finger takes over.
                flingRunnable.stop();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While two fingers pinch, the pinch owns the matrix, so scrolling is skipped.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // Scroll distances are previous minus current position, hence the sign flip; the
                // int cast drops fractions.
                moveImageBy((int) -distanceX, (int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                flingRunnable.fling((int) velocityX, (int) velocityY);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoomed in: back to the fitted size; fitted: twice that, around the tap.
                if (getCurrentScale() > minScale * 1.01f) {
                    showBitmapFitCenter(bitmap);
                } else {
                    // zoomBy clamps to four times minScale, so from the fitted size this doubles:
                    // minScale 0.5 becomes scale 1.
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setDisplayRect(RectF rect) {
        // Copied, so later changes to the caller's RectF do not move the display area.
        this.displayRect = new RectF(rect);
    }

    public void setMotionEventListener(MotionEventListener listener) {
        this.motionEventListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setTouchEventEnabled(boolean enabled) {
        this.touchEventEnabled = enabled;
        // Turning touch events on or off also turns gestures on or off; call setTouchEnabled
        // afterwards to split them.
        this.touchEnabled = enabled;
    }

    /**
     * Shows the bitmap fitted into the display rect.
     */
    public void setBitmap(Bitmap bitmap) {
        // setImageBitmap records the bitmap first, so show() does not set it a second time.
        setImageBitmap(bitmap);
        showBitmapFitCenter(bitmap);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Kept for its size in show(), the bounds and the gestures; while it is null, touches fall
        // through to ImageView.
        this.bitmap = bm;
        super.setImageBitmap(bm);
    }

    /**
     * Shows the bitmap at its own size (shrunk only if it is larger than the rect), centred.
     */
    public void showBitmapCenter(Bitmap bitmap) {
        show(bitmap, false);
    }

    /**
     * Shows the bitmap scaled to fill the display rect on one side, centred.
     */
    public void showBitmapFitCenter(Bitmap bitmap) {
        show(bitmap, true);
    }

    private void show(Bitmap bitmap, boolean fit) {
        if (bitmap == null) {
            return;
        }
        // Reference comparison: a different bitmap is installed before it is laid out.
        if (this.bitmap != bitmap) {
            setImageBitmap(bitmap);
        }
        RectF rect = getDisplayRect();
        // Before layout the view is 0×0 and no scale can be computed, so the request waits for
        // onSizeChanged.
        if (rect.width() <= 0 || rect.height() <= 0) {
            pendingShow = true;
            pendingFit = fit;
            return;
        }
        pendingShow = false;
        // The smaller ratio makes both sides fit: a 2000×1000 bitmap in a 1000×800 rect gives
        // min(0.5, 0.8) = 0.5.
        float scale = Math.min(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
        if (!fit) {
            // Without fit the image never enlarges: a 400×300 bitmap in that rect stays at scale
            // 1.
            scale = Math.min(scale, 1f);
        }
        // This becomes the zoom floor, so an image shown at its own size cannot be pinched
        // smaller.
        minScale = scale;
        // The reset drops any earlier pan or zoom.
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        // In the 2000×1000 example the image is 1000×500, so it sits at rect.left + 0 and rect.top
        // + 150.
        imageMatrix.postTranslate(rect.left + (rect.width() - bitmap.getWidth() * scale) / 2,
                rect.top + (rect.height() - bitmap.getHeight() * scale) / 2);
        setImageMatrix(imageMatrix);
    }

    RectF getDisplayRect() {
        if (displayRect != null) {
            return displayRect;
        }
        // A new rect per call, sized to the view; it is 0×0 before layout.
        return new RectF(0, 0, getWidth(), getHeight());
    }

    RectF getImageBounds() {
        // The bitmap's own rect mapped through the matrix gives its place on screen; with no
        // bitmap it is an empty rect.
        RectF bounds = new RectF(0, 0, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
        imageMatrix.mapRect(bounds);
        return bounds;
    }

    float getCurrentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Only X scale is read; this code always scales X and Y alike and never rotates, so it
        // equals the zoom.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the image by dx, dy, kept so that it covers the rect where it is larger, else stays centred.
     */
    public void moveImageBy(int dx, int dy) {
        if (bitmap == null) {
            return;
        }
        // Translate first, then correct: keepInBounds takes back any part of the move that would
        // open a gap.
        imageMatrix.postTranslate(dx, dy);
        keepInBounds();
        setImageMatrix(imageMatrix);
    }

    private void keepInBounds() {
        RectF rect = getDisplayRect();
        RectF bounds = getImageBounds();
        float fixX = 0;
        float fixY = 0;
        // When narrower than the rect, the image is centred whatever the move: rect centre 500 and
        // image centre 520 give fixX -20.
        if (bounds.width() <= rect.width()) {
            fixX = rect.centerX() - bounds.centerX();
        } else if (bounds.left > rect.left) {
            fixX = rect.left - bounds.left;
        } else if (bounds.right < rect.right) {
            fixX = rect.right - bounds.right;
        }
        // The same rule applies vertically.
        if (bounds.height() <= rect.height()) {
            fixY = rect.centerY() - bounds.centerY();
        } else if (bounds.top > rect.top) {
            fixY = rect.top - bounds.top;
        } else if (bounds.bottom < rect.bottom) {
            fixY = rect.bottom - bounds.bottom;
        }
        // One correcting translation; callers still have to call setImageMatrix.
        imageMatrix.postTranslate(fixX, fixY);
    }

    /**
     * A fling stops once the image can move no further in the display rect.
     */
    public boolean shouldStopFling() {
        if (bitmap == null) {
            return true;
        }
        RectF rect = getDisplayRect();
        RectF bounds = getImageBounds();
        // True once the image fits both ways, with one pixel of slack for rounding; false while
        // either side is larger than the rect.
        return bounds.width() <= rect.width() + 1 && bounds.height() <= rect.height() + 1;
    }

    private void zoomBy(float factor, float px, float py) {
        // Clamped between minScale and four times it: current 1.8, factor 2 and minScale 0.5 give
        // target 2, so 2/1.8 ≈ 1.11 is applied.
        float target = Math.max(minScale, Math.min(minScale * MAX_SCALE_TIMES, getCurrentScale() * factor));
        float applied = target / getCurrentScale();
        // Scaling around the tap keeps that point in place before the bounds fix.
        imageMatrix.postScale(applied, applied, px, py);
        keepInBounds();
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener sees every event, even when gestures are off or no bitmap is set.
        if (touchEventEnabled && motionEventListener != null) {
            motionEventListener.onMotionEvent(event);
        }
        if (!touchEnabled || bitmap == null) {
            // ImageView's default handling applies here.
            return super.onTouchEvent(event);
        }
        // Both detectors see each event; onScroll and onFling check the pinch state to keep out of
        // its way.
        scaleDetector.handleTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onScaleBegin(MotionEvent downEvent, MotionEvent secondDownEvent) {
        flingRunnable.stop();
        scaleStartMatrix.set(imageMatrix);
        return true;
    }

    @Override
    public boolean onScale(MotionEvent downEvent, MotionEvent secondEvent, MotionEvent event, PointF focusPoint, float scaleFactor) {
        // Restarting from the saved matrix applies scaleFactor to the start scale instead of
        // compounding it per event.
        imageMatrix.set(scaleStartMatrix);
        float start = getCurrentScale();
        // Same clamp as zoomBy: start 1, minScale 1 and factor 6 give target 4.
        float target = Math.max(minScale, Math.min(minScale * MAX_SCALE_TIMES, start * scaleFactor));
        imageMatrix.postScale(target / start, target / start, focusPoint.x, focusPoint.y);
        keepInBounds();
        setImageMatrix(imageMatrix);
        return true;
    }

    @Override
    public boolean onScaleEnd(MotionEvent downEvent, MotionEvent secondDownEvent, MotionEvent event) {
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Replays a parked show() once the view has a size; pendingFit says which kind.
        if (pendingShow && w > 0 && h > 0) {
            show(bitmap, pendingFit);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the fling so it does not run on after the view leaves its window.
        flingRunnable.stop();
        super.onDetachedFromWindow();
    }
}

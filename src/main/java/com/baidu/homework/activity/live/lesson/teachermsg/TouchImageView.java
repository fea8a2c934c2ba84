/*
 * An image view drawn through its own Matrix. fitImageToView fits and centres the image at zoom 1
 * whenever the bitmap or the measured size changes. zoomTo scales about a focus point and clamps
 * currentZoom to minScale..maxScale, or to 0.75 and 1.25 times those when stretch is set. After
 * each scale, the translation is pulled back inside the view and any axis smaller than the view is
 * centred. The helper listeners installed in init share the matrix, currentZoom, state and view
 * size, and call the static and package methods.
 */
package com.baidu.homework.activity.live.lesson.teachermsg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放、拖动、甩动的图片: 双指缩放, 双击在minScale和maxScale之间切换; 手势的处理在TouchListener、
 * ScaleListener、GestureHandler、ZoomAnimator和FlingRunnable里
 */
public class TouchImageView extends ImageView {

    Context context;
    Matrix matrix = new Matrix();
    /**
     * Scratch array that every matrix read in this class reuses.
     */
    float[] matrixValues = new float[9];
    TouchMode state = TouchMode.NONE;
    /**
     * Zoom relative to the fitted scale, not the raw matrix scale; 1 means fitted.
     */
    float currentZoom = 1f;
    float minScale = 1f;
    float maxScale = 3f;
    int viewWidth;
    int viewHeight;
    FlingRunnable fling;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    OnTouchListener userTouchListener;
    OnMatrixChangedListener matrixChangedListener;

    /** 缩放为1时图片在控件里的显示尺寸 */
    private float matchViewWidth;
    private float matchViewHeight;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        gestureDetector = new GestureDetector(context, new GestureHandler(this));
        // MATRIX scale type makes the view draw with this matrix instead of its own fitting.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        // Registered through super, because the override below only stores a listener.
        super.setOnTouchListener(new TouchListener(this));
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // A listener set from outside is only stored; it does not replace the internal touch
        // listener.
        userTouchListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new bitmap is refitted, which resets the zoom to 1.
        fitImageToView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Refits only when the size really changes, so repeated measure passes keep the user's
        // zoom.
        if (width != viewWidth || height != viewHeight) {
            viewWidth = width;
            viewHeight = height;
            fitImageToView();
        }
    }

    /**
     * 回到缩放1: 图片等比放进控件并居中
     */
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        // Without a drawable size or a view size, the matrix and zoom are left as they are.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        // Fit scale example: a 400x200 view and a 200x200 image give min(2, 1) = 1, so the image
        // is 200x200 and translated by (100, 0).
        float scale = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
        matchViewWidth = drawableWidth * scale;
        matchViewHeight = drawableHeight * scale;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - matchViewWidth) / 2, (viewHeight - matchViewHeight) / 2);
        currentZoom = 1f;
        setImageMatrix(matrix);
    }

    public void setScale(float scale) {
        // Resetting first makes scale absolute against the fitted size. zoomTo then multiplies
        // from 1 and clamps without stretch.
        fitImageToView();
        if (scale != 1f) {
            zoomTo(this, scale, viewWidth / 2f, viewHeight / 2f, false);
            // zoomTo only changes the matrix; this call applies it to the view.
            setImageMatrix(matrix);
        }
    }

    float getImageWidth() {
        // The displayed width is the fitted width times the zoom.
        return matchViewWidth * currentZoom;
    }

    float getImageHeight() {
        return matchViewHeight * currentZoom;
    }

    static void setTouchMode(TouchImageView view, TouchMode mode) {
        view.state = mode;
    }

    static void postRunnable(TouchImageView view, Runnable runnable) {
        // Runs the runnable on the next animation frame.
        view.postOnAnimation(runnable);
    }

    /**
     * 以(focusX, focusY)为中心按deltaScale缩放; stretch时允许暂时超出上下限(松手后再弹回)
     */
    static void zoomTo(TouchImageView view, double deltaScale, float focusX, float focusY, boolean stretch) {
        float lower = stretch ? view.minScale * 0.75f : view.minScale;
        float upper = stretch ? view.maxScale * 1.25f : view.maxScale;
        float origZoom = view.currentZoom;
        // Clamp example with minScale 1, maxScale 3, zoom 2 and delta 2: the result 4 exceeds 3,
        // so zoom becomes 3 and deltaScale 1.5, and the matrix agrees with currentZoom. With
        // stretch the upper bound would be 3.75.
        view.currentZoom *= deltaScale;
        if (view.currentZoom > upper) {
            view.currentZoom = upper;
            deltaScale = upper / origZoom;
        } else if (view.currentZoom < lower) {
            view.currentZoom = lower;
            deltaScale = lower / origZoom;
        }
        // Scaling about the focus keeps that point still on screen; fixScaleTranslation then
        // corrects the edges.
        view.matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        view.fixScaleTranslation();
    }

    /**
     * 控件坐标转为图片上的坐标; clip时限制在图片范围内
     */
    static PointF getFocusPoint(TouchImageView view, float x, float y, boolean clip) {
        view.matrix.getValues(view.matrixValues);
        Drawable drawable = view.getDrawable();
        float origWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        float origHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
        float transX = view.matrixValues[Matrix.MTRANS_X];
        float transY = view.matrixValues[Matrix.MTRANS_Y];
        // Removes the translation and scales from displayed size to intrinsic pixels. A zero
        // displayed size gives 0 instead of dividing by zero.
        float finalX = view.getImageWidth() == 0 ? 0 : (x - transX) * origWidth / view.getImageWidth();
        float finalY = view.getImageHeight() == 0 ? 0 : (y - transY) * origHeight / view.getImageHeight();
        if (clip) {
            // With clip, the point is held within 0..intrinsic width and height.
            finalX = Math.min(Math.max(finalX, 0), origWidth);
            finalY = Math.min(Math.max(finalY, 0), origHeight);
        }
        return new PointF(finalX, finalY);
    }

    /**
     * 图片上的坐标转为控件坐标
     */
    PointF bitmapToTouchPoint(float bx, float by) {
        matrix.getValues(matrixValues);
        Drawable drawable = getDrawable();
        // A missing or non-positive intrinsic size becomes 1, so the ratio is defined.
        float origWidth = drawable == null || drawable.getIntrinsicWidth() <= 0 ? 1 : drawable.getIntrinsicWidth();
        float origHeight = drawable == null || drawable.getIntrinsicHeight() <= 0 ? 1 : drawable.getIntrinsicHeight();
        float finalX = matrixValues[Matrix.MTRANS_X] + getImageWidth() * (bx / origWidth);
        float finalY = matrixValues[Matrix.MTRANS_Y] + getImageHeight() * (by / origHeight);
        return new PointF(finalX, finalY);
    }

    /**
     * 拖动不能把图片拖出控件: 比控件小的方向不移动
     */
    float getFixedDragDelta(float delta, float viewSize, float contentSize) {
        // For example, content 300 in a 400 view gives 0, while content 800 passes the delta
        // unchanged.
        return contentSize <= viewSize ? 0 : delta;
    }

    /**
     * 把越界的平移拉回: 图片比控件大时边缘不能离开控件边, 比控件小时不能出控件
     */
    void fixTranslation() {
        matrix.getValues(matrixValues);
        float fixTransX = getFixTrans(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixTransY = getFixTrans(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        // The matrix is only touched when an axis is out of bounds.
        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    private float getFixTrans(float trans, float viewSize, float contentSize) {
        float min;
        float max;
        // Content that fits keeps trans in [0, view - content]: a 400 view with 300 content gives
        // [0, 100]. Larger content keeps trans in [view - content, 0]: 800 content gives [-400,
        // 0], so trans 50 returns -50.
        if (contentSize <= viewSize) {
            min = 0;
            max = viewSize - contentSize;
        } else {
            min = viewSize - contentSize;
            max = 0;
        }
        if (trans < min) {
            return min - trans;
        }
        if (trans > max) {
            return max - trans;
        }
        return 0;
    }

    /**
     * 缩放后: 先拉回越界, 比控件小的方向再居中
     */
    void fixScaleTranslation() {
        fixTranslation();
        matrix.getValues(matrixValues);
        // Overrides fixTranslation on any axis smaller than the view and centres it. For example,
        // a 400 view with a 300 image gives a translation of 50.
        if (getImageWidth() < viewWidth) {
            matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
        }
        if (getImageHeight() < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
        }
        // Writes back the centred values on top of the translation that fixTranslation already
        // applied.
        matrix.setValues(matrixValues);
    }

    /**
     * 图片还能否向这个方向滚动(供外层ViewPager判断是否交给图片)
     */
    boolean canScrollHorizontallyBy(int direction) {
        matrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MTRANS_X];
        // An image narrower than the view cannot scroll either way.
        if (getImageWidth() < viewWidth) {
            return false;
        }
        // At the left edge, with a 1px tolerance, the image cannot scroll toward negative
        // directions.
        if (x >= -1 && direction < 0) {
            return false;
        }
        // At the right edge it cannot scroll toward positive directions. For example, an 800 image
        // in a 400 view at x = -400 gives 400 + 400 + 1 >= 800, so the result is false.
        return !(Math.abs(x) + viewWidth + 1 >= getImageWidth() && direction > 0);
    }
}

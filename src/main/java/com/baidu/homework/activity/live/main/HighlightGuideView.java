/*
 * Draws a step-by-step guide overlay: a dark translucent mask over the whole view, with a
 * round-cornered hole and a dashed white border around one highlighted rectangle. An optional hint
 * bitmap is placed next to that rectangle. Each step uses the rect, bitmap, gravity and offsets at
 * the same index, and index starts at 0. While touches are intercepted, each finger lift advances
 * to the next step, and lifting on the last step removes the view from its parent. Detaching the
 * view recycles all bitmaps and notifies the dismiss listener.
 */
package com.baidu.homework.activity.live.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.utils.ViewUtils;

public class HighlightGuideView extends View {

    private Bitmap[] bitmaps;

    private Paint maskPaint;

    private Paint borderPaint;

    /**
     * DST_OUT erases the destination wherever the source is opaque, which cuts the highlight hole
     * out of the mask.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    private boolean interceptTouch = true;


    /**
     * Current step. onDraw draws nothing once it reaches rects.length.
     */
    private int index;

    private int[] offsetsY;
    private int[] offsetsX;

    private int[] gravities;

    private RectF[] rects;

    /**
     * A negative radius gives a pill shape, with the corner radius set to half the rect's height.
     */
    private float radius;

    private DismissListener dismissListener;

    private float borderWidth = 3.0f;

    /**
     * The single gravity and offsets are copied into arrays sized to rects, so every step shares
     * them. bitmaps needs at least as many entries as rects, because onDraw reads it at the same
     * index.
     */
    public HighlightGuideView(Context context, RectF[] rects,
                              Bitmap[] bitmaps,
                              int gravity, int offsetX, int offsetY,
                              float radius,
                              DismissListener listener) {
        super(context);
        int[] gravities = new int[rects.length];
        for (int i = 0; i < gravities.length; i++) {
            gravities[i] = gravity;
        }

        int[] offsetsX = new int[rects.length];
        for (int i = 0; i < gravities.length; i++) {
            offsetsX[i] = offsetX;
        }

        int[] offsetsY = new int[rects.length];
        for (int i = 0; i < gravities.length; i++) {
            offsetsY[i] = offsetY;
        }
        setData(rects, bitmaps, gravities, offsetsX, offsetsY, radius, listener);
    }

    private void setData(RectF[] rects,
                         Bitmap[] bitmaps,
                         int[] gravities,
                         int[] offsetsX,
                         int[] offsetsY,
                         float radius,
                         DismissListener listener) {
        this.rects = rects;
        this.bitmaps = bitmaps;
        this.gravities = gravities;
        this.offsetsX = offsetsX;
        this.offsetsY = offsetsY;
        this.radius = radius;
        this.dismissListener = listener;
        initPaints();
    }

    public void setInterceptTouch(boolean intercept) {
        interceptTouch = intercept;
    }

    private void initPaints() {
        setWillNotDraw(false);
        // mask paint.
        maskPaint = new Paint();

        //border paint.
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        // Dashes are 5dp long with 3dp gaps.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(3)}, 0));

        // An alpha below 1 makes the framework draw the view through an offscreen layer. As a
        // result, the DST_OUT hole clears only this view's mask and not what lies beneath it.
        setViewAlpha(this, 0.99f);
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        if (borderPaint != null) {
            borderPaint.setStrokeWidth(borderWidth);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null) {
                    // The bitmaps become unusable after this, so callers must not draw them again.
                    bitmap.recycle();
                }
            }
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (rects == null || index >= rects.length) {
            return;
        }

        final RectF rect = rects[index];
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(0xB2000000);
        // First the whole view is covered with black at alpha 0xB2, about 70% opacity.
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        maskPaint.setColor(0xFF000000);
        maskPaint.setXfermode(xfermode);

        float rx, ry;
        if (radius >= 0f) {
            rx = ry = radius;
        } else {
            // Example: a rect with top 100 and bottom 140 gives corner radii of 20, making fully
            // rounded ends.
            rx = ry = (rect.bottom - rect.top) / 2.0f;
        }
        canvas.drawRoundRect(rect, rx, ry, maskPaint);
        // Clearing the xfermode stops the hint bitmap, which is drawn with the same paint below,
        // from also erasing the mask.
        maskPaint.setXfermode(null);

        canvas.drawRoundRect(rect, rx, ry, borderPaint);

        final Bitmap bitmap = bitmaps[index];
        final int gravity = gravities[index];
        final int offsetX = offsetsX[index];
        final int offsetY = offsetsY[index];

        if (bitmap == null) {
            return;
        }
        // Gravities 0 and 2 align the bitmap's right edge with rect.right; 1, 3 and 6 put it fully
        // left of rect.left. Gravities 0, 1 and 5 place it below rect.bottom and 2, 3 and 4 above
        // rect.top. Gravities 4 and 5 center it horizontally and 6 centers it vertically. offsetX
        // always shifts left; offsetY moves away from the rect above or below, and upward for 6.
        // Any other value draws no bitmap.
        switch (gravity) {
            case 1:
                canvas.drawBitmap(bitmap, rect.left - bitmap.getWidth() - offsetX, rect.bottom + offsetY, maskPaint);
                break;
            case 0:
                canvas.drawBitmap(bitmap, rect.right - bitmap.getWidth() - offsetX, rect.bottom + offsetY, maskPaint);
                break;
            case 3:
                canvas.drawBitmap(bitmap, rect.left - bitmap.getWidth() - offsetX, rect.top - bitmap.getHeight() - offsetY, maskPaint);
                break;
            case 2:
                canvas.drawBitmap(bitmap, rect.right - bitmap.getWidth() - offsetX, rect.top - bitmap.getHeight() - offsetY, maskPaint);
                break;
            case 5:
                //以方框中心线为中心
                canvas.drawBitmap(bitmap, getBitmapCenterX(rect, bitmap) - offsetX, rect.bottom + offsetY, maskPaint);
                break;
            case 4:
                canvas.drawBitmap(bitmap, getBitmapCenterX(rect, bitmap) - offsetX, rect.top - bitmap.getHeight() - offsetY, maskPaint);
                break;
            case 6:
                canvas.drawBitmap(bitmap, rect.left - bitmap.getWidth() - offsetX, getBitmapTop(rect, bitmap) - offsetY, maskPaint);
                break;
        }
    }

    private float getBitmapTop(RectF rect, Bitmap bitmap) {
        // Centers the bitmap vertically: rect top 100, rect height 40 and bitmap height 20 give
        // 110.
        return rect.top + (rect.height() - bitmap.getHeight()) / 2;
    }

    /**
     * Both branches return the left edge that centers the bitmap on the rect. Example: a rect from
     * 100 to 200 with a 60px bitmap gives 120; with a 140px bitmap, the overhang of 20 per side
     * gives 80.
     */
    private float getBitmapCenterX(RectF rect, Bitmap bitmap) {
        if (bitmap.getWidth() >= rect.right - rect.left) {
            float singleSide = (bitmap.getWidth() - rect.right + rect.left) / 2.0f;
            return rect.left - singleSide;
        } else {
            return (float) (rect.left + (rect.right - rect.left - bitmap.getWidth()) / 2);
        }
    }


    private void setViewAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Consuming every event, including ACTION_DOWN, is what lets the later ACTION_UP reach
        // this view. It also blocks touches to views underneath.
        if (interceptTouch) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Once the last rect has been shown, removal detaches the view, which triggers
                // bitmap recycling and the dismiss callback in onDetachedFromWindow.
                if (rects != null && index < rects.length - 1) {
                    index++;
                    setViewAlpha(this, 0.99f);
                    invalidate();
                } else {
                    // quit.
                    ViewUtils.removeFromParent(this);
                }
            }
            return true;
        }
        // With interception off, touches get the default View handling.
        return super.onTouchEvent(event);
    }
}

/*
 * Shows a one-time guide over a crop area: a white dashed rectangle, anchored at the area's
 * top-left, that shrinks to 75% and grows back. A dot marks each scaled corner, and a rotate icon
 * sits by the bottom-right one. startGuide stores the area and starts the animator, whose updates
 * redraw the view, and onDraw reads the animator's current value. The view hides itself when the
 * animation ends or on the first touch down.
 */
package com.baidu.homework.common.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.screen.ScreenUtils;

public class CropGuideView extends View {
    /**
     * Set by startGuide; until then, and whenever the animator is not running, onDraw draws
     * nothing.
     */
    private boolean animating;
    private int strokeWidth;
    private int dotRadius;
    private Paint dotPaint;
    private Paint dashPaint;
    private ValueAnimator animator;
    private RectF cropRect;
    private Bitmap cornerIcon;

    public CropGuideView(Context context) {
        super(context);
        init(context);
    }

    public CropGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        strokeWidth = ScreenUtils.dpToPx(2.0F);
        dotRadius = ScreenUtils.dpToPx(8.0F);
        dashPaint = new Paint();
        dotPaint = new Paint();
        dashPaint.setColor(Color.WHITE);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(strokeWidth);
        dotPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        // Dashes are dotRadius long, with gaps of half that, rounded down.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{dotRadius, dotRadius / 2}, 1));
        try {
            // If decoding fails, cornerIcon stays null and onDraw skips the icon.
            cornerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.common_crop_rotate);
        } catch (OutOfMemoryError error) {
            // the guide is drawn without the corner icon
        }
    }

    public void startGuide(RectF cropRect) {
        this.cropRect = cropRect;
        animating = true;
        animator = ValueAnimator.ofFloat(1f, 0.75f);
        animator.setDuration(1500);
        // Four passes of 1500 ms run 1 to 0.75, back, down again and back, so the guide lasts 6000
        // ms and ends at 1.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(3);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
            }
        });
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch down dismisses the guide, and the event still gets View's default handling.
            setVisibility(View.GONE);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating && animator != null && animator.isRunning()) {
            final float value = (Float) animator.getAnimatedValue();
            final int l = (int) cropRect.left;
            final int t = (int) cropRect.top;
            // These are the scaled right and bottom edges; with left 100, top 200, a 400 by 300
            // area and value 0.75, r = 100 + 300 = 400 and b = 200 + 225 = 425.
            final int r = (int) (cropRect.left + cropRect.width() * value);
            final int b = (int) (cropRect.top + cropRect.height() * value);

            canvas.save();
            canvas.translate(l, t);
            // Scaling about the top-left corner shrinks the rectangle and its stroke width alike,
            // while the dots are drawn unscaled.
            canvas.scale(value, value);
            canvas.drawRect(0, 0, cropRect.width(), cropRect.height(), dashPaint);
            canvas.restore();

            canvas.save();
            canvas.translate(l, t);
            canvas.drawCircle(0, 0, dotRadius, dotPaint);
            canvas.restore();

            canvas.save();
            canvas.translate(l, b);
            canvas.drawCircle(0, 0, dotRadius, dotPaint);
            canvas.restore();

            canvas.save();
            canvas.translate(r, t);
            canvas.drawCircle(0, 0, dotRadius, dotPaint);
            canvas.restore();

            canvas.save();
            canvas.translate(r, b);
            canvas.drawCircle(0, 0, dotRadius, dotPaint);
            canvas.restore();

            if (cornerIcon != null) {
                // The icon's top-left sits two thirds of dotRadius, in integer math (24 px gives
                // 16), left of and above the bottom-right dot's centre.
                canvas.drawBitmap(cornerIcon, r - dotRadius * 2 / 3, b - dotRadius * 2 / 3, dotPaint);
            }
        }
    }
}

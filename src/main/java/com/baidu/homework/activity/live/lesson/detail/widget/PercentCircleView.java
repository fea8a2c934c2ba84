/*
 * Draws a circular progress ring over an ImageView's content. XML attributes or dimension
 * resources set the stroke width, inset padding and two colours. onMeasure fits the arc rectangle
 * to the measured size, and onDraw paints a full background ring, then a foreground arc running
 * clockwise from the top. setProgress clamps the value and requests a redraw.
 */
package com.baidu.homework.activity.live.lesson.detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.homework.lib_lessondetail.R;

public class PercentCircleView extends ImageView {
    private int backgroundColor = 0xff51c5f0;
    private int foregroundColor = 0xffa2e2f8;

    private float strokeWidth;
    private float padding;
    private RectF bounds;
    private int maxValue = 100;
    private float progress = 0;
    private Paint paint;

    public PercentCircleView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaint();
    }

    private void readAttributes(final Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PercentCircle);

        // The resource dimensions are fallbacks that XML attributes override when present.
        strokeWidth = getResources().getDimensionPixelOffset(R.dimen.live_lesson_progress_ring_strokeWidth);
        strokeWidth = typedArray.getDimension(R.styleable.PercentCircle_pc_strokeWidth, strokeWidth);
        padding = getResources().getDimensionPixelSize(R.dimen.live_lesson_progress_ring_width);
        padding = typedArray.getDimension(R.styleable.PercentCircle_pc_padding, padding);
        backgroundColor = typedArray.getColor(R.styleable.PercentCircle_pc_background, backgroundColor);
        foregroundColor = typedArray.getColor(R.styleable.PercentCircle_pc_foreground, foregroundColor);
        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Left and top depend only on stroke and padding, so they are set once here, while right
        // and bottom wait for measurement. The half-stroke inset keeps the stroke from being
        // clipped at the view's edge.
        bounds = new RectF();
        bounds.left = strokeWidth / 2 + padding;
        bounds.top = strokeWidth / 2 + padding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bounds.right = getMeasuredWidth() - strokeWidth / 2 - padding;
        bounds.bottom = getMeasuredHeight() - strokeWidth / 2 - padding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn at zero or full progress, so an idle or finished ring shows only the
        // image.
        if (progress <= 0 || progress >= 100) {
            return;
        }

        paint.setColor(backgroundColor);
        canvas.drawArc(bounds, -90, 360, false, paint);

        paint.setColor(foregroundColor);
        // The sweep is the fraction of maxValue. For example, progress 25 out of 100 gives a
        // 90-degree arc starting from the top.
        canvas.drawArc(bounds, -90, 360 * (progress / maxValue), false, paint);
    }

    public void setProgress(float progress) {
        // Clamps progress to 0..maxValue. postInvalidate lets callers update the ring from threads
        // other than the UI thread.
        if (progress >= maxValue) {
            this.progress = maxValue;
        } else if (progress <= 0) {
            this.progress = 0;
        } else {
            this.progress = progress;
        }
        postInvalidate();
    }
}

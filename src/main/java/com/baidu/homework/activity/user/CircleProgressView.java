/*
 * Draws a circular progress indicator: a full background ring, an arc swept clockwise from the top
 * in proportion to progress, and the percentage as centered text. Paints are built in both
 * constructors, and the XML constructor can override their colors from the CircleProgressView
 * styleable attributes. onSizeChanged computes arcBounds, and onDraw reads it, so drawing depends
 * on a size having been set first. setProgress stores the value and invalidates the view, which
 * schedules onDraw.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.telvonia.flip.R;

/**
 * 圆形进度条
 */
public class CircleProgressView extends View {

    private Paint arcPaint;
    private Paint circlePaint;
    private Paint textPaint;

    /**  表示圆弧的矩形，用来调用canvas画圆弧 */
    private RectF arcBounds;

    /** 当进度为0-1 */
    private float progress = 0;

    /**
     * A fixed ring radius in pixels; while it is 0, updateArcBounds fits the ring to the padded
     * view size instead.
     */
    private int radius;

    public CircleProgressView(Context context) {
        super(context);
        initPaints(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
        // Any attribute missing from the layout falls back to the color resource given as the
        // default, and recycle releases the TypedArray once all three colors are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        arcPaint.setColor(typedArray.getColor(
                R.styleable.CircleProgressView_arcColor, context.getResources().getColor(R.color.comm_themes_color)));

        circlePaint.setColor(typedArray.getColor(
                R.styleable.CircleProgressView_circleBGColor, context.getResources().getColor(R.color.comm_bg_bottom_line)));

        textPaint.setColor(typedArray.getColor(
                R.styleable.CircleProgressView_textColor, context.getResources().getColor(R.color.comm_percent_text_color)));

        typedArray.recycle();
    }

    /**
     * Both ring paints use stroke style with the same 2dp width, so the progress arc lies exactly
     * over the background circle.
     */
    private void initPaints(Context context) {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(ScreenUtils.dpToPx(2f));

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(ScreenUtils.dpToPx(2f));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ScreenUtils.dpToPx(16f));
    }

    /** Sets the progress, 0 to 1, and redraws. */
    public void setProgress(float progress) {
        // The value is not clamped, so 1.5 sweeps 540 degrees and prints 150%.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateArcBounds(w, h);
    }

    private void updateArcBounds(int w, int h) {
        float width = w - getPaddingLeft() - getPaddingRight();
        float height = h - getPaddingTop() - getPaddingBottom();
        // Half the smaller padded side, less the stroke width, keeps the stroke inside the view;
        // for example, 200x100 px content with a 4 px stroke gives 100 / 2 - 4 = 46.
        float min = (width > height ? height : width) / 2f - arcPaint.getStrokeWidth();
        float cx = (width / 2 + getPaddingLeft());
        float cy = (height / 2 + getPaddingTop());
        if (radius == 0) {
            arcBounds = new RectF(cx - min, cy - min, cx + min, cy + min);
        } else {
            arcBounds = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(
                arcBounds.centerX(),
                arcBounds.centerY(),
                arcBounds.width() / 2,
                circlePaint);
        // Starting at -90 degrees puts the start at twelve o'clock, and progress 0.25 sweeps 90
        // degrees to three o'clock; false draws only the arc, without wedges to the center.
        canvas.drawArc(arcBounds, -90, 360 * progress, false, arcPaint);
        // The int cast truncates, so 0.999 shows 99%. The baseline sits half the text size below
        // center, less 2dp, so the digits look vertically centered.
        canvas.drawText((int) (progress * 100) + "%",
                arcBounds.centerX(),
                arcBounds.centerY() + textPaint.getTextSize() / 2 - ScreenUtils.dpToPx(2f),
                textPaint);

    }

}

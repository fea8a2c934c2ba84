/*
 * Draws one dashed line from the view's origin across its measured width, or down its measured
 * height when the vertical attribute is set. The constructor reads the color, dash length, gap and
 * orientation and builds the paint and dash effect. onMeasure builds the path and attaches the
 * effect, so onDraw only strokes what measuring produced.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.telvonia.flip.R;

/**
 * 虚线
 */
public class DashedLine extends View {

    private Paint paint = null;
    private Path path = null;
    private PathEffect pathEffect = null;
    private final boolean vertical;

    public DashedLine(Context context) {
        this(context, null);
    }

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.dashedline);
        final int color = typedArray.getColor(0, 0xffd8d8d8);
        final float width = typedArray.getDimension(1, 1);
        final float inteval = typedArray.getDimension(2, 1);
        // Indices 0 to 3 give color, dash length, gap length and orientation. Absent ones default
        // to light gray, 1, 1 and horizontal.
        vertical = typedArray.getBoolean(3, false);
        typedArray.recycle();

        paint = new Paint();
        path = new Path();
        paint.setStyle(Paint.Style.STROKE); // 描边样式，配合 DashPathEffect 画出虚线
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(20); // 虚线的宽度
        // The pattern alternates an on segment of width and an off segment of inteval, starting at
        // phase 0. For width 6 and inteval 3 the line draws 6 pixels, skips 3 and repeats.
        float[] intervals = new float[]{
                width, inteval
        };
        pathEffect = new DashPathEffect(intervals, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        path.moveTo(0, 0); // 线段的起点
        if (vertical) {
            path.lineTo(0, getMeasuredHeight());
        } else {
            path.lineTo(getMeasuredWidth(), 0);
        }
        paint.setPathEffect(pathEffect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}

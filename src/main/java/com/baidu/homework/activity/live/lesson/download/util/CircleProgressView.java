/*
 * Draws a circular progress ring: a thin, semi-transparent green full circle as the track, then a
 * thicker opaque green arc that starts at the top and sweeps clockwise in proportion to progress
 * over maxProgress.
 */
package com.baidu.homework.activity.live.lesson.download.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private Context context;
    private Paint paint;
    private RectF arcBounds;

    /**
     * Every constructor sets defaults of 100 and 30, which draw a 108-degree arc (30 / 100 * 360).
     */
    private int maxProgress;
    private long progress;
    private final int backgroundStrokeWidth = 2;
    private final int progressStrokeWidth = 4;

    public CircleProgressView(Context context) {
        super(context);
        arcBounds = new RectF();
        paint = new Paint();
        maxProgress = 100;
        progress = 30;
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        arcBounds = new RectF();
        paint = new Paint();

        maxProgress = 100;
        progress = 30;
    }

    public CircleProgressView(Context context, AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcBounds = new RectF();
        paint = new Paint();
        maxProgress = 100;
        progress = 30;
    }

    @Override
    protected void onDraw(Canvas canvas)    {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int viewR;

        // A non-square view is drawn in the top-left square sized by the shorter side; e.g. 60 by
        // 40 draws a 40 by 40 ring.
        if (viewWidth != viewHeight) {
            viewR = Math.min(viewWidth, viewHeight);
            viewWidth = viewHeight = viewR;
        } else {
            viewR = viewWidth;
        }

        paint.setAntiAlias(true);
        paint.setColor(0x774cc760);
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(backgroundStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on its path, so the bounds are pulled in to keep the 2 px track
        // inside the view; for a 40 px side the track spans 1 to 39.
        arcBounds.left = 0 + 1;
        arcBounds.top = 0 + 1;
        arcBounds.right = viewWidth - backgroundStrokeWidth/2;
        arcBounds.bottom = viewHeight - backgroundStrokeWidth/2;
        canvas.drawArc(arcBounds, -90, 360, false, paint);

        paint.setColor(0xff4cc760);
        paint.setStrokeWidth(progressStrokeWidth);
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(progressStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The 4 px stroke is inset by half its width, 2 px, so for a 40 px side the arc spans 2 to
        // 38.
        arcBounds.left = 0 + progressStrokeWidth/2;
        arcBounds.top = 0 + progressStrokeWidth/2;
        arcBounds.right = viewWidth - progressStrokeWidth/2;
        arcBounds.bottom = viewHeight - progressStrokeWidth/2;
        // The float cast avoids integer division, which would give a sweep of 0 for any progress
        // below maxProgress.
        canvas.drawArc(arcBounds, -90, (float)progress / maxProgress * 360, false, paint);
    }
}

/*
 * Clips a RelativeLayout and all its children to a rounded rectangle that covers the view. The
 * clip path is rebuilt from the measured size on every layout and on each setRadius call. draw
 * applies the clip before any content is drawn.
 */
package com.baidu.homework.activity.live.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {
    /**
     * Corner radius in pixels. A value of zero or below turns clipping off.
     */
    private float radius = 14.0f;
    private Path clipPath;
    private RectF bounds;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    private void initView() {
        setWillNotDraw(false);

        clipPath = new Path();
        bounds = new RectF();
    }

    private void updateClipPath() {
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    /**
     * Before the first layout the bounds are empty, so the path only takes effect once onLayout
     * rebuilds it.
     */
    public void setRadius(float r) {
        radius = r;
        updateClipPath();

        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        updateClipPath();
    }

    @Override
    public void draw(Canvas canvas) {

        // The draw filter turns on anti-aliasing and bitmap filtering for every paint drawn on
        // this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        if (radius > 0) {
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
    }
}

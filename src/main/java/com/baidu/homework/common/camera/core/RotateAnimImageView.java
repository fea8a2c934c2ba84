/*
 * Draws its image rotated about the view centre; RotateAnimHelper calls setAngle on each animation
 * frame, and the invalidate there makes onDraw repaint at the new angle.
 */
package com.baidu.homework.common.camera.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按指定角度旋转绘制的 ImageView
 */
public class RotateAnimImageView extends ImageView {
    private float angle;

    public RotateAnimImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RotateAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateAnimImageView(Context context) {
        super(context);
    }

    public void setAngle(float angle) {
        this.angle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore confine the rotation to this view's own drawing.
        canvas.save();
        canvas.rotate(angle, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
        canvas.restore();
    }
}

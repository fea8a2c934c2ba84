/*
 * Draws an optional drawable over the whole view after the normal image drawing; setOverlay stores
 * it and asks for a redraw.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with a drawable drawn over its whole image.
 */
public class OverlayImageView extends ImageView {
    private Drawable overlay;

    public OverlayImageView(Context context) {
        super(context);
    }

    public OverlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverlay(Drawable overlay) {
        this.overlay = overlay;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.overlay != null) {
            // The bounds are reset at each draw, so the overlay follows size changes and covers
            // the padding as well as the image.
            this.overlay.setBounds(0, 0, this.getWidth(), this.getHeight());
            this.overlay.draw(canvas);
        }
    }
}

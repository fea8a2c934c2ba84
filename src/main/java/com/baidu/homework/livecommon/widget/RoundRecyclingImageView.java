/*
 * Clips the loaded image to a rounded rectangle. onLayout rebuilds an ALPHA_8 mask with corners of
 * borderRadius whenever the layout changes. onDraw draws the drawable through the image matrix
 * into an offscreen layer, then draws the mask over it with DST_IN, so only pixels under the
 * mask's opaque area remain. With no drawable or a radius of 0 or less, drawing is left to the
 * parent class.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.baidu.homework_livecommon.R;

public class RoundRecyclingImageView extends com.baidu.homework.common.net.RecyclingImageView {

    private RectF bounds = new RectF();
    /**
     * DST_IN keeps the already drawn image only where the mask is opaque, and scales its alpha by
     * the mask's.
     */
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Bitmap mask = null;
    private Paint paint = new Paint();
    /**
     * Stays 0, which means no rounding, unless the borderRadius attribute supplies a value.
     */
    private float borderRadius;

    public RoundRecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.paint.setAntiAlias(true);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        borderRadius = a.getDimension(R.styleable.RoundImageView_borderRadius, borderRadius);
        a.recycle();
    }

    public RoundRecyclingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRecyclingImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null || borderRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();

        // A drawable with zero intrinsic width or height draws nothing at all, not even through
        // super.
        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;
        }

        // An offscreen layer limits the DST_IN pass to the image pixels, so whatever is behind the
        // view is not cut away.
        int pre = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG
        );
        // The image matrix is applied only between save and restore, so the mask afterwards is
        // drawn in plain view coordinates.
        canvas.save();
        Matrix m = getImageMatrix();
        if (m != null) {
            canvas.concat(m);
        }
        drawable.draw(canvas);
        canvas.restore();
        paint.setXfermode(xfermode);
        // The mask is stretched to bounds, which onLayout sets to the measured size.
        canvas.drawBitmap(mask, null, bounds, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(pre);
    }

    private void createMask(int w, int h) {
        // The previous mask is recycled before it is replaced, so at most one mask bitmap is held.
        if(mask != null && !mask.isRecycled()){
            mask.recycle();
            mask = null;
        }
        mask = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
        Canvas c = new Canvas(mask);
        // Clamps the radius to half of the shorter side and keeps the clamped value. For example,
        // a 100×60 view with radius 40 ends with radius 30.
        borderRadius = Math.min(borderRadius, Math.min(w, h) / 2);
        c.drawRoundRect(new RectF(0, 0, w, h), borderRadius, borderRadius, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // The mask is rebuilt only when the layout changed and the measured height is positive.
        if (changed && borderRadius > 0 && getMeasuredHeight() > 0) {
            createMask(getMeasuredWidth(), getMeasuredHeight());
        }
    }

}

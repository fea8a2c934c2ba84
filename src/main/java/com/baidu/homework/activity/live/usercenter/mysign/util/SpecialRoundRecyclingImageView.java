/*
 * Image view that cuts each of its four corners to its own radius, read from layout attributes.
 * onDraw falls back to plain drawing when there is no drawable or no positive radius. Otherwise
 * drawImage renders the normal image into an offscreen bitmap, clipCorners erases the corner areas
 * from that bitmap, and the result is drawn onto the real canvas. Erasing works by painting corner
 * shapes with a DST_OUT paint, which removes destination pixels under the shape and leaves the
 * rest of the image.
 */
package com.baidu.homework.activity.live.usercenter.mysign.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.baidu.homework.livecommon.widget.RecyclingImageView;
import com.baidu.homework_livecommon.R;

public class SpecialRoundRecyclingImageView extends RecyclingImageView {
    /**
     * DST_OUT keeps the destination only where the source is absent, so shapes drawn with
     * clearPaint punch transparent holes; the opaque colour matters only through its full alpha.
     */
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    private Paint clearPaint;
    private Paint bitmapPaint;
    /**
     * Offscreen buffer re-created on every drawImage call; the previous one is recycled first if
     * it is still live.
     */
    private Bitmap bitmap = null;
    private Path path = null;
    private float leftBottomRadius;
    private float rightBottomRadius;
    private float leftTopRadius;
    private float rightTopRadius;

    public SpecialRoundRecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
        // Each radius defaults to its current field value, which is 0 at this point, so an omitted
        // attribute leaves that corner square.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SpecialRoundRecyclingImageView);
        leftBottomRadius = a.getDimension(R.styleable.SpecialRoundRecyclingImageView_toLeftBottomBorderRadius, leftBottomRadius);
        rightBottomRadius = a.getDimension(R.styleable.SpecialRoundRecyclingImageView_toRightBottomBorderRadius, rightBottomRadius);
        leftTopRadius = a.getDimension(R.styleable.SpecialRoundRecyclingImageView_toLeftTopBorderRadius, leftTopRadius);
        rightTopRadius = a.getDimension(R.styleable.SpecialRoundRecyclingImageView_toRightTopBorderRadius, rightTopRadius);
        a.recycle();
    }

    public SpecialRoundRecyclingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialRoundRecyclingImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With every radius at 0 or below no corner would be cut, so the offscreen pass is
        // skipped.
        if (getDrawable() == null || (leftBottomRadius <= 0 && leftTopRadius <= 0 && rightTopRadius <= 0 && rightBottomRadius <= 0)) {
            super.onDraw(canvas);
        } else {
            drawImage(canvas);
        }

    }

    private void drawImage(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }

        // A zero intrinsic size returns before anything is drawn, and because onDraw did not call
        // super in this branch the view shows nothing for that frame.
        if (drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;
        }

        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }

        // Sized to the view rather than the drawable, so clipCorners can place corners with
        // getWidth and getHeight; ARGB_4444 keeps the alpha channel the DST_OUT erase depends on.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);

        Canvas bitmapCanvas = new Canvas(bitmap);
        // super.onDraw paints the usual image onto the bitmap, so corners are erased there without
        // touching the window canvas.
        super.onDraw(bitmapCanvas);
        clipCorners(bitmapCanvas);

        //按新的图层叠加上去
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

        // On a software canvas the bitmap is recycled right away; on a hardware-accelerated one it
        // stays alive and is recycled at the start of the next drawImage call.
        if (!canvas.isHardwareAccelerated()) {
            bitmap.recycle();
        }
    }

    private void clipCorners(Canvas canvas) {
        // Radii are capped at half the shorter side so arcs cannot overlap. For example, a 100×61
        // view with radius 40 gives 61/2 = 30 by integer division. The configured values are
        // restored after drawing, so a later larger size uses them again.
        float savedLeftTop = leftTopRadius;
        float savedRightTop = rightTopRadius;
        float savedLeftBottom = leftBottomRadius;
        float savedRightBottom = rightBottomRadius;
        leftTopRadius = Math.min(leftTopRadius, Math.min(getWidth(), getHeight()) / 2);
        rightTopRadius = Math.min(rightTopRadius, Math.min(getWidth(), getHeight()) / 2);
        leftBottomRadius = Math.min(leftBottomRadius, Math.min(getWidth(), getHeight()) / 2);
        rightBottomRadius = Math.min(rightBottomRadius, Math.min(getWidth(), getHeight()) / 2);

        // One path is shared by all corner methods: each appends its own closed contour and draws
        // the whole path, so a later corner redraws earlier ones, which DST_OUT leaves unchanged
        // since those pixels are already cleared.
        path = new Path();
        if (leftTopRadius > 0)
            drawTopLeftCorner(canvas);
        if (rightTopRadius > 0)
            drawTopRightCorner(canvas);
        if (leftBottomRadius > 0)
            drawBottomLeftCorner(canvas);
        if (rightBottomRadius > 0)
            drawBottomRightCorner(canvas);
        leftTopRadius = savedLeftTop;
        rightTopRadius = savedRightTop;
        leftBottomRadius = savedLeftBottom;
        rightBottomRadius = savedRightBottom;

    }

    private void initPaints() {
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(0xffffffff);
        clearPaint.setXfermode(xfermode);

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }


    /**
     * 切割左上角
     */
    private void drawTopLeftCorner(Canvas canvas) {
        // Traces the area between the square corner and its quarter circle: from (0, r) up to the
        // corner, across to (r, 0), then along the circle in box (0, 0, 2r, 2r) from 270° back to
        // 180°; with r = 20 this erases the 20×20 corner square minus the quarter disc.
        path.moveTo(0, leftTopRadius);
        path.lineTo(0, 0);
        path.lineTo(leftTopRadius, 0);
        RectF rf = new RectF(0, 0, leftTopRadius * 2, leftTopRadius * 2);
        path.arcTo(rf, -90, -90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }

    /**
     * 切左下角
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        // Same shape at the bottom-left: from the bottom point (r, height) the arc in the box
        // spanning the last 2r rows sweeps from 90° to 180°, ending at (0, height - r).
        path.moveTo(0, getHeight() - leftBottomRadius);
        path.lineTo(0, getHeight());
        path.lineTo(leftBottomRadius, getHeight());
        RectF rf = new RectF(0, getHeight() - leftBottomRadius * 2, 0 + leftBottomRadius * 2, getHeight());
        path.arcTo(rf, 90, 90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }

    /**
     * 切右下角
     */
    private void drawBottomRightCorner(Canvas canvas) {
        // Bottom-right: the path runs along the corner to (width, height - r), and the arc then
        // sweeps from 0° to 90°, back to the bottom point (width - r, height).
        path.moveTo(getWidth() - rightBottomRadius, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - rightBottomRadius);
        RectF rf = new RectF(getWidth() - rightBottomRadius * 2, getHeight() - rightBottomRadius * 2, getWidth(), getHeight());
        path.arcTo(rf, 0, 90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }

    /**
     * 切右上角
     */
    private void drawTopRightCorner(Canvas canvas) {
        // Top-right: after reaching (width - r, 0) the arc starts at -90°, the top of the circle,
        // and sweeps 90° to the right point (width, r).
        path.moveTo(getWidth(), rightTopRadius);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - rightTopRadius, 0);
        RectF rf = new RectF(getWidth() - rightTopRadius * 2, 0 + 0, getWidth(), rightTopRadius * 2 + 0);
        path.arcTo(rf, -90, 90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }
}

/*
 * Draws an animated GIF decoded into an android.graphics.Movie, choosing the frame from the time
 * elapsed since construction. While running, each draw sets the movie time, paints it at the
 * origin and invalidates itself so another draw follows; stop makes draw paint nothing, and start
 * resumes at the elapsed-time position rather than where drawing stopped.
 */
package com.baidu.homework.common.net.core.imagecodec;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.baidu.homework.common.net.img.FrameAnimatable;

public class GifDrawable extends Drawable implements FrameAnimatable, Cloneable {
    private Movie movie;

    private int sizeKb;

    private int duration;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    private volatile boolean running = true;

    private long startTime = SystemClock.uptimeMillis();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public GifDrawable(byte[] buf) {
        movie = Movie.decodeByteArray(buf, 0, buf.length);
        duration = movie.duration();
        // Integer division truncates, so a 1500-byte buffer gives 1.
        sizeKb = buf.length / 1024;
    }

    public int getSizeKb() {
        return sizeKb;
    }

    @Override
    public void draw(Canvas canvas) {
        if (running) {
            // Elapsed time wraps modulo the duration: for a 1000 ms movie, 2350 ms after
            // construction shows time 350. A zero duration pins the time at 0 and avoids dividing
            // by zero.
            int relTime = duration == 0 ? 0 : (int) (SystemClock.uptimeMillis() - startTime) % duration;
            movie.setTime(relTime);
            movie.draw(canvas, 0, 0, paint);
            invalidateSelf();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return movie.height();
    }

    @Override
    public int getIntrinsicWidth() {
        return movie.width();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public int getFrameCount() {
        return getSizeKb();
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the same Movie and Paint, and alpha or
     * filter changes on one show in the other.
     */
    public GifDrawable copy() throws CloneNotSupportedException {
        return (GifDrawable) super.clone();
    }
}

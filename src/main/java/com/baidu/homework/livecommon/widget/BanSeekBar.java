/*
 * A SeekBar that can refuse touches that miss the thumb and forwards its change events to a
 * SeekBarChangeListener set through setCallback. While banTouchDown or banDrag is true,
 * onProgressChanged stores the thumb drawable's bounds in touchBounds. onTouchEvent then accepts a
 * down (or move) only inside those bounds and consumes it without passing it to SeekBar. A null
 * touchBounds counts as inside everywhere. When tracking stops under a ban, the progress is put
 * back to the value read at the start of the last touch event.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class BanSeekBar extends SeekBar {
    public BanSeekBar(Context context) {
        super(context);
        setupListener();
    }

    public BanSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListener();
    }

    public BanSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupListener();
    }

    boolean banTouchDown = false;
    boolean banDrag = false;
    /**
     * Null until a progress change happens under a ban; isTouchInside treats null as a hit
     * anywhere.
     */
    Rect touchBounds;
    int lastProgress;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read before super.onTouchEvent can move the thumb, so that onStopTrackingTouch, which
        // runs inside super on the up event, can restore the progress the bar had before that
        // event.
        lastProgress = getProgress();
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true claims the gesture, but super never sees the down, so SeekBar
                // starts no tracking and the thumb does not jump. Returning false for a touch
                // outside the thumb means the rest of that gesture is not delivered to this view.
                if(banTouchDown) {
                    boolean insideTouch = isTouchInside(x,y);
                    if(insideTouch && callback != null) {
                        callback.onTrackingReset();
                    }
                    return insideTouch;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(banDrag) {
                    return isTouchInside(x,y);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean isTouchInside(float x, float y){
        // The float coordinates are truncated, so (12.7, 3.9) is tested as (12, 3).
        return  (touchBounds == null || touchBounds.contains((int)x,(int)y));
    }

    public void setBanTouchDown(boolean ban){
        banTouchDown = ban;
    }

    SeekBarChangeListener callback;
    private void setupListener(){
        // Every constructor installs this listener, which is what feeds the callback. A caller's
        // own setOnSeekBarChangeListener would replace it, so listeners should be registered
        // through setCallback.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(banTouchDown || banDrag){
                    seekBar.setProgress(lastProgress);
                }
                if(callback != null){
                    callback.onStartTracking(seekBar);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if(callback != null){
                    callback.onStopTracking(seekBar);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Refreshed on each change so the allowed touch area follows the thumb as it
                // moves.
                if(banTouchDown || banDrag){
                    Drawable dw = getThumbDrawable();
                    touchBounds = dw.getBounds();
                }
                if(callback != null){
                    callback.onProgressChanged(seekBar, progress, fromUser);
                }
            }
        });
    }

    /**
     * May be null; every forwarding call checks for null first.
     */
    public void setCallback(SeekBarChangeListener listener){
        callback = listener;
    }


    private Drawable thumb;
    @Override
    public void setThumb(Drawable thumb) {
        this.thumb = thumb;
        super.setThumb(thumb);
    }
    public Drawable getThumbDrawable() {
        return thumb;
    }
}

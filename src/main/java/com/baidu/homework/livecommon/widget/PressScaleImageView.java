/*
 * Gives the image feedback while it is touched: setPressed sets alpha 0.6 and scale 0.9 when
 * pressed and enabled, and restores alpha 1 and scale 1 otherwise.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Dims and shrinks the image while it is pressed.
 */
public class PressScaleImageView extends ImageView {

    /**
     * Both shorter constructors chain to the three-argument one, so initPressScale runs exactly
     * once on every construction path.
     */
    public PressScaleImageView(Context context) {
        this(context, null);
    }

    public PressScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPressScale();
    }

    private float pressScale;

    private void initPressScale(){
        pressScale = 0.9f;
    }

    @Override
    public void setPressed(boolean pressed){
        super.setPressed(pressed);

        // A disabled view always takes the else branch, so it never shows the press effect, even
        // while its pressed state is true.
        if (pressed && isEnabled()) {
            setAlpha(0.6f);
            applyScale(pressScale);
        } else {
            setAlpha(1f);
            applyScale(1f);
        }
    }

    /**
     * Scales about the view's pivot, by default its center; a 100 px wide view is drawn 90 px wide
     * at 0.9.
     */
    private void applyScale(float sc) {
        setScaleX(sc);
        setScaleY(sc);
    }
}

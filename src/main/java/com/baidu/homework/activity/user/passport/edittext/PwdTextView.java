/*
 * Draws a filled black circle at the centre of a text view, on top of whatever text it renders, so
 * a code box can show a dot instead of a visible character. The dot stays off until showDot is
 * called and goes away with hideDot, and each of those calls invalidate so onDraw runs again with
 * the new state.
 */
package com.baidu.homework.activity.user.passport.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * it is a textView with circle on it ,usually used as password text view
 */
public class PwdTextView extends AppCompatTextView {

    private boolean dotVisible;
    private float radius;

    public PwdTextView(Context context) {
        this(context, null);
    }

    public PwdTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotVisible) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            // Integer division places the centre on whole pixels, e.g. a 43 px wide view puts the
            // dot at x = 21.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
        }

    }

    public void hideDot() {
        dotVisible = false;
        invalidate();
    }

    public void showDot(float radius) {
        dotVisible = true;
        // A radius of zero means a quarter of the current width, also integer-divided: 42 px gives
        // 10. The width is read at call time, so calling this before layout gives a radius of 0.
        if (radius == 0) {
            this.radius = getWidth() / 4;
        } else {
            this.radius = (float) radius;
        }
        invalidate();
    }
}

package com.baidu.homework.activity.user;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The round progress view draws the arc of the progress it is given. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleProgressViewTest {

    @Test
    public void halfwayProgressDrawsTheRightHalfOfTheArc() {
        CircleProgressView view = new CircleProgressView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        view.setProgress(0.5f);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // a 48px circle with a 2px stroke around (50, 50): three o'clock is on the arc, nine o'clock is not
        assertEquals(Integer.toHexString(0xff38b8ff), Integer.toHexString(bitmap.getPixel(97, 50)));
        assertEquals(Integer.toHexString(0xffe5e5e5), Integer.toHexString(bitmap.getPixel(2, 50)));
    }
}

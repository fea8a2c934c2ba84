/*
 * Writes a 20×20 PNG to a temp file and shows a FloatingAdView over an empty FrameLayout with a
 * null second argument. It then taps the ad image and checks that WebActivity is started and that
 * the ad is gone from the parent.
 */
package com.baidu.homework.activity.live.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The floating ad of the course home. */
@RunWith(RobolectricTestRunner.class)
public class FloatingAdViewTest {

    @Test
    public void tappingTheImageOfAnAdWithoutInfoOpensAnEmptyPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A real image file on disk gives the view a path to load; the stream is closed before the
        // view reads it.
        File image = File.createTempFile("floating_ad", ".png");
        FileOutputStream out = new FileOutputStream(image);
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);

        // The null second argument is the ad without info that the test name refers to.
        FloatingAdView adView = new FloatingAdView(parent, null, image.getAbsolutePath());
        adView.show();
        adView.rootView.findViewById(R.id.live_ad_floatingview_image).performClick();

        assertEquals(WebActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Zero children means the tap also removed the ad's view from the parent.
        assertEquals(0, parent.getChildCount());
    }
}

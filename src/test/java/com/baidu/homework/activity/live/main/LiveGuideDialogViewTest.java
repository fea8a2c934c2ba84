package com.baidu.homework.activity.live.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course home's first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class LiveGuideDialogViewTest {

    @Test
    public void theGuideOfThisAppShowsItsFourStepsFromTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGuideDialogView view = new LiveGuideDialogView(activity);

        view.showSteps(new Rect(100, 0, 300, 48), new Rect(0, 100, 480, 400),
                new Rect(0, 48, 480, 96), new Rect(400, 700, 480, 780));

        // four highlight steps and the hand image; the first step is the one shown
        assertEquals(5, view.getChildCount());
        assertEquals(View.VISIBLE, view.getChildAt(0).getVisibility());
        assertEquals(View.GONE, view.getChildAt(1).getVisibility());
    }
}

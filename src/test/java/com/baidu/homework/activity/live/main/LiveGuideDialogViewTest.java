package com.baidu.homework.activity.live.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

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

    @Test
    public void tapsAfterTheFirstStepLeadTheGuideToItsEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGuideDialogView view = new LiveGuideDialogView(activity);
        activity.setContentView(view);
        final int[] done = new int[1];
        view.setListener(new DoneCallback() {
            @Override
            public void onDone() {
                done[0]++;
            }
        });
        view.showSteps(new Rect(100, 0, 300, 48), new Rect(0, 100, 480, 400),
                new Rect(0, 48, 480, 96), new Rect(400, 700, 480, 780));

        // the first step moves on by itself after a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, view.getChildAt(1).getVisibility());
        // a tap each for the second and the third step, then one on the last ends the guide
        view.performClick();
        view.performClick();
        assertEquals(View.VISIBLE, view.getChildAt(3).getVisibility());
        assertEquals(0, done[0]);
        view.performClick();
        assertEquals(1, done[0]);
    }
}

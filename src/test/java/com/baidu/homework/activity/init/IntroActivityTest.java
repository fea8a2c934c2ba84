/*
 * Opens IntroActivity after TestBackend.logIn. It checks that the user's name appears in one view,
 * and that clicking another view starts IndexActivity and finishes the intro.
 */
package com.baidu.homework.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The welcome-back screen after the companion-app login (A3). */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void greetsTheCachedUserAndEntersTheIndex() {
        // No backend runs in this test, so the expected name must come from what logIn stores
        // locally.
        TestBackend.logIn("t-1");
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class,
                IntroActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals("小明", ((TextView) activity.findViewById(2131689719)).getText().toString());
        activity.findViewById(2131689720).performClick();
        assertEquals(IndexActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

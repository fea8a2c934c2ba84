/*
 * Opens the grade picker on a bare activity with a callback that records each chosen GradeItem. It
 * checks that showing the picker reports nothing, and that tapping a grade in the dialog reports
 * that one grade by name.
 */
package com.baidu.homework.activity.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.homework.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The grade picker of the test papers' home (G21). */
@RunWith(RobolectricTestRunner.class)
public class GradeSelectorTest {

    @Test
    public void openingThePickerAtTheCurrentGradeHandsNoChoiceUntilATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records every callback, so both an unwanted early call and a duplicate call would show
        // in the size.
        final List<GradeItem> chosen = new ArrayList<GradeItem>();
        GradeSelector.showGradePicker(activity, 3, 1, new GradeItemCallback() {
            @Override
            public void onGradeSelected(GradeItem gradeItem) {
                chosen.add(gradeItem);
            }
        });
        assertTrue("the picker shows", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("the current grade 初二上 is only marked", 0, chosen.size());

        // The callback is checked right after the tap, so it must run during the click itself.
        TestBackend.clickInDialog("初一上");
        assertEquals(1, chosen.size());
        assertEquals("初一上", chosen.get(0).name);
    }
}

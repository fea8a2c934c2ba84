/*
 * Fills one grade with four subjects and sets it on SubjectPagerAdapter. It then asks for page 3
 * and then page 2 directly, as a jump to the last tab would. getCachedFragment(3) must still
 * return the very fragment made first for page 3.
 */
package com.baidu.homework.activity.live.main;

import static org.junit.Assert.assertSame;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.baidu.homework.common.net.model.v1.GoodsGetskucate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The subject pages of the course home. */
@RunWith(RobolectricTestRunner.class)
public class SubjectPagerAdapterTest {

    @Test
    public void aLaterSubjectPageMadeAloneIsFoundInTheCache() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubjectPagerAdapter adapter = new SubjectPagerAdapter(activity.getSupportFragmentManager());
        GoodsGetskucate.CateList.XuebuListItem.GradeListItem grade = new GoodsGetskucate.CateList.XuebuListItem.GradeListItem();
        // Ids run from 1 to 4 and names from subject0 to subject3 as i goes from 0 to 3.
        for (int i = 0; i < 4; i++) {
            GoodsGetskucate.CateList.XuebuListItem.GradeListItem.SubjectListItem subject = new GoodsGetskucate.CateList.XuebuListItem.GradeListItem.SubjectListItem();
            subject.subjectId = i + 1;
            subject.subjectName = "subject" + i;
            grade.subjectList.add(subject);
        }
        adapter.setData(3, grade);

        // the user jumps to the last subject tab: only its page (and a neighbour) is made
        Fragment last = adapter.getItem(3);
        // Making the neighbour afterwards must not replace the cached page 3.
        adapter.getItem(2);

        assertSame(last, adapter.getCachedFragment(3));
    }
}

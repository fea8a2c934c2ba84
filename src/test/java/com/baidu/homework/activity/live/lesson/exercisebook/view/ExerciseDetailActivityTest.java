/*
 * Opens the exercise book from a WebActivity whose page calls the native action liveSubjectDetail
 * with two notes, and checks the ExerciseDetailActivity that action starts. The checks cover which
 * note is shown first, the URL each page is given, and deletion. A delete is ignored while a page
 * is still loading, so pagesLoaded fires onPageFinished on every pager page before each delete
 * meant to take effect. Deleting the last note finishes the activity with a result code.
 */
package com.baidu.homework.activity.live.lesson.exercisebook.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

/** Exercise book (G18): the notes a page hands over are paged, and deleting them reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseDetailActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("exercises");
        TestBackend.logIn("t-1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The web page of every note has finished loading, as a browser reports it. */
    private static void pagesLoaded(ExerciseDetailActivity detail) {
        // Only the pages the pager holds at that moment are marked, so pages rebuilt after a
        // delete need another call.
        for (int i = 0; i < detail.viewPager.getChildCount(); i++) {
            View page = detail.viewPager.getChildAt(i);
            if (page instanceof ErrorTipHybridWebView) {
                HybridWebView web = ((ErrorTipHybridWebView) page).getWebView();
                shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
            }
        }
    }

    @Test
    public void notesFromThePageAreShownAtTheTappedOneAndDeletedOneByOne() throws Exception {
        // The page is served from the local backend's port, so the relative note URLs resolve
        // against it.
        final WebActivity page = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + backend.port + "/static/book.html"))
                .setup().get();
        ((HybridWebView) page.findViewById(R.id.web_web_view)).callNativeAction("liveSubjectDetail",
                "{\"currentUrl\":\"/q2.html?noteId=12\",\"courseId\":101,\"lessonId\":201,\"list\":["
                        + "{\"url\":\"/q1.html?noteId=11\",\"questionType\":1,\"noteId\":11},"
                        + "{\"url\":\"/q2.html?noteId=12\",\"questionType\":1,\"noteId\":12}]}");
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ExerciseDetailActivity.class.getName(), intent.getComponent().getClassName());

        final ExerciseDetailActivity detail = Robolectric.buildActivity(ExerciseDetailActivity.class, intent).setup().get();
        assertEquals("the tapped note shows", 1, detail.viewPager.getCurrentItem());
        // Each URL gains total, a 1-based position and courseId. Note 12 is second of two, so it
        // gets total=2&position=2.
        assertTrue(detail.details.get(1).url, detail.details.get(1).url.endsWith("/q2.html?noteId=12&total=2&position=2&courseId=101"));

        View delete = detail.findViewById(R.id.right_layout_image_btn);
        delete.performClick();
        TestBackend.settle();
        // settle lets any queued work run, so a missing request here shows that the click was
        // ignored.
        assertEquals("a page still loading is not deleted", null, backend.request("/course/exercise/deleteexercisenote"));

        pagesLoaded(detail);
        delete.performClick();
        TestBackend.waitUntil(() -> detail.details.size() == 1);
        // Only the note on screen, 12, is sent. The remaining note is renumbered, so it gets
        // total=1&position=1.
        assertTrue(URLDecoder.decode(backend.request("/course/exercise/deleteexercisenote"), "UTF-8").contains("noteId=[12]"));
        assertTrue(detail.details.get(0).url, detail.details.get(0).url.endsWith("/q1.html?noteId=11&total=1&position=1&courseId=101"));
        assertFalse(detail.isFinishing());

        // settle lets the pager rebuild before the remaining page is marked as loaded.
        TestBackend.settle();
        pagesLoaded(detail);
        delete.performClick();
        TestBackend.waitUntil(() -> detail.isFinishing());
        assertEquals("the book refreshes its emptied page", 16, shadowOf(detail).getResultCode());
    }
}

/*
 * Checks the course navigation actions of the web screen while signed in. Two of them, my courses
 * and the download list, start their screens directly. liveLessonList sends a request to
 * /course/course/getapprouterurl only when both courseId and lessonId are given, and then opens
 * the screen that the returned router URL resolves to. Login is set before the screen is built,
 * and the local backend serving actions/data is stopped after each test.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.live.lesson.download.DownloadListActivity;
import com.baidu.homework.activity.live.udesk.MyRobotChatActivity;
import com.baidu.homework.activity.live.usercenter.mycourse.CourseActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** K5: a page opens my courses, the download list, and a lesson list by the page the server names. */
@RunWith(RobolectricTestRunner.class)
public class CourseNavigationActionsTest {
    private TestBackend backend;
    private WebActivity host;
    private HybridWebView page;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("actions/data");
        // Login is set before the screen is built, so the screen starts already signed in.
        TestBackend.logIn("t-1");
        host = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup().get();
        page = host.findViewById(R.id.web_web_view);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void myCoursesAndTheDownloadListOpen() {
        page.callNativeAction("goToMyCourseList", "{}");
        assertEquals(CourseActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        page.callNativeAction("openCacheList", "{}");
        assertEquals(DownloadListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lessonListNeedsBothIdsAndOpensThePageTheServerNames() throws Exception {
        // Only courseId is given here, so the action must not reach the backend at all.
        page.callNativeAction("liveLessonList", "{\"courseId\":3001}");
        // Lets pending work finish first, so the null below means the request never went out, not
        // merely that it had not gone out yet.
        TestBackend.settle();
        assertNull(backend.request("/course/course/getapprouterurl"));

        page.callNativeAction("liveLessonList", "{\"courseId\":3001,\"lessonId\":1}");
        // The screen opens only after the router URL comes back from the backend, so the test
        // waits for a started activity before reading the recorded request.
        TestBackend.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        String request = backend.request("/course/course/getapprouterurl");
        // The recorded request must carry the course id 3001 taken from the page's params.
        assertTrue(request, request.contains("3001"));
        Intent next = shadowOf(host).getNextStartedActivity();
        // The opened screen is whatever the returned router URL resolves to; with the responses in
        // actions/data that is the robot chat screen.
        assertEquals(MyRobotChatActivity.class.getName(), next.getComponent().getClassName());
    }
}

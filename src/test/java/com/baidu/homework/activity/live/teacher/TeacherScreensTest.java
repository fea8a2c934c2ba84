/*
 * Tests the teacher screens opened by H5 actions. Each test runs an action against a plain host
 * activity, builds the activity it started, and then checks a title and the loaded URL, or waits
 * for list text. find() turns clickText's AssertionError into false, so it can be polled by
 * waitUntil. setUp starts the store backend but does not log in.
 */
package com.baidu.homework.activity.live.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Teacher detail (E6), a teacher's courses (E7) and teacher fans (E8) from their H5 actions. */
@RunWith(RobolectricTestRunner.class)
public class TeacherScreensTest {
    /**
     * Stopped in tearDown; the list tests read its recorded requests.
     */
    private TestBackend backend;

    /**
     * Host activity for the actions; started intents are read from its shadow.
     */
    private Activity page;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("store/data");
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void teacherDetailShowsTheTeachersPage() throws Exception {
        WebActionHandler.getAction("gotoLiveTeacherDetail").onAction(page, new JSONObject(
                "{\"url\":\"/course/teachersay/index#/teacherDetail?teacherUid=301\",\"course_id\":101,\"teacher_name\":\"王老师\",\"teacher_id\":301}"), null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Only create() runs; the name and the URL are read right after it.
        TeacherDetailActivity detail = Robolectric.buildActivity(TeacherDetailActivity.class, intent).create().get();
        assertEquals("王老师", ((TextView) detail.findViewById(R.id.teacher_name)).getText().toString());
        // Read from the inner WebView, whose shadow records loads.
        String url = shadowOf(((ErrorTipHybridWebView) detail.findViewById(R.id.web_hybridwebview)).getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("teacherDetail?teacherUid=301"));
    }

    @Test
    public void teacherPageIsAskedWithTheAppVersionAsVcname() throws Exception {
        WebActionHandler.getAction("gotoLiveTeacherDetail").onAction(page, new JSONObject(
                "{\"url\":\"/course/teachersay/index#/teacherDetail?teacherUid=301\",\"course_id\":101,\"teacher_name\":\"王老师\",\"teacher_id\":301}"), null);
        TeacherDetailActivity detail = Robolectric.buildActivity(TeacherDetailActivity.class, shadowOf(page).getNextStartedActivity()).create().get();
        String url = shadowOf(((ErrorTipHybridWebView) detail.findViewById(R.id.web_hybridwebview)).getWebView()).getLastLoadedUrl();
        // The "&" on both sides means vcname has to be a middle parameter of the loaded URL.
        assertTrue(url, url.contains("&vcname=2.9.4&"));
    }

    @Test
    public void fansListShowsTheTeachersFans() throws Exception {
        WebActionHandler.getAction("liveTeacherFans").onAction(page, new JSONObject("{\"teacherId\":301,\"teacherName\":\"王老师\"}"), null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        final TeacherFansActivity fans = Robolectric.buildActivity(TeacherFansActivity.class, intent).setup().get();
        // Waits for both the request and a shown row, because the row alone does not show which
        // request produced it.
        TestBackend.waitUntil(() -> backend.request("/course/student/fanslist") != null
                && find(fans, "小红"));
        assertTrue(backend.request("/course/student/fanslist").contains("teacherUid=301"));
        // The title is made from the teacher name passed in the action.
        assertTrue(find(fans, "王老师的粉丝列表"));
    }

    @Test
    public void courseListShowsTheTeachersCourses() throws Exception {
        WebActionHandler.getAction("gotoTeacherCourseList").onAction(page, new JSONObject("{\"teacherId\":301,\"teacherName\":\"王老师\",\"courseType\":0}"), null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        final TeacherCourseListActivity list = Robolectric.buildActivity(TeacherCourseListActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> find(list, "初二数学暑期班"));
        // The course request carries the teacher id from the action.
        assertTrue(backend.request("/course/course/list").contains("teacherUid=301"));
    }

    /**
     * clickText clicks the matching view, so a true result also means the click happened.
     */
    private static boolean find(Activity activity, String text) {
        try {
            TestBackend.clickText(activity.getWindow().getDecorView(), text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }
}

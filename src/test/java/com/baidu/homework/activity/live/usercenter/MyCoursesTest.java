/*
 * Exercises the study screens against a TestBackend serving study/data. It covers the my-courses
 * list reached through the goToMyCourseList H5 action, the list's subject filter and card tap, the
 * month timetable and its paging, and the study-task list with its tag filter and empty state.
 * Assertions read the screen through shows, which advances the main looper, lays the decor view
 * out at 1080 by 1920 and searches visible TextViews for a suffix match. Network effects are read
 * from the backend's logged requests. freshToasts runs in setUp before any screen is built,
 * because LiveCommon and ToastUtil keep their application and toast in static fields across tests.
 */
package com.baidu.homework.activity.live.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.Calendar;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.activity.live.lesson.detail.main.LessonDetailActivity;
import com.baidu.homework.activity.live.usercenter.mycourse.CourseActivity;
import com.baidu.homework.activity.live.usercenter.mystudytask.view.MyStudyTaskActivity;
import com.baidu.homework.activity.live.usercenter.table.MyCourseTableActivity;
import com.baidu.homework.activity.web.WebActionHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** My courses (G1) from its H5 action, the timetable (G2) from the list, study tasks (G3) and their tags. */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest {
    /**
     * Gives the empty-data test a throwaway folder for a data directory with one replaced reply;
     * JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("study/data");
        TestBackend.logIn("study-token");
        // The reset comes before any screen opens, so liveToast reads toasts of this test's
        // application.
        freshToasts();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void myCoursesFromTheCourseTabListTheCoursesAndOpenTheTimetable() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebActionHandler.getAction("goToMyCourseList").onAction(page, new JSONObject("{\"classFrom\":\"from_web_class\"}"), null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), intent.getComponent().getClassName());
        CourseActivity courses = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        // The list fills only after the mylist reply, so the test polls for the course title.
        TestBackend.waitUntil(() -> shows(courses, "初二数学秋季班"));
        assertTrue(backend.request("/stucenter/na/course/mylist").contains("status=0"));

        // The tap happens inside the list activity, so that activity's shadow holds the timetable
        // intent.
        TestBackend.clickText(courses.getWindow().getDecorView(), "课程表");
        Intent table = shadowOf(courses).getNextStartedActivity();
        assertEquals(MyCourseTableActivity.class.getName(), table.getComponent().getClassName());

        // 学科 → a subject reloads the list with it; a tap on the card opens its course home
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the tabs take taps after their 210 ms
        TestBackend.clickText(courses.getWindow().getDecorView(), "学科");
        shadowOf(Looper.getMainLooper()).idle();
        // The subject choices live in a popup window outside the activity's views, so the search
        // starts from the latest popup's content view.
        TestBackend.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "数学");
        // Any logged mylist request with subject=2 counts, because the earlier unfiltered request
        // is also in the log.
        TestBackend.waitUntil(() -> backend.server.requests().stream().anyMatch(r -> r.contains("/stucenter/na/course/mylist") && r.contains("subject=2")));
        // ARouter's static context is pointed at this test's application, so the card tap's
        // navigation starts activities where the application shadow below can read them.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        TestBackend.clickText(courses.getWindow().getDecorView(), "直播课");
        // The intent is read from the application's shadow, not the list activity's, because the
        // route starts from the context set above.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), home.getComponent().getClassName());
        // 0 is only the default for a missing extra; the card's course in the backend data carries
        // 3001.
        assertEquals(3001, home.getIntExtra("course_id", 0));
    }

    @Test
    public void timetableShowsTheMonthAndItsLessonsAndPagesToTheNextMonth() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MyCourseTableActivity table = Robolectric.buildActivity(MyCourseTableActivity.class,
                MyCourseTableActivity.createIntent(page, false, "", "")).setup().get();
        // The lesson title appears only after the month's lessons load.
        TestBackend.waitUntil(() -> shows(table, "第2讲 二次函数"));
        // The timetable opens on the current month; Calendar.MONTH is zero-based, so +1 gives the
        // shown number, e.g. a MONTH of 8 prints as 09 through %02d.
        Calendar month = Calendar.getInstance();
        assertTrue(shows(table, String.format("%d年%02d月", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1)));

        // innerPager picks the first shown ViewPager nested under the timetable pager, which is
        // the month calendar.
        ViewPager calendar = innerPager(table.findViewById(R.id.live_course_table_pager));
        calendar.setCurrentItem(calendar.getCurrentItem() + 1);
        // add carries over the year, so paging on from December gives January of the next year.
        month.add(Calendar.MONTH, 1);
        // next is in yyyy-MM form, e.g. a MONTH of 0 after the add gives year-01.
        String next = String.format("%d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
        // Replacing the dash turns yyyy-MM into the header form yyyy年MM月.
        TestBackend.waitUntil(() -> shows(table, next.replace("-", "年") + "月"));
        // The new month's lessons are asked for with dayTime set to its first day, yyyy-MM-01.
        TestBackend.waitUntil(() -> backend.server.requests().stream().anyMatch(r -> r.contains("dayTime=" + next + "-01")));
    }

    @Test
    public void studyTasksListTheTasksAndATagKeepsOnlyItsType() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MyStudyTaskActivity tasks = Robolectric.buildActivity(MyStudyTaskActivity.class,
                MyStudyTaskActivity.createIntent(page)).setup().get();
        // Polls until both a task row and the replay tag with its count are on screen.
        TestBackend.waitUntil(() -> shows(tasks, "新手引导课") && shows(tasks, "回放(1)"));
        assertTrue(shows(tasks, "第1讲 一次函数"));
        assertTrue(shows(tasks, "全部(2)"));
        // Loading the list also shows a ToastUtil toast; liveToast reads it from the live toast
        // layout.
        assertEquals("任务已完成", liveToast());

        TestBackend.clickText(tasks.getWindow().getDecorView(), "回放(1)");
        // Settling lets the filtered list redraw, so the absence check below does not see a row
        // left from the old list.
        TestBackend.settle();
        // The replay tag keeps only replay tasks: the guide lesson row goes, the replay lesson
        // stays.
        assertFalse(shows(tasks, "新手引导课"));
        assertTrue(shows(tasks, "第1讲 一次函数"));
    }

    @Test
    public void studyTasksWithoutDataShowTheEmptyPage() throws Exception {
        // The backend from setUp is stopped before a second one is built on the altered data.
        backend.stop();
        // dataWith builds a data folder from study/data in the temporary folder, with
        // remaintasklist.json answering success and null data.
        backend = new TestBackend(TestBackend.dataWith(tmp.newFolder(), "study/data", "course/main/remaintasklist.json",
                "{\"errNo\": 0, \"errstr\": \"success\", \"data\": null}"));
        TestBackend.logIn("study-token");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MyStudyTaskActivity tasks = Robolectric.buildActivity(MyStudyTaskActivity.class,
                MyStudyTaskActivity.createIntent(page)).setup().get();
        // Waiting for the request and then settling lets the null data reach the screen before the
        // empty-page text is checked.
        TestBackend.waitUntil(() -> backend.request("/course/main/remaintasklist") != null);
        TestBackend.settle();
        assertTrue(shows(tasks, "目前没有学习任务哦~"));
    }

    /** The live toasts of this test's app (LiveCommon and ToastUtil keep the first test's in static fields). */
    public static void freshToasts() {
        ReflectionHelpers.setStaticField(LiveCommon.class, "application", RuntimeEnvironment.getApplication());
        // A null toast field drops the toast kept from an earlier test.
        ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
    }

    /** The text of the latest toast of the live screens (ToastUtil's own toast view). */
    public static String liveToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Gives null when no toast was shown, when the toast has no custom view, or when the
        // message view is missing or not a TextView.
        View text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.live_common_toast_message);
        return text instanceof TextView ? ((TextView) text).getText().toString() : null;
    }

    /** A text on the screen (titles may carry leading blanks for an icon). */
    public static boolean shows(Activity activity, String text) {
        // lists make their rows when laid out: let the clock run and lay the screen out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // A fixed 1080 by 1920 EXACTLY measure and layout makes lists create their rows, so their
        // texts can be found.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return shows(decor, text);
    }

    public static boolean shows(View view, String text) {
        // The match is on the suffix after trimming, so a title such as "  课程表" still matches
        // "课程表"; a hidden view never matches, since isShown needs it and every ancestor visible.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().trim().endsWith(text)) {
            return true;
        }
        // Depth-first over the children, stopping at the first match; a leaf without a match gives
        // false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The month calendar's own pager inside the timetable's page. */
    private static ViewPager innerPager(View view) {
        // Depth-first, each child is checked before its own descendants; the first shown ViewPager
        // is returned, or null when there is none.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof ViewPager && child.isShown()) {
                    return (ViewPager) child;
                }
                ViewPager inner = innerPager(child);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}

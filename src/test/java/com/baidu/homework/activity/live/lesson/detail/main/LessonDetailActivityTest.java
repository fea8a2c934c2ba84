/*
 * Drives the course home screen under Robolectric against a local TestBackend that serves canned
 * responses from "study/data". It then follows each entry the home opens and checks both the
 * started Intent and what the next screen shows. setUp logs in, opens the home from an approuter
 * link for course 3001, and waits until the second lesson row shows, so every test starts with the
 * list loaded. Tests reach other screens through open, which taps visible text and returns the
 * Intent the home started, and start, which checks that Intent's target class and builds that
 * activity. Requests the app sent are read back from the backend so their parameters can be
 * checked.
 */
package com.baidu.homework.activity.live.lesson.detail.main;

import static com.baidu.homework.activity.live.usercenter.MyCoursesTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RatingBar;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.live.im.chat.gtalk.chatgroup.ImChatGroupActivity;
import com.baidu.homework.activity.live.lesson.detail.chapter.ChapterDetailActivity;
import com.baidu.homework.activity.live.lesson.detail.express.ExpressActivity;
import com.baidu.homework.activity.live.lesson.detail.resubmit.ResubmitCourseActivity;
import com.baidu.homework.activity.live.question.LiveDisplayQuestionActivity;
import com.baidu.homework.activity.live.rank.view.RankActivity;
import com.baidu.homework.activity.live.teacher.EvaluateSuccessActivity;
import com.baidu.homework.activity.live.teacher.EvaluateTeacherActivity;
import com.baidu.homework.activity.live.teacher.TeacherDetailActivity;
import com.baidu.homework.activity.live.usercenter.mysign.view.MyLessonSignActivity;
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
import org.robolectric.util.ReflectionHelpers;

/**
 * The course home (G4) from its link, and what it opens: chapter detail (G5) and from there
 * evaluate the teacher (G16), the make-up list (G11), materials express (G12), Q&A (G13), ranking
 * (G14), video marks (G15) and the class chat (G19).
 */
@RunWith(RobolectricTestRunner.class)
public class LessonDetailActivityTest {
    /**
     * A fresh directory for each test, removed after it; only the finished-lessons test writes
     * into it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Replaced inside the finished-lessons test, so tearDown stops whichever backend is current at
     * the end.
     */
    private TestBackend backend;

    /**
     * Built in setUp with the course already rendered; the finished-lessons test rebuilds it
     * against rewritten data.
     */
    private LessonDetailActivity home;

    @Before
    public void setUp() throws Exception {
        // The user is logged in before the activity is built, so the first course detail request
        // already carries the session.
        backend = new TestBackend("study/data");
        TestBackend.logIn("study-token");
        // course_id=3001 here is what the first test expects to find in the detail request.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("approuter://www.app.example/live/native/lessonmain?course_id=3001&class_from=from_native_class"));
        // Setting the class pins the component, so Robolectric builds LessonDetailActivity
        // directly instead of resolving the approuter scheme.
        link.setClass(org.robolectric.RuntimeEnvironment.getApplication(), LessonDetailActivity.class);
        home = Robolectric.buildActivity(LessonDetailActivity.class, link).setup().get();
        // The detail loads asynchronously; waiting for the last lesson row means every row and
        // menu exists before a test taps one.
        TestBackend.waitUntil(() -> shows(home, "第2讲 二次函数"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void courseHomeListsTheLessonsOfTheCourseFromTheLink() {
        assertTrue(backend.request("/course/student/coursedetailv1").contains("courseId=3001"));
        assertTrue(shows(home, "初二数学秋季班"));
        assertTrue(shows(home, "第1讲 一次函数"));
        assertTrue(shows(home, "主讲：王老师"));
    }

    @Test
    public void aLessonOpensItsChapterDetailWhereTheTeacherIsEvaluated() throws Exception {
        // The row is a list item, so open clicks it through its AdapterView; lesson_id 4001 comes
        // from the canned course data.
        Intent intent = open("第1讲 一次函数");
        assertEquals(ChapterDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4001, intent.getIntExtra("lesson_id", 0));
        // The chapter screen makes its own request; waiting for the evaluate button means that
        // request has been answered.
        ChapterDetailActivity chapter = Robolectric.buildActivity(ChapterDetailActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> shows(chapter, "评价老师"));

        TestBackend.clickText(chapter.getWindow().getDecorView(), "评价老师");
        Intent evaluate = shadowOf(chapter).getNextStartedActivity();
        assertEquals(EvaluateTeacherActivity.class.getName(), evaluate.getComponent().getClassName());
        EvaluateTeacherActivity page = Robolectric.buildActivity(EvaluateTeacherActivity.class, evaluate).setup().get();
        TestBackend.waitUntil(() -> shows(page, "王老师"));
        // The message is shown only on failure; the button must stay disabled until a rating
        // exists.
        assertFalse("an empty review cannot be sent", page.findViewById(R.id.evaluation_submit_btn).isEnabled());
        RatingBar stars = page.findViewById(R.id.rating);
        // The progress is set for four stars by reflection on the non-public ProgressBar method.
        // For example, with getMax() 10 and five stars, 10 * 4 / 5 = 8, which the bar reads as
        // four stars. Multiplying before dividing keeps the integer result exact when the max is a
        // multiple of the star count.
        ReflectionHelpers.callInstanceMethod(android.widget.ProgressBar.class, stars, "setProgressInternal",
                ReflectionHelpers.ClassParameter.from(int.class, stars.getMax() * 4 / stars.getNumStars()),
                ReflectionHelpers.ClassParameter.from(boolean.class, true),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        // the end of the user's touch
        ReflectionHelpers.callInstanceMethod(RatingBar.class, stars, "dispatchRatingChange",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // The description text follows the rating that was dispatched, so it shows the label for
        // four stars.
        assertEquals("满意", ((android.widget.TextView) page.findViewById(R.id.evaluation_description_text)).getText().toString());
        ((android.widget.EditText) page.findViewById(R.id.evaluation_edit)).setText("王老师讲得很清楚");
        page.findViewById(R.id.evaluation_submit_btn).performClick();
        // The request is recorded before the app handles the response; settle lets that handling
        // run, so the next started activity can be read.
        TestBackend.waitUntil(() -> backend.request("/course/student/studentreviewact") != null);
        TestBackend.settle();
        String sent = backend.request("/course/student/studentreviewact");
        // The whole request is the failure message, so a failed check shows what was actually
        // sent.
        assertTrue(sent, sent.contains("lessonId=4001") && sent.contains("star=4"));
        assertEquals(EvaluateSuccessActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTeachersNameOnAChapterWithoutADetailLinkOpensTheTeachersPage() throws Exception {
        ChapterDetailActivity chapter = Robolectric.buildActivity(ChapterDetailActivity.class, open("第1讲 一次函数")).setup().get();
        TestBackend.waitUntil(() -> shows(chapter, "评价老师"));
        // The teacher name is clicked by its id; the canned chapter has no detail link, so the
        // teacher's page is what starts.
        chapter.findViewById(R.id.chapter_detail_teacher_name_text).performClick();
        assertEquals(TeacherDetailActivity.class.getName(), shadowOf(chapter).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void makeUpListShowsTheCoursesToMakeUp() throws Exception {
        // The menu text opens the make-up list, and that list's request must carry the home's
        // course id.
        Activity list = start(ResubmitCourseActivity.class, open("订正作业"));
        TestBackend.waitUntil(() -> shows(list, "初二数学暑期提高班"));
        assertTrue(backend.request("/course/course/resubmitcourselist").contains("courseId=3001"));
    }

    @Test
    public void expressShowsTheDeliveryOfTheMaterials() throws Exception {
        Activity express = start(ExpressActivity.class, open("教材物流"));
        TestBackend.waitUntil(() -> shows(express, "顺丰 1234567890"));
        assertTrue(shows(express, "收货人：小明"));
    }

    @Test
    public void rankingListsTheClassByScore() throws Exception {
        // The ranking entry is found by id rather than by text and is clicked directly, so open is
        // not used here.
        home.findViewById(R.id.course_title_rank).performClick();
        Activity rank = start(RankActivity.class, shadowOf(home).getNextStartedActivity());
        // The ranking fills after its own request, so the wait covers both a name and a score.
        TestBackend.waitUntil(() -> shows(rank, "小红") && shows(rank, "92"));
        assertTrue(shows(rank, "小刚"));
    }

    @Test
    public void videoMarksListTheLessonsAndTheMarksOfTheFirst() throws Exception {
        Activity marks = start(MyLessonSignActivity.class, open("我的标记"));
        TestBackend.waitUntil(() -> shows(marks, "一次函数的图像") && shows(marks, "02:05"));
        assertTrue(shows(marks, "斜率的意义"));
        // edit mode shows the delete button; a tap on a mark's text ticks the mark
        View delete = marks.findViewById(R.id.live_base_mylesson_delete_btn);
        // Outside edit mode the delete button is hidden, which gives the later check a before
        // state.
        assertFalse(delete.isShown());
        TestBackend.clickText(marks.getWindow().getDecorView(), "编辑");
        TestBackend.clickText(marks.getWindow().getDecorView(), "一次函数的图像");
        assertTrue(delete.isShown() && ((android.widget.CheckBox) marks.findViewById(R.id.live_base_mylesson_list_item_checkbox)).isChecked());
        // Every recorded request is scanned for one with the first lesson's id in exactly this
        // parameter order.
        assertTrue(backend.server.requests().stream()
                .anyMatch(r -> r.contains("/course/lesson/videosignlesson") && r.contains("lessonId=4001&from=default&courseId=3001")));
        assertTrue(shows(marks, "第2讲 二次函数"));
    }

    @Test
    public void questionMenuListsTheCoursesQuestions() throws Exception {
        Activity questions = start(LiveDisplayQuestionActivity.class, open("作业提问"));
        TestBackend.waitUntil(() -> shows(questions, "第3题的辅助线为什么这样画？"));
        assertTrue(shows(questions, "3人问过同样的问题"));
    }

    @Test
    public void groupIconOpensTheClassChatOfTheCourse() {
        // session_id 7001 comes from the canned course data, not from the link.
        home.findViewById(R.id.group).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ImChatGroupActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(7001, chat.getLongExtra("session_id", 0));
    }

    @Test
    public void anApprouterLessonmainJumpOpensTheCourseHomeOfItsCourse() throws Exception {
        // The action is called as a page would call it, with no callback; the link names course
        // 3002.
        WebActionHandler.getAction("openAppRuoterPage").onAction(home,
                new JSONObject("{\"url\":\"approuter://www.app.example/live/native/lessonmain?course_id=3002\"}"), null);
        // start fails the test unless the action started another LessonDetailActivity.
        start(LessonDetailActivity.class, shadowOf(home).getNextStartedActivity());
        TestBackend.waitUntil(() -> backend.server.requests().stream()
                .anyMatch(r -> r.contains("/course/student/coursedetailv1") && r.contains("courseId=3002")));
    }

    @Test
    public void aCourseWithAllLessonsFinishedShowsTheEmptyLearnEntryAndAReloadWithUpcomingOnesShowsTheTabsAgain() throws Exception {
        // A path relative to the data folder, used both to read the original file and to write the
        // override.
        String path = "course/student/coursedetailv1.json";
        // The near-start index becomes -1 and the near-stop index 1. These replacements match the
        // file's exact text and spacing, and they change nothing if that text differs.
        String detail = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/test/resources/study/data/" + path)), "UTF-8")
                .replace("\"nearStartLessonIndex\": 1", "\"nearStartLessonIndex\": -1").replace("\"nearStopLessonIndex\": 0", "\"nearStopLessonIndex\": 1");
        // The old backend is stopped before a new one is started on the copied data.
        backend.stop();
        // The served detail marks lessons 0 and 1 as ended, so both lessons are finished.
        java.io.File data = TestBackend.dataWith(tmp.newFolder(), "study/data", path,
                detail.replace("\"endLessonIndex\": \"\"", "\"endLessonIndex\": \"0,1\""));
        backend = new TestBackend(data);
        TestBackend.logIn("study-token");
        // The setUp link is reused, so the rebuilt home loads course 3001 against the new data.
        home = Robolectric.buildActivity(LessonDetailActivity.class, home.getIntent()).setup().get();
        TestBackend.waitUntil(() -> shows(home, "第2讲 二次函数") && shows(home, "共2节，全部已结束"));
        assertTrue(home.findViewById(R.id.course_to_learn_empty).isShown());
        assertEquals(View.GONE, home.findViewById(R.id.course_to_learn_container).getVisibility());
        assertFalse(home.findViewById(R.id.pre_class).isShown());

        // The served file is rewritten in place so that only lesson 0 is ended. loadCourseDetail
        // requests it again, which puts one lesson in each tab and gives the counts of 1.
        java.nio.file.Files.write(new java.io.File(data, path).toPath(),
                detail.replace("\"endLessonIndex\": \"\"", "\"endLessonIndex\": \"0\"").getBytes("UTF-8"));
        home.loadCourseDetail();
        TestBackend.waitUntil(() -> shows(home, "待上章节(1)"));
        assertTrue(shows(home, "已上章节(1)"));
        assertFalse(home.findViewById(R.id.finish_text).isShown());
    }

    @Test
    public void aNewLinkToTheOpenCourseHomeShowsTheLinkedCourse() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("approuter://www.app.example/live/native/lessonmain?course_id=3002&class_from=from_native_class"));
        link.setClass(org.robolectric.RuntimeEnvironment.getApplication(), LessonDetailActivity.class);
        // A second home is built from the old link, paused, handed the new link through
        // onNewIntent, and resumed. The wait then needs a detail request for course 3002.
        Robolectric.buildActivity(LessonDetailActivity.class, home.getIntent()).setup().pause().newIntent(link).resume();
        TestBackend.waitUntil(() -> backend.server.requests().stream()
                .anyMatch(r -> r.contains("/course/student/coursedetailv1") && r.contains("courseId=3002")));
    }

    @Test
    public void aTwoDigitFinishedLessonIndexSelectsThatLessonAlone() {
        // Thirteen rows are built, and the finished index "12" must be read as the number 12. That
        // selects only row 12, so 1 row is selected and 12 are not.
        java.util.List<com.baidu.homework.activity.live.lesson.detail.main.adapter.model.LessionDetailItem> rows = new java.util.ArrayList<>();
        for (int i = 0; i < 13; i++) {
            com.baidu.homework.activity.live.lesson.detail.main.adapter.model.LessionDetailItem row =
                    new com.baidu.homework.activity.live.lesson.detail.main.adapter.model.LessionDetailItem();
            row.lessionType = 1;
            rows.add(row);
        }
        home.lessonAdapter.setData(rows, "12");
        assertEquals(1, home.lessonAdapter.getSelectedCount());
        assertEquals(12, home.lessonAdapter.getUnselectedCount());
    }

    /** Taps the text on the course home (a lesson row or a menu) and returns the screen it starts. */
    private Intent open(String text) {
        // find returns the first shown TextView whose trimmed text matches. If none exists it
        // returns null, and the loop below then throws NullPointerException.
        View view = find(home.getWindow().getDecorView(), text);
        // The loop climbs parents until it reaches a clickable view or a direct child of a list.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        // List rows are clicked through the AdapterView at their own position, so its item click
        // listener fires.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // The started Intent is taken off the queue, so each Intent can be read only once.
        return shadowOf(home).getNextStartedActivity();
    }

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        // The test fails if the Intent targets another class; the activity is then built through
        // setup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A depth-first search in child order that returns the first match. A view is skipped unless
     * isShown is true, which excludes views inside a hidden parent. It returns null when nothing
     * matches.
     */
    private static View find(View view, String text) {
        if (view.isShown() && view instanceof android.widget.TextView
                && ((android.widget.TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

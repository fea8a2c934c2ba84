/*
 * Tests the old-style homework screen against a TestBackend that serves "exercises". The first
 * test enters through FunctionRouter from a blank WebActivity, which fetches the exercise list and
 * starts HomeworkActivity for a result. Answers are set through the pages' native actions.
 * Submitting is refused with a toast while a question is unanswered, and otherwise confirmed in a
 * dialog and posted. The second test builds the activity directly with one written question and
 * checks that destroying it ends the Timer threads it started. The helpers find a question's page
 * by the exercise id stored in its fragment arguments.
 */
package com.baidu.homework.activity.live.lesson.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.net.model.v1.Getexerciselistv1;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Set;

/** After-class homework, old style (G8): answers chosen in the question pages, checked, then submitted. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkActivityTest {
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

    /** The question page of the exercise, as the pager shows it. */
    private static android.view.View pageView(HomeworkActivity homework, int exerciseId) {
        // Fragments whose view is null are skipped, since their page is not created yet. If no
        // fragment matches, an AssertionError is thrown.
        for (Fragment f : homework.getSupportFragmentManager().getFragments()) {
            Getexerciselistv1.ListItem item = (Getexerciselistv1.ListItem) f.getArguments().getSerializable("INPUT_EXERCISE_DATA");
            if (item.id == exerciseId && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for " + exerciseId);
    }

    private static HybridWebView page(HomeworkActivity homework, int exerciseId) {
        return ((ErrorTipHybridWebView) pageView(homework, exerciseId).findViewById(R.id.wv_objective_homework)).getWebView();
    }

    private static String toast() {
        // The text is read from the custom toast layout; this throws if no toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.live_common_toast_message)).getText().toString();
    }

    @Test
    public void answersChosenInThePagesAreCheckedThenSubmitted() throws Exception {
        final Activity lesson = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup().get();
        // The router fetches the list before it starts the screen, so waiting for the started
        // activity also waits for the list request.
        FunctionRouter.performAction(Function.ENTER_OLD_HOMEWORK, lesson, 101, 201, "课后作业");
        TestBackend.waitUntil(() -> shadowOf(lesson).peekNextStartedActivityForResult() != null);
        assertTrue(backend.request("/course/exercise/getexerciselistv1").contains("lessonId=201"));
        Intent intent = shadowOf(lesson).getNextStartedActivityForResult().intent;
        assertEquals(HomeworkActivity.class.getName(), intent.getComponent().getClassName());

        final HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class, intent).setup().get();
        assertEquals("单选题", ((TextView) homework.findViewById(R.id.live_homework_question_type_text)).getText().toString());
        page(homework, 501).callNativeAction("homeworkSelect", "{\"exerciseId\":501,\"result\":\"B\"}");
        page(homework, 501).callNativeAction("homeworkGetResult", "{\"exerciseId\":501}");
        // homeworkGetResult hands the stored answer back by loading a URL into the page, so the
        // last loaded URL contains result B.
        assertTrue(shadowOf(page(homework, 501)).getLastLoadedUrl(), shadowOf(page(homework, 501)).getLastLoadedUrl().contains("\"result\":\"B\""));

        // The next page holds question 502, so the type label changes to the multiple-choice one.
        homework.findViewById(R.id.textview_live_base_homework_next_page).performClick();
        assertEquals("多选题", ((TextView) homework.findViewById(R.id.live_homework_question_type_text)).getText().toString());
        // the last page's submit checks every question first
        pageView(homework, 502).findViewById(R.id.tv_submit_homework).performClick();
        // Question 2 has no answer yet, so the toast names it and nothing is posted.
        assertEquals("第2题还未作答", toast());
        assertNull(backend.request("/course/exercise/submitexercise"));

        page(homework, 502).callNativeAction("homeworkSelect", "{\"exerciseId\":502,\"result\":\"AC\"}");
        pageView(homework, 502).findViewById(R.id.tv_submit_homework).performClick();
        // The post happens only after the dialog is confirmed, and the screen finishes once it
        // succeeds.
        TestBackend.clickInDialog("立即提交");
        TestBackend.waitUntil(() -> homework.isFinishing());
        String request = URLDecoder.decode(backend.request("/course/exercise/submitexercise"), "UTF-8");
        // The answers are posted in question order, each with its exercise id.
        assertTrue(request, request.contains("[{\"exerciseId\":501,\"result\":\"B\"},{\"exerciseId\":502,\"result\":\"AC\"}]"));
        assertEquals(Activity.RESULT_OK, shadowOf(homework).getResultCode());
        assertFalse(lesson.isFinishing());
    }

    /**
     * java.util.Timer names its threads "Timer-" followed by a number, so these are all live Timer
     * threads in the process.
     */
    private static Set<Thread> timerThreads() {
        Set<Thread> threads = new HashSet<Thread>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-")) {
                threads.add(t);
            }
        }
        return threads;
    }

    @Test
    public void aWrittenQuestionWithNoRemarksYetShowsItsAnswerRowAndLeavingEndsItsVoiceBarTimer() throws Exception {
        Getexerciselistv1 list = new Getexerciselistv1();
        Getexerciselistv1.ListItem item = new Getexerciselistv1.ListItem();
        item.id = 503;
        // qType 2 is the written kind, which this test expects to see labelled 解答题.
        item.qType = 2;
        item.qContent = "<html><body><p>写出解题过程：12÷4=？</p></body></html>";
        list.list.add(item);
        // The threads alive before the screen is built are recorded, so only threads this activity
        // starts are counted.
        Set<Thread> before = timerThreads();
        ActivityController<HomeworkActivity> controller = Robolectric.buildActivity(HomeworkActivity.class,
                HomeworkActivity.createIntent(RuntimeEnvironment.getApplication(), 101, 201, "课后作业", 0, list)).setup();
        HomeworkActivity homework = controller.get();
        assertEquals("解答题", ((TextView) homework.findViewById(R.id.live_homework_question_type_text)).getText().toString());
        assertEquals("添加答案", ((TextView) pageView(homework, 503).findViewById(R.id.live_homework_page_add_answer)).getText().toString());
        // the answer row holds a voice bar (hidden), which polls its player on a Timer
        assertTrue(pageView(homework, 503).findViewById(R.id.ll_record_container).isAttachedToWindow());
        Set<Thread> started = timerThreads();
        started.removeAll(before);
        assertFalse(started.isEmpty());

        // The whole lifecycle is ended. Each new Timer thread gets up to two seconds to stop, and
        // must then no longer be alive.
        controller.pause().stop().destroy();
        for (Thread t : started) {
            t.join(2000);
            assertFalse(t.getName(), t.isAlive());
        }
    }
}

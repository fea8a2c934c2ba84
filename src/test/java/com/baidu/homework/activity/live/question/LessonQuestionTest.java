/*
 * Tests lesson Q&A screens against recorded backend data. start() builds the backend from a named
 * data folder, logs in and clears the toasts recorded by MyCoursesTest; ask() opens the submit
 * screen for course 3001, types the text and presses the right title button. Assertions read the
 * last toast through MyCoursesTest.liveToast and the requests the backend recorded; the
 * study/refused data set makes the server refuse a question.
 */
package com.baidu.homework.activity.live.question;

import static com.baidu.homework.activity.live.usercenter.MyCoursesTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.live.usercenter.MyCoursesTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Lesson Q&A (G13): a question's same-question button, and asking the teacher with its checks and errors. */
@RunWith(RobolectricTestRunner.class)
public class LessonQuestionTest {
    /**
     * Assigned by each test through start() and stopped in tearDown.
     */
    private TestBackend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aQuestionsDetailAsksTheSameQuestion() throws Exception {
        backend = start("study/data");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Activity detail = Robolectric.buildActivity(QuestionDetailsActivity.class,
                QuestionDetailsActivity.createIntent(page, 9001, false, 3001, 20001, 0)).setup().get();
        // Waiting for the button text means the detail has loaded before the answer text is
        // checked.
        TestBackend.waitUntil(() -> shows(detail, "我也有这个问题"));
        assertTrue(shows(detail, "用配方法把式子写成 y=a(x-h)²+k，顶点就是(h,k)。"));

        detail.findViewById(R.id.llyt_live_base_question_detail_same_question).performClick();
        // After the click, the button's text changes once the agree request has been answered.
        TestBackend.waitUntil(() -> shows(detail, "已问过同样的问题"));
        assertTrue(backend.request("/course/dayi/agreequestion").contains("qid=9001"));
    }

    @Test
    public void aQuestionUnderFiveCharactersIsNotSent() throws Exception {
        backend = start("study/data");
        // The text is three characters, under the five-character minimum.
        SubmitQuestionActivity ask = ask("太短了");
        TestBackend.settle();
        assertEquals("提示文字描述超过5个字才能提交哦", MyCoursesTest.liveToast());
        // Null means the submit request was never sent.
        assertNull(backend.request("/course/dayi/submitquestion"));
    }

    @Test
    public void aSentQuestionOpensItsDetail() throws Exception {
        backend = start("study/data");
        SubmitQuestionActivity ask = ask("二次函数的对称轴怎么求？");
        // The screen finishes once the question is sent.
        TestBackend.waitUntil(ask::isFinishing);
        assertTrue(backend.request("/course/dayi/submitquestion").contains("courseId=3001"));
        Intent detail = shadowOf(ask).getNextStartedActivity();
        assertEquals(QuestionDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The id opened, 9003, comes from the submit answer, not from the 9001 question used
        // above.
        assertEquals(9003, detail.getLongExtra("INPUT_QID", 0));
    }

    @Test
    public void aRefusedQuestionShowsTheServersMessage() throws Exception {
        backend = start("study/refused");
        SubmitQuestionActivity ask = ask("二次函数的对称轴怎么求？");
        TestBackend.waitUntil(() -> "今天的提问次数已用完".equals(MyCoursesTest.liveToast()));
        // After a refusal, no detail screen is started.
        assertNull(shadowOf(ask).getNextStartedActivity());
    }

    @Test
    public void backOnATypedQuestionAsksBeforeLeaving() throws Exception {
        backend = start("study/data");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SubmitQuestionActivity ask = Robolectric.buildActivity(SubmitQuestionActivity.class,
                SubmitQuestionActivity.createIntent(page, 3001)).setup().get();
        TestBackend.settle();
        ((EditText) ask.findViewById(R.id.live_submit_question_input)).setText("二次函数的对称轴怎么求？");
        ask.onBackPressed();
        assertFalse(ask.isFinishing());
    }

    /**
     * Returns the backend so the test can keep it in the field for tearDown.
     */
    private static TestBackend start(String data) throws Exception {
        TestBackend backend = new TestBackend(data);
        TestBackend.logIn("study-token");
        MyCoursesTest.freshToasts();
        return backend;
    }

    private static SubmitQuestionActivity ask(String text) throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SubmitQuestionActivity ask = Robolectric.buildActivity(SubmitQuestionActivity.class,
                SubmitQuestionActivity.createIntent(page, 3001)).setup().get();
        // Lets the screen finish loading before the text is typed.
        TestBackend.settle();
        ((EditText) ask.findViewById(R.id.live_submit_question_input)).setText(text);
        // The right title button sends the question; the view argument is not needed, so null is
        // passed.
        ask.onRightButtonClicked(null);
        return ask;
    }
}

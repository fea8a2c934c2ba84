/*
 * Tests the final exam flow from the course home's 期末考试 menu item through the welcome page, an
 * exam page and the return to the answer card. Pages are hybrid web views; the test plays the web
 * page's part by calling native actions with JSON arguments, and finds the web views by the
 * address each last loaded. The order matters: the welcome page's transPosition starts the exam,
 * and the exam's successful submit toast finishes it and starts the welcome page again showing the
 * answer card.
 */
package com.baidu.homework.activity.live.lesson.detail.finalexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.live.lesson.detail.main.LessonDetailActivity;
import com.syronix.widget.ErrorTipCacheHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Final exam (G10): from the course home's menu, the welcome page, the exam pages, submit. */
@RunWith(RobolectricTestRunner.class)
public class FinalExamActivityTest {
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

    /** The web view under view that loaded a page whose address holds the text. */
    private static HybridWebView webViewOf(View view, String page) {
        // String.valueOf turns a missing address into the text null, so a web view that loaded
        // nothing is skipped instead of throwing.
        if (view instanceof HybridWebView && String.valueOf(shadowOf((HybridWebView) view).getLastLoadedUrl()).contains(page)) {
            return (HybridWebView) view;
        }
        // Depth-first in child order; the first web view whose address holds the text wins, and
        // null is returned when none does.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                HybridWebView found = webViewOf(((ViewGroup) view).getChildAt(i), page);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theExamStartsFromTheWelcomePageAndASubmitReturnsToItsAnswerCard() throws Exception {
        final LessonDetailActivity course = Robolectric.buildActivity(LessonDetailActivity.class,
                LessonDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 3001, 0)).setup().get();
        // Waits for the course detail request and settles so the menu can be clicked.
        TestBackend.waitUntil(() -> backend.request("/course/student/coursedetailv1") != null);
        TestBackend.settle();
        TestBackend.clickText(course.getWindow().getDecorView(), "期末考试");
        TestBackend.waitUntil(() -> shadowOf(course).peekNextStartedActivity() != null);
        // The exam address list is asked for lesson 4002.
        assertTrue(backend.request("/course/exam/getfinalexamurllist").contains("lessonId=4002"));
        Intent intent = shadowOf(course).getNextStartedActivity();
        FinalExamWelcomeActivity welcome = Robolectric.buildActivity(FinalExamWelcomeActivity.class, intent).setup().get();
        // The layout holds an ErrorTipCacheHybridWebView that wraps the HybridWebView.
        HybridWebView start = ((ErrorTipCacheHybridWebView) welcome.findViewById(R.id.webview_live_base_homework_answer_card)).getWebView();
        assertTrue(shadowOf(start).getLastLoadedUrl().contains("/static/finalexam/start.html"));

        // Called as the start page would, with type 1 and both positions 0; it must start
        // FinalExamActivity.
        start.callNativeAction("transPosition", "{\"type\":1,\"subjectPosition\":0,\"questionPosition\":0}");
        Intent examIntent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(FinalExamActivity.class.getName(), examIntent.getComponent().getClassName());
        FinalExamActivity exam = Robolectric.buildActivity(FinalExamActivity.class, examIntent).setup().get();
        // The exam page's web view is found by the first question's address under the content
        // view.
        HybridWebView question = webViewOf(exam.findViewById(android.R.id.content), "/static/finalexam/question1.html");
        // A submitting toast first, then success with status 1; only after the success the exam
        // page is finishing.
        question.callNativeAction("homeworkSubmitToast", "{\"title\":\"提交中\",\"status\":0,\"type\":1}");
        question.callNativeAction("homeworkSubmitToast", "{\"title\":\"提交成功\",\"status\":1,\"type\":1}");
        assertTrue(exam.isFinishing());
        // The page started on success is the welcome page again, which then loads the answer card
        // instead of the start page.
        Intent card = shadowOf(exam).getNextStartedActivity();
        assertEquals(FinalExamWelcomeActivity.class.getName(), card.getComponent().getClassName());
        Activity cardPage = Robolectric.buildActivity(FinalExamWelcomeActivity.class, card).setup().get();
        HybridWebView cardWeb = ((ErrorTipCacheHybridWebView) cardPage.findViewById(R.id.webview_live_base_homework_answer_card)).getWebView();
        assertTrue(shadowOf(cardWeb).getLastLoadedUrl().contains("/static/finalexam/answercard.html"));
    }
}


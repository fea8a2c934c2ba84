/*
 * Mixed homework is entered through FunctionRouter from a blank WebActivity. The router requests
 * the lesson's list of homework URLs and starts HomeworkMixtureActivty for a result. The first
 * test checks that the current page loads question2 and that the page's submitHomework action
 * finishes the screen and starts the answer card at the URL it was given. The second test checks
 * that the homeworkSubmitToast action shows its title as a toast. Both tests rely on the canned
 * "exercises" data.
 */
package com.baidu.homework.activity.live.lesson.homework.mixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.live.usercenter.MyCoursesTest;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.syronix.widget.ErrorTipCacheHybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mixed homework (G9): the lesson's homework pages, then the answer card the page submits to. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkMixtureActivtyTest {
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

    @Test
    public void theLessonsHomeworkOpensAtItsQuestionAndThePageSubmitsToTheAnswerCard() throws Exception {
        final Activity lesson = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup().get();
        // Course 101 and lesson 201 must both appear in the URL list request.
        FunctionRouter.performAction(Function.ENTER_HOMEWORKMIXTURE, lesson, 101, 201);
        // The router starts the screen only after its request, so waiting for the started activity
        // also waits for the request.
        TestBackend.waitUntil(() -> shadowOf(lesson).peekNextStartedActivityForResult() != null);
        String request = backend.request("/course/exam/gethomeworkurllist");
        assertTrue(request, request.contains("courseId=101") && request.contains("lessonId=201"));

        Intent intent = shadowOf(lesson).getNextStartedActivityForResult().intent;
        assertEquals(HomeworkMixtureActivty.class.getName(), intent.getComponent().getClassName());
        HomeworkMixtureActivty mixture = Robolectric.buildActivity(HomeworkMixtureActivty.class, intent).setup().get();
        // The screen opens at the page the canned list points to, so the current web view shows
        // question2.
        ErrorTipCacheHybridWebView page = mixture.mixtureAdapter.getCurrentWebView();
        assertTrue(shadowOf(page.getWebView()).getLastLoadedUrl(),
                shadowOf(page.getWebView()).getLastLoadedUrl().contains("/static/homework/question2.html"));

        ((HybridWebView) page.getWebView()).callNativeAction("submitHomework",
                "{\"answer_card_url\":\"/static/homework/answercard.html\",\"status\":2,\"prompt\":\"\"}");
        // The screen is already finishing when the action call returns, before the answer card's
        // Intent is read.
        assertTrue(mixture.isFinishing());
        Intent card = shadowOf(mixture).getNextStartedActivity();
        assertEquals(HomeworkAnswerCardActivity.class.getName(), card.getComponent().getClassName());
        HomeworkAnswerCardActivity answerCard = Robolectric.buildActivity(HomeworkAnswerCardActivity.class, card).setup().get();
        HybridWebView cardPage = ((ErrorTipCacheHybridWebView) answerCard.findViewById(R.id.webview_live_base_homework_answer_card)).getWebView();
        // The answer card loads the answer_card_url that the page passed in.
        assertTrue(shadowOf(cardPage).getLastLoadedUrl(), shadowOf(cardPage).getLastLoadedUrl().contains("/static/homework/answercard.html"));
    }

    @Test
    public void aSubmitToastWithoutAnEarlierLoadingShowsItsText() throws Exception {
        MyCoursesTest.freshToasts();
        final Activity lesson = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup().get();
        FunctionRouter.performAction(Function.ENTER_HOMEWORKMIXTURE, lesson, 101, 201);
        TestBackend.waitUntil(() -> shadowOf(lesson).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(lesson).getNextStartedActivityForResult().intent;
        HomeworkMixtureActivty mixture = Robolectric.buildActivity(HomeworkMixtureActivty.class, intent).setup().get();
        ErrorTipCacheHybridWebView page = mixture.mixtureAdapter.getCurrentWebView();

        ((HybridWebView) page.getWebView()).callNativeAction("homeworkSubmitToast",
                "{\"title\":\"提交成功\",\"status\":1,\"type\":0}");
        // The title field of the action is the text shown in the toast.
        assertEquals("提交成功", MyCoursesTest.liveToast());
    }
}

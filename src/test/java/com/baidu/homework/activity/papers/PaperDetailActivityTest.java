/*
 * Drives the test-paper screen end to end against a TestBackend serving exercises. A course web
 * page fires goToSpecificTestPaper, the app checks the exam with checkisfinish and starts
 * PaperDetailActivity. The tests then answer questions, use the AnswerSheetActivity card, and
 * submit or save through /practice/evaluation/submit. openPaperFromThePage is the common entry and
 * waits until the adapter and the first question's data exist; showQuestion finds the shown page
 * and fires onPageFinished on its web view. Answer-card results are passed back by hand with
 * receiveResult, and submitted reads the URL-decoded submit request.
 */
package com.baidu.homework.activity.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.net.model.v1.EvaluationExam$TListItem;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.time.Duration;

/** Test papers (G21): a paper opened from the course page, answered page by page, the answer card, submit. */
@RunWith(RobolectricTestRunner.class)
public class PaperDetailActivityTest {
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

    /** The course page's H5 goToSpecificTestPaper checks the paper, then the paper screen opens. */
    private PaperDetailActivity openPaperFromThePage() throws Exception {
        // The course page is loaded from the local backend's port, so its H5 calls run against the
        // same data.
        final WebActivity page = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + backend.port + "/static/course.html"))
                .setup().get();
        ((HybridWebView) page.findViewById(R.id.web_web_view)).callNativeAction("goToSpecificTestPaper", "{\"examId\":\"e1001\"}");
        // The check request is answered before the paper screen starts, so the test polls with
        // peek, which leaves the intent in the queue for the next line.
        TestBackend.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertTrue(backend.request("/practice/evaluation/checkisfinish").contains("examId=e1001"));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(PaperDetailActivity.class.getName(), intent.getComponent().getClassName());
        final PaperDetailActivity paper = Robolectric.buildActivity(PaperDetailActivity.class, intent).setup().get();
        // Setup returns before the paper loads; waiting for the adapter and question 1's item,
        // then settling, leaves the pager ready to scroll.
        TestBackend.waitUntil(() -> paper.adapter != null && paper.dataManager.getTListItem(1) != null);
        TestBackend.settle();
        return paper;
    }

    /** The page of the current question as shown, its question web page loaded. */
    private View showQuestion(PaperDetailActivity paper) {
        // Pager children are not kept in item order, so the page is found by a tag that is the
        // current item's question object, compared by identity.
        for (int i = 0; i < paper.viewPager.getChildCount(); i++) {
            View page = paper.viewPager.getChildAt(i);
            if (page.getTag(R.id.paper_detail_item_tag) == paper.dataManager.getQuestion(paper.viewPager.getCurrentItem())) {
                HybridWebView web = ((ErrorTipHybridWebView) page.findViewById(R.id.errortip_webview)).getWebView();
                // No real page loads under Robolectric, so onPageFinished is fired by hand to mark
                // the question's web page as loaded.
                shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
                return page;
            }
        }
        // Fails with the current index when no child page is tagged with its question.
        throw new AssertionError("no page " + paper.viewPager.getCurrentItem());
    }

    private static String toast() {
        // Reads the message view of the common toast layout; null when no toast was shown yet.
        return ShadowToast.getLatestToast() == null ? null : ((android.widget.TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.common_toast_message)).getText().toString();
    }

    private String submitted() throws Exception {
        // Decoding lets the answer JSON in the form be matched as plain text; decode throws on a
        // null request, so each caller first waits for the submit or for the screen to finish
        // after it.
        return URLDecoder.decode(backend.request("/practice/evaluation/submit"), "UTF-8");
    }

    @Test
    public void aPaperFromTheCoursePageIsMarkedPageByPageAndSubmittedFromTheAnswerCard() throws Exception {
        PaperDetailActivity paper = openPaperFromThePage();
        // Once the paper loads, the tag shows the first question's section name.
        assertEquals("一、选择题", ((android.widget.TextView) paper.findViewById(R.id.paper_tag)).getText().toString());

        // Page 1 holds question t1, as the answer card's return to item 1 in the next test
        // confirms.
        paper.scrollToPage(1, false);
        // Choosing an answer moves the pager on by one, from 1 to 2.
        showQuestion(paper).findViewById(R.id.paper_answer_select).performClick();
        assertEquals(2, paper.viewPager.getCurrentItem());
        // This answer on the last question, t2, is submitted as choice B judged wrong, and moving
        // past it opens the card.
        showQuestion(paper).findViewById(R.id.paper_answer_other).performClick();

        // past the last question the answer card opens
        Intent card = shadowOf(paper).getNextStartedActivityForResult().intent;
        assertEquals(AnswerSheetActivity.class.getName(), card.getComponent().getClassName());
        AnswerSheetActivity sheet = Robolectric.buildActivity(AnswerSheetActivity.class, card).setup().get();
        sheet.findViewById(R.id.paper_answer_sheet_submit).performClick();
        assertTrue(sheet.isFinishing());
        // The sheet was built on its own, so its result is handed to the paper by hand.
        shadowOf(paper).receiveResult(card, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());

        // The submit goes over the network, so the test waits for the paper to finish after it.
        TestBackend.waitUntil(() -> paper.isFinishing());
        String request = submitted();
        assertTrue(request, request.contains("examId=e1001"));
        assertTrue(request, request.contains("isFinish=1"));
        // Each answer is JSON keyed by question id, with c the choice and j 1 for right or 0 for
        // wrong.
        assertTrue(request, request.contains("\"t1\":{\"c\":\"A\",\"j\":\"1\""));
        assertTrue(request, request.contains("\"t2\":{\"c\":\"B\",\"j\":\"0\""));
        // the report page the server names opens
        Intent report = shadowOf(paper).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), report.getComponent().getClassName());
        // The report page's URL is the path the submit reply names, passed on as INPUT_URL.
        assertEquals("/static/papers/result.html", report.getStringExtra("INPUT_URL"));
    }

    @Test
    public void theAnswerCardMarksAnsweredQuestionsAndATapGoesBackToThatQuestion() throws Exception {
        PaperDetailActivity paper = openPaperFromThePage();
        paper.scrollToPage(1, false);
        // the question page reports an answer through H5 notice
        HybridWebView web = ((ErrorTipHybridWebView) showQuestion(paper).findViewById(R.id.errortip_webview)).getWebView();
        // The notice records an answer for t1 without a tap on the native buttons; the card below
        // then shows t1 as answered.
        web.callNativeAction("notice", "{\"tid\":\"t1\",\"choice\":\"C\",\"rightAnswer\":\"A\",\"isRight\":\"0\",\"byUser\":\"0\",\"duration\":9}");
        paper.scrollToPage(2, false);

        paper.findViewById(R.id.answer_sheet_button).performClick();
        Intent card = shadowOf(paper).getNextStartedActivityForResult().intent;
        AnswerSheetActivity sheet = Robolectric.buildActivity(AnswerSheetActivity.class, card).setup().get();
        GridView grid = (GridView) sheet.findViewById(R.id.paper_answer_sheet_grid);
        // GridView creates item views only on layout, so it is measured and laid out at 720 by
        // 1280 before its children are counted.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        // Two cells, one for each of t1 and t2; the activated state marks an answered cell.
        assertEquals(2, grid.getChildCount());
        assertTrue("answered", grid.getChildAt(0).isActivated());
        assertFalse("not answered", grid.getChildAt(1).isActivated());

        // Tapping cell 0 finishes the sheet with a result that brings the paper back to pager item
        // 1, the page of t1.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(sheet.isFinishing());
        shadowOf(paper).receiveResult(card, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
        assertEquals(1, paper.viewPager.getCurrentItem());
        // Going back to a question must not submit, so no submit request is in the log.
        assertNull(backend.request("/practice/evaluation/submit"));
    }

    @Test
    public void anAnswerThePageReportsRightIsToldBackAndSubmittedAsRight() throws Exception {
        PaperDetailActivity paper = openPaperFromThePage();
        paper.scrollToPage(1, false);
        HybridWebView web = ((ErrorTipHybridWebView) showQuestion(paper).findViewById(R.id.errortip_webview)).getWebView();
        // The isRight value sent here is kept with the answer and used both in the reply below and
        // in the submit.
        web.callNativeAction("notice", "{\"tid\":\"t1\",\"choice\":\"A\",\"rightAnswer\":\"A\",\"isRight\":\"1\",\"byUser\":\"0\",\"duration\":9}");
        // the page asks again for the answer, e.g. when the question is shown once more
        web.callNativeAction("getUserAnswer", "{\"tid\":\"t1\"}");
        // The answer is handed back to the page through a URL loaded into the web view, so the
        // last loaded URL carries isRight true.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("\"isRight\":true"));

        // Submitting directly, with no answer tapped, shows that j for t1 comes from the page's
        // isRight.
        paper.submitPaper(true, false);
        TestBackend.waitUntil(() -> backend.request("/practice/evaluation/submit") != null);
        String request = submitted();
        assertTrue(request, request.contains("\"t1\":{\"c\":\"A\",\"j\":\"1\""));
    }

    @Test
    public void aPageOpensThePaperAtAZeroPaddedQuestionNumber() {
        WebActivity report = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup().get();
        ((HybridWebView) report.findViewById(R.id.web_web_view)).callNativeAction("flipPage", "{\"pageNum\":\"08\",\"examId\":\"e1001\"}");
        Intent intent = shadowOf(report).getNextStartedActivity();
        assertEquals(PaperDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The page number arrives as the string 08 with a leading zero and is parsed to 8 for
        // INPUT_SUBJECT_INDEX.
        assertEquals(8, intent.getIntExtra("INPUT_SUBJECT_INDEX", -1));
    }

    @Test
    public void thePapersClockTicksOnTheScreenThreadAtItsOwnPriorityAndStopsWhileThePaperIsAway() throws Exception {
        PaperDetailActivity paper = openPaperFromThePage();
        // pageInfoView carries the paper's clock text; two seconds of looper time must change it.
        String opened = paper.pageInfoView.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String ticked = paper.pageInfoView.getText().toString();
        assertFalse(opened + " still", opened.equals(ticked));
        // The test runs on the main thread, so this checks that the clock left the screen thread
        // at the default priority.
        assertEquals(Process.THREAD_PRIORITY_DEFAULT, Process.getThreadPriority(Process.myTid()));

        // After onPause, two more seconds of looper time leave the text unchanged, so the clock
        // stops while the paper is away.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(paper);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ticked, paper.pageInfoView.getText().toString());
    }

    @Test
    public void leavingAPaperAsksToSaveProgressAndAFailedSaveKeepsThePage() throws Exception {
        PaperDetailActivity paper = openPaperFromThePage();
        paper.onBackPressed();
        assertTrue("nothing answered: back just closes", paper.isFinishing());

        // Each open goes through the course page again, so every case starts from its own check
        // request.
        final PaperDetailActivity saved = openPaperFromThePage();
        saved.scrollToPage(1, false);
        showQuestion(saved).findViewById(R.id.paper_answer_select).performClick();
        saved.onBackPressed();
        // With an answer given, the back press does not finish; it asks in a dialog.
        assertFalse(saved.isFinishing());
        TestBackend.clickInDialog("保存");
        TestBackend.waitUntil(() -> saved.isFinishing());
        String request = submitted();
        assertTrue("a save is not a final submit: " + request, request.contains("isFinish=0"));
        assertTrue(request, request.contains("\"t1\":{\"c\":\"A\",\"j\":\"1\""));

        final PaperDetailActivity failing = openPaperFromThePage();
        failing.scrollToPage(1, false);
        showQuestion(failing).findViewById(R.id.paper_answer_select).performClick();
        // Stopping the backend makes the submit fail, which must toast and keep the page.
        backend.stop();
        failing.submitPaper(true, false);
        // The toast text is compared exactly, including its trailing ellipsis.
        TestBackend.waitUntil(() -> "提交结果失败了…".equals(toast()));
        assertFalse("the page stays to submit again", failing.isFinishing());
    }
}

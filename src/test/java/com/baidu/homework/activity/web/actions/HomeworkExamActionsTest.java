/*
 * Opens the final exam screen with a hand-built exam model whose timer page is served by the local
 * backend. It then drives that page's bridge through the inner web view of the screen's error-tip
 * wrapper. A homeworkDialog tap is answered by calling the page function named in
 * positiveFunction. After a submit toast with status 1, the welcome screen is started and the exam
 * screen is finishing. Login is set in setUp, and the backend is stopped after each test.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.live.lesson.detail.finalexam.FinalExamActivity;
import com.baidu.homework.activity.live.lesson.detail.finalexam.FinalExamWelcomeActivity;
import com.baidu.homework.common.net.model.v1.Courseexamgetfinalexamurllist;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.widget.ErrorTipCacheHybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** K6: the final exam's page asks for a tip dialog and reports its submission. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkExamActionsTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("actions/data");
        TestBackend.logIn("t-1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void examPageShowsATipDialogAndItsSubmissionOpensTheWelcomeScreen() {
        // Status 1 and a timer URL on the backend's port are the inputs the exam screen reads to
        // load its countdown page.
        Courseexamgetfinalexamurllist exam = new Courseexamgetfinalexamurllist();
        exam.status = 1;
        exam.examtimerUrl = "http://127.0.0.1:" + backend.port + "/static/exam/timer.html";
        FinalExamActivity examScreen = Robolectric.buildActivity(FinalExamActivity.class,
                FinalExamActivity.createIntent(RuntimeEnvironment.getApplication(), 101, 201, exam)).setup().get();
        // The exam screen wraps its web view in an error-tip container, and the bridge lives on
        // the inner HybridWebView that getWebView returns.
        HybridWebView page = ((ErrorTipCacheHybridWebView) examScreen.findViewById(R.id.webview_live_base_final_exam_countdown)).getWebView();

        // positiveFunction names the page function that the positive button calls; negative gives
        // the other button's text.
        page.callNativeAction("homeworkDialog", "{\"type\":1,\"title\":\"时间到\",\"description\":\"请交卷\","
                + "\"negative\":\"再看看\",\"positive\":\"交卷\",\"positiveFunction\":\"submitExam\"}");
        TestBackend.clickInDialog("交卷");
        // The call is guarded with window.submitExam&&, so a page lacking that function gets no
        // script error.
        assertEquals("javascript:window.submitExam&&window.submitExam();void(0);", shadowOf(page).getLastLoadedUrl());

        // A status 0 toast is sent first, and the started-screen and finishing assertions are
        // checked only after the status 1 toast that follows.
        page.callNativeAction("homeworkSubmitToast", "{\"type\":1,\"title\":\"正在提交\",\"status\":0}");
        page.callNativeAction("homeworkSubmitToast", "{\"type\":1,\"title\":\"提交成功\",\"status\":1}");
        assertEquals(FinalExamWelcomeActivity.class.getName(),
                shadowOf(examScreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(examScreen.isFinishing());
    }
}

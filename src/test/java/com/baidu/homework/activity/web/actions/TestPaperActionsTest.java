/*
 * Drives a WebActivity's HybridWebView through two page-to-native actions and checks which screen
 * each one starts. Opening the paper home needs no params. Opening a specific paper only reaches
 * the backend when its params carry an examId, and then leads to a result page. Each test starts
 * its own backend with a logged-in user and stops it afterwards.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.papers.PaperHomeActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** K7: a page opens the paper home, and a finished paper opens its result page. */
@RunWith(RobolectricTestRunner.class)
public class TestPaperActionsTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("actions/data");
        // Logging in before the activity is built means the screen starts with a user already
        // logged in.
        TestBackend.logIn("t-1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void paperHomeOpensAndAFinishedPaperOpensItsResultPageButNoPaperWithoutItsId() throws Exception {
        WebActivity host = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup().get();
        HybridWebView page = host.findViewById(R.id.web_web_view);
        page.callNativeAction("goToTestPaperHomePage", "{}");
        assertEquals(PaperHomeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Without an examId the action must not ask whether the paper is finished. settle lets
        // queued work run first, so a null request log entry means no call was made.
        page.callNativeAction("goToSpecificTestPaper", "{\"sourceId\":3}");
        TestBackend.settle();
        assertNull(backend.request("/practice/evaluation/checkisfinish"));

        page.callNativeAction("goToSpecificTestPaper", "{\"examId\":\"e1001\",\"sourceId\":3}");
        // The finish check answers asynchronously, so the test polls until a started activity is
        // queued before taking it.
        TestBackend.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent result = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/static/papers/result.html", result.getStringExtra("INPUT_URL"));
    }
}

/*
 * Tests the home tabs and three web containers through a WebView shadow that records every URL
 * loaded. Each test starts a backend from the base/tabs data and builds expected URLs on its port.
 * loaded matches the recorded URLs by prefix. The tab test follows the boot config pages. The
 * WebActivity test closes the page through a bridge call. The cached-page test expects home to
 * start when it is not running. The live-page test checks the leave dialog with and without dialog
 * extras.
 */
package com.baidu.homework.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.live.base.LiveWebActivity;
import com.baidu.homework.activity.live.base.WebIntentBuilder;
import com.baidu.homework.activity.live.web.LiveCacheWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The Course and Find tabs (A5, A6) and the web containers WebActivity, LiveCacheWebActivity, LiveWebActivity (J1-J3). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebContainersTest.RecordingWebView.class)
public class WebContainersTest {

    private TestBackend backend;
    private String host;

    @Before
    public void setUp() throws Exception {
        // src/test/resources/base/tabs: a boot config naming other tab pages
        backend = new TestBackend("base/tabs");
        host = "http://127.0.0.1:" + backend.port;
        // The list is static, so without clearing it, URLs from earlier tests would remain and
        // loaded could match a page this test never opened.
        RecordingWebView.urls.clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds the activity with the given intent and runs it through create, start and resume.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Records every URL a web view is asked to load (the last one alone is kept by Robolectric). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static and shared by every web view, so loaded sees pages from all views created in a
         * test.
         */
        static final List<String> urls = new ArrayList<String>();

        /**
         * Only the two-argument loadUrl is intercepted. The URL is added before the default shadow
         * handles it, so that shadow still updates its own state.
         */
        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            urls.add(url);
            super.loadUrl(url, headers);
        }
    }

    /**
     * Prefix match: for example, host + /static/j1.html matches a recorded host +
     * /static/j1.html?x=1. It returns false when nothing was recorded.
     */
    private static boolean loaded(String url) {
        for (String u : RecordingWebView.urls) {
            if (u.startsWith(url)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tabsLoadTheBootConfigPages() throws Exception {
        IndexActivity index = open(IndexActivity.class, IndexActivity.createIntent(RuntimeEnvironment.getApplication()));
        // The Course tab loads first, and the Find tab loads only after its label is clicked.
        TestBackend.waitUntil(() -> loaded(host + "/static/flipped/course-b.html"));
        // The Find tab is chosen by its visible label, 发现, searched for in the window's views.
        TestBackend.clickText(index.getWindow().getDecorView(), "发现");
        TestBackend.waitUntil(() -> loaded(host + "/static/flipped/find-b.html"));
    }

    @Test
    public void webActivityLoadsItsUrlAndTakesBridgeCalls() {
        WebActivity web = open(WebActivity.class, WebActivity.createIntent(RuntimeEnvironment.getApplication(), host + "/static/j1.html"));
        HybridWebView page = web.findViewById(R.id.web_web_view);
        assertTrue(loaded(host + "/static/j1.html"));
        // Calls the bridge's exit action with an empty JSON argument. Idling the main looper then
        // runs any posted work before the finish check.
        page.callNativeAction("exit", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void cachedPageClosingOpensHomeWhenHomeIsNotRunning() {
        IndexActivity.isRunning = false; // (an earlier test's home screen is never destroyed)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCacheWebActivity.class).putExtra("url", host + "/static/j2.html");
        LiveCacheWebActivity web = open(LiveCacheWebActivity.class, intent);
        assertTrue(loaded(host + "/static/j2.html"));
        // Finishing the cached page is what starts home. The start is read from the application
        // shadow, where it is recorded.
        web.finish();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void livePageAsksBeforeLeavingOnlyWhenGivenADialog() {
        // setDialog supplies the texts of a leave confirmation. The second page, built without it,
        // closes at once on back.
        Intent intent = new WebIntentBuilder(new Intent(RuntimeEnvironment.getApplication(), LiveWebActivity.class))
                .setUrl(host + "/static/j3.html").setDialog("确认离开", "确定离开本页吗", "离开", "留下", 1).getIntent();
        LiveWebActivity web = open(LiveWebActivity.class, intent);
        // The first back press only shows the dialog. Stay keeps the page open, and a second back
        // followed by leave finishes it.
        web.onBackPressed();
        assertFalse(web.isFinishing());
        TestBackend.clickInDialog("留下");
        assertFalse(web.isFinishing());
        web.onBackPressed();
        TestBackend.clickInDialog("离开");
        assertTrue(web.isFinishing());

        LiveWebActivity plain = open(LiveWebActivity.class, new WebIntentBuilder(new Intent(RuntimeEnvironment.getApplication(), LiveWebActivity.class))
                .setUrl(host + "/static/j3.html").getIntent());
        // Counting shown dialogs before and after the back press proves the plain page opened
        // none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}

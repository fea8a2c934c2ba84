/*
 * Exercises IndexActivity, the home screen, under Robolectric, with a test backend started from
 * its "start" data for each test. Each test opens the activity through open, which runs the full
 * lifecycle and then drains the main looper. The tests cover the tab picked from a view link and
 * the Course page reloading with a new token after a login. They also cover results from screens
 * the page opened, reported back to the page as javascript URLs, the two-press back exit with its
 * toast, and the forced-login intent handing off to the passport screen.
 */
package com.baidu.homework.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.ui.widget.HybridWebView;

import backend.BackendServer;
import com.baidu.homework.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The home shell: tab choice from a link, reload on login, the double back to exit, the forced login. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Only the server is kept, because tearDown needs nothing else to stop it.
        server = new TestBackend("start").server;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<IndexActivity> open(Intent intent) {
        ActivityController<IndexActivity> c = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        // Without this idle, work posted during onCreate or onResume would still be queued when
        // the test starts asserting.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    @Test
    public void linkTabIsTakenModuloThree() {
        ActivityController<IndexActivity> c = open(IndexActivity.createIntent(RuntimeEnvironment.getApplication()));
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("app://airclass/tab/index?tab=7")));
        shadowOf(Looper.getMainLooper()).idle();
        // The link asks for tab 7 and there are three tabs, so 7 % 3 = 1. The static currentTab
        // must agree with the tab host.
        assertEquals(1, c.get().tabHost.getCurrentTab());
        assertEquals(1, IndexActivity.currentTab);
    }

    @Test
    public void loginReloadsCoursePageWithToken() throws Exception {
        IndexActivity index = open(IndexActivity.createIntent(RuntimeEnvironment.getApplication())).get();
        final WebView page = (WebView) index.findViewById(R.id.widget_error_tip_hybridwebview);
        // Pending startup work is settled before the login, so the URL polled below comes from the
        // login's reload.
        TestBackend.settle();
        // a login finishes while the home screen is open: the user info refreshed, the web tabs reload
        TestBackend.logIn("token-2");
        LoginManager.getInstance().refreshUserInfo(null);
        // The user info refresh and the page reload both run asynchronously, so the last loaded
        // URL is polled. The match requires the new token as the first query parameter, followed
        // by further parameters.
        TestBackend.waitUntil(() -> shadowOf(page).getLastLoadedUrl().contains("practice.html?token=token-2&"));
    }

    /** The Course tab's page calls the action; the screen it opened gives its result back: what the page is told last. */
    private String pageAfterResult(String action, String json) throws Exception {
        IndexActivity index = open(IndexActivity.createIntent(RuntimeEnvironment.getApplication())).get();
        HybridWebView page = (HybridWebView) index.findViewById(R.id.widget_error_tip_hybridwebview);
        TestBackend.settle();
        page.callNativeAction(action, json);
        // The action is expected to start a screen for a result. The test answers that same intent
        // with RESULT_OK and no data, as the opened screen would when it returns.
        ShadowActivity.IntentForResult opened = shadowOf(index).getNextStartedActivityForResult();
        shadowOf(index).receiveResult(opened.intent, Activity.RESULT_OK, null);
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void fillSchoolOnTheCourseTabTellsThePageTheSchool() throws Exception {
        TestBackend.logIn("t-1");
        UserInfo info = LoginManager.getInstance().getUserInfo();
        // The school name saved in the user info before the page is opened is what the page
        // receives through setSchool once the result arrives, quoted as a JavaScript string.
        info.schoolName = "北京市第一中学"; // the chooser bound it
        LoginManager.getInstance().saveUserInfo(info);
        assertEquals("javascript:window.setSchool(\"北京市第一中学\");void(0);", pageAfterResult("fillSchool", "{}"));
    }

    @Test
    public void orderWindowAnswersThePageOnTheOrderPagesResult() throws Exception {
        // The page is expected to get openOrderWindowCallback with an empty object when the order
        // screen's result carries no data.
        assertEquals("javascript:openOrderWindowCallback({});void(0);",
                pageAfterResult("openOrderWindow", "{\"url\":\"/static/store/order.html\",\"evalStr\":\"\"}"));
    }

    @Test
    public void backTwiceExits() {
        IndexActivity index = open(IndexActivity.createIntent(RuntimeEnvironment.getApplication())).get();
        index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the toast and leaves the activity running.
        assertFalse(index.isFinishing());
        // the app's toast is its own view (common_transient_toast)
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_message);
        assertEquals("再按一次退出程序", toast.getText().toString());
        index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second press, with no time advanced since the first, finishes the activity.
        assertTrue(index.isFinishing());
    }

    @Test
    public void forcedLoginOpensPassportWithSkip() {
        // The forced-login intent makes IndexActivity start the passport screen with SHOW_SKIP
        // true and finish itself.
        IndexActivity index = open(IndexActivity.createForceLoginIntent(RuntimeEnvironment.getApplication())).get();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(UserPassportActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("SHOW_SKIP", false));
        assertTrue(index.isFinishing());
    }
}

/*
 * Covers the re-login dialog that appears when a home-screen request answers errNo 5. Setup logs
 * in with an old token, starts IndexActivity against the base/relogin replies and waits until the
 * dialog shows. Each test then takes a different way out. Re-logging in must put the new token
 * into later requests. A touch outside must change nothing. Closing logs the user out and opens
 * the passport screen.
 */
package com.baidu.homework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetRequestHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** C13: a reply "relogin required" (errNo 5) shows the re-login dialog; its two ways out. */
@RunWith(RobolectricTestRunner.class)
public class ReloginTest {

    private TestBackend backend;
    private IndexActivity index;

    @Before
    public void setUp() throws Exception {
        // src/test/resources/base/relogin: /course/news/unread answers errNo 5
        backend = new TestBackend("base/relogin");
        TestBackend.logIn("old-token");
        index = Robolectric.buildActivity(IndexActivity.class, IndexActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The dialog follows an asynchronous reply, so setup polls for it instead of checking
        // right after the activity is built.
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void reloginTakesTheNewTokenForRequestsAndPages() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestBackend.clickInDialog("重新登录");
        // The re-login request finishes on its own schedule, so the test waits for the passport
        // token to change.
        TestBackend.waitUntil(() -> "relogin-token".equals(PassportManager.getInstance().getToken()));
        // The re-login call itself still carries the old token; only its reply sets the new one,
        // in both PassportManager and NetRequestHelper.
        assertEquals("POST /session/submit/relogin ZYBUSS=old-token", backend.request("/session/submit/relogin"));
        assertEquals("relogin-token", NetRequestHelper.token);
        assertEquals("登录成功", TestBackend.latestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTouchOutsideTheDialogLeavesItAndTheHomeScreenOpen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The point -10,-10 lies outside the dialog window. Such a touch must not cancel the
        // dialog, so it stays up and the home screen keeps running.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -10, -10, 0));
        assertTrue(dialog.isShowing());
        assertFalse(index.isFinishing());
    }

    @Test
    public void closingTheDialogLogsOutToThePassportScreen() {
        // the passport screen opens at most once a second from the device's start (this clock starts at 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.clickInDialog("关闭");
        // Idling runs the posted logout and screen start before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginManager.getInstance().isLoggedIn());
        // The passport start is read from the application's started activities, not from the home
        // screen's.
        assertEquals(UserPassportActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Drives the web screen's account actions against a local backend and reads each answer from the
 * page's last loaded javascript URL. While signed out, user info comes back with empty uid and
 * uname, and login starts the passport screen. After TestBackend.logIn, the same user-info call
 * carries the account's name. The profile-complete action is answered asynchronously with errNo 0
 * while the backend runs. Once the backend is stopped, it is answered with some other errNo. Each
 * test builds a fresh web screen on about:blank and calls actions straight into its hybrid web
 * view.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** K3: a page asks for the user, has the user sign in, and reports a completed profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountActionsTest {
    /**
     * Serves the canned responses in actions/data for the profile fetch; tearDown stops it, and
     * the profile test also stops it midway to force a failed fetch.
     */
    private TestBackend backend;
    private WebActivity host;
    private HybridWebView page;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("actions/data");
        host = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup().get();
        page = host.findViewById(R.id.web_web_view);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theUserIsAnsweredOnlyWhenSignedInAndTheLoginPageOpens() {
        // Signed out, the action still answers at once rather than failing, with both fields
        // present but empty.
        page.callNativeAction("getUserInfo", "{}");
        assertEquals("javascript:getUserInfoCallback({\"uid\":\"\",\"uname\":\"\"});void(0);", shadowOf(page).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the passport opens at most once a second
        page.callNativeAction("login", "{}");
        assertEquals(UserPassportActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Login is set through a static call, so the already built screen sees the new user on its
        // next getUserInfo without being rebuilt.
        TestBackend.logIn("t-1");
        page.callNativeAction("getUserInfo", "{}");
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("\"uname\":\"小明\""));
    }

    @Test
    public void aLoginThatNamesItsSourceOpensTheLoginPageToo() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the passport opens at most once a second
        page.callNativeAction("login", "{\"fr\":\"course\"}");
        assertEquals(UserPassportActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void completedProfileIsFetchedAndAnsweredOrItsErrorIs() throws Exception {
        TestBackend.logIn("t-1");
        page.callNativeAction("personInfoCompleteCallBack", "{}");
        // The profile answer arrives only after the backend replies, so the test polls for a URL
        // containing errNo instead of asserting straight away.
        TestBackend.waitUntil(() -> shadowOf(page).getLastLoadedUrl().contains("errNo"));
        assertEquals("javascript:personInfoCompleteCallBackCallback({\"errNo\":0,\"errStr\":\"success\"});void(0);",
                shadowOf(page).getLastLoadedUrl());

        // With the backend stopped the fetch must fail. The wait accepts any answer whose errNo is
        // not 0, and the assertion only requires that an errNo field is present, so the exact
        // error code is left open.
        backend.stop();
        page.callNativeAction("personInfoCompleteCallBack", "{}");
        TestBackend.waitUntil(() -> !shadowOf(page).getLastLoadedUrl().contains("\"errNo\":0"));
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("\"errNo\":"));
    }
}

package com.baidu.homework.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.user.UserSchoolChooseActivity;
import com.baidu.homework.activity.user.passport.PassportManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Session expired (C13): a reply asking to log in again opens the re-login dialog, whose button restores the session. */
@RunWith(RobolectricTestRunner.class)
public class ReloginDialogTest {
    private TestBackend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void reloginReplyAsksToLogInAgainAndStoresTheNewToken() throws Exception {
        backend = new TestBackend("account/relogin");
        TestBackend.logIn("old-token");
        Robolectric.buildActivity(UserSchoolChooseActivity.class).setup();
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        TestBackend.clickInDialog("重新登录");
        TestBackend.waitUntil(() -> "relogin-token".equals(PassportManager.getInstance().getToken()));
        assertNotNull(backend.request("/session/submit/relogin"));
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals("登录成功", TestBackend.latestToast());
    }
}

/*
 * Exercises the settings screen against the account backend with user t-1 logged in. It covers
 * logout, clearing the download cache, the password row in both of its modes, the hidden debug
 * entry, and opening the screen while logged out. setUp builds the activity for every test and
 * idles the main looper two seconds. nextStarted pops the next started intent, so each test
 * consumes intents in order and must drain any it does not check. Dialog buttons are pressed by
 * their text through TestBackend.clickInDialog, then the looper is idled or settled so the click
 * takes effect.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.TestBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.passport.ModifyPasswordActivity;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.activity.user.passport.VerifyCodeLoginSwitch;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.debug.DebugActivity;
import com.telvonia.flip.lib.download.DownLoadPaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** Settings (D1): log out (C12), clear the cache, the password row (C11), the hidden debug entry. */
@RunWith(RobolectricTestRunner.class)
public class UserMoreSettingActivityTest {
    private TestBackend backend;
    /**
     * Built fresh in setUp, so each test starts on a newly resumed screen.
     */
    private UserMoreSettingActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("account");
        TestBackend.logIn("t-1");
        activity = Robolectric.buildActivity(UserMoreSettingActivity.class).setup().get();
        // the login screen opens at most once a second (elapsed time), so let a second pass
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void logoutClearsTheTokenTellsTheServerAndOpensLogin() throws Exception {
        // The token is checked before the click, so the empty token afterward shows that logout
        // cleared it.
        assertEquals("t-1", PassportManager.getInstance().getToken());
        activity.findViewById(R.id.user_logout_button).performClick();
        TestBackend.clickInDialog("退出");
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands its button clicks through the looper

        assertEquals("", PassportManager.getInstance().getToken());
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertNotNull("the login screen opens", nextStarted());
        // The server request is awaited last because it may be recorded after the local state has
        // already changed.
        TestBackend.waitUntil(() -> backend.request("/session/submit/logout") != null);
    }

    @Test
    public void clearCacheDeletesTheDownloadFolderAfterConfirming() throws Exception {
        // The file sits under the download root, so removing the whole root can be observed as the
        // root no longer existing.
        File root = new File(DownLoadPaths.getRootDir());
        File file = new File(root, "courseware/1.zip");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        TestBackend.clickText(activity.getWindow().getDecorView(), "清除缓存");
        // Cancel comes first: after settling, the file must still exist, which shows deletion
        // follows only the confirm button.
        TestBackend.clickInDialog("取消");
        TestBackend.settle();
        assertTrue(file.exists());

        TestBackend.clickText(activity.getWindow().getDecorView(), "清除缓存");
        TestBackend.clickInDialog("确认");
        // A wait rather than a direct check, so deletion may finish after the click returns.
        TestBackend.waitUntil(() -> !root.exists());
    }

    @Test
    public void passwordRowSetsOrChecksTheOldPasswordFirst() throws Exception {
        // With code login off, the row goes straight to the change screen; onResume runs again so
        // the row reflects the switch.
        VerifyCodeLoginSwitch.setVerifyCodeLoginEnabled(false);
        activity.onResume();
        TestBackend.clickText(activity.getWindow().getDecorView(), "修改密码");
        ShadowActivity.IntentForResult set = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ModifyPasswordActivity.class.getName(), set.intent.getComponent().getClassName());
        assertEquals(45, set.requestCode);
        // Empties the intent queue so nothing left over is taken for what the second half starts.
        while (nextStarted() != null) {
            // drained
        }

        // With code login on, the row carries a different label and first asks for the old
        // password in a dialog.
        VerifyCodeLoginSwitch.setVerifyCodeLoginEnabled(true);
        activity.onResume();
        TestBackend.clickText(activity.getWindow().getDecorView(), "设置密码");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The same field is reused for both tries because the dialog stays open after a rejected
        // password.
        View content = dialog.findViewById(R.id.password);
        ((EditText) content).setText("abc");
        TestBackend.clickInDialog("确定");
        TestBackend.settle();
        // abc has 3 characters, under the minimum of 6, so no check request is sent.
        assertNull("a password under 6 characters is not checked", backend.request("/session/submit/passwordcheck"));

        ((EditText) content).setText("secret1");
        TestBackend.clickInDialog("确定");
        // secret1 has 7 characters, so the check request goes out; the next wait covers its reply
        // starting the change screen.
        TestBackend.waitUntil(() -> backend.request("/session/submit/passwordcheck") != null);
        TestBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent modify = nextStarted();
        assertEquals(ModifyPasswordActivity.class.getName(), modify.getComponent().getClassName());
        // The old password reaches the change screen as the INPUT_OLD_PASSWORD extra.
        assertEquals("secret1", modify.getStringExtra("INPUT_OLD_PASSWORD"));
        // The recorded check request must not carry the password as plain text.
        assertFalse(backend.request("/session/submit/passwordcheck").contains("secret1"));
        // The decor view being detached shows that the dialog was dismissed.
        assertFalse("the dialog closes after the short try and the change", dialog.getWindow().getDecorView().isAttachedToWindow());
    }

    @Test
    public void eightQuickTapsOpenTheDebugScreen() throws Exception {
        View scroll = activity.findViewById(R.id.user_more_settings_scroll_view);
        // Seven taps open nothing, and the eighth opens the debug screen, so the count is exactly
        // eight.
        for (int i = 0; i < 7; i++) {
            scroll.performClick();
        }
        assertNull(nextStarted());
        scroll.performClick();
        assertEquals(DebugActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void openedLoggedOutAsksLoginAndShowsThePasswordRowOnReturn() throws Exception {
        // The logout happens before a second activity is built, and that activity's setup starts
        // the login screen at once.
        LoginManager.getInstance().logout(true);
        ActivityController<UserMoreSettingActivity> controller = Robolectric.buildActivity(UserMoreSettingActivity.class).setup();
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(UserPassportActivity.class.getName(), login.getComponent().getClassName());

        TestBackend.logIn("t-1");
        VerifyCodeLoginSwitch.setVerifyCodeLoginEnabled(false);
        // Logging in and then pausing and resuming the same activity is what brings the password
        // row back.
        controller.pause().resume();
        TestBackend.clickText(controller.get().getWindow().getDecorView(), "修改密码");
        assertEquals(45, shadowOf(controller.get()).getNextStartedActivityForResult().requestCode);
    }
}

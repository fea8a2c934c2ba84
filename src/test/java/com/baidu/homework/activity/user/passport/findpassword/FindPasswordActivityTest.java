/*
 * Walks the password-reset flow end to end: phone entry, the SMS code step, a new password checked
 * for length and made visible, then submission. After submitting, the test waits for a new dialog,
 * then pauses and stops the activity, restarts it and resumes it. The login with the new password
 * must still complete: it stores the password token, opens the index and leaves no dialog showing.
 * The controller is kept so the lifecycle can be driven by hand.
 */
package com.baidu.homework.activity.user.passport.findpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.activity.user.passport.edittext.VerificationCodeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Find password (C5): phone, SMS code, new password, then logged in on the index. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {
    private TestBackend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void resetsThePasswordWithTheSmsCodeAndLogsInEvenAfterSwitchingAwayDuringTheLogin() throws Exception {
        backend = new TestBackend("account");
        // lastPhone is static on the fragment class. It is cleared so a phone left by an earlier
        // test cannot change the code step.
        FindPasswordVerifyCodeFragment.lastPhone = "";
        ActivityController<FindPasswordActivity> controller = Robolectric.buildActivity(FindPasswordActivity.class,
                FindPasswordActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        final FindPasswordActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.phone_edit)).setText("13800000000");
        activity.findViewById(R.id.find_password_next_btn).performClick();
        // The code step counts as reached once its code view exists. The code request is awaited
        // separately, so the code is typed only after it was sent.
        TestBackend.waitUntil(() -> activity.findViewById(R.id.login_verify_code) != null);
        TestBackend.waitUntil(() -> backend.request("/session/submit/passwordtoken") != null);

        ((VerificationCodeView) activity.findViewById(R.id.login_verify_code)).getEditText().setText("5678");
        // Entering four digits leaves the code step without a button press, and the new-password
        // field appears next.
        TestBackend.waitUntil(() -> activity.findViewById(R.id.get_new_password_edit) != null);
        EditText password = (EditText) activity.findViewById(R.id.get_new_password_edit);
        // abc12 has five characters, one short of six, so submit stays disabled. newpass1, set
        // next, has eight.
        password.setText("abc12");
        assertFalse("at least 6 characters", activity.findViewById(R.id.set_submit_btn).isEnabled());
        password.setText("newpass1");
        // a tap on the visibility toggle (显示) shows the password as text
        ToggleButton toggle = (ToggleButton) activity.findViewById(R.id.pwd_toggle);
        toggle.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        activity.findViewById(R.id.set_submit_btn).performClick();
        // the new password is set and the login with it has gone out when the user switches away and back
        final Dialog setting = ShadowDialog.getLatestDialog();
        // Comparing against the dialog captured right after submit detects the next dialog without
        // a fixed delay.
        TestBackend.stepUntil(() -> ShadowDialog.getLatestDialog() != setting);
        // Pausing and stopping, then restarting, starting and resuming, reproduces leaving the
        // screen and coming back. The login result must still be handled afterwards.
        controller.pause().stop();
        controller.restart().start().resume();
        TestBackend.waitUntil(() -> activity.isFinishing());

        String set = backend.request("/session/submit/passwordset");
        // The set request carries the phone and the code typed in the code step.
        assertTrue(set, set.contains("13800000000") && set.contains("5678"));
        assertTrue(backend.request("/session/submit/login") != null);
        assertEquals("pwd-token", PassportManager.getInstance().getToken());
        assertEquals(IndexActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The last dialog shown must be dismissed by the time the flow has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

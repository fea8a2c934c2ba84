/*
 * Covers replacing the bound phone of a logged-in user. open builds the backend from a named data
 * set, logs in and starts the screen, so each test chooses success data or error data. With the
 * account data, the code button enables for a free number and a code goes out. Submitting the code
 * then stores the new phone and opens the more-settings screen. With the error data, the number is
 * reported as taken and no code is sent. Submitting then opens the phone-change index screen, and
 * the old phone stays.
 */
package com.baidu.homework.activity.user.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.user.ModifyPhoneIndexActivity;
import com.baidu.homework.activity.user.UserMoreSettingActivity;
import com.baidu.homework.common.login.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change the phone (C9): a free number gets a code and replaces the bound one. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {
    private TestBackend backend;
    private ModifyPhoneActivity activity;

    /**
     * data names the backend data set. Assigning the backend field here is what lets tearDown stop
     * it.
     */
    private void open(String data) throws Exception {
        backend = new TestBackend(data);
        TestBackend.logIn("t-1");
        activity = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void freeNumberGetsACodeAndBecomesTheBoundPhone() throws Exception {
        open("account");
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13900000000");
        // Clicking only has an effect once the button is enabled, and that is what this waits for
        // after the number is typed.
        TestBackend.waitUntil(() -> activity.findViewById(R.id.btn_get_code).isEnabled());
        activity.findViewById(R.id.btn_get_code).performClick();
        TestBackend.waitUntil(() -> backend.request("/session/user/sendphonetoken") != null);
        assertFalse("the resend countdown runs", activity.findViewById(R.id.btn_get_code).isEnabled());

        ((EditText) activity.findViewById(R.id.edit_code)).setText("2468");
        activity.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The phone-set request has to carry the code typed just before the submit.
        assertTrue(backend.request("/session/user/phoneset").contains("2468"));
        // The logged-in user's phone is replaced by the newly typed number.
        assertEquals("13900000000", LoginManager.getInstance().getUserInfo().phone);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserMoreSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void numberBoundElsewhereGetsNoCodeAndAnAppealCaseOpensTheAppealScreen() throws Exception {
        open("account/error");
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13900000000");
        // No button is pressed here: typing the number alone leads to the phone-status check.
        TestBackend.waitUntil(() -> backend.request("/session/submit/checkphonestatus") != null);
        TestBackend.settle();
        // The toast says the number is already bound to another account, and the code button stays
        // disabled.
        assertEquals("该手机号已被其他账号绑定", TestBackend.latestToast());
        assertFalse(activity.findViewById(R.id.btn_get_code).isEnabled());

        ((EditText) activity.findViewById(R.id.edit_code)).setText("2468");
        activity.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // When the number is taken, submitting routes to the phone-change index screen instead of
        // the settings screen.
        assertEquals(ModifyPhoneIndexActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The bound phone keeps its value from login, and no code request was made at any point.
        assertEquals("13800000000", LoginManager.getInstance().getUserInfo().phone);
        assertNull(backend.request("/session/user/sendphonetoken"));
    }
}

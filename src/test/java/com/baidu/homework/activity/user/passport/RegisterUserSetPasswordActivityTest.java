/*
 * Checks the password step after registration. The screen is opened with an intent carrying a
 * code, the phone, a number and a flag. Two different passwords are refused with an inline message
 * instead of a request. A matching pair is then sent along with the phone and code, and the index
 * screen opens. Views are looked up by raw numeric ids rather than R constants.
 */
package com.baidu.homework.activity.user.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registration extra (C6): the new user sets a password, typed twice, then lands on the index. */
@RunWith(RobolectricTestRunner.class)
public class RegisterUserSetPasswordActivityTest {
    private TestBackend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void passwordsMustMatchBeforeTheyAreSent() throws Exception {
        backend = new TestBackend("account");
        // The test later expects the code 1234 and the phone 13800000000 given here to appear in
        // the request body.
        final RegisterUserSetPasswordActivity activity = Robolectric.buildActivity(RegisterUserSetPasswordActivity.class,
                RegisterUserSetPasswordActivity.createIntent(RuntimeEnvironment.getApplication(), "1234", "13800000000", 1, true))
                .setup().get();
        EditText password = (EditText) activity.findViewById(2131691184);
        EditText again = (EditText) activity.findViewById(2131691186);
        password.setText("abc123");
        again.setText("abc124");
        activity.findViewById(2131691188).performClick();
        TestBackend.settle();
        // abc123 and abc124 differ only in the last character. The mismatch message is read from a
        // TextView on screen, not from a toast, and no passwordset request is made.
        assertEquals("两次输入的密码不一致", ((TextView) activity.findViewById(2131691183)).getText().toString());
        assertNull(backend.request("/session/submit/passwordset"));

        again.setText("abc123");
        activity.findViewById(2131691188).performClick();
        TestBackend.waitUntil(() -> activity.isFinishing());
        String set = backend.request("/session/submit/passwordset");
        // The set request must carry the phone and code taken from the intent.
        assertTrue(set, set.contains("13800000000") && set.contains("1234"));
        // The plain password must not appear anywhere in the request body.
        assertFalse(set.contains("abc123"));
        assertEquals(IndexActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

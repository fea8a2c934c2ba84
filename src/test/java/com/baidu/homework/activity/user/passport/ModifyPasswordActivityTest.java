/*
 * Checks the settings flow for changing a password. A logged-in user opens the screen with the old
 * password in the intent and finds the bound phone already filled in. The user asks for a code, is
 * stopped by a mismatched repeat, and then submits a matching pair. The request sent must carry
 * the code and the phone but neither password verbatim, and the screen finishes with RESULT_OK.
 */
package com.baidu.homework.activity.user.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Change the password from settings (C11): a code to the bound phone, the new password twice. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
    private TestBackend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void changesThePasswordWithTheCodeAndTheOldPassword() throws Exception {
        backend = new TestBackend("account");
        // The phone is never typed in this test. The value asserted below therefore has to come
        // from the logged-in session and the account data.
        TestBackend.logIn("t-1");
        final ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class,
                ModifyPasswordActivity.createModifyPassWordIntent(RuntimeEnvironment.getApplication(), "oldpass1"))
                .setup().get();
        assertEquals("13800000000", ((EditText) activity.findViewById(R.id.edit_phone)).getText().toString());
        activity.findViewById(R.id.btn_get_code).performClick();
        // The code request is awaited before the code is entered, so the later submit follows it.
        TestBackend.waitUntil(() -> backend.request("/session/submit/passwordtoken") != null);

        ((EditText) activity.findViewById(R.id.edit_code)).setText("1357");
        ((EditText) activity.findViewById(R.id.edit_password)).setText("newpass1");
        ((EditText) activity.findViewById(R.id.edit_repeat_password)).setText("newpass2");
        activity.findViewById(R.id.btn_submit).performClick();
        // newpass1 against newpass2 is refused with a toast saying the two passwords differ. After
        // settle, the null check confirms that no passwordset request went out.
        assertEquals("两次输入的密码不一致", TestBackend.latestToast());
        TestBackend.settle();
        assertNull(backend.request("/session/submit/passwordset"));

        ((EditText) activity.findViewById(R.id.edit_repeat_password)).setText("newpass1");
        activity.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitUntil(() -> activity.isFinishing());
        String set = backend.request("/session/submit/passwordset");
        // The request must carry the code 1357 and the prefilled phone.
        assertTrue(set, set.contains("1357") && set.contains("13800000000"));
        // Neither the new nor the old password may appear verbatim in the body.
        assertFalse(set.contains("newpass1") || set.contains("oldpass1"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

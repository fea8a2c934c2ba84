/*
 * Drives the bind-phone screen against the local test backend. A phone is typed and a code
 * requested. A submit with a too-short password is refused. The next submit logs in with phone and
 * code, registers the number, binds it and closes the screen with result code 200. The backend
 * field is created inside the test and stopped by tearDown.
 */
package com.baidu.homework.activity.user.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bind a phone (C7): code, bind-login, registration of a new account, then the bind itself. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private TestBackend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void bindsANewPhoneRegisteringItFirst() throws Exception {
        backend = new TestBackend("account");
        final BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13900000000");
        activity.findViewById(R.id.btn_get_code).performClick();
        // The code is typed only after the code request has reached the backend, so the submit
        // below cannot overtake it.
        TestBackend.waitUntil(() -> backend.request("/session/submit/magictoken") != null);

        ((EditText) activity.findViewById(R.id.edit_code)).setText("8642");
        ((EditText) activity.findViewById(R.id.edit_password)).setText("abc");
        activity.findViewById(R.id.btn_submit).performClick();
        // A three-character password is refused locally with a toast saying it needs at least 6
        // characters. settle lets pending work run, so the null check below shows that no
        // bind-login request was sent.
        assertEquals("密码不能少于6位", TestBackend.latestToast());
        TestBackend.settle();
        assertNull(backend.request("/session/submit/bindlogin"));

        ((EditText) activity.findViewById(R.id.edit_password)).setText("abc123");
        activity.findViewById(R.id.btn_submit).performClick();
        // The bind request is the last in the chain. Waiting on it means the bind-login and
        // registration checks below read requests that have already arrived.
        TestBackend.waitUntil(() -> backend.request("/napi/user/userbzbind") != null);
        String login = backend.request("/session/submit/bindlogin");
        // The login body must carry both the typed phone and the typed code.
        assertTrue(login, login.contains("13900000000") && login.contains("8642"));
        assertNotNull("a new phone is registered before binding", backend.request("/napi/user/register"));
        assertEquals("bind-token", PassportManager.getInstance().getToken());
        TestBackend.waitUntil(() -> activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
    }
}
